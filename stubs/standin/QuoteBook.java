package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * STAND-IN, part of the stand-in server: the market of the day. Each security keeps its deals
 * (time, price, volume); its snapshot, intraday, ticks and fields are computed from them and its
 * seed (name, previous close, capital, earnings), its K-line from the seeded bars and today's
 * deals, its news and F10 from the seed.
 */
class QuoteBook {
    private final Map<String, String[]> stocks;
    /** Of each option: its underlying, C or P, exercise price, expiry (yyyyMMdd), contract unit and listing date. */
    final Map<String, String[]> options = new TreeMap<String, String[]>();
    private final Map<String, List<String[]>> deals = new TreeMap<String, List<String[]>>();
    private final Properties seed;

    QuoteBook(Map<String, String[]> stocks, Properties seed) {
        this.stocks = stocks;
        this.seed = seed;
        for (String key : seed.stringPropertyNames()) {
            if (key.startsWith("option.")) {
                String[] seedFields = seed.getProperty(key).split("\\|");
                stocks.put(key.substring(7), java.util.Arrays.copyOfRange(seedFields, 0, 4));
                options.put(key.substring(7), java.util.Arrays.copyOfRange(seedFields, 4, 10));
            }
        }
        for (Map.Entry<String, String[]> stock : stocks.entrySet()) {
            deal(stock.getKey(), stock.getValue()[3], 10000, "09:30:00");
        }
    }

    /** Records a deal; it becomes the stock's last price. */
    synchronized void deal(String code, String price, long volume, String time) {
        String[] stock = stocks.get(code);
        stock[3] = price;
        List<String[]> list = deals.get(code);
        if (list == null) {
            list = new ArrayList<String[]>();
            deals.put(code, list);
        }
        list.add(new String[] {time == null ? new SimpleDateFormat("HH:mm:ss").format(new Date()) : time, price, String.valueOf(volume)});
    }

    String[] stock(String code) {
        return stocks.get(code);
    }

    private static float toFloat(String value) {
        return Float.parseFloat(value);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String seedField(String[] stock, int index) {
        return stock.length > index ? stock[index] : "0";
    }

    /** The code's row as "type-code" matches; null when the code is unknown or of another type. */
    String[] find(String typeAndCode) {
        String code = typeAndCode.substring(typeAndCode.indexOf('-') + 1);
        String[] stock = stocks.get(code);
        return stock != null && typeAndCode.startsWith(stock[0] + "-") ? stock : null;
    }

    private synchronized List<String[]> dealsOf(String code) {
        return new ArrayList<String[]>(deals.get(code));
    }

    private long volume(String code) {
        long sum = 0;
        for (String[] deal : dealsOf(code)) {
            sum += Long.parseLong(deal[2]);
        }
        return sum;
    }

    private boolean isIndex(String[] stock) {
        int type = Integer.parseInt(stock[0]);
        return ((type & 0xF000) == 0x1000 || (type & 0xF000) == 0x3000) && (type & 0xF) == 0;
    }

    /** The price step of the security's type: a unit of its last decimal. */
    private double tick(String[] stock) {
        return Math.pow(10, -Integer.parseInt(seed.getProperty("market." + stock[0], "||2").split("\\|")[2]));
    }

    private String price(String[] stock, double value) {
        return String.format(Locale.US, "%." + seed.getProperty("market." + stock[0], "||2").split("\\|")[2] + "f", value);
    }

    /** One row of the requested field tags of the code. */
    void fieldsRow(TablePacket packet, String code, String[] tags) {
        String[] stock = stocks.get(code);
        float prev = toFloat(stock[2]);
        double[] day = day(code);
        String[] option = options.get(code);
        List<String> row = new ArrayList<String>();
        row.add("code");
        row.add(code);
        row.add("code_type");
        row.add(stock[0]);
        for (String tag : tags) {
            String value;
            switch (tag.trim()) {
                case "1": value = stock[1]; break;
                case "2": value = stock[2]; break;
                case "3": value = money(prev * 1.1); break;
                case "4": value = money(prev * 0.9); break;
                case "5": value = option != null ? option[4] : isIndex(stock) ? "1" : "100"; break;
                case "7": value = seedField(stock, 4); break;
                case "8": value = String.valueOf(volume(code) * 5); break;
                case "14": value = seedField(stock, 5); break;
                case "17": value = seedField(stock, 7); break;
                case "40": value = seedField(stock, 6); break;
                case "41": value = "3"; break;
                case "47": value = money(day[1]); break;
                case "48": value = money(day[2]); break;
                case "49": value = stock[3]; break;
                case "50": value = String.valueOf(volume(code)); break;
                case "93": value = String.valueOf(bookVolume(true)); break;
                case "98": value = String.valueOf(bookVolume(false)); break;
                case "117": value = optionTerms(code); break;
                // An option's terms: its previous and today's settlement (the day's average price), exercise price,
                // listing and expiry dates.
                case "46": value = option != null ? stock[2] : "0"; break;
                case "78": value = option != null ? price(stock, day[4] == 0 ? toFloat(stock[3]) : day[3] / day[4]) : "0"; break;
                case "118": value = option != null ? price(stock, toFloat(option[2])) : ""; break;
                case "120": value = option != null ? option[5] : ""; break;
                case "121": value = option != null ? option[3] : ""; break;
                default: continue;
            }
            row.add("f" + tag.trim());
            row.add(value);
        }
        addRow(packet, row.toArray(new String[0]));
    }

    /** An option's field 117: underlying, exercise price, kind and expiry; empty for other securities. */
    private String optionTerms(String code) {
        String[] option = options.get(code);
        return option == null ? "" : option[4] + "|" + raw(code, toFloat(option[2])) + "|" + option[1] + "|" + option[3];
    }

    static void addRow(TablePacket packet, String... namesAndValues) {
        packet.getDataset().appendRow();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            packet.getDataset().addColumn(namesAndValues[i]);
            packet.getDataset().updateString(namesAndValues[i], namesAndValues[i + 1]);
        }
    }

