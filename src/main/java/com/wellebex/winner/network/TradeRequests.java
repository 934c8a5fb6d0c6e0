package com.wellebex.winner.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeUserMobileNoQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsInfoF10Packet;
import com.wellebex.armo.sdk.common.busi.macs.MacsInfoIndexF10Packet;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoIndexPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuEnableBuy;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuEntrustConfirm;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuShuhui;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuZhuanRangConfirm;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuBuyable;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPriceConfirm;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPurchase;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuRedeem;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubPurchase;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubRedeem;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubSubscription;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubscription;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuTradeConfirm;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionAssetsQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionHoldQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionWithdrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.NewStockEntrustQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysStocksQuery;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.armo.sdk.common.net.NetworkFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.autopush.ConnectionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Builds and sends the app's requests through MacsNetManager. */
public class TradeRequests {
    /** Start and exit notices of the client (type "1" start, "4" exit). */
    public static final int CLIENT_NOTICE_FUNCTION = 206;
    /** The trade logout. */
    public static final int LOGOUT_FUNCTION = 201;
    public static final String QUOTE_SUBJECT = "quote";
    public static final String PUSH_SUBJECT = "push";

    /** The listener of each push subject; pushes carry their subject as the sub-function number. */
    private static final Map<String, NetworkListener> pushListeners = new ConcurrentHashMap<String, NetworkListener>();

    static {
        NetworkFactory.getStaticNetManager().addPushNetworkListener(new NetworkListener() {
            @Override
            public void onNetResponse(INetworkEvent event) {
                String subject = event.getCustomSubFunctionNo();
                NetworkListener listener = subject == null ? null : pushListeners.get(subject);
                if (listener != null) {
                    listener.onNetResponse(event);
                }
            }
        });
    }

    /** Sends the event under the subject, and hands the pushes of that subject to the listener. */
    public static void addListener(INetworkEvent event, String subject, NetworkListener listener) {
        event.setCustonSubFunctionNo(subject);
        pushListeners.put(subject, listener);
    }

    /** A listener that hands each push to the handler, as the replies come. */
    private static NetworkListener toHandler(final Handler handler) {
        return new NetworkListener() {
            @Override
            public void onNetResponse(INetworkEvent event) {
                Message message = handler.obtainMessage();
                message.obj = event;
                handler.sendMessage(message);
            }
        };
    }

    public static int downloadFile(String fileName, Handler handler) {
        MacsFileDownPacket packet = new MacsFileDownPacket();
        packet.setFileName(fileName);
        return MacsNetManager.sendPacket(packet, handler);
    }

    public static int sendStartupRequest(String fundAccount, String noticeType) {
        TablePacket packet = new TablePacket(0, CLIENT_NOTICE_FUNCTION);
        packet.setInfoByParam("notice_type", noticeType);
        packet.setInfoByParam("fund_account", fundAccount == null ? "" : fundAccount);
        packet.setInfoByParam("op_station", WinnerApplication.getInstance().getRuntimeConfig().getOpStation());
        return MacsNetManager.sendPacket(packet, null);
    }

    /**
     * Asks the fields of the securities, and subscribes to their changes: the reply and each
     * change go to the handler (and the changes to the listener, when one is given). The
     * subscription is sent again after each new connection.
     */
    public static int subscribeQuotes(final List<CodeInfo> codes, final byte[] fields, final NetworkListener listener,
            final Handler handler) {
        ConnectionHelper.keep(QUOTE_SUBJECT, new Runnable() {
            @Override
            public void run() {
                subscribeQuotes(codes, fields, listener, handler);
            }
        });
        QuoteFieldsPacket packet = new QuoteFieldsPacket();
        packet.setRequest(codes, fields);
        return MacsNetManager.sendPacketWithListener(packet, listener != null ? listener : toHandler(handler),
                QUOTE_SUBJECT, handler);
    }

    /** Subscribes to the server's notices; each one goes to the handler. */
    public static int subscribePush(Handler handler) {
        return MacsNetManager.sendSubscribeRequest(toHandler(handler), PUSH_SUBJECT, handler);
    }

    /**
     * Asks the fields, real-time snapshot and intraday of a security in one request (function
     * 36862); the reply holds a packet of each.
     */
    public static int requestFields(CodeInfo code, List<Byte> fieldTags, NetworkListener listener, Handler handler) {
        byte[] tags = new byte[fieldTags.size()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = fieldTags.get(i);
        }
        QuoteFieldsPacket packet = new QuoteFieldsPacket();
        packet.setFunctionId(QuoteComboPacket.FUNCTION_ID);
        packet.setRequest(java.util.Collections.singletonList(code), tags);
        return MacsNetManager.sendPacket(packet, handler);
    }

