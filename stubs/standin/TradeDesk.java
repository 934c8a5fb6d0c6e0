package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in's trade counter: the trade accounts of the seed (trade.account.<fund account>), their
 * logins, which issue the session tokens the server checks, the SMS codes of the login and logout.
 */
class TradeDesk {
    /** An account: fund account, password, branch, account type (1-4), client id, communication password, token, phone, id kind, id number[, risk evaluation: 1 valid, 0 expired, 2 never made]. */
    private final Map<String, String[]> accounts = new TreeMap<String, String[]>();
    /** The fund account of each session token. */
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    private final Set<String> tokens;
    private final Map<String, String> codes;
    private final Map<String, String[]> stocks;
    /** The available money of each fund account. */
    private final Map<String, Double> funds = new ConcurrentHashMap<String, Double>();
    /** The stock accounts of each fund account: exchange type to account. */
    private final Map<String, Map<String, String>> holders = new ConcurrentHashMap<String, Map<String, String>>();
    /** The holdings of each fund account: code to {amount, enable amount, cost}. */
    private final Map<String, Map<String, double[]>> holdings = new ConcurrentHashMap<String, Map<String, double[]>>();
    /** The orders: entrust no, fund account, code, bs, price, amount, status (2 open, 8 filled, 6 cancelled), filled amount, fill price. */
    private final List<String[]> orders = new CopyOnWriteArrayList<String[]>();
    /**
     * The banks of each fund account: bank no, name, money type, bank account, bank password, password requirement, balance,
     * and for a mixed account the fund account that the bank holds (the account itself when none is given).
     */
    private final Map<String, List<String[]>> banks = new ConcurrentHashMap<String, List<String[]>>();
    /** The new issues: code to list, name, market, issue price, PE, allot max, worth, volume, dates, lot rate, naps, industry, brief. */
    private final Map<String, String[]> ipos = new TreeMap<String, String[]>();
    /** The new-issue subscription quota of each fund account by exchange type. */
    private final Map<String, Map<String, String>> quotas = new ConcurrentHashMap<String, Map<String, String>>();
    /** The clients' names by fund account. */
    private final Map<String, String> names = new ConcurrentHashMap<String, String>();
    /** The branches that take new clients: id to name and city. */
    private final Map<String, String[]> branches = new TreeMap<String, String[]>();
    /** The golden idea's card applications: product, name, branch and mobile (or client id). */
    private final List<String> applications = new CopyOnWriteArrayList<String>();
    /** The experience cards activated: number to the holder's name and mobile. */
    private final Map<String, String> activations = new ConcurrentHashMap<String, String>();
    /** The golden idea's experience cards: number to password. */
    private final Map<String, String> cards = new ConcurrentHashMap<String, String>();
    /** The new-issue wins (allotments) of each fund account: date, code, name, amount, issue price. */
    private final Map<String, List<String[]>> wins = new ConcurrentHashMap<String, List<String[]>>();
    /** The golden idea's products by id: commission (per mille) and the assets they need. */
    private final Map<String, String[]> products = new TreeMap<String, String[]>();
    /** Stock Connect: the lot of each code, the reference rates (buy, sell) and settlement rate, the price steps. */
    private final Map<String, Long> lots = new TreeMap<String, Long>();
    private String[] hkRates = {"1", "1", "1"};
    private final List<String[]> spreads = new ArrayList<String[]>();
    private final List<String> declarations = new CopyOnWriteArrayList<String>();
    /** Each account's reserved message, the op station of its last login, and its dynamic token's serial. */
    private final Map<String, String> reserved = new ConcurrentHashMap<String, String>();
    private final Map<String, String> lastStations = new ConcurrentHashMap<String, String>();
    private final Map<String, String> tokenSerials = new ConcurrentHashMap<String, String>();
    /** Funds by code (name|company|net value|type|risk level|charge type|least for a person|for an institution). */
    private final Map<String, String[]> fundProducts = new TreeMap<String, String[]>();
    /** The accounts' fund shares, fund accounts, applications, deals and signed e-contracts, by "kind.account". */
    private final Map<String, List<String[]>> fundRows = new ConcurrentHashMap<String, List<String[]>>();
    private final Map<String, String> reserveCash = new ConcurrentHashMap<String, String>();
    private final Map<String, String> reserveTimes = new ConcurrentHashMap<String, String>();
    private final Map<String, String> rights = new ConcurrentHashMap<String, String>();
    /** Margin: the stocks that may be financed or sold short (ratio for each), the rates, each account's limits. */
    private final Map<String, String[]> marginTargets = new TreeMap<String, String[]>();
    private String[] marginRates = {"0", "0"};
    private final Map<String, String[]> marginLimits = new ConcurrentHashMap<String, String[]>();
    /** Margin: each credit account's ordinary account, the shares frozen to move in (serial to account, code, amount). */
    private final Map<String, String> ordinaryAccounts = new ConcurrentHashMap<String, String>();
    private final Map<String, String[]> frozen = new ConcurrentHashMap<String, String[]>();
    private int transfers;
    private int cashTakes;
    /** Stock pledge: terms by funder ("funder.days" to name and yearly rate), stocks that may be pledged (ratio), the questionnaire, agreements signed. */
    private final Map<String, String[]> pledgeTerms = new TreeMap<String, String[]>();
    private final Map<String, String> pledgeTargets = new TreeMap<String, String>();
    /** Stock pledge: shares of another stock a top-up added to a contract, by "account|contract" then code. */
    private final Map<String, Map<String, Long>> pledgeExtras = new ConcurrentHashMap<String, Map<String, Long>>();
    private final Map<String, String[]> questions = new TreeMap<String, String[]>();
    private final java.util.Set<String> agreements = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** Net voting: meetings by sequence, their motions ("no|text|vote type|votes allowed;..."), the votes taken by "account|meeting". */
    private final Map<String, String[]> meetings = new TreeMap<String, String[]>();
    private final Map<String, String> motions = new TreeMap<String, String>();
    private final Map<String, String> votes = new ConcurrentHashMap<String, String>();
    /** OTC products by code (name|TA|kind S, B or T|status|end date|yield|risk|least|price|e-contract|businesses), companies by TA, intention quotes. */
    private final Map<String, String[]> otcProducts = new TreeMap<String, String[]>();
    private final Map<String, String> otcCompanies = new TreeMap<String, String>();
    private final List<String[]> otcQuotes = new ArrayList<String[]>();
    /** The golden-idea members by fund account: product, commission, begin and end dates, order id. */
    private final Map<String, String[]> members = new ConcurrentHashMap<String, String[]>();
    /** The days of an activated card's trial, from the date it was activated. */
    private final Map<String, String> activationDates = new ConcurrentHashMap<String, String>();
    private String standardRate = "3";

    TradeDesk(Properties seed, Set<String> tokens, Map<String, String> codes, Map<String, String[]> stocks) {
        this.tokens = tokens;
        this.codes = codes;
        this.stocks = stocks;
        for (String key : seed.stringPropertyNames()) {
            if (key.startsWith("option.")) {
                optionTerms.put(key.substring(7), java.util.Arrays.copyOfRange(seed.getProperty(key).split("\\|"), 4, 9));
            }
        }
        for (String key : seed.stringPropertyNames()) {
            String fundAccount = key.substring(key.lastIndexOf('.') + 1);
            if (key.startsWith("trade.account.")) {
                accounts.put(fundAccount, (fundAccount + "|" + seed.getProperty(key)).split("\\|", -1));
            } else if (key.startsWith("trade.funds.")) {
                funds.put(fundAccount, Double.valueOf(seed.getProperty(key)));
            } else if (key.startsWith("trade.holder.")) {
                Map<String, String> map = new TreeMap<String, String>();
                for (String entry : seed.getProperty(key).split(",")) {
                    map.put(entry.split(":")[0], entry.split(":")[1]);
                }
                holders.put(fundAccount, map);
            } else if (key.startsWith("trade.bank.")) {
                List<String[]> list = new ArrayList<String[]>();
                for (String entry : seed.getProperty(key).split(";")) {
                    list.add(entry.split("\\|", -1));
                }
                banks.put(fundAccount, list);
            } else if (key.startsWith("ipo.")) {
                ipos.put(fundAccount, seed.getProperty(key).split("\\|", -1));
            } else if (key.startsWith("trade.name.")) {
                names.put(fundAccount, seed.getProperty(key));
            } else if (key.startsWith("branch.")) {
                branches.put(fundAccount, seed.getProperty(key).split("\\|"));
            } else if (key.startsWith("trade.quota.")) {
                Map<String, String> map = new TreeMap<String, String>();
                for (String entry : seed.getProperty(key).split(",")) {
                    map.put(entry.split(":")[0], entry.split(":")[1]);
                }
                quotas.put(fundAccount, map);
            } else if (key.startsWith("golden.product.")) {
                products.put(fundAccount, seed.getProperty(key).split("\\|"));
            } else if (key.startsWith("fund.")) {
                fundProducts.put(fundAccount, seed.getProperty(key).split("\\|"));
            } else if (key.startsWith("margin.target.")) {
                marginTargets.put(fundAccount, seed.getProperty(key).split("\\|"));
            } else if (key.startsWith("margin.limit.")) {
                marginLimits.put(fundAccount, seed.getProperty(key).split("\\|"));
            } else if (key.startsWith("rzdx.term.")) {
                pledgeTerms.put(key.substring("rzdx.term.".length()), seed.getProperty(key).split("\\|"));
            } else if (key.startsWith("rzdx.target.")) {
                pledgeTargets.put(fundAccount, seed.getProperty(key));
            } else if (key.startsWith("otc.product.")) {
                otcProducts.put(fundAccount, seed.getProperty(key).split("\\|", -1));
            } else if (key.startsWith("otc.company.")) {
                otcCompanies.put(fundAccount, seed.getProperty(key));
            } else if (key.startsWith("otc.quote.")) {
                otcQuotes.add(seed.getProperty(key).split("\\|"));
            } else if (key.startsWith("vote.meeting.")) {
                meetings.put(fundAccount, seed.getProperty(key).split("\\|"));
            } else if (key.startsWith("vote.motion.")) {
                motions.put(fundAccount, seed.getProperty(key));
            } else if (key.startsWith("rzdx.question.")) {
                questions.put(fundAccount, seed.getProperty(key).split("\\|"));
            } else if (key.startsWith("margin.ordinary.")) {
                ordinaryAccounts.put(fundAccount, seed.getProperty(key));
            } else if (key.equals("margin.rate")) {
                marginRates = seed.getProperty(key).split("\\|");
            } else if (key.matches("trade\\.(fundshare|fundacct|fundapply|funddeal|econtract|margincontract|rzdxcontract|otcacct|otcshare|lofshare|cashbooking|cashprofit|opthold|optlock)\\..*")) {
                List<String[]> list = new CopyOnWriteArrayList<String[]>();
                for (String entry : seed.getProperty(key).split(";")) {
                    list.add(entry.split(":"));
                }
                fundRows.put(key.substring("trade.".length()), list);
            } else if (key.startsWith("trade.token.")) {
                tokenSerials.put(fundAccount, seed.getProperty(key));
            } else if (key.startsWith("trade.reserve.")) {
                reserved.put(fundAccount, seed.getProperty(key));
            } else if (key.startsWith("hk.lot.")) {
                lots.put(fundAccount, Long.valueOf(seed.getProperty(key)));
            } else if (key.equals("hk.rate")) {
                hkRates = seed.getProperty(key).split("\\|");
            } else if (key.equals("hk.spread")) {
                for (String entry : seed.getProperty(key).split(";")) {
                    spreads.add(entry.split(":"));
                }
            } else if (key.equals("golden.rate")) {
                standardRate = seed.getProperty(key);
            } else if (key.startsWith("trade.card.")) {
                cards.put(fundAccount, seed.getProperty(key));
            } else if (key.startsWith("trade.win.")) {
                List<String[]> list = new ArrayList<String[]>();
                for (String entry : seed.getProperty(key).split(",")) {
                    list.add(entry.split(":"));
                }
                wins.put(fundAccount, list);
            } else if (key.startsWith("trade.hold.")) {
                Map<String, double[]> map = new TreeMap<String, double[]>();
                for (String entry : seed.getProperty(key).split(",")) {
                    String[] codeAmountCost = entry.split(":");
                    double amount = Double.parseDouble(codeAmountCost[1]);
                    map.put(codeAmountCost[0], new double[] {amount, amount, Double.parseDouble(codeAmountCost[2])});
                }
                holdings.put(fundAccount, map);
            }
        }
    }

    boolean handles(int functionId) {
        return functionId == 200 || functionId == 28017 || functionId == 28363 || functionId == 28009
                || functionId == 65040 || functionId == 710030 || functionId == 201 || functionId == 217
                || functionId == 407 || functionId == 301 || functionId == 302 || functionId == 403 || functionId == 401
                || functionId == 402 || functionId == 405 || functionId == 304 || functionId == 414 || functionId == 452
                || functionId == 500 || functionId == 300 || functionId == 710106 || functionId == 9601 || functionId == 9602
                || functionId == 355 || functionId == 356 || functionId == 107 || functionId == 28525 || functionId == 1731
                || functionId >= 7760 && functionId <= 7769 || functionId == 28370 || functionId == 28371
                || FUND_FUNCTIONS.contains(functionId) || MARGIN_FUNCTIONS.contains(functionId) || COLLATERAL_FUNCTIONS.contains(functionId)
                || PLEDGE_FUNCTIONS.contains(functionId) || VOTE_FUNCTIONS.contains(functionId)
                || OTC_FUNCTIONS.contains(functionId) || LOF_FUNCTIONS.contains(functionId) || CASH_FUNCTIONS.contains(functionId) || OPTION_FUNCTIONS.contains(functionId);
    }

    /** The exchange of a code type: 1 Shanghai, 2 Shenzhen, G Hong Kong (Stock Connect). */
    private static String exchange(String codeType) {
        int type = Integer.parseInt(codeType);
        return (type & 0xf000) == 0x2000 ? "G" : (type & 0xff00) == 0x1100 || (type & 0xff00) == 0x7100 ? "1" : "2";
    }

    private static String money(double value) {
        return String.format(java.util.Locale.US, "%.2f", value);
    }

