/*
 * Screen for a transfer-custody order (entrust property LFT) on an LOF fund, using
 * LofFundBaseActivity's shared code lookup, quote and amount handling. initActivity sets the
 * layout, the LFT parameters and the views, then loads base data and the amount figures. submit
 * checks the code, account, seat number and count, then shows a confirm dialog whose OK listener
 * leads to sendEntrust. sendEntrust sends the commit packet with the count and the other side's
 * seat number. resetForm clears the inputs and lookup state and queries the figures again.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFEntrustCommitPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequests;

/**
 * 转托管
 */
public class LofFundZTGActivity extends LofFundBaseActivity {


    /**
     * Quantity to transfer. validateInput, the confirm dialog and sendEntrust all read it.
     */
    private EditText entrustCountEdit;
    /**
     * Other side's seat number. It must be non-empty before the dialog is shown, and it is sent as
     * the prop seat number.
     */
    private EditText seatEdit;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The layout must be set before initBaseViews and bindViews look up their views.
        setContentView(R.layout.loffund_ztg_activity);
        // 基本参数设置值
        entrustProp = "LFT";
        // failMessage is what NetworkResponseRunnable shows when a 28901 commit reply has no rows.
        isTransferTrade = true;
        failMessage = "操作失败!";
        initBaseViews();
        // bindViews must run before setupInputFilter, which attaches EditTextHelper to the edits
        // assigned here.
        bindViews();
        setupInputFilter();
        initBaseData();
        queryEnableAmount();

    }

    /**
     * Binds the money and maximum-count views, which NetworkResponseRunnable fills from 405 and
     * 28900 replies only when they are non-null. Also binds the two edits this screen adds.
     */
    private void bindViews() {
        // 可用资金
        enableMoneyView = (TextView) findViewById(R.id.loffund_enableMoney_TV);
        // 最大可委托数量
        maxCountView = (TextView) findViewById(R.id.loffund_entrustMaxCount_TV);
        entrustCountEdit = (EditText) findViewById(R.id.loffund_entrustCount_ET);
        seatEdit = (EditText) findViewById(R.id.loffund_seat_ET);

        int counterType = WinnerApplication.getInstance().getParamConfig().getInt("counter_type_support"); // 获取交易柜台
        // With counter type 2 the maximum-count row is hidden.
        if (counterType == 2) {
            findViewById(R.id.lfp_entrustMaxCount_row).setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the base filters and also registers this screen's count and seat edits with
     * EditTextHelper.
     */
    @Override
    public void setupInputFilter() {
        super.setupInputFilter();
        EditTextHelper.register(entrustCountEdit);
        EditTextHelper.register(seatEdit);
    }

    /**
     * NetworkResponseRunnable calls this after a 28901 commit reply with rows, to clear the form
     * for the next order.
     */
    @Override
    public void resetForm() {
        // 代码
        codeInput.setText("");
        // 基金名称、价格
        fundNameView.setText("");
        priceInput.setText("");
        // 交易参数设置值
        fundCode = null;
        // Lookup state is cleared so the next code entry starts from scratch. queryEnableAmount then
        // reloads the figures.
        exchangeType = null;
        codeInfo = null;
        // 股东账号
        stockAccount = null;
        entrustCountEdit.setText("");
        // 对方席位号
        seatEdit.setText("");
        queryEnableAmount();

    }

    /**
     * Checks code, account, seat number and count in that order. It shows the first failure and
     * returns false. Code and account count as empty when they are blank after trim, so "  " fails
     * like "".
     */
    private boolean validateInput(String _stockCode, String _price,
                                  String _amount, String _account) {
        if (_stockCode == null || _stockCode.trim().length() <= 0) {

            showMessage("代码不能为空!");
            return false;
        }
        if (_account == null || _account.trim().length() <= 0) {
            showMessage("股东账号不能为空!");
            return false;
        }
        if (StringUtils.isEmpty(seatEdit.getText().toString())) {
            showMessage("对方席位号不能为空!");
            return false;
        }

        if (!StringUtils.isNumeric(_amount)) {
            showMessage("委托金额格式不正确,请重新输入!");
            return false;
        }
        return true;
    }

    /**
     * Builds, shows and returns the transfer confirmation. First it takes the stockholder account
     * from the session: list[0] must be non-empty, and list[1] holds the account values indexed by
     * spinner position. With no list yet, it starts an account query on handler, shows an error
     * and leaves stockAccount unchanged.
     */
    private AlertDialog showConfirmDialog(String _exchangeType,
                                          String _price, String _stockCode) {


        CharSequence[][] list = this.getWinnerApplication().getTradeManager().getCurrentSession().getStockAccounts();
        if (list == null) {
            this.showProgressDialog();
            TradeRequests.queryAccountInfo(handler, 1);
        }
        // The null test comes first because list[0] would throw on a null list.
        if (list == null || list[0].length == 0) {
            showMessage("股东账号获取错误！");
        } else {

            // For example, spinner position 1 takes list[1][1] as the account sent with the order.
            stockAccount = list[1][accountSpinner.getSelectedItemPosition()].toString();
        }

        String accountLine = getResources().getString(R.string.loffund_stockaccount)
                + "  :  " + stockAccount;

        String nameLine = getResources().getString(R.string.lof_fund_name) + "  :  "
                + fundNameView.getText().toString();

        String codeLine = getResources().getString(R.string.lof_fund_code) + "  :  "
                + _stockCode;

        String countLine = getResources().getString(R.string.lof_entrust_count)
                + "  :  " + entrustCountEdit.getText().toString();

        String seatLine = "对方席位号" + "  :  " + seatEdit.getText().toString();

        // Dialog body: a scrolling vertical column of white 16sp lines for account, code, name,
        // count and seat, followed by the question.
        LinearLayout rl = new LinearLayout(this);

        ScrollView sv = new ScrollView(this);
        LinearLayout ll = new LinearLayout(this);


        TextView tvAccount = new TextView(this.getApplicationContext());
        tvAccount.setText(accountLine);
        tvAccount.setTextColor(Color.WHITE);
        tvAccount.setTextSize(16);


        TextView tvCode = new TextView(this.getApplicationContext());
        tvCode.setText(codeLine);
        tvCode.setTextColor(Color.WHITE);
        tvCode.setTextSize(16);


        TextView tvName = new TextView(this.getApplicationContext());
        tvName.setText(nameLine);
        tvName.setTextColor(Color.WHITE);
        tvName.setTextSize(16);

        TextView tvSpace = new TextView(this.getApplicationContext());
        tvSpace.setText(null);
        tvSpace.setTextColor(Color.WHITE);
        tvSpace.setTextSize(16);


        TextView tvCount = new TextView(this.getApplicationContext());
        tvCount.setText(countLine);
        tvCount.setTextColor(Color.WHITE);
        tvCount.setTextSize(16);


        TextView tvConfirm = new TextView(this.getApplicationContext());
        tvConfirm.setText("确定要发出委托吗?");
        tvConfirm.setTextColor(Color.WHITE);
        tvConfirm.setTextSize(16);

        TextView tvSeat = new TextView(this.getApplicationContext());
        tvSeat.setText(seatLine);
        tvSeat.setTextColor(Color.WHITE);
        tvSeat.setTextSize(16);


        ll.setPadding(10, 10, 10, 10);
        ll.addView(tvAccount);
        ll.addView(tvCode);
        ll.addView(tvName);
        ll.addView(tvCount);
        ll.addView(tvSeat);
        ll.addView(tvConfirm);
        ll.setOrientation(LinearLayout.VERTICAL);
        sv.addView(ll);
        rl.addView(sv);
        // Disabled while the confirmation is open, which blocks a second submit.
        submitButton.setEnabled(false);


        // Code, exchange type and price are captured now, at the moment the dialog is built.
        TransferConfirmListener confirmListener = new TransferConfirmListener(
                this, _stockCode, _exchangeType, _price);
        TransferCancelListener cancellListener = new TransferCancelListener(this);
        AlertDialog subConfirmDialog = new AlertDialog.Builder(this)
                .setPositiveButton(android.R.string.ok, confirmListener)
                .setNegativeButton(android.R.string.cancel, cancellListener)
                .setIcon(android.R.drawable.ic_dialog_alert).setView(rl)
                .create();

        subConfirmDialog.setTitle(getResources().getString(
                R.string.ot_lof_trans_title));
        subConfirmDialog.show();
        return subConfirmDialog;
    }

    /**
     * stockAccount must already be set for validation to pass, even though showConfirmDialog then
     * picks the account again from the spinner.
     */
    @Override
    public void submit() {

        String stockCode = codeInput.getText().toString();
        String price = priceInput.getText().toString();
        String account = stockAccount;

        if (validateInput(stockCode, price, entrustCountEdit.getText()
                .toString(), account)) {
            showConfirmDialog(exchangeType, price, stockCode).show();
        }

    }

    /**
     * Uses the code and exchange type passed in. Account, count, price and seat come from the
     * current fields and edits at send time.
     */
    protected void sendEntrust(String stockCode, String exchangeType,
                                 String price) {
        SZLOFEntrustCommitPacket packet = new SZLOFEntrustCommitPacket();
        packet.setStockCode(stockCode);
        packet.setExchangeType(exchangeType);
        packet.setStockAccount(stockAccount);
        packet.setEntrustProp(entrustProp);
        packet.setEntrustAmount(entrustCountEdit.getText().toString());
        packet.setEntrustPrice(priceInput.getText().toString());
        packet.setPropSeatNo(seatEdit.getText().toString());
        TradeRequests.sendRequest(packet, handler);
    }

}