    /** Asks the last deals of a security (function 1539). */
    public static int requestTick(CodeInfo code, Handler handler, int count) {
        QuoteLimitTickPacket packet = new QuoteLimitTickPacket();
        packet.setInfoByParam("code", code.getCode());
        packet.setInfoByParam("code_type", String.valueOf(code.getCodeType()));
        packet.setInfoByParam("count", String.valueOf(count));
        return MacsNetManager.sendPacket(packet, handler);
    }

    /** Asks a page of a security's news index, newest first, up to the date given (yyyyMMdd, or none). */
    public static int requestStockInformation(String code, short start, short count, Handler handler, String endDate) {
        MacsStockInfoIndexPacket packet = new MacsStockInfoIndexPacket();
        packet.setInfoByParam("stock_code", code);
        packet.setInfoByParam("start", String.valueOf(start));
        packet.setInfoByParam("count", String.valueOf(count));
        packet.setInfoByParam("end_date", endDate == null ? "" : endDate);
        return MacsNetManager.sendPacket(packet, handler);
    }

    /** Asks a page of a column's information about a security (20526). */
    public static int requestInfoList(Handler handler, String column, String start, int count, String stockCode) {
        InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket(InfoGetSerialNoPacket.LIST_FUNCTION_ID);
        packet.setInfoByParam("service_no", column);
        packet.setInfoByParam("start", start);
        packet.setInfoByParam("count", String.valueOf(count));
        packet.setInfoByParam("stock_code", stockCode);
        return MacsNetManager.sendPacket(packet, handler);
    }

    /** Asks the F10 chapters of a security (function 501). */
    public static int requestF10Index(String code, Handler handler) {
        MacsInfoIndexF10Packet packet = new MacsInfoIndexF10Packet();
        packet.setInfoByParam("stock_code", code);
        return MacsNetManager.sendPacket(packet, handler);
    }

    /** Asks a chapter's text: length characters of its file from the offset (function 502). */
    public static int requestF10Content(String code, String path, long length, long offset, Handler handler) {
        MacsInfoF10Packet packet = new MacsInfoF10Packet();
        packet.setInfoByParam("stock_code", code);
        packet.setInfoByParam("file_path", path);
        packet.setInfoByParam("length", String.valueOf(length));
        packet.setInfoByParam("offset", String.valueOf(offset));
        return MacsNetManager.sendPacket(packet, handler);
    }

    /**
     * Asks a sorted page of a market (function 5009): from the first row, the count, by the sort
     * field and order, with the fields; of the securities given when the market is none (-1).
     */
    public static int requestMacsSort(int marketType, short count, short begin, int sortFieldId, int sortOrder,
            byte[] fields, ArrayList<CodeInfo> stockList, Handler handler) {
        QuoteMacsSortPacket packet = new QuoteMacsSortPacket();
        packet.setMarketType(marketType);
        packet.setBegin((short) (begin - 1));
        packet.setCount(count);
        packet.setSequenceId(sortFieldId);
        packet.setOrder((byte) sortOrder);
        packet.setFieldTagList(fields);
        if (marketType == -1 && stockList != null) {
            packet.setStockList(stockList);
        }
        return MacsNetManager.sendPacket(packet, handler);
    }

    /**
     * Asks fields of securities (function 1039), none for no securities; their real-time pushes
     * go to the listener too, when one is given.
     */
    public static int requestQuote(List<CodeInfo> codes, byte[] fields, NetworkListener listener, Handler handler) {
        if (codes == null || codes.isEmpty()) {
            return -1;
        }
        if (listener != null) {
            ConnectionHelper.addPushListener(listener);
        }
        QuoteFieldsPacket packet = new QuoteFieldsPacket();
        packet.setRequest(codes, fields);
        return MacsNetManager.sendPacket(packet, handler);
    }

    /** Asks the intraday of the day some trading days from the date (none: from the last day) (function 1045). */
    public static int requestHisTrend(CodeInfo code, long date, int days, Handler handler) {
        QuotePacket packet = new QuotePacket(QuoteHisTrendPacket.FUNCTION_ID);
        packet.setInfoByParam("code", code.getCode());
        packet.setInfoByParam("code_type", String.valueOf(code.getCodeType()));
        packet.setInfoByParam("date", String.valueOf(date));
        packet.setInfoByParam("offset", String.valueOf(days));
        return MacsNetManager.sendPacket(packet, handler);
    }