    /** The requests of a logged-in session: accounts, stocks, orders and holdings. */
    private StandInServer.Reply session(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        switch (request.functionId) {
            case 217:
                for (Map.Entry<String, String[]> stock : stocks.entrySet()) {
                    int kind = Integer.parseInt(stock.getValue()[0]) & 0xff;
                    if ((kind != 0 || optionTerms.containsKey(stock.getKey())) && stock.getKey().startsWith(request.get("stock_code"))) {
                        reply.row("stock_code", stock.getKey(), "stock_type", stock.getValue()[0], "stock_name",
                                stock.getValue()[1], "exchange_type", exchange(stock.getValue()[0]));
                    }
                }
                for (Map.Entry<String, String[]> ipo : ipos.entrySet()) {
                    if ("purchase_today".equals(ipo.getValue()[0]) && ipo.getKey().startsWith(request.get("stock_code"))) {
                        boolean sh = "XSHG".equals(ipo.getValue()[2]);
                        reply.row("stock_code", ipo.getKey(), "stock_type", sh ? "4353" : "4609", "stock_name", ipo.getValue()[1],
                                "exchange_type", sh ? "1" : "2");
                    }
                }
                return reply;
            case 407:
                for (Map.Entry<String, String> holder : holders.get(fundAccount).entrySet()) {
                    reply.row("exchange_type", holder.getKey(), "stock_account", holder.getValue(), "fund_account", fundAccount,
                            "seat_no", "", "holder_kind", "0");
                }
                return reply;
            case 403:
                for (Map.Entry<String, double[]> hold : holdings.get(side(request, fundAccount)).entrySet()) {
                    String[] stock = stocks.get(hold.getKey());
                    if (hold.getValue()[0] > 0 && !"G".equals(exchange(stock[0]))
                            && (request.get("stock_code").isEmpty() || request.get("stock_code").equals(hold.getKey()))) {
                        reply.row("stock_code", hold.getKey(), "stock_name", stock[1], "current_amount", money(hold.getValue()[0]),
                                "enable_amount", money(hold.getValue()[1]), "cost_price", money(hold.getValue()[2]),
                                "last_price", stock[3], "market_value", money(hold.getValue()[0] * Double.parseDouble(stock[3])),
                                "exchange_type", exchange(stock[0]), "stock_account", holders.get(side(request, fundAccount)).get(exchange(stock[0])));
                    }
                }
                return reply;
            case 401:
            case 402:
                for (String[] order : orders) {
                    boolean deal = request.functionId == 402;
                    if (order[1].equals(fundAccount) && (!deal || "8".equals(order[6]))
                            && !("1".equals(request.get("query_type")) && !"2".equals(order[6]))) {
                        reply.row("stock_name", ipos.containsKey(order[2]) ? ipos.get(order[2])[1] : stocks.get(order[2])[1], "stock_code", order[2], "entrust_bs_name",
                                "1".equals(order[3]) ? "买入" : "卖出", "entrust_no", order[0],
                                deal ? "business_price" : "entrust_price", deal ? order[8] : order[4],
                                deal ? "business_amount" : "entrust_amount", deal ? order[7] : order[5],
                                "entrust_status_name", "2".equals(order[6]) ? "已报" : "8".equals(order[6]) ? "已成" : "已撤");
                    }
                }
                return reply;
            case 405: {
                double value = 0;
                for (Map.Entry<String, double[]> hold : holdings.get(fundAccount).entrySet()) {
                    value += hold.getValue()[0] * Double.parseDouble(stocks.get(hold.getKey())[3]);
                }
                return reply.row("money_type", "0", "money_type_name", "人民币", "current_balance", money(funds.get(fundAccount)),
                        "enable_balance", money(funds.get(fundAccount)), "fetch_balance", money(funds.get(fundAccount)),
                        "market_value", money(value), "asset_balance", money(funds.get(fundAccount) + value));
            }
            case 414:
                for (String[] win : wins.getOrDefault(fundAccount, new ArrayList<String[]>())) {
                    if (win[0].compareTo(request.get("start_date")) >= 0 && win[0].compareTo(request.get("end_date")) <= 0) {
                        reply.row("date", win[0], "stock_code", win[1], "stock_name", win[2], "business_amount", win[3]);
                    }
                }
                return reply;
            case 304:
                return cancel(request, reply, fundAccount);
            case 107:
                for (Map.Entry<String, String[]> ipo : ipos.entrySet()) {
                    String[] row = ipo.getValue();
                    if ("purchase_today".equals(row[0]) && (request.get("stock_code").isEmpty() || ipo.getKey().equals(request.get("stock_code")))) {
                        reply.row("stock_name", row[1], "stock_code", ipo.getKey(), "last_price", row[3], "high_amount", row[5],
                                "exchange_type", "XSHG".equals(row[2]) ? "1" : "2");
                    }
                }
                return reply;
            case 28525:
                for (Map.Entry<String, String> quota : quotas.getOrDefault(fundAccount, new TreeMap<String, String>()).entrySet()) {
                    reply.row("exchange_type", quota.getKey(), "enable_amount", quota.getValue());
                }
                return reply;
            case 1731:
                return subscribeAll(request, reply, fundAccount);
            case 355:
                for (String[] win : wins.getOrDefault(fundAccount, new ArrayList<String[]>())) {
                    double due = Double.parseDouble(win[3]) * Double.parseDouble(win[4]);
                    reply.row("stock_name", win[2], "stock_code", win[1], "exchange_type", win[1].startsWith("7") ? "1" : "2",
                            "ipo_lucky_amount", win[3] + ".00", "issue_price", win[4], "lucky_balance", money(due),
                            "ipo_short_balance", money(Math.min(due, funds.get(fundAccount))), "pay_amount", "0");
                }
                return reply;
            case 356:
                return abandon(request, reply, fundAccount);
            case 452:
                for (String[] bank : banks.getOrDefault(fundAccount, new ArrayList<String[]>())) {
                    reply.row("bank_no", bank[0], "bank_name", bank[1], "money_type", bank[2], "bank_account", bank[3],
                            "fund_account", fundAccount, "bank_password_require", bank[5]);
                }
                return reply;
            case 500:
                return transfer(request, reply, fundAccount);
            case 9601:
                for (String[] bank : banks.getOrDefault(fundAccount, new ArrayList<String[]>())) {
                    String account = bankFundAccount(bank, fundAccount);
                    reply.row("bank_no", bank[0], "bank_name", bank[1], "money_type", bank[2], "bank_account", bank[3],
                            "fund_account", account, "main_flag", account.equals(fundAccount) ? "1" : "0",
                            "bank_password_require", bank[5], "current_balance", money(funds.get(account)),
                            "enable_balance", money(funds.get(account)));
                }
                return reply;
            case 9602:
                return moveFunds(request, reply, fundAccount);
            case 300: {
                double[] hold = holdings.get(fundAccount).get(request.get("stock_code"));
                return reply.row("enable_amount", String.valueOf(hold == null ? 0 : (long) hold[1]));
            }
            case 301: {
                if (ipos.containsKey(request.get("stock_code"))) {
                    return reply.row("enable_amount", ipos.get(request.get("stock_code"))[5], "enable_balance", money(funds.get(fundAccount)));
                }
                double price = marketPrice(request);
                double[] hold = holdings.get(fundAccount).get(request.get("stock_code"));
                long enable = "1".equals(request.get("entrust_bs")) ? (long) (funds.get(fundAccount) / price / 100) * 100
                        : hold == null ? 0 : (long) hold[1];
                return reply.row("enable_amount", String.valueOf(enable), "enable_balance", money(funds.get(fundAccount)));
            }
            default:
                return entrust(request, reply, fundAccount);
        }
    }

    /**
     * An order (302): the stock account must be the session's for the stock's exchange, price and
     * amount positive, a buy paid for (its money is held) and a sell held (its shares are held). It
     * fills at once when its price crosses the stock's last price, or later when the price moves there.
     */
    private synchronized StandInServer.Reply entrust(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        if (ipos.containsKey(request.get("stock_code"))) {
            return subscribe(request, reply, fundAccount);
        }
        String[] stock = stocks.get(request.get("stock_code"));
        if (stock == null) {
            return reply.error("-61", "证券代码不存在");
        }
        if (!request.get("stock_account").equals(holders.get(fundAccount).get(exchange(stock[0])))) {
            return reply.error("-62", "股东代码不符");
        }
        double price;
        long amount;
        try {
            price = marketPrice(request);
            amount = Long.parseLong(request.get("entrust_amount"));
        } catch (NumberFormatException e) {
            return reply.error("-63", "委托价格或数量有误");
        }
        if (price <= 0 || amount <= 0) {
            return reply.error("-63", "委托价格或数量有误");
        }
        boolean buy = "1".equals(request.get("entrust_bs"));
        Map<String, double[]> held = holdings.get(fundAccount);
        if (buy) {
            if (amount % 100 != 0) {
                return reply.error("-64", "买入数量须为100股的整数倍");
            }
            if (funds.get(fundAccount) < price * amount) {
                return reply.error("-65", "可用资金不足");
            }
            funds.put(fundAccount, funds.get(fundAccount) - price * amount);
        } else {
            double[] hold = held.get(request.get("stock_code"));
            if (hold == null || hold[1] < amount) {
                return reply.error("-66", "可卖数量不足");
            }
            hold[1] -= amount;
        }
        String entrustNo = String.valueOf(orders.size() + 1);
        orders.add(new String[] {entrustNo, fundAccount, request.get("stock_code"), buy ? "1" : "2", money(price), String.valueOf(amount), "2", "0", ""});
        fill(request.get("stock_code"));
        return reply.row("entrust_no", entrustNo);
    }

    /**
     * A transfer (500): "1" moves money from the bank account to the fund account, "2" back; the
     * passwords its bank asks are checked (the bank's own, the account's password as fund password).
     */
    private synchronized StandInServer.Reply transfer(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        for (String[] bank : banks.getOrDefault(fundAccount, new ArrayList<String[]>())) {
            if (bank[0].equals(request.get("bank_no"))) {
                boolean in = "1".equals(request.get("transfer_direction"));
                String[] require = bank[5].split(",");
                String type = require[Math.min(in ? 0 : 1, require.length - 1)];
                if (("2".equals(type) || "3".equals(type)) && !bank[4].equals(request.get("bank_password"))
                        || ("1".equals(type) || "3".equals(type)) && !accounts.get(fundAccount)[1].equals(request.get("fund_password"))) {
                    return reply.error("-71", "密码错误");
                }
                double amount;
                try {
                    amount = Double.parseDouble(request.get("occur_balance"));
                } catch (NumberFormatException e) {
                    return reply.error("-72", "转账金额有误");
                }
                double bankBalance = Double.parseDouble(bank[6]);
                if (amount <= 0 || (in ? bankBalance : funds.get(fundAccount)) < amount) {
                    return reply.error("-73", in ? "银行余额不足" : "可取资金不足");
                }
                bank[6] = money(bankBalance + (in ? -amount : amount));
                funds.put(fundAccount, funds.get(fundAccount) + (in ? amount : -amount));
                return reply.row("error_no", "0", "entrust_no", String.valueOf(System.nanoTime() % 100000));
            }
        }
        return reply.error("-74", "银行不存在");
    }

    private static String bankFundAccount(String[] bank, String fundAccount) {
        return bank.length > 7 && !bank[7].isEmpty() ? bank[7] : fundAccount;
    }

    /** A transfer (9602) between two fund accounts that the banks of the mixed account hold. */
    private synchronized StandInServer.Reply moveFunds(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        Set<String> own = new java.util.HashSet<String>();
        for (String[] bank : banks.getOrDefault(fundAccount, new ArrayList<String[]>())) {
            own.add(bankFundAccount(bank, fundAccount));
        }
        String from = request.get("fund_account_out");
        String to = request.get("fund_account_in");
        if (!own.contains(from) || !own.contains(to) || from.equals(to)) {
            return reply.error("-75", "转账账户有误");
        }
        double amount;
        try {
            amount = Double.parseDouble(request.get("occur_balance"));
        } catch (NumberFormatException e) {
            return reply.error("-72", "转账金额有误");
        }
        if (amount <= 0 || funds.get(from) < amount) {
            return reply.error("-73", "可用资金不足");
        }
        funds.put(from, funds.get(from) - amount);
        funds.put(to, funds.get(to) + amount);
        return reply.row("serial_no", String.valueOf(System.nanoTime() % 100000));
    }

    /**
     * A subscription of a new issue on its day (302 at the issue price): the stock account of its market, an amount
     * in steps (1000 in Shanghai, 500 in Shenzhen) up to its most; recorded as an open order, no money held.
     */
    private StandInServer.Reply subscribe(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        String[] result = subscribe(request.get("stock_code"), request.get("stock_account"), request.get("entrust_amount"), fundAccount);
        return result[1] == null ? reply.row("entrust_no", result[0]) : reply.error(result[0], result[1]);
    }

    /** A subscription: its entrust no, or the error no and text. */
    private synchronized String[] subscribe(String code, String stockAccount, String amountText, String fundAccount) {
        String[] ipo = ipos.get(code);
        if (ipo == null || !"purchase_today".equals(ipo[0])) {
            return new String[] {"-66", "该新股今日不可申购"};
        }
        String exchangeType = "XSHG".equals(ipo[2]) ? "1" : "2";
        if (!stockAccount.equals(holders.get(fundAccount).get(exchangeType))) {
            return new String[] {"-62", "股东代码不符"};
        }
        long amount;
        try {
            amount = Long.parseLong(amountText);
        } catch (NumberFormatException e) {
            return new String[] {"-63", "委托价格或数量有误"};
        }
        if (amount <= 0 || amount % ("1".equals(exchangeType) ? 1000 : 500) != 0 || amount > Long.parseLong(ipo[5])) {
            return new String[] {"-67", "申购数量须为整数倍且不超过" + ipo[5]};
        }
        String entrustNo = String.valueOf(orders.size() + 1);
        orders.add(new String[] {entrustNo, fundAccount, code, "1", ipo[3], String.valueOf(amount), "2", "0", ""});
        return new String[] {entrustNo, null};
    }

    /** Subscriptions of several new issues at once (1731, "exchange,account,code,bs,price,amount,prop;..."): a row each. */
    private StandInServer.Reply subscribeAll(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        for (String entry : request.get("batch_entrust_info").split(";")) {
            String[] fields = entry.split(",", -1);
            String[] result = fields.length < 7 ? new String[] {"-63", "委托价格或数量有误"}
                    : subscribe(fields[2], fields[1], fields[5], fundAccount);
            reply.row("stock_code", fields.length > 2 ? fields[2] : "", "entrust_no", result[1] == null ? result[0] : "-1",
                    "error_result", result[1] == null ? "" : result[1], "entrust_result", result[1] == null ? "委托成功" : "");
        }
        return reply;
    }

    /** The new issues of the list (the info API's new_share/{list}) as its JSON rows. */
    String newShares(String list) {
        StringBuilder json = new StringBuilder();
        String[] keys = {"prod_name", "secu_market", "issue_price", "diluted_pe_ratio", "allot_max", "worth_value", "issue_vol",
                "prospectus_date", "listed_date", "lot_rate_online", "naps", "indurstry", "brief_introduction"};
        for (Map.Entry<String, String[]> ipo : ipos.entrySet()) {
            if (ipo.getValue()[0].equals(list)) {
                json.append(json.length() > 0 ? "," : "").append("{\"prod_code\":\"").append(ipo.getKey())
                        .append("\",\"stock_code\":\"").append(ipo.getKey()).append('"');
                for (int i = 0; i < keys.length; i++) {
                    json.append(",\"").append(keys[i]).append("\":\"").append(ipo.getValue()[i + 1]).append('"');
                }
                json.append('}');
            }
        }
        return "{\"data\":[{\"" + list + "\":[" + json + "]}]}";
    }

    /** Activates an experience card (710113) for its holder, whose mobile got the verify code (210 action 1); once. */
    StandInServer.Reply activateCard(StandInServer.Request request) {
        StandInServer.Reply reply = new StandInServer.Reply(request.functionId);
        String card = request.get("trial_code");
        String mobile = request.get("mobile_tel");
        if (!cards.containsKey(card)) {
            return reply.error("-82", "体验卡不存在");
        }
        if (!request.get("auth_check_code").equals(codes.get(mobile))) {
            return reply.error("-8", "验证码错误");
        }
        if (activations.putIfAbsent(card, request.get("client_name") + "|" + mobile) != null) {
            return reply.error("-83", "体验卡已激活");
        }
        codes.remove(mobile);
        activationDates.put(card, today());
        return reply.row("trial_code", card);
    }

    /** The client info of a fund account (710108): name, mobile, id number and branch. */
    StandInServer.Reply clientInfo(StandInServer.Request request) {
        StandInServer.Reply reply = new StandInServer.Reply(request.functionId);
        String[] account = accounts.get(request.get("fund_account"));
        if (account == null) {
            return reply.error("-1", "客户不存在");
        }
        String[] branch = branches.get(account[2]);
        return reply.row("fund_account", account[0], "client_name", names.getOrDefault(account[0], ""), "mobile_tel", account[7],
                "id_no", account[9], "telephone", "", "branch_id", account[2], "branch_name", branch == null ? "" : branch[0]);
    }

    /** The branches that take new clients (20460), by city. */
    StandInServer.Reply branches(StandInServer.Request request) {
        StandInServer.Reply reply = new StandInServer.Reply(request.functionId);
        for (Map.Entry<String, String[]> branch : branches.entrySet()) {
            reply.row("branch_id", branch.getKey(), "branch_name", branch.getValue()[0], "city_name", branch.getValue()[1]);
        }
        return reply;
    }

    /**
     * An application for a golden-idea card: a visitor's (710112) with the verify code its mobile got and a branch, or a
     * client's (710111); each needs a product.
     */
    StandInServer.Reply applyCard(StandInServer.Request request) {
        StandInServer.Reply reply = new StandInServer.Reply(request.functionId);
        if (request.get("pdt_id").isEmpty()) {
            return reply.error("-84", "请选择套餐类型");
        }
        if (request.functionId == 710112) {
            if (!request.get("auth_check_code").equals(codes.get(request.get("mobile_tel")))) {
                return reply.error("-8", "验证码错误");
            }
            if (!branches.containsKey(request.get("branch_id"))) {
                return reply.error("-85", "营业部不存在");
            }
            codes.remove(request.get("mobile_tel"));
            applications.add(request.get("pdt_id") + "|" + request.get("client_name") + "|" + request.get("branch_id") + "|" + request.get("mobile_tel"));
        } else {
            applications.add(request.get("pdt_id") + "|" + request.get("app_client_id") + "|" + request.get("branch_id"));
        }
        return reply.row("pdt_id", request.get("pdt_id"));
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
    }

    /** The date the days after the date (yyyyMMdd). */
    private static String after(String date, int days) {
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
        return java.time.LocalDate.parse(date, format).plusDays(days).format(format);
    }

