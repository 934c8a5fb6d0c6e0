package com.wellebex.winner.application.hsactivity.quote.tick;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.model.EntrustOrder;

/**
 * The deals of a security, newest first: time, price (red above the previous close, green below)
 * and volume; it shows as many as its count, a page of them at a time.
 */
public class ChengjiaomingxiView extends LinearLayout {
    private byte mode;
    private float textSize = 14;
    private int count = 15;
    private int currentPage;
    private EntrustOrder stock;

    public ChengjiaomingxiView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** How the rows are laid out (3: time, price and volume). */
    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setTextSize(float sp) {
        textSize = sp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int page) {
        currentPage = page;
    }

    public void setStock(EntrustOrder stock) {
        this.stock = stock;
    }

    /** Shows the ticks of the security, the newest first (from the current page on). */
    public void setLimitTickData(QuoteLimitTickPacket packet, CodeInfo code, boolean clear) {
        if (clear) {
            removeAllViews();
        }
        float preClose = stock != null ? stock.getPrevClosePrice() : 0;
        java.text.DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(code);
        int shown = 0;
        for (int i = packet.getRowCount() - 1 - currentPage * count; i >= 0 && shown < count; i--) {
            packet.setIndex(i);
            if (!code.getCode().equals(packet.getInfoByParam("code"))) {
                continue;
            }
            LinearLayout row = new LinearLayout(getContext());
            String[] cells = mode == 3 ? new String[] {packet.getTime(), format.format(packet.getPrice()), String.valueOf(packet.getVolume())}
                    : new String[] {packet.getTime(), format.format(packet.getPrice())};
            for (int c = 0; c < cells.length; c++) {
                TextView cell = new TextView(getContext());
                cell.setText(cells[c]);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                cell.setTextColor(c != 1 || preClose == 0 ? Color.DKGRAY
                        : packet.getPrice() > preClose ? Color.RED : packet.getPrice() < preClose ? Color.rgb(0, 150, 0) : Color.DKGRAY);
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
            shown++;
        }
    }
}
