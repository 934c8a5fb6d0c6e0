package com.wellebex.armo.sdk.common.busi.trade;

import com.wellebex.winner.application.base.WinnerApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * A query of the trade or quote back ends: its rows as the reply gives them, and the fields a list shows
 * with their short titles (assets/trade_fields.properties, in its order).
 */
public class TradeQuery extends TradePacket {
    private static Properties titles;
    private static List<String> order;

    private static synchronized void loadTitles() {
        if (titles == null) {
            titles = new Properties();
            order = new ArrayList<String>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    WinnerApplication.getInstance().getAssets().open("trade_fields.properties"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null;) {
                    if (!line.startsWith("#") && line.contains("=")) {
                        titles.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
                        order.add(line.substring(0, line.indexOf('=')));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("assets/trade_fields.properties cannot be read", e);
            }
        }
    }

    /** The columns that have a title, in the order of the titles. */
    public int[] getListIndexs() {
        loadTitles();
        List<Integer> indexes = new ArrayList<Integer>();
        for (String field : order) {
            for (int c = 1; c <= getColumnCount(); c++) {
                if (getDataset().getColumnName(c).equals(field)) {
                    indexes.add(c);
                }
            }
        }
        int[] result = new int[indexes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = indexes.get(i);
        }
        return result;
    }

    /** The short title of the column. */
    public String getShortTitle(int column) {
        loadTitles();
        String name = getDataset().getColumnName(column);
        return titles.getProperty(name, name);
    }

    public TradeQuery(int subSystemNo, int functionId) {
        super(functionId);
        setSubSystemNo(subSystemNo);
    }

    public TradeQuery(byte[] body) {
        super(body);
    }
}
