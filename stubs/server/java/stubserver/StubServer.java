/*
 * Stand-in for the company's server, which cannot be had here. A small working replacement on the JDK's own
 * HTTP server: it listens on 127.0.0.1 only, on the port given by the setting `stub.port` (system property,
 * or STUB_PORT in the environment; 8090 when neither is set), keeps in memory what the app sends, checks user
 * names and passwords against the users seeded from users.txt beside this file, and answers in the reply
 * shapes that the app's beans and parsers read. Only the endpoints that the app's jobs in the build call.
 *
 * Run from the project root: javac -d target/stubserver stubs/server/java/stubserver/*.java && java -cp target/stubserver stubserver.StubServer
 * (tests start it in-process through StubServer.start)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    /** A seeded or registered user. */
    public static class User {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public String password;
    }

    /** A part of the server for one area of the app: answers the requests it knows, null for the rest. */
    public interface Area {
        String answer(String path, String method, Map<String, String> params);
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** device id (imei) -> the user who logged in on it */
    final Map<String, User> devices = new ConcurrentHashMap<>();
    /** web session (the JSESSIONID cookie that the quick login gives) -> its user */
    final Map<String, User> sessions = new ConcurrentHashMap<>();
    /** The areas' own parts, asked in turn for the requests that this class does not answer itself. */
    public final List<Area> areas = new ArrayList<>();
    /** Register verification codes by mobile number (no SMS can be sent here: they are printed). */
    public final Map<String, String> authCodes = new ConcurrentHashMap<>();
    /** Desktop logins waiting for the phone's confirmation: temp token -> user id, and each one's state. */
    public final Map<String, String> pendingLogins = new ConcurrentHashMap<>();
    public final Map<String, String> loginStates = new ConcurrentHashMap<>();
    /** What the app has sent, by endpoint: the server keeps it and answers from it. */
    public final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    /** Messages by id, seeded from messages.json: receiver, msgType, contents, state ("1" unread, "0" read). */
    public final Map<String, Map<String, String>> messages = new ConcurrentHashMap<>();
    private final String menusJson;
    /** The files that the seeds name (notice PDFs, attachments, pictures), kept under uploadfile/ beside them. */
    private final Path files;
    /** The files received from the app (the site uploads), served under /uploadfile as the seeded ones are. */
    final Path uploads = Files.createTempDirectory("uploads");
    /** The number of the next registered user's ids (u…, s…): above every user and staff id that the seed files name. */
    private int nextUserNo = 1001;
    private HttpServer server;

    public StubServer(Path dataDir) throws IOException {
        for (String line : Files.readAllLines(dataDir.resolve("users.txt"), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|");
            User u = new User();
            u.password = f[1];
            u.fields.put("userCode", f[0]);
            u.fields.put("userId", f[2]);
            u.fields.put("userName", f[3]);
            u.fields.put("staffId", f[4]);
            u.fields.put("deptName", f[5]);
            u.fields.put("belongUnitStruId", f[6]);
            users.put(f[0], u);
        }
        for (Map<String, String> msg : records(dataDir.resolve("messages.json"))) {
            msg.replaceAll((k, v) -> v.replace("@month", now("yyyy-MM")));
            messages.put(msg.get("msgId"), msg);
        }
        menusJson = new String(Files.readAllBytes(dataDir.resolve("menus.json")), StandardCharsets.UTF_8).trim();
        files = dataDir.resolve("uploadfile").normalize();
        try (java.util.stream.Stream<Path> seeds = Files.list(dataDir)) {
            for (Path seed : seeds.filter(Files::isRegularFile).toArray(Path[]::new)) {
                Matcher id = Pattern.compile("\\b[us](\\d{1,9})\\b").matcher(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
                while (id.find()) nextUserNo = Math.max(nextUserNo, Integer.parseInt(id.group(1)) + 1);
            }
        }
        // the areas' parts of the server
        areas.add(new OrdersArea(this, dataDir));
        areas.add(new AffairsArea(this, dataDir));
        areas.add(new ToolsArea(this, dataDir));
        areas.add(new HomeArea(this, dataDir));
        areas.add(new CrmArea(this, dataDir));
        areas.add(new MeArea(this, dataDir));
        areas.add(new SiteArea(this, dataDir));
        areas.add(new AttendArea(this, dataDir));
        areas.add(new DailyArea(this, dataDir));
        areas.add(new ContactsArea(this, dataDir));
        areas.add(new MsgArea(this, dataDir));
        areas.add(new FlowArea(this, dataDir));
    }

    public static StubServer start(int port, Path dataDir) throws IOException {
        StubServer s = new StubServer(dataDir);
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        String port = System.getProperty("stub.port", System.getenv().getOrDefault("STUB_PORT", "8090"));
        StubServer s = start(Integer.parseInt(port), Paths.get("stubs/server"));
        System.out.println("server replacement on http://127.0.0.1:" + s.port());
    }

    // ---------------------------------------------------------------- requests

    private void handle(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.startsWith("{")) {
            parseJson(body, params);
        } else if (type == null || !type.startsWith("multipart")) {
            parseForm(body, params);
        } else {
            parseMultipart(raw, type, params);
        }
        // HttpHelper sends the request's JSON body as the form field params_shitname, URL-encoded once more
        String shitname = params.get("params_shitname");
        if (shitname != null) {
            // a copy of the request's fields with the session's own added; a field the request sets itself wins
            // (HttpHelper gives the body the logged-in user's userId where it sets none: the form's own userId then stays)
            Map<String, String> copy = new LinkedHashMap<>();
            parseJson(shitname.startsWith("%") ? URLDecoder.decode(shitname, StandardCharsets.UTF_8) : shitname, copy);
            String formUserId = params.get("userId");
            params.putAll(copy);
            if (formUserId != null && devices.values().stream().anyMatch(u -> u.fields.get("userId").equals(copy.get("userId")))) params.put("userId", formUserId);
        }
        // a web page's request: its session's user (the pages' own requests name nobody)
        Matcher cookie = Pattern.compile("JSESSIONID=([\\w-]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
        if (cookie.find() && sessions.containsKey(cookie.group(1))) params.putIfAbsent("userId", sessions.get(cookie.group(1)).fields.get("userId"));
        String path = ex.getRequestURI().getPath();
        String method = params.getOrDefault("method", "");
        String endpoint = method.isEmpty() ? path : path + "?method=" + method;
        Path file = path.startsWith("/uploadfile/") ? files.resolve(path.substring(12)).normalize() : null;
        if (file != null && !Files.isRegularFile(file)) file = uploads.resolve(path.substring(12)).normalize();
        // a kept photo by its savePath (the attendance's face photos: kqFile.mc?method=decryptFile&netUrl=; kept unencrypted here)
        if (path.endsWith("/kqFile.mc") && "decryptFile".equals(method)) file = uploads.resolve(params.getOrDefault("netUrl", "/").substring(1)).normalize();
        received.computeIfAbsent(endpoint, k -> new ArrayList<>()).add(params);

        String reply;
        if (path.endsWith("/appSetting/heartbeat/refresh.mb")) {
            reply = ok("\"serverTime\":" + str(now("yyyy-MM-dd HH:mm:ss")), "{\"serverTime\":" + str(now("yyyy-MM-dd HH:mm:ss")) + "}");
        } else if (path.endsWith("/MobileInterface/ios.mb") && "login".equals(method)) {
            reply = login(params);
        } else if (path.endsWith("/appSetting/quick/login.mb")) {
            // the web pages' session: the device that logged in gets a new session cookie
            if (!devices.containsKey(params.getOrDefault("imei", ""))) {
                reply = "{\"state\":\"0\",\"meg\":\"登录已失效，请重新登录\"}";
            } else {
                String session = UUID.randomUUID().toString();
                sessions.put(session, devices.get(params.get("imei")));
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
                reply = ok(null, "{\"serverTime\":" + str(now("yyyy-MM-dd HH:mm:ss")) + "}");
            }
        } else if (path.endsWith("/appSetting/getKqServiceType.mb")) {
            reply = ok(null, "{\"kqServiceIsOpen\":false}");
        } else if (path.endsWith("/appSetting/getAppSetting.mb")) {
            reply = ok("\"jsonList\":[]", "{\"mobileLoginSmsVerifyCode\":\"0\"}");
        } else if (path.endsWith("/MobileInterface/ios.mb") && (method.endsWith("RegisterCode") || "register".equals(method))) {
            reply = register(method, params);
        } else if ("getMobileHomeMessageNum".equals(method)) {
            reply = ok(null, messageCounts(params.getOrDefault("userId", "")));
        } else if ("getAllPageMpMessageOk".equals(method)) {
            reply = ok(null, messageList(params));
        } else if ("readMegByMsgfkId".equals(method)) {
            Map<String, String> msg = messages.get(params.getOrDefault("msgId", ""));
            if (msg == null || !msg.get("receiver").equals(params.get("receive"))) {
                reply = "{\"state\":\"0\",\"meg\":\"消息不存在\"}";
            } else {
                msg.put("state", "0");
                reply = ok(null, "{}");
            }
        } else if ("readMegByFkIdOrMsgIdAndState".equals(method) && params.getOrDefault("msgIds", "").isEmpty()) {
            // no message named (全部设为已读): every message of the user's module that the app names takes the state
            String subTypes = params.getOrDefault("subTypes", ""), subType = params.getOrDefault("subType", "");
            for (Map<String, String> msg : messages.values()) {
                if (msg.get("receiver").equals(params.get("userId")) && params.getOrDefault("msgType", "").equals(msg.get("msgType"))
                        && (subType.isEmpty() || subType.equals(msg.get("subType")))
                        && (subTypes.isEmpty() || List.of(subTypes.split(",")).contains(msg.get("subType")))) {
                    msg.put("state", params.getOrDefault("state", "0"));
                }
            }
            reply = ok(null, "{}");
        } else if ("readMegByFkIdOrMsgIdAndState".equals(method) && messages.containsKey(params.getOrDefault("msgIds", ""))) {
            // a message marked by its id: read (0), or seen but not yet handled (2, a workflow's or performance's)
            Map<String, String> msg = messages.get(params.get("msgIds"));
            if (!msg.get("receiver").equals(params.get("userId"))) {
                reply = "{\"state\":\"0\",\"meg\":\"消息不存在\"}";
            } else {
                msg.put("state", params.getOrDefault("state", "0"));
                reply = ok(null, "{}");
            }
        } else if (path.endsWith("/h5/message.html") && messages.containsKey(params.getOrDefault("msgId", ""))) {
            // a message's own page (a message that no other page shows opens it): its title, sender, time and text
            Map<String, String> msg = messages.get(params.get("msgId"));
            reply = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + msg.get("char1") + "</title></head><body><h3>" + msg.get("char1")
                    + "</h3><p>" + msg.get("senderUserName") + " " + msg.get("createTime") + "</p><p>" + msg.get("contents") + "</p></body></html>";
        } else if (path.endsWith("/sso/app/qrcode")) {
            String answer = qrcodeLogin(params);
            if (answer == null) {
                send(ex, 410, "{\"code\":410,\"message\":\"二维码已过期\"}");
                return;
            }
            reply = answer;
        } else if (path.endsWith("/sso/app/checkAutoLogin")) {
            String userId = decrypt(params.get("userId"), now("yyyyMMdd"));
            String waiting = "";
            for (Map.Entry<String, String> e : pendingLogins.entrySet()) {
                if (e.getValue().equals(userId) && "scanned".equals(loginStates.get(e.getKey()))) waiting = e.getKey();
            }
            reply = "{\"code\":200,\"data\":{\"tempToken\":" + str(waiting) + "}}";
        } else if (path.endsWith("/appSetting/command/ack.mb") || path.endsWith("/appSetting/commit/deviceInfo.mb")) {
            reply = ok(null, "{}");
        } else if (file != null && (file.startsWith(files) || file.startsWith(uploads)) && Files.isRegularFile(file)) {
            // a seeded or received file (the app asks each one under /uploadfile), served with its type
            byte[] bytes = Files.readAllBytes(file);
            ex.getResponseHeaders().set("Content-Type", java.net.URLConnection.guessContentTypeFromName(file.toString()));
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
            return;
        } else {
            reply = null;
            for (Area area : areas) {
                if (reply == null) reply = area.answer(path, method, params);
            }
            if (reply == null) {
                send(ex, 404, "{\"state\":\"0\",\"meg\":\"no such endpoint: " + endpoint + "\"}");
                return;
            }
        }
        send(ex, 200, reply);
    }

    /** Checks the user name and the password that the app encrypts with the day's key (see SecretKeyGenerator). */
    private String login(Map<String, String> params) {
        User u = users.get(params.getOrDefault("userCode", ""));
        String pw = decrypt(params.get("pw"), now("yyyyMMdd"));
        if (u == null || !u.password.equals(pw)) {
            return "{\"state\":\"0\",\"meg\":\"用户名或密码错误\"}";
        }
        devices.put(params.getOrDefault("imei", ""), u);
        StringBuilder result = new StringBuilder("{");
        for (Map.Entry<String, String> e : u.fields.entrySet()) {
            result.append(str(e.getKey())).append(':').append(str(e.getValue())).append(',');
        }
        result.append("\"serverTime\":").append(str(now("yyyy-MM-dd HH:mm:ss")))
                .append(",\"loginFlag\":\"0\",\"loginStatus\":\"1\",\"firstLoginState\":\"2\",\"pwdState\":\"0\"")
                .append(",\"userMenu\":").append(menusJson).append('}');
        return ok(null, result.toString());
    }

    /** Unread messages of the user, counted by the keys the messages tab reads for each message type. */
    private String messageCounts(String userId) {
        Map<String, String> keys = new LinkedHashMap<>();
        keys.put("system_message", "unreadMessagesNum");
        keys.put("notice_message", "unreadNoticeNum");
        keys.put("daily_message", "dailyNum");
        keys.put("process_message", "workFlowNum");
        keys.put("affair_message", "affairNum");
        keys.put("approve_message", "approveNum");
        keys.put("document_message", "documentNum");
        keys.put("checkduty_message", "kqFenceNum");
        keys.put("kq_remind_message", "unreadKqRemindNum");
        keys.put("jx_waitting_message", "jxWaittingNum");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String key : keys.values()) counts.put(key, 0);
        for (Map<String, String> msg : messages.values()) {
            String key = keys.get(msg.get("msgType"));
            if (key != null && userId.equals(msg.get("receiver")) && "1".equals(msg.get("state"))) {
                counts.merge(key, 1, Integer::sum);
            }
        }
        StringBuilder out = new StringBuilder("{");
        counts.forEach((k, v) -> out.append(str(k)).append(':').append(v).append(','));
        out.setLength(out.length() - 1);
        return out.append('}').toString();
    }

    /** One page of the user's messages of a type (system messages when none is named), newest first. */
    private String messageList(Map<String, String> params) {
        String type = params.getOrDefault("msgType", "");
        if (type.isEmpty()) type = "system_message";
        String states = params.getOrDefault("state", "");
        String search = params.getOrDefault("char1", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> msg : messages.values()) {
            if (msg.get("receiver").equals(params.get("userId")) && type.equals(msg.get("msgType"))
                    && (states.isEmpty() || List.of(states.split(",")).contains(msg.get("state")))
                    && msg.get("contents").contains(search)) {
                found.add(msg);
            }
        }
        found.sort((a, b) -> b.get("createTime").compareTo(a.get("createTime")));
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int size = Integer.parseInt(params.getOrDefault("pageSize", "20"));
        StringBuilder out = new StringBuilder("[");
        for (Map<String, String> msg : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
            // a notice's message: its notice's content type as the app reads it (json.contentType)
            String record = toJson(msg);
            if (msg.containsKey("contentType")) record = record.substring(0, record.length() - 1) + ",\"json\":{\"contentType\":" + str(msg.get("contentType")) + "}}";
            out.append(out.length() > 1 ? "," : "").append(record);
        }
        return out.append(']').toString();
    }

    /** Register: send a code to the mobile, check it, then create the account (its user name is the mobile). */
    private String register(String method, Map<String, String> params) {
        String mobile = params.getOrDefault("mobile", "");
        if ("sendRegisterCode".equals(method)) {
            if (users.containsKey(mobile)) return "{\"state\":\"0\",\"meg\":\"该手机号码已注册\"}";
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            authCodes.put(mobile, code);
            System.out.println("[server] register code for " + mobile + ": " + code);
            return ok(null, "{}");
        }
        if ("checkRegisterCode".equals(method)) {
            if (!params.getOrDefault("authCode", "").equals(authCodes.get(mobile))) {
                return "{\"state\":\"0\",\"meg\":\"验证码错误\"}";
            }
            authCodes.put(mobile, "verified");
        } else if ("verified".equals(authCodes.get(mobile))) {
            User u = new User();
            u.password = params.getOrDefault("password", "");
            u.fields.put("userCode", mobile);
            u.fields.put("userId", "u" + nextUserNo);
            u.fields.put("userName", mobile);
            u.fields.put("staffId", "s" + nextUserNo++);
            u.fields.put("deptName", params.getOrDefault("company", ""));
            u.fields.put("belongUnitStruId", "d" + u.fields.get("staffId").substring(1));
            users.put(mobile, u);
            authCodes.remove(mobile);
        } else {
            return "{\"state\":\"0\",\"meg\":\"手机号码未验证\"}";
        }
        return ok(null, "{}");
    }

    /**
     * Scan login: a scanned desktop token gets a temp token for the phone's user, which the phone then confirms
     * or cancels once; null when the temp token is unknown or already answered.
     */
    private String qrcodeLogin(Map<String, String> params) {
        String userId = decrypt(params.get("userId"), now("yyyyMMdd"));
        if (params.containsKey("token")) {
            String tempToken = java.util.UUID.randomUUID().toString();
            pendingLogins.put(tempToken, String.valueOf(userId));
            loginStates.put(tempToken, "scanned");
            return "{\"code\":200,\"data\":{\"tempToken\":" + str(tempToken) + "}}";
        }
        String tempToken = params.getOrDefault("tempToken", "");
        if (!"scanned".equals(loginStates.get(tempToken)) || !pendingLogins.get(tempToken).equals(userId)) return null;
        loginStates.put(tempToken, "confirm".equals(params.get("opType")) ? "confirmed" : "cancelled");
        return "{\"code\":200,\"data\":{}}";
    }

    static String decrypt(String encoded, String date) {
        if (encoded == null) return null;
        try {
            StringBuilder key = new StringBuilder();
            String chars = "!#%&(@$%";
            for (int i = 0; i < 8; i++) key.append(chars.charAt(i)).append(date.charAt(i));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.toString().getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    static String ok(String extra, String result) {
        return "{\"state\":\"1\"" + (extra == null ? "" : "," + extra) + ",\"result\":" + result + "}";
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The flat records of a JSON array file (seed data): each object's string fields. */
    static List<Map<String, String>> records(Path file) throws IOException {
        List<Map<String, String>> out = new ArrayList<>();
        Matcher m = Pattern.compile("\\{[^{}]*\\}").matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        while (m.find()) {
            Map<String, String> record = new LinkedHashMap<>();
            parseJson(m.group(), record);
            out.add(record);
        }
        return out;
    }

    /** A record as a JSON object of strings. */
    static String toJson(Map<String, String> record) {
        StringBuilder out = new StringBuilder("{");
        record.forEach((k, v) -> out.append(out.length() > 1 ? "," : "").append(str(k)).append(':').append(str(v)));
        return out.append('}').toString();
    }

    /** Records as a JSON array. */
    static String toJson(List<Map<String, String>> records) {
        StringBuilder out = new StringBuilder("[");
        for (Map<String, String> record : records) out.append(out.length() > 1 ? "," : "").append(toJson(record));
        return out.append(']').toString();
    }

    static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** The string fields of a flat JSON object. */
    static void parseJson(String json, Map<String, String> into) {
        Matcher m = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        while (m.find()) into.put(m.group(1), unescape(m.group(2)));
    }

    /** A JSON string's escapes (org.json writes "/" as "\/"). */
    static String unescape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 == s.length()) {
                out.append(c);
                continue;
            }
            char e = s.charAt(++i);
            switch (e) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'u': out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
                default: out.append(e);
            }
        }
        return out.toString();
    }

    /** multipart/form-data: text fields into params; a file part's bytes into a temporary file, whose path goes under
     *  the part's name, and its file name under "fileName". */
    private static void parseMultipart(byte[] raw, String type, Map<String, String> into) throws IOException {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                Path tmp = Files.createTempFile("upload", null);
                Files.write(tmp, content.getBytes(StandardCharsets.ISO_8859_1));
                into.put(name.group(1), tmp.toString());
                into.put("fileName", new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                into.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (json.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
