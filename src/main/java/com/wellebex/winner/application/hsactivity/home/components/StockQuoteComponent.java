/*
 * Lists quotes for codes read as comma-separated "type-code" items, by default from the runtime
 * config. getCodeInfos parses the list afresh on every call. onEvent reacts only to successful
 * quote field replies that hold at least one of those codes: it then clears the rows and adds one
 * per code present, with name, price and a change coloured by its sign. The drawn stocks are
 * gathered into a list handed to the composite quote screen when a row is tapped. Subclasses
 * change the title and, through codeList, the source of the codes.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.quote.QuoteCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The user's stocks (runtime config my_stocks, "type-code,...") with last price and change. */
public class StockQuoteComponent extends HomeComponent implements QuoteCallback {
    /** Name, previous close, last price. */
    public static final byte[] quoteFields = {1, 2, 49};

    /**
     * The public form fixes the title; subclasses pass their own through the protected one.
     */
    public StockQuoteComponent(HomeConfigActivity activity, Handler handler) {
        this(activity, handler, "自选股");
    }

    protected StockQuoteComponent(HomeConfigActivity activity, Handler handler, String title) {
        super(activity, handler, title);
    }

    /** The codes as "type-code" items. */
    protected String codeList() {
        return activity.getWinnerApplication().getRuntimeConfig().getConfig("my_stocks");
    }

    @Override
    public List<CodeInfo> getCodeInfos() {
        // With no list configured, or no valid items, the result is empty.
        List<CodeInfo> codes = new ArrayList<CodeInfo>();
        String list = codeList();
        if (list != null) {
            for (String item : list.split(",")) {
                // "1-600000" gives type 1 and code 600000; the limit of 2 keeps any further hyphen
                // inside the code. Items without a hyphen are skipped, and a type that is not a
                // number throws NumberFormatException from parseInt.
                String[] typeAndCode = item.trim().split("-", 2);
                if (typeAndCode.length == 2) {
                    codes.add(new CodeInfo(typeAndCode[1], Integer.parseInt(typeAndCode[0])));
                }
            }
        }
        return codes;
    }

    @Override
    public void load() {
        // The placeholder appears only when there are no codes; rows with quotes come later from
        // onEvent, which clears this placeholder.
        if (getCodeInfos().isEmpty()) {
            addRow("暂无", null, null, Color.GRAY);
        }
    }

    @Override
    public void onEvent(INetworkEvent event) {
        // Other function ids and failed replies leave the rows as they are.
        if (event.getFunctionId() != QuoteFieldsPacket.FUNCTION_ID || event.getReturnCode() != 0) {
            return;
        }
        QuoteFieldsPacket packet = new QuoteFieldsPacket(event.getMessageBody());
        boolean mine = false;
        for (CodeInfo code : getCodeInfos()) {
            // A first pass only checks for a match, so a reply for other codes never clears the
            // current rows.
            if (packet.setAnsCodeInfo(code)) {
                mine = true;
                break;
            }
        }
        if (!mine) {
            return;
        }
        rows.removeAllViews();
        // Shared by every row's listener and filled as the loop runs, so by the time of any tap it
        // holds all the stocks drawn.
        final List<EntrustOrder> shown = new ArrayList<EntrustOrder>();
        for (CodeInfo code : getCodeInfos()) {
            if (packet.setAnsCodeInfo(code)) {
                float price = packet.getNewPrice();
                float preClose = packet.getPreClosePrice();
                // A previous close of 10.00 and a price of 10.50 give 5.0, shown as "+5.00%". A
                // previous close of 0 gives 0, which avoids dividing by zero.
                float change = preClose == 0 ? 0 : (price - preClose) * 100 / preClose;
                // Up is red, down is green, and unchanged is dark gray.
                int color = change > 0 ? Color.RED : change < 0 ? Color.rgb(0, 150, 0) : Color.DKGRAY;
                final EntrustOrder stock = new EntrustOrder(code, packet.getStockName());
                stock.setPrevClosePrice(preClose);
                stock.setNewPrice(price);
                shown.add(stock);
                // addRow returns the last text view (the change); its parent is the whole row, so
                // a tap anywhere on the row opens the stock. Locale.US keeps a dot as the decimal
                // mark.
                View row = (View) addRow(packet.getStockName(), String.format(Locale.US, "%.2f", price),
                        String.format(Locale.US, "%+.2f%%", change), color).getParent();
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStock(stock, shown);
                    }
                });
            }
        }
    }

    /** Opens the stock's composite quote; its arrows step through the stocks of this module. */
    void openStock(EntrustOrder stock, List<EntrustOrder> list) {
        // The list is stored before the launch, so it is in place when the quote screen opens.
        activity.getWinnerApplication().getStockListHolder().setStockList(list);
        ActivityLauncher.openCompositeQuote(activity, stock);
    }
}
