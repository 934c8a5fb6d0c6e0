package com.wellebex.winner.application.hsactivity.trade.base.model;

import com.wellebex.armo.quote.CodeInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The contracts of a T-quote by expiry date: a row a strike, its call (C) and its put (P). */
public class TradeReportData {
    private final Map<String, Map<String, EntrustLegItem>> dates = new TreeMap<String, Map<String, EntrustLegItem>>();

    private static final Comparator<String> STRIKE_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            int c = new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim()));
            return c != 0 ? c : a.compareTo(b);
        }
    };

    /** Puts the contract on its side of the row of its strike, under its expiry date. */
    public void addItem(String exeEndDate, String exercisePrice, String optionType, String optionName, CodeInfo code) {
        if (!dates.containsKey(exeEndDate)) {
            dates.put(exeEndDate, new TreeMap<String, EntrustLegItem>(STRIKE_ORDER));
        }
        Map<String, EntrustLegItem> strikes = dates.get(exeEndDate);
        EntrustLegItem item = strikes.get(exercisePrice);
        if (item == null) {
            item = new EntrustLegItem();
            item.setStrikePrice(exercisePrice);
            strikes.put(exercisePrice, item);
        }
        if ("P".equals(optionType)) {
            item.setPutName(optionName);
            item.setPutCodeInfo(code);
        } else {
            item.setCallName(optionName);
            item.setCallCodeInfo(code);
        }
    }

    /** The expiry dates, earliest first. */
    public List<String> getDates() {
        return new ArrayList<String>(dates.keySet());
    }

    /** The rows of the expiry date, by strike. */
    public List<EntrustLegItem> getItems(String date) {
        return dates.containsKey(date) ? new ArrayList<EntrustLegItem>(dates.get(date).values()) : new ArrayList<EntrustLegItem>();
    }
}
