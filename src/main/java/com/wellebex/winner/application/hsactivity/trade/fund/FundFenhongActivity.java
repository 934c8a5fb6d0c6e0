/*
 * Sets the dividend method of a fund. On creation it asks for the user's fund accounts, and their
 * reply (7414) is kept in shareQuery. The OK button only builds a confirmation text and opens
 * CONFIRM_DIALOG, while refreshAfterQuery builds and sends the FundDividendSetPacket.
 * handleMessage shows a fund quote (7413), stores the accounts and reports the result of the
 * setting (7406), clearing the inputs on success.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDividendSetPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.network.TradeRequests;

public class FundFenhongActivity extends AbstractFundActivity {

    private RadioButton xianjinRadio;
    private RadioButton touziRadio;

    /**
     * Holds the fund account rows from the 7414 reply. While it is null or empty,
     * refreshAfterQuery sends the request without a stock account.
     */
    private TradeQuery shareQuery;

    private void queryFundAccounts() {
        TradeRequests.queryFundAccounts(callbackHandler);
    }

    @SuppressWarnings("deprecation")
	private void initKeyboard() {
        // Only the fund code field is attached to the soft keyboard, which scrolls the view with
        // id sv.
        ScrollView mScrollView = (ScrollView) findViewById(R.id.sv);
        softKeyBoard = new MySoftKeyBoard(this, 0);
        softKeyBoard.setScrollView(mScrollView);
        softKeyBoard.addEditText(fundCodeEdit);
    }

    @Override
    protected void refreshAfterQuery() {
        showProgressDialog();
        FundDividendSetPacket packet = new FundDividendSetPacket();
        packet.setFundCode(fundCodeEdit.getText().toString());
        packet.setFundCompany(fundCompany);
        packet.setChargeType(chargeType);
        // When accounts are loaded, the first row whose fund_company equals fundCompany supplies
        // the stock account, and also the transfer account when that is non-empty. If no row
        // matches, the request is dropped with a message and the progress dialog is closed.
        if (shareQuery != null && shareQuery.getRowCount() > 0) {
            shareQuery.beforeFirst();
            String stockAccount = null;
            while (shareQuery.nextRow()) {
                String company = shareQuery.getInfoByParam("fund_company");
                String account = shareQuery.getInfoByParam("stock_account");
                if ((company != null) && (account != null) && company.equals(fundCompany)) {
                    stockAccount = account;
                    // 设置过渡帐号
                    String transAccount = shareQuery.getInfoByParam("trans_account");
                    if (!StringUtils.isEmpty(transAccount)) {
                        packet.setTransAccount(transAccount);
                    }
                    packet.setStockAccount(stockAccount);
                    break;
                }
            }
            if (stockAccount == null) {
                showMessage("您没有该基金代码所对应的基金账号");
                dismissProgressDialog();
                return;
            }
        }
        // Reinvest maps to "0", and any other state, cash included, maps to "1". The same value
        // goes into both the div flag and the "dividendmethod" field.
        if (touziRadio.isChecked()) {
            packet.setDivFlag("0");
            packet.setInfoByParam("dividendmethod", "0");
        } else {
            packet.setDivFlag("1");
            packet.setInfoByParam("dividendmethod", "1");
        }

        TradeRequests.sendRequest(packet, callbackHandler);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.trade_fund_fenhong_activity);
        xianjinRadio = (RadioButton) findViewById(R.id.fenhong_xianjin_rb);
        touziRadio = (RadioButton) findViewById(R.id.fenhong_touzi_rb);

        super.onCreateContent(savedInstanceState);

        initKeyboard();
        // The account query is sent once per creation, and its reply only fills shareQuery without
        // showing anything.
        queryFundAccounts();
    }

    @Override
    protected void handleMessage(Message msg) {
        if (msg.obj instanceof INetworkEvent) {
            // The progress dialog is closed for every network reply, whether it succeeded or
            // failed, before the function id is checked.
            dismissProgressDialog();
            INetworkEvent data = (INetworkEvent) msg.obj;
            byte[] bs = data.getMessageBody();
            if (MacsNetManager.isSuccess(data)) {
                switch (data.getFunctionId()) {
                    case 7413:
                        FundQuoteQuery query = new FundQuoteQuery(bs);
                        if (bs == null || query.getRowCount() <= 0) {
                            showMessage(getString(com.wellebex.stockwinner.fzzq.R.string.nullsuchfund));
                        } else {
                            showFundQuote(query);
                        }
                        break;
                    case 7414:
                        shareQuery = new TradeQuery(bs);
                        break;
                    case 7406: {
                        FundDividendSetPacket res = new FundDividendSetPacket(bs);
                        String errorNum = res.getErrorNum();
                        String resultMessage;

                        // A missing error number counts as success, the same as "0". On failure
                        // the server's error text is shown, or a fixed failure text when that text
                        // is blank.
                        if ("0".equals(errorNum) || StringUtils.isEmpty(errorNum)) {
                            resultMessage = "基金分红设置成功！";
                            // Reset input items
                            fundCodeEdit.setText("");
                            fundNameView.setText("");
                            navEdit.setText("");
                        } else {
                            resultMessage = res.getErrorInfo();
                            if (StringUtils.isBlank(resultMessage)) {
                                resultMessage = "基金分红设置失败！";
                            }
                        }
                        new AlertDialog.Builder(FundFenhongActivity.this)
                            .setTitle(com.wellebex.stockwinner.fzzq.R.string.trade_dialog_title)
                            .setNegativeButton("确定", null)
                            .setIcon(android.R.drawable.ic_menu_agenda)
                            .setMessage(resultMessage).show();
                        break;
                    }
                }
            } else {
                showMessage(data.getErrorInfo());
            }
        }
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.fund_ok_button:
                String fundCode = fundCodeEdit.getText().toString();
                // An empty code stops here with a message. Otherwise the confirmation text pairs
                // the code with a method label: cash when xianjinRadio is checked, and reinvest in
                // every other case.
                if (fundCode.length() == 0) {
                    showMessage(getString(com.wellebex.stockwinner.fzzq.R.string.codeisnull));
                    break;
                }
                int type = xianjinRadio.isChecked() ? com.wellebex.stockwinner.fzzq.R.string.xianjin
                    : com.wellebex.stockwinner.fzzq.R.string.zaitouzi;
                dialogMessage = "基金代码：" + fundCode + "\n分红方式：" + this.getResources().getString(type);
                showDialog(CONFIRM_DIALOG);
                break;
            default:
                break;
        }
    }
    @Override
    public CharSequence getPageTitle() {
        return this.getResources().getString(R.string.ft_fenhong);
    }

    /**
     * Returns the same string resource that getPageTitle resolves.
     */
    public int getTitleResId() {
        return R.string.ft_fenhong;
    }


}
