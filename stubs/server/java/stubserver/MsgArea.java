package stubserver;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Notices (通知公告): their categories, the list of a category, a notice's detail (reading it marks it read for the
 * user, counts a hit and marks the user's notice message of it read) and its replies; a notice whose contentType is
 * not "0" is read on its web page. Exams (考试) that a message names: their time and the page of the student's paper.
 * Seeded from msg.json, where an exam's time "@today+N" / "@today-N" is N days after / before the day the server starts.
 */
class MsgArea implements StubServer.Area {
    private static final Pattern DAY = Pattern.compile("@today([+-]\\d+)");
    private final StubServer server;
    private final List<Map<String, String>> menus = new ArrayList<>();
    private final Map<String, Map<String, String>> notices = new LinkedHashMap<>();
    private final List<Map<String, String>> replies = new ArrayList<>();
    private final Map<String, Map<String, String>> exams = new LinkedHashMap<>();
    /** Who has begun each exam (the paper made for the student), by exam id. */
    final Map<String, Set<String>> examinees = new ConcurrentHashMap<>();
    /** Who has read each notice, by notice id. */
    final Map<String, Set<String>> readers = new ConcurrentHashMap<>();

    MsgArea(StubServer server, Path dataDir) throws IOException {
        this.server = server;
        for (Map<String, String> r : StubServer.records(dataDir.resolve("msg.json"))) {
            String kind = r.remove("kind");
            if ("menu".equals(kind)) menus.add(r);
            else if ("notice".equals(kind)) notices.put(r.get("affairId"), r);
            else if ("reply".equals(kind)) replies.add(r);
            else if ("exam".equals(kind)) exams.put(r.get("ksId"), r);
        }
        exams.values().forEach(e -> e.replaceAll((k, v) -> DAY.matcher(v).replaceAll(
                d -> java.time.LocalDate.now().plusDays(Integer.parseInt(d.group(1))).toString())));
        // a notice's message carries its notice's content type (the app opens a "0" one in its own screen, another on the web page)
        for (Map<String, String> msg : server.messages.values()) {
            Map<String, String> n = notices.get(msg.get("fkId"));
            if ("notice_message".equals(msg.get("msgType")) && n != null) msg.put("contentType", n.get("contentType"));
        }
    }

    @Override
    public synchronized String answer(String path, String method, Map<String, String> params) {
        if (path.endsWith("/noticenew/notice_new_h5.jsp")) return noticePage(params);
        if (path.endsWith("/KaoShi/KsStudentsPaper.mc") && "insertKsStudentsPaperAndOppint".equals(method)) return examPage(params);
        switch (method) {
            case "getNoticeMenuList":
                return StubServer.ok(null, StubServer.toJson(menus));
            case "getGgNoticeList":
                return StubServer.ok(null, noticeList(params));
            case "getGgNoticeListInfo":
                return noticeDetail(params);
            case "noticeReply":
                return reply(params);
            case "getKsStudentsInfo":
                return examInfo(params);
            default:
                return null;
        }
    }