    /** The book: five bids a price step apart below the last price and five asks above, 100 shares more a level out. */
    private static long bookVolume(boolean bids) {
        long sum = 0;
        for (int level = 1; level <= 5; level++) {
            sum += 100L * level;
        }
        return sum;
    }

    /** The snapshot row of the code. */
    void realTimeRow(TablePacket packet, String code) {
        String[] stock = stocks.get(code);
        List<String[]> list = dealsOf(code);
        float high = 0;
        float low = Float.MAX_VALUE;
        double money = 0;
        long volume = 0;
        long outside = 0;
        long inside = 0;
        float before = toFloat(stock[2]);
        for (String[] deal : list) {
            float price = toFloat(deal[1]);
            long amount = Long.parseLong(deal[2]);
            high = Math.max(high, price);
            low = Math.min(low, price);
            money += price * amount;
            volume += amount;
            if (price >= before) {
                outside += amount;
            } else {
                inside += amount;
            }
            before = price;
        }
        float last = toFloat(stock[3]);
        List<String> row = new ArrayList<String>(java.util.Arrays.asList("code", code, "code_type", stock[0],
                "new_price", stock[3], "open_price", list.get(0)[1], "max_price", money(high), "min_price", money(low),
                "total_amount", String.valueOf(volume), "total_money", money(money), "hand", isIndex(stock) ? "1" : "100",
                "current", list.get(list.size() - 1)[2], "outside", String.valueOf(outside), "inside", String.valueOf(inside),
                "up_price", price(stock, toFloat(stock[2]) * 1.1f), "down_price", price(stock, toFloat(stock[2]) * 0.9f)));
        if (!isIndex(stock)) {
            for (int level = 1; level <= 5; level++) {
                row.addAll(java.util.Arrays.asList("buy_price" + level, price(stock, last - tick(stock) * level), "buy_count" + level, String.valueOf(100 * level),
                        "sell_price" + level, price(stock, last + tick(stock) * level), "sell_count" + level, String.valueOf(100 * level)));
            }
        } else {
            int rise = 0;
            int flat = 0;
            int fall = 0;
            int exchange = Integer.parseInt(stock[0]) & 0xFF00;
            for (String[] other : stocks.values()) {
                if ((Integer.parseInt(other[0]) & 0xFF00) == exchange && !isIndex(other)) {
                    int sign = Float.compare(toFloat(other[3]), toFloat(other[2]));
                    rise += sign > 0 ? 1 : 0;
                    flat += sign == 0 ? 1 : 0;
                    fall += sign < 0 ? 1 : 0;
                }
            }
            row.addAll(java.util.Arrays.asList("rise_count", String.valueOf(rise), "flat_count", String.valueOf(flat), "fall_count", String.valueOf(fall)));
        }
        addRow(packet, row.toArray(new String[0]));
    }

