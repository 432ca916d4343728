package stubserver;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Affairs (待办事宜) sent from one user to another, with their handling (处理过程: replies, each of which may hand the
 * affair on to another receiver) and each user's default receiver; documents for approval (公文) with their audit
 * records; training plans (培训) and
 * who takes part in them; staff archives (档案) and the borrow requests for them. Seeded from affairs.json.
 */
class AffairsArea implements StubServer.Area {
    private final StubServer server;
    private final List<Map<String, String>> affairs = new ArrayList<>();
    /** The replies (处理) of each affair, oldest first, by affairId. */
    private final Map<String, List<Map<String, String>>> replies = new LinkedHashMap<>();
    private final Map<String, String> handlers = new LinkedHashMap<>();
    private final List<Map<String, String>> documents = new ArrayList<>();
    private final List<Map<String, String>> audits = new ArrayList<>();
    private final List<Map<String, String>> plans = new ArrayList<>();
    private final List<Map<String, String>> staffFiles = new ArrayList<>();
    private final List<Map<String, String>> borrows = new ArrayList<>();
    private int nextId = 1;

    AffairsArea(StubServer server, Path dataDir) throws IOException {
        this.server = server;
        for (Map<String, String> r : StubServer.records(dataDir.resolve("affairs.json"))) {
            String kind = r.remove("kind");
            if ("affair".equals(kind)) affairs.add(r);
            else if ("reply".equals(kind)) replies.computeIfAbsent(r.get("affairId"), k -> new ArrayList<>()).add(r);
            else if ("handler".equals(kind)) handlers.put(r.get("userId"), r.get("handlerUserId"));
            else if ("document".equals(kind)) documents.add(r);
            else if ("audit".equals(kind)) audits.add(r);
            else if ("plan".equals(kind)) plans.add(r);
            else if ("staffFile".equals(kind)) staffFiles.add(r);
            else if ("borrow".equals(kind)) borrows.add(r);
        }
    }

    @Override
    public synchronized String answer(String path, String method, Map<String, String> params) {
        if (path.endsWith("/MobileInterface/ios.mb")) {
            switch (method) {
                case "getAffairList":
                    return affairList(params);
                case "addAffair":
                    return addAffair(params);
                case "getAffairDetail":
                    return affairDetail(params.getOrDefault("affairId", ""));
                case "addAffairDetail":
                    return addReply(params);
                case "getAffairDefaultHandler":
                    return defaultHandler(params.getOrDefault("userId", ""));
                case "getDocumentList":
                    return documentList(params);
                case "getDocumentDetail":
                    return documentDetail(params.getOrDefault("docuId", ""));
                case "addDocumentDetail":
                    return addAudit(params);
                case "getArchiveBorrowList":
                    return borrowList(params);
                case "getStaffFileList":
                    return staffFileList(params);
                default:
                    return null;
            }
        }
        if (path.endsWith("/h5/document.html")) return documentPage(params.getOrDefault("docuId", ""));
        if (path.endsWith("/MobileInterface/pxCoursePerson.mb") && "getMyPlanInfo".equals(method)) {
            return myPlans(params.getOrDefault("userId", ""));
        }
        return null;
    }

    private static String error(String meg) {
        return "{\"state\":\"0\",\"meg\":" + StubServer.str(meg) + "}";
    }

    private StubServer.User user(String userId) {
        for (StubServer.User u : server.users.values()) {
            if (u.fields.get("userId").equals(userId)) return u;
        }
        return null;
    }

    // ---------------------------------------------------------------- affairs

    /** The user's received (affairType 0) or sent (1) affairs, newest first, searched by title or content. */
    private String affairList(Map<String, String> params) {
        String userId = params.getOrDefault("userId", "");
        boolean sent = "1".equals(params.get("affairType"));
        String keyword = params.getOrDefault("keyword", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> a : affairs) {
            boolean mine = sent ? userId.equals(a.get("initialUerId"))
                    : Arrays.asList(a.get("sendUserId").split(",")).contains(userId)
                    || Arrays.asList(a.get("toUserId").split(",")).contains(userId)
                    || (!a.get("deptStruId").isEmpty() && user(userId) != null
                    && Arrays.asList(a.get("deptStruId").split(",")).contains(user(userId).fields.get("belongUnitStruId")));
            if (mine && (a.get("title").contains(keyword) || a.get("content").contains(keyword))) found.add(listItem(a));
        }
        found.sort((x, y) -> y.get("inputDate").compareTo(x.get("inputDate")));
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int size = Integer.parseInt(params.getOrDefault("pageSize", "20"));
        return StubServer.ok(null, StubServer.toJson(found.subList(Math.min(found.size(), (page - 1) * size),
                Math.min(found.size(), page * size))));
    }

