package stubserver;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Contacts and organisation (通讯录): the company's departments and their staff, seeded from contacts.json; the
 * users of users.txt are staff too (their department found by its name when the seed does not place them).
 * Answers the organisation tree, the search by name, a person's detail and a leader's staff (whose boss is the leader).
 */
class ContactsArea implements StubServer.Area {
    private final StubServer server;
    private final Map<String, Map<String, String>> depts = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> seededStaff = new LinkedHashMap<>();
    private final List<Map<String, String>> configs = new ArrayList<>();
    /** Shares (个人分享) by id, newest last; their comments and praises kept beside them. */
    private final Map<String, Map<String, String>> shares = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> comments = new LinkedHashMap<>();
    private final Map<String, List<String>> praises = new LinkedHashMap<>();

    ContactsArea(StubServer server, Path dataDir) throws IOException {
        this.server = server;
        for (Map<String, String> r : StubServer.records(dataDir.resolve("contacts.json"))) {
            String kind = r.remove("kind");
            if ("dept".equals(kind)) depts.put(r.get("struId"), r);
            else if ("staff".equals(kind)) seededStaff.put(r.get("userId"), r);
            else if ("config".equals(kind)) configs.add(r);
            else if ("share".equals(kind)) shares.put(r.get("shareId"), r);
            else if ("comment".equals(kind)) comments.computeIfAbsent(r.get("shareId"), k -> new ArrayList<>()).add(r);
        }
    }

    @Override
    public synchronized String answer(String path, String method, Map<String, String> params) {
        if (path.endsWith("/ptConfigure/getPtConfigureValue.mob")) return config(params);
        switch (method) {
            case "getOwnedOrgByAuth":
                return ownedOrgs();
            case "getUserAndDeptByStruId":
                return deptWithUsers(params);
            case "getDeptTree":
                return StubServer.ok(null, deptTree("-1", staff()));
            case "searchOrgAndStaff":
                return search(params);
            case "getUserDetailInfo":
                return detail(params);
            case "getLeaderTree2":
                return underStaff(params);
            case "getMyOwShareListWithAndroid":
                return shareList(params);
            case "updatePraise":
                return praise(params);
            case "shareComments":
                return comment(params);
            case "delShareInfo":
                return deleteShare(params);
            default:
                return null;
        }
    }

    /** A setting of the company: the seeded value, or the default the app names. */
    private String config(Map<String, String> params) {
        for (Map<String, String> c : configs) {
            if (c.get("className").equals(params.get("className")) && c.get("attribute").equals(params.get("attribute"))) {
                return StubServer.ok(null, StubServer.str(c.get("value")));
            }
        }
        return params.containsKey("defaultValue") ? StubServer.ok(null, StubServer.str(params.get("defaultValue"))) : null;
    }

    /** Everyone on staff: the seeded staff and the server's users, by user id. */
    Map<String, Map<String, String>> staff() {
        Map<String, Map<String, String>> all = new LinkedHashMap<>();
        for (Map<String, String> s : seededStaff.values()) all.put(s.get("userId"), new LinkedHashMap<>(s));
        for (StubServer.User u : server.users.values()) {
            String userId = u.fields.get("userId");
            Map<String, String> s = all.computeIfAbsent(userId, k -> new LinkedHashMap<>());
            s.put("userId", userId);
            s.put("userName", u.fields.get("userName"));
            s.put("staffId", u.fields.get("staffId"));
            if (!s.containsKey("struId")) {
                String struId = u.fields.get("belongUnitStruId");
                for (Map<String, String> d : depts.values()) {
                    if (d.get("struName").equals(u.fields.get("deptName"))) struId = d.get("struId");
                }
                // a company that the seeds do not have (a registered user's): a unit of its own
                if (!depts.containsKey(struId)) depts.put(struId, new LinkedHashMap<>(Map.of("struId", struId, "struName", u.fields.get("deptName"),
                        "parentStruId", "-1", "struTreeCode", struId, "orgType", "unit")));
                s.put("struId", struId);
            }
        }
        return all;
    }

