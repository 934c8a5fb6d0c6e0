package com.wellebex.winner.application.hsactivity.trade.base.helper;

import android.content.Context;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.network.TradeRequests;

import android.os.Handler;

/**
 * An order larger than one order may be (MAX_AMOUNT shares) goes as several orders, one after the other;
 * the callback hears their entrust numbers, or the refusal that stopped them.
 */
public class Helper_TradeMoreEntrust {
    /** The most shares one order of the exchanges may take. */
    public static final long MAX_AMOUNT = 1000000;

    /** Told how the orders went. */
    public interface Callback {
        void onEntrustResult(String entrustNos, String errorInfo);
    }

    protected final Context context;
    protected final EntrustActivity activity;
    private long totalAmount;
    private String entrustProp;
    private String exchangeType;
    private String stockCode;
    private String price;
    private String stockAccount;
    private String assistPrice;

    public Helper_TradeMoreEntrust(Context context, EntrustActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void setTotalAmount(String amount) {
        try {
            totalAmount = Long.parseLong(amount.trim());
        } catch (NumberFormatException e) {
            totalAmount = 0;
        }
    }

    /** Whether the order goes as several. */
    public boolean hasMoreEntrust() {
        return totalAmount > MAX_AMOUNT;
    }

    public void setEntrustInfo(String entrustProp, String exchangeType, String stockCode, String amount, String price,
            String stockAccount) {
        this.entrustProp = entrustProp;
        this.exchangeType = exchangeType;
        this.stockCode = stockCode;
        this.price = price;
        this.stockAccount = stockAccount;
        setTotalAmount(amount);
    }

    /** The protecting price of a market order, when the quote gives one. */
    public void setAssistPrice(String assistPrice) {
        this.assistPrice = assistPrice;
    }

    /** Sends the sell orders, each of at most MAX_AMOUNT, one after the other. */
    public void submit(final Callback callback) {
        final StringBuilder numbers = new StringBuilder();
        final long[] left = { totalAmount };
        AsyncHandler handler = new AsyncHandler() {
            @Override
            public void onResponse(Message msg) {
                INetworkEvent event = (INetworkEvent) msg.obj;
                numbers.append(numbers.length() > 0 ? "," : "").append(new EntrustConfirmPacket(event.getMessageBody()).getEntrustNo());
                if (left[0] > 0) {
                    sendNext(left, this);
                } else {
                    callback.onEntrustResult(numbers.toString(), null);
                }
            }

            @Override
            public void onEvent(INetworkEvent event) {
                callback.onEntrustResult(numbers.toString(), event.getErrorInfo());
            }
        };
        sendNext(left, handler);
    }

    private void sendNext(long[] left, Handler handler) {
        long amount = Math.min(left[0], MAX_AMOUNT);
        left[0] -= amount;
        EntrustConfirmPacket packet = newEntrustPacket();
        packet.setExchangeType(exchangeType);
        packet.setStockAccount(stockAccount);
        packet.setStockCode(stockCode);
        packet.setEntrustAmount(String.valueOf(amount));
        packet.setEntrustPrice(assistPrice != null ? assistPrice : price);
        packet.setEntrustBs("2");
        packet.setEntrustProp(entrustProp);
        TradeRequests.sendRequest(packet, handler);
    }

    /** An order of the counter the orders go to. */
    protected EntrustConfirmPacket newEntrustPacket() {
        return new EntrustConfirmPacket();
    }

    /** Asks how much of the stock a sell of the kind may take (300); the reply goes to the handler. */
    public void queryEnableAmount(Handler handler, TradeNormalEntrustView view, String stockCode, String stockAccount,
            String exchangeType, String entrustName, String entrustProp) {
        if (stockAccount == null || stockCode == null || stockCode.length() == 0) {
            return;
        }
        EntrustStockPacket packet = new EntrustStockPacket();
        packet.setStockCode(stockCode);
        packet.setStockAccount(stockAccount);
        packet.setExchangeType(exchangeType);
        packet.setEntrustProp(entrustProp);
        packet.setEntrustBs("2");
        TradeRequests.sendRequest(packet, handler);
    }
}
