/*
 * Reads the seed properties into maps by key prefix, then builds a QuoteBook and a TradeDesk that
 * share its stocks, tokens and codes. After start, each accepted loopback socket gets its own
 * thread running serve. serve reads length-prefixed frames into a Request, drops those of held
 * function ids, and writes the reply of handle back through Connection.write, which locks the
 * output stream. handle refuses trade-subsystem requests whose non-empty token is unknown, passes
 * trade functions to TradeDesk and dispatches the rest by function id. setPrice, publish and
 * postMessage push frames with event id 0 to the connections whose subjects and codes earlier
 * requests recorded.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

/**
 * STAND-IN SERVER, not part of the app: it plays the broker's trading, quote, params, file and
 * message server that the app's SDK talks to over TCP, on 127.0.0.1 only. Its state lives in
 * memory, seeded from stubs/standin/seed.properties, and every reply is computed from that state
 * and the request. It reads the frames the SDK writes (TcpNetworkManager) and answers in the same
 * format; packet bodies are the app's TablePacket.
 *
 * Run alone: java standin.StandInServer [port] (default 7002).
 */
public class StandInServer {
    public static final String TOKEN_INVALID = "-20121012";

    private final File home;
    private final Map<String, String> params = new ConcurrentHashMap<String, String>();
    private final Map<Integer, String[]> markets = new TreeMap<Integer, String[]>();
    private final Map<String, String[]> stocks = new TreeMap<String, String[]>();
    private final Map<String, String> devices = new ConcurrentHashMap<String, String>();
    private final Map<String, String> files = new ConcurrentHashMap<String, String>();
    private final Map<String, Integer> delivered = new ConcurrentHashMap<String, Integer>();
    private final List<String[]> messages = new CopyOnWriteArrayList<String[]>();
    private final List<String> notices = new CopyOnWriteArrayList<String>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Set<Integer> heldFunctions = ConcurrentHashMap.newKeySet();
    private final List<Connection> connections = new CopyOnWriteArrayList<Connection>();
    private final Map<String, String> sites = new ConcurrentHashMap<String, String>();
    private final Map<String, String> recommendations = new ConcurrentHashMap<String, String>();
    private final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    private final Map<String, String> quickTokens = new ConcurrentHashMap<String, String>();
    private final Map<String, String> salesMobiles = new ConcurrentHashMap<String, String>();
    private final List<String[]> smsReceived = new CopyOnWriteArrayList<String[]>();
    private final QuoteBook book;
    private final TradeDesk tradeDesk;
    private final Properties seedData;
    private ServerSocket serverSocket;
    private HttpServer httpServer;

