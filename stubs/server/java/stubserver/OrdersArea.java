package stubserver;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Ordering meals (订餐): restaurants, menu types and dishes, each user's ordered dishes (the cart) and their
 * commit. Seeded from orders.json; what the app orders, deletes and commits is kept.
 */
class OrdersArea implements StubServer.Area {
    private static final String SQLID = "/SamplePortal/vwork/app/sqlid/";
    /** the menu type of the staple dishes (主食): one of them per commit */
    private static final String STAPLE = "主食";
    private final List<Map<String, String>> restaurants = new ArrayList<>();
    private final List<Map<String, String>> menuTypes = new ArrayList<>();
    private final List<Map<String, String>> menus = new ArrayList<>();
    private final List<Map<String, String>> lists = new ArrayList<>();
    private int nextId = 1;

    OrdersArea(StubServer server, Path dataDir) throws IOException {
        for (Map<String, String> r : StubServer.records(dataDir.resolve("orders.json"))) {
            String kind = r.remove("kind");
            if ("restaurant".equals(kind)) restaurants.add(r);
            else if ("menuType".equals(kind)) menuTypes.add(r);
            else if ("menu".equals(kind)) menus.add(r);
            else if ("list".equals(kind)) lists.add(r);
        }
    }

    @Override
    public synchronized String answer(String path, String method, Map<String, String> params) {
        int at = path.indexOf(SQLID);
        if (at < 0) return null;
        switch (path.substring(at + SQLID.length())) {
            case "ele_restaurantinfo_query/getList/common.mb":
                return StubServer.ok("\"jsonList\":" + StubServer.toJson(inUse(restaurants, params.get("in_use"))), "{}");
            case "ele_menutypeinfo_query/getList/common.mb":
                return StubServer.ok("\"jsonList\":" + StubServer.toJson(inUse(menuTypes, params.get("in_use"))), "{}");
            case "MenuInfo_SelectByCondition/getPageAjax/common.mb":
                return menuPage(params.get("restaurant_id"), params.get("menu_type_id"), params);
            case "ele_menuinfo_selectByProperty/getPageAjax/common.mb":
                return menuPage(params.get("restaurantId"), params.get("menuTypeId"), params);
            case "ele_userlist_detail_select/getPageAjax/common.mb":
                return userLists(params.getOrDefault("employeeID", ""), params);
            case "ele_userlist_medley_insert/excuteSql/common.mb":
                return insert(params);
            case "ele_userlists_table/delete/common.mb":
                return delete(params.getOrDefault("PK", ""));
            case "ele_userlist_commit_judge/getList/common.mb":
                return judge(params.getOrDefault("listIDs", ""));
            case "ele_userlists_commit/excuteSql/common.mb":
                return commit(params.getOrDefault("listIDs", ""));
            default:
                return null;
        }
    }

    private static String error(String meg) {
        return "{\"state\":\"0\",\"meg\":" + StubServer.str(meg) + "}";
    }

    private static Map<String, String> find(List<Map<String, String>> records, String key, String value) {
        for (Map<String, String> r : records) if (r.get(key).equals(value)) return r;
        return null;
    }

    private static boolean given(String value) {
        return value != null && !value.isEmpty() && !"-1".equals(value);
    }

