package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFMaxEntrustAmountPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.base.watcher.AmountTextWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.TradeRequests;

import java.util.Collections;

/**
 * The form of an on-exchange (LOF) fund entrust: the stock account, the fund's code, name and price, then the
 * screen's own rows and its submit. Six digits of code are looked up (217); the fund found takes the account of its
 * exchange and asks its price (1039) and the most the entrust may take (28900). Replies go through ActivityHandler
 * to NetworkResponseRunnable.
 */
public abstract class LofFundBaseActivity extends TradeAbstractActivity {
    /** Keeps a number input of the form to a number. */
    static class EditTextHelper {
        static void register(EditText input) {
            input.addTextChangedListener(new AmountTextWatcher(3, 12));
        }
    }

    /** The entrust property of the screen: LFC, LFS, LFR, LFP, LFM or LFT. */
    protected String entrustProp;
    protected String failMessage;
    protected String exchangeType;
    protected String stockAccount;
    protected String fundCode;
    protected String fundType;
    protected CodeInfo codeInfo;
    protected boolean confirmRequired;
    protected boolean isTransferTrade;
    protected Spinner accountSpinner;
    protected Button submitButton;
    protected EditText codeInput;
    protected TextView fundNameView;
    protected EditText priceInput;
    protected TextView enableMoneyView;
    protected TextView maxCountView;
    protected final ActivityHandler handler = new ActivityHandler(this);

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        initActivity(savedInstanceState);
    }

    /** Sets the screen's layout and property, then makes the form. */
    public abstract void initActivity(Bundle savedInstanceState);

    /** Checks the form and asks to confirm the entrust. */
    public abstract void submit();

    /** Empties the form after an entrust. */
    public abstract void resetForm();

    /** Finds the common views of the form. */
    public void initBaseViews() {
        accountSpinner = (Spinner) findViewById(R.id.loffund_stockAccount_SP);
        codeInput = (EditText) findViewById(R.id.loffund_stockCode_ET);
        fundNameView = (TextView) findViewById(R.id.loffund_stockName_TV);
        priceInput = (EditText) findViewById(R.id.loffund_entrustPrices_ET);
        submitButton = (Button) findViewById(R.id.ok_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stockAccount = getWinnerApplication().getTradeManager().getCurrentSession().getStockAccounts()[1][position].toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** The code looked up at six digits, the price kept to a price. */
    public void setupInputFilter() {
        AmountTextWatcher codeWatcher = new AmountTextWatcher(0, 6);
        codeWatcher.addListener(new ActivityTextCallback(this));
        codeInput.addTextChangedListener(codeWatcher);
        EditTextHelper.register(priceInput);
    }

    /** Lists the session's stock accounts, or asks them (407) when it has none yet. */
    public void initBaseData() {
        CharSequence[][] accounts = getWinnerApplication().getTradeManager().getCurrentSession().getStockAccounts();
        if (accounts == null) {
            TradeRequests.queryAccountInfo(handler, 1);
            return;
        }
        String[] names = new String[accounts[0].length];
        for (int i = 0; i < names.length; i++) {
            names[i] = StringUtils.getExchangeName(accounts[0][i].toString()) + "-" + accounts[1][i];
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(adapter);
    }

    /** Asks the money that entrusts may use (405). */
    public void queryEnableAmount() {
        TradeRequests.queryAvailableFunds("0", handler);
    }

    /** A new code: six digits are looked up (217), fewer clear the fund. */
    public void onTextInput(CharSequence text) {
        if (text.length() == 6 && !text.toString().equals(fundCode)) {
            fundCode = text.toString();
            showProgressDialog();
            TradeRequests.queryStock(handler, 4, fundCode);
        } else if (text.length() < 6 && fundCode != null) {
            fundCode = null;
            codeInfo = null;
            fundNameView.setText("");
            priceInput.setText("");
        }
    }

    /** The fund found: its name, the account of its exchange, its price (1039) and the most the entrust may take (28900). */
    public void updateStockInfo(StockInfo stock) {
        fundNameView.setText(stock.getStockName());
        fundType = String.valueOf(stock.getCodeType());
        codeInfo = stock;
        CharSequence[][] accounts = getWinnerApplication().getTradeManager().getCurrentSession().getStockAccounts();
        for (int i = 0; accounts != null && i < accounts[0].length; i++) {
            if (exchangeType.equals(accounts[0][i].toString())) {
                accountSpinner.setSelection(i);
                stockAccount = accounts[1][i].toString();
                break;
            }
        }
        TradeRequests.requestQuote(Collections.singletonList(codeInfo), new byte[] {49}, null, handler);
        SZLOFMaxEntrustAmountPacket maxAmount = new SZLOFMaxEntrustAmountPacket();
        maxAmount.setInfoByParam("exchange_type", exchangeType);
        maxAmount.setInfoByParam("stock_account", stockAccount);
        maxAmount.setInfoByParam("stock_code", fundCode);
        maxAmount.setInfoByParam("entrust_prop", entrustProp);
        TradeRequests.sendRequest(maxAmount, handler);
    }

    /** Shows the result of an entrust. */
    public static void showEntrustResult(LofFundBaseActivity activity, String message) {
        StringUtils.showMessageDialog(activity, message, null);
    }
}
