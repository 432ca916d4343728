package stubserver;

import java.io.IOException;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * CRM (客户): the sales targets of the home page, customers, their contacts, and the customer schedules (visits,
 * reminders, emails, remarks, affairs, customer feedback) with the customer and contact that each relates.
 * Seeded from crm.json, where a date "@today-N" means N days before the day the server starts.
 */
class CrmArea implements StubServer.Area {
    private static final Pattern TODAY = Pattern.compile("@today-(\\d+)");

    private final Map<String, Map<String, String>> targets = new LinkedHashMap<>();
    private final List<Map<String, String>> customers = new ArrayList<>();
    private final List<Map<String, String>> contacts = new ArrayList<>();
    private final List<Map<String, String>> contracts = new ArrayList<>();
    private final List<Map<String, String>> businesses = new ArrayList<>();
    private final List<Map<String, String>> schedules = new ArrayList<>();
    /** The related items of each schedule (relateType 1 customer, 2 contact, 3 business), by scheduleId. */
    private final Map<String, List<Map<String, String>>> relates = new LinkedHashMap<>();
    private final StubServer server;
    private int nextId = 1;

    CrmArea(StubServer server, Path dataDir) throws IOException {
        this.server = server;
        for (Map<String, String> r : StubServer.records(dataDir.resolve("crm.json"))) {
            r.replaceAll((k, v) -> TODAY.matcher(v).replaceAll(d -> daysAgo(Integer.parseInt(d.group(1)))));
            String kind = r.remove("kind");
            if ("target".equals(kind)) targets.put(r.get("userId"), r);
            else if ("customer".equals(kind)) customers.add(r);
            else if ("contact".equals(kind)) contacts.add(r);
            else if ("contract".equals(kind)) contracts.add(r);
            else if ("business".equals(kind)) businesses.add(r);
            else if ("schedule".equals(kind)) {
                schedules.add(r);
                relates.put(r.get("scheduleId"), flatRelates(r));
            }
        }
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private String newId(String prefix) {
        return prefix + (nextId++);
    }

    @Override
    public synchronized String answer(String path, String method, Map<String, String> params) {
        if (!path.endsWith("/MobileInterface/ios.mb")) return null;
        switch (method) {
            case "getCustomerHomePageList": {
                Map<String, String> t = targets.get(params.getOrDefault("userId", ""));
                return StubServer.ok(null, t == null ? "{}" : StubServer.toJson(t));
            }
            case "MyCustomerListV2":
                return StubServer.ok(null, StubServer.toJson(page(customersOf(params), params)));
            case "MyContractInfo":
                return StubServer.ok(null, StubServer.toJson(page(ownedBy(contracts, params), params)));
            case "MyBusinessInfo":
                return StubServer.ok(null, StubServer.toJson(page(ownedBy(businesses, params), params)));
            case "getMyVisitList":
                return StubServer.ok(null, StubServer.toJson(page(visits(params), params)));
            case "getCustContacterList":
                return StubServer.ok(null, StubServer.toJson(page(contactsOf(params), params)));
            case "getCustContacter":
                return one(contacts, "contacterId", params.get("contacterId"), "联系人不存在");
            case "addCustContacter":
            case "updateCustContacter":
                return saveContact(params, "addCustContacter".equals(method));
            case "delCustContacter":
                return contacts.removeIf(c -> c.get("contacterId").equals(params.get("contacterId")))
                        ? StubServer.ok(null, "{}") : error("联系人不存在");
            case "getScheduleListWithMobile":
                return scheduleDay(params);
            case "getScheduleInfo": {
                Map<String, String> s = schedule(params.get("scheduleId"));
                return s == null ? error("日程不存在") : StubServer.ok(null, withRelates(s));
            }
            case "insertRemindInfo":
            case "insertCustomerFeedback":
                return insertSchedule(params, "insertCustomerFeedback".equals(method));
            case "updateScheduleInfo":
                return updateSchedule(params);
            case "delScheduleInfo":
                return schedules.removeIf(s -> s.get("scheduleId").equals(params.get("scheduleId")))
                        ? StubServer.ok(null, "{}") : error("日程不存在");
            default:
                return null;
        }
    }

    private static String error(String message) {
        return "{\"state\":\"0\",\"meg\":" + StubServer.str(message) + "}";
    }

    private static String one(List<Map<String, String>> list, String key, String id, String missing) {
        for (Map<String, String> r : list) if (r.get(key).equals(id)) return StubServer.ok(null, StubServer.toJson(r));
        return error(missing);
    }

    private static List<Map<String, String>> page(List<Map<String, String>> all, Map<String, String> params) {
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        long size = Long.parseLong(params.getOrDefault("pageSize", "20"));
        long from = Math.min(all.size(), (page - 1) * size);
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    // ---------------------------------------------------------------- customers and contacts

    /** The customers that a user (or the subordinate picked on the home page) manages, by a part of the name. */
    private List<Map<String, String>> customersOf(Map<String, String> params) {
        String manager = params.getOrDefault("subUserId", "");
        if (manager.isEmpty()) manager = params.getOrDefault("userId", "");
        String name = params.getOrDefault("customerName", "");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : customers) {
            if (c.get("customerManager").equals(manager) && c.get("customerName").contains(name)) out.add(c);
        }
        out.sort((a, b) -> b.get("operatTime").compareTo(a.get("operatTime")));
        return out;
    }

    private static List<Map<String, String>> ownedBy(List<Map<String, String>> list, Map<String, String> params) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : list) if (r.get("userId").equals(params.get("userId"))) out.add(r);
        return out;
    }

    /** The user's visits (schedules of type 5) as visit records, newest first, optionally of one customer. */
    private List<Map<String, String>> visits(Map<String, String> params) {
        String customerId = params.getOrDefault("customerId", "");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> s : schedules) {
            if (!"5".equals(s.get("scheduleType")) || !s.get("creatorId").equals(params.get("userId"))) continue;
            Map<String, String> v = new LinkedHashMap<>();
            v.put("visitId", s.get("scheduleId"));
            v.put("visitTime", s.get("startTime"));
            v.put("visitType", "1");
            for (Map<String, String> r : relates.getOrDefault(s.get("scheduleId"), new ArrayList<>())) {
                if ("1".equals(r.get("relateType"))) {
                    v.put("customerId", r.get("relateDataId"));
                    v.put("customerName", r.get("relateDataName"));
                } else if ("2".equals(r.get("relateType"))) {
                    v.put("contacterName", r.get("relateDataName"));
                }
            }
            if (customerId.isEmpty() || customerId.equals(v.get("customerId"))) out.add(v);
        }
        out.sort((a, b) -> b.get("visitTime").compareTo(a.get("visitTime")));
        return out;
    }

    private List<Map<String, String>> contactsOf(Map<String, String> params) {
        String customerId = params.getOrDefault("customerId", "");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : contacts) {
            if (customerId.isEmpty() || customerId.equals(c.get("customerId"))) out.add(c);
        }
        return out;
    }

    private Map<String, String> customer(String id) {
        for (Map<String, String> c : customers) if (c.get("customerId").equals(id)) return c;
        return null;
    }

    private String saveContact(Map<String, String> params, boolean isNew) {
        String name = params.getOrDefault("contacterName", "").trim();
        if (name.isEmpty()) return error("请输入联系人姓名");
        Map<String, String> customer = customer(params.getOrDefault("customerId", ""));
        if (customer == null) return error("请输入联系人所在单位");
        Map<String, String> contact = null;
        if (isNew) {
            contact = new LinkedHashMap<>();
            contact.put("contacterId", newId("k"));
            contact.put("createTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
            contact.put("operator", params.getOrDefault("userId", ""));
            contacts.add(contact);
        } else {
            for (Map<String, String> c : contacts) if (c.get("contacterId").equals(params.get("contacterId"))) contact = c;
            if (contact == null) return error("联系人不存在");
        }
        for (String key : new String[]{"contacterPost", "contacterTel", "contacterSex", "contacterBirth", "contacterFax",
                "contacterEmail", "contacterDesc", "mainContacterFlag", "hobby", "relationship"}) {
            contact.put(key, params.getOrDefault(key, ""));
        }
        contact.put("contacterName", name);
        contact.put("customerId", customer.get("customerId"));
        contact.put("customerName", customer.get("customerName"));
        contact.put("contacterMobilephone", params.getOrDefault("contacterMobilePhone", ""));
        char first = Character.toUpperCase(name.charAt(0));
        contact.put("pyFirstStr", first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        contact.put("operatTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        return StubServer.ok(null, "{\"contacterId\":" + StubServer.str(contact.get("contacterId")) + "}");
    }

    // ---------------------------------------------------------------- schedules

    private Map<String, String> schedule(String id) {
        for (Map<String, String> s : schedules) if (s.get("scheduleId").equals(id)) return s;
        return null;
    }

    /** The relates sent as flat fields (on insert): customer, contact, business. */
    private static List<Map<String, String>> flatRelates(Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<>();
        if (!p.getOrDefault("customerId", "").isEmpty()) {
            out.add(relate("1", p.get("customerId"), p.get("customerName"), p.get("contacterPhone"), null));
        }
        if (!p.getOrDefault("contacterName", "").isEmpty()) {
            out.add(relate("2", p.getOrDefault("contacterId", ""), p.get("contacterName"), p.get("contacterPhone"), null));
        }
        if (!p.getOrDefault("businessId", "").isEmpty()) {
            out.add(relate("3", p.get("businessId"), p.get("businessName"), p.get("businessState"), p.get("stateName")));
        }
        return out;
    }

    private static Map<String, String> relate(String type, String id, String name, String char1, String char2) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("relateType", type);
        r.put("relateDataId", id == null ? "" : id);
        r.put("relateDataName", name == null ? "" : name);
        r.put("char1", char1 == null ? "" : char1);
        r.put("char2", char2 == null ? "" : char2);
        return r;
    }

    private static final String[] SCHEDULE_FIELDS = {"scheduleType", "title", "plan", "startTime", "endTime", "handler",
            "handlerId", "state", "result", "remindMothed", "address", "longitude", "latitude", "fileId", "weightLevel",
            "affairType", "toUserId"};

    private void fill(Map<String, String> s, Map<String, String> params) {
        for (String key : SCHEDULE_FIELDS) if (params.containsKey(key)) s.put(key, params.get(key));
        s.put("operateTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
    }

    private String insertSchedule(Map<String, String> params, boolean feedback) {
        if (params.getOrDefault("title", "").trim().isEmpty()) return error("请输入主题");
        Map<String, String> s = new LinkedHashMap<>();
        s.put("scheduleId", newId("sc"));
        s.put("creatorId", params.getOrDefault("userId", ""));
        s.put("createTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        fill(s, params);
        if (feedback) {
            // 客户反馈: kept as a schedule of the customer (foreignType 1); its content and time have their own names
            s.put("foreignType", "1");
            if (params.containsKey("content")) s.put("plan", params.get("content"));
            if (params.containsKey("doTime")) s.put("startTime", params.get("doTime"));
        }
        schedules.add(s);
        relates.put(s.get("scheduleId"), flatRelates(params));
        return StubServer.ok(null, "{\"scheduleId\":" + StubServer.str(s.get("scheduleId")) + "}");
    }

    private String updateSchedule(Map<String, String> params) {
        Map<String, String> s = schedule(params.get("scheduleId"));
        if (s == null) return error("日程不存在");
        fill(s, params);
        // on edit the relates come as a JSON list of ScheduleRelateBean
        String list = params.get("relateList");
        if (list != null) {
            List<Map<String, String>> rs = new ArrayList<>();
            Matcher m = Pattern.compile("\\{[^{}]*\\}").matcher(list);
            while (m.find()) {
                Map<String, String> r = new LinkedHashMap<>();
                StubServer.parseJson(m.group(), r);
                rs.add(r);
            }
            relates.put(s.get("scheduleId"), rs);
        }
        return StubServer.ok(null, "{\"scheduleId\":" + StubServer.str(s.get("scheduleId")) + "}");
    }

    private String withRelates(Map<String, String> s) {
        String json = StubServer.toJson(s);
        List<Map<String, String>> rs = relates.getOrDefault(s.get("scheduleId"), new ArrayList<>());
        return json.substring(0, json.length() - 1) + ",\"relateList\":" + StubServer.toJson(rs) + "}";
    }

    /** The user's schedules of the day searched (those that the user made or handles), by time. */
    private String scheduleDay(Map<String, String> params) {
        String day = params.getOrDefault("searchTime", "");
        String userId = params.getOrDefault("userId", "");
        String staffId = "";
        for (StubServer.User u : server.users.values()) if (userId.equals(u.fields.get("userId"))) staffId = u.fields.get("staffId");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> s : schedules) {
            boolean mine = userId.equals(s.get("creatorId")) || staffId.equals(s.get("handlerId"));
            if (mine && s.getOrDefault("startTime", "").startsWith(day)) found.add(s);
        }
        if (found.isEmpty()) return StubServer.ok(null, "[]");
        found.sort((a, b) -> a.get("startTime").compareTo(b.get("startTime")));
        StringBuilder list = new StringBuilder("[");
        for (Map<String, String> s : found) list.append(list.length() > 1 ? "," : "").append(withRelates(s));
        list.append(']');
        return StubServer.ok(null, "[{\"searchDate\":" + StubServer.str(day) + ",\"unKuaTianList\":" + list
                + ",\"kuaTianList\":[]}]");
    }
}
