package com.wellebex.winner.util;

import com.wellebex.armo.quote.CodeInfo;

import java.text.NumberFormat;
import java.util.Locale;

/** Quote number formats and the reading of securities written "type-code" in configs. */
public class QuoteFormatUtils {
    /** Two decimals. */
    public static NumberFormat getNumberFormat() {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        format.setGroupingUsed(false);
        return format;
    }

    /** The security of "type-code", or null when the text is not one. */
    public static CodeInfo parseCodeInfo(String typeAndCode) {
        String[] parts = typeAndCode.trim().split("-", 2);
        if (parts.length != 2 || parts[1].isEmpty()) {
            return null;
        }
        try {
            return new CodeInfo(parts[1], Integer.parseInt(parts[0]));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
