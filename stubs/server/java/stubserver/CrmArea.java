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
 * CRM (客户): the sales targets of the home page, customers, their contacts, business chances and contracts, and the customer schedules (visits,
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
    /** The dynamics (动态) of customers and contacts, newest last; "_coop" holds the changed fields as JSON. */
    private final List<Map<String, String>> dynamics = new ArrayList<>();
    /** The comments of each dynamic and the names of those who praised it, by shareId. */
    private final Map<String, List<Map<String, String>>> comments = new LinkedHashMap<>();
    private final Map<String, List<String>> praises = new LinkedHashMap<>();
    /** The invoice (开票) data of the customers, and the files related to a customer (and its contact). */
    private final List<Map<String, String>> invoices = new ArrayList<>();
    private final List<Map<String, String>> files = new ArrayList<>();
    /** The customer types (客户类型) that a customer is filed under. */
    private final List<Map<String, String>> customerTypes = new ArrayList<>();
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
            else if ("invoice".equals(kind)) invoices.add(r);
            else if ("file".equals(kind)) files.add(r);
            else if ("customerType".equals(kind)) customerTypes.add(r);
            else if ("schedule".equals(kind)) {
                schedules.add(r);
                relates.put(r.get("scheduleId"), flatRelates(r));
            }
        }
        // the seeded customers and contacts were made by their managers: their "新建" dynamics
        for (Map<String, String> c : customers) {
            addDynamic(c.get("customerManager"), c.get("createTime"), "1", "1", c.get("customerId"), c.get("customerId"),
                    c.get("customerName"), null);
        }
        for (Map<String, String> k : contacts) {
            addDynamic(k.get("operator"), k.getOrDefault("operatTime", ""), "1", "2", k.get("contacterId"),
                    k.get("customerId"), k.get("contacterName"), null);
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
            case "getNearbyCustomerList":
                return StubServer.ok(null, StubServer.toJson(page(nearby(params), params)));
            case "MyContractInfo":
                return StubServer.ok(null, StubServer.toJson(page(ownedBy(contracts, params), params)));
            case "getContractInfo":
                return contractOf(params.getOrDefault("contractId", ""));
            case "delContractInfo":
                return contracts.removeIf(c -> c.get("contractId").equals(params.get("contractId")))
                        ? StubServer.ok(null, "\"0\"") : error("合同不存在");
            case "MyBusinessInfo":
                return StubServer.ok(null, StubServer.toJson(page(ownedBy(businesses, params), params)));
            case "addCustBusiness":
            case "updateCustBusiness":
                return saveOwned(businesses, "businessId", "b", params, "addCustBusiness".equals(method), "商机不存在",
                        "customerId", "opportunity", "planSignDate", "planMoney", "findDate", "busiDesc", "busiFrom", "busiType", "nowPhase");
            case "addContractInfo":
            case "updateContractInfo":
                return saveOwned(contracts, "contractId", "ct", params, "addContractInfo".equals(method), "合同不存在",
                        "customerId", "contacterName", "contractTitle", "contractNo", "signDate", "beginDate", "endDate", "contractMoney",
                        "contractDiscount", "remark", "contractStatus", "contractType", "payMode");
            case "getMyVisitList":
                return StubServer.ok(null, StubServer.toJson(page(visits(params), params)));
            case "getCustomerTypeList":
                return StubServer.ok(null, StubServer.toJson(customerTypes));
            case "addCustInfo":
            case "updateCustInfo":
                return saveCustomer(params, "addCustInfo".equals(method));
            case "getCustInfoDetailV2":
                return customerDetail(params.get("customerId"));
            case "getCustomerWithMap":
                return customerWithMap(params);
            case "delCustInfo":
                return customers.removeIf(c -> c.get("customerId").equals(params.get("customerId")))
                        ? StubServer.ok(null, "{}") : error("客户不存在");
            case "getCustomerDynamicList":
                return dynamicList(params);
            case "getCustomerRelateList":
                return StubServer.ok(null, StubServer.toJson(relateRows(params.getOrDefault("type", ""), params.getOrDefault("typeId", ""))));
            case "searchCustomerRelateList":
                return search(params);
            case "shareComments":
                return comment(params);
            case "updatePraise":
                return praise(params);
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
            case "getScheduleHomeCalendar":
                return scheduleDays(params);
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
            case "getKqInvoiceInfoList": {
                List<Map<String, String>> mine = new ArrayList<>();
                for (Map<String, String> i : invoices) if (i.get("customerId").equals(params.get("customerId"))) mine.add(i);
                return StubServer.ok(null, StubServer.toJson(page(mine, params)));
            }
            case "insertKqInvoiceInfo":
            case "updateKqInvoiceInfo":
                return saveInvoice(params, "insertKqInvoiceInfo".equals(method));
            case "getCustomerFileList":
                return StubServer.ok(null, StubServer.toJson(filesOf(params.getOrDefault("relateType", ""), params.getOrDefault("relateDataId", ""))));
            case "insertOaRelatetoInfo":
                return addFile(params);
            case "deleteOaRelatetoInfo":
                return files.removeIf(f -> f.get("relatetoId").equals(params.get("relatetoId")))
                        ? StubServer.ok(null, "{}") : error("附件不存在");
            default:
                return null;
        }
    }

    private static String error(String message) {
        return "{\"state\":\"0\",\"meg\":" + StubServer.str(message) + "}";
    }

    /** 商机, 合同: a new one gets an id and the sender as its owner; an update replaces the fields sent. */
    private String saveOwned(List<Map<String, String>> list, String idKey, String prefix, Map<String, String> params,
                             boolean isNew, String missing, String... keys) {
        Map<String, String> rec = null;
        if (isNew) {
            rec = new LinkedHashMap<>();
            rec.put(idKey, newId(prefix));
            rec.put("userId", params.getOrDefault("userId", ""));
            list.add(rec);
        } else {
            for (Map<String, String> r : list) if (r.get(idKey).equals(params.get(idKey))) rec = r;
            if (rec == null) return error(missing);
        }
        for (String k : keys) if (params.containsKey(k)) rec.put(k, params.get(k));
        Map<String, String> c = customer(rec.getOrDefault("customerId", ""));
        if (c != null) rec.put("customerName", c.get("customerName"));
        return StubServer.ok(null, StubServer.toJson(rec));
    }

    /** 发票: a new one gets an id; an update replaces the fields sent. */
    private String saveInvoice(Map<String, String> params, boolean isNew) {
        Map<String, String> inv = null;
        if (isNew) {
            inv = new LinkedHashMap<>();
            inv.put("invoiceId", newId("iv"));
            invoices.add(inv);
        } else {
            for (Map<String, String> i : invoices) if (i.get("invoiceId").equals(params.get("invoiceId"))) inv = i;
            if (inv == null) return error("发票信息不存在");
        }
        for (String k : new String[]{"customerId", "accountName", "bankName", "account", "invoiceTitle", "taxpayerId", "content", "type", "provideTime", "remark"}) {
            if (params.containsKey(k)) inv.put(k, params.get(k));
        }
        return StubServer.ok(null, StubServer.toJson(inv));
    }

    /** The files related to a customer (relateType 1) or to a contact (relateType 2). */
    private List<Map<String, String>> filesOf(String relateType, String id) {
        List<Map<String, String>> out = new ArrayList<>();
        String key = "2".equals(relateType) ? "contacterId" : "customerId";
        for (Map<String, String> f : files) if (id.equals(f.get(key))) out.add(f);
        return out;
    }

    /** 关联附件: an uploaded file related to the customer (and its contact and business) picked. */
    private String addFile(Map<String, String> params) {
        if (params.getOrDefault("customerId", "").isEmpty()) return error("请选择客户");
        Map<String, String> f = new LinkedHashMap<>();
        f.put("relatetoId", newId("f"));
        for (String k : new String[]{"customerId", "contacterId", "businessId", "uploadFileId", "fileUrl"}) f.put(k, params.getOrDefault(k, ""));
        f.put("relateDataName", params.getOrDefault("fileNames", ""));
        StubServer.User u = user(params.getOrDefault("userId", ""));
        f.put("creatorId", params.getOrDefault("userId", ""));
        f.put("creator", u == null ? "" : u.fields.get("userName"));
        f.put("createTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        files.add(f);
        return StubServer.ok(null, StubServer.toJson(f));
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

    /** The user's customers with coordinates within raidus metres (20 km when not sent) of the point sent, nearest first,
     *  each with its distance in metres and its manager's name. */
    private List<Map<String, String>> nearby(Map<String, String> params) {
        double lat = Double.parseDouble(params.getOrDefault("latitude", "-1"));
        double lng = Double.parseDouble(params.getOrDefault("longitude", "-1"));
        String raidus = params.getOrDefault("raidus", "");
        double within = raidus.isEmpty() ? 20000 : Double.parseDouble(raidus);
        String name = params.getOrDefault("customerName", "");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : customers) {
            if (!c.get("customerManager").equals(params.getOrDefault("userId", "")) || !c.get("customerName").contains(name)
                    || c.getOrDefault("latitude", "").isEmpty() || c.getOrDefault("longitude", "").isEmpty()) continue;
            double p1 = Math.toRadians(lat), p2 = Math.toRadians(Double.parseDouble(c.get("latitude")));
            double dp = p2 - p1, dl = Math.toRadians(Double.parseDouble(c.get("longitude")) - lng);
            double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
            long metres = Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
            if (metres > within) continue;
            Map<String, String> item = new LinkedHashMap<>(c);
            item.put("distance", String.valueOf(metres));
            item.put("customerManager", c.get("customerManagerName"));   // the list shows it as the manager
            out.add(item);
        }
        out.sort((x, y) -> Long.compare(Long.parseLong(x.get("distance")), Long.parseLong(y.get("distance"))));
        return out;
    }

    /** The user's (isSubordinate 1: the user's staff's) contracts or businesses, those of one customer or contact when named. */
    private List<Map<String, String>> ownedBy(List<Map<String, String>> list, Map<String, String> params) {
        List<String> owners = owners(params);
        String relateDataId = params.getOrDefault("relateDataId", "");
        String key = "2".equals(params.get("relateType")) ? "contacterId" : "customerId";
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : list) {
            if (owners.contains(r.get("userId")) && (relateDataId.isEmpty() || relateDataId.equals(r.get(key)))) out.add(r);
        }
        return out;
    }

    /** The user, or (isSubordinate 1) the staff whose boss the user is in the contacts. */
    private List<String> owners(Map<String, String> params) {
        String userId = params.getOrDefault("userId", "");
        if (!"1".equals(params.get("isSubordinate"))) return List.of(userId);
        List<String> staff = new ArrayList<>();
        for (StubServer.Area area : server.areas) {
            if (!(area instanceof ContactsArea)) continue;
            for (Map<String, String> s : ((ContactsArea) area).staff().values()) if (userId.equals(s.get("bossId"))) staff.add(s.get("userId"));
        }
        return staff;
    }

    /** The user's (isSubordinate 1: the user's staff's) visits (schedules of type 5) as visit records, newest first,
     *  optionally of one customer, contact or business. */
    private List<Map<String, String>> visits(Map<String, String> params) {
        List<String> owners = owners(params);
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> s : schedules) {
            if (!"5".equals(s.get("scheduleType")) || !owners.contains(s.get("creatorId"))) continue;
            Map<String, String> v = new LinkedHashMap<>();
            v.put("visitId", s.get("scheduleId"));
            v.put("scheduleId", s.get("scheduleId"));
            v.put("visitTime", s.get("startTime"));
            v.put("visitType", "1");
            for (Map<String, String> r : relates.getOrDefault(s.get("scheduleId"), new ArrayList<>())) {
                if ("1".equals(r.get("relateType"))) {
                    v.put("customerId", r.get("relateDataId"));
                    v.put("customerName", r.get("relateDataName"));
                } else if ("2".equals(r.get("relateType"))) {
                    v.put("contacterId", r.get("relateDataId"));
                    v.put("contacterName", r.get("relateDataName"));
                } else if ("3".equals(r.get("relateType"))) {
                    v.put("businessId", r.get("relateDataId"));
                }
            }
            boolean of = true;
            for (String key : new String[]{"customerId", "contacterId", "businessId"}) {
                String id = params.getOrDefault(key, "");
                if (!id.isEmpty() && !id.equals(v.get(key))) of = false;
            }
            if (of) out.add(v);
        }
        out.sort((a, b) -> b.get("visitTime").compareTo(a.get("visitTime")));
        return out;
    }

    /** A customer's contacts; without a customerId, the contacts of the customers that the user sent manages. */
    private List<Map<String, String>> contactsOf(Map<String, String> params) {
        String customerId = params.getOrDefault("customerId", "");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : contacts) {
            Map<String, String> customer = customer(c.get("customerId"));
            if (customerId.isEmpty() ? customer != null && customer.get("customerManager").equals(params.get("userId"))
                    : customerId.equals(c.get("customerId"))) out.add(c);
        }
        return out;
    }

    private String contractOf(String contractId) {
        for (Map<String, String> c : contracts) if (c.get("contractId").equals(contractId)) return StubServer.ok(null, StubServer.toJson(c));
        return error("合同不存在");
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
        Map<String, String> before = new LinkedHashMap<>(contact);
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
        String changes = isNew ? null : changes(before, contact);
        if (isNew || !"[]".equals(changes)) {
            addDynamic(params.getOrDefault("userId", ""), contact.get("operatTime"), isNew ? "1" : "2", "2",
                    contact.get("contacterId"), contact.get("customerId"), name, changes);
        }
        return StubServer.ok(null, "{\"contacterId\":" + StubServer.str(contact.get("contacterId")) + "}");
    }

    private static final String[] CUSTOMER_FIELDS = {"shortName", "customerAddr", "customerTel", "customerFax", "customerEmail",
            "customerWebsate", "customerDesc", "customerType", "customerTypeName", "customerKind", "customerFrom", "peopleScale", "nowPhase", "bz1",
            "customerManager", "customerManagerName", "sharePeople", "shareType", "longitude", "latitude", "customerPhoto"};

    /** A customer made or edited (body: the CustomerInfo fields); the change goes to the customer's dynamics. */
    private String saveCustomer(Map<String, String> params, boolean isNew) {
        String name = params.getOrDefault("customerName", "").trim();
        if (name.isEmpty()) return error("请输入客户名称");
        Map<String, String> c;
        if (isNew) {
            c = new LinkedHashMap<>();
            c.put("customerId", newId("c"));
            c.put("createTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
            c.put("customerManager", params.getOrDefault("userId", ""));
            StubServer.User u = user(params.getOrDefault("userId", ""));
            c.put("customerManagerName", u == null ? "" : u.fields.get("userName"));
            customers.add(c);
        } else {
            c = customer(params.getOrDefault("customerId", ""));
            if (c == null) return error("客户不存在");
        }
        for (String key : CUSTOMER_FIELDS) if (params.containsKey(key) && !(isNew && key.startsWith("customerManager"))) c.put(key, params.get(key));
        c.put("customerName", name);
        c.put("operatTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        addDynamic(params.getOrDefault("userId", ""), c.get("operatTime"), isNew ? "1" : "2", "1", c.get("customerId"),
                c.get("customerId"), name, null);
        return StubServer.ok(null, "{\"customerId\":" + StubServer.str(c.get("customerId")) + "}");
    }

    // ---------------------------------------------------------------- customer detail, dynamics and relates

    private String customerDetail(String id) {
        Map<String, String> c = customer(id);
        if (c == null) return error("客户不存在");
        List<Map<String, String>> shares = new ArrayList<>();   // the accounts of the share ids kept (sharePeople)
        for (String shareId : c.getOrDefault("sharePeople", "").split(",")) {
            StubServer.User u = user(shareId);
            if (u == null) continue;
            Map<String, String> p = new LinkedHashMap<>();
            for (String key : new String[]{"userId", "userCode", "userName", "staffId", "deptName"}) p.put(key, u.fields.get(key));
            p.put("imageUrl", "");
            shares.add(p);
        }
        String info = StubServer.toJson(c);
        info = info.substring(0, info.length() - 1) + ",\"sharePeopleList\":" + StubServer.toJson(shares) + "}";
        Map<String, String> query = new LinkedHashMap<>();
        query.put("customerId", id);
        return StubServer.ok(null, "{\"custInfo\":" + info + ",\"custContacterList\":" + StubServer.toJson(contactsOf(query)) + "}");
    }

    private static final String[][] CONTACT_FIELDS = {{"contacterName", "姓名"}, {"contacterPost", "职位"},
            {"contacterMobilephone", "手机"}, {"contacterTel", "电话"}, {"contacterEmail", "邮箱"}, {"contacterDesc", "备注"}};

    /** The fields changed by an edit, as a JSON list of Cooperation {field, before, after}. */
    private static String changes(Map<String, String> before, Map<String, String> after) {
        StringBuilder out = new StringBuilder("[");
        for (String[] f : CONTACT_FIELDS) {
            String was = before.getOrDefault(f[0], ""), now = after.getOrDefault(f[0], "");
            if (was.equals(now)) continue;
            Map<String, String> c = new LinkedHashMap<>();
            c.put("field", f[1]);
            c.put("before", was);
            c.put("after", now);
            out.append(out.length() > 1 ? "," : "").append(StubServer.toJson(c));
        }
        return out.append(']').toString();
    }

    /** A dynamic: dynamicType 1 made, 2 edited; relateDataType 1 customer, 2 contact. */
    private void addDynamic(String userId, String date, String dynamicType, String relateType, String relateId,
                            String customerId, String title, String changes) {
        Map<String, String> d = new LinkedHashMap<>();
        d.put("shareId", newId("dy"));
        d.put("shareUserId", userId);
        String name = "", dept = "";
        for (StubServer.User u : server.users.values()) {
            if (u.fields.get("userId").equals(userId)) {
                name = u.fields.get("userName");
                dept = u.fields.get("deptName");
            }
        }
        d.put("shareUserName", name);
        d.put("deptName", dept);
        d.put("userImg", "");
        d.put("shareDate", date == null ? "" : date);
        d.put("dynamicType", dynamicType);
        d.put("relateDataType", relateType);
        d.put("relateDataId", relateId);
        d.put("customerId", customerId == null ? "" : customerId);
        d.put("linkTitle", title);
        d.put("_coop", changes == null ? "[]" : changes);
        dynamics.add(d);
        comments.put(d.get("shareId"), new ArrayList<>());
        praises.put(d.get("shareId"), new ArrayList<>());
    }

    /** The dynamics of a customer (its own and its contacts') or of a contact, newest first. */
    private String dynamicList(Map<String, String> params) {
        String id = params.getOrDefault("customerInfoId", "");
        String me = "";
        for (StubServer.User u : server.users.values()) if (u.fields.get("userId").equals(params.get("userId"))) me = u.fields.get("userName");
        List<Map<String, String>> found = new ArrayList<>();
        for (int i = dynamics.size() - 1; i >= 0; i--) {
            Map<String, String> d = dynamics.get(i);
            if (id.equals(d.get("customerId")) || id.equals(d.get("relateDataId"))) found.add(d);
        }
        StringBuilder out = new StringBuilder("[");
        for (Map<String, String> d : page(found, params)) {
            Map<String, String> plain = new LinkedHashMap<>(d);
            plain.remove("_coop");
            List<String> praisers = praises.get(d.get("shareId"));
            plain.put("praiseUsers", String.join(",", praisers));
            plain.put("isPraise", praisers.contains(me) ? "2" : "1");
            String json = StubServer.toJson(plain);
            out.append(out.length() > 1 ? "," : "").append(json, 0, json.length() - 1)
                    .append(",\"cooperationContent\":").append(d.get("_coop"))
                    .append(",\"shareComments\":").append(StubServer.toJson(comments.get(d.get("shareId")))).append('}');
        }
        return StubServer.ok(null, out.append(']').toString());
    }

    private StubServer.User user(String userId) {
        for (StubServer.User u : server.users.values()) if (u.fields.get("userId").equals(userId)) return u;
        return null;
    }

    /** A comment on a dynamic (others' shares are answered by their own area). */
    private String comment(Map<String, String> params) {
        List<Map<String, String>> list = comments.get(params.getOrDefault("shareId", ""));
        if (list == null) return null;
        String text = params.getOrDefault("shareComment", "").trim();
        if (text.isEmpty()) return error("请输入评论内容");
        StubServer.User u = user(params.getOrDefault("userId", ""));
        Map<String, String> c = new LinkedHashMap<>();
        c.put("shareId", params.get("shareId"));
        c.put("shareComment", text);
        c.put("commentUserId", params.getOrDefault("userId", ""));
        c.put("commentUserName", u == null ? "" : u.fields.get("userName"));
        c.put("commentDate", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        String replyTo = params.getOrDefault("replyUserId", "");
        StubServer.User r = user(replyTo);
        c.put("replyUserId", replyTo);
        c.put("replyUserName", r == null ? "" : r.fields.get("userName"));
        list.add(c);
        return StubServer.ok(null, "{}");
    }

    private String praise(Map<String, String> params) {
        List<String> list = praises.get(params.getOrDefault("shareId", ""));
        if (list == null) return null;
        StubServer.User u = user(params.getOrDefault("userId", ""));
        if (u != null && !list.contains(u.fields.get("userName"))) list.add(u.fields.get("userName"));
        return StubServer.ok(null, "{}");
    }

    /**
     * The 相关 rows of a customer (type 1) or a contact (type 2): 2 contacts, 1 business, 5 contracts, 7 visits;
     * a row without typeId has nothing of its kind. remark: the latest item; operatTime: its time.
     */
    private List<Map<String, String>> relateRows(String type, String id) {
        List<Map<String, String>> rows = new ArrayList<>();
        boolean ofCustomer = "1".equals(type);
        List<Map<String, String>> mine = new ArrayList<>();
        if (ofCustomer) {
            for (Map<String, String> c : contacts) if (id.equals(c.get("customerId"))) mine.add(c);
            rows.add(relateRow("2", id, mine, "contacterName", "operatTime"));
            mine = new ArrayList<>();
            for (Map<String, String> b : businesses) if (id.equals(b.get("customerId"))) mine.add(b);
            rows.add(relateRow("1", id, mine, "opportunity", "findDate"));
            mine = new ArrayList<>();
            for (Map<String, String> c : contracts) if (id.equals(c.get("customerId"))) mine.add(c);
            rows.add(relateRow("5", id, mine, "contractTitle", "beginDate"));
        }
        mine = new ArrayList<>();
        for (Map<String, String> s : schedules) {
            if (!"5".equals(s.get("scheduleType"))) continue;
            for (Map<String, String> r : relates.getOrDefault(s.get("scheduleId"), new ArrayList<>())) {
                if (r.get("relateType").equals(ofCustomer ? "1" : "2") && id.equals(r.get("relateDataId"))) mine.add(s);
            }
        }
        rows.add(relateRow("7", id, mine, "title", "startTime"));
        if (ofCustomer) {
            mine = new ArrayList<>();
            for (Map<String, String> i : invoices) if (id.equals(i.get("customerId"))) mine.add(i);
            rows.add(relateRow("8", id, mine, "invoiceTitle", "provideTime"));
        }
        rows.add(relateRow("3", id, filesOf(type, id), "relateDataName", "createTime"));
        return rows;
    }

    private static Map<String, String> relateRow(String type, String id, List<Map<String, String>> items, String nameKey, String timeKey) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("type", type);
        row.put("typeId", items.isEmpty() ? "" : id);
        if (!items.isEmpty()) {
            Map<String, String> latest = items.get(items.size() - 1);
            row.put("remark", latest.getOrDefault(nameKey, ""));
            row.put("operatTime", latest.getOrDefault(timeKey, ""));
        }
        return row;
    }

    /** 搜索: the user's customers (type 1) and their contacts (type 2) whose name holds relateField; "all" gives both, 3 each. */
    private String search(Map<String, String> params) {
        String key = params.getOrDefault("relateField", "");
        String type = params.getOrDefault("type", "all");
        StringBuilder out = new StringBuilder("[");
        if ("all".equals(type) || "1".equals(type)) {
            List<Map<String, String>> items = new ArrayList<>();
            for (Map<String, String> c : customers) {
                if (!c.get("customerManager").equals(params.get("userId")) || !c.get("customerName").contains(key)) continue;
                items.add(relateItem(c.get("customerId"), c.get("customerName"), c.getOrDefault("customerTel", ""), ""));
            }
            out.append(searchGroup("1", "客户", items, type, params));
        }
        if ("all".equals(type) || "2".equals(type)) {
            List<Map<String, String>> items = new ArrayList<>();
            for (Map<String, String> k : contacts) {
                Map<String, String> c = customer(k.get("customerId"));
                if (c == null || !c.get("customerManager").equals(params.get("userId")) || !k.get("contacterName").contains(key)) continue;
                items.add(relateItem(k.get("contacterId"), k.get("contacterName"), k.getOrDefault("contacterPost", ""), c.get("customerName")));
            }
            out.append(out.length() > 1 ? "," : "").append(searchGroup("2", "联系人", items, type, params));
        }
        return StubServer.ok(null, out.append(']').toString());
    }

    private static Map<String, String> relateItem(String id, String title, String char1, String char2) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("relateDataId", id);
        r.put("linkTitle", title);
        r.put("char1", char1);
        r.put("char2", char2);
        return r;
    }

    private static String searchGroup(String type, String title, List<Map<String, String>> items, String asked, Map<String, String> params) {
        List<Map<String, String>> shown = "all".equals(asked) ? items.subList(0, Math.min(3, items.size())) : page(items, params);
        return "{\"type\":\"" + type + "\",\"title\":" + StubServer.str(title) + ",\"relateList\":" + StubServer.toJson(shown) + "}";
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
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> s : mySchedules(params.getOrDefault("userId", ""))) {
            if (s.getOrDefault("startTime", "").startsWith(day)) found.add(s);
        }
        if (found.isEmpty()) return StubServer.ok(null, "[]");
        found.sort((a, b) -> a.get("startTime").compareTo(b.get("startTime")));
        StringBuilder list = new StringBuilder("[");
        for (Map<String, String> s : found) list.append(list.length() > 1 ? "," : "").append(withRelates(s));
        list.append(']');
        return StubServer.ok(null, "[{\"searchDate\":" + StubServer.str(day) + ",\"unKuaTianList\":" + list
                + ",\"kuaTianList\":[]}]");
    }

    /** The schedules that the user made or handles. */
    private List<Map<String, String>> mySchedules(String userId) {
        String staffId = "";
        for (StubServer.User u : server.users.values()) if (userId.equals(u.fields.get("userId"))) staffId = u.fields.get("staffId");
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> s : schedules) {
            if (userId.equals(s.get("creatorId")) || staffId.equals(s.get("handlerId"))) mine.add(s);
        }
        return mine;
    }

    /** The days from startTime to endTime (yyyyMMdd) on which the user's schedules start (the month's marks), comma-separated. */
    private String scheduleDays(Map<String, String> params) {
        String start = params.getOrDefault("startTime", ""), end = params.getOrDefault("endTime", "");
        List<String> days = new ArrayList<>();
        for (Map<String, String> s : mySchedules(params.getOrDefault("userId", ""))) {
            String day = s.getOrDefault("startTime", "").replace("-", "");
            day = day.length() < 8 ? "" : day.substring(0, 8);
            if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0 && !days.contains(day)) days.add(day);
        }
        days.sort(null);
        return StubServer.ok(null, "{\"date\":" + StubServer.str(String.join(",", days)) + "}");
    }

    /** A customer for its place on the map: its seed with the user's visits of it (how many, the latest's time). */
    private String customerWithMap(Map<String, String> params) {
        Map<String, String> c = customer(params.getOrDefault("customerId", ""));
        if (c == null) return error("客户不存在");
        Map<String, String> query = new LinkedHashMap<>();
        query.put("userId", params.getOrDefault("userId", ""));
        query.put("customerId", c.get("customerId"));
        List<Map<String, String>> visited = visits(query);
        Map<String, String> info = new LinkedHashMap<>(c);
        info.put("visitCount", String.valueOf(visited.size()));
        info.put("latelyVisitTime", visited.isEmpty() ? "" : visited.get(0).get("visitTime"));
        return StubServer.ok(null, StubServer.toJson(info));
    }
}