    /** The account's assets: its money and its holdings at their last prices. */
    private double assets(String fundAccount) {
        double assets = funds.getOrDefault(fundAccount, 0.0);
        for (Map.Entry<String, double[]> hold : holdings.getOrDefault(fundAccount, new TreeMap<String, double[]>()).entrySet()) {
            String[] stock = stocks.get(hold.getKey());
            assets += hold.getValue()[0] * (stock == null ? hold.getValue()[2] : Double.parseDouble(stock[3]));
        }
        return assets;
    }

    /** The product the account holds, or "". */
    private String level(String fundAccount) {
        return members.containsKey(fundAccount) ? members.get(fundAccount)[0] : "";
    }

    /** Whether the account's assets reach the product's and the product is above the one it holds. */
    private boolean mayOrder(String fundAccount, String product) {
        return products.containsKey(product) && product.compareTo(level(fundAccount)) > 0
                && assets(fundAccount) >= Double.parseDouble(products.get(product)[1]);
    }

    /**
     * The golden idea of a fund account: the products it may join or move up to (710107), the current product and rate of
     * the session (710115), its level or whether its assets reach a product (710116), the order (710109), a card apply
     * while no member (710117), and the membership by client id or by experience card (710114).
     */
    synchronized StandInServer.Reply goldenIdea(StandInServer.Request request) {
        StandInServer.Reply reply = new StandInServer.Reply(request.functionId);
        String fundAccount = request.functionId == 710115 ? sessions.get(request.token) : request.get("fund_account");
        if (request.functionId == 710114) {
            return membership(request, reply);
        }
        if (fundAccount == null || !accounts.containsKey(fundAccount)) {
            return reply.error("-1", "客户不存在");
        }
        switch (request.functionId) {
            case 710107:
                for (String product : products.keySet()) {
                    if (mayOrder(fundAccount, product)) {
                        reply.row("pdt_id", product);
                    }
                }
                return reply.packet.getRowCount() > 0 ? reply : reply.error("-86", "您的资产暂不满足可加入的金点子产品");
            case 710115:
                return reply.row("pdt_id", level(fundAccount), "rate", members.containsKey(fundAccount) ? members.get(fundAccount)[1] : standardRate);
            case 710116:
                if (!request.get("pdt_id").isEmpty() && !mayOrder(fundAccount, request.get("pdt_id"))) {
                    return reply.error("-87", "您的资产不满足所选套餐的要求");
                }
                return reply.row("asset_level", level(fundAccount), "asset", money(assets(fundAccount)));
            case 710117:
                return members.containsKey(fundAccount) ? reply.error("-88", "您已是金点子会员，无需申请体验卡") : reply.row("fund_account", fundAccount);
            default:
                if (!request.get("client_name").equals(names.get(fundAccount))) {
                    return reply.error("-89", "申请人与客户姓名不符");
                }
                if (!request.get("order_pdt_id").equals(level(fundAccount))) {
                    return reply.error("-90", "原套餐不符，请重新选择");
                }
                if (!mayOrder(fundAccount, request.get("pdt_id"))) {
                    return reply.error("-87", "您的资产不满足所选套餐的要求");
                }
                String orderId = String.valueOf(members.size() + 1);
                members.put(fundAccount, new String[] {request.get("pdt_id"), products.get(request.get("pdt_id"))[0], after(today(), 1),
                        after(today(), 366), orderId});
                return reply.row("order_id", orderId);
        }
    }

    /** The membership (710114): an experience card's trial with its password, or a client's product by client id. */
    private StandInServer.Reply membership(StandInServer.Request request, StandInServer.Reply reply) {
        String card = request.get("experience_no");
        if (!card.isEmpty()) {
            if (!request.get("experience_pwd").equals(cards.get(card))) {
                return reply.error("-81", "体验卡号或密码错误");
            }
            String activation = activations.get(card);
            String begin = activationDates.getOrDefault(card, "");
            return reply.row("experience_no", card, "pdt_id", "1", "client_name", activation == null ? "" : activation.split("\\|")[0],
                    "effect_begin_time", begin, "effect_end_time", begin.isEmpty() ? "" : after(begin, 30), "status",
                    activation == null ? "未激活" : "体验中");
        }
        for (String[] account : accounts.values()) {
            if (account[4].equals(request.get("app_client_id"))) {
                String[] member = members.get(account[0]);
                if (member == null) {
                    return reply.error("-91", "您尚未加入金点子");
                }
                return reply.row("pdt_id", member[0], "after_commision", member[1], "effect_begin_time", member[2],
                        "effect_end_time", member[3], "status", "正常", "client_name", names.getOrDefault(account[0], ""));
            }
        }
        return reply.error("-1", "客户不存在");
    }

    List<String> getApplications() {
        return applications;
    }

    /** The holder's name and mobile of an activated experience card, or null. */
    String getActivation(String card) {
        return activations.get(card);
    }

    /** Gives up allotted shares of a new issue (356), once for each issue. */
    private synchronized StandInServer.Reply abandon(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        for (String[] win : wins.getOrDefault(fundAccount, new ArrayList<String[]>())) {
            if (win[1].equals(request.get("stock_code"))) {
                long amount;
                try {
                    amount = Long.parseLong(request.get("ipo_accancel_amount"));
                } catch (NumberFormatException e) {
                    return reply.error("-72", "放弃数量有误");
                }
                if (win.length > 5) {
                    return reply.error("-93", "已放弃过，不能再次放弃");
                }
                long left = Long.parseLong(win[3]) - amount;
                if (amount <= 0 || left < 0) {
                    return reply.error("-91", "放弃数量超过中签数量");
                }
                double price = Double.parseDouble(win[4]);
                String[] abandoned = java.util.Arrays.copyOf(win, 6);
                abandoned[3] = String.valueOf(left);
                abandoned[5] = String.valueOf(amount);
                wins.get(fundAccount).set(wins.get(fundAccount).indexOf(win), abandoned);
                return reply.row("occur_balance", money(amount * price), "ipo_accancel_amount", String.valueOf(amount),
                        "ipo_lucky_amount", String.valueOf(left), "lucky_balance", money(left * price));
            }
        }
        return reply.error("-92", "没有该中签记录");
    }

    /** The balance of a bank account of the fund account. */
    double getBankBalance(String fundAccount, String bankNo) {
        for (String[] bank : banks.getOrDefault(fundAccount, new ArrayList<String[]>())) {
            if (bank[0].equals(bankNo)) {
                return Double.parseDouble(bank[6]);
            }
        }
        return 0;
    }

    /** Cancels an open order of the session: its held money or shares are free again. */
    private synchronized StandInServer.Reply cancel(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        for (String[] order : orders) {
            if (order[0].equals(request.get("entrust_no")) && order[1].equals(fundAccount)) {
                if (!"2".equals(order[6])) {
                    return reply.error("-67", "该委托不能撤单");
                }
                order[6] = "6";
                if ("1".equals(order[3])) {
                    funds.put(fundAccount, funds.get(fundAccount) + Double.parseDouble(order[4]) * Long.parseLong(order[5]));
                } else {
                    holdings.get(fundAccount).get(order[2])[1] += Long.parseLong(order[5]);
                }
                return reply.row("entrust_no", order[0]);
            }
        }
        return reply.error("-68", "委托不存在");
    }

    /**
     * Stock Connect (exchange G), priced in HKD and paid in RMB at the reference rate: the rates (7760), the price steps
     * (7761), how much a sell (7762) or a buy at the price (7763) may take in whole lots, an order (7764: the stock account,
     * price and amount, a buy in whole lots and paid for, a sell held; it stays open) and its cancel (7765), the holdings
     * (7766), the money (7767), the day's orders, or with query kind 1 those still open (7768), a vote declaration (7769).
     */
    private synchronized StandInServer.Reply stockConnect(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        String code = request.get("stock_code");
        String[] stock = stocks.get(code);
        long lot = lots.getOrDefault(code, 1L);
        switch (request.functionId) {
            case 7760:
                return reply.row("money_type", "2", "buy_exchange_rate", hkRates[0], "sell_exchange_rate", hkRates[1], "settle_rate", hkRates[2]);
            case 7761:
                for (String[] spread : spreads) {
                    reply.row("spread_type", "2", "begin_price", spread[0], "end_price", spread[1], "step_price", spread[2]);
                }
                return reply;
            case 7762: {
                double[] hold = holdings.get(fundAccount).get(code);
                return reply.row("stock_code", code, "enable_amount", String.valueOf(hold == null ? 0 : (long) hold[1]), "amount_per_hand", String.valueOf(lot));
            }
            case 7763: {
                double price = Double.parseDouble(request.get("entrust_price"));
                long enable = price <= 0 ? 0 : (long) (funds.get(fundAccount) / (price * Double.parseDouble(hkRates[0])) / lot) * lot;
                return reply.row("stock_code", code, "enable_amount", String.valueOf(enable), "amount_per_hand", String.valueOf(lot));
            }
            case 7764: {
                if (stock == null || !"G".equals(exchange(stock[0]))) {
                    return reply.error("-61", "证券代码不存在");
                }
                if (!request.get("stock_account").equals(holders.get(fundAccount).get("G"))) {
                    return reply.error("-62", "股东代码不符");
                }
                double price;
                long amount;
                try {
                    price = Double.parseDouble(request.get("entrust_price"));
                    amount = Long.parseLong(request.get("entrust_amount"));
                } catch (NumberFormatException e) {
                    return reply.error("-63", "委托价格或数量有误");
                }
                if (price <= 0 || amount <= 0) {
                    return reply.error("-63", "委托价格或数量有误");
                }
                boolean buy = "1".equals(request.get("entrust_bs"));
                double cost = price * amount * Double.parseDouble(hkRates[0]);
                if (buy) {
                    if (amount % lot != 0) {
                        return reply.error("-64", "买入数量须为每手股数的整数倍");
                    }
                    if (funds.get(fundAccount) < cost) {
                        return reply.error("-65", "可用资金不足");
                    }
                    funds.put(fundAccount, funds.get(fundAccount) - cost);
                } else {
                    double[] hold = holdings.get(fundAccount).get(code);
                    if (hold == null || hold[1] < amount) {
                        return reply.error("-66", "可卖数量不足");
                    }
                    hold[1] -= amount;
                }
                String entrustNo = String.valueOf(orders.size() + 1);
                orders.add(new String[] {entrustNo, fundAccount, code, buy ? "1" : "2", String.valueOf(price), String.valueOf(amount), "2", "0", "",
                        money(cost)});
                fill(code);
                return reply.row("entrust_no", entrustNo);
            }
            case 7765:
                for (String[] order : orders) {
                    if (order[0].equals(request.get("entrust_no")) && order[1].equals(fundAccount) && order.length > 9) {
                        if (!"2".equals(order[6])) {
                            return reply.error("-67", "该委托不能撤单");
                        }
                        order[6] = "6";
                        if ("1".equals(order[3])) {
                            funds.put(fundAccount, funds.get(fundAccount) + Double.parseDouble(order[9]));
                        } else {
                            holdings.get(fundAccount).get(order[2])[1] += Long.parseLong(order[5]);
                        }
                        return reply.row("entrust_no", order[0]);
                    }
                }
                return reply.error("-68", "委托不存在");
            case 7766:
                for (Map.Entry<String, double[]> hold : holdings.get(fundAccount).entrySet()) {
                    String[] held = stocks.get(hold.getKey());
                    if (hold.getValue()[0] > 0 && "G".equals(exchange(held[0]))) {
                        reply.row("stock_code", hold.getKey(), "stock_name", held[1], "current_amount", String.valueOf((long) hold.getValue()[0]),
                                "enable_amount", String.valueOf((long) hold.getValue()[1]), "cost_price", held[3].isEmpty() ? "" : money(hold.getValue()[2]),
                                "last_price", held[3], "market_value", money(hold.getValue()[0] * Double.parseDouble(held[3])),
                                "exchange_type", "G", "stock_account", holders.get(fundAccount).get("G"));
                    }
                }
                return reply;
            case 7767: {
                double frozen = 0;
                for (String[] order : orders) {
                    if (order[1].equals(fundAccount) && order.length > 9 && "2".equals(order[6]) && "1".equals(order[3])) {
                        frozen += Double.parseDouble(order[9]);
                    }
                }
                return reply.row("money_type", "0", "money_type_name", "人民币", "enable_balance", money(funds.get(fundAccount)),
                        "frozen_balance", money(frozen));
            }
            case 7768:
                for (String[] order : orders) {
                    if (order[1].equals(fundAccount) && order.length > 9 && !("1".equals(request.get("query_kind")) && !"2".equals(order[6]))) {
                        reply.row("entrust_no", order[0], "stock_code", order[2], "stock_name", stocks.get(order[2])[1], "entrust_bs_name",
                                "1".equals(order[3]) ? "买入" : "卖出", "entrust_price", order[4], "entrust_amount", order[5],
                                "entrust_status_name", "2".equals(order[6]) ? "已报" : "8".equals(order[6]) ? "已成" : "已撤",
                                "business_amount", order[7], "business_price", order[8]);
                    }
                }
                return reply;
            default:
                if (!request.get("stock_account").equals(holders.get(fundAccount).get("G")) || stock == null) {
                    return reply.error("-69", "申报的证券或股东代码不符");
                }
                declarations.add(code + "|" + request.get("placard_id") + "|" + request.get("motion_id") + "|" + request.get("approve_amount")
                        + "|" + request.get("oppose_amount") + "|" + request.get("waive_amount"));
                return reply.row("stock_code", code);
        }
    }

    List<String> getDeclarations() {
        return declarations;
    }

    /** The order's price: a market order (entrust_prop other than "0") takes the stock's last price. */
    private double marketPrice(StandInServer.Request request) {
        String prop = request.get("entrust_prop");
        return prop.isEmpty() || "0".equals(prop) ? Double.parseDouble(request.get("entrust_price"))
                : Double.parseDouble(stocks.get(request.get("stock_code"))[3]);
    }

    /** Fills the open orders of the stock that its last price crosses, at that price. */
    synchronized void fill(String code) {
        double last = Double.parseDouble(stocks.get(code)[3]);
        for (String[] order : orders) {
            double price = Double.parseDouble(order[4]);
            boolean buy = "1".equals(order[3]);
            if (order[2].equals(code) && "2".equals(order[6]) && (buy ? price >= last : price <= last)) {
                long amount = Long.parseLong(order[5]);
                Map<String, double[]> held = holdings.get(order[1]);
                double[] hold = held.get(code);
                // a Stock Connect order (its RMB cost at [9]) is paid at the buy and received at the sell reference rate
                boolean hk = order.length > 9;
                double rate = hk ? Double.parseDouble(hkRates[buy ? 0 : 1]) : 1;
                if (buy) {
                    funds.put(order[1], funds.get(order[1]) + (hk ? Double.parseDouble(order[9]) - last * amount * rate : (price - last) * amount));
                    if (hold == null) {
                        held.put(code, new double[] {amount, amount, last});
                    } else {
                        hold[2] = (hold[0] * hold[2] + amount * last) / (hold[0] + amount);
                        hold[0] += amount;
                        hold[1] += amount;
                    }
                } else {
                    funds.put(order[1], funds.get(order[1]) + last * amount * rate);
                    hold[0] -= amount;
                }
                if (hk) {
                    order[9] = money(last * amount * rate);
                }
                order[6] = "8";
                order[7] = String.valueOf(amount);
                order[8] = hk ? stocks.get(code)[3] : money(last);
            }
        }
        completePledges(code);
    }

    /** The orders recorded, as "entrust no|fund account|code|bs|price|amount|status|filled amount|fill price". */
    java.util.List<String> getOrders() {
        java.util.List<String> list = new java.util.ArrayList<String>();
        for (String[] order : orders) {
            list.add(String.join("|", order));
        }
        return list;
    }

    double getFunds(String fundAccount) {
        return funds.get(fundAccount);
    }

    /** The account an input names: a fund account (input_content 1) or a client id (2). */
    private String[] find(StandInServer.Request request) {
        String account = request.get("account_content").isEmpty() ? request.get("fund_account") : request.get("account_content");
        for (String[] entry : accounts.values()) {
            if ("2".equals(request.get("input_content")) ? entry[4].equals(account) : entry[0].equals(account)) {
                return entry;
            }
        }
        return null;
    }