    private Map<String, String> listItem(Map<String, String> a) {
        Map<String, String> item = new LinkedHashMap<>(a);
        StubServer.User from = user(a.get("initialUerId"));
        item.put("initiateUserName", from == null ? "" : from.fields.get("userName"));
        item.put("initiateUserDeptName", from == null ? "" : from.fields.get("deptName"));
        item.put("initiateUserPhoto", "");
        item.put("type", a.get("affairType"));
        item.put("time", a.get("doTime"));
        return item;
    }

    private String addAffair(Map<String, String> params) {
        String title = params.getOrDefault("title", "").trim();
        String sendUserId = params.getOrDefault("sendUserId", "");
        String deptStruId = params.getOrDefault("deptStruId", "");
        if (title.isEmpty()) return error("标题不能为空");
        if (sendUserId.isEmpty() && deptStruId.isEmpty()) return error("请选择接件人");
        Map<String, String> a = new LinkedHashMap<>();
        a.put("affairId", "afn" + nextId++);
        a.put("title", title);
        a.put("content", params.getOrDefault("content", ""));
        a.put("inputDate", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        a.put("initialUerId", params.getOrDefault("userId", ""));
        a.put("sendUserId", sendUserId);
        a.put("deptStruId", deptStruId);
        a.put("toUserId", params.getOrDefault("toUserId", ""));
        for (String key : new String[]{"doTime", "affairType", "weightLevel", "affairFile", "filenames"}) {
            a.put(key, params.getOrDefault(key, ""));
        }
        affairs.add(a);
        return StubServer.ok(null, "{\"affairId\":" + StubServer.str(a.get("affairId")) + "}");
    }

    private Map<String, String> affair(String affairId) {
        for (Map<String, String> a : affairs) if (a.get("affairId").equals(affairId)) return a;
        return null;
    }

    private String nameOf(String userId) {
        StubServer.User u = user(userId);
        return u == null ? "" : u.fields.get("userName");
    }

    /** The affair with its sender, its state (the last reply's) and its replies, each with its writer and receiver. */
    private String affairDetail(String affairId) {
        Map<String, String> a = affair(affairId);
        if (a == null) return error("待办不存在");
        Map<String, String> detail = listItem(a);
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : replies.getOrDefault(affairId, new ArrayList<>())) {
            Map<String, String> item = new LinkedHashMap<>(r);
            StubServer.User from = user(r.get("userId"));
            item.put("userName", from == null ? "" : from.fields.get("userName"));
            item.put("userDept", from == null ? "" : from.fields.get("deptName"));
            item.put("userPhoto", "");
            item.put("toUserName", nameOf(r.get("toUserId")));
            list.add(item);
            detail.put("AFFAIR_PROCESS", r.get("affairProcess"));
        }
        String json = StubServer.toJson(detail);
        return StubServer.ok(null, json.substring(0, json.length() - 1) + ",\"replyList\":" + StubServer.toJson(list) + "}");
    }

