package com.wellebex.winner.utils;

import com.wellebex.winner.advert.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Formats of the new-share data: numbers with fixed decimals, dates, and the market as an exchange type. */
public class FormatUtils {
    public static String formatDecimal(String number, int decimals) {
        return StringUtils.formatDecimal(decimals, number);
    }

    /** The date in the pattern to; a date that does not match the pattern from stays as it is. */
    public static String convertDateFormat(String date, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.US).format(new SimpleDateFormat(from, Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** The exchange type of a market: "1" Shanghai (XSHG), "2" Shenzhen (XSHE), else "". */
    public static String toLimitType(String secuMarket) {
        return "XSHG".equals(secuMarket) ? "1" : "XSHE".equals(secuMarket) ? "2" : "";
    }
}