    StandInServer.Reply handle(StandInServer.Request request) {
        StandInServer.Reply reply = new StandInServer.Reply(request.functionId);
        if (request.functionId == 201) {
            sessions.remove(request.token);
            tokens.remove(request.token);
            return reply;
        }
        if (request.functionId == 710106) {
            String password = cards.get(request.get("experience_no"));
            return password != null && password.equals(request.get("experience_pwd")) ? reply.row("experience_no", request.get("experience_no"))
                    : reply.error("-81", "体验卡号或密码错误");
        }
        if (request.functionId == 710030) {
            String[] account = accounts.get(request.get("fund_account"));
            return account == null ? reply.error("-1", "客户不存在") : reply.row("client_id", account[4]);
        }
        if (OTC_FUNCTIONS.contains(request.functionId)) {
            String fundAccount = sessions.get(request.token);
            return fundAccount == null ? reply.error("-60", "请先登录") : otc(request, reply, fundAccount);
        }
        if (OPTION_FUNCTIONS.contains(request.functionId)) {
            String fundAccount = sessions.get(request.token);
            return fundAccount == null ? reply.error("-60", "请先登录") : option(request, reply, fundAccount);
        }
        if (CASH_FUNCTIONS.contains(request.functionId)) {
            String fundAccount = sessions.get(request.token);
            return fundAccount == null ? reply.error("-60", "请先登录") : cash(request, reply, fundAccount);
        }
        if (LOF_FUNCTIONS.contains(request.functionId)) {
            String fundAccount = sessions.get(request.token);
            return fundAccount == null ? reply.error("-60", "请先登录") : lof(request, reply, fundAccount);
        }
        if (VOTE_FUNCTIONS.contains(request.functionId)) {
            String fundAccount = sessions.get(request.token);
            return fundAccount == null ? reply.error("-60", "请先登录") : vote(request, reply, fundAccount);
        }
        if (PLEDGE_FUNCTIONS.contains(request.functionId)) {
            String fundAccount = sessions.get(request.token);
            return fundAccount == null ? reply.error("-60", "请先登录") : pledge(request, reply, fundAccount);
        }
        if (COLLATERAL_FUNCTIONS.contains(request.functionId)) {
            String fundAccount = sessions.get(request.token);
            return fundAccount == null ? reply.error("-60", "请先登录") : collateral(request, reply, fundAccount);
        }
        if (MARGIN_FUNCTIONS.contains(request.functionId)) {
            String fundAccount = sessions.get(request.token);
            return fundAccount == null ? reply.error("-60", "请先登录") : margin(request, reply, fundAccount);
        }
        if (FUND_FUNCTIONS.contains(request.functionId)) {
            String fundAccount = sessions.get(request.token);
            return fundAccount == null ? reply.error("-60", "请先登录") : fund(request, reply, fundAccount);
        }
        if (request.functionId == 28370 || request.functionId == 28371) {
            String fundAccount = sessions.get(request.token);
            return fundAccount == null ? reply.error("-60", "请先登录") : security(request, reply, fundAccount);
        }
        if (java.util.Arrays.asList(217, 300, 301, 302, 304, 401, 402, 403, 405, 407, 414, 452, 500, 9601, 9602, 355, 356, 107, 28525, 1731).contains(request.functionId)
                || request.functionId >= 7760 && request.functionId <= 7769) {
            String fundAccount = sessions.get(request.token);
            return fundAccount == null ? reply.error("-60", "请先登录")
                    : request.functionId >= 7760 && request.functionId <= 7769 ? stockConnect(request, reply, fundAccount)
                    : session(request, reply, fundAccount);
        }
        String[] account = find(request);
        if (account == null) {
            return reply.error("-51", "账号不存在");
        }
        switch (request.functionId) {
            case 28363:
                return reply.row("mobiletelephone", account[7], "id_kind", account[8]);
            case 28009:
                return account[9].equals(request.get("id_no")) ? reply.row("fund_account", account[0], "client_id", account[4])
                        : reply.error("-52", "证件号码不符");
            case 65040: {
                String code = String.format("%06d", new java.util.Random().nextInt(1000000));
                codes.put(account[7], code);
                return reply.row("mobiletelephone", account[7]);
            }
            default:
                return login(request, account, reply);
        }
    }

    /** Checks the password and the safety type's password, then opens a session (200, or 28017 through subsystem 118). */
    private StandInServer.Reply login(StandInServer.Request request, String[] account, StandInServer.Reply reply) {
        int type = Integer.parseInt(account[3]);
        int[] subSystems = { 0, 103, 104, 112, 111 };
        if (request.subSystemNo != subSystems[type] && !(type == 1 && request.subSystemNo == 118)) {
            return reply.error("-53", "账号类型不符");
        }
        if (!account[1].equals(request.get("password"))) {
            return reply.error("-54", "密码错误");
        }
        String safety = request.get("entrust_safety");
        if ("2".equals(safety) && !account[5].equals(request.get("comm_pwd"))
                || "3".equals(safety) && !account[6].equals(request.get("dyn_pwd"))
                || "6".equals(safety) && !request.get("mob_ck_code").equals(codes.remove(account[7]))) {
            return reply.error("-55", "安全验证未通过");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        sessions.put(token, account[0]);
        reply.token = token;
        String lastStation = lastStations.put(account[0], request.get("op_station"));
        return reply.row("user_reserve_mesg", reserved.getOrDefault(account[0], ""), "last_op_station", lastStation == null ? "" : lastStation,
                "last_mac_addr", "", "last_login_region", branches.containsKey(account[2]) ? branches.get(account[2])[1] : "",
                "fund_account", account[0], "branch_no", account[2], "client_id", account[4],
                "session_no", token.substring(0, 8), "user_code", account[4], "asset_type", type == 3 ? "1" : "0",
                "login_date", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()), "login_time", "93000",
                "corp_risk_level", "3", "corp_valid_flag", account.length > 10 ? account[10] : "1",
                "client_rights", rights.getOrDefault(account[0], ""), "fund_account_comm", type == 4 ? account[0] : "",
                "fund_account_opt", type == 4 ? account[0] : "");
    }

    /**
     * The account's safety: its dynamic token synchronised (28370: the token's serial, and the password it shows now
     * followed by the next, which the counter then expects) or its reserved message set (28371).
     */
    private synchronized StandInServer.Reply security(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        String[] account = accounts.get(fundAccount);
        if (request.functionId == 28371) {
            reserved.put(fundAccount, request.get("user_reserve_mesg"));
            return reply.row("user_reserve_mesg", reserved.get(fundAccount));
        }
        if (!request.get("token_serial").equals(tokenSerials.get(fundAccount))) {
            return reply.error("-71", "令牌序列号不符");
        }
        if (!request.get("dynamic_pwd1").equals(account[6]) || !request.get("dynamic_pwd2").matches("\\d{6}")) {
            return reply.error("-72", "动态密码不符，同步失败");
        }
        account[6] = request.get("dynamic_pwd2");
        return reply.row("token_serial", request.get("token_serial"));
    }

    private static final List<Integer> FUND_FUNCTIONS = java.util.Arrays.asList(7406, 7411, 7413, 7414, 7415, 7416, 7437, 7439, 7450, 7452, 7453, 7470, 7471, 653, 415, 28594, 28595);

    /** The rows of the seed's list of the account (trade.<kind>.<account>=row;row, fields by ":"). */
    private List<String[]> rows(String kind, String fundAccount) {
        return fundRows.computeIfAbsent(kind + "." + fundAccount, key -> new CopyOnWriteArrayList<String[]>());
    }

    private StandInServer.Reply fundRow(StandInServer.Reply reply, String code, String... more) {
        String[] fund = fundProducts.get(code);
        String[] row = new String[] {"fund_code", code, "fund_name", fund[0], "fund_company", fund[1], "ofund_type", fund[3]};
        String[] all = java.util.Arrays.copyOf(row, row.length + more.length);
        System.arraycopy(more, 0, all, row.length, more.length);
        return reply.row(all);
    }

    /**
     * Funds: the funds (7413, one by its code or all), shares (7411), fund accounts at the companies (7414), the dividend
     * method set (7406), the applications and deals between two dates (7450, 7452); e-contracts: the funds one may sign
     * (653), those signed (7439, today's or all), a sign or cancel (7437), those signed between two dates (7453); the cash
     * kept back and its setting (7470, 7471); a fund account opened at a company (7416 what it starts from, 7415) with
     * the client's details (415); the client's rights (28594) and the agreement's right added (28595).
     */
    private synchronized StandInServer.Reply fund(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        String[] account = accounts.get(fundAccount);
        String code = request.get("fund_code");
        String today = today();
        switch (request.functionId) {
            case 7413:
                if (!code.isEmpty() && !fundProducts.containsKey(code)) {
                    return reply;
                }
                for (Map.Entry<String, String[]> fund : fundProducts.entrySet()) {
                    String[] f = fund.getValue();
                    if ((code.isEmpty() || code.equals(fund.getKey())) && (request.get("ofund_type").isEmpty() || request.get("ofund_type").equals(f[3]))) {
                        fundRow(reply, fund.getKey(), "nav", f[2], "fund_income", f[2], "fund_risklevel_name", f[4], "charge_type", f[5],
                                "person_invest", f[6], "mach_invest", f[7]);
                    }
                }
                return reply;
            case 7411:
                for (String[] share : rows("fundshare", fundAccount)) {
                    if ((code.isEmpty() || code.equals(share[0])) && (request.get("ofund_type").isEmpty() || request.get("ofund_type").equals(fundProducts.get(share[0])[3]))) {
                        fundRow(reply, share[0], "current_share", share[1], "nav", fundProducts.get(share[0])[2],
                                "dividendmethod", share[2]);
                    }
                }
                return reply;
            case 7414:
                for (String[] fundAcct : rows("fundacct", fundAccount)) {
                    reply.row("fund_company", fundAcct[0], "stock_account", fundAcct[1], "trans_account", "");
                }
                return reply;
            case 7406:
                for (String[] share : rows("fundshare", fundAccount)) {
                    if (share[0].equals(code)) {
                        share[2] = request.get("dividendmethod");
                        return reply.row("fund_code", code);
                    }
                }
                return reply.error("-73", "您没有该基金的份额");
            case 7450:
            case 7452:
                for (String[] apply : rows(request.functionId == 7450 ? "fundapply" : "funddeal", fundAccount)) {
                    if (apply[0].compareTo(request.get("start_date")) >= 0 && apply[0].compareTo(request.get("end_date")) <= 0) {
                        fundRow(reply, apply[1], "date", apply[0], "business_name", apply[2], "balance", apply[3]);
                    }
                }
                return reply;
            case 653:
                for (String fundCode : fundProducts.keySet()) {
                    fundRow(reply, fundCode);
                }
                return reply;
            case 7439:
            case 7453:
                for (String[] contract : rows("econtract", fundAccount)) {
                    boolean shown = request.functionId == 7439 ? !"1".equals(request.get("query_type")) || contract[1].equals(today)
                            : contract[1].compareTo(request.get("start_date")) >= 0 && contract[1].compareTo(request.get("end_date")) <= 0;
                    if (shown) {
                        fundRow(reply, contract[0], "date", contract[1], "ofcash_status", "0");
                    }
                }
                return reply;
            case 7437: {
                List<String[]> contracts = rows("econtract", fundAccount);
                String[] signed = null;
                for (String[] contract : contracts) {
                    signed = contract[0].equals(code) ? contract : signed;
                }
                if (!fundProducts.containsKey(code)) {
                    return reply.error("-74", "基金代码不存在");
                }
                if ("1".equals(request.get("sign_flag"))) {
                    if (signed != null) {
                        return reply.error("-75", "该基金合同已签署");
                    }
                    contracts.add(new String[] {code, today});
                } else {
                    if (signed == null) {
                        return reply.error("-76", "该基金合同未签署");
                    }
                    contracts.remove(signed);
                }
                return reply.row("fund_code", code);
            }
            case 7470:
                return reply.row("fund_code", cashProduct(), "ofcash_balance", reserveCash.getOrDefault(fundAccount, "0.00"), "update_time", reserveTimes.getOrDefault(fundAccount, ""));
            case 7471:
                try {
                    reserveCash.put(fundAccount, money(Double.parseDouble(request.get("ofcash_balance"))));
                } catch (NumberFormatException e) {
                    return reply.error("-77", "预留资金有误");
                }
                reserveTimes.put(fundAccount, today);
                return reply.row("ofcash_balance", reserveCash.get(fundAccount));
            case 7416:
                return reply.row("id_kind", account[8], "id_no", account[9], "mobile_tel", account[7]);
            case 415:
                return reply.row("client_name", names.getOrDefault(fundAccount, ""), "organ_prop", "0", "address", "", "zipcode", "", "e_mail", "",
                        "mobiletelephone", account[7]);
            case 7415: {
                String company = request.get("fund_company");
                for (String[] fundAcct : rows("fundacct", fundAccount)) {
                    if (fundAcct[0].equals(company)) {
                        return reply.error("-78", "该基金公司已有基金账号");
                    }
                }
                String opened = company + fundAccount;
                rows("fundacct", fundAccount).add(new String[] {company, opened});
                return reply.row("fund_account", opened);
            }
            case 28594:
                return reply.row("etcconvention_rights", rights.getOrDefault(fundAccount, ""));
            default:
                rights.put(fundAccount, rights.getOrDefault(fundAccount, "") + request.get("client_rights"));
                return reply.row("client_rights", rights.get(fundAccount));
        }
    }

    private static final List<Integer> MARGIN_FUNCTIONS = java.util.Arrays.asList(705, 706, 715, 716, 720, 722, 727, 729, 730, 731,
            28325, 28501, 28502, 412, 702, 703, 704, 709, 707, 701, 708);

    /** What a margin account owes: its open financing (kind 1) or short sales (kind 2) at today's prices for the latter. */
    private double debt(String fundAccount, String kind) {
        double debt = 0;
        for (String[] contract : rows("margincontract", fundAccount)) {
            if (contract[2].equals(kind) && "0".equals(contract[5])) {
                debt += "1".equals(kind) ? Double.parseDouble(contract[4]) : Long.parseLong(contract[3]) * Double.parseDouble(stocks.get(contract[1])[3]);
            }
        }
        return debt;
    }

    private StandInServer.Reply contractRow(StandInServer.Reply reply, String fundAccount, String[] contract) {
        return reply.row("date", contract[0], "stock_code", contract[1], "stock_name", stocks.get(contract[1])[1], "compact_type_name",
                "1".equals(contract[2]) ? "融资" : "融券", "business_amount", contract[3], "balance", contract[4], "compact_status_name",
                "0".equals(contract[5]) ? "未了结" : "已了结", "compact_id", contract[0] + contract[1], "serial_no", contract[0] + contract[1], "debit_amount", contract[3],
                "debit_balance", contract[4]);
    }

