/*
 * Base for the ETF entry forms: a vertical LinearLayout that inflates a shared layout with a
 * shareholder-account spinner, fills it from AccountUtils and offers account lookup, selection and
 * validation to subclasses. The constructor calls initView, which inflates the shared layout and
 * then findViews; subclasses override findViews, call it first and inflate their own layout below.
 * resolveAccount caches the chosen account in selectedAccount until clearSelection resets it, and
 * pendingSelection names an account to pick on the next updateAccounts. Several NormalEntrustView
 * methods here return false or null or do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.view.NormalEntrustView;

import java.util.ArrayList;

public abstract class TradeETFAbstractView extends LinearLayout implements NormalEntrustView {

    protected Spinner accountSpinner;
    protected TextView labelView;
    AlertDialog accountDialog;
    boolean loaded = false;
    String selectedAccount = null;
    NormalEntrustCallback callback;
    String[] accountItems;
    private String pendingSelection;
    DialogInterface.OnClickListener dialogListener = new AccountDialogClickListener(this);

    public TradeETFAbstractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // findViews runs inside this constructor, before any subclass field initializer. Subclass
        // fields set in findViews must therefore be declared without initializers, or they would
        // be reset once this constructor returns.
        initView(context);
    }

    protected void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.trade_etf_view, this);
        findViews();
    }



    // 主要是显示输入错误的情况
    protected void showErrorCode(int code) {
        StringUtils.showErrorMessage(code);
    }

    @Override
    public void onCodeIndexChange(int index) {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean canSubmit() {
        return false;
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public void setPendingSelection(String account) {
        this.pendingSelection = account;
    }

    @Override
    public void onCodeChanged(String stockCode) {

    }

    @Override
    public void onCodeInput(String code) {
    }

    @Override
    public String getAccount() {
        String result;
        if (accountSpinner.getSelectedItem() != null) {
            result = accountSpinner.getSelectedItem().toString();
            // Keeps only the text after the first hyphen: "SH-001" gives "001". A hyphen at index
            // 0 ("-001") or at the end ("SH-") leaves the text unchanged.
            if (result.indexOf("-") > 0 && result.length() > result.indexOf("-") + 1) {
                result = result.substring(result.indexOf("-") + 1);
            }
        } else
            result = null;
        return result;
    }

    @Override
    public void setStockCode(String stockCode) {
    }

    /**
     * 显示错误信息
     *
     * @param err 错误信息
     */
    protected void showMessage(String err) {
        StringUtils.showMessage(err);
    }

    @Override
    public String getMarketType() {
        return null;
    }

    @Override
    public void setCallback(NormalEntrustCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRefresh() {
    }

    public void updateAccounts(String stockCode) {
        ArrayList<String> availbailitisAccounts = AccountUtils.getAccounts(stockCode);

        ArrayAdapter<CharSequence> adapter = AccountUtils.createExchangeAccountAdapter(getContext(), stockCode);
        accountSpinner.setAdapter(adapter);

        // With no accounts, the new adapter is set but nothing is selected. Otherwise a pending
        // selection is used once and cleared, and only without one is the first account chosen.
        if (availbailitisAccounts.size() > 0) {
            if (pendingSelection != null) {
                selectAccount(pendingSelection);
                pendingSelection = null;
                return;
            }

            selectAccount(availbailitisAccounts.get(0));
        }
    }

    public String resolveAccount(String exchangeType) {
        ArrayList<String> exchageAccounts = AccountUtils.getAccounts(exchangeType);
        // A cached account is returned without asking again; clearSelection drops it.
        if (this.selectedAccount != null) {
            return selectedAccount;
        }
        if (exchageAccounts.size() == 1) {
            this.selectedAccount = exchageAccounts.get(0);
        } else if (exchageAccounts.size() > 1) {
            showAccountDialog(exchageAccounts, new AccountChoiceListener(this));
            // 等待用户在对话框中选择账号
            try {
                // Runs a nested message loop on this thread so the dialog can be answered while
                // this call waits. The wait ends when the loop returns or throws a
                // RuntimeException, which is swallowed. selectedAccount is then returned as it
                // stands, null if nothing set it.
                Looper.loop();
            } catch (RuntimeException ex) {
            }
        }
        return selectedAccount;
    }

    private void showAccountDialog(ArrayList<String> accounts, DialogInterface.OnClickListener l) {
        int length = accounts.size();

        accountItems = new String[length];
        for (int i = 0; i < accountItems.length; i++) {
            accountItems[i] = accounts.get(i);
        }
        accountDialog = new AlertDialog.Builder(getContext()).setTitle("请选择股东账号")
                .setInverseBackgroundForced(true)
                .setSingleChoiceItems(accountItems, 0, l)
                .show();
    }

    public void selectAccount(String definite_acc) {
        SpinnerAdapter sadapter = accountSpinner.getAdapter();
        // Matches by substring and stops at the first hit, so "001" selects "SH-0012" if that item
        // comes first. With no match the selection is unchanged, and the adapter must already be
        // set.
        for (int i = 0; i < sadapter.getCount(); i++) {
            String item = String.valueOf(sadapter.getItem(i));
            if (item.contains(definite_acc)) {
                accountSpinner.setSelection(i, true);
                break;
            }
        }
    }

    protected void findViews() {
        accountSpinner = (Spinner) findViewById(R.id.account_sp);
        accountSpinner.setOnItemSelectedListener(new AccountSelectedListener(this));
        fillAccountAdapter();
    }

    // 放入账户内容
    private void fillAccountAdapter() {
        ArrayAdapter<CharSequence> adapter1 = AccountUtils.createAccountAdapter(getContext());
        // A null adapter sends the request through AccountUtils.loadAccounts with a callback tied
        // to this view instead of filling the spinner now.
        if (adapter1 == null) {
            AccountUtils.loadAccounts(new AccountLoadCallback(this));
        } else {
            accountSpinner.setAdapter(adapter1);
        }
    }

    public boolean validateAccount() {
        // 检查股东帐号
        if (getAccount() == null) {
            showMessage("股东帐号不允许为空！");
            return false;
        }
        return true;
    }

    protected void clearSelection() {
        selectedAccount = null;
    }

    // 请求股东账号
    protected void requestAccounts() {
        new AccountLoadHandler(this).sendEmptyMessage(0);
    }

    // 弹出提示
    public void showPriceTip() {
        {
            // Does nothing unless a subclass has set labelView, as TradeETFrengouView and
            // TradeETFshengouView do in findViews.
            if (labelView != null) {
                PriceTipHelper helper = new PriceTipHelper(this);
                helper.attachTo(labelView);
                helper.show();
            }
        }
    }

}
