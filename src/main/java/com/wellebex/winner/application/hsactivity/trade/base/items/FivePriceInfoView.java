/*
 * Builds ten tappable rows of label, price and volume, fills them from real-time quote packets,
 * and reports taps to the listener given to setOnPriceClickListener. Rows 0 to 4 hold the asks
 * from level five down to level one, and rows 5 to 9 hold the bids from level one to five, so the
 * best ask sits just above the best bid.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.model.EntrustOrder;

/**
 * The five best asks (卖五 to 卖一) above the five best bids (买一 to 买五), each with its price and
 * volume; a tap on a row hands its price to the listener.
 */
public class FivePriceInfoView extends LinearLayout {
    private static final String[] LABELS = {"卖五", "卖四", "卖三", "卖二", "卖一", "买一", "买二", "买三", "买四", "买五"};
    /**
     * Indexed like LABELS, so a row's price and volume views share its index.
     */
    private final TextView[] prices = new TextView[10];
    private final TextView[] volumes = new TextView[10];
    private PriceChangeListener listener;

    public FivePriceInfoView(Context context) {
        this(context, null);
    }

    public FivePriceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < LABELS.length; i++) {
            // Copied to a final local so the click listener keeps this row's index rather than the
            // loop variable.
            final int position = i;
            LinearLayout row = new LinearLayout(context);
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setTextColor(Color.DKGRAY);
            prices[i] = new TextView(context);
            prices[i].setText("--");
            volumes[i] = new TextView(context);
            volumes[i].setText("--");
            volumes[i].setTextColor(Color.DKGRAY);
            row.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.addView(prices[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.addView(volumes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the price text as it is shown, which is "--" before any update or
                        // when the level has no price; rows 0 to 4 report side 1 and rows 5 to 9
                        // report side 2.
                        listener.onPriceSelected(prices[position].getText().toString(), position < 5 ? 1 : 2);
                    }
                }
            });
            addView(row);
        }
    }

    public void setOnPriceClickListener(PriceChangeListener listener) {
        this.listener = listener;
    }

    public void onRealTimeUpdate(EntrustOrder stock, QuoteRealTimePacket packet) {
        // When setAnsCodeInfo returns false for the stock's code info, the rows keep their old
        // values.
        if (!packet.setAnsCodeInfo(stock.getCodeInfo())) {
            return;
        }
        java.text.DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo());
        for (int i = 0; i < 10; i++) {
            // Maps the row to its quote level: row 0 gives 5 - 0 = 5, row 4 gives 1, row 5 gives 5
            // - 4 = 1, and row 9 gives 5.
            int level = i < 5 ? 5 - i : i - 4;
            float price = i < 5 ? packet.getSellPrice(level) : packet.getBuyPrice(level);
            long volume = i < 5 ? packet.getSellCount(level) : packet.getBuyCount(level);
            prices[i].setText(price > 0 ? format.format(price) : "--");
            // Red above the previous close, green for a positive price below it, and dark gray in
            // every other case.
            prices[i].setTextColor(price > stock.getPrevClosePrice() ? Color.RED
                    : price > 0 && price < stock.getPrevClosePrice() ? Color.rgb(0, 150, 0) : Color.DKGRAY);
            volumes[i].setText(price > 0 ? String.valueOf(volume) : "--");
        }
    }
}