    /**
     * The margin account's credit (from margin.* and trade.margincontract.*): the assets and debts (705), the contracts
     * (28501 open "0", closed "1", or between dates), the debts one by one (720 financing, 706 short sales, open or by
     * query type) and the short sales to return by stock (722), the stocks that may be financed or sold short (715,
     * 716, 727), the rates (729, 28502), the credit contract and treaty (730, 731), the limits (28325) and the money's
     * flow of the account's orders (412).
     */
    private synchronized StandInServer.Reply margin(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        String queryType = request.get("query_type");
        double finDebt = debt(fundAccount, "1");
        double sloDebt = debt(fundAccount, "2");
        switch (request.functionId) {
            case 705: {
                double value = 0;
                for (Map.Entry<String, double[]> hold : holdings.getOrDefault(fundAccount, new TreeMap<String, double[]>()).entrySet()) {
                    value += hold.getValue()[0] * Double.parseDouble(stocks.get(hold.getKey())[3]);
                }
                double assets = funds.get(fundAccount) + value;
                return reply.row("money_type", "0", "enable_balance", money(funds.get(fundAccount)), "market_value", money(value),
                        "asset_balance", money(assets), "fin_debit", money(finDebt), "slo_debit", money(sloDebt), "assure_ratio",
                        finDebt + sloDebt == 0 ? "" : money(assets / (finDebt + sloDebt) * 100) + "%");
            }
            case 28501:
            case 720:
            case 706:
                for (String[] contract : rows("margincontract", fundAccount)) {
                    boolean shown = request.functionId == 28501
                            ? queryType.isEmpty() ? contract[0].compareTo(request.get("begin_date")) >= 0 && contract[0].compareTo(request.get("end_date")) <= 0
                            : contract[5].equals(queryType)
                            : contract[2].equals(request.functionId == 720 ? "1" : "2") && contract[5].equals(queryType.isEmpty() ? "0" : queryType);
                    if (shown) {
                        contractRow(reply, fundAccount, contract);
                    }
                }
                return reply;
            case 722: {
                Map<String, Long> toReturn = new TreeMap<String, Long>();
                for (String[] contract : rows("margincontract", fundAccount)) {
                    if ("2".equals(contract[2]) && "0".equals(contract[5])
                            && (request.get("stock_code").isEmpty() || request.get("stock_code").equals(contract[1]))) {
                        toReturn.merge(contract[1], Long.parseLong(contract[3]), Long::sum);
                    }
                }
                for (Map.Entry<String, Long> entry : toReturn.entrySet()) {
                    reply.row("stock_code", entry.getKey(), "stock_name", stocks.get(entry.getKey())[1], "real_compact_amount",
                            String.valueOf(entry.getValue()), "last_price", stocks.get(entry.getKey())[3]);
                }
                return reply;
            }
            case 715:
            case 716:
            case 727:
                for (Map.Entry<String, String[]> target : marginTargets.entrySet()) {
                    if (request.get("stock_code").isEmpty() || request.get("stock_code").equals(target.getKey())) {
                        reply.row("stock_code", target.getKey(), "stock_name", stocks.get(target.getKey())[1], "assure_ratio",
                                target.getValue()[request.functionId == 715 ? 0 : 1], "position_str", target.getKey());
                    }
                }
                return reply;
            case 729:
            case 28502:
                return reply.row("fin_rate", marginRates[0], "slo_rate", marginRates[1]);
            case 730:
            case 731:
                return reply.row("compact_id", "XY" + fundAccount, "begin_date", "20260101", "end_date", "20271231", "client_name",
                        names.getOrDefault(fundAccount, ""));
            case 701: {
                double[] hold = holdings.get(fundAccount).get(request.get("stock_code"));
                return reply.row("enable_return_amount", String.valueOf(Math.min(hold == null ? 0 : (long) hold[1], owed(fundAccount, request.get("stock_code")))));
            }
            case 708:
                return returnStock(request, reply, fundAccount, null);
            case 702:
            case 703:
            case 704:
                if ("7".equals(request.get("entrust_type")) && (request.functionId == 702 || "1".equals(request.get("entrust_bs")))) {
                    return buyToReturn(request, reply, fundAccount);
                }
                return creditOrder(request, reply, fundAccount, finDebt, sloDebt);
            case 709:
                return reply.row("fin_debit", money(finDebt), "enable_balance", money(Math.min(finDebt, funds.get(fundAccount))),
                        "fin_amount", money(finDebt), "fin_charge", "0.00", "fin_rate", marginRates[0]);
            case 707:
                return repay(request, reply, fundAccount, finDebt);
            case 28325: {
                String[] limit = marginLimits.getOrDefault(fundAccount, new String[] {"0", "0"});
                return reply.row("fin_max_quota", limit[0], "fin_enable_quota", money(Double.parseDouble(limit[0]) - finDebt),
                        "slo_max_quota", limit[1], "slo_enable_quota", money(Double.parseDouble(limit[1]) - sloDebt));
            }
            default:
                for (String[] order : orders) {
                    if (order[1].equals(fundAccount) && "8".equals(order[6])) {
                        reply.row("date", today(), "business_name", "1".equals(order[3]) ? "证券买入" : "证券卖出", "stock_code", order[2],
                                "balance", money(Double.parseDouble(order[7]) * Double.parseDouble(order[8])));
                    }
                }
                return reply;
        }
    }

    /**
     * A credit order and what it may take: a financing buy (entrust type 6, 702) of a stock that may be financed, within
     * the financing limit left, or a short sale (7, 703) of one that may be sold short, within the short limit left; the
     * order (704) fills at its price, adding the holding of a financing buy and a contract for either.
     */
    private StandInServer.Reply creditOrder(StandInServer.Request request, StandInServer.Reply reply, String fundAccount, double finDebt,
            double sloDebt) {
        String code = request.get("stock_code");
        boolean financing = request.functionId == 702 || request.functionId == 704 && "6".equals(request.get("entrust_type"));
        String[] target = marginTargets.get(code);
        String[] limit = marginLimits.getOrDefault(fundAccount, new String[] {"0", "0"});
        double left = financing ? Double.parseDouble(limit[0]) - finDebt : Double.parseDouble(limit[1]) - sloDebt;
        if (target == null || !stocks.containsKey(code)) {
            return reply.error("-79", financing ? "该证券不是融资标的" : "该证券不是融券标的");
        }
        double price;
        try {
            price = Double.parseDouble(request.get("entrust_price"));
        } catch (NumberFormatException e) {
            return reply.error("-63", "委托价格或数量有误");
        }
        if (request.functionId != 704) {
            return reply.row("enable_amount", String.valueOf(price <= 0 ? 0 : (long) (left / price) / 100 * 100));
        }
        long amount;
        try {
            amount = Long.parseLong(request.get("entrust_amount"));
        } catch (NumberFormatException e) {
            return reply.error("-63", "委托价格或数量有误");
        }
        if (price <= 0 || amount <= 0 || amount % 100 != 0) {
            return reply.error("-63", "委托价格或数量有误");
        }
        if (price * amount > left) {
            return reply.error("-80", financing ? "融资额度不足" : "融券额度不足");
        }
        if (financing) {
            double[] hold = holdings.get(fundAccount).computeIfAbsent(code, key -> new double[] {0, 0, price});
            hold[0] += amount;
            hold[1] += amount;
        }
        rows("margincontract", fundAccount).add(new String[] {today(), code, financing ? "1" : "2", String.valueOf(amount), money(price * amount), "0"});
        String entrustNo = String.valueOf(orders.size() + 1);
        orders.add(new String[] {entrustNo, fundAccount, code, financing ? "1" : "2", money(price), String.valueOf(amount), "8", String.valueOf(amount), money(price)});
        return reply.row("entrust_no", entrustNo);
    }

    /** The shares of the stock still to return of the open short sales. */
    private long owed(String fundAccount, String code) {
        long owed = 0;
        for (String[] contract : rows("margincontract", fundAccount)) {
            if ("2".equals(contract[2]) && "0".equals(contract[5]) && contract[1].equals(code)) {
                owed += Long.parseLong(contract[3]);
            }
        }
        return owed;
    }

    /**
     * A buy to return (entrust type 7, bs 1): what the money buys of the stock up to what is owed (702); the order (704)
     * pays at its price and returns the shares bought.
     */
    private StandInServer.Reply buyToReturn(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        double price;
        try {
            price = Double.parseDouble(request.get("entrust_price"));
        } catch (NumberFormatException e) {
            return reply.error("-63", "委托价格或数量有误");
        }
        long owed = owed(fundAccount, request.get("stock_code"));
        if (request.functionId == 702) {
            return reply.row("enable_amount", String.valueOf(price <= 0 ? 0 : Math.min(owed, (long) (funds.get(fundAccount) / price) / 100 * 100)));
        }
        if (price <= 0) {
            return reply.error("-63", "委托价格或数量有误");
        }
        return returnStock(request, reply, fundAccount, price);
    }

    /**
     * A return of what was sold short (708 with held shares, or a buy to return at the price): no more than is owed and,
     * returning held shares, no more than they are; the chosen contract (serial_no), or the oldest open ones first.
     */
    private StandInServer.Reply returnStock(StandInServer.Request request, StandInServer.Reply reply, String fundAccount, Double price) {
        String code = request.get("stock_code");
        long amount;
        try {
            amount = Long.parseLong(request.get(price == null ? "occur_amount" : "entrust_amount"));
        } catch (NumberFormatException e) {
            return reply.error("-63", "委托价格或数量有误");
        }
        double[] hold = holdings.get(fundAccount).get(code);
        if (amount <= 0 || amount > owed(fundAccount, code)) {
            return reply.error("-82", "超过应还数量");
        }
        if (price == null ? hold == null || amount > hold[1] : price * amount > funds.get(fundAccount)) {
            return reply.error("-83", price == null ? "可还数量不足" : "可用资金不足");
        }
        if (price == null) {
            hold[0] -= amount;
            hold[1] -= amount;
        } else {
            funds.put(fundAccount, funds.get(fundAccount) - price * amount);
        }
        long left = amount;
        for (String[] contract : rows("margincontract", fundAccount)) {
            boolean chosen = request.get("serial_no").isEmpty() || request.get("serial_no").equals(contract[0] + contract[1]);
            if (left > 0 && chosen && "2".equals(contract[2]) && "0".equals(contract[5]) && contract[1].equals(code)) {
                long owedHere = Long.parseLong(contract[3]);
                long paid = Math.min(owedHere, left);
                left -= paid;
                contract[4] = money(Double.parseDouble(contract[4]) * (owedHere - paid) / owedHere);
                contract[3] = String.valueOf(owedHere - paid);
                contract[5] = owedHere == paid ? "1" : "0";
            }
        }
        String entrustNo = String.valueOf(orders.size() + 1);
        String done = price == null ? stocks.get(code)[3] : money(price);
        orders.add(new String[] {entrustNo, fundAccount, code, price == null ? "2" : "1", done, String.valueOf(amount - left), "8",
                String.valueOf(amount - left), done});
        return reply.row("entrust_no", entrustNo);
    }

    /**
     * A cash repayment of financing (707): no more than the money and the debt; it pays the chosen contract (serial_no),
     * or the oldest open ones first, closing each paid off.
     */
    private StandInServer.Reply repay(StandInServer.Request request, StandInServer.Reply reply, String fundAccount, double finDebt) {
        double amount;
        try {
            amount = Double.parseDouble(request.get("occur_balance"));
        } catch (NumberFormatException e) {
            return reply.error("-63", "还款金额有误");
        }
        if (amount <= 0 || amount > funds.get(fundAccount) + 0.001 || amount > finDebt + 0.001) {
            return reply.error("-81", amount > funds.get(fundAccount) ? "可用资金不足" : "还款金额超过应还金额");
        }
        funds.put(fundAccount, funds.get(fundAccount) - amount);
        double left = amount;
        for (String[] contract : rows("margincontract", fundAccount)) {
            boolean chosen = request.get("serial_no").isEmpty() || request.get("serial_no").equals(contract[0] + contract[1]);
            if (left > 0 && chosen && "1".equals(contract[2]) && "0".equals(contract[5])) {
                double balance = Double.parseDouble(contract[4]);
                double paid = Math.min(balance, left);
                left -= paid;
                contract[4] = money(balance - paid);
                contract[5] = balance - paid < 0.005 ? "1" : "0";
            }
        }
        return reply.row("occur_balance", money(amount - left));
    }

    private static final List<Integer> COLLATERAL_FUNCTIONS = java.util.Arrays.asList(711, 712, 714, 718, 28035, 28036);

    /** The account whose holdings a request asks: a credit account's ordinary account at the ordinary subsystem (103). */
    private String side(StandInServer.Request request, String fundAccount) {
        return request.subSystemNo == 103 && ordinaryAccounts.containsKey(fundAccount) ? ordinaryAccounts.get(fundAccount) : fundAccount;
    }

    /**
     * Collateral moving between a credit account and its ordinary account (margin.ordinary.*): 714 whether a stock may be
     * collateral (the stocks that may be financed); 28035 the ordinary account's stock accounts; 28036 the stocks that
     * may move in (entrust_bs 1, the ordinary holdings) or out (2, the credit holdings); 711 freezes ordinary shares to
     * move in, 718 frees them; 712 moves the frozen shares in (bs 1, its serial) or credit shares out (bs 2).
     */
    private synchronized StandInServer.Reply collateral(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        String ordinary = ordinaryAccounts.getOrDefault(fundAccount, fundAccount);
        String code = request.get("stock_code");
        String serial = request.get("serial_no");
        long amount = request.get("entrust_amount").matches("\\d+") ? Long.parseLong(request.get("entrust_amount")) : 0;
        switch (request.functionId) {
            case 714: {
                String[] target = marginTargets.get(code);
                return target == null ? reply : reply.row("stock_code", code, "stock_name", stocks.get(code)[1], "assure_ratio", target[0],
                        "assure_ratio_std", target[0], "assure_status", "0");
            }
            case 28035: {
                String[] account = accounts.get(ordinary);
                for (Map.Entry<String, String> holder : holders.get(ordinary).entrySet()) {
                    reply.row("exchange_type", holder.getKey(), "stock_account", holder.getValue(), "seat_no", "", "fund_account", ordinary,
                            "client_id", account[4], "branch_no", account[2]);
                }
                return reply;
            }
            case 28036:
                for (Map.Entry<String, double[]> hold : holdings.get("1".equals(request.get("entrust_bs")) ? ordinary : fundAccount).entrySet()) {
                    if (hold.getValue()[0] > 0 && (code.isEmpty() || code.equals(hold.getKey()))) {
                        reply.row("stock_code", hold.getKey(), "stock_name", stocks.get(hold.getKey())[1], "current_amount",
                                money(hold.getValue()[0]), "enable_amount", String.valueOf((long) hold.getValue()[1]), "last_price",
                                stocks.get(hold.getKey())[3]);
                    }
                }
                return reply;
            case 711: {
                double[] hold = holdings.get(ordinary).get(code);
                if (amount <= 0 || hold == null || amount > hold[1]) {
                    return reply.error("-85", "可转入数量不足");
                }
                hold[1] -= amount;
                String number = "D" + (frozen.size() + transfers + 1);
                frozen.put(number, new String[] {ordinary, code, String.valueOf(amount)});
                return reply.row("serial_no", number);
            }
            case 718: {
                String[] freeze = frozen.remove(serial);
                if (freeze == null) {
                    return reply;
                }
                double[] hold = holdings.get(freeze[0]).get(freeze[1]);
                hold[1] += Long.parseLong(freeze[2]);
                return reply.row("serial_no", serial, "current_amount", String.valueOf((long) hold[0]), "enable_amount", String.valueOf((long) hold[1]));
            }
            default: {
                boolean in = "1".equals(request.get("entrust_bs"));
                String[] freeze = in ? frozen.get(serial) : null;
                double[] from = holdings.get(in ? ordinary : fundAccount).get(code);
                if (in ? freeze == null || !freeze[1].equals(code) || Long.parseLong(freeze[2]) != amount : from == null || amount <= 0 || amount > from[1]) {
                    return reply.error("-86", in ? "冻结流水不符" : "可转出数量不足");
                }
                frozen.remove(serial);
                from[0] -= amount;
                from[1] -= in ? 0 : amount;
                double[] to = holdings.get(in ? fundAccount : ordinary).computeIfAbsent(code, key -> new double[] {0, 0, from[2]});
                to[0] += amount;
                to[1] += amount;
                return reply.row("entrust_no", String.valueOf(++transfers));
            }
        }
    }

    /** The OTC functions of both aisles (finance 10xxx, IFS 834xxx), each mapped to what it does. */
    private static final Map<Integer, String> OTC_OPS = new java.util.HashMap<Integer, String>();
    static {
        String[][] ops = {{"code", "10400", "10070", "834007", "10480"}, {"buy", "10411", "10412", "10071", "10072"},
                {"redeem", "10413", "834012", "10073"}, {"shares", "10451", "834018", "10076"}, {"entrusts", "10415", "834014", "10074"},
                {"history", "10416", "834015", "10497", "834028", "10498", "834029", "10499", "834030"}, {"withdraw", "10414", "834013", "10075"},
                {"accounts", "10450"}, {"open", "10420"}, {"companies", "10601"}, {"sellable", "10490", "834022"}, {"buyable", "10491", "834023"},
                {"transfer", "10492", "834024"}, {"cancel", "10493", "834025"}, {"trades", "10494", "834026"}, {"deals", "10495", "834027"},
                {"quotes", "10496", "834031"}};
        for (String[] op : ops) {
            for (int i = 1; i < op.length; i++) {
                OTC_OPS.put(Integer.valueOf(op[i]), op[0]);
            }
        }
    }
    private static final java.util.Set<Integer> OTC_FUNCTIONS = OTC_OPS.keySet();

    private StandInServer.Reply otcRow(StandInServer.Reply reply, String code, String... more) {
        String[] p = otcProducts.get(code);
        String[] fields = {"prod_code", code, "prod_name", p[0], "prodta_no", p[1], "prod_type", "5", "prod_status", p[3], "prod_end_date", p[4],
                "prodpre_ratio", p[5], "prodrisk_level", p[6], "min_share", p[7], "nav", p[8], "econtract_flag", p[9],
                "econtract_content", p[0] + "产品合同：", "en_allow_busin", p[10], "ipo_begin_date", "20261201", "ipo_end_date", p[4]};
        String[] all = java.util.Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        return reply.row(all);
    }

    /** An OTC entrust: no, date, business, code, amount, balance, status (2 open, 6 withdrawn, 8 done), kind of transfer, price, TA. */
    private String otcEntrust(String fundAccount, String business, String code, String amount, String balance, String status, String transType, String price) {
        List<String[]> entrusts = rows("otcentrust", fundAccount);
        String no = String.valueOf(entrusts.size() + 1);
        entrusts.add(new String[] {no, today(), business, code, amount, balance, status, transType, price, otcProducts.get(code)[1], "0"});
        return no;
    }

