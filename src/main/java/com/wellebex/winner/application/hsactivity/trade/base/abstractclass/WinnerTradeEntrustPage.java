package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemListAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.ListQueryCallback;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.PurchaseEntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.EntrustListener;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.TradeRequests;

/**
 * A generic order page: its business gives the form, the list under it and the order; "确定" checks the
 * form, asks to confirm and lets the business send; a picked row fills the form's field that the
 * business names (getListParam).
 */
public class WinnerTradeEntrustPage extends AbstractTradePage {
    private EntrustBusiness business;
    private TradeEntrustMainView entrustMain;
    private Button submitButton;
    private Button resetButton;
    private ListView list;
    private TradeQuery rows;
    private TradeQuery currentQuery;
    /** The list request's event id: a code lookup of the same function is the business's. */
    private int listRequestId = -1;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.trade_entrust_page);
        submitButton = (Button) findViewById(R.id.trade_ok_btn);
        resetButton = (Button) findViewById(R.id.trade_reset_btn);
        business = createBusiness(WinnerTradeEntrustPage.class);
        LinearLayout form = (LinearLayout) findViewById(R.id.trade_entrust_form);
        entrustMain = business.onCreateEntrustMain();
        if (entrustMain != null) {
            form.addView(entrustMain);
        }
        View views = business.onCreateEntrustViews();
        if (views != null) {
            form.addView(views);
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm();
            }
        });
        list = (ListView) findViewById(android.R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickRow(position);
            }
        });
        if (entrustMain != null) {
            entrustMain.setListener(new EntrustListener() {
                @Override
                public void onAction(EntrustViewAction action) {
                    business.onEntrustViewAction(action);
                }
            });
        }
        queryList();
        business.onEntrustViewAction(EntrustViewAction.QUERY_AVAILABLE_FUNDS);
        if (getIntent().getBooleanExtra("quote", false)) {
            // Opened from a quote: the quoted row is the one picked.
            currentQuery = com.wellebex.winner.advert.ActivityLauncher.getDataset(getIntent().getIntExtra("dataset_index", 0));
            business.onEntrustViewAction(EntrustViewAction.DATA_GET);
        }
    }

    private void queryList() {
        TablePacket packet = business.onListQuery();
        if (packet != null) {
            listRequestId = TradeRequests.sendRequest(packet, handler);
        }
    }

    /** "确定": a valid form is confirmed; a product whose electronic contract is needed has it agreed to first. */
    private void submit() {
        if (entrustMain != null && !entrustMain.isValid()) {
            return;
        }
        if (business.checkEtcContract() && "1".equals(getFieldValue(EntrustField.econtract_flag))) {
            new AlertDialog.Builder(this).setTitle("电子合同")
                    .setMessage(getFieldValue(EntrustField.econtract_content) + "\n产品风险等级：" + getFieldValue(EntrustField.prodrisk_level))
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmSubmit();
                        }
                    }).setNegativeButton(android.R.string.cancel, null).show();
        } else {
            confirmSubmit();
        }
    }

    private void confirmSubmit() {
        new AlertDialog.Builder(this).setTitle("委托确认").setMessage(business.getEntrustConfirmMsg())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog();
                        business.onSubmit();
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    /** A picked row fills the form's field of the business's list parameter. */
    private void pickRow(int position) {
        rows.setIndex(position);
        currentQuery = rows;
        String param = business.getListParam();
        if (param != null) {
            setFieldValue(EntrustField.code, rows.getInfoByParam(param));
        }
        business.onEntrustViewAction(EntrustViewAction.DATA_GET);
    }

    @Override
    protected void onReply(INetworkEvent event) {
        if (event.getEventId() == listRequestId) {
            rows = new TradeQuery(event.getMessageBody());
            if (business instanceof PurchaseEntrustBusiness) {
                rows = ((PurchaseEntrustBusiness) business).handleTradeQuery(rows);
            }
            ItemListAdapter<SixInfoViewIncome> adapter = new ItemListAdapter<SixInfoViewIncome>(this, SixInfoViewIncome.class);
            adapter.setQuery(rows);
            list.setAdapter(adapter);
        }
        // The list's reply is the business's too (its product when the list holds one, or its shares).
        business.handleEvent(event);
    }

    @Override
    protected void onRefused(INetworkEvent event) {
        if (!(business instanceof ListQueryCallback && ((ListQueryCallback) business).handleErrorEvent(event))) {
            super.onRefused(event);
        }
    }

    public void setFieldValue(EntrustField field, String value) {
        if (entrustMain != null) {
            entrustMain.setFieldText(field, value);
        }
    }

    public String getFieldValue(EntrustField field) {
        return entrustMain == null ? null : entrustMain.getFieldValue(field);
    }

    /** The fields as the confirm dialog shows them, "label：value" a line. */
    public String getConfirmMessage(EntrustField[] fields) {
        StringBuilder message = new StringBuilder();
        for (EntrustField field : fields) {
            TableRow row = entrustMain.findRow(field);
            String label = row != null && row.getChildAt(0) instanceof TextView
                    ? ((TextView) row.getChildAt(0)).getText().toString() : field.name();
            message.append(message.length() > 0 ? "\n" : "").append(label).append("：").append(getFieldValue(field));
        }
        return message.toString();
    }

    /** After an order: the form is cleared and the list read again. */
    public void resetForm() {
        if (entrustMain != null) {
            entrustMain.onClear();
        }
        currentQuery = null;
        queryList();
        business.onEntrustViewAction(EntrustViewAction.QUERY_AVAILABLE_FUNDS);
    }

    /** The list row picked last, or null. */
    public TradeQuery getCurrentQuery() {
        return currentQuery;
    }

    /** The title and the caption of the order button. */
    public void setTradeDirection(int index, String title) {
        setPageTitle(title);
        submitButton.setText(title);
    }

    /** The text view of the field: its input, or the view that shows its value. */
    public TextView getEditView(EntrustField field) {
        return entrustMain.getTextView(field);
    }

    /** The business's own buttons stand in for the page's. */
    public void initTradeItems() {
        submitButton.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);
    }

    /** The price starts empty, to be typed or filled from the quote. */
    public void initEntrustPrice() {
        setFieldValue(EntrustField.price, "");
    }

    public Spinner getSpinner(EntrustField field) {
        return entrustMain.findSpinner(field);
    }

    public View getFieldView(EntrustField field) {
        View view = entrustMain.findTextView(field);
        return view != null ? view : entrustMain.findLayout(field);
    }

    public EditText getEditText(EntrustField field) {
        return (EditText) entrustMain.findTextView(field);
    }

    public CheckBox getCheckBox(EntrustField field) {
        return entrustMain.findCheckBox(field);
    }

    public void setSpinnerAdapter(EntrustField field, SpinnerAdapter adapter) {
        entrustMain.setAdapter(field, adapter);
    }

    public void setSubmitButtonText(String text) {
        submitButton.setText(text);
    }

    public void setResetButtonText(String text) {
        resetButton.setText(text);
    }

    public void showResetButton() {
        resetButton.setVisibility(View.VISIBLE);
    }
}
