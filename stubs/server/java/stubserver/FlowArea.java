package stubserver;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Workflow approvals (流程审批): processes (a leave, a trip, an overtime or an attendance complaint request in
 * approval) and their tasks (a user's step: waiting, done or a copy). Lists of the user's pending, done, applied
 * and copied items, a request's form and its approval steps, and the approval itself, which closes the task and
 * either opens the next approvers' tasks or ends the process (7 完成, 8 终止). Seeded from flow.json.
 */
class FlowArea implements StubServer.Area {
    private final StubServer server;
    final Map<String, Map<String, String>> processes = new LinkedHashMap<>();
    final List<Map<String, String>> tasks = new ArrayList<>();
    /** The requests' forms by kind (leave, trip, overtime, complaint) and business key. */
    final Map<String, Map<String, Map<String, String>>> forms = new LinkedHashMap<>();
    private int nextId = 1;

    FlowArea(StubServer server, Path dataDir) throws IOException {
        this.server = server;
        for (Map<String, String> r : StubServer.records(dataDir.resolve("flow.json"))) {
            String kind = r.remove("kind");
            if ("process".equals(kind)) processes.put(r.get("processId"), r);
            else if ("task".equals(kind)) tasks.add(r);
            else forms.computeIfAbsent(kind, k -> new LinkedHashMap<>()).put(r.get(keyOf(kind)), r);
        }
    }

    private static String keyOf(String kind) {
        switch (kind) {
            case "leave": return "leaveId";
            case "trip": return "tripId";
            case "overtime": return "otId";
            default: return "complaintId";
        }
    }

    @Override
    public synchronized String answer(String path, String method, Map<String, String> params) {
        String userId = params.getOrDefault("userId", "");
        switch (method) {
            case "getMyWaitingList":
                return StubServer.ok(null, page(taskItems(userId, "waiting", params), params));
            case "getMyCcList":
                return StubServer.ok(null, page(taskItems(userId, "cc", params), params));
            case "getMyCompletedList":
                return StubServer.ok(null, page(completed(userId, params), params));
            case "getMyApplyList":
                return StubServer.ok(null, page(applied(userId, params), params));
            case "getTaskPrcoessDetail":
                return StubServer.ok(null, StubServer.toJson(steps(params.getOrDefault("processId", ""))));
            case "getKqLeaveInfo":
                return form("leave", params.get("leaveId"));
            case "getTravelDetailWithWorkFlow":
                return form("trip", params.get("tripId"));
            case "approveProcessTask":
                return approve(userId, params);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- lists

    /** The user's tasks in a state, each with its process's fields, newest first, title search. */
    private List<Map<String, String>> taskItems(String userId, String state, Map<String, String> params) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> t : tasks) {
            Map<String, String> p = processes.get(t.get("processId"));
            if (userId.equals(t.get("participantId")) && state.equals(t.get("state")) && matches(p, params)) {
                Map<String, String> item = processItem(p);
                item.putAll(t);
                item.put("startTime", t.get("acceptedTime"));
                out.add(item);
            }
        }
        out.sort((a, b) -> b.get("startTime").compareTo(a.get("startTime")));
        return out;
    }

    /** Processes in which the user has done a task. */
    private List<Map<String, String>> completed(String userId, Map<String, String> params) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> p : processes.values()) {
            boolean done = tasks.stream().anyMatch(t -> t.get("processId").equals(p.get("processId"))
                    && userId.equals(t.get("participantId")) && "done".equals(t.get("state")));
            if (done && matches(p, params)) out.add(processItem(p));
        }
        out.sort((a, b) -> b.get("startTime").compareTo(a.get("startTime")));
        return out;
    }

    /** Processes the user started. */
    private List<Map<String, String>> applied(String userId, Map<String, String> params) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> p : processes.values()) {
            if (userId.equals(p.get("createUserId")) && matches(p, params)) out.add(processItem(p));
        }
        out.sort((a, b) -> b.get("startTime").compareTo(a.get("startTime")));
        return out;
    }

    private static boolean matches(Map<String, String> p, Map<String, String> params) {
        return p != null && p.get("title").contains(params.getOrDefault("title", ""));
    }

    /** A process with its state under both names the beans read and its current handlers. */
    Map<String, String> processItem(Map<String, String> p) {
        Map<String, String> item = new LinkedHashMap<>(p);
        item.put("currentState", p.get("processState"));
        StringBuilder handlers = new StringBuilder();
        for (Map<String, String> t : tasks) {
            if (t.get("processId").equals(p.get("processId")) && "waiting".equals(t.get("state"))) {
                handlers.append(handlers.length() > 0 ? "," : "").append(t.get("participantName"));
            }
        }
        item.put("currentHandle", handlers.toString());
        return item;
    }

    private static String page(List<Map<String, String>> found, Map<String, String> params) {
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int size = Integer.parseInt(params.getOrDefault("pageSize", "20"));
        return StubServer.toJson(found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)));
    }

    // ---------------------------------------------------------------- a request and its approval

    private String form(String kind, String key) {
        Map<String, String> f = forms.getOrDefault(kind, Map.of()).get(key == null ? "" : key);
        if (f == null) return "{\"state\":\"0\",\"meg\":\"单据不存在\"}";
        return StubServer.ok(null, StubServer.toJson(f));
    }

    /** The process's steps: the finished ones in order, then the waiting ones. */
    private List<Map<String, String>> steps(String processId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (String state : new String[]{"done", "waiting"}) {
            for (Map<String, String> t : tasks) {
                if (t.get("processId").equals(processId) && state.equals(t.get("state"))) out.add(t);
            }
        }
        return out;
    }

    /**
     * Closes the user's waiting task with the remark; approved with next approvers named, they get tasks; else the
     * process ends, completed when approved and terminated when not.
     */
    private String approve(String userId, Map<String, String> params) {
        Map<String, String> task = null;
        for (Map<String, String> t : tasks) {
            if (t.get("taskId").equals(params.get("taskId")) && "waiting".equals(t.get("state"))) task = t;
        }
        if (task == null || !userId.equals(task.get("participantId"))) {
            return "{\"state\":\"0\",\"meg\":\"该任务已处理或不属于当前用户\"}";
        }
        String through = params.getOrDefault("isThrough", "1");
        task.put("state", "done");
        task.put("isThrough", through);
        task.put("remark", params.getOrDefault("remark", ""));
        task.put("taskEndTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        Map<String, String> process = processes.get(task.get("processId"));
        List<Map<String, String>> next = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{[^{}]*\\}")
                .matcher(params.getOrDefault("approveUserList", "").replace("\\\"", "\""));
        while (m.find()) {
            Map<String, String> u = new LinkedHashMap<>();
            StubServer.parseJson(m.group(), u);
            next.add(u);
        }
        if ("1".equals(through) && !next.isEmpty()) {
            for (Map<String, String> u : next) {
                Map<String, String> t = new LinkedHashMap<>();
                t.put("taskId", "t" + (900 + nextId++));
                t.put("processId", process.get("processId"));
                t.put("activityName", u.getOrDefault("defActivityId", ""));
                t.put("participantId", u.get("userId"));
                t.put("participantName", userName(u.get("userId")));
                t.put("state", "waiting");
                t.put("acceptedTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
                tasks.add(t);
            }
        } else {
            process.put("processState", "1".equals(through) ? "7" : "8");
        }
        return "{\"state\":\"1\",\"meg\":\"审批成功\",\"result\":{}}";
    }

    String userName(String userId) {
        for (StubServer.User u : server.users.values()) {
            if (u.fields.get("userId").equals(userId)) return u.fields.get("userName");
        }
        return "";
    }
}