    /** What of a transfer entrust is still open (its amount less what has filled, [10]). */
    private static double otcLeft(String[] entrust) {
        return Double.parseDouble(entrust[4]) - Double.parseDouble(entrust[10]);
    }

    /**
     * A transfer's fill of the amount at the price: a buy gets the shares and back what it held above the price, a sell
     * the money (its shares were held at entry); the deal is recorded, and the entrust is done once all of it filled.
     */
    private void otcDeal(String fundAccount, String[] entrust, double amount, double price) {
        String[] share = otcShares(fundAccount, entrust[3]);
        if (entrust[7].contains("B")) {
            share[1] = money(Double.parseDouble(share[1]) + amount);
            funds.put(fundAccount, funds.get(fundAccount) + (Double.parseDouble(entrust[8]) - price) * amount);
        } else {
            funds.put(fundAccount, funds.get(fundAccount) + price * amount);
        }
        entrust[10] = money(Double.parseDouble(entrust[10]) + amount);
        entrust[6] = otcLeft(entrust) <= 0 ? "8" : "2";
        rows("otcdeal", fundAccount).add(new String[] {entrust[0], today(), entrust[2], entrust[3], money(amount), money(price), entrust[7], entrust[9]});
    }

    /**
     * Fills a new transfer: a priced one (OB0/OS0) against the open opposite priced ones of the product at a crossing
     * price, at the price of the one that waited; an intention's answer (HB0/HS0 naming a quote's contact) against that
     * quote (HS/HB) at its price, the quote's amount taken down (and the quote gone once all taken).
     */
    private void otcMatch(String fundAccount, String[] entrust, String contact) {
        boolean buy = entrust[7].contains("B");
        double price = Double.parseDouble(entrust[8]);
        if (entrust[7].startsWith("H")) {
            for (String[] quote : otcQuotes) {
                double at = Double.parseDouble(quote[2]);
                if (otcLeft(entrust) > 0 && quote[0].equals(entrust[3]) && quote[1].equals(buy ? "HS" : "HB") && quote[4].equals(contact)
                        && (buy ? price >= at : price <= at)) {
                    double amount = Math.min(otcLeft(entrust), Double.parseDouble(quote[3]));
                    otcDeal(fundAccount, entrust, amount, at);
                    quote[3] = money(Double.parseDouble(quote[3]) - amount);
                }
            }
            otcQuotes.removeIf(quote -> Double.parseDouble(quote[3]) <= 0);
            return;
        }
        for (Map.Entry<String, List<String[]>> kind : fundRows.entrySet()) {
            for (String[] other : kind.getKey().startsWith("otcentrust.") && entrust[7].startsWith("O") ? kind.getValue() : new ArrayList<String[]>()) {
                double at = Double.parseDouble(other[8]);
                if (otcLeft(entrust) > 0 && other != entrust && "2".equals(other[6]) && other[3].equals(entrust[3])
                        && other[7].equals(buy ? "OS0" : "OB0") && (buy ? price >= at : price <= at)) {
                    double amount = Math.min(otcLeft(entrust), otcLeft(other));
                    otcDeal(kind.getKey().substring("otcentrust.".length()), other, amount, at);
                    otcDeal(fundAccount, entrust, amount, at);
                }
            }
        }
    }

    private String[] otcShares(String fundAccount, String code) {
        for (String[] share : rows("otcshare", fundAccount)) {
            if (share[0].equals(code)) {
                return share;
            }
        }
        String[] share = {code, "0"};
        rows("otcshare", fundAccount).add(share);
        return share;
    }

    /**
     * OTC products (otc.product.*, otc.company.*, otc.quote.*, each account's trade.otcacct/otcshare.*): products by code
     * or list, subscriptions and purchases with the money (an account at the product's company needed), redemptions of
     * the shares, their entrusts and withdrawal; accounts opened at companies; transfers priced, definite or by intention
     * (the money or shares they need held until withdrawn), their entrusts and the quotes; histories by date.
     */
    private synchronized StandInServer.Reply otc(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        String code = request.get("prod_code");
        String[] product = otcProducts.get(code);
        String op = OTC_OPS.get(request.functionId);
        switch (op) {
            case "code":
                for (String key : otcProducts.keySet()) {
                    String kind = otcProducts.get(key)[2];
                    boolean wanted = request.functionId == 10480 ? "T".equals(kind) : request.functionId == 10070 ? "B".equals(kind)
                            : request.functionId == 10400 ? "S".equals(kind) : true;
                    if (wanted && (code.isEmpty() ? request.get("en_prod_status").isEmpty() || request.get("en_prod_status").equals(otcProducts.get(key)[3])
                            : code.equals(key))) {
                        otcRow(reply, key);
                    }
                }
                return reply;
            case "buy": {
                double balance = request.get("entrust_balance").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(request.get("entrust_balance")) : 0;
                if (product == null) {
                    return reply.error("-97", "产品不存在");
                }
                if (!rows("otcacct", fundAccount).stream().anyMatch(row -> row[0].equals(product[1]))) {
                    return reply.error("-98", "未开立该产品公司账户");
                }
                if (balance < Double.parseDouble(product[7]) || balance > funds.get(fundAccount)) {
                    return reply.error("-99", balance > funds.get(fundAccount) ? "可用资金不足" : "低于最低金额" + product[7]);
                }
                funds.put(fundAccount, funds.get(fundAccount) - balance);
                return reply.row("serial_no", otcEntrust(fundAccount, request.functionId % 2 == 1 ? "认购" : "申购", code, "", money(balance), "2", "", product[8]));
            }
            case "redeem": {
                String[] share = otcShares(fundAccount, code);
                double amount = request.get("entrust_amount").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(request.get("entrust_amount")) : 0;
                if (amount <= 0 || amount > Double.parseDouble(share[1])) {
                    return reply.error("-100", "可赎回份额不足");
                }
                share[1] = money(Double.parseDouble(share[1]) - amount);
                return reply.row("serial_no", otcEntrust(fundAccount, "赎回", code, money(amount), "", "2", "", product[8]));
            }
            case "shares":
                for (String[] share : rows("otcshare", fundAccount)) {
                    if ((code.isEmpty() || code.equals(share[0])) && Double.parseDouble(share[1]) > 0) {
                        otcRow(reply, share[0], "current_amount", share[1], "enable_amount", share[1]);
                    }
                }
                return reply;
            case "accounts":
                for (String[] account : rows("otcacct", fundAccount)) {
                    reply.row("prodta_no", account[0], "ta_shortname", otcCompanies.get(account[0]));
                }
                return reply;
            case "open":
                if (!otcCompanies.containsKey(request.get("prodta_no"))) {
                    return reply.error("-101", "产品公司不存在");
                }
                rows("otcacct", fundAccount).add(new String[] {request.get("prodta_no")});
                return reply.row("prodta_no", request.get("prodta_no"));
            case "companies":
                for (Map.Entry<String, String> company : otcCompanies.entrySet()) {
                    reply.row("prodta_no", company.getKey(), "ta_shortname", company.getValue());
                }
                return reply;
            case "sellable":
                return reply.row("enable_amount", otcShares(fundAccount, code)[1]);
            case "buyable": {
                double price = request.get("entrust_price").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(request.get("entrust_price")) : 0;
                return reply.row("enable_buy_amount", String.valueOf(price <= 0 ? 0 : (long) (funds.get(fundAccount) / price)));
            }
            case "transfer": {
                boolean buy = request.get("trans_type").contains("B");
                double price, amount;
                try {
                    price = Double.parseDouble(request.get("entrust_price"));
                    amount = Double.parseDouble(request.get("entrust_amount"));
                } catch (NumberFormatException e) {
                    return reply.error("-63", "委托价格或数量有误");
                }
                if (product == null || price <= 0 || amount <= 0) {
                    return reply.error("-63", "委托价格或数量有误");
                }
                String[] share = otcShares(fundAccount, code);
                if (buy ? price * amount > funds.get(fundAccount) : amount > Double.parseDouble(share[1])) {
                    return reply.error("-102", buy ? "可用资金不足" : "可卖数量不足");
                }
                if (buy) {
                    funds.put(fundAccount, funds.get(fundAccount) - price * amount);
                } else {
                    share[1] = money(Double.parseDouble(share[1]) - amount);
                }
                String no = otcEntrust(fundAccount, buy ? "买入" : "卖出", code, money(amount), money(price * amount), "2",
                        request.get("trans_type"), money(price));
                otcMatch(fundAccount, rows("otcentrust", fundAccount).get(Integer.parseInt(no) - 1), request.get("relation_name"));
                return reply.row("entrust_no", no);
            }
            case "withdraw":
            case "cancel":
                for (String[] entrust : rows("otcentrust", fundAccount)) {
                    if (entrust[0].equals(request.get("withdraw".equals(op) ? "allot_no" : "entrust_no")) && "2".equals(entrust[6])) {
                        entrust[6] = "6";
                        boolean transfer = !entrust[7].isEmpty();
                        if (entrust[5].isEmpty() || "卖出".equals(entrust[2])) {
                            String[] share = otcShares(fundAccount, entrust[3]);
                            share[1] = money(Double.parseDouble(share[1]) + (transfer ? otcLeft(entrust) : Double.parseDouble(entrust[4])));
                        } else {
                            funds.put(fundAccount, funds.get(fundAccount) + (transfer ? otcLeft(entrust) * Double.parseDouble(entrust[8]) : Double.parseDouble(entrust[5])));
                        }
                        return reply.row("entrust_no", entrust[0]);
                    }
                }
                return reply.error("-103", "该委托不能撤单");
            case "quotes":
                for (String[] quote : otcQuotes) {
                    reply.row("prod_code", quote[0], "prod_name", otcProducts.get(quote[0])[0], "trans_type", quote[1], "entrust_price", quote[2],
                            "entrust_amount", quote[3], "client_name", quote[4], "phonecode", quote[5], "prodta_no", otcProducts.get(quote[0])[1]);
                }
                return reply;
            case "deals":
                for (String[] deal : rows("otcdeal", fundAccount)) {
                    reply.row("entrust_no", deal[0], "date", deal[1], "business_name", deal[2], "prod_code", deal[3], "prod_name",
                            otcProducts.get(deal[3])[0], "business_amount", deal[4], "business_price", deal[5], "trans_type", deal[6], "prodta_no", deal[7]);
                }
                return reply;
            default:
                for (String[] entrust : rows("otcentrust", fundAccount)) {
                    boolean transfer = !entrust[7].isEmpty();
                    boolean listed = "entrusts".equals(op) ? !transfer : "trades".equals(op) ? transfer : "deals".equals(op) ? transfer && "8".equals(entrust[6])
                            : entrust[1].compareTo(request.get("begin_date")) >= 0 && entrust[1].compareTo(request.get("end_date")) <= 0;
                    if (listed && (!"1".equals(request.get("query_mode")) || "2".equals(entrust[6]))) {
                        reply.row("entrust_no", entrust[0], "allot_no", entrust[0], "entrust_date", entrust[1], "business_name", entrust[2], "prod_code",
                                entrust[3], "prod_name", otcProducts.get(entrust[3])[0], "entrust_amount", entrust[4], "entrust_balance", entrust[5],
                                "entrust_status_name", "2".equals(entrust[6]) ? "已报" : "6".equals(entrust[6]) ? "已撤" : "已成", "trans_type", entrust[7],
                                "entrust_price", entrust[8], "prodta_no", entrust[9]);
                    }
                }
                return reply;
        }
    }

    private static final List<Integer> VOTE_FUNCTIONS = java.util.Arrays.asList(7804, 7805, 7806, 28558, 840);

    /**
     * Net voting (vote.meeting.*, vote.motion.*): 7804/7806 the meetings (of an exchange when asked), voted ("1") or not
     * by the account; 7805 a meeting's vote codes, or with a code its motions; 28558 the votes of the motions, once a
     * meeting; 840 the ticket of the broker's vote page.
     */
    private synchronized StandInServer.Reply vote(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        String seq = request.get("meeting_seq");
        String[] meeting = meetings.get(seq);
        switch (request.functionId) {
            case 840:
                return reply.row("check_string", "C" + fundAccount, "servticket_id", "T" + sessions.size());
            case 7805:
                if (meeting == null) {
                    return reply.error("-96", "股东大会不存在");
                }
                if (request.get("stock_code").isEmpty()) {
                    return reply.row("meeting_seq", seq, "en_refcode", meeting[7]);
                }
                for (String motion : motions.get(seq).split(";")) {
                    String[] parts = motion.split("\\|");
                    reply.row("meeting_seq", seq, "meeting_name", meeting[0], "vote_motion", parts[0], "vote_info", parts[1], "vote_type", parts[2],
                            "numcontrol", parts[3], "en_refcode", meeting[7], "init_date", meeting[4], "position_str", parts[0]);
                }
                return reply;
            case 28558: {
                if (meeting == null) {
                    return reply.error("-96", "股东大会不存在");
                }
                if (votes.containsKey(fundAccount + "|" + seq)) {
                    return reply.row("error_code", "1", "error_result", "您已投过票");
                }
                java.util.Set<String> numbers = new java.util.HashSet<String>();
                for (String motion : motions.get(seq).split(";")) {
                    numbers.add(motion.split("\\|")[0]);
                }
                for (String vote : request.get("batch_info").split(";")) {
                    if (!vote.isEmpty() && !numbers.contains(vote.split(",")[0])) {
                        return reply.row("error_code", "2", "error_result", "议案" + vote.split(",")[0] + "不存在");
                    }
                }
                votes.put(fundAccount + "|" + seq, request.get("batch_info"));
                return reply.row("error_code", "0", "error_result", "");
            }
            default:
                for (Map.Entry<String, String[]> entry : meetings.entrySet()) {
                    String[] row = entry.getValue();
                    if (request.get("exchange_type").isEmpty() || request.get("exchange_type").equals(row[6])) {
                        reply.row("meeting_seq", entry.getKey(), "meeting_name", row[0], "company_code", row[1], "company_name", row[2], "stock_code",
                                row[3], "stock_name", stocks.get(row[3])[1], "begin_date", row[4], "end_date", row[5],
                                "deal_status", votes.containsKey(fundAccount + "|" + entry.getKey()) ? "1" : "0");
                    }
                }
                return reply;
        }
    }

    private static final List<Integer> OPTION_FUNCTIONS = java.util.Arrays.asList(9100, 9110, 9111, 9112, 9114, 9115, 9122, 9123,
            9130, 9131, 395, 28427, 28730, 28732);
    /** The options' terms by code (option.*): underlying, C or P, exercise price, expiry, contract unit. */
    private final Map<String, String[]> optionTerms = new TreeMap<String, String[]>();

    /** The account's position in the contract of the kind (0 right, 1 duty, 2 covered): code, amount, kind. */
    private String[] optionHold(String fundAccount, String code, String kind) {
        for (String[] hold : rows("opthold", fundAccount)) {
            if (hold[0].equals(code) && hold[2].equals(kind)) {
                return hold;
            }
        }
        String[] hold = {code, "0", kind};
        rows("opthold", fundAccount).add(hold);
        return hold;
    }

    /** The account's underlying shares locked as covered: code, amount. */
    private String[] optionLock(String fundAccount, String code) {
        for (String[] lock : rows("optlock", fundAccount)) {
            if (lock[0].equals(code)) {
                return lock;
            }
        }
        String[] lock = {code, "0"};
        rows("optlock", fundAccount).add(lock);
        return lock;
    }

    private static long whole(String text) {
        return text.matches("\\d+") ? Long.parseLong(text) : 0;
    }

