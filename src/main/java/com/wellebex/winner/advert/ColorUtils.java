package com.wellebex.winner.advert;

/** The colours of prices: red above the reference, green below, grey level. */
public class ColorUtils {
    public static final int RISE = 0xFFFF1717;
    public static final int FALL = 0xFF17E100;
    public static final int LEVEL = 0xFF999999;

    /** The colour resource's value. */
    public static int getColor(int colorResId) {
        return com.wellebex.winner.application.base.WinnerApplication.getInstance().getResources().getColor(colorResId);
    }

    public static int getPriceColor(float price, float reference) {
        if (price == 0 || reference == 0 || price == reference) {
            return LEVEL;
        }
        return price > reference ? RISE : FALL;
    }

    /** The colour of a signed change text. */
    public static int getUpDownColor(String upDown) {
        if (upDown == null || upDown.startsWith("--")) {
            return LEVEL;
        }
        return upDown.startsWith("-") ? FALL : upDown.matches("[+]?0*[.,]?0*%?") ? LEVEL : RISE;
    }
}