    /** A reply of a receiver of the affair; one naming another user hands the affair on: that user receives it too. */
    private String addReply(Map<String, String> params) {
        Map<String, String> a = affair(params.getOrDefault("affairId", ""));
        if (a == null) return error("待办不存在");
        String body = params.getOrDefault("affairBody", "").trim();
        String toUserId = params.getOrDefault("manageToUserId", "");
        if (body.isEmpty() && toUserId.isEmpty()) return error("请输入处理意见");
        if (!toUserId.isEmpty() && user(toUserId) == null) return error("转交人不存在");
        Map<String, String> r = new LinkedHashMap<>();
        r.put("affairDetailId", "ad" + nextId++);
        r.put("affairId", a.get("affairId"));
        r.put("userId", params.getOrDefault("userId", ""));
        r.put("time", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        r.put("affairBody", body);
        r.put("affairProcess", params.getOrDefault("affairProcess", ""));
        r.put("toUserId", toUserId);
        r.put("affairDetAllFile", params.getOrDefault("affairDetailFile", ""));
        r.put("filenames", params.getOrDefault("filenames", ""));
        replies.computeIfAbsent(a.get("affairId"), k -> new ArrayList<>()).add(r);
        if (!toUserId.isEmpty() && !Arrays.asList(a.get("sendUserId").split(",")).contains(toUserId)) {
            a.put("sendUserId", a.get("sendUserId").isEmpty() ? toUserId : a.get("sendUserId") + "," + toUserId);
        }
        return StubServer.ok(null, "{\"affairDetailId\":" + StubServer.str(r.get("affairDetailId")) + "}");
    }

    /** The receiver that the user's new affairs go to unless another is chosen. */
    private String defaultHandler(String userId) {
        StubServer.User u = user(handlers.getOrDefault(userId, ""));
        if (u == null) return StubServer.ok(null, "{}");
        Map<String, String> info = new LinkedHashMap<>();
        for (String key : new String[]{"userId", "staffId", "userName", "deptName"}) info.put(key, u.fields.get(key));
        return StubServer.ok(null, StubServer.toJson(info));
    }

    // ---------------------------------------------------------------- documents

    private Map<String, String> document(Map<String, String> d) {
        Map<String, String> item = new LinkedHashMap<>(d);
        item.put("fromUserName", nameOf(d.get("fromUserId")));
        item.put("fromUserPhoto", "");
        item.put("toUserName", nameOf(d.get("toUserId")));
        item.put("toUserPhoto", "");
        return item;
    }

    /** The documents the user sent (type 0) or is to approve or has answered (other types), newest first, searched by title. */
    private String documentList(Map<String, String> params) {
        String userId = params.getOrDefault("userId", "");
        String key = "0".equals(params.getOrDefault("type", "0")) ? "fromUserId" : "toUserId";
        String searchText = params.getOrDefault("searchText", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> d : documents) {
            boolean answered = !"fromUserId".equals(key) && audits.stream()
                    .anyMatch(a -> d.get("docuId").equals(a.get("docuId")) && userId.equals(a.get("replyUserId")));
            if ((userId.equals(d.get(key)) || answered) && d.get("title").contains(searchText)) found.add(document(d));
        }
        found.sort((x, y) -> y.get("inputDate").compareTo(x.get("inputDate")));
        return page(found, params);
    }

    /** A document with its audit records (audiList), oldest first, each with the name and department of its writer. */
    private String documentDetail(String docuId) {
        for (Map<String, String> d : documents) {
            if (!d.get("docuId").equals(docuId)) continue;
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> a : audits) {
                if (!docuId.equals(a.get("docuId"))) continue;
                Map<String, String> item = new LinkedHashMap<>(a);
                StubServer.User u = user(a.get("replyUserId"));
                item.put("replyUserName", u == null ? "" : u.fields.get("userName"));
                item.put("replyUserDept", u == null ? "" : u.fields.get("deptName"));
                item.put("replyUserPhoto", "");
                List<String> copies = new ArrayList<>();   // 抄送: the names of the receiveUserid kept
                for (String id : a.getOrDefault("receiveUserid", "").split(",")) if (user(id) != null) copies.add(nameOf(id));
                item.put("receiveUserName", String.join(",", copies));
                list.add(item);
            }
            String json = StubServer.toJson(document(d));
            return StubServer.ok(null, json.substring(0, json.length() - 1) + ",\"audiList\":" + StubServer.toJson(list) + "}");
        }
        return error("公文不存在");
    }