    /** Asks a contract's previous close (1039) and its terms (function 1510); both replies go to the handler. */
    public static int queryContract(CodeInfo code, NetworkListener listener, Handler handler) {
        requestQuote(java.util.Collections.singletonList(code), new byte[] {2}, listener, handler);
        TradeQuery query = new TradeQuery(QuotePacket.SUBSYSTEM_NO, 1510);
        query.setInfoByParam("code", code.getCode());
        query.setInfoByParam("code_type", String.valueOf(code.getCodeType()));
        return MacsNetManager.sendPacket(query, handler);
    }

    /** Sends a trade packet with the session's token; the reply comes to the handler. Returns the event id. */
    public static int sendRequest(TablePacket packet, Handler handler) {
        return MacsNetManager.sendTablePacket(packet, handler, false);
    }

    /** Asks the phone of the account for an SMS code (28363); the account is read as input_content/content_type say. */
    public static int requestSmsCode(String inputContent, String contentType, String account, Handler handler) {
        TradeUserMobileNoQuery packet = new TradeUserMobileNoQuery();
        packet.setInfoByParam("input_content", inputContent);
        packet.setInfoByParam("content_type", contentType);
        packet.setInfoByParam("account_content", account);
        return sendRequest(packet, handler);
    }

    /** Sends the SMS code of the given kind to the account's phone (65040) once its holder is checked. */
    public static int sendSpecialVerify(String accountType, String idKind, String mobile, String smsType,
            String safetyType, String fundAccount, String clientId, Handler handler) {
        TradePacket packet = new TradePacket(65040);
        packet.setInfoByParam("account_type", accountType);
        packet.setInfoByParam("id_kind", idKind);
        packet.setInfoByParam("mobiletelephone", mobile);
        packet.setInfoByParam("sms_type", smsType);
        packet.setInfoByParam("entrust_safety", safetyType);
        packet.setInfoByParam("fund_account", fundAccount);
        packet.setInfoByParam("client_id", clientId);
        return sendRequest(packet, handler);
    }

    /** The client id and details of a user (710030). */
    public static int queryUserInfo(String userId, String fundAccount, Handler handler) {
        TradePacket packet = new TradePacket(710030);
        packet.setInfoByParam("user_id", userId);
        packet.setInfoByParam("fund_account", fundAccount);
        return sendRequest(packet, handler);
    }

    /** Sends a verify code to the mobile (210 with action 1), as the registration does. */
    public static int sendVerifyCode(String mobile, Handler handler) {
        MacsRegOrActivePacket packet = new MacsRegOrActivePacket();
        packet.setActionIn(1L);
        packet.setMobileTel(mobile);
        return sendRequest(packet, handler);
    }

    /** Applies for a golden-idea card for the fund account (710117). */
    public static int applyGoldenIdeaCard(String fundAccount, Handler handler) {
        TradePacket packet = new TradePacket(710117);
        packet.setInfoByParam("fund_account", fundAccount);
        return sendRequest(packet, handler);
    }

    /**
     * Synchronises the account's dynamic token (28370): its serial and two passwords in a row. No packet of the code
     * names the function; the id is the stand-in's.
     */
    public static int syncDynamicPassword(String account, String inputContent, String contentType, String serial,
            String password1, String password2, Handler handler) {
        TradePacket packet = new TradePacket(28370);
        packet.setInfoByParam("account_content", account);
        packet.setInfoByParam("input_content", inputContent);
        packet.setInfoByParam("content_type", contentType);
        packet.setInfoByParam("token_serial", serial);
        packet.setInfoByParam("dynamic_pwd1", password1);
        packet.setInfoByParam("dynamic_pwd2", password2);
        return sendRequest(packet, handler);
    }

    /**
     * Sets the account's reserved message (28371) through the subsystem given (103 stock, 112 margin). No packet of the
     * code names the function; the id is the stand-in's.
     */
    public static int modifyReservedInfo(String reservedInfo, Handler handler, int subSystemNo) {
        TradeQuery packet = new TradeQuery(subSystemNo, 28371);
        packet.setInfoByParam("user_reserve_mesg", reservedInfo);
        return sendRequest(packet, handler);
    }

    /** The fund shares held (7411), of the fund or of all when the code is null. */
    public static int queryFundShares(String fundCode, Handler handler) {
        TradeQuery query = new TradeQuery(TradePacket.SUBSYSTEM_NO, 7411);
        if (fundCode != null) {
            query.setInfoByParam("fund_code", fundCode);
        }
        return sendRequest(query, handler);
    }

