/*
 * Lists a business's trade query on one page. onCreateContent picks the layout (a dated one for a
 * HistoryQueryHandler business) and sends the first query. query builds the packet and records its
 * function id, and onReply lists the reply with that id through showRows. Replies of other
 * function ids go to an OtherEventQueryHandler business, and the reply of a WithdrawHandler's
 * withdraw function sends the query again so the list shows the rows left. rows is shared by the
 * list's adapter and getTradeQuery.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemListAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.HistoryQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.OtherEventQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.WithdrawHandler;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.network.TradeRequests;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A generic trade table (query, history between two dates, or withdraw): its business gives the query
 * and acts on the rows; the rows are listed, a withdraw business's rows with a "撤单" button.
 */
public class WinnerTradeTablePage extends AbstractTradePage {
    private AbstractTradeTableBusiness business;
    private TradeQuery rows;
    /**
     * Function id of the last query sent; onReply tells the query's reply from other replies by
     * it, so each new query replaces the id of the one before.
     */
    private int queryFunctionId;
    /**
     * Set only for a HistoryQueryHandler business and null otherwise; query reads them only in
     * that case.
     */
    private TextView beginDate;
    private TextView endDate;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        business = createBusiness(AbstractTradePage.class);
        if (business instanceof HistoryQueryHandler) {
            setContentView(R.layout.trade_withdate_activity);
            beginDate = (TextView) findViewById(R.id.trade_startdate);
            endDate = (TextView) findViewById(R.id.trade_enddate);
            // The range starts as the last month: the end date is today and the begin date one
            // calendar month back, both as yyyyMMdd text. Calendar.add keeps the day in range, so
            // a 31st stepping back into a 30-day month lands on the 30th.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            Calendar day = Calendar.getInstance();
            endDate.setText(format.format(day.getTime()));
            day.add(Calendar.MONTH, -1);
            beginDate.setText(format.format(day.getTime()));
            // The filter button sends the query again with whatever dates the user has set.
            findViewById(R.id.filter_query_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    query();
                }
            });
        } else {
            setContentView(R.layout.trade_stocklist_activity);
        }
        // The first query goes out as soon as the layout is in place, for every kind of business.
        query();
    }

    /** Sends the business's query. */
    void query() {
        TablePacket packet = business instanceof HistoryQueryHandler
                ? ((HistoryQueryHandler) business).loadHistroy(beginDate.getText().toString(), endDate.getText().toString())
                : business.onCreatePacket();
        // A null packet sends nothing, so queryFunctionId and the list stay as they were.
        if (packet != null) {
            queryFunctionId = packet.getFunctionId();
            showProgressDialog();
            TradeRequests.sendRequest(packet, handler);
        }
    }

    /** The row of the list, the query standing on it. */
    public TradeQuery getTradeQuery(int position) {
        // Moves the cursor of the shared rows and returns that same object, so the caller reads
        // the row at position. rows is null until the first reply arrives.
        rows.setIndex(position);
        return rows;
    }

    @Override
    protected void onReply(INetworkEvent event) {
        if (event.getFunctionId() == queryFunctionId) {
            rows = new TradeQuery(event.getMessageBody());
            showRows();
        } else if (business instanceof OtherEventQueryHandler) {
            ((OtherEventQueryHandler) business).handleOtherEvent(event);
            // Once the business has handled its withdraw reply, the table is queried again.
            if (business instanceof WithdrawHandler && event.getFunctionId() == ((WithdrawHandler) business).getWithdrawFunctionId()) {
                query();
            }
        }
    }

    private void showRows() {
        ListView list = (ListView) findViewById(android.R.id.list);
        // The adapter is chosen in this order: a WithdrawHandler's own OptionAdapter, where a tap
        // on a row submits at once; otherwise button rows that ask to confirm first; otherwise
        // plain rows.
        OptionAdapter own = business instanceof WithdrawHandler ? ((WithdrawHandler) business).onCreateOptionAdapter() : null;
        if (own != null) {
            own.setQuery(rows);
            list.setAdapter(own);
            list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    ((WithdrawHandler) business).onSubmit(position);
                }
            });
        } else if (business instanceof WithdrawHandler) {
            ItemListAdapter<SixTradeButtonView> adapter = new ItemListAdapter<SixTradeButtonView>(this, SixTradeButtonView.class) {
                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    SixTradeButtonView row = (SixTradeButtonView) super.getView(position, convertView, parent);
                    Button button = row.getButton();
                    button.setText("撤单");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmWithdraw(position);
                        }
                    });
                    return row;
                }
            };
            adapter.setQuery(rows);
            list.setAdapter(adapter);
        } else {
            ItemListAdapter<SixInfoViewIncome> adapter = new ItemListAdapter<SixInfoViewIncome>(this, SixInfoViewIncome.class);
            adapter.setQuery(rows);
            list.setAdapter(adapter);
        }
        // An empty reply still replaces the adapter, so the old rows are gone before the message
        // shows.
        if (rows.getRowCount() == 0) {
            showMessage("没有查询到数据！");
        }
    }

    private void confirmWithdraw(final int position) {
        // A null confirm text from the business falls back to the default question.
        String message = ((WithdrawHandler) business).getWithdrawConfirmMsg();
        new AlertDialog.Builder(this).setTitle("提示").setMessage(message != null ? message : "确定撤单吗？")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((WithdrawHandler) business).onSubmit(position);
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }
}
