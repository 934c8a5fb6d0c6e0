package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

/**
 * A trade query listed with a button on each row (withdraw, sign, ...): the button's tag is the row's
 * position, and getButtonClickListener acts on it; the row view V is the kind of row the screen shows.
 */
public abstract class TradeListActivity<V extends View> extends TradeAbstractListActivity {
    /** Whether the rows show the action button. */
    protected boolean itemButtonEnabled = true;
    /** The page whose screen shares this list, queried again after an action. */
    protected String linkedActivityId;
    /** Whether the list is queried again when the screen comes back. */
    protected boolean needRefresh;
    private int listStyle;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        if (findViewById(android.R.id.list) == null) {
            setContentView(R.layout.trade_withdraw_activity);
        }
        super.onCreateContent(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh && tradeQuery != null) {
            requestData();
        }
    }

    /** The caption of each row's button. */
    public abstract String getActionName();

    /** Acts on the row whose position the tapped button carries. */
    public abstract View.OnClickListener getButtonClickListener();

    /** Asks to confirm the action with the screen's message and listeners (dialog 3). */
    public void confirmAction(String message) {
        dialogMessage = message;
        new AlertDialog.Builder(this).setTitle(getDialogTitle()).setMessage(message)
                .setPositiveButton(android.R.string.ok, getPositiveListener())
                .setNegativeButton(android.R.string.cancel, getCancelListener()).show();
    }

    @Override
    public void showQueryResult(final TradeQuery query) {
        if (query.getRowCount() == 0) {
            super.showQueryResult(query);
            return;
        }
        final BaseAdapter rows = (BaseAdapter) com.wellebex.winner.advert.CountdownHelper.createListAdapter(this, query);
        updateAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.getCount();
            }

            @Override
            public Object getItem(int position) {
                return rows.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(TradeListActivity.this);
                TextView text = new TextView(TradeListActivity.this);
                String fields = ((String[]) rows.getItem(position))[0];
                String[] lines = fields.split("\n");
                text.setText(listStyle > 0 && lines.length > listStyle
                        ? android.text.TextUtils.join("\n", java.util.Arrays.copyOf(lines, listStyle)) : fields);
                row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                if (itemButtonEnabled) {
                    Button button = new Button(TradeListActivity.this);
                    button.setText(getActionName());
                    button.setTag(position);
                    button.setFocusable(false);
                    button.setOnClickListener(getButtonClickListener());
                    row.addView(button);
                }
                return row;
            }
        });
        onPostQuery(query);
    }

    /** After the rows are listed. */
    protected void onPostQuery(TradeQuery query) {
    }

    /** The number of fields a row shows (all when 0). */
    protected void setListStyle(int style) {
        listStyle = style;
    }
}