    /** The funds' list from the position (7413). */
    public static int requestFundInfo(int position, Handler handler) {
        FundQuoteQuery query = new FundQuoteQuery();
        query.setInfoByParam("position_str", String.valueOf(position));
        return sendRequest(query, handler);
    }

    /** The account's fund accounts at the fund companies (7414). */
    public static int queryFundAccounts(Handler handler) {
        return sendRequest(new TradeQuery(TradePacket.SUBSYSTEM_NO, 7414), handler);
    }

    /** The fund applications between two dates (7450). */
    public static int queryHistoryApplies(String startDate, String endDate, Handler handler) {
        return sendDateQuery(7450, startDate, endDate, handler);
    }

    /** The fund deals between two dates (7452). */
    public static int queryHistoryDeals(String startDate, String endDate, Handler handler) {
        return sendDateQuery(7452, startDate, endDate, handler);
    }

    /** The e-contracts signed between two dates (7453). */
    public static int queryByDate(String startDate, String endDate, Handler handler) {
        return sendDateQuery(7453, startDate, endDate, handler);
    }

    private static int sendDateQuery(int functionId, String startDate, String endDate, Handler handler) {
        TradeQuery query = new TradeQuery(TradePacket.SUBSYSTEM_NO, functionId);
        query.setInfoByParam("start_date", startDate);
        query.setInfoByParam("end_date", endDate);
        return sendRequest(query, handler);
    }

    /** The e-contracts signed (7439): today's, or all. */
    public static int queryElectronicContracts(boolean today, Handler handler) {
        TradeQuery query = new TradeQuery(TradePacket.SUBSYSTEM_NO, 7439);
        query.setInfoByParam("query_type", today ? "1" : "0");
        return sendRequest(query, handler);
    }

    /** The funds whose e-contract may be signed (653). */
    public static int querySignableFunds(Handler handler) {
        return sendRequest(new TradeQuery(TradePacket.SUBSYSTEM_NO, 653), handler);
    }

    /**
     * What a fund account opening at a fund company starts from (7416): the id kind and number and the mobile. No
     * packet of the code names the function; the id is the stand-in's.
     */
    public static int queryOpenAccountInfo(Handler handler) {
        return sendRequest(new TradeQuery(TradePacket.SUBSYSTEM_NO, 7416), handler);
    }

    /** The stock accounts of the account type (407; of the credit subsystem for a margin account, type 3). */
    public static int queryAccountInfo(Handler handler, int accountType) {
        return sendRequest(new TradeQuery(accountType == 3 ? 112 : TradePacket.SUBSYSTEM_NO, StockholderQuery.FUNCTION_ID), handler);
    }

    /**
     * Repays the margin account's financing in cash (707): the amount, and the contract when one is chosen. No packet of
     * the code names the function; the id is the stand-in's.
     */
    public static int repayInCash(String amount, String serialNo, Handler handler) {
        TradeQuery packet = new TradeQuery(112, 707);
        packet.setInfoByParam("occur_balance", amount);
        packet.setInfoByParam("serial_no", serialNo == null ? "" : serialNo);
        return sendRequest(packet, handler);
    }

    /** The margin account's credit treaty (731). */
    public static int queryTreaty(Handler handler) {
        return sendRequest(new TradeQuery(112, 731), handler);
    }

    /** The margin account's credit contract (730). */
    public static int queryCompact(Handler handler) {
        return sendRequest(new TradeQuery(112, 730), handler);
    }

    /** The margin account's credit limits (28325). */
    public static int queryLimit(Handler handler) {
        return sendRequest(new TradeQuery(112, 28325), handler);
    }

    /** The margin account's assets and debts (705) in the money type, the part the sub-function names. */
    public static int queryComprehensive(int moneyType, Handler handler, String subFunctionNo) {
        TradeQuery query = new TradeQuery(112, 705);
        query.setInfoByParam("money_type", String.valueOf(moneyType));
        return sendQuery(handler, query, subFunctionNo);
    }

    /** The margin account's money (705) in the money type. */
    public static int queryMoney(int moneyType, Handler handler) {
        return queryComprehensive(moneyType, handler, "03");
    }

    /** The margin account's stocks (705), the part the sub-function names. */
    public static int queryAllStocks(TradeQuery query, Handler handler, String subFunctionNo) {
        return sendQuery(handler, query, subFunctionNo);
    }

