package stubserver;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Affairs (待办事宜) sent from one user to another, with each user's default receiver; training plans (培训) and
 * who takes part in them; staff archives (档案) and the borrow requests for them; documents (公文) sent for approval.
 * Seeded from affairs.json.
 */
class AffairsArea implements StubServer.Area {
    private final StubServer server;
    private final List<Map<String, String>> affairs = new ArrayList<>();
    private final Map<String, String> handlers = new LinkedHashMap<>();
    private final List<Map<String, String>> plans = new ArrayList<>();
    private final List<Map<String, String>> staffFiles = new ArrayList<>();
    private final List<Map<String, String>> borrows = new ArrayList<>();
    private final List<Map<String, String>> documents = new ArrayList<>();
    private int nextId = 1;

    AffairsArea(StubServer server, Path dataDir) throws IOException {
        this.server = server;
        for (Map<String, String> r : StubServer.records(dataDir.resolve("affairs.json"))) {
            String kind = r.remove("kind");
            if ("affair".equals(kind)) affairs.add(r);
            else if ("handler".equals(kind)) handlers.put(r.get("userId"), r.get("handlerUserId"));
            else if ("plan".equals(kind)) plans.add(r);
            else if ("staffFile".equals(kind)) staffFiles.add(r);
            else if ("borrow".equals(kind)) borrows.add(r);
            else if ("document".equals(kind)) documents.add(r);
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
                case "getAffairDefaultHandler":
                    return defaultHandler(params.getOrDefault("userId", ""));
                case "getArchiveBorrowList":
                    return borrowList(params);
                case "getStaffFileList":
                    return staffFileList(params);
                case "getDocumentList":
                    return documentList(params);
                default:
                    return null;
            }
        }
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

    /** The receiver that the user's new affairs go to unless another is chosen. */
    private String defaultHandler(String userId) {
        StubServer.User u = user(handlers.getOrDefault(userId, ""));
        if (u == null) return StubServer.ok(null, "{}");
        Map<String, String> info = new LinkedHashMap<>();
        for (String key : new String[]{"userId", "staffId", "userName", "deptName"}) info.put(key, u.fields.get(key));
        return StubServer.ok(null, StubServer.toJson(info));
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

    // ---------------------------------------------------------------- documents (公文)

    /** The documents the user sent (type 0) or that wait on the user's approval (else), newest first, by title. */
    private String documentList(Map<String, String> params) {
        String userId = params.getOrDefault("userId", "");
        String party = "0".equals(params.get("type")) ? "fromUserId" : "toUserId";
        String search = params.getOrDefault("searchText", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> d : documents) {
            if (!userId.equals(d.get(party)) || !d.get("title").contains(search)) continue;
            Map<String, String> item = new LinkedHashMap<>(d);
            StubServer.User from = user(d.get("fromUserId")), to = user(d.get("toUserId"));
            item.put("fromUserName", from == null ? "" : from.fields.get("userName"));
            item.put("toUserName", to == null ? "" : to.fields.get("userName"));
            item.put("fromUserPhoto", "");
            item.put("toUserPhoto", "");
            found.add(item);
        }
        found.sort((x, y) -> y.get("inputDate").compareTo(x.get("inputDate")));
        return page(found, params);
    }
}
