package standin;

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
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
    private final Set<String> boundDevices = ConcurrentHashMap.newKeySet();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Set<Integer> heldFunctions = ConcurrentHashMap.newKeySet();
    private final List<Connection> connections = new CopyOnWriteArrayList<Connection>();
    private ServerSocket serverSocket;

    /** One client connection and the push subjects it subscribed to. */
    private final class Connection {
        final Socket socket;
        final DataOutputStream out;
        final Set<String> subjects = ConcurrentHashMap.newKeySet();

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
        home = seed.getParentFile();
        Properties properties = new Properties();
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
            }
        }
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

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public String getAddress() {
        return "127.0.0.1:" + getPort();
    }

    /** Closes the listening socket and every connection. */
    public void stop() throws IOException {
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
            }
        } catch (IOException e) {
            connections.remove(connection);
        }
    }

    static final int SUBSCRIBE_FUNCTION = 2561;

    Reply handle(Request request, Connection connection) throws IOException {
        if (TRADE_SUBSYSTEMS.contains(request.subSystemNo) && !request.token.isEmpty() && !tokens.contains(request.token)) {
            return new Reply(request.functionId).error(TOKEN_INVALID, "会话已失效，请重新登录");
        }
        switch (request.functionId) {
            case 210:
                return register(request);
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
            case 731001:
                return bindMessages(request);
            case SUBSCRIBE_FUNCTION:
                connection.subjects.add(request.subject);
                return new Reply(SUBSCRIBE_FUNCTION);
            default:
                return new Reply(request.functionId).error("-1", "功能号" + request.functionId + "不支持");
        }
    }

    private static final Set<Integer> TRADE_SUBSYSTEMS = Set.of(103, 104, 111, 112);

    private String certErrorNo() {
        return params.getOrDefault("cert_verify_error_no", "1001").split(",")[0];
    }

    /** 210: action 3 logs a registered device in by its certificate; other actions register the phone. */
    private Reply register(Request request) {
        Reply reply = new Reply(210);
        String phone = request.get("mobile_tel");
        if ("3".equals(request.get("action_in"))) {
            String certificate = devices.get(phone);
            if (certificate == null || !certificate.equals(request.get("certificate"))) {
                return reply.error(certErrorNo(), "证书校验失败");
            }
            return reply.row("certificate", certificate, "mobile_tel", phone);
        }
        if (phone.isEmpty()) {
            return reply.error("-2", "手机号不能为空");
        }
        String certificate = "CERT-" + UUID.randomUUID();
        devices.put(phone, certificate);
        return reply.row("certificate", certificate, "mobile_tel", phone);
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

    /** 5006: one row per security type; its CRC covers the codes and names of its stocks. */
    private Reply quoteInit() {
        Reply reply = new Reply(5006);
        for (Map.Entry<Integer, String[]> market : markets.entrySet()) {
            CRC32 crc = new CRC32();
            for (Map.Entry<String, String[]> stock : stocks.entrySet()) {
                if (stock.getValue()[0].equals(String.valueOf(market.getKey()))) {
                    crc.update((stock.getKey() + stock.getValue()[1]).getBytes(StandardCharsets.UTF_8));
                }
            }
            String[] m = market.getValue();
            reply.row("code_type", String.valueOf(market.getKey()), "name", m[0], "price_unit", m[1], "decimal", m[2],
                    "crc", String.valueOf((int) crc.getValue()));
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

    private Reply bindMessages(Request request) {
        String device = request.get("mobile_tel");
        if (device.isEmpty()) {
            return new Reply(731001).error("-4", "未注册的设备");
        }
        boundDevices.add(device);
        return new Reply(731001).row("mobile_tel", device);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = fromProject().start(args.length > 0 ? Integer.parseInt(args[0]) : 7002);
        System.out.println("stand-in server on " + server.getAddress());
        Thread.currentThread().join();
    }
}