    /** A request of the margin account's credit subsystem. */
    public static int sendMarginRequest(TablePacket packet, Handler handler) {
        packet.setSubSystemNo(112);
        return sendRequest(packet, handler);
    }

    /** The margin account's funds (405 of the credit subsystem). */
    public static int queryFunds(Handler handler) {
        return sendRequest(new TradeQuery(112, 405), handler);
    }

    /** The margin account's orders that may be cancelled (401 of the credit subsystem). */
    public static int queryWithdrawList(Handler handler) {
        TradeQuery query = new TradeQuery(112, EntrustQueryPacket.FUNCTION_ID);
        query.setInfoByParam("query_type", "1");
        return sendRequest(query, handler);
    }

    /** The stocks that the margin account may pledge (715), with their ratios; the kind (3) of the list. */
    public static int queryGuaranteeStocks(Handler handler, int kind) {
        TradeQuery query = new TradeQuery(112, 715);
        query.setInfoByParam("query_kind", String.valueOf(kind));
        return sendRequest(query, handler);
    }

    /** The margin account's credit assets (705, sub-function 05). */
    public static int queryCreditAssets(Handler handler) {
        return queryComprehensive(0, handler, "05");
    }

    /** Ends the session of the fund account at the server (logout). */
    public static int logout(String fundAccount) {
        TradePacket packet = new TradePacket(LOGOUT_FUNCTION);
        packet.setInfoByParam("fund_account", fundAccount);
        return MacsNetManager.sendTablePacket(packet, new Handler(Looper.getMainLooper()), false);
    }

    /** The new issue of the code (107): its name, exchange and issue price; a margin account asks its credit subsystem. */
    public static int requestStockInfo(String code, Handler handler) {
        TradeQuery query = new TradeQuery(AccountUtils.isMarginAccount() ? 112 : TradePacket.SUBSYSTEM_NO, NewStockEntrustQueryPacket.FUNCTION_ID);
        query.setInfoByParam("stock_code", code);
        return sendRequest(query, handler);
    }

    /** The new-issue subscription quota (28525) of the stock account on the exchange. */
    public static int queryEnableAmount(String stockAccount, String exchangeType, Handler handler) {
        TradeQuery query = new TradeQuery(AccountUtils.isMarginAccount() ? 112 : TradePacket.SUBSYSTEM_NO, 28525);
        query.setInfoByParam("stock_account", stockAccount);
        query.setInfoByParam("exchange_type", exchangeType);
        return sendRequest(query, handler);
    }

    /** Looks up the securities whose code starts with the code (217); the type 4 asks stocks, 256 special funds. */
    public static int queryStock(Handler handler, int queryType, String code) {
        MacsStockExQuery packet = new MacsStockExQuery();
        packet.setInfoByParam("query_type", String.valueOf(queryType));
        packet.setInfoByParam("stock_code", code);
        return sendRequest(packet, handler);
    }

    /** The holdings (403) of the stock, or all when none is given; a margin account asks its credit subsystem. */
    public static int queryHoldings(Handler handler, String stockCode, boolean margin) {
        TradeQuery query = new TradeQuery(margin ? 112 : TradePacket.SUBSYSTEM_NO, QueryStockPacket.FUNCTION_ID);
        if (stockCode != null && stockCode.length() > 0) {
            query.setInfoByParam("stock_code", stockCode);
        }
        return sendRequest(query, handler);
    }

    /**
     * The holdings (403) of the stock that may move into the credit account as collateral: those of the ordinary side
     * (or of the credit side when margin is set), in the stock account, of the account info's fund account when it has one.
     */
    public static int querySubmit(Handler handler, String stockCode, String stockAccount, AccountInfo accountInfo, boolean margin) {
        TradeQuery query = new TradeQuery(margin ? 112 : TradePacket.SUBSYSTEM_NO, QueryStockPacket.FUNCTION_ID);
        query.setInfoByParam("stock_code", stockCode);
        query.setInfoByParam("stock_account", stockAccount);
        if (accountInfo != null && accountInfo.getFundAccount() != null) {
            query.setInfoByParam("fund_account", accountInfo.getFundAccount());
        }
        return sendRequest(query, handler);
    }

    /** The credit account's holdings (403) of the stock, which may move back out. */
    public static int queryReturn(Handler handler, String stockCode) {
        return queryHoldings(handler, stockCode, true);
    }