    /**
     * Stock options (option.* terms, each account's positions trade.opthold.<account>=code:amount:kind;... and locked
     * underlying trade.optlock.<account>=code:amount;...): 9100 the contracts (of an underlying, or one), 9123 positions,
     * 9122 assets, 395 a contract's quote, 9110 what an entrust may take, 9111 an entrust (open or close, covered by
     * the locked underlying; a limit that crosses the last price fills there, else it is reported with the money or
     * position it needs held) or an exercise (X: a right held with the money or shares it needs until the day ends),
     * 9114/9115 the day's entrusts and deals, 9112 a withdrawal of a reported entrust, 28730/28732 the exercises still
     * reported and their withdrawal, 28427 every entrust, 9130/9131 the underlying's shares that may be locked (bs 1) or
     * unlocked (bs 2) and such a move. No packet of the code names 9114/9115.
     */
    private synchronized StandInServer.Reply option(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        String code = request.get("option_code");
        String[] terms = optionTerms.get(code);
        List<String[]> entrusts = rows("optentrust", fundAccount);
        double unit = terms == null ? 0 : Double.parseDouble(terms[4]);
        long amount = whole(request.get("entrust_amount"));
        boolean buy = "1".equals(request.get("entrust_bs"));
        String oc = request.get("entrust_oc");
        boolean covered = "1".equals(request.get("covered_flag"));
        String kind = "X".equals(oc) || buy == "O".equals(oc) ? "0" : covered ? "2" : "1";
        switch (request.functionId) {
            case 9100:
                for (Map.Entry<String, String[]> option : optionTerms.entrySet()) {
                    String[] t = option.getValue();
                    if ((request.get("stock_code").isEmpty() || request.get("stock_code").equals(t[0])) && (code.isEmpty() || code.equals(option.getKey()))) {
                        reply.row("option_code", option.getKey(), "option_name", stocks.get(option.getKey())[1], "stock_code", t[0],
                                "exchange_type", "1", "option_type", t[1], "exercise_price", t[2], "exe_end_date", t[3], "amount_per_hand", t[4]);
                    }
                }
                return reply;
            case 9123:
                for (String[] hold : rows("opthold", fundAccount)) {
                    if (whole(hold[1]) > 0) {
                        reply.row("option_code", hold[0], "option_name", stocks.get(hold[0])[1], "stock_code", optionTerms.get(hold[0])[0],
                                "opthold_type", hold[2], "opthold_type_name", "0".equals(hold[2]) ? "权利方" : "1".equals(hold[2]) ? "义务方" : "备兑方",
                                "current_amount", hold[1], "enable_amount", hold[1], "exchange_type", "1", "last_price", stocks.get(hold[0])[3]);
                    }
                }
                return reply;
            case 9122:
                return reply.row("money_type", "0", "current_balance", money(funds.get(fundAccount)), "enable_balance", money(funds.get(fundAccount)));
            case 395:
                return terms == null ? reply.error("-91", "合约不存在")
                        : reply.row("last_price", stocks.get(code)[3], "open_price", stocks.get(code)[3], "close_price", stocks.get(code)[2]);
            case 9110: {
                if (terms == null) {
                    return reply.error("-91", "合约不存在");
                }
                double price = request.get("opt_entrust_price").matches("[0-9.]+") ? Double.parseDouble(request.get("opt_entrust_price")) : 0;
                long most = "X".equals(oc) || !"O".equals(oc) || !buy ? whole(optionHold(fundAccount, code, kind)[1])
                        : price > 0 ? (long) (funds.get(fundAccount) / (price * unit)) : 0;
                return reply.row("enable_amount", String.valueOf(most));
            }
            case 9111: {
                if (terms == null) {
                    return reply.error("-91", "合约不存在");
                }
                if (amount <= 0) {
                    return reply.error("-92", "委托数量有误");
                }
                String[] hold = optionHold(fundAccount, code, kind);
                double last = Double.parseDouble(stocks.get(code)[3]);
                String no = String.valueOf(entrusts.size() + 1);
                if ("X".equals(oc)) {
                    double cost = "C".equals(terms[1]) ? Double.parseDouble(terms[2]) * amount * unit : 0;
                    double[] shares = holdings.get(fundAccount).get(terms[0]);
                    if (amount > whole(hold[1])) {
                        return reply.error("-95", "可行权数量不足");
                    }
                    if (cost > funds.get(fundAccount) || "P".equals(terms[1]) && (shares == null || shares[1] < amount * unit)) {
                        return reply.error("-96", "行权所需资金或证券不足");
                    }
                    hold[1] = String.valueOf(whole(hold[1]) - amount);
                    funds.put(fundAccount, funds.get(fundAccount) - cost);
                    if (shares != null && "P".equals(terms[1])) {
                        shares[1] -= amount * unit;
                    }
                    entrusts.add(new String[] {no, code, "2", "X", String.valueOf(amount), terms[2], "2", kind, money(cost)});
                    return reply.row("entrust_no", no);
                }
                double price = request.get("opt_entrust_price").matches("[0-9.]+") ? Double.parseDouble(request.get("opt_entrust_price")) : last;
                double premium = price * amount * unit;
                boolean open = "O".equals(oc);
                if (open && buy && premium > funds.get(fundAccount)) {
                    return reply.error("-93", "可用资金不足");
                }
                if (open && !buy && covered && (whole(hold[1]) + amount) * unit > whole(optionLock(fundAccount, terms[0])[1])) {
                    return reply.error("-94", "备兑证券不足");
                }
                if (!open && amount > whole(hold[1])) {
                    return reply.error("-95", "可平仓数量不足");
                }
                boolean fills = buy ? price >= last : price <= last;
                if (buy) {
                    funds.put(fundAccount, funds.get(fundAccount) - premium);
                }
                if (!open) {
                    hold[1] = String.valueOf(whole(hold[1]) - amount);
                }
                if (fills) {
                    funds.put(fundAccount, funds.get(fundAccount) + (buy ? 0 : premium));
                    hold[1] = String.valueOf(whole(hold[1]) + (open ? amount : 0));
                }
                entrusts.add(new String[] {no, code, buy ? "1" : "2", oc, String.valueOf(amount), String.valueOf(price), fills ? "8" : "2", kind, money(buy ? premium : 0)});
                return reply.row("entrust_no", no);
            }
            case 9112:
            case 28732:
                for (String[] entrust : entrusts) {
                    if (entrust[0].equals(request.get("entrust_no")) && "2".equals(entrust[6]) && (request.functionId == 28732) == "X".equals(entrust[3])) {
                        entrust[6] = "6";
                        funds.put(fundAccount, funds.get(fundAccount) + Double.parseDouble(entrust[8]));
                        String[] hold = optionHold(fundAccount, entrust[1], entrust[7]);
                        hold[1] = String.valueOf(whole(hold[1]) + ("C".equals(entrust[3]) || "X".equals(entrust[3]) ? Long.parseLong(entrust[4]) : 0));
                        if ("X".equals(entrust[3]) && "P".equals(optionTerms.get(entrust[1])[1])) {
                            holdings.get(fundAccount).get(optionTerms.get(entrust[1])[0])[1] += Long.parseLong(entrust[4]) * Double.parseDouble(optionTerms.get(entrust[1])[4]);
                        }
                        return reply.row("error_no", "0", "entrust_no", entrust[0]);
                    }
                }
                return reply.error("-97", "委托不存在或不可撤");
            case 9130:
            case 9131: {
                String stock = request.get("stock_code");
                if (request.functionId == 9130 && stock.isEmpty()) {
                    for (String[] row : rows("optlock", fundAccount)) {
                        if (whole(row[1]) > 0) {
                            reply.row("stock_code", row[0], "stock_name", stocks.get(row[0])[1], "current_amount", row[1], "exchange_type", "1");
                        }
                    }
                    return reply;
                }
                String[] lock = optionLock(fundAccount, stock);
                double[] shares = holdings.get(fundAccount).get(stock);
                long used = 0;
                for (String[] hold : rows("opthold", fundAccount)) {
                    used += "2".equals(hold[2]) && optionTerms.get(hold[0])[0].equals(stock) ? whole(hold[1]) * (long) Double.parseDouble(optionTerms.get(hold[0])[4]) : 0;
                }
                long most = "1".equals(request.get("entrust_bs")) ? (shares == null ? 0 : (long) shares[1]) : whole(lock[1]) - used;
                if (request.functionId == 9130) {
                    return reply.row("enable_amount", String.valueOf(most));
                }
                if (amount <= 0 || amount > most) {
                    return reply.error("-98", "可划转数量不足");
                }
                boolean in = "1".equals(request.get("entrust_bs"));
                shares[0] += in ? -amount : amount;
                shares[1] += in ? -amount : amount;
                lock[1] = String.valueOf(whole(lock[1]) + (in ? amount : -amount));
                return reply.row("entrust_no", String.valueOf(entrusts.size() + 1));
            }
            default:
                for (String[] entrust : entrusts) {
                    boolean exercise = "X".equals(entrust[3]);
                    boolean listed = request.functionId == 28427 || request.functionId == 9114 && !exercise
                            || request.functionId == 9115 && "8".equals(entrust[6]) || request.functionId == 28730 && exercise && "2".equals(entrust[6]);
                    if (listed) {
                        reply.row("entrust_no", entrust[0], "option_code", entrust[1], "option_name", stocks.get(entrust[1])[1],
                                "entrust_bs_name", "1".equals(entrust[2]) ? "买入" : "卖出", "entrust_oc_name", exercise ? "行权" : "O".equals(entrust[3]) ? "开仓" : "平仓",
                                request.functionId == 9115 ? "business_price" : "entrust_price", entrust[5],
                                request.functionId == 9115 ? "business_amount" : "entrust_amount", entrust[4],
                                "entrust_status_name", "2".equals(entrust[6]) ? "已报" : "8".equals(entrust[6]) ? "已成" : "已撤",
                                "exchange_type", "1", "seat_no", "", "report_seat", "");
                    }
                }
                return reply;
        }
    }

    private static final List<Integer> CASH_FUNCTIONS = java.util.Arrays.asList(28497, 7488, 513, 28413, 28412, 511, 512, 28414);

    /** The cash product: the first fund of type m. */
    private String cashProduct() {
        for (Map.Entry<String, String[]> fund : fundProducts.entrySet()) {
            if ("m".equals(fund.getValue()[3])) {
                return fund.getKey();
            }
        }
        return "";
    }

    /**
     * The cash product (the fund of type m, the account's shares of `trade.fundshare.*`, its reservations
     * `trade.cashbooking.*` = code:yyyyMMdd:amount;..., its daily profit `trade.cashprofit.*` = yyyyMMdd:code:profit;...):
     * 28497 the shares that may be taken at once, 7488 such a take (the shares sold at the net value into the money),
     * 513 the reserved withdrawals, 28413 the next three workdays that may be reserved, 28412 a reservation (one a day),
     * 511 its amount changed, 512 its cancel, 28414 the profit between two dates. No packet of the code names 511/512.
     */
    private synchronized StandInServer.Reply cash(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        String code = request.get(request.functionId == 7488 || request.functionId == 28497 ? "fund_code" : "stock_code");
        String[] share = null;
        for (String[] row : rows("fundshare", fundAccount)) {
            share = row[0].equals(code) ? row : share;
        }
        List<String[]> bookings = rows("cashbooking", fundAccount);
        String[] booking = null;
        for (String[] row : bookings) {
            booking = row[0].equals(code) && row[1].equals(request.get("valid_date")) ? row : booking;
        }
        String amountText = request.get(request.functionId == 7488 ? "entrust_amount" : "reserve_balance");
        double amount = amountText.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(amountText) : 0;
        switch (request.functionId) {
            case 28497:
                return share == null || !code.equals(cashProduct()) ? reply : reply.row("curr_limited", share[1]);
            case 7488:
                if (share == null || !code.equals(cashProduct())) {
                    return reply.error("-80", "找不到此产品");
                }
                if (amount <= 0 || amount > Double.parseDouble(share[1])) {
                    return reply.error("-81", "可取份额不足");
                }
                share[1] = money(Double.parseDouble(share[1]) - amount);
                funds.put(fundAccount, funds.get(fundAccount) + amount * Double.parseDouble(fundProducts.get(code)[2]));
                return reply.row("error_no", "0", "entrust_no", String.valueOf(++cashTakes));
            case 513:
                for (String[] row : bookings) {
                    reply.row("stock_code", row[0], "valid_date", row[1], "reserve_balance", row[2]);
                }
                return reply;
            case 28413: {
                if (!code.equals(cashProduct())) {
                    return reply.error("-82", "产品代码有误");
                }
                java.util.Calendar day = java.util.Calendar.getInstance();
                for (int n = 0; n < 3; ) {
                    day.add(java.util.Calendar.DATE, 1);
                    if (day.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.SATURDAY && day.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.SUNDAY) {
                        reply.row("valid_date", new java.text.SimpleDateFormat("yyyyMMdd").format(day.getTime()));
                        n++;
                    }
                }
                return reply;
            }
            case 28414:
                for (String[] row : rows("cashprofit", fundAccount)) {
                    if (row[0].compareTo(request.get("begin_date")) >= 0 && row[0].compareTo(request.get("end_date")) <= 0) {
                        reply.row("date", row[0], "fund_code", row[1], "fund_name", fundProducts.get(row[1])[0], "income_balance", row[2]);
                    }
                }
                return reply;
            default:
                if (!code.equals(cashProduct()) || request.get("valid_date").isEmpty()) {
                    return reply.error("-82", "产品代码或日期有误");
                }
                if (request.functionId != 28412 && booking == null) {
                    return reply.error("-83", "该日没有预约");
                }
                if (request.functionId == 28412 && booking != null) {
                    return reply.error("-84", "该日已有预约");
                }
                if (request.functionId != 512 && amount <= 0) {
                    return reply.error("-85", "取款金额有误");
                }
                if (request.functionId == 512) {
                    bookings.remove(booking);
                } else if (booking != null) {
                    booking[2] = money(amount);
                } else {
                    bookings.add(new String[] {code, request.get("valid_date"), money(amount)});
                }
                return reply.row("error_no", "0");
        }
    }

    private static final List<Integer> LOF_FUNCTIONS = java.util.Arrays.asList(28900, 28901, 28902, 28903, 7800);
    private static final Map<String, String> LOF_PROPS = new java.util.HashMap<String, String>();
    static {
        String[] props = {"LFC", "申购", "LFS", "认购", "LFR", "赎回", "LFP", "分拆", "LFM", "合并", "LFT", "转托管"};
        for (int i = 0; i < props.length; i += 2) {
            LOF_PROPS.put(props[i], props[i + 1]);
        }
    }

    /**
     * Shenzhen LOF funds (the stocks of code type 0x1204; each account's shares trade.lofshare.<account>=code:shares;...):
     * 28900 the most an entrust of the property may take (the money for a purchase or subscription, else the shares),
     * 7800 the shares that may be split or merged, 28901 an entrust (the money or shares it needs held), 28903 the day's
     * entrusts (query type 1 those still reported), 28902 a withdrawal that gives the held money or shares back.
     */
    private synchronized StandInServer.Reply lof(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        String code = request.get("stock_code");
        String[] shares = null;
        for (String[] share : rows("lofshare", fundAccount)) {
            shares = share[0].equals(code) ? share : shares;
        }
        if (shares == null) {
            shares = new String[] {code, "0"};
            rows("lofshare", fundAccount).add(shares);
        }
        double held = Double.parseDouble(shares[1]);
        boolean byMoney = "LFC".equals(request.get("entrust_prop")) || "LFS".equals(request.get("entrust_prop"));
        List<String[]> entrusts = rows("lofentrust", fundAccount);
        switch (request.functionId) {
            case 28900:
                return reply.row("high_amount", String.valueOf((long) (byMoney ? funds.get(fundAccount) : held)));
            case 7800:
                return reply.row("split_amount", String.valueOf((long) held), "merge_amount", String.valueOf((long) held));
            case 28901: {
                String[] stock = stocks.get(code);
                if (stock == null || Integer.parseInt(stock[0]) != 0x1204) {
                    return reply.error("-51", "不是深市LOF基金");
                }
                if (!request.get("stock_account").equals(holders.get(fundAccount).get("2"))) {
                    return reply.error("-52", "股东账号不符");
                }
                String prop = request.get("entrust_prop");
                if ("LFT".equals(prop) && request.get("prop_seat_no").isEmpty()) {
                    return reply.error("-53", "对方席位号不能为空");
                }
                double quantity = Double.parseDouble(byMoney ? request.get("entrust_price") : request.get("entrust_amount"));
                if (byMoney ? quantity > funds.get(fundAccount) : quantity > held) {
                    return reply.error("-54", byMoney ? "可用资金不足" : "可用份额不足");
                }
                if (byMoney) {
                    funds.put(fundAccount, funds.get(fundAccount) - quantity);
                } else {
                    shares[1] = String.valueOf(held - quantity);
                }
                String no = String.valueOf(entrusts.size() + 1);
                entrusts.add(new String[] {no, code, prop, request.get("entrust_amount"), request.get("entrust_price"), "2", String.valueOf(quantity)});
                return reply.row("entrust_no", no);
            }
            case 28902:
                for (String[] entrust : entrusts) {
                    if (entrust[0].equals(request.get("entrust_no")) && "2".equals(entrust[5])) {
                        entrust[5] = "6";
                        double quantity = Double.parseDouble(entrust[6]);
                        if ("LFC".equals(entrust[2]) || "LFS".equals(entrust[2])) {
                            funds.put(fundAccount, funds.get(fundAccount) + quantity);
                        } else {
                            for (String[] share : rows("lofshare", fundAccount)) {
                                share[1] = share[0].equals(entrust[1]) ? String.valueOf(Double.parseDouble(share[1]) + quantity) : share[1];
                            }
                        }
                        return reply.row("error_no", "0", "entrust_no", entrust[0]);
                    }
                }
                return reply.error("-55", "委托不存在或不可撤");
            default:
                for (String[] entrust : entrusts) {
                    if (!"1".equals(request.get("query_type")) || "2".equals(entrust[5])) {
                        reply.row("stock_name", stocks.get(entrust[1])[1], "stock_code", entrust[1], "entrust_bs_name", LOF_PROPS.get(entrust[2]),
                                "entrust_no", entrust[0], "entrust_price", entrust[4], "entrust_amount", entrust[3],
                                "entrust_status_name", "2".equals(entrust[5]) ? "已报" : "已撤", "exchange_type", "2", "entrust_prop", entrust[2]);
                    }
                }
                return reply;
        }
    }

