/*
 * Screen for setting the cash reserve kept for ETC contracts. onCreateContent binds the views,
 * shows the configured tip and immediately queries the current reserve. The amount entered is
 * checked to be digits with at most one decimal point, then sent in a CashProductWithdrawPacket.
 * The query and the submission both reply through ReserveCashResponseListener. currentMoneyEdit
 * and timeEdit are read-only display fields left package-visible.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

public class FundEtcContractReserveCashActivity extends TradeAbstractActivity
        implements View.OnClickListener {

    private Spinner currencySpinner;

    private EditText amountEdit;

    private Button okButton;

    private TextView tipView;

    /**
     * Disabled in onCreateContent, so it only displays the current reserve; it is filled outside
     * the shown methods.
     */
    EditText currentMoneyEdit;

    EditText timeEdit;

    private AsyncHandler responseListener = new ReserveCashResponseListener(
            this);

    /**
     * Also usable after a submission to reload the reserve, since it reuses the same listener.
     */
    final void queryReserveCash() {
        this.showProgressDialog();
        CashProductWithdrawQuery packet = new CashProductWithdrawQuery();
        TradeRequests.sendRequest(packet, responseListener);
    }

    /**
     * Clears only the entered amount; the displayed current reserve and time stay.
     */
    final void clearInput() {
        amountEdit.setText("");
    }

    private void submitReserveCash() {
        String money = amountEdit.getText().toString();
        if (!StringUtils.isEmpty(money)) {
            // 整数部分和小数部分须分别为数字
            String[] moneyArray = money.split("\\.");
            boolean valid = true;
            for (int i = 0; i < moneyArray.length; i++) {
                valid = StringUtils.isNumeric(moneyArray[i]);
                if (!valid) {
                    break;
                }
            }

            // The dot count check catches input like "1.2.3", whose parts may all be numeric but
            // which has more than one point.
            if (!valid || money.indexOf('.') != money.lastIndexOf('.')) {
                showMessage("资金错误");
                return;
            }

            this.showProgressDialog();

            CashProductWithdrawPacket packet = new CashProductWithdrawPacket();

            // The amount is sent exactly as typed, without rounding or reformatting.
            packet.setOfcashBalance(money);
            TradeRequests.sendRequest(packet, responseListener);
        } else {
            showMessage("请输入预留资金");
        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fund_etc_contract_reserve_cash_activity);

        currencySpinner = (Spinner) findViewById(R.id.money_type_spinner);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, new String[] { "人民币" });
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currencySpinner.setAdapter(spinnerAdapter);

        currentMoneyEdit = (EditText) findViewById(R.id.current_money_edit);
        currentMoneyEdit.setEnabled(false);

        timeEdit = (EditText) findViewById(R.id.time_edit);
        timeEdit.setEnabled(false);

        amountEdit = (EditText) findViewById(R.id.modify_edit);
        // Focus goes to the amount field, the only editable input on the screen.
        amountEdit.setFocusable(true);
        amountEdit.setFocusableInTouchMode(true);
        amountEdit.requestFocus();
        okButton = (Button) findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);

        tipView = (TextView) findViewById(R.id.tip_text);
        String tips = WinnerApplication.getInstance().getParamConfig().getConfig(
                "econtract_prefund_prompt");
        // The config may hold literal backslash-n sequences, which become real line breaks; an
        // empty or missing tip leaves the view unchanged.
        if (!TextUtils.isEmpty(tips)) {
            tipView.setText(tips.replace("\\n", "\n"));
        }

        ScrollView scroll = (ScrollView) findViewById(R.id.sv);
        this.softKeyBoard = new MySoftKeyBoard(this, 0);
        softKeyBoard.setScrollView(scroll);
        // Only the amount field is registered with the custom keyboard, because the other two
        // fields are disabled.
        softKeyBoard.addEditText(amountEdit);

        // The reserve query runs after every view is bound, so its reply has fields to fill.
        queryReserveCash();
    }

    @Override
    public CharSequence getCustomTitle() {
        // The title comes from the menu config entry for this screen rather than from the layout.
        return WinnerApplication.getInstance().getMenuConfig()
                .getTitle("1-21-15-5");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                submitReserveCash();
                break;

            default:
                break;
        }
    }
}
