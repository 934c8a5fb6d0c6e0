package com.wellebex.winner.application.hsactivity.trade.base.view;

import com.wellebex.winner.application.hsactivity.trade.items.NormalEntrustCallback;
import com.wellebex.winner.application.items.MySoftKeyBoard;

/** The order-entry form of an order screen: the stock, account, price and amount of one order. */
public interface TradeEntrustView {
    String getExchangeType();

    void setQuantityRatio(int ratio);

    void setCallback(NormalEntrustCallback callBack);

    void registerKeyBoard(MySoftKeyBoard keyBoard);

    void setCode(String code);

    void clearInput(boolean isClear);

    void setPrice(String price);

    boolean isPriceShown();

    void setStockTypeFilter(String stockTypeCode);

    boolean isPriceEnabled();

    String getConfirmMessage();

    void setEnableAmount(String enableAmount);

    String getAmount();

    void setPendingAccount(String account);

    void postFocusUpdate(String price);

    boolean validateInput();

    String getStockAccount();

    void setEnableAmountLabel(String enableAmount);

    String getStockName();

    String getEntrustProp();

    String getPrice();

    String getEntrustName();

    String getCode();

    void hideAccountRow();

    /** A code picked from a list (the holdings): its lookup takes it as it is. */
    void setFromQuery(boolean fromQuery);

    /** The price an order sends in place of the typed one. */
    String getAlternatePrice();

    /** The issue price of a new stock's ration; the form's price. */
    default String getIssuePrice() {
        return getPrice();
    }
}