    /** One client connection and the push subjects it subscribed to. */
    private final class Connection {
        final Socket socket;
        final DataOutputStream out;
        final Set<String> subjects = ConcurrentHashMap.newKeySet();
        final Set<String> quoteCodes = ConcurrentHashMap.newKeySet();
        final Set<String> rtdCodes = ConcurrentHashMap.newKeySet();
        String device;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        void write(int eventId, int functionId, Reply reply, String subject) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream frame = new DataOutputStream(bytes);
            frame.writeInt(eventId);
            frame.writeInt(functionId);
            frame.writeInt(reply.errorNo == null ? 0 : -1);
            frame.writeUTF(reply.errorNo == null ? "0" : reply.errorNo);
            frame.writeUTF(reply.errorInfo == null ? "" : reply.errorInfo);
            frame.writeUTF(reply.token == null ? "" : reply.token);
            frame.writeUTF(subject == null ? "" : subject);
            byte[] body = reply.packet.toByteArray();
            frame.writeInt(body.length);
            frame.write(body);
            synchronized (out) {
                out.writeInt(bytes.size());
                out.write(bytes.toByteArray());
                out.flush();
            }
        }
    }

    /** A request as the SDK frames it. */
    static final class Request {
        int eventId;
        int subSystemNo;
        int functionId;
        String token;
        String subject;
        Map<String, String> reserved = new TreeMap<String, String>();
        TablePacket packet;

        String get(String name) {
            String value = packet.getInfoByParam(name);
            return value == null ? "" : value;
        }
    }

    /** A reply: its packet, and an error number and text when it failed. */
    static final class Reply {
        final TablePacket packet;
        String errorNo;
        String errorInfo;
        String token;

        Reply(int functionId) {
            packet = new TablePacket(0, functionId);
        }

        Reply error(String no, String info) {
            errorNo = no;
            errorInfo = info;
            packet.setInfoByParam("error_no", no);
            packet.setInfoByParam("error_info", info);
            return this;
        }

        Reply row(String... namesAndValues) {
            packet.getDataset().appendRow();
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                packet.getDataset().addColumn(namesAndValues[i]);
                packet.getDataset().updateString(namesAndValues[i], namesAndValues[i + 1]);
            }
            return this;
        }
    }

    public StandInServer(File seed) throws IOException {
        this(seed, new Properties());
    }

    private StandInServer(File seed, Properties properties) throws IOException {
        home = seed.getParentFile();
        try (Reader reader = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        for (String key : properties.stringPropertyNames()) {
            String value = properties.getProperty(key);
            String name = key.substring(key.indexOf('.') + 1);
            if (key.startsWith("param.")) {
                params.put(name, value);
            } else if (key.startsWith("market.")) {
                markets.put(Integer.valueOf(name), value.split("\\|"));
            } else if (key.startsWith("stock.")) {
                stocks.put(name, value.split("\\|"));
            } else if (key.startsWith("device.")) {
                devices.put(name, value);
            } else if (key.startsWith("file.")) {
                files.put(name, value);
            } else if (key.startsWith("code.")) {
                codes.put(name, value);
            } else if (key.startsWith("site.")) {
                sites.put(name, value);
            } else if (key.startsWith("message.")) {
                messages.add(value.split("\\|"));
            }
        }
        book = new QuoteBook(stocks, properties);
        seedData = properties;
        tradeDesk = new TradeDesk(properties, tokens, codes, stocks);
    }

    /** The server seeded from stubs/standin/seed.properties under the project folder. */
    public static StandInServer fromProject() throws IOException {
        return new StandInServer(new File("stubs/standin/seed.properties"));
    }

    /** Listens on 127.0.0.1 (port 0 picks a free one) and serves until stop(). */
    public StandInServer start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread("standin-accept") {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Connection connection = new Connection(serverSocket.accept());
                        connections.add(connection);
                        new Thread("standin-conn") {
                            @Override
                            public void run() {
                                serve(connection);
                            }
                        }.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    /** The info API's token request and its new-share lists (JSON) on the HTTP side. */
    static final String TOKEN_PATH = "/oauth2/token";
    static final String NEW_SHARE_PATH = "/info/v2/query/new_share/";
    private volatile String httpToken;

    /**
     * Serves the files of stubs/standin/files over HTTP on 127.0.0.1 (port 0 picks a free one), the info API's access
     * token, and with that token its new-share lists.
     */
    public StandInServer startHttp(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                File file = new File(home, "files" + path);
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                if (path.equals(TOKEN_PATH)) {
                    httpToken = UUID.randomUUID().toString();
                    body = ("{\"access_token\":\"" + httpToken + "\",\"token_type\":\"bearer\",\"expires_in\":7200}").getBytes("UTF-8");
                } else if (path.startsWith(NEW_SHARE_PATH)) {
                    String query = String.valueOf(exchange.getRequestURI().getQuery());
                    body = (httpToken != null && query.contains("access_token=" + httpToken)
                            ? tradeDesk.newShares(path.substring(NEW_SHARE_PATH.length()))
                            : "{\"error_no\":\"-1\",\"error_info\":\"access_token无效\"}").getBytes("UTF-8");
                }
                exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        httpServer.start();
        return this;
    }

    /** The base address of the HTTP side. */
    public String getHttpAddress() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public String getAddress() {
        return "127.0.0.1:" + getPort();
    }

    /** Closes the listening socket and every connection. */
    public void stop() throws IOException {
        if (httpServer != null) {
            httpServer.stop(0);
        }
        serverSocket.close();
        for (Connection connection : connections) {
            connection.socket.close();
        }
        connections.clear();
    }

    /** Changes a server parameter, as the operator of the real server does. */
    public void setParam(String name, String value) {
        params.put(name, value);
    }

    /** Registers a device, or changes its certificate. */
    public void setDevice(String phone, String certificate) {
        devices.put(phone, certificate);
    }

    /** Takes requests of the function but never answers them (a stalled back end). */
    public void holdReplies(int functionId) {
        heldFunctions.add(functionId);
    }

    /** Sends a push of the subject to every connection that subscribed to it. */
    public int publish(String subject, String... namesAndValues) throws IOException {
        int sent = 0;
        for (Connection connection : connections) {
            if (connection.subjects.contains(subject)) {
                connection.write(0, SUBSCRIBE_FUNCTION, new Reply(SUBSCRIBE_FUNCTION).row(namesAndValues), subject);
                sent++;
            }
        }
        return sent;
    }

    /**
     * A deal of 100 shares at the price: the stock's last price changes, and goes to the
     * connections that watch the stock (its fields, and its snapshot as a real-time push).
     */
    public void setPrice(String code, String price) throws IOException {
        String[] stock = stocks.get(code);
        book.deal(code, price, 100, null);
        tradeDesk.fill(code);
        for (Connection connection : connections) {
            if (connection.subjects.contains(QUOTE_SUBJECT) && connection.quoteCodes.contains(code)) {
                Reply reply = new Reply(QUOTE_FIELDS_FUNCTION);
                quoteRow(reply, code, stock);
                connection.write(0, QUOTE_FIELDS_FUNCTION, reply, QUOTE_SUBJECT);
            }
            if (connection.subjects.contains(RTD_SUBJECT) && connection.rtdCodes.contains(code)) {
                Reply reply = new Reply(RTD_FUNCTION);
                book.realTimeRow(reply.packet, code);
                connection.write(0, RTD_FUNCTION, reply, RTD_SUBJECT);
            }
        }
    }

    /** Posts a message to every device: bound devices get it at once, with a notice. */
    public void postMessage(String title, String content) throws IOException {
        messages.add(new String[] {title, content, new SimpleDateFormat("MM-dd HH:mm").format(new Date())});
        for (Connection connection : connections) {
            if (connection.device != null) {
                deliverMessages(connection);
                if (connection.subjects.contains(PUSH_SUBJECT)) {
                    connection.write(0, SUBSCRIBE_FUNCTION, new Reply(SUBSCRIBE_FUNCTION).row("notice", title), PUSH_SUBJECT);
                }
            }
        }
    }

    /**
     * An SMS that reaches the server, as the phone network hands it on: an activation SMS (to a
     * number of param reg_no, with its text) registers nothing yet but lets the sender activate;
     * one that ends in a one-key token ties the token to the sender.
     */
    public void receiveSms(String from, String to, String text) {
        for (String entry : params.getOrDefault("reg_no", "").split(",")) {
            String[] typeNumberText = entry.split(":");
            if (typeNumberText.length == 3 && typeNumberText[1].equals(to) && text.startsWith(typeNumberText[2])) {
                smsReceived.add(new String[] {from, to, text});
                String rest = text.substring(typeNumberText[2].length()).trim();
                if (!rest.isEmpty()) {
                    quickTokens.put(rest, from);
                }
            }
        }
    }

    /** The verification code the server sent to the phone (as the phone's owner reads it). */
    public String getCode(String phone) {
        return codes.get(phone);
    }

    /** The golden-idea card applications: "product|name|branch|mobile" of a visitor, "product|client|branch" of a client. */
    public List<String> getCardApplications() {
        return tradeDesk.getApplications();
    }

    /** The holder's name and mobile ("name|mobile") of an activated experience card, or null. */
    public String getCardActivation(String card) {
        return tradeDesk.getActivation(card);
    }

    /** The fund accounts logged in at the trade counter. */
    public java.util.Collection<String> getTradeSessions() {
        return tradeDesk.getSessions();
    }

    /**
     * The orders of the trade counter, as "entrust no|fund account|code|bs|price|amount|status|filled amount|fill price",
     * a Stock Connect order with "|its RMB cost".
     */
    public java.util.List<String> getOrders() {
        return tradeDesk.getOrders();
    }

    /** The Stock Connect vote declarations, as "code|announcement|motion|for|against|abstaining". */
    public List<String> getDeclarations() {
        return tradeDesk.getDeclarations();
    }

    public double getFunds(String fundAccount) {
        return tradeDesk.getFunds(fundAccount);
    }

    public double getBankBalance(String fundAccount, String bankNo) {
        return tradeDesk.getBankBalance(fundAccount, bankNo);
    }

    /** Ends the trade sessions, as when they time out at the counter. */
    public void endTradeSessions() {
        tradeDesk.endSessions();
    }

    /** The certificate the server issued to the phone, or null. */
    public String getCertificate(String phone) {
        return devices.get(phone);
    }

    /** The recommender typed at the phone's registration (51206). */
    public String getSalesMobile(String phone) {
        return salesMobiles.get(phone);
    }

    /** The recommendations received: the friend's phone and the phone that recommended it. */
    public Map<String, String> getRecommendations() {
        return recommendations;
    }

    /** Whether a device is bound to the message service on some connection. */
    public boolean isMessageBound(String device) {
        for (Connection connection : connections) {
            if (device.equals(connection.device)) {
                return true;
            }
        }
        return false;
    }

    /** The client notices received, as "type:op station". */
    public List<String> getNotices() {
        return notices;
    }

    /** Pushes the messages the device has not had yet. */
    private void deliverMessages(Connection connection) throws IOException {
        int from = delivered.getOrDefault(connection.device, 0);
        if (from >= messages.size()) {
            return;
        }
        Reply reply = new Reply(SUBSCRIBE_FUNCTION);
        for (String[] message : messages.subList(from, messages.size())) {
            reply.row("title", message[0], "content", message[1], "time", message[2]);
        }
        delivered.put(connection.device, messages.size());
        connection.write(0, SUBSCRIBE_FUNCTION, reply, MESSAGE_SUBJECT);
    }

    private void serve(Connection connection) {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(connection.socket.getInputStream()))) {
            while (true) {
                in.readInt();
                Request request = new Request();
                request.eventId = in.readInt();
                request.subSystemNo = in.readInt();
                request.functionId = in.readInt();
                request.token = in.readUTF();
                request.subject = in.readUTF();
                in.readBoolean();
                int reservedCount = in.readInt();
                for (int i = 0; i < reservedCount; i++) {
                    request.reserved.put(in.readUTF(), in.readUTF());
                }
                in.readUTF();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                request.packet = body.length > 0 ? new TablePacket(body) : new TablePacket(request.subSystemNo, request.functionId);
                if (heldFunctions.contains(request.functionId)) {
                    continue;
                }
                Reply reply = handle(request, connection);
                connection.write(request.eventId, request.functionId, reply, request.subject);
                if (request.functionId == MESSAGE_BIND_FUNCTION && reply.errorNo == null) {
                    deliverMessages(connection);
                }
            }
        } catch (IOException e) {
            connections.remove(connection);
        }
    }

    static final int SUBSCRIBE_FUNCTION = 2561;
    static final int QUOTE_FIELDS_FUNCTION = 1039;
    static final int MESSAGE_BIND_FUNCTION = 731001;
    static final int MESSAGE_UNBIND_FUNCTION = 731002;
    static final String QUOTE_SUBJECT = "quote";
    static final String PUSH_SUBJECT = "push";
    static final String MESSAGE_SUBJECT = "message";
    static final String RTD_SUBJECT = "rtd";
    static final int RTD_FUNCTION = 101;

    Reply handle(Request request, Connection connection) throws IOException {
        if (TRADE_SUBSYSTEMS.contains(request.subSystemNo) && !request.token.isEmpty() && !tokens.contains(request.token)) {
            return new Reply(request.functionId).error(TOKEN_INVALID, "会话已失效，请重新登录");
        }
        if (TRADE_SUBSYSTEMS.contains(request.subSystemNo) && tradeDesk.handles(request.functionId)) {
            return tradeDesk.handle(request);
        }
        switch (request.functionId) {
            case 210:
                return register(request);
            case 710113:
                return tradeDesk.activateCard(request);
            case 710111:
            case 710112:
                return tradeDesk.applyCard(request);
            case 20460:
                return tradeDesk.branches(request);
            case 710108:
                return tradeDesk.clientInfo(request);
            case 710107:
            case 710109:
            case 710114:
            case 710115:
            case 710116:
            case 710117:
                return tradeDesk.goldenIdea(request);
            case 831000:
                return phoneLogin(request);
            case 300:
                return params();
            case 5006:
                return quoteInit();
            case 231:
                return stockTypes(request);
            case 303:
                return fileDown(request);
            case 1008:
                return balanceAddresses();
            case MESSAGE_BIND_FUNCTION:
                return bindMessages(request, connection);
            case MESSAGE_UNBIND_FUNCTION:
                return unbindMessages(request, connection);
            case 232:
                return new Reply(232).row("site_name", sites.get(request.get("server_type")));
            case 204:
                return new Reply(204).row("server_version", params.get("server_version"));
            case 20453:
                return recommend(request);
            case 51206:
                salesMobiles.put(request.get("mobile_tel"), request.get("sales_mobile"));
                return new Reply(51206).row("mobile_tel", request.get("mobile_tel"));
            case 830005:
            case 830007:
            case 830101:
            case 830102:
                return ifsRegister(request);
            case 206:
                notices.add(request.get("notice_type") + ":" + request.get("op_station"));
                return new Reply(206);
            case QUOTE_FIELDS_FUNCTION:
                return quoteFields(request, connection);
            case 36862:
                return combo(request);
            case RTD_FUNCTION:
                connection.subjects.add(request.subject);
                connection.rtdCodes.clear();
                for (String item : request.get("codes").split(",")) {
                    if (!item.isEmpty() && book.find(item) != null) {
                        connection.rtdCodes.add(item.substring(item.indexOf('-') + 1));
                    }
                }
                return new Reply(RTD_FUNCTION);
            case 5009:
            case 5016: {
                Reply reply = new Reply(request.functionId);
                String[] tags = request.get("fields").split(",");
                if (request.functionId == 5016) {
                    String[] codes = request.get("codes").split(",");
                    book.optionsOf(reply.packet, codes[0].substring(codes[0].indexOf('-') + 1), codes[1].substring(codes[1].indexOf('-') + 1), tags);
                } else {
                    book.sortPage(reply.packet, Integer.parseInt(request.get("market_type")), request.get("codes"),
                            Integer.parseInt(request.get("sequence_id")), "1".equals(request.get("order")),
                            Integer.parseInt(request.get("begin")), Integer.parseInt(request.get("count")), tags);
                }
                return reply;
            }
            case 527: {
                Reply reply = new Reply(527);
                if (book.find(request.get("code_type") + "-" + request.get("code")) != null) {
                    book.realTimeRow(reply.packet, request.get("code"));
                    reply.packet.getDataset().addColumn("pre_settlement");
                    reply.packet.getDataset().updateString("pre_settlement", stocks.get(request.get("code"))[2]);
                }
                return reply;
            }
            case 5017: {
                Reply reply = new Reply(5017);
                try {
                    book.expiries(reply.packet, request.get("vc_code"));
                } catch (java.text.ParseException e) {
                    throw new IOException(e);
                }
                return reply;
            }
            case 1539: {
                Reply reply = new Reply(1539);
                if (book.find(request.get("code_type") + "-" + request.get("code")) != null) {
                    book.ticks(reply.packet, request.get("code"), Integer.parseInt(request.get("count")));
                }
                return reply;
            }
            case 20018:
            case 20526:
            case 20527:
            case 730011:
                return info(request);
            case 1510: {
                Reply reply = new Reply(1510);
                book.contract(reply.packet, request.get("code"));
                return reply;
            }
            case 1045: {
                Reply reply = new Reply(1045);
                if (book.find(request.get("code_type") + "-" + request.get("code")) != null) {
                    book.history(reply.packet, request.get("code"), Long.parseLong(request.get("date")), Integer.parseInt(request.get("offset")));
                }
                return reply;
            }
            case 1044: {
                Reply reply = new Reply(1044);
                if (book.find(request.get("code_type") + "-" + request.get("code")) != null) {
                    book.kline(reply.packet, request.get("code"));
                }
                return reply;
            }
            case 405: {
                Reply reply = new Reply(405);
                book.news(reply.packet, request.get("stock_code"), Integer.parseInt(request.get("start")),
                        Integer.parseInt(request.get("count")), request.get("end_date"));
                return reply;
            }
            case 501: {
                Reply reply = new Reply(501);
                book.f10Index(reply.packet, request.get("stock_code"));
                return reply;
            }
            case 502: {
                String text = book.f10Content(request.get("file_path"), Long.parseLong(request.get("offset")), Long.parseLong(request.get("length")));
                return text == null ? new Reply(502).error("-10", "资料不存在") : new Reply(502).row("content", text);
            }
            case SUBSCRIBE_FUNCTION:
                connection.subjects.add(request.subject);
                return new Reply(SUBSCRIBE_FUNCTION);
            default:
                return new Reply(request.functionId).error("-1", "功能号" + request.functionId + "不支持");
        }
    }

    private static final Set<Integer> TRADE_SUBSYSTEMS = Set.of(18, 103, 104, 111, 112, 118);

    private String certErrorNo() {
        return params.getOrDefault("cert_verify_error_no", "1001").split(",")[0];
    }

    /**
     * 210: action 3 logs a registered device in by its certificate; action 1 sends the phone a
     * code; action 2 registers the phone, with the code sent or given it (pwd), or after its
     * activation SMS; action 4 registers the sender of the one-key SMS whose token it gives.
     */
    private Reply register(Request request) {
        Reply reply = new Reply(210);
        String phone = request.get("mobile_tel");
        String action = request.get("action_in");
        if ("3".equals(action)) {
            String certificate = devices.get(phone);
            if (certificate == null || !certificate.equals(request.get("certificate"))) {
                return reply.error(certErrorNo(), "证书校验失败");
            }
            return reply.row("certificate", certificate, "mobile_tel", phone);
        }
        if ("4".equals(action)) {
            String sender = quickTokens.remove(phone);
            return sender == null ? reply.row("mobile_tel", "") : issueCertificate(reply, sender);
        }
        if (!phone.matches("\\d{11}")) {
            return reply.error("-2", "手机号码不正确");
        }
        if ("1".equals(action)) {
            codes.put(phone, String.format("%06d", new java.util.Random().nextInt(1000000)));
            return reply.row("mobile_tel", phone);
        }
        String code = request.get("pwd");
        if (!code.isEmpty() ? !code.equals(codes.get(phone)) : !smsFrom(phone)) {
            return reply.error("-8", code.isEmpty() ? "未收到激活短信，请先发送短信" : "验证码错误");
        }
        codes.remove(phone);
        return issueCertificate(reply, phone);
    }

    private boolean smsFrom(String phone) {
        for (String[] sms : smsReceived) {
            if (sms[0].equals(phone)) {
                return true;
            }
        }
        return false;
    }

    private Reply issueCertificate(Reply reply, String phone) {
        String certificate = "CERT-" + UUID.randomUUID();
        devices.put(phone, certificate);
        return reply.row("certificate", certificate, "mobile_tel", phone);
    }

    /** 830005 sends the phone a code; 830007 checks it; 830101 refuses a registered phone; 830102 registers it with its password. */
    private Reply ifsRegister(Request request) {
        Reply reply = new Reply(request.functionId);
        String phone = request.get("mobile_tel");
        switch (request.functionId) {
            case 830005:
                codes.put(phone, String.format("%06d", new java.util.Random().nextInt(1000000)));
                return reply.row("mobile_tel", phone);
            case 830007:
                return request.get("mobile_code").equals(codes.get(phone)) ? reply.row("mobile_tel", phone)
                        : reply.error("-8", "验证码错误");
            case 830101:
                return devices.containsKey(phone) ? reply.error("-9", "该手机号已注册") : reply.row("mobile_tel", phone);
            default:
                if (request.get("password").isEmpty() || devices.putIfAbsent(phone, request.get("password")) != null) {
                    return reply.error("-9", "该手机号已注册");
                }
                codes.remove(phone);
                return reply.row("mobile_tel", phone);
        }
    }

    /** 831000: the phone and its certificate, given as the password. */
    private Reply phoneLogin(Request request) {
        Reply reply = new Reply(831000);
        String certificate = devices.get(request.get("account_content"));
        if (certificate == null || !certificate.equals(request.get("password"))) {
            return reply.error(certErrorNo(), "手机号或密码错误");
        }
        return reply.row("mobile_tel", request.get("account_content"));
    }

    private Reply params() {
        Reply reply = new Reply(300);
        for (Map.Entry<String, String> param : new TreeMap<String, String>(params).entrySet()) {
            reply.row("param_name", param.getKey(), "param_value", param.getValue());
        }
        return reply;
    }

    /**
     * 5006: one row per security type with its stocks ("code:name;..."); its CRC covers them.
     */
    private Reply quoteInit() {
        Reply reply = new Reply(5006);
        for (Map.Entry<Integer, String[]> market : markets.entrySet()) {
            StringBuilder list = new StringBuilder();
            for (Map.Entry<String, String[]> stock : stocks.entrySet()) {
                if (stock.getValue()[0].equals(String.valueOf(market.getKey()))) {
                    list.append(list.length() > 0 ? ";" : "").append(stock.getKey()).append(':').append(stock.getValue()[1]);
                }
            }
            CRC32 crc = new CRC32();
            crc.update(list.toString().getBytes(StandardCharsets.UTF_8));
            String[] marketInfo = market.getValue();
            reply.row("code_type", String.valueOf(market.getKey()), "name", marketInfo[0], "price_unit", marketInfo[1], "decimal", marketInfo[2],
                    "crc", String.valueOf((int) crc.getValue()), "stocks", list.toString());
        }
        return reply;
    }

    /** 231: the type of each known code of the comma list. */
    private Reply stockTypes(Request request) {
        Reply reply = new Reply(231);
        for (String code : request.get("codes").split(",")) {
            String[] stock = stocks.get(code.trim());
            if (stock != null) {
                reply.row("stock_type", stock[0], "stock_code", code.trim());
            }
        }
        return reply;
    }

    private Reply fileDown(Request request) throws IOException {
        Reply reply = new Reply(303);
        String name = request.get("file_name");
        String path = files.get(name);
        if (path == null) {
            return reply.error("-3", "文件" + name + "不存在");
        }
        reply.row("file_name", name);
        reply.packet.getDataset().addColumn("vc_file_content");
        reply.packet.getDataset().updateByteArray("vc_file_content", Files.readAllBytes(new File(home, "files/" + path).toPath()));
        return reply;
    }

    /** 1008: this server is both the quote/macs and the trade server. */
    private Reply balanceAddresses() {
        String self = "{\"ip\":\"127.0.0.1\",\"port\":" + getPort() + ",\"is_connected\":true}";
        return new Reply(1008).row("macs_tcp", self, "macs_ssl_trade", self);
    }

    /** 731001: binds the device to the connection; its messages follow as pushes. */
    private Reply bindMessages(Request request, Connection connection) {
        String device = request.get("mobile_tel");
        if (device.isEmpty()) {
            return new Reply(MESSAGE_BIND_FUNCTION).error("-4", "未注册的设备");
        }
        connection.device = device;
        connection.subjects.add(request.subject);
        return new Reply(MESSAGE_BIND_FUNCTION).row("mobile_tel", device);
    }

    /** 731002: the device of the connection gets no more messages. */
    private Reply unbindMessages(Request request, Connection connection) {
        if (connection.device == null || !connection.device.equals(request.get("mobile_tel"))) {
            return new Reply(MESSAGE_UNBIND_FUNCTION).error("-5", "设备未绑定消息服务");
        }
        connection.device = null;
        return new Reply(MESSAGE_UNBIND_FUNCTION).row("mobile_tel", request.get("mobile_tel"));
    }

    /** 20453: records that mobile_tel2 recommends the app to mobile_tel, once per friend. */
    private Reply recommend(Request request) {
        String friend = request.get("mobile_tel");
        if (!friend.matches("\\d{11}")) {
            return new Reply(20453).error("-6", "手机号码不正确");
        }
        if (friend.equals(request.get("mobile_tel2")) || recommendations.putIfAbsent(friend, request.get("mobile_tel2")) != null) {
            return new Reply(20453).error("-7", "该号码已被推荐");
        }
        return new Reply(20453).row("mobile_tel", friend);
    }

    /** 1039: name, previous close and last price of each known "type-code"; later changes are pushed. */
    private Reply quoteFields(Request request, Connection connection) {
        Reply reply = new Reply(QUOTE_FIELDS_FUNCTION);
        connection.subjects.add(request.subject);
        for (String item : request.get("codes").split(",")) {
            String code = item.substring(item.indexOf('-') + 1);
            String[] stock = stocks.get(code);
            if (stock != null && item.startsWith(stock[0] + "-")) {
                connection.quoteCodes.add(code);
                book.fieldsRow(reply.packet, code, request.get("fields").split(","));
            }
        }
        return reply;
    }

    /**
     * 36862: the fields asked, the snapshot and the intraday of the security, each a packet of
     * its own function (1039, 1036, 1041) in a row.
     */
    private Reply combo(Request request) {
        Reply reply = new Reply(36862);
        String item = request.get("codes");
        String[] stock = book.find(item);
        if (stock == null) {
            return reply.error("-11", "证券" + item + "不存在");
        }
        String code = item.substring(item.indexOf('-') + 1);
        TablePacket fields = new TablePacket(109, QUOTE_FIELDS_FUNCTION);
        book.fieldsRow(fields, code, request.get("fields").split(","));
        TablePacket realTime = new TablePacket(109, 1036);
        book.realTimeRow(realTime, code);
        TablePacket trend = new TablePacket(109, 1041);
        book.trendRow(trend, code);
        for (TablePacket packet : new TablePacket[] {fields, realTime, trend}) {
            reply.packet.getDataset().appendRow();
            reply.packet.getDataset().addColumn("packet");
            reply.packet.getDataset().updateByteArray("packet", packet.toByteArray());
        }
        return reply;
    }

    /**
     * The info services: 20018 lists them all (each with its parent); 20526 a service's articles,
     * newest first, from start; 730011 the same as a column index (with summaries); 20527 one
     * article with its text.
     */
    private Reply info(Request request) {
        Reply reply = new Reply(request.functionId);
        if (request.functionId == 20018) {
            for (String key : new TreeMap<Object, Object>(seedData).keySet().toArray(new String[0])) {
                if (key.startsWith("info.service.")) {
                    String[] service = seedData.getProperty(key).split("\\|");
                    reply.row("service_no", key.substring(13), "service_name", service[0], "parent_no", service[1], "permission", service[2]);
                }
            }
            return reply;
        }
        if (request.functionId == 20527) {
            String[] article = seedData.getProperty("info.article." + request.get("serial_no"), "").split("\\|");
            return article.length < 3 ? reply.error("-12", "资讯不存在")
                    : reply.row("serial_no", request.get("serial_no"), "send_date", article[0], "title", article[1], "vc_sub_content", article[2]);
        }
        String service = request.get("service_no");
        int count = Integer.parseInt(request.get("count"));
        int start = request.get("start").isEmpty() ? 0 : Integer.parseInt(request.get("start"));
        int last = 0;
        while (seedData.getProperty("info.article." + service + "." + (last + 1)) != null) {
            last++;
        }
        for (int n = last - start; n >= 1 && n > last - start - count; n--) {
            String[] article = seedData.getProperty("info.article." + service + "." + n).split("\\|");
            if (request.functionId == 730011) {
                reply.row("index_no", service + "." + n, "title", article[1], "send_date", article[0], "send_time", "09:00",
                        "summary", article[2], "attach_num", "0");
            } else {
                reply.row("serial_no", service + "." + n, "title", article[1], "send_date", article[0]);
            }
        }
        return reply;
    }

    private static void quoteRow(Reply reply, String code, String[] stock) {
        reply.row("code", code, "code_type", stock[0], "f1", stock[1], "f2", stock[2], "f49", stock[3]);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = fromProject().start(args.length > 0 ? Integer.parseInt(args[0]) : 7002);
        System.out.println("stand-in server on " + server.getAddress());
        Thread.currentThread().join();
    }
}
