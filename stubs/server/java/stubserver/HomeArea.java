package stubserver;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The home screen's timed prompts: a user's incomplete personal information (until the user says there is no
 * update), unread birthday greetings (until read), forced notices (until the user confirms having read them) and a
 * staff's data collection tasks (数据采集), with the page that each task opens. Seeded from home.json.
 */
class HomeArea implements StubServer.Area {
    private final List<Map<String, String>> personInfo = new ArrayList<>();
    private final List<Map<String, String>> birthdays = new ArrayList<>();
    private final List<Map<String, String>> notices = new ArrayList<>();
    private final List<Map<String, String>> dataTasks = new ArrayList<>();
    /** Users who said that their information has no update. */
    final Set<String> noCollect = ConcurrentHashMap.newKeySet();
    /** Birthday greetings read, by message id; forced notices confirmed, as "userId/affairId". */
    final Set<String> readGreetings = ConcurrentHashMap.newKeySet();
    final Set<String> confirmed = ConcurrentHashMap.newKeySet();

    HomeArea(StubServer server, Path dataDir) throws IOException {
        for (Map<String, String> r : StubServer.records(dataDir.resolve("home.json"))) {
            String kind = r.remove("kind");
            if ("personInfo".equals(kind)) personInfo.add(r);
            else if ("birthday".equals(kind)) birthdays.add(r);
            else if ("forceNotice".equals(kind)) notices.add(r);
            else if ("dataTask".equals(kind)) dataTasks.add(r);
        }
    }

    @Override
    public String answer(String path, String method, Map<String, String> params) {
        String userId = params.getOrDefault("userId", "");
        if (path.endsWith("/MobileInterface/ios.mb")) {
            switch (method) {
                case "getPersonForceInfo":
                    for (Map<String, String> r : personInfo) {
                        if (r.get("userId").equals(userId) && !noCollect.contains(userId)) return StubServer.ok(null, StubServer.toJson(r));
                    }
                    return StubServer.ok(null, "\"\"");
                case "setNoCollect":
                    if (userId.isEmpty()) return "{\"state\":\"0\",\"meg\":\"用户不存在\"}";
                    noCollect.add(userId);
                    return StubServer.ok(null, "{}");
                case "getAlertMessageList":
                    List<Map<String, String>> unread = new ArrayList<>();
                    for (Map<String, String> r : birthdays) {
                        if (r.get("userId").equals(userId) && !readGreetings.contains(r.get("msgId"))) unread.add(r);
                    }
                    return StubServer.ok("\"jsonList\":" + StubServer.toJson(unread), "[]");
                case "readMegByFkIdOrMsgIdAndState":
                    for (Map<String, String> r : birthdays) {
                        if (r.get("fkId").equals(params.get("fkId")) && r.get("msgId").equals(params.get("msgIds"))) {
                            readGreetings.add(r.get("msgId"));
                            return StubServer.ok(null, "{}");
                        }
                    }
                    return "{\"state\":\"0\",\"meg\":\"消息不存在\"}";
                default:
                    return null;
            }
        }
        if (path.endsWith("/MpMessageOk.mc") && "getForceReadMpMessageOk".equals(method)) {
            List<Map<String, String>> pending = new ArrayList<>();
            for (Map<String, String> r : notices) {
                if (r.get("userId").equals(userId) && !confirmed.contains(userId + "/" + r.get("AFFAIR_ID"))) pending.add(r);
            }
            return StubServer.toJson(pending);
        }
        if (path.endsWith("/sql_ow_affair_his_force/CoreRequest.mc") || path.endsWith("/rf_ow_affair_his_force/apiExec.mc")) {
            String affairId = params.getOrDefault("affair_id", params.getOrDefault("v_affair_id", ""));
            String user = params.getOrDefault("user_id", params.getOrDefault("v_user_id", ""));
            for (Map<String, String> r : notices) {
                if (r.get("AFFAIR_ID").equals(affairId) && r.get("userId").equals(user)) {
                    confirmed.add(user + "/" + affairId);
                    return StubServer.ok(null, "{}");
                }
            }
            return "{\"state\":\"0\",\"meg\":\"公告不存在\"}";
        }
        if (path.endsWith("/ptDataTaskStaff")) {
            List<Map<String, String>> own = new ArrayList<>();
            for (Map<String, String> r : dataTasks) if (r.get("staffId").equals(params.get("staffId"))) own.add(r);
            return "{\"code\":200,\"data\":" + StubServer.toJson(own) + "}";
        }
        if (path.endsWith("/ehr/data_collected.jsp") || path.endsWith("/ehr/custom_basic_info_temp.jsp")) {
            for (Map<String, String> r : dataTasks) {
                if (r.get("taskStaffId").equals(params.get("taskStaffId"))) return taskPage(r);
            }
        }
        return null;
    }

    /** The page of a staff's data collection task: its title and the items to fill in. */
    private static String taskPage(Map<String, String> task) {
        StringBuilder items = new StringBuilder();
        for (String item : task.get("items").split(",")) items.append("<p><label>").append(item).append("</label><input></p>");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + task.get("taskName") + "</title></head><body><h3>"
                + task.get("taskName") + "</h3>" + items + "<button>提交</button></body></html>";
    }
}
