package com.wellebex.armo.sdk.common.busi.quote;

import java.util.Locale;

/**
 * The real-time snapshot of securities: prices, volume (shares), turnover, the last deal, the
 * outer and inner volumes and five prices each side.
 */
public class QuoteRealTimePacket extends QuotePacket {
    public static final int FUNCTION_ID = 1036;

    public QuoteRealTimePacket(byte[] body) {
        super(body);
    }

    public float getNewPrice() {
        return getFloat("new_price");
    }

    public String getNewPriceStr() {
        return getInfoByParam("new_price");
    }

    /** The highest and lowest prices the day allows (the limits of the previous close). */
    public float getUpperLimit() {
        return getFloat("up_price");
    }

    public float getLowerLimit() {
        return getFloat("down_price");
    }

    public float getOpenPrice() {
        return getFloat("open_price");
    }

    public float getMaxDealPrice() {
        return getFloat("max_price");
    }

    public float getMinDealPrice() {
        return getFloat("min_price");
    }

    /** The volume of the day, in shares. */
    public long getTotalDealAmount() {
        return getLong("total_amount");
    }

    public float getTotalAmountOfMoney() {
        return getFloat("total_money");
    }

    /** Shares a lot. */
    public int getHand() {
        return (int) getLong("hand");
    }

    public int getPerHandAmount() {
        return getHand();
    }

    /** The volume of the last deal. */
    public long getCurrent() {
        return getLong("current");
    }

    public long getOutside() {
        return getLong("outside");
    }

    public long getInside() {
        return getLong("inside");
    }

    /** For an index: its stocks that rose, stayed level and fell. */
    public long getRiseCount() {
        return getLong("rise_count");
    }

    public long getFlatCount() {
        return getLong("flat_count");
    }

    public long getFallCount() {
        return getLong("fall_count");
    }

    public float getBuyPrice(int level) {
        return getFloat("buy_price" + level);
    }

    public long getBuyCount(int level) {
        return getLong("buy_count" + level);
    }

    public float getSellPrice(int level) {
        return getFloat("sell_price" + level);
    }

    public long getSellCount(int level) {
        return getLong("sell_count" + level);
    }

    private long bidVolume() {
        long sum = 0;
        for (int i = 1; i <= 5; i++) {
            sum += getBuyCount(i);
        }
        return sum;
    }

    private long askVolume() {
        long sum = 0;
        for (int i = 1; i <= 5; i++) {
            sum += getSellCount(i);
        }
        return sum;
    }

    /** The order ratio: (bids - asks) / (bids + asks), as a percentage. */
    public String getWeiBi() {
        long total = bidVolume() + askVolume();
        return total == 0 ? "--" : String.format(Locale.US, "%.2f%%", (bidVolume() - askVolume()) * 100f / total);
    }

    /** The order difference: bids less asks. */
    public long getWeiCha() {
        return bidVolume() - askVolume();
    }

    /** The turnover rate of the tradable capital, as a percentage. */
    public String getChangedHand(float capitalization) {
        return capitalization <= 0 ? "--" : String.format(Locale.US, "%.2f%%", getTotalDealAmount() * 100f / capitalization);
    }

    /** The volume ratio to the average volume given. */
    public String getLiangBi(float averageVolume) {
        return averageVolume <= 0 ? "--" : String.format(Locale.US, "%.2f", getTotalDealAmount() / averageVolume);
    }

    /** The amplitude of the day against the previous close, as a percentage. */
    public String getZhenFu(float preClose) {
        return preClose <= 0 ? "--" : String.format(Locale.US, "%.2f%%", (getMaxDealPrice() - getMinDealPrice()) * 100 / preClose);
    }
}