    /** The intraday row: the price and volume of each deal. */
    void trendRow(TablePacket packet, String code) {
        StringBuilder prices = new StringBuilder();
        StringBuilder volumes = new StringBuilder();
        for (String[] deal : dealsOf(code)) {
            prices.append(prices.length() > 0 ? ";" : "").append(deal[1]);
            volumes.append(volumes.length() > 0 ? ";" : "").append(deal[2]);
        }
        addRow(packet, "code", code, "code_type", stocks.get(code)[0], "prices", prices.toString(), "volumes", volumes.toString());
    }

    /** The last deals, oldest first. */
    void ticks(TablePacket packet, String code, int count) {
        List<String[]> list = dealsOf(code);
        for (String[] deal : list.subList(Math.max(0, list.size() - count), list.size())) {
            addRow(packet, "code", code, "code_type", stocks.get(code)[0], "time", deal[0], "price", deal[1], "volume", deal[2]);
        }
    }

    /** The seeded bars, then today's from the deals. */
    void kline(TablePacket packet, String code) {
        String bars = seed.getProperty("kline." + code);
        if (bars != null) {
            for (String bar : bars.split(";")) {
                String[] v = bar.split(",");
                addRow(packet, "date", v[0], "open", v[1], "high", v[2], "low", v[3], "close", v[4]);
            }
        }
        TablePacket today = new TablePacket(0, 0);
        realTimeRow(today, code);
        addRow(packet, "date", new SimpleDateFormat("yyyyMMdd").format(new Date()), "open", today.getInfoByParam("open_price"),
                "high", today.getInfoByParam("max_price"), "low", today.getInfoByParam("min_price"), "close", today.getInfoByParam("new_price"));
    }

    /** A page of the stock's news, newest first, from start, up to the end date when one is given. */
    void news(TablePacket packet, String code, int start, int count, String endDate) {
        List<String[]> items = new ArrayList<String[]>();
        for (int n = 1; seed.getProperty("news." + code + "." + n) != null; n++) {
            String[] item = seed.getProperty("news." + code + "." + n).split("\\|");
            if (endDate.isEmpty() || item[0].compareTo(endDate) <= 0) {
                items.add(new String[] {String.valueOf(n), item[0], item[1], item[2], item[3]});
            }
        }
        items.sort((a, b) -> b[1].compareTo(a[1]));
        for (String[] item : items.subList(Math.min(start, items.size()), Math.min(start + count, items.size()))) {
            addRow(packet, "info_id", item[0], "date", item[1], "title", item[2], "content", item[3], "source", item[4]);
        }
    }

    /** The F10 chapters: each a file of its own, read whole. */
    void f10Index(TablePacket packet, String code) {
        for (int n = 1; seed.getProperty("f10." + code + "." + n) != null; n++) {
            String[] chapter = seed.getProperty("f10." + code + "." + n).split("\\|", 2);
            addRow(packet, "title", chapter[0], "file_path", code + "/" + n, "offset", "0", "length", String.valueOf(chapter[1].length()));
        }
    }

    /** The text of a chapter file from the offset, as long as asked; null when there is no such file. */
    String f10Content(String path, long offset, long length) {
        String[] codeAndNumber = path.split("/");
        String chapter = codeAndNumber.length == 2 ? seed.getProperty("f10." + codeAndNumber[0] + "." + codeAndNumber[1]) : null;
        if (chapter == null) {
            return null;
        }
        String text = chapter.split("\\|", 2)[1];
        int from = (int) Math.min(offset, text.length());
        return text.substring(from, (int) Math.min(text.length(), from + length));
    }

    /** The raw value of a price: times the price unit of the security's type. */
    private long raw(String code, float price) {
        String unit = seed.getProperty("market." + stocks.get(code)[0], "|1000").split("\\|")[1];
        return Math.round(price * Long.parseLong(unit));
    }