    private static final List<Integer> PLEDGE_FUNCTIONS = java.util.Arrays.asList(7781, 7785, 7786, 7787, 7757, 7797, 7798, 28760,
            28762, 28763, 28761, 28390, 28391, 28339, 28340);

    /** A pledge contract's row (id, date, code, shares, loan, date back, funder, status "0" open or "1" repurchased) as 7786/7757 list it. */
    private StandInServer.Reply pledgeRow(StandInServer.Reply reply, String[] contract) {
        String[] stock = stocks.get(contract[2]);
        double loan = Double.parseDouble(contract[4]);
        return reply.row("contract_id", contract[0], "join_contract_id", contract[0], "entrust_date", contract[1], "stock_code", contract[2],
                "stock_name", stock[1], "exchange_type", exchange(stock[0]), "entrust_amount", contract[3], "entrust_balance", contract[4],
                "real_back_balance", money(backBalance(contract)), "date_back", contract[5], "funder_no", contract[6], "funder_type", "0" + contract[6],
                "srp_kind", "1", "margin_alert_ratio", "1.50", "av_margin_ratio", money(Long.parseLong(contract[3]) * Double.parseDouble(stock[3]) / loan),
                "contract_status", contract[7]);
    }

    /** What repurchases a contract: its loan with the yearly rate of its funder's first term for the days it runs. */
    private double backBalance(String[] contract) {
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(contract[1], format), java.time.LocalDate.parse(contract[5], format));
        for (Map.Entry<String, String[]> term : pledgeTerms.entrySet()) {
            if (term.getKey().startsWith(contract[6] + ".")) {
                return Double.parseDouble(contract[4]) * (1 + Double.parseDouble(term.getValue()[1]) * days / 365);
            }
        }
        return Double.parseDouble(contract[4]);
    }

    /**
     * Stock pledge repurchase (rzdx.*, trade.rzdxcontract.*): 7785 the terms, 7781 the stocks that may be pledged, 28762
     * what a pledge may take (the limits, or the shares for a loan, or a contract's top-up), 7797 a pledge or top-up
     * entrust (its shares held while it waits; withdrawn by 28760 or completed when the stock trades), 7787 the
     * entrusts, 7786/7757 the open and past contracts, 7798 a repurchase (the loan and its interest paid, the shares
     * back), 28763/28761 a new issue subscribed with the pledge's funds, 28390/28391 the 093 agreement of the Shenzhen
     * accounts, 28339/28340 the risk questionnaire scored.
     */
    private synchronized StandInServer.Reply pledge(StandInServer.Request request, StandInServer.Reply reply, String fundAccount) {
        String code = request.get("stock_code");
        String funder = request.get("funder_no");
        switch (request.functionId) {
            case 7785:
                for (Map.Entry<String, String[]> term : pledgeTerms.entrySet()) {
                    String[] key = term.getKey().split("\\.");
                    if (funder.isEmpty() || funder.equals(key[0])) {
                        reply.row("srp_kind", "1", "funder_no", key[0], "srp_kind_days", key[1], "srp_kind_name", term.getValue()[0],
                                "srp_interest_ratio", term.getValue()[1]);
                    }
                }
                return reply;
            case 7781:
                for (Map.Entry<String, String> target : pledgeTargets.entrySet()) {
                    String[] stock = stocks.get(target.getKey());
                    reply.row("stock_code", target.getKey(), "stock_name", stock[1], "exchange_type", exchange(stock[0]), "assure_ratio", target.getValue());
                }
                return reply;
            case 7786:
            case 7757:
                for (String[] contract : rows("rzdxcontract", fundAccount)) {
                    boolean open = "0".equals(contract[7]);
                    if (request.functionId == 7786 ? open && (funder.isEmpty() || funder.equals(contract[6]))
                            : !open && contract[1].compareTo(request.get("begin_date")) >= 0 && contract[1].compareTo(request.get("end_date")) <= 0) {
                        pledgeRow(reply, contract);
                    }
                }
                return reply;
            case 7787:
                for (String[] entrust : rows("rzdxentrust", fundAccount)) {
                    if (!"1".equals(request.get("query_mode")) || "2".equals(entrust[6])) {
                        reply.row("entrust_no", entrust[0], "entrust_date", entrust[1], "business_name", entrust[2], "stock_code", entrust[3],
                                "stock_name", stocks.get(entrust[3])[1], "entrust_amount", entrust[4], "entrust_balance", entrust[5],
                                "entrust_status_name", "2".equals(entrust[6]) ? "已报" : "6".equals(entrust[6]) ? "已撤" : "已成", "funder_type", "0" + entrust[7]);
                    }
                }
                return reply;
            case 28762:
                return pledgeQuote(request, reply, fundAccount, code);
            case 7797:
                return pledgeEntrust(request, reply, fundAccount, code, funder);
            case 28760:
                for (String[] entrust : rows("rzdxentrust", fundAccount)) {
                    if (entrust[0].equals(request.get("entrust_no")) && "2".equals(entrust[6])) {
                        entrust[6] = "6";
                        double[] back = holdings.get(fundAccount).get(entrust[3]);
                        back[0] += Long.parseLong(entrust[4]);
                        back[1] += Long.parseLong(entrust[4]);
                        return reply.row("entrust_no", entrust[0]);
                    }
                }
                return reply.error("-91", "该委托不能撤单");
            case 7798:
                for (String[] contract : rows("rzdxcontract", fundAccount)) {
                    if (contract[0].equals(request.get("join_contract_id")) && "0".equals(contract[7])) {
                        double due = backBalance(contract);
                        if (due > funds.get(fundAccount)) {
                            return reply.error("-92", "可用资金不足");
                        }
                        funds.put(fundAccount, funds.get(fundAccount) - due);
                        contract[7] = "1";
                        long shares = Long.parseLong(contract[3]);
                        double[] hold = holdings.get(fundAccount).computeIfAbsent(contract[2], key -> new double[] {0, 0, 0});
                        hold[0] += shares;
                        hold[1] += shares;
                        for (Map.Entry<String, Long> extra : pledgeExtras.getOrDefault(fundAccount + "|" + contract[0], new TreeMap<String, Long>()).entrySet()) {
                            double[] back = holdings.get(fundAccount).computeIfAbsent(extra.getKey(), key -> new double[] {0, 0, 0});
                            back[0] += extra.getValue();
                            back[1] += extra.getValue();
                        }
                        String entrustNo = String.valueOf(rows("rzdxentrust", fundAccount).size() + 1);
                        rows("rzdxentrust", fundAccount).add(new String[] {entrustNo, today(), "购回", contract[2], contract[3], money(due), "8", contract[6], contract[0]});
                        return reply.row("entrust_no", entrustNo);
                    }
                }
                return reply.error("-93", "合同不存在或已购回");
            case 28763: {
                double ipoFunds = 0;
                for (String[] contract : rows("rzdxcontract", fundAccount)) {
                    ipoFunds += "0".equals(contract[7]) && "2".equals(contract[6]) ? Double.parseDouble(contract[4]) : 0;
                }
                String[] ipo = ipos.get(code);
                return reply.row("enable_amount", ipo == null ? "0" : ipo[5], "enable_balance", money(funds.get(fundAccount) + ipoFunds),
                        "self_balance", money(funds.get(fundAccount)), "ipo_balance", money(ipoFunds));
            }
            case 28761: {
                String[] result = subscribe(code, request.get("stock_account"), request.get("entrust_amount"), fundAccount);
                return result[1] == null ? reply.row("entrust_no", result[0]) : reply.error(result[0], result[1]);
            }
            case 28390:
                for (Map.Entry<String, String> holder : holders.get(fundAccount).entrySet()) {
                    if ("2".equals(holder.getKey())) {
                        reply.row("exchange_type", "2", "stock_account", holder.getValue(), "agreement_type", request.get("agreement_type"),
                                "agreement_status", agreements.contains(holder.getValue()) ? "1" : "0");
                    }
                }
                return reply;
            case 28391:
                if ("1".equals(request.get("op_type"))) {
                    agreements.add(request.get("stock_account"));
                } else {
                    agreements.remove(request.get("stock_account").isEmpty() ? holders.get(fundAccount).get("2") : request.get("stock_account"));
                }
                return reply.row("stock_account", request.get("stock_account"));
            case 28339:
                for (Map.Entry<String, String[]> question : questions.entrySet()) {
                    String[] choices = question.getValue()[2].split("/");
                    for (String choice : choices) {
                        String[] parts = choice.split(":");
                        reply.row("question_no", question.getKey(), "question_kind", question.getValue()[0], "question_text", question.getValue()[1],
                                "question_choice", parts[0], "choice_text", parts[1], "choice_score", parts[2]);
                    }
                }
                return reply;
            default: {
                int score = 0;
                for (String answer : request.get("batch_entrust_info").split(";")) {
                    String[] parts = answer.split(",");
                    String[] question = questions.get(parts[0]);
                    for (String choice : question == null ? new String[0] : question[2].split("/")) {
                        score += choice.startsWith(parts[1] + ":") ? Integer.parseInt(choice.split(":")[2]) : 0;
                    }
                }
                String level = String.valueOf(Math.min(5, Math.max(1, (score + 1) / 2)));
                return reply.row("total_score", String.valueOf(score), "corp_risk_level", level, "invest_advice", "请选择与您的风险等级相符的产品。");
            }
        }
    }

    /**
     * What a pledge of the stock may take (28762): for a contract's top-up, the shares held and the contract's ratio after
     * it; for a first request, the shares held, the loan they carry at the pledge ratio and that ratio; for a loan, the
     * shares it needs and the date back after the term's days.
     */
    private StandInServer.Reply pledgeQuote(StandInServer.Request request, StandInServer.Reply reply, String fundAccount, String code) {
        String ratio = pledgeTargets.get(code);
        if (ratio == null || !stocks.containsKey(code)) {
            return reply.error("-94", "该证券不能质押");
        }
        double price = Double.parseDouble(stocks.get(code)[3]);
        double[] hold = holdings.get(fundAccount).get(code);
        long enable = hold == null ? 0 : (long) hold[1];
        String days = request.get("srp_kind_days").isEmpty() ? request.get("date_back") : request.get("srp_kind_days");
        String dateBack = days.matches("\\d{1,4}") ? after(today(), Integer.parseInt(days)) : days;
        for (String[] contract : rows("rzdxcontract", fundAccount)) {
            if (contract[0].equals(request.get("join_contract_id"))) {
                long more = request.get("entrust_amount").matches("\\d+") ? Long.parseLong(request.get("entrust_amount")) : 0;
                return reply.row("enable_amount", String.valueOf(enable), "entrust_balance", "0", "date_back", contract[5],
                        "margin_ratio", money((Long.parseLong(contract[3]) + more) * price / Double.parseDouble(contract[4])));
            }
        }
        String balance = request.get("entrust_balance");
        if (balance.isEmpty() || Double.parseDouble(balance) == 0) {
            return reply.row("enable_amount", String.valueOf(enable), "entrust_balance", money((long) (enable * price * Double.parseDouble(ratio) / 100) * 100),
                    "margin_ratio", ratio, "date_back", dateBack);
        }
        long shares = (long) Math.ceil(Double.parseDouble(balance) / (price * Double.parseDouble(ratio)) / 100) * 100;
        if (shares > enable) {
            return reply.error("-95", "可质押数量不足");
        }
        return reply.row("entrust_amount", String.valueOf(shares), "date_back", dateBack, "margin_ratio", ratio);
    }

    /** A pledge (a new contract's) or a top-up (of join_contract_id's) entrust (7797): its shares held while it waits. */
    private StandInServer.Reply pledgeEntrust(StandInServer.Request request, StandInServer.Reply reply, String fundAccount, String code, String funder) {
        double[] hold = holdings.get(fundAccount).get(code);
        long shares;
        try {
            shares = Long.parseLong(request.get("entrust_amount"));
        } catch (NumberFormatException e) {
            return reply.error("-63", "委托数量有误");
        }
        if (!pledgeTargets.containsKey(code)) {
            return reply.error("-94", "该证券不能质押");
        }
        if (shares <= 0 || hold == null || shares > hold[1]) {
            return reply.error("-95", "可质押数量不足");
        }
        String join = request.get("join_contract_id");
        String[] contract = null;
        for (String[] row : rows("rzdxcontract", fundAccount)) {
            contract = row[0].equals(join) && "0".equals(row[7]) ? row : contract;
        }
        if (!join.isEmpty() && contract == null) {
            return reply.error("-93", "合同不存在或已购回");
        }
        double loan = 0;
        if (contract == null) {
            // the loan asked, within what 28762 offers for the shares held (before these are taken)
            double most = (long) (hold[1] * Double.parseDouble(stocks.get(code)[3]) * Double.parseDouble(pledgeTargets.get(code)) / 100) * 100;
            loan = request.get("entrust_balance").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(request.get("entrust_balance")) : 0;
            if (loan <= 0 || loan > most) {
                return reply.error("-96", "借款金额须大于零且不超过" + money(most));
            }
        }
        hold[0] -= shares;
        hold[1] -= shares;
        String entrustNo = String.valueOf(rows("rzdxentrust", fundAccount).size() + 1);
        String contractId = contract == null ? "P" + entrustNo : contract[0];
        String dateBack = request.get("date_back").matches("\\d{8}") ? request.get("date_back") : after(today(), firstTermDays(funder));
        rows("rzdxentrust", fundAccount).add(new String[] {entrustNo, today(), join.isEmpty() ? "初始质押" : "补充质押", code,
                String.valueOf(shares), join.isEmpty() ? money(loan) : "0.00", "2", funder, contractId, dateBack});
        return reply.row("entrust_no", entrustNo, "contract_id", contractId);
    }

    /**
     * The waiting pledges and top-ups (7797) of the stock complete when it trades, as orders fill: a pledge opens its
     * contract with its shares and its loan, a top-up adds its shares to its contract while that is open.
     */
    private void completePledges(String code) {
        for (Map.Entry<String, List<String[]>> kind : fundRows.entrySet()) {
            String fundAccount = kind.getKey().substring(kind.getKey().indexOf('.') + 1);
            for (String[] entrust : kind.getKey().startsWith("rzdxentrust.") ? kind.getValue() : new ArrayList<String[]>()) {
                String[] contract = null;
                for (String[] row : rows("rzdxcontract", fundAccount)) {
                    contract = row[0].equals(entrust[8]) ? row : contract;
                }
                if (!entrust[3].equals(code) || !"2".equals(entrust[6]) || contract != null && !"0".equals(contract[7])) {
                    continue;
                }
                long shares = Long.parseLong(entrust[4]);
                if (contract == null) {
                    rows("rzdxcontract", fundAccount).add(new String[] {entrust[8], today(), code, entrust[4], entrust[5], entrust[9], entrust[7], "0"});
                    // funder 1 pays the loan into the money; funder 2's loans are the funds for new issues (28763's ipo_balance)
                    funds.put(fundAccount, funds.get(fundAccount) + ("1".equals(entrust[7]) ? Double.parseDouble(entrust[5]) : 0));
                } else if (code.equals(contract[2])) {
                    contract[3] = String.valueOf(Long.parseLong(contract[3]) + shares);
                } else {
                    pledgeExtras.computeIfAbsent(fundAccount + "|" + contract[0], key -> new ConcurrentHashMap<String, Long>()).merge(code, shares, Long::sum);
                }
                entrust[6] = "8";
            }
        }
    }

    /** The days of the funder's first term (30 when it has none). */
    private int firstTermDays(String funder) {
        for (String term : pledgeTerms.keySet()) {
            if (term.startsWith(funder + ".")) {
                return Integer.parseInt(term.substring(funder.length() + 1));
            }
        }
        return 30;
    }

    /** The fund accounts with an open session. */
    java.util.Collection<String> getSessions() {
        return sessions.values();
    }

    /** Ends every session, as the counter does when they time out. */
    void endSessions() {
        tokens.removeAll(sessions.keySet());
        sessions.clear();
    }
}