    /** The units (companies) the user may see. */
    private String ownedOrgs() {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> d : depts.values()) {
            if (!"unit".equals(d.get("orgType"))) continue;
            Map<String, String> o = new LinkedHashMap<>();
            o.put("struId", d.get("struId"));
            o.put("orgAlias", d.get("struName"));
            o.put("parentStruId", d.get("parentStruId"));
            o.put("struTreeCode", d.get("struTreeCode"));
            o.put("inUse", "1");
            out.add(o);
        }
        return StubServer.ok(null, StubServer.toJson(out));
    }

    private int countUnder(Map<String, String> dept, Map<String, Map<String, String>> staff) {
        int n = 0;
        for (Map<String, String> s : staff.values()) {
            Map<String, String> d = depts.get(s.get("struId"));
            if (d != null && d.get("struTreeCode").startsWith(dept.get("struTreeCode"))) n++;
        }
        return n;
    }

    /** The departments under a parent as a tree (struType 1: a unit, 2: a department), each with its staff count. */
    private String deptTree(String parentStruId, Map<String, Map<String, String>> staff) {
        StringBuilder out = new StringBuilder("[");
        for (Map<String, String> d : depts.values()) {
            if (!parentStruId.equals(d.get("parentStruId"))) continue;
            String subs = deptTree(d.get("struId"), staff);
            int subSize = 0;
            for (Map<String, String> c : depts.values()) if (d.get("struId").equals(c.get("parentStruId"))) subSize++;
            Map<String, String> o = new LinkedHashMap<>();
            o.put("struId", d.get("struId"));
            o.put("struName", d.get("struName"));
            o.put("parentStruId", d.get("parentStruId"));
            o.put("struTreeCode", d.get("struTreeCode"));
            o.put("struType", "unit".equals(d.get("orgType")) ? "1" : "2");
            o.put("inUse", "1");
            String json = StubServer.toJson(o);
            out.append(out.length() > 1 ? "," : "").append(json, 0, json.length() - 1).append(",\"subSize\":").append(subSize)
                    .append(",\"userCount\":").append(countUnder(d, staff)).append(",\"subList\":").append(subs).append('}');
        }
        return out.append(']').toString();
    }

    /** A department with its sub-departments, its own staff and (when asked) its parents, nearest first. */
    private String deptWithUsers(Map<String, String> params) {
        String struId = params.getOrDefault("struId", "");
        if (struId.isEmpty()) struId = depts.keySet().iterator().next();
        Map<String, String> dept = depts.get(struId);
        if (dept == null) return StubServer.ok(null, "[]");
        Map<String, Map<String, String>> staff = staff();
        List<Map<String, String>> subs = new ArrayList<>();
        for (Map<String, String> d : depts.values()) {
            if (!struId.equals(d.get("parentStruId"))) continue;
            Map<String, String> o = new LinkedHashMap<>();
            o.put("STRU_ID", d.get("struId"));
            o.put("DEPT_STRU_ID", d.get("struId"));
            o.put("ORG_ALIAS", d.get("struName"));
            o.put("ORG_TYPE_CODE", d.get("orgType"));
            o.put("IN_USE", "1");
            subs.add(o);
        }
        List<Map<String, String>> users = new ArrayList<>();
        for (Map<String, String> s : staff.values()) {
            if (!struId.equals(s.get("struId"))) continue;
            Map<String, String> o = new LinkedHashMap<>();
            o.put("user_id", s.get("userId"));
            o.put("user_name", s.get("userName"));
            o.put("user_photo", "");
            o.put("dept_name", dept.get("struName"));
            o.put("POST_ALIAS_NAME", s.getOrDefault("postName", ""));
            o.put("MOBILE", s.getOrDefault("mobile", ""));
            o.put("ptStaffStruId", s.get("struId"));
            o.put("stru_id", s.get("struId"));
            o.put("is_onJob", "1");
            o.put("is_dept_principal", s.getOrDefault("isDeptPrincipal", "0"));
            o.put("POST_STRU_ID", "1");
            users.add(o);
        }
        List<Map<String, String>> parents = new ArrayList<>();
        if ("1".equals(params.get("isGetParent"))) {
            for (Map<String, String> p = depts.get(dept.get("parentStruId")); p != null; p = depts.get(p.get("parentStruId"))) {
                Map<String, String> o = new LinkedHashMap<>();
                o.put("STRU_ID", p.get("struId"));
                o.put("ORG_ALIAS", p.get("struName"));
                o.put("PARENT_STRU_ID", p.get("parentStruId"));
                parents.add(o);
            }
        }
        // userCount is a number: the reply is written by hand around the flat records
        StringBuilder deptList = new StringBuilder("[");
        for (Map<String, String> o : subs) {
            String json = StubServer.toJson(o);
            deptList.append(deptList.length() > 1 ? "," : "").append(json, 0, json.length() - 1)
                    .append(",\"userCount\":").append(countUnder(depts.get(o.get("STRU_ID")), staff)).append('}');
        }
        deptList.append(']');
        int count = countUnder(dept, staff);
        String result = "[{\"struId\":" + StubServer.str(struId) + ",\"struName\":" + StubServer.str(dept.get("struName"))
                + ",\"deptId\":" + StubServer.str(struId) + ",\"struTreeCode\":" + StubServer.str(dept.get("struTreeCode"))
                + ",\"allUniqueUserCount\":" + count + ",\"allUserCount\":" + count
                + ",\"deptList\":" + deptList + ",\"userList\":" + StubServer.toJson(users)
                + ",\"parentList\":" + StubServer.toJson(parents) + "}]";
        return StubServer.ok(null, result);
    }

    /** The department's path from the top, e.g. 东方科技集团/东方科技有限公司/外勤一部. */
    private String pathOf(Map<String, String> dept) {
        String path = dept.get("struName");
        for (Map<String, String> p = depts.get(dept.get("parentStruId")); p != null; p = depts.get(p.get("parentStruId"))) {
            path = p.get("struName") + "/" + path;
        }
        return path;
    }

    /** Staff and departments under the tree code whose name holds the key. */
    private String search(Map<String, String> params) {
        String key = params.getOrDefault("userName", "");
        String tree = params.getOrDefault("struTreeCode", "");
        List<Map<String, String>> out = new ArrayList<>();
        if (key.isEmpty()) return StubServer.ok(null, "[]");
        for (Map<String, String> s : staff().values()) {
            Map<String, String> d = depts.get(s.get("struId"));
            if (d == null || !d.get("struTreeCode").startsWith(tree) || !s.get("userName").contains(key)) continue;
            Map<String, String> o = new LinkedHashMap<>();
            o.put("type", "staff");
            o.put("name", s.get("userName"));
            o.put("userId", s.get("userId"));
            o.put("staffId", s.get("staffId"));
            o.put("struId", s.get("struId"));
            o.put("postName", s.getOrDefault("postName", ""));
            o.put("path", pathOf(d));
            o.put("struTreeCode", d.get("struTreeCode"));
            o.put("inUse", "1");
            out.add(o);
        }
        for (Map<String, String> d : depts.values()) {
            if (!d.get("struTreeCode").startsWith(tree) || !d.get("struName").contains(key)) continue;
            Map<String, String> o = new LinkedHashMap<>();
            o.put("type", "dept");
            o.put("name", d.get("struName"));
            o.put("struId", d.get("struId"));
            o.put("path", pathOf(d));
            o.put("struTreeCode", d.get("struTreeCode"));
            o.put("inUse", "1");
            out.add(o);
        }
        return StubServer.ok(null, StubServer.toJson(out));
    }

    /** A person's card: post, mobile, e-mail, company, department and boss. */
    private String detail(Map<String, String> params) {
        Map<String, Map<String, String>> staff = staff();
        Map<String, String> s = staff.get(params.getOrDefault("otherUserId", ""));
        if (s == null) return "{\"state\":\"0\",\"meg\":\"人员不存在\"}";
        Map<String, String> d = depts.getOrDefault(s.get("struId"), Map.of());
        Map<String, String> unit = d;
        while (!unit.isEmpty() && !"unit".equals(unit.get("orgType"))) unit = depts.getOrDefault(unit.get("parentStruId"), Map.of());
        Map<String, String> boss = staff.getOrDefault(s.getOrDefault("bossId", ""), Map.of());
        Map<String, String> o = new LinkedHashMap<>();
        o.put("userId", s.get("userId"));
        o.put("staffId", s.get("staffId"));
        o.put("chatId", s.get("userId"));
        o.put("userName", s.get("userName"));
        o.put("postName", s.getOrDefault("postName", ""));
        o.put("mobile", s.getOrDefault("mobile", ""));
        o.put("eMail", s.getOrDefault("eMail", ""));
        o.put("deptId", d.getOrDefault("struId", ""));
        o.put("deptName", d.getOrDefault("struName", ""));
        o.put("belongUnitOrgId", unit.getOrDefault("struId", ""));
        o.put("belongUnitOrgName", unit.getOrDefault("struName", ""));
        o.put("bossName", boss.getOrDefault("userName", ""));
        o.put("signature", s.getOrDefault("signature", ""));
        o.put("isOnJob", "1");
        o.put("userPhoto", "");
        return StubServer.ok(null, StubServer.toJson(o));
    }

    /** One page (10) of the staff whose boss is the user. */
    private String underStaff(Map<String, String> params) {
        String leader = params.getOrDefault("userId", "");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> s : staff().values()) {
            if (!leader.equals(s.get("bossId"))) continue;
            Map<String, String> o = new LinkedHashMap<>();
            o.put("user_id", s.get("userId"));
            o.put("user_name", s.get("userName"));
            o.put("dept_name", depts.getOrDefault(s.get("struId"), Map.of()).getOrDefault("struName", ""));
            o.put("stru_name", s.getOrDefault("postName", ""));
            o.put("userPhoto", "");
            o.put("struType", "4");
            out.add(o);
        }
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        return StubServer.ok(null, StubServer.toJson(out.subList(Math.min(out.size(), (page - 1) * 10), Math.min(out.size(), page * 10))));
    }

    /** A person's shares, newest first, ten a page, each with its comments and praises. */
    private String shareList(Map<String, String> params) {
        // the session's userId (a form field) is the viewer; the person whose shares are asked is the body's userId
        String viewer = params.getOrDefault("userId", "");
        Map<String, String> body = new LinkedHashMap<>();
        String raw = params.getOrDefault("params_shitname", "");
        StubServer.parseJson(raw.startsWith("%") ? java.net.URLDecoder.decode(raw, java.nio.charset.StandardCharsets.UTF_8) : raw, body);
        String userId = body.getOrDefault("userId", viewer);
        Map<String, Map<String, String>> staff = staff();
        List<Map<String, String>> own = new ArrayList<>();
        for (Map<String, String> sh : shares.values()) if (userId.equals(sh.get("shareUserId"))) own.add(0, sh);
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        StringBuilder out = new StringBuilder("[");
        for (Map<String, String> sh : own.subList(Math.min(own.size(), (page - 1) * 10), Math.min(own.size(), page * 10))) {
            Map<String, String> o = new LinkedHashMap<>(sh);
            o.put("shareUserName", staff.getOrDefault(userId, Map.of()).getOrDefault("userName", ""));
            o.put("deptName", depts.getOrDefault(staff.getOrDefault(userId, Map.of()).getOrDefault("struId", ""), Map.of()).getOrDefault("struName", ""));
            o.put("userImg", "");
            List<String> praised = praises.getOrDefault(sh.get("shareId"), List.of());
            o.put("isPraise", praised.contains(viewer) ? "2" : "1");
            List<Map<String, String>> praiseUsers = new ArrayList<>();
            for (String p : praised) {
                Map<String, String> u = new LinkedHashMap<>();
                u.put("praiseUserId", p);
                u.put("praiseUserName", staff.getOrDefault(p, Map.of()).getOrDefault("userName", ""));
                u.put("praiseUserPhoto", "");
                praiseUsers.add(u);
                o.put("praiseUsers", (o.containsKey("praiseUsers") ? o.get("praiseUsers") + "," : "") + u.get("praiseUserName"));
            }
            String json = StubServer.toJson(o);
            out.append(out.length() > 1 ? "," : "").append(json, 0, json.length() - 1)
                    .append(",\"shareComments\":").append(StubServer.toJson(comments.getOrDefault(sh.get("shareId"), List.of())))
                    .append(",\"praiseUserList\":").append(StubServer.toJson(praiseUsers)).append('}');
        }
        return StubServer.ok(null, out.append(']').toString());
    }

    /** The user (the session's userId) praises a share, once. */
    private String praise(Map<String, String> params) {
        String shareId = params.getOrDefault("shareId", "");
        if (!shares.containsKey(shareId)) return "{\"state\":\"0\",\"meg\":\"分享不存在\"}";
        List<String> praised = praises.computeIfAbsent(shareId, k -> new ArrayList<>());
        if (!praised.contains(params.get("userId"))) praised.add(params.get("userId"));
        return StubServer.ok(null, "{}");
    }

    /** A comment (or a reply to another's comment) on a share. */
    private String comment(Map<String, String> params) {
        String shareId = params.getOrDefault("shareId", "");
        if (!shares.containsKey(shareId)) return "{\"state\":\"0\",\"meg\":\"分享不存在\"}";
        Map<String, Map<String, String>> staff = staff();
        String userId = params.getOrDefault("userId", "");
        Map<String, String> c = new LinkedHashMap<>();
        c.put("shareId", shareId);
        c.put("shareComment", params.getOrDefault("shareComment", ""));
        c.put("commentUserId", userId);
        c.put("commentUserName", staff.getOrDefault(userId, Map.of()).getOrDefault("userName", ""));
        c.put("commentUserPhoto", "");
        c.put("commentDate", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        String reply = params.getOrDefault("replyUserId", "");
        if (!reply.isEmpty()) {
            c.put("replyUserId", reply);
            c.put("replyUserName", staff.getOrDefault(reply, Map.of()).getOrDefault("userName", ""));
        }
        comments.computeIfAbsent(shareId, k -> new ArrayList<>()).add(c);
        return StubServer.ok(null, "{}");
    }

    /** Deletes a share of the user's own. */
    private String deleteShare(Map<String, String> params) {
        Map<String, String> sh = shares.get(params.getOrDefault("shareId", ""));
        if (sh == null || !sh.get("shareUserId").equals(params.get("userId"))) return "{\"state\":\"0\",\"meg\":\"分享不存在\"}";
        shares.remove(sh.get("shareId"));
        return StubServer.ok(null, "{}");
    }
}
