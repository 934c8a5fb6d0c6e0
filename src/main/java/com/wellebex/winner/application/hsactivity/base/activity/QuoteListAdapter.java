/*
 * Shows one sorted page held in a single QuoteMacsSortPacket, whose cursor getItem moves to a row.
 * getView builds each row as one cell per title, and cell picks the text and colour from the
 * title. Prices are stored raw and divided by the price unit of the security's type.
 * updateAutoPacket writes pushed prices back in raw form, so the next redraw shows them.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.winner.advert.ColorUtils;
import com.wellebex.winner.advert.StringUtils;

import java.util.Locale;

/**
 * The rows of a sorted page: each column the value its title names, computed from the row's
 * fields (prices raw, divided by the price unit of the security's type); a push updates the row
 * of its security.
 */
public class QuoteListAdapter extends BaseAdapter {
    private final Context context;
    private final String[] titles;
    /**
     * Holds every row of the page; a row returned by getItem stays valid only until the next
     * getItem.
     */
    private QuoteMacsSortPacket packet;
    /**
     * A cap on the rows shown, lowered to 0 to hide the page without dropping the packet.
     */
    private int dataCount;

    public QuoteListAdapter(Context context, String[] titles) {
        this.context = context;
        this.titles = titles;
    }

    public QuoteMacsSortPacket getSortPacket() {
        return packet;
    }

    public void setSortPacket(QuoteMacsSortPacket packet, int mode) {
        this.packet = packet;
        // Also undoes an earlier setDataCount(0): the cap becomes the new page's full size.
        dataCount = packet.getDataSize();
    }

    public void setDataCount(int count) {
        dataCount = count;
    }

    @Override
    public int getCount() {
        // No packet gives 0. Otherwise the smaller of the two counts: dataCount 0 with 20 rows
        // gives 0, and dataCount 20 with 7 rows gives 7.
        return packet == null ? 0 : Math.min(dataCount, packet.getDataSize());
    }

    /** The page positioned at the row. */
    @Override
    public Object getItem(int position) {
        // Returns the same object for every position, with only its cursor moved.
        packet.setIndex(position);
        return packet;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static float raw(QuoteMacsSortPacket row, int tag) {
        String value = row.getSortFieldDataToStr((byte) tag);
        try {
            // A missing value (NullPointerException) or a non-numeric one (NumberFormatException)
            // is caught and read as 0.
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String plain(QuoteMacsSortPacket row, int tag) {
        String value = row.getSortFieldDataToStr((byte) tag);
        try {
            // toPlainString avoids exponent notation, for example "1.5E+7" becomes "15000000". A
            // null value fails at trim and gives "0".
            return new java.math.BigDecimal(value.trim()).toPlainString();
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /** The text of a column of the current row, and its colour. */
    private String cell(String title, QuoteMacsSortPacket row, int[] color) {
        CodeInfo code = row.getCodeInfo();
        SimpleSecuType type = QuoteSimpleInitPacket.getInstance().getSecuType(code.getCodeType());
        // A code type unknown to the init packet falls back to 1000: raw 12340 becomes 12.34.
        float unit = type != null ? type.priceUnit : 1000;
        java.text.DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(code);
        float last = raw(row, 49) / unit;
        float preClose = raw(row, 2) / unit;
        // The default colour, from last against previous close; the non-price columns below
        // replace it with black.
        color[0] = ColorUtils.getPriceColor(last, preClose);
        switch (title) {
            case "名称":
                color[0] = Color.BLACK;
                return row.getSortFieldDataToStr((byte) 1);
            case "最新":
                return format.format(last);
            case "涨跌":
                return format.format(last - preClose);
            case "涨幅":
                // last 10.5 and preClose 10 give "5.00%". A previous close of 0 gives "--" instead
                // of dividing by zero. Locale.US keeps the dot as decimal separator.
                return preClose == 0 ? "--" : String.format(Locale.US, "%.2f%%", (last - preClose) * 100 / preClose);
            case "昨收":
                color[0] = Color.BLACK;
                return format.format(preClose);
            case "最高":
                return format.format(raw(row, 47) / unit);
            case "最低":
                return format.format(raw(row, 48) / unit);
            case "今开":
                return format.format(raw(row, 46) / unit);
            case "成交量":
                color[0] = Color.BLACK;
                return StringUtils.formatNumber(plain(row, 50), 0);
            case "成交额":
                color[0] = Color.BLACK;
                return StringUtils.formatNumber(plain(row, 51), 2);
            case "到期时间":
                color[0] = Color.BLACK;
                // Expects field 117 to hold an OptionInfo; any other object throws
                // ClassCastException here.
                return ((com.wellebex.armo.quote.OptionInfo) row.getSortFieldData((byte) 117)).getOptionExerciseDate();
            case "行权价":
                color[0] = Color.BLACK;
                return format.format(((com.wellebex.armo.quote.OptionInfo) row.getSortFieldData((byte) 117)).getExercisePrice() / unit);
            default:
                color[0] = Color.BLACK;
                return "--";
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        QuoteMacsSortPacket data = (QuoteMacsSortPacket) getItem(position);
        // One-element array that cell writes the colour into, read right after each call.
        int[] color = new int[1];
        for (String title : titles) {
            TextView cell = new TextView(context);
            cell.setText(cell(title, data, color));
            cell.setTextColor(color[0]);
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    /** Puts the pushed last price into the row of its security (raw, as the page holds it). */
    public void updateAutoPacket(QuoteRtdAutoPacket push, int sortOrder, byte columnKey, Integer sortFieldId) {
        // Updates every row whose code the push accepts, not only the first. A push price of 12.34
        // with unit 1000 is stored as "12340". The cursor is left on the last row.
        for (int i = 0; packet != null && i < packet.getDataSize(); i++) {
            packet.setIndex(i);
            CodeInfo code = packet.getCodeInfo();
            if (push.setAnsCodeInfo(code)) {
                SimpleSecuType type = QuoteSimpleInitPacket.getInstance().getSecuType(code.getCodeType());
                packet.setSortFieldData((byte) 49, String.valueOf(Math.round(push.getNewPrice() * (type != null ? type.priceUnit : 1000))));
            }
        }
    }
}