    /** The answer of the user that the document waits on: added to its audits; it then waits on the next approver
     *  named (isNextAudit 1, auditUserId), or is done (isDone 1). */
    private String addAudit(Map<String, String> params) {
        String userId = params.getOrDefault("userId", "");
        for (Map<String, String> d : documents) {
            if (!d.get("docuId").equals(params.getOrDefault("docuId", ""))) continue;
            if (!userId.equals(d.get("toUserId")) || "1".equals(d.get("isDone"))) return error("公文不在待您审批");
            String content = params.getOrDefault("audiContent", "").trim();
            if (content.isEmpty()) return error("请输入审批意见");
            boolean next = "1".equals(params.get("isNextAudit")) && user(params.getOrDefault("auditUserId", "")) != null;
            Map<String, String> a = new LinkedHashMap<>();
            a.put("docuId", d.get("docuId"));
            a.put("audiId", "aun" + nextId++);
            a.put("replyUserId", userId);
            a.put("replyDate", StubServer.now("yyyy-MM-dd HH:mm:ss"));
            a.put("replyContent", content);
            a.put("isNextAudit", next ? "1" : "0");
            a.put("auditUserId", next ? params.get("auditUserId") : "");
            a.put("auditUserName", next ? params.getOrDefault("auditUserName", "") : "");
            a.put("receiveUserid", params.getOrDefault("receiveUserid", ""));
            a.put("filenames", params.getOrDefault("docpathname", ""));
            a.put("DocAuditFile", params.getOrDefault("docAuditFile", ""));
            audits.add(a);
            if (next) d.put("toUserId", params.get("auditUserId"));
            else d.put("isDone", "1");
            return StubServer.ok(null, "{\"audiId\":" + StubServer.str(a.get("audiId")) + "}");
        }
        return error("公文不存在");
    }

    /** The document's page (a 公文 message opens it): its title, number, sender, content and audit records. */
    private String documentPage(String docuId) {
        StringBuilder body = new StringBuilder();
        for (Map<String, String> d : documents) {
            if (d.get("docuId").equals(docuId)) body.append("<h3>").append(d.get("title")).append("</h3><p>").append(d.get("docuNo")).append(' ')
                    .append(nameOf(d.get("fromUserId"))).append(' ').append(d.get("inputDate")).append("</p><p>").append(d.get("content")).append("</p>");
        }
        for (Map<String, String> a : audits) {
            if (docuId.equals(a.get("docuId"))) body.append("<p>").append(nameOf(a.get("replyUserId"))).append(' ').append(a.get("replyDate"))
                    .append(' ').append(a.get("replyContent")).append("</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>公文</title></head><body>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- training

    private String myPlans(String userId) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> p : plans) {
            if (Arrays.asList(p.get("persons").split(",")).contains(userId)) {
                Map<String, String> item = new LinkedHashMap<>(p);
                item.remove("persons");
                found.add(item);
            }
        }
        return StubServer.ok(null, StubServer.toJson(found));
    }

    // ---------------------------------------------------------------- archives

    private static String page(List<Map<String, String>> found, Map<String, String> params) {
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int size = Integer.parseInt(params.getOrDefault("pageSize", "20"));
        return StubServer.ok(null, StubServer.toJson(found.subList(Math.min(found.size(), (page - 1) * size),
                Math.min(found.size(), page * size))));
    }

    /** The borrow requests that the user applied for or handles, newest first, by state and borrowed staff's name. */
    private String borrowList(Map<String, String> params) {
        String userId = params.getOrDefault("userId", "");
        String status = params.getOrDefault("handleStatus", "");
        String staffName = params.getOrDefault("staffName", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> b : borrows) {
            if ((userId.equals(b.get("applicant_id")) || userId.equals(b.get("handler_id")))
                    && (status.isEmpty() || status.equals(b.get("borrow_status"))) && b.get("staff_names").contains(staffName)) {
                Map<String, String> item = new LinkedHashMap<>(b);
                StubServer.User applicant = user(b.get("applicant_id"));
                item.put("applicant_name", applicant == null ? "" : applicant.fields.get("userName"));
                item.put("applicant_photo", "");
                found.add(item);
            }
        }
        found.sort((x, y) -> y.get("inputDate").compareTo(x.get("inputDate")));
        return page(found, params);
    }

    /** The staff's archives, searched by name, (documents, borrowings and destructions counted). */
    private String staffFileList(Map<String, String> params) {
        String staffName = params.getOrDefault("staffName", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> f : staffFiles) {
            if (f.get("staff_name").contains(staffName)) found.add(f);
        }
        return page(found, params);
    }
}