    /** One page of a category's notices (all when none is named), title search, top ones first then newest. */
    private String noticeList(Map<String, String> params) {
        String type = params.getOrDefault("type", "");
        String title = params.getOrDefault("title", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> n : notices.values()) {
            if ((type.isEmpty() || type.equals(n.get("type"))) && n.get("title").contains(title)) found.add(listItem(n));
        }
        found.sort((a, b) -> a.get("isTop").equals(b.get("isTop"))
                ? b.get("publishDate").compareTo(a.get("publishDate")) : b.get("isTop").compareTo(a.get("isTop")));
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int size = Integer.parseInt(params.getOrDefault("pageSize", "20"));
        return StubServer.toJson(found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)));
    }

    private Map<String, String> listItem(Map<String, String> n) {
        Map<String, String> item = new LinkedHashMap<>(n);
        item.put("hits", String.valueOf(readers.getOrDefault(n.get("affairId"), Set.of()).size()));
        return item;
    }

    /** The notice with its replies; the reader is recorded (the notice and its message become read). */
    private String noticeDetail(Map<String, String> params) {
        Map<String, String> n = notices.get(params.getOrDefault("id", ""));
        if (n == null) return "{\"state\":\"0\",\"meg\":\"公告不存在\"}";
        read(n, params.getOrDefault("userId", ""));
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : replies) {
            if (r.get("affairId").equals(n.get("affairId"))) list.add(r);
        }
        String detail = StubServer.toJson(listItem(n));
        return StubServer.ok(null, detail.substring(0, detail.length() - 1)
                + ",\"replyContextList\":" + StubServer.toJson(list) + "}");
    }

    /** The reader of a notice is recorded: the notice and the reader's message of it become read. */
    private void read(Map<String, String> n, String userId) {
        readers.computeIfAbsent(n.get("affairId"), k -> new LinkedHashSet<>()).add(userId);
        for (Map<String, String> msg : server.messages.values()) {
            if ("notice_message".equals(msg.get("msgType")) && n.get("affairId").equals(msg.get("fkId"))
                    && userId.equals(msg.get("receiver"))) {
                msg.put("state", "0");
            }
        }
    }

    /** A notice's web page (notice_new_h5.jsp): its title, sender, time and text; the reader is recorded. */
    private String noticePage(Map<String, String> params) {
        Map<String, String> n = notices.get(params.getOrDefault("affairId", ""));
        if (n == null) return null;
        read(n, params.getOrDefault("userId", ""));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + n.get("title") + "</title></head><body><h3>" + n.get("title")
                + "</h3><p>" + n.get("userName") + " " + n.get("publishDate") + "</p><p>" + n.get("content") + "</p></body></html>";
    }

    /** An exam's time (in ms) and the page where the student takes it. */
    private String examInfo(Map<String, String> params) {
        Map<String, String> e = exams.get(params.getOrDefault("ksId", ""));
        if (e == null) return "{\"state\":\"0\",\"meg\":\"考试不存在\"}";
        String url = "/DorlevikPlatform/KaoShi/KsStudentsPaper.mc?method=insertKsStudentsPaperAndOppint&ks_id=" + e.get("ksId")
                + "&userId=" + params.getOrDefault("userId", "");
        return StubServer.ok(null, "{\"TEST_START_TIME\":" + millis(e.get("start")) + ",\"TEST_END_TIME\":" + millis(e.get("end"))
                + ",\"kaoshiUrl\":" + StubServer.str(url) + "}");
    }

    /** The student's paper of an open exam (the student is recorded), or the exam's time when it is not open. */
    private String examPage(Map<String, String> params) {
        Map<String, String> e = exams.get(params.getOrDefault("ks_id", ""));
        if (e == null) return null;
        long now = System.currentTimeMillis();
        boolean open = millis(e.get("start")) <= now && now < millis(e.get("end"));
        String name = "";
        for (StubServer.User u : server.users.values()) {
            if (u.fields.get("userId").equals(params.get("userId"))) name = u.fields.get("userName");
        }
        if (open && !name.isEmpty()) examinees.computeIfAbsent(e.get("ksId"), k -> new LinkedHashSet<>()).add(params.get("userId"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + e.get("title") + "</title></head><body><h3>" + e.get("title")
                + "</h3><p>考试时间 " + e.get("start") + " 至 " + e.get("end") + "</p><p>考生 " + name + "</p><p>"
                + (open ? e.get("paper") : "该考试不在考试时间内") + "</p></body></html>";
    }

    private static long millis(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException ex) {
            throw new IllegalArgumentException(time, ex);
        }
    }

    /** A reply to a notice that allows discussion, kept under the user's name. */
    private String reply(Map<String, String> params) {
        Map<String, String> n = notices.get(params.getOrDefault("affairId", ""));
        String body = params.getOrDefault("affairBody", "").trim();
        if (n == null) return "{\"state\":\"0\",\"meg\":\"公告不存在\"}";
        if (!"1".equals(n.get("canDiscuss"))) return "{\"state\":\"0\",\"meg\":\"该公告不允许回复\"}";
        if (body.isEmpty()) return "{\"state\":\"0\",\"meg\":\"回复内容不能为空\"}";
        StubServer.User user = null;
        for (StubServer.User u : server.users.values()) {
            if (u.fields.get("userId").equals(params.get("userId"))) user = u;
        }
        if (user == null) return "{\"state\":\"0\",\"meg\":\"用户不存在\"}";
        Map<String, String> r = new LinkedHashMap<>();
        r.put("affairDetailId", "r" + (replies.size() + 1));
        r.put("affairId", n.get("affairId"));
        r.put("userId", user.fields.get("userId"));
        r.put("userName", user.fields.get("userName"));
        r.put("userDeptName", user.fields.get("deptName"));
        r.put("affairBody", body);
        r.put("inputDate", StubServer.now("yyyy-MM-dd HH:mm"));
        r.put("replyUserPhoto", "");
        replies.add(r);
        return StubServer.ok(null, StubServer.toJson(r));
    }
}
