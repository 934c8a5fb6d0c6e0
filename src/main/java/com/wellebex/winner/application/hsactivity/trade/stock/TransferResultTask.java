/*
 * Processes one network reply on the UI thread and picks what to do from the activity's
 * transferType and the reply's function ID. Bank-list replies are turned into BankInfo arrays,
 * stored on the activity and in the current trade session, and reported through onBankListLoaded.
 * Transfer replies show a success or failure dialog and call onTransferSuccess only on success. A
 * non-zero return code or an empty bank list shows an alert whose close listener receives this
 * task. Replies matching no branch are ignored, while function ID 405 updates the balance text for
 * any transfer type.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.margin.MarginBackAccountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankFutuTransBillPacket;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherBankQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.BankInfo;

import java.util.LinkedList;

class TransferResultTask implements Runnable {
    /**
     * Message posted by the handler; it is processed only when obj holds an INetworkEvent.
     */
    final Message message;
    /**
     * Handler that created this task; its activity is the screen that every branch updates.
     */
    final TransferHandler owner;

    TransferResultTask(TransferHandler owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // Such messages return before the progress indicator is dismissed, so it stays visible for
        // them.
        if (message.obj == null || !(message.obj instanceof INetworkEvent))
            return;

        owner.activity.dismissProgress();
        final INetworkEvent evt = (INetworkEvent) message.obj;
        // Any non-zero return code ends processing here. The error text is kept in
        // activity.errorMessage, and isOtherBankTransfer chooses the dialog title and close
        // listener.
        if (evt.getReturnCode() != 0) {
            owner.activity.errorMessage = evt.getErrorInfo();
            if (WinnerApplication.getInstance().getParamConfig().isOtherBankTransfer())
                new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new OtherBankErrorCloseListener(this)).setTitle("银商转账").setMessage(owner.activity.errorMessage).show();
            else
                new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new TransferErrorCloseListener(this)).setTitle(owner.activity.dialogTitle).setMessage(owner.activity.errorMessage).show();
            return;
        }
        // The function ID together with transferType selects one branch below. For example, type 3
        // with ID 500 is read as a margin transfer reply, while type 1 or 4 with ID 500 is read as
        // a stock transfer reply.
        int funcNo = evt.getFunctionId();
        byte[] data = evt.getMessageBody();
        if ((owner.activity.transferType == 1 || owner.activity.transferType == 4) && funcNo == 9601) {
            if (data != null) {
                MixAccoBankAccoQuery query = new MixAccoBankAccoQuery(data);
                int size = query.getRowCount();
                // An empty result shows the no-bank alert and returns with bankInfos left as it
                // was.
                if (size == 0 || query == null || query.getAnsDataObj() == null) {
                    owner.activity.errorMessage = "您没有银证转账相关银行！请确认";
                    new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new MixedAccountEmptyCloseListener(this)).setTitle(owner.activity.dialogTitle).setMessage(owner.activity.errorMessage).show();
                    return;
                }
                // Rewinds the cursor so that each nextRow call below moves onto the next of the
                // size rows.
                query.beforeFirst();
                // A linked list lets rows with main flag "1" be inserted at the front: rows A, B
                // (main), C end up ordered B, A, C.
                LinkedList<BankInfo> banks = new LinkedList<BankInfo>();
                BankInfo bankInfo;
                for (int j = 0; j < size; j++) {
                    query.nextRow();
                    bankInfo = new BankInfo();
                    bankInfo.setBankName(query.getBankName());
                    bankInfo.setMoneyType(query.getMoneyType());
                    bankInfo.setBankNo(query.getBankNo());
                    bankInfo.setBankAccount(query.getBankAccount());
                    bankInfo.setFundAccount(query.getFundAccount());
                    // The bank_password_require field wins; showpassword is used only when that
                    // field is missing or blank.
                    String passwordRequire = query.getInfoByParam("bank_password_require");
                    if (passwordRequire == null || passwordRequire.trim().length() <= 0)
                        passwordRequire = query.getInfoByParam("showpassword");
                    bankInfo.setPasswordRequire(passwordRequire);

                    // 主账户排在最前
                    if (query.getMainFlag().equals("1"))
                        banks.add(0, bankInfo);
                    else
                        banks.add(bankInfo);

                }
                // This mixed-account list is stored with setMixedAccountBankInfos, whereas the
                // other bank lists use setBankInfos.
                owner.activity.bankInfos = banks.toArray(new BankInfo[0]);
                owner.activity.getWinnerApplication().getTradeManager().getCurrentSession().setMixedAccountBankInfos(owner.activity.bankInfos);
                // Called only after both the activity's array and the session copy are set.
                owner.activity.onBankListLoaded();
            }
        } else if ((owner.activity.transferType == 1 || owner.activity.transferType == 4) && (funcNo == 452 || funcNo == 452)) {
            if (data != null) {
                if (WinnerApplication.getInstance().getParamConfig().isOtherBankTransfer()) {
                    OtherBankQuery query = new OtherBankQuery(data);
                    int size = query.getRowCount();
                    if (size == 0 || query == null || query.getAnsDataObj() == null) {
                        owner.activity.errorMessage = "您没有银商转账相关银行！请确认";
                        new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new OtherBankEmptyCloseListener(this)).setTitle("银商转账").setMessage(owner.activity.errorMessage).show();
                        return;
                    }
                    query.beforeFirst();
                    owner.activity.bankInfos = new BankInfo[size];
                    BankInfo bankInfo;
                    for (int i = 0; i < size; i++) {
                        query.nextRow();
                        bankInfo = new BankInfo();
                        bankInfo.setBankName(query.getBankName());
                        bankInfo.setMoneyType(query.getMoneyType());
                        bankInfo.setBankNo(query.getBankNo());
                        // Other-bank rows take the bank account by parameter name and leave the
                        // fund account empty, so a later transfer falls back to the session's fund
                        // account.
                        bankInfo.setBankAccount(query.getInfoByParam("bank_account"));
                        bankInfo.setFundAccount("");
                        String passwordRequire = query.getBankPasswordRequire();
                        bankInfo.setPasswordRequire(passwordRequire);
                        owner.activity.bankInfos[i] = bankInfo;
                    }
                    owner.activity.getWinnerApplication().getTradeManager().getCurrentSession().setBankInfos(owner.activity.bankInfos);
                    owner.activity.onBankListLoaded();
                } else {
                    QueryBankAccountPacket query = new QueryBankAccountPacket(data);
                    int size = query.getRowCount();
                    if (size == 0 || query == null || query.getAnsDataObj() == null) {
                        owner.activity.errorMessage = "您没有银证转账相关银行！请确认";
                        new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new BankAccountEmptyCloseListener(this)).setTitle(owner.activity.dialogTitle).setMessage(owner.activity.errorMessage).show();
                        return;
                    }
                    query.beforeFirst();
                    owner.activity.bankInfos = new BankInfo[size];
                    BankInfo bankInfo;
                    for (int i = 0; i < size; i++) {
                        query.nextRow();
                        bankInfo = new BankInfo();
                        bankInfo.setBankName(query.getBankName());
                        bankInfo.setMoneyType(query.getMoneyType());
                        bankInfo.setBankNo(query.getBankNo());
                        bankInfo.setBankAccount(query.getBankAccount());
                        bankInfo.setFundAccount(query.getFundAccount());
                        String passwordRequire = query.getBankPasswordRequire();
                        // Same fallback: showpassword fills in when the require field is blank.
                        if (passwordRequire == null || passwordRequire.trim().length() <= 0)
                            passwordRequire = query.getShowpassword();
                        bankInfo.setPasswordRequire(passwordRequire);
                        owner.activity.bankInfos[i] = bankInfo;
                    }
                    owner.activity.getWinnerApplication().getTradeManager().getCurrentSession().setBankInfos(owner.activity.bankInfos);
                    owner.activity.onBankListLoaded();
                }
            }
        } else if ((owner.activity.transferType == 1 || owner.activity.transferType == 4) && funcNo == 500) {
            // A transfer reply for types 1 and 4; error number "0" means the request was accepted.
            TransferPacket reply = new TransferPacket(data);
            if (reply.getErrorNum().equals("0")) {
                new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_menu_agenda)
                        .setNegativeButton("关闭", null).setTitle(owner.activity.dialogTitle)
                        .setMessage("转账委托成功，请查询流水！").show();
                owner.activity.onTransferSuccess();
            } else {
                String msg = reply.getErrorInfo();
                // A reply with no error text falls back to a generic failure message.
                if (TextUtils.isEmpty(msg)) {
                    msg = "转账委托失败！";
                }
                new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_menu_agenda)
                        .setNegativeButton("关闭", null).setTitle(owner.activity.dialogTitle)
                        .setMessage(msg).show();
            }
        } else if (owner.activity.transferType == 1 && funcNo == 1011) {
            // For type 1, ID 1011 counts as an accepted other-bank transfer; the return code was
            // already checked to be 0, so this branch always shows success.
            new OtherBankTransferPacket(data);

            new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_menu_agenda)
                    .setNegativeButton("关闭", null).setTitle("银商转账")
                    .setMessage("转账委托成功，请查询流水！").show();
            owner.activity.onTransferSuccess();
        } else if (owner.activity.transferType == 3 && funcNo == 452) {
            if (data != null) {
                // Margin bank list, built like the other lists except that the fund account is
                // read by parameter name.
                MarginBackAccountQuery query = new MarginBackAccountQuery(data);
                int size = query.getRowCount();
                if (size == 0 || query == null || query.getAnsDataObj() == null) {
                    owner.activity.errorMessage = "您没有银证转账相关银行！请确认";
                    new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new MarginEmptyCloseListener(this)).setTitle(owner.activity.dialogTitle).setMessage(owner.activity.errorMessage).show();
                    return;
                }
                query.beforeFirst();
                owner.activity.bankInfos = new BankInfo[size];
                BankInfo bankInfo;
                for (int i = 0; i < size; i++) {
                    query.nextRow();
                    bankInfo = new BankInfo();
                    bankInfo.setBankName(query.getBankName());
                    bankInfo.setMoneyType(query.getMoneyType());
                    bankInfo.setBankNo(query.getBankNo());
                    // 设置银行帐号
                    bankInfo.setBankAccount(query.getBankAccount());

                    bankInfo.setFundAccount(query.getInfoByParam("fund_account"));
                    String passwordRequire = query.getBankPasswordRequire();
                    // showpassword replaces a blank password requirement here too.
                    if (passwordRequire == null || passwordRequire.trim().length() <= 0)
                        passwordRequire = query.getShowpassword();
                    bankInfo.setPasswordRequire(passwordRequire);
                    owner.activity.bankInfos[i] = bankInfo;
                }
                owner.activity.getWinnerApplication().getTradeManager().getCurrentSession().setBankInfos(owner.activity.bankInfos);
                owner.activity.onBankListLoaded();
            }
        } else if (owner.activity.transferType == 3 && funcNo == 500) {
            // Margin replies are checked with getErrorNo; on failure, a fixed message is shown
            // instead of any reply text.
            MarginBankTransferPacket reply = new MarginBankTransferPacket(data);
            if (reply.getErrorNo().equals("0")) {
                new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_menu_agenda)
                        .setNegativeButton("关闭", null).setTitle(owner.activity.dialogTitle)
                        .setMessage("转账委托成功，请查询流水！").show();
                owner.activity.onTransferSuccess();
            } else {
                new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_menu_agenda)
                        .setNegativeButton("关闭", null).setTitle(owner.activity.dialogTitle)
                        .setMessage("转账委托失败！").show();

            }
        } else if (owner.activity.transferType == 2 && funcNo == 452) {
            if (data != null) {
                // Futures bank list; here showpassword is read by parameter name when the require
                // field is blank.
                FutsBankAccountQuery query = new FutsBankAccountQuery(data);
                int size = query.getRowCount();
                if (size == 0 || query == null || query.getAnsDataObj() == null) {
                    owner.activity.errorMessage = "您没有银证转账相关银行！请确认";
                    new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new FuturesEmptyCloseListener(this)).setTitle(owner.activity.dialogTitle).setMessage(owner.activity.errorMessage).show();
                    return;
                }
                query.beforeFirst();
                owner.activity.bankInfos = new BankInfo[size];
                BankInfo bankInfo;
                for (int i = 0; i < size; i++) {
                    query.nextRow();
                    bankInfo = new BankInfo();
                    bankInfo.setBankName(query.getBankName());
                    bankInfo.setMoneyType(query.getMoneyType());
                    bankInfo.setBankNo(query.getBankNo());
                    // 设置银行帐号
                    bankInfo.setBankAccount(query.getBankAccount());

                    bankInfo.setFundAccount(query.getInfoByParam("fund_account"));
                    String passwordRequire = query.getBankPasswordRequire();
                    if (passwordRequire == null || passwordRequire.trim().length() <= 0)
                        passwordRequire = query.getInfoByParam("showpassword");
                    bankInfo.setPasswordRequire(passwordRequire);
                    owner.activity.bankInfos[i] = bankInfo;
                }
                owner.activity.getWinnerApplication().getTradeManager().getCurrentSession().setBankInfos(owner.activity.bankInfos);
                owner.activity.onBankListLoaded();
            }
        } else if (owner.activity.transferType == 2 && funcNo == 1011) {
            // Futures transfer reply, checked the same way as the margin one.
            FutsBankFutuTransBillPacket reply = new FutsBankFutuTransBillPacket(data);
            if (reply.getErrorNo().equals("0")) {
                new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_menu_agenda)
                        .setNegativeButton("关闭", null).setTitle(owner.activity.dialogTitle)
                        .setMessage("转账委托成功，请查询流水！").show();
                owner.activity.onTransferSuccess();
            } else {
                new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_menu_agenda)
                        .setNegativeButton("关闭", null).setTitle(owner.activity.dialogTitle)
                        .setMessage("转账委托失败！").show();

            }
        } else if (funcNo == 405) {
            // The available balance string from the reply is shown as returned, with no
            // formatting.
            BankCapitalQuery query = new BankCapitalQuery(evt.getMessageBody());
            owner.activity.balanceView.setText(query.getEnableBalance());
        }
    }

}