    /** The other system's stocks (28036) that may move into the credit account from its stock account. */
    public static int queryCrossSysSubmit(Handler handler, String exchangeType, String stockAccount, String stockCode) {
        MarginCorssSysStocksQuery query = new MarginCorssSysStocksQuery();
        query.setInfoByParam("exchange_type", exchangeType);
        query.setInfoByParam("stock_account", stockAccount);
        query.setInfoByParam("stock_code", stockCode);
        query.setInfoByParam("entrust_bs", "1");
        return sendRequest(query, handler);
    }

    /** The credit account's stocks (28036) that may move back to the other system. */
    public static int queryCrossSysReturn(Handler handler, String exchangeType, String stockCode) {
        MarginCorssSysStocksQuery query = new MarginCorssSysStocksQuery();
        query.setInfoByParam("exchange_type", exchangeType);
        query.setInfoByParam("stock_code", stockCode);
        query.setInfoByParam("entrust_bs", "2");
        return sendRequest(query, handler);
    }

    /** Whether the OTC products go by the IFS aisle (param trade_otc_aisle "ifs"). */
    private static boolean isIfsAisle() {
        return "ifs".equals(WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle"));
    }

    private static int sendTradeQuery(int functionId, Handler handler, String... namesAndValues) {
        TradeQuery packet = new TradeQuery(TradePacket.SUBSYSTEM_NO, functionId);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            packet.setInfoByParam(namesAndValues[i], namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1]);
        }
        return sendRequest(packet, handler);
    }

    /** The option contracts (9100) of the underlying, or the one of the code. */
    public static int queryOptionCodeInfo(String stockCode, String optionCode, Handler handler) {
        return sendTradeQuery(OptionCodeInfoQuery.FUNCTION_ID, handler, "stock_code", stockCode, "option_code", optionCode);
    }

    /** The real-time quote of a security with its settlement price (527). */
    public static int queryRealTimeQuote(CodeInfo code, Handler handler) {
        QuotePacket packet = new QuotePacket(com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket.FUNCTION_ID);
        packet.setInfoByParam("code", code.getCode());
        packet.setInfoByParam("code_type", String.valueOf(code.getCodeType()));
        return MacsNetManager.sendPacket(packet, handler);
    }

    /** The counter's quote of the option contract (395). */
    public static int queryOptionQuote(String exchangeType, String optionCode, Handler handler) {
        return sendTradeQuery(OptionQuoteQuery.FUNCTION_ID, handler, "exchange_type", exchangeType, "option_code", optionCode);
    }

    /** The option positions (9123). */
    public static int queryOptionHold(Handler handler) {
        return sendTradeQuery(OptionHoldQuery.FUNCTION_ID, handler);
    }

    /** The option account's assets in the money type (9122). */
    public static int queryOptionAssets(String moneyType, Handler handler) {
        return sendTradeQuery(OptionAssetsQuery.FUNCTION_ID, handler, "money_type", moneyType);
    }

    /** The most an option entrust may take (9110). */
    public static int queryOptionEnableAmount(String exchangeType, String optionCode, String entrustBs, String entrustOc,
            String coveredFlag, String price, String entrustProp, Handler handler) {
        return sendTradeQuery(OptionEntrustAmountPacket.FUNCTION_ID, handler, "exchange_type", exchangeType, "option_code", optionCode, "entrust_bs", entrustBs,
                "entrust_oc", entrustOc, "covered_flag", coveredFlag, "opt_entrust_price", price, "entrust_prop", entrustProp);
    }

    /**
     * An option entrust (9111): the stock account (or seat) of the exchange, the contract, amount and price, buy (1) or
     * sell (2), open (O), close (C) or exercise (X), covered ("1"), the property and the report seat.
     */
    public static int submitOptionEntrust(String exchangeType, String stockAccount, String optionCode, String amount,
            String price, String entrustBs, String entrustOc, String coveredFlag, String entrustProp, String reportSeat,
            Handler handler) {
        return sendTradeQuery(OptionEntrustPacket.FUNCTION_ID, handler, "exchange_type", exchangeType, "stock_account", stockAccount, "option_code", optionCode,
                "entrust_amount", amount, "opt_entrust_price", price, "entrust_bs", entrustBs, "entrust_oc", entrustOc,
                "covered_flag", coveredFlag, "entrust_prop", entrustProp, "report_seat", reportSeat);
    }

    /** Withdraws an option entrust (9112). */
    public static int withdrawOptionEntrust(String entrustNo, Handler handler, String exchangeType, String seatNo,
            String reportSeat, String entrustReportSeat) {
        return sendTradeQuery(OptionWithdrawPacket.FUNCTION_ID, handler, "entrust_no", entrustNo, "exchange_type", exchangeType, "seat_no", seatNo,
                "report_seat", reportSeat, "entrust_report_seat", entrustReportSeat);
    }

    /** The underlying's shares that may be locked as covered (bs 1) or unlocked (bs 2) (9130). */
    public static int queryCoveredTransferAmount(String fundAccountComm, String fundAccountOpt, String stockCode,
            String entrustBs, String exchangeType, String stockAccount, String seatNo, Handler handler) {
        return sendTradeQuery(OptionTranferAmountPacket.FUNCTION_ID, handler, "fund_account_comm", fundAccountComm, "fund_account_opt", fundAccountOpt,
                "stock_code", stockCode, "entrust_bs", entrustBs, "exchange_type", exchangeType, "option_account", stockAccount,
                "seat_no", seatNo);
    }

    /** Locks (bs 1) or unlocks (bs 2) the underlying's shares as covered (9131). */
    public static int submitCoveredTransfer(String fundAccountComm, String fundAccountOpt, String stockAccount,
            String stockCode, String exchangeType, String entrustBs, String amount, Handler handler) {
        return sendTradeQuery(OptionTranferPacket.FUNCTION_ID, handler, "fund_account_comm", fundAccountComm, "fund_account_opt", fundAccountOpt,
                "option_account", stockAccount, "stock_code", stockCode, "exchange_type", exchangeType, "entrust_bs", entrustBs,
                "entrust_amount", amount);
    }

    /** The money of the money type that orders may use (405). */
    public static int queryAvailableFunds(String moneyType, Handler handler) {
        return sendTradeQuery(405, handler, "money_type", moneyType);
    }

    /** A securities product by its code (10400). */
    public static int queryProduct(String code, Handler handler, boolean customTradeQuery) {
        return sendTradeQuery(FinanceSecuCodeQuery.FUNCTION_ID, handler, "prod_code", code);
    }

    /** A broker product by its code (10070). */
    public static int queryFundProduct(String code, Handler handler, boolean customTradeQuery) {
        return sendTradeQuery(FinanceSecuSubCodeQuery.FUNCTION_ID, handler, "prod_code", code);
    }

    /** An OTC product by its code by the IFS aisle (834007). */
    public static int queryProdDetail(String code, Handler handler) {
        return sendTradeQuery(IFSOtcSecuCodeInfoQuery.FUNCTION_ID, handler, "prod_code", code);
    }

    /** Subscribes to a securities product (10411): its code, TA and money. */
    public static int submitEntrust(String code, String prodtaNo, String balance, Handler handler) {
        return sendTradeQuery(FinanceSecuSubscription.FUNCTION_ID, handler, "prod_code", code, "prodta_no", prodtaNo, "entrust_balance", balance);
    }

    /** Purchases a securities product (10412). */
    public static int purchaseFinanceSecu(String code, String prodtaNo, String balance, Handler handler) {
        return sendTradeQuery(FinanceSecuPurchase.FUNCTION_ID, handler, "prod_code", code, "prodta_no", prodtaNo, "entrust_balance", balance);
    }

    /** Redeems shares of a securities product (10413, by the IFS aisle 834012). */
    public static int submitRedeem(String code, String prodtaNo, String amount, Handler handler) {
        return sendTradeQuery(isIfsAisle() ? IFSOtcSecuShuhui.FUNCTION_ID : FinanceSecuRedeem.FUNCTION_ID, handler, "prod_code", code, "prodta_no", prodtaNo, "entrust_amount", amount);
    }

    /** Subscribes to a broker product (10071), purchases one (10072), redeems one (10073): code, TA, money or shares, and the date hoped for. */
    public static int submitSubscribeEntrust(String code, String prodtaNo, String amount, String hopeDate, Handler handler) {
        return sendTradeQuery(FinanceSecuSubSubscription.FUNCTION_ID, handler, "prod_code", code, "prodta_no", prodtaNo, "entrust_balance", amount, "hope_date", hopeDate);
    }

    public static int submitSubscribe(String code, String prodtaNo, String amount, String hopeDate, Handler handler) {
        return sendTradeQuery(FinanceSecuSubPurchase.FUNCTION_ID, handler, "prod_code", code, "prodta_no", prodtaNo, "entrust_balance", amount, "hope_date", hopeDate);
    }

    public static int submitSubRedeem(String code, String prodtaNo, String amount, String hopeDate, Handler handler) {
        return sendTradeQuery(FinanceSecuSubRedeem.FUNCTION_ID, handler, "prod_code", code, "prodta_no", prodtaNo, "entrust_amount", amount, "hope_date", hopeDate);
    }

    /** How much of a product a transfer of the kind (OB0, 1B0, HB0) may buy at the price (10491, IFS 834023). */
    public static int queryEnableBuyAmount(String price, String code, String prodtaNo, String transType, Handler handler) {
        return sendTradeQuery(isIfsAisle() ? IFSOtcSecuEnableBuy.FUNCTION_ID : FinanceSecuBuyable.FUNCTION_ID, handler, "entrust_price", price, "prod_code", code, "prodta_no", prodtaNo, "trans_type", transType);
    }

    /** How much of a product a transfer of the kind (OS0, 1S0, HS0) may sell (10490, IFS 834022). */
    public static int queryEnableSaleAmount(String code, String prodtaNo, String transType, Handler handler) {
        return sendTradeQuery(isIfsAisle() ? IFSOtcSecuEntrustConfirm.FUNCTION_ID : FinanceSecuTradeConfirm.FUNCTION_ID, handler, "prod_code", code, "prodta_no", prodtaNo, "trans_type", transType);
    }

    /**
     * A transfer entrust (10492, IFS 834024): the counterparty's seat and the protocol of a definite one, price, amount,
     * code, TA, the kind (OB0/OS0 priced, 1B0/1S0 definite, HB0/HS0 intention), the contact of an intention, a remark.
     */
    public static int submitPriceEntrust(String seat, String protocol, String price, String amount, String code, String prodtaNo,
            String transType, String relationName, String relationTel, String remark, Handler handler) {
        return sendTradeQuery(isIfsAisle() ? IFSOtcSecuZhuanRangConfirm.FUNCTION_ID : FinanceSecuPriceConfirm.FUNCTION_ID, handler, "seat_no", seat, "protocol_no", protocol, "entrust_price", price,
                "entrust_amount", amount, "prod_code", code, "prodta_no", prodtaNo, "trans_type", transType, "relation_name", relationName,
                "relation_tel", relationTel, "remark", remark);
    }

    /** Withdraws a subscription, purchase or redemption of a product (10414, IFS 834013). */
    public static int withdrawSecuEntrust(String code, String prodtaNo, String allotNo, Handler handler) {
        return sendTradeQuery(isIfsAisle() ? 834013 : 10414, handler, "prod_code", code, "prodta_no", prodtaNo, "allot_no", allotNo);
    }

    /** Today's orders that may still be cancelled (401, open ones). */
    public static int queryWithdrawable(Handler handler) {
        TradeQuery query = new TradeQuery(TradePacket.SUBSYSTEM_NO, WinnerApplication.getInstance().getTradeConfig().useFunctionSet13000() ? 13005 : EntrustQueryPacket.FUNCTION_ID);
        query.setInfoByParam("query_type", "1");
        return sendRequest(query, handler);
    }

    /** Today's orders (401). */
    public static int queryTodayEntrusts(Handler handler) {
        return sendRequest(new TradeQuery(TradePacket.SUBSYSTEM_NO, WinnerApplication.getInstance().getTradeConfig().useFunctionSet13000() ? 13006 : EntrustQueryPacket.FUNCTION_ID), handler);
    }

    /** The funds of each currency (405). */
    public static int queryMoney(Handler handler) {
        return sendRequest(new TradeQuery(TradePacket.SUBSYSTEM_NO, WinnerApplication.getInstance().getTradeConfig().useFunctionSet1500() ? 1508 : 405), handler);
    }

    /** A request; customTradeQuery marks those of the trade screens. */
    public static int sendRequest(TablePacket packet, Handler handler, boolean customTradeQuery) {
        return MacsNetManager.sendTablePacket(packet, handler, customTradeQuery);
    }

    /** A trade query; customTradeQuery marks the queries of the trade screens. */
    public static int sendQuery(TradeQuery query, Handler handler, boolean customTradeQuery) {
        return MacsNetManager.sendTablePacket(query, handler, customTradeQuery);
    }

    /** A trade query for the stock account. */
    public static int sendQuery(TradeQuery query, Handler handler, boolean customTradeQuery, String stockAccount) {
        query.setInfoByParam("stock_account", stockAccount);
        return sendQuery(query, handler, customTradeQuery);
    }

    /** A trade query with a sub-function number (the kind of answer it asks). */
    public static int sendQuery(Handler handler, TradeQuery query, String subFunctionNo) {
        return MacsNetManager.sendTablePacketWithSub(query, handler, true, subFunctionNo);
    }
}
