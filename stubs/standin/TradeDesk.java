package standin;

import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's trade counter: the trade accounts of the seed (trade.account.<fund account>), their
 * logins, which issue the session tokens the server checks, the SMS codes of the login and logout.
 */
class TradeDesk {
    /** An account: fund account, password, branch, account type (1-4), client id, communication password, token, phone, id kind, id number. */
    private final Map<String, String[]> accounts = new TreeMap<String, String[]>();
    /** The fund account of each session token. */
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    private final Set<String> tokens;
    private final Map<String, String> codes;

    TradeDesk(Properties seed, Set<String> tokens, Map<String, String> codes) {
        this.tokens = tokens;
        this.codes = codes;
        for (String key : seed.stringPropertyNames()) {
            if (key.startsWith("trade.account.")) {
                String fundAccount = key.substring("trade.account.".length());
                accounts.put(fundAccount, (fundAccount + "|" + seed.getProperty(key)).split("\\|", -1));
            }
        }
    }

    boolean handles(int functionId) {
        return functionId == 200 || functionId == 28017 || functionId == 28363 || functionId == 28009
                || functionId == 65040 || functionId == 710030 || functionId == 201;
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
        if (request.functionId == 710030) {
            String[] account = accounts.get(request.get("fund_account"));
            return account == null ? reply.error("-1", "客户不存在") : reply.row("client_id", account[4]);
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
        return reply.row("fund_account", account[0], "branch_no", account[2], "client_id", account[4],
                "session_no", token.substring(0, 8), "user_code", account[4], "asset_type", type == 3 ? "1" : "0",
                "login_date", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()), "login_time", "93000",
                "corp_risk_level", "3", "corp_valid_flag", "1");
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