    /** The records whose InUse is the one asked (all when none is). */
    private static List<Map<String, String>> inUse(List<Map<String, String>> records, String inUse) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> r : records) if (inUse == null || inUse.equals(r.get("InUse"))) found.add(r);
        return found;
    }

    /** The dishes of a restaurant and menu type (all when not given), a page of them, with their names joined. */
    private String menuPage(String restaurantId, String menuTypeId, Map<String, String> params) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> m : menus) {
            if (given(restaurantId) && !restaurantId.equals(m.get("RestaurantID"))) continue;
            if (given(menuTypeId) && !menuTypeId.equals(m.get("MenuTypeID"))) continue;
            Map<String, String> row = new LinkedHashMap<>(m);
            row.put("RestaurantName", find(restaurants, "RestaurantID", m.get("RestaurantID")).get("RestaurantName"));
            row.put("MenuTypeName", find(menuTypes, "MenuTypeID", m.get("MenuTypeID")).get("MenuTypeName"));
            found.add(row);
        }
        int start = Integer.parseInt(params.getOrDefault("start", "0"));
        int size = Integer.parseInt(params.getOrDefault("pageSize", "20"));
        List<Map<String, String>> page = found.subList(Math.min(found.size(), start), Math.min(found.size(), start + size));
        return StubServer.ok("\"datas\":" + StubServer.toJson(page) + ",\"total\":\"" + found.size() + "\"", "{}");
    }

    /** A page (pageNo, pageSize) of the user's ordered dishes (the cart), each with its dishes' names. */
    private String userLists(String employeeId, Map<String, String> params) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> l : lists) {
            if (!employeeId.equals(l.get("EmployeeID"))) continue;
            Map<String, String> row = new LinkedHashMap<>(l);
            StringBuilder name = new StringBuilder(find(menus, "MenuID", l.get("MenuID")).get("Name"));
            if (!l.get("MenuIds").isEmpty()) {
                List<String> picked = new ArrayList<>();
                for (String id : l.get("MenuIds").split(",")) picked.add(find(menus, "MenuID", id).get("Name"));
                name.append('(').append(String.join("+", picked)).append(')');
            }
            row.put("M_NAME", name.toString());
            found.add(row);
        }
        int page = Integer.parseInt(params.getOrDefault("pageNo", "1"));
        int size = Integer.parseInt(params.getOrDefault("pageSize", "20"));
        List<Map<String, String>> rows = found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
        return StubServer.ok("\"datas\":" + StubServer.toJson(rows) + ",\"total\":\"" + found.size() + "\"", "{}");
    }

    /** Orders a dish (with the dishes picked for it, for a 双拼), not yet committed. */
    private String insert(Map<String, String> params) {
        String employeeId = params.getOrDefault("employeeID", "");
        String menuId = params.getOrDefault("menuId", "");
        String menuIds = params.getOrDefault("menuIds", "");
        if ("null".equals(menuIds)) menuIds = "";
        if (employeeId.isEmpty() || find(menus, "MenuID", menuId) == null) return error("菜品不存在");
        for (String id : menuIds.isEmpty() ? new String[0] : menuIds.split(",")) {
            if (find(menus, "MenuID", id) == null) return error("菜品不存在");
        }
        Map<String, String> l = new LinkedHashMap<>();
        l.put("ListID", "N" + nextId++);
        l.put("EmployeeID", employeeId);
        l.put("MenuID", menuId);
        l.put("MenuIds", menuIds);
        l.put("StatusID", "1");
        l.put("StatusName", "待提交");
        lists.add(l);
        return StubServer.ok(null, "{\"ListID\":" + StubServer.str(l.get("ListID")) + "}");
    }

    private String delete(String listId) {
        Map<String, String> l = find(lists, "ListID", listId);
        if (l == null) return error("订单不存在");
        if ("4".equals(l.get("StatusID"))) return error("订单已提交，不能删除");
        lists.remove(l);
        return StubServer.ok(null, "{}");
    }

    /** FLAG 0 when the orders may be committed together: known, not committed, at most one staple dish. */
    private String judge(String listIds) {
        int staples = 0;
        int flag = listIds.isEmpty() ? 1 : 0;
        for (String id : listIds.split(",")) {
            Map<String, String> l = find(lists, "ListID", id);
            if (l == null || "4".equals(l.get("StatusID"))) {
                flag = 1;
                continue;
            }
            Map<String, String> type = find(menuTypes, "MenuTypeID", find(menus, "MenuID", l.get("MenuID")).get("MenuTypeID"));
            if (STAPLE.equals(type.get("MenuTypeName"))) staples++;
        }
        if (staples > 1) flag = 1;
        return StubServer.ok(null, "{\"#result-set-1\":[{\"FLAG\":\"" + flag + "\"}]}");
    }

    private String commit(String listIds) {
        List<Map<String, String>> found = new ArrayList<>();
        for (String id : Arrays.asList(listIds.split(","))) {
            Map<String, String> l = find(lists, "ListID", id);
            if (l == null) return error("订单不存在");
            found.add(l);
        }
        for (Map<String, String> l : found) {
            l.put("StatusID", "4");
            l.put("StatusName", "已提交");
        }
        return StubServer.ok(null, "{}");
    }
}