    /** A row of a sorted page: the fields asked, prices raw. */
    void sortRow(TablePacket packet, String code, String[] tags) {
        TablePacket snapshot = new TablePacket(0, 0);
        realTimeRow(snapshot, code);
        String[] stock = stocks.get(code);
        List<String> row = new ArrayList<String>(java.util.Arrays.asList("code", code, "code_type", stock[0]));
        for (String tag : tags) {
            String value;
            switch (tag.trim()) {
                case "1": value = stock[1]; break;
                case "2": value = String.valueOf(raw(code, toFloat(stock[2]))); break;
                case "46": value = String.valueOf(raw(code, toFloat(snapshot.getInfoByParam("open_price")))); break;
                case "47": value = String.valueOf(raw(code, toFloat(snapshot.getInfoByParam("max_price")))); break;
                case "48": value = String.valueOf(raw(code, toFloat(snapshot.getInfoByParam("min_price")))); break;
                case "49": value = String.valueOf(raw(code, toFloat(stock[3]))); break;
                case "50": value = snapshot.getInfoByParam("total_amount"); break;
                case "51": value = snapshot.getInfoByParam("total_money"); break;
                case "52": value = String.valueOf(raw(code, toFloat(snapshot.getInfoByParam("buy_price1") == null ? stock[3] : snapshot.getInfoByParam("buy_price1")))); break;
                case "53": value = snapshot.getInfoByParam("buy_count1") == null ? "0" : snapshot.getInfoByParam("buy_count1"); break;
                case "62": value = String.valueOf(raw(code, toFloat(snapshot.getInfoByParam("sell_price1") == null ? stock[3] : snapshot.getInfoByParam("sell_price1")))); break;
                case "63": value = snapshot.getInfoByParam("sell_count1") == null ? "0" : snapshot.getInfoByParam("sell_count1"); break;
                case "77": value = String.valueOf(raw(code, toFloat(stock[3]) - toFloat(stock[2]))); break;
                case "117": value = optionTerms(code); break;
                default: continue;
            }
            row.add("f" + tag.trim());
            row.add(value);
        }
        addRow(packet, row.toArray(new String[0]));
    }

    /** The code's day from its deals: open, high, low, money and volume. */
    private double[] day(String code) {
        List<String[]> list = dealsOf(code);
        double[] day = {list.isEmpty() ? 0 : toFloat(list.get(0)[1]), 0, list.isEmpty() ? 0 : Double.MAX_VALUE, 0, 0};
        for (String[] deal : list) {
            day[1] = Math.max(day[1], toFloat(deal[1]));
            day[2] = Math.min(day[2], toFloat(deal[1]));
            day[3] += toFloat(deal[1]) * Long.parseLong(deal[2]);
            day[4] += Long.parseLong(deal[2]);
        }
        return day;
    }

    /**
     * The sort key of a security by a sort field id, from its day's deals: 10048 open, 10049 last, 10050 change,
     * 10051 volume, 10053 high, 10054 low, 10057 change rate, 10059 and 10180 previous close (settlement), 10060
     * volume ratio (to the five-day volume field 8 gives), 10067 amount, 10070 amplitude, 10122 turnover; by 10058 (the
     * name column) the codes sort.
     */
    private double sortValue(String code, int sequenceId) {
        String[] stock = stocks.get(code);
        double last = toFloat(stock[3]);
        double prev = toFloat(stock[2]);
        double[] day = day(code);
        double open = day[0];
        double high = day[1];
        double low = day[2];
        double money = day[3];
        double volume = day[4];
        double tradable = toFloat(seedField(stock, 5)) * 10000;
        switch (sequenceId) {
            case 10048: return open;
            case 10049: return last;
            case 10050: return last - prev;
            case 10051: return volume;
            case 10053: return high;
            case 10054: return low;
            case 10057: return prev == 0 ? 0 : (last - prev) / prev;
            case 10059: case 10180: return prev;
            case 10060: return volume == 0 ? 0 : 1; // the day's volume to the five-day average (field 8: five times it)
            case 10067: return money;
            case 10070: return prev == 0 ? 0 : (high - low) / prev;
            case 10122: return tradable == 0 ? 0 : volume / tradable;
            default: return 0;
        }
    }

    /**
     * 5009: the securities of a market (of the option market: its options when field 117 is
     * asked, else their underlyings), or those given, sorted and paged.
     */
    void sortPage(TablePacket packet, int market, String codes, int sequenceId, boolean descending, int begin, int count, String[] tags) {
        List<String> rows = new ArrayList<String>();
        boolean wantsOptions = java.util.Arrays.asList(tags).contains("117");
        if (market == -1) {
            for (String item : codes.split(",")) {
                if (!item.isEmpty() && find(item) != null) {
                    rows.add(item.substring(item.indexOf('-') + 1));
                }
            }
        } else if ((market & 0xF000) == 0x7000) {
            for (Map.Entry<String, String[]> option : options.entrySet()) {
                String listed = wantsOptions ? option.getKey() : option.getValue()[0];
                if (Integer.parseInt(stocks.get(option.getKey())[0]) == market && !rows.contains(listed)) {
                    rows.add(listed);
                }
            }
        } else {
            for (Map.Entry<String, String[]> stock : stocks.entrySet()) {
                int type = Integer.parseInt(stock.getValue()[0]);
                if (type == market || (type & 0xFF00) == market) {
                    rows.add(stock.getKey());
                }
            }
        }
        final int field = sequenceId;
        Map<String, Double> keys = new java.util.HashMap<String, Double>();
        for (String code : rows) {
            keys.put(code, sortValue(code, field));
        }
        rows.sort(field == 10058 ? String::compareTo : (a, b) -> Double.compare(keys.get(a), keys.get(b)));
        if (descending) {
            java.util.Collections.reverse(rows);
        }
        for (String code : rows.subList(Math.min(begin, rows.size()), Math.min(begin + count, rows.size()))) {
            sortRow(packet, code, tags);
        }
    }

    /** 5016: the options of the underlying that expire on the date. */
    void optionsOf(TablePacket packet, String underlying, String expiry, String[] tags) {
        for (Map.Entry<String, String[]> option : options.entrySet()) {
            if (option.getValue()[0].equals(underlying) && option.getValue()[3].equals(expiry)) {
                sortRow(packet, option.getKey(), tags);
            }
        }
    }

    /** 5017: the expiry dates of the underlying's options, with the days left. */
    void expiries(TablePacket packet, String underlying) throws java.text.ParseException {
        java.util.TreeSet<String> dates = new java.util.TreeSet<String>();
        for (String[] option : options.values()) {
            if (option[0].equals(underlying)) {
                dates.add(option[3]);
            }
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        Date today = day.parse(day.format(new Date()));
        for (String date : dates) {
            long left = (day.parse(date).getTime() - today.getTime()) / 86400000L;
            addRow(packet, "exe_date", Integer.parseInt(date.substring(4, 6)) + "月", "exp_date", date, "num_date", String.valueOf(left));
        }
    }

    /**
     * 1045: the intraday of the day some days from the date (from the last day when none); a day
     * out of the history gives no day (date 0).
     */
    void history(TablePacket packet, String code, long date, int offset) {
        String history = seed.getProperty("history." + code);
        String[] days = history == null ? new String[0] : history.split(";");
        int index = days.length - 1;
        for (int i = 0; i < days.length; i++) {
            if (days[i].startsWith(date + ":")) {
                index = i;
            }
        }
        if (date <= 0 && offset > 0) {
            offset = 0;
        }
        int target = index + offset;
        if (target < 0 || target >= days.length) {
            addRow(packet, "code", code, "code_type", stocks.get(code)[0], "date", "0", "ans_info", "");
            return;
        }
        String[] day = days[target].split(":");
        String preClose = target == 0 ? seed.getProperty("history." + code + ".preclose")
                : days[target - 1].substring(days[target - 1].lastIndexOf(',') + 1);
        addRow(packet, "code", code, "code_type", stocks.get(code)[0], "date", day[0], "pre_close", preClose,
                "prices", day[1].replace(',', ';'), "ans_info", day[0]);
    }

    /** 1510: the terms of an option contract, a row each (name and value); none for another security. */
    void contract(TablePacket packet, String code) {
        String[] option = options.get(code);
        if (option != null) {
            String[][] terms = {{"标的证券", option[0]}, {"类型", "C".equals(option[1]) ? "认购" : "认沽"}, {"行权价", option[2]},
                {"到期日", option[3]}, {"合约单位", option[4]}};
            for (String[] term : terms) {
                addRow(packet, "field_name", term[0], "field_value", term[1]);
            }
        }
    }
}
