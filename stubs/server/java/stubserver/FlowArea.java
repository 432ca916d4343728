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
 * either opens the next approvers' tasks or ends the process (7 完成, 8 终止); supervision (督办) adds handlers to a
 * waiting step (加签), hands it to others (转办) or ends its process. Seeded from flow.json.
 */
class FlowArea implements StubServer.Area {
    private final StubServer server;
    final Map<String, Map<String, String>> processes = new LinkedHashMap<>();
    final List<Map<String, String>> tasks = new ArrayList<>();
    /** The requests' forms by kind (leave, trip, overtime, complaint) and business key. */
    final Map<String, Map<String, Map<String, String>>> forms = new LinkedHashMap<>();
    /** The processes a user can start (流程定义), each with the user who approves its first step. */
    final List<Map<String, String>> definitions = new ArrayList<>();
    /** Attendance anomalies (考勤异常) a user may complain about; a complaint's own carry its complaintId. */
    final List<Map<String, String>> anomalies = new ArrayList<>();
    /** Delegations (委托) of a user's approvals: all (type 3), by process type (2) or by process (1). */
    final List<Map<String, String>> delegations = new ArrayList<>();
    /** The steps of the processes by form (formId, activityName): the step after (nextActivity), its handlers (handlerIds). */
    final List<Map<String, String>> activities = new ArrayList<>();
    /** The cities that the trip form's city list (getAllCity) offers. */
    final List<Map<String, String>> cities = new ArrayList<>();
    /** Urges (催办) sent to the approvers of waiting tasks. */
    final List<Map<String, String>> urges = new ArrayList<>();
    private int nextId = 1;

    FlowArea(StubServer server, Path dataDir) throws IOException {
        this.server = server;
        for (Map<String, String> r : StubServer.records(dataDir.resolve("flow.json"))) {
            String kind = r.remove("kind");
            if ("process".equals(kind)) processes.put(r.get("processId"), r);
            else if ("definition".equals(kind)) definitions.add(r);
            else if ("kqyc".equals(kind)) anomalies.add(r);
            else if ("delegate".equals(kind)) delegations.add(r);
            else if ("task".equals(kind)) tasks.add(r);
            else if ("city".equals(kind)) cities.add(r);
            else if ("activity".equals(kind)) activities.add(r);
            else forms.computeIfAbsent(kind, k -> new LinkedHashMap<>()).put(r.get(keyOf(kind)), r);
        }
        // new requests are numbered after the seeded ones (OT101, C101, ...)
        for (Map<String, Map<String, String>> byKey : forms.values()) {
            for (String key : byKey.keySet()) nextId = Math.max(nextId, Integer.parseInt(key.replaceAll("\\D", "")) - 99);
        }
    }

    private static String keyOf(String kind) {
        switch (kind) {
            case "leave": return "leaveId";
            case "trip": return "tripId";
            case "overtime": return "otId";
            case "cancel": return "clearId";
            case "form": return "formTaskId";
            default: return "complaintId";
        }
    }

    @Override
    public synchronized String answer(String path, String method, Map<String, String> params) {
        String userId = params.getOrDefault("userId", "");
        if (path.endsWith("/jsp/workFlow/app/index.jsp") && processes.containsKey(params.get("fkId"))) return processPage(processes.get(params.get("fkId")));
        if (path.endsWith("/jsp/workFlow/app/index.jsp") && !params.containsKey("fkId")) return indexPage(userId);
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
            case "getKqOvertimeDetail":
                return overtime(params.getOrDefault("otId", ""));
            case "approveProcessTask":
                return approve(userId, params);
            case "getApprovePersonList":
                return nextApprovers(userId, params);
            case "saveWeTask":
                return handOn(userId, params);
            case "sendBackWeTask":
            case "sendBackToCreateTask":
                return sendBack(userId, params, "sendBackToCreateTask".equals(method));
            case "sendCCWeTask":
                return copyTo(userId, params);
            case "getProcessList":
                return StubServer.ok(null, page(definitions(params.getOrDefault("formId", "")), params));
            case "insertKqOvertime":
                return addOvertime(userId, params);
            case "getKqycList":
                return StubServer.ok(null, page(openAnomalies(userId), params));
            case "insertKqComplaint":
                return addComplaint(userId, params);
            case "getKqComplaint":
                return complaint(params.getOrDefault("complaintId", ""));
            case "insertProcessTaskAndRunTask":
                return startProcess(userId, params);
            case "insertLeaveInfo":
                return addLeave(userId, params);
            case "addTravelWithWorkFlow":
                return addTravel(userId, params);
            case "getAllCity":
                return StubServer.ok(null, StubServer.toJson(cities));
            case "getFormList":
                return StubServer.ok(null, page(formList(), params));
            case "insertWfFormTask":
                return addFormTask(userId, params);
            case "getWfFormInfo":
                return formInfo(params.getOrDefault("businessKey", ""));
            case "getProcessWithSupervise":
                return StubServer.ok(null, page(supervised(params), params));
            case "getWaitingWithSupervise":
                return StubServer.ok(null, page(waitingAll(params), params));
            case "queryApproveUserByProcessId":
                return StubServer.ok(null, StubServer.toJson(approvers(params.getOrDefault("processId", ""))));
            case "sendMsgToApprove":
                return urge(params);
            case "addUserApproveOrForward":
                return addOrForward(params);
            case "terminatedProcess":
                return terminate(params);
            case "isEmptyWfTaskDelegate":
                return StubServer.ok(null, delegationSummary(userId));
            case "getDelegateSetUpList":
                return StubServer.ok(null, page(delegations(userId, params.getOrDefault("type", "")), params));
            case "updateWfTaskDelegateFlag":
            case "deleteWfTaskDelegate":
                return updateDelegation(userId, method, params);
            case "insertWfTaskDelegate":
            case "updateWfTaskDelegateInfo":
                return saveDelegation(userId, params);
            case "getProcessTypeList":
                return StubServer.ok(null, page(processTypes(), params));
            case "getWaitingDelegateList":
            case "getDelegateList":
                return StubServer.ok(null, page(delegable(userId, "getDelegateList".equals(method)), params));
            case "sendWaitingDelegate":
            case "takeBackDelegate":
                return delegateTasks(userId, params.getOrDefault("taskIds", ""),
                        "sendWaitingDelegate".equals(method) ? params.getOrDefault("delegateUserId", "") : null);
            case "updateKqTripStatusAfterWorkFlow":
            case "updateKqLeaveStatusAfterWorkFlow":
            case "updateKqComplaintStatusAfterWorkFlow":
            case "updateKqCancelStatusAfterWorkFlow":
            case "updateKqOvertimeStatusAfterWorkFlow":
                return afterWorkFlow(method.replaceAll("updateKq(\\w+)StatusAfterWorkFlow", "$1").toLowerCase(), params);
            default:
                return null;
        }
    }

    /** The page that a workflow message opens: the process's title, who filed it and when, and its steps. */
    private String processPage(Map<String, String> p) {
        StringBuilder steps = new StringBuilder();
        for (Map<String, String> t : tasks) {
            if (p.get("processId").equals(t.get("processId"))) steps.append("<p>").append(t.get("activityName")).append("：").append(t.get("participantName")).append("</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.get("title") + "</title></head><body><h3>" + p.get("title")
                + "</h3><p>" + p.get("createUserName") + " " + p.get("startTime") + "</p>" + steps + "</body></html>";
    }

    /**
     * The workflow's index page (the work menu's web entry), for the web session's user: the open processes (in
     * approval) waiting on the user, and those the user started with who handles them now; each opens its page.
     */
    private String indexPage(String userId) {
        if (server.users.values().stream().noneMatch(u -> u.fields.get("userId").equals(userId))) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>流程中心</title></head><body><p>登录已失效，请重新登录</p></body></html>";
        }
        StringBuilder waiting = new StringBuilder(), mine = new StringBuilder();
        for (Map<String, String> t : taskItems(userId, "waiting", Map.of())) {
            if ("2".equals(t.get("processState"))) waiting.append(processLink(t, t.get("createUserName") + " " + t.get("startTime") + " " + t.get("activityName")));
        }
        for (Map<String, String> p : applied(userId, Map.of())) {
            if ("2".equals(p.get("processState"))) mine.append(processLink(p, p.get("startTime") + " 当前处理人：" + p.get("currentHandle")));
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>流程中心</title></head><body><h3>待我审批</h3>"
                + (waiting.length() == 0 ? "<p>暂无</p>" : waiting) + "<h3>我的申请</h3>" + (mine.length() == 0 ? "<p>暂无</p>" : mine) + "</body></html>";
    }

    private static String processLink(Map<String, String> p, String line) {
        return "<p><a href=\"index.jsp?fkId=" + p.get("processId") + "\">" + p.get("title") + "</a> " + line + "</p>";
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

    /** An overtime form under the names the detail screen reads (applicant, starttime, endtime). */
    private String overtime(String otId) {
        Map<String, String> f = forms.getOrDefault("overtime", Map.of()).get(otId);
        if (f == null) return "{\"state\":\"0\",\"meg\":\"单据不存在\"}";
        Map<String, String> d = new LinkedHashMap<>(f);
        d.put("applicant", f.get("applyStaffName"));
        d.put("applicantDeptName", user(f.getOrDefault("applyUserId", "")).getOrDefault("deptName", ""));
        d.put("starttime", f.get("startTime"));
        d.put("endtime", f.get("endTime"));
        Map<String, String> row = new LinkedHashMap<>(f);   // its one day as the detail row: the applicant's hours,
        row.putIfAbsent("staffName", f.get("applyStaffName"));   // final hours as applied until filed otherwise
        row.putIfAbsent("finalHours", f.get("otLong"));
        String json = StubServer.toJson(d);
        return StubServer.ok(null, json.substring(0, json.length() - 1) + ",\"kqOvertimeDetailList\":[" + StubServer.toJson(row) + "]}");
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

    private Map<String, String> waitingTask(String userId, String taskId) {
        for (Map<String, String> t : tasks) {
            if (t.get("taskId").equals(taskId) && "waiting".equals(t.get("state")) && userId.equals(t.get("participantId"))) return t;
        }
        return null;
    }

    /** Closes the user's task as handled otherwise than by approving it (转交, 退回), keeping the remark. */
    private void close(Map<String, String> task, Map<String, String> params, String how) {
        task.put("state", "done");
        task.put("isThrough", params.getOrDefault("isThrough", ""));
        task.put("remark", params.getOrDefault("remark", ""));
        task.put("handled", how);
        task.put("taskEndTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
    }

    private Map<String, String> openTask(String processId, String activityName, String userId, String state) {
        Map<String, String> t = new LinkedHashMap<>();
        t.put("taskId", "t" + (900 + nextId++));
        t.put("processId", processId);
        t.put("activityName", activityName);
        t.put("participantId", userId);
        t.put("participantName", userName(userId));
        t.put("state", state);
        t.put("acceptedTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        tasks.add(t);
        return t;
    }

    /**
     * The step that follows the task's when it is agreed (none when not): from the applicant's own step (发起人)
     * the process's first step and its approver, else the seeded next step of the form and its handlers.
     */
    private String nextApprovers(String userId, Map<String, String> params) {
        Map<String, String> task = waitingTask(userId, params.getOrDefault("taskId", ""));
        if (task == null) return "{\"state\":\"0\",\"meg\":\"该任务已处理或不属于当前用户\"}";
        Map<String, String> p = processes.get(task.get("processId"));
        String next = null, handlers = "";
        if ("发起人".equals(task.get("activityName"))) {
            for (Map<String, String> d : definitions) {
                if (d.get("formId").equals(p.get("formId"))) {
                    next = d.get("firstActivity");
                    handlers = approverOf(d, p.get("createUserId"));
                }
            }
        } else {
            for (Map<String, String> a : activities) {
                if (a.get("formId").equals(p.get("formId")) && a.get("activityName").equals(task.get("activityName"))) next = a.get("nextActivity");
            }
            for (Map<String, String> a : activities) {
                if (a.get("formId").equals(p.get("formId")) && a.get("activityName").equals(next)) handlers = a.getOrDefault("handlerIds", "");
            }
        }
        StringBuilder list = new StringBuilder();
        if (next != null && !"0".equals(params.get("isThrough"))) {
            List<Map<String, String>> users = new ArrayList<>();
            for (String id : handlers.split(",")) {
                Map<String, String> u = new LinkedHashMap<>();
                u.put("userId", id);
                u.put("userName", userName(id));
                u.put("deptOrgName", user(id).getOrDefault("deptName", ""));
                users.add(u);
            }
            list.append("{\"defActivityId\":").append(StubServer.str(next)).append(",\"activityName\":").append(StubServer.str(next))
                    .append(",\"needAllcomplete\":\"0\",\"approveUserList\":").append(StubServer.toJson(users)).append('}');
        }
        return StubServer.ok(null, "{\"nextWfactivityList\":[" + list + "]}");
    }

    /** 转交: the user's step passes to the people picked (toUserIds), each with a waiting task in it. */
    private String handOn(String userId, Map<String, String> params) {
        Map<String, String> task = waitingTask(userId, params.getOrDefault("taskId", ""));
        if (task == null) return "{\"state\":\"0\",\"meg\":\"该任务已处理或不属于当前用户\"}";
        String ids = params.getOrDefault("toUserIds", "");
        if (ids.isEmpty()) return "{\"state\":\"0\",\"meg\":\"请选择转交人员\"}";
        close(task, params, "转交给" + params.getOrDefault("toUserNames", ""));
        for (String id : ids.split(",")) openTask(task.get("processId"), task.get("activityName"), id, "waiting");
        return "{\"state\":\"1\",\"meg\":\"转交成功\",\"result\":{}}";
    }

    /**
     * 退回: the user's step goes back to the step before it (the last one done in the process before it), or on a
     * first step to the applicant's own (发起人); 退回给发起人: the process goes back to the applicant to be filed again
     * (未启动), its other waiting steps closed. The step sent back was not agreed (isThrough 0).
     */
    private String sendBack(String userId, Map<String, String> params, boolean toCreator) {
        Map<String, String> task = waitingTask(userId, params.getOrDefault("taskId", ""));
        if (task == null) return "{\"state\":\"0\",\"meg\":\"该任务已处理或不属于当前用户\"}";
        Map<String, String> p = processes.get(task.get("processId"));
        Map<String, String> before = null;
        for (Map<String, String> t : tasks) {
            if (t.get("processId").equals(p.get("processId")) && "done".equals(t.get("state")) && !t.get("activityName").equals(task.get("activityName"))
                    && (before == null || t.get("taskEndTime").compareTo(before.get("taskEndTime")) > 0)) before = t;
        }
        close(task, params, toCreator ? "退回给发起人" : "退回");
        task.put("isThrough", "0");
        if (toCreator) {
            p.put("processState", "1");
            for (Map<String, String> t : tasks) {
                if (t.get("processId").equals(p.get("processId")) && "waiting".equals(t.get("state"))) t.put("state", "aborted");
            }
        } else if (before != null) {
            openTask(p.get("processId"), before.get("activityName"), before.get("participantId"), "waiting");
        } else {
            openTask(p.get("processId"), "发起人", p.get("createUserId"), "waiting");
        }
        return "{\"state\":\"1\",\"meg\":\"退回成功\",\"result\":{}}";
    }

    /** 抄送: the process goes on the 抄送 tab of each person picked (toUserIds); the user's step stays waiting. */
    private String copyTo(String userId, Map<String, String> params) {
        Map<String, String> task = waitingTask(userId, params.getOrDefault("taskId", ""));
        if (task == null) return "{\"state\":\"0\",\"meg\":\"该任务已处理或不属于当前用户\"}";
        String ids = params.getOrDefault("toUserIds", "");
        if (ids.isEmpty()) return "{\"state\":\"0\",\"meg\":\"请选择抄送人员\"}";
        for (String id : ids.split(",")) openTask(task.get("processId"), task.get("activityName"), id, "cc").put("fromUserName", userName(userId));
        return "{\"state\":\"1\",\"meg\":\"抄送成功\",\"result\":{}}";
    }

    /**
     * The attendance side told that a request's process has ended (by its form's id): the kept form (trip, leave,
     * complaint, cancel, overtime) takes the process's state as its status and keeps what was sent (the complaint's
     * corrected anomalies, the overtime's rows).
     */
    private String afterWorkFlow(String kind, Map<String, String> params) {
        String id = params.getOrDefault(keyOf(kind), "");
        Map<String, String> f = forms.getOrDefault(kind, Map.of()).get(id);
        Map<String, String> p = processes.values().stream().filter(x -> id.equals(x.get("businessKey"))).findFirst().orElse(null);
        if (f == null || p == null) return "{\"state\":\"0\",\"meg\":\"单据不存在\"}";
        f.put("status", p.get("processState"));
        f.put("afterWorkFlow", StubServer.toJson(params));
        return StubServer.ok(null, StubServer.toJson(f));
    }

    // ---------------------------------------------------------------- filing a request

    private List<Map<String, String>> definitions(String formId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> d : definitions) if (d.get("formId").contains(formId)) out.add(d);
        return out;
    }

    /** Saves an overtime form (加班单) of the user; its process is started by insertProcessTaskAndRunTask. */
    private String addOvertime(String userId, Map<String, String> params) {
        String title = params.getOrDefault("title", "");
        if (title.isEmpty() || params.getOrDefault("workOvertimeType", "").isEmpty()) {
            return "{\"state\":\"0\",\"meg\":\"请填写加班事由和类型\"}";
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("otId", "OT" + (100 + nextId++));
        for (String k : new String[]{"title", "otDate", "startTime", "endTime", "otLong", "workOvertimeType"}) {
            f.put(k, params.getOrDefault(k, "").trim());
        }
        f.put("applyUserId", userId);
        f.put("applyStaffName", userName(userId));
        f.put("applyTime", StubServer.now("yyyy-MM-dd HH:mm"));
        forms.computeIfAbsent("overtime", k -> new LinkedHashMap<>()).put(f.get("otId"), f);
        return StubServer.ok(null, StubServer.toJson(f));
    }

    /** The user's anomalies not yet in a complaint. */
    private List<Map<String, String>> openAnomalies(String userId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> a : anomalies) {
            if (userId.equals(a.get("userId")) && !a.containsKey("complaintId")) out.add(a);
        }
        return out;
    }

    /** Saves a complaint about the anomalies named by countId (comma separated); they leave the open list. */
    private String addComplaint(String userId, Map<String, String> params) {
        List<String> counts = java.util.Arrays.asList(params.getOrDefault("countId", "").split(","));
        List<Map<String, String>> chosen = new ArrayList<>();
        for (Map<String, String> a : openAnomalies(userId)) if (counts.contains(a.get("countId"))) chosen.add(a);
        if (chosen.isEmpty()) return "{\"state\":\"0\",\"meg\":\"请选择考勤异常\"}";
        Map<String, String> f = new LinkedHashMap<>();
        f.put("complaintId", "C" + (100 + nextId++));
        f.put("title", params.getOrDefault("title", ""));
        f.put("note", params.getOrDefault("note", ""));
        f.put("workDay", params.getOrDefault("workDay", ""));
        f.put("applyUserId", userId);
        f.put("applyStaff", userName(userId));
        f.put("applyStaffDeptName", user(userId).getOrDefault("deptName", ""));
        f.put("operatTime", StubServer.now("yyyy-MM-dd HH:mm"));
        forms.computeIfAbsent("complaint", k -> new LinkedHashMap<>()).put(f.get("complaintId"), f);
        for (Map<String, String> a : chosen) a.put("complaintId", f.get("complaintId"));
        return StubServer.ok(null, StubServer.toJson(f));
    }

    /** A complaint with the anomalies it names (ycData). */
    private String complaint(String complaintId) {
        Map<String, String> f = forms.getOrDefault("complaint", Map.of()).get(complaintId);
        if (f == null) return "{\"state\":\"0\",\"meg\":\"单据不存在\"}";
        List<Map<String, String>> items = new ArrayList<>();
        for (Map<String, String> a : anomalies) if (complaintId.equals(a.get("complaintId"))) items.add(a);
        String json = StubServer.toJson(f);
        return StubServer.ok(null, json.substring(0, json.length() - 1) + ",\"ycData\":" + StubServer.toJson(items) + "}");
    }

    /**
     * Starts the process of a saved form: the user's process in approval (审批中) with a waiting task for the
     * definition's first approver.
     */
    private String startProcess(String userId, Map<String, String> params) {
        Map<String, String> def = definition(params.getOrDefault("defProcessId", ""));
        String key = params.getOrDefault("businessKey", "");
        if (def == null || key.isEmpty()) return "{\"state\":\"0\",\"meg\":\"流程不存在\"}";
        return StubServer.ok(null, StubServer.toJson(start(userId, def, key, params.getOrDefault("title", ""))));
    }

    /** Who approves the first step of a process the applicant starts: the definition's approver, or its other one
     *  (altApproverId) when the applicant is that approver. */
    private String approverOf(Map<String, String> def, String applicant) {
        return applicant.equals(def.get("approverId")) ? def.getOrDefault("altApproverId", applicant) : def.get("approverId");
    }

    private Map<String, String> definition(String defProcessId) {
        for (Map<String, String> d : definitions) if (d.get("defProcessId").equals(defProcessId)) return d;
        return null;
    }

    /** The user's new process of a definition, for the form kept under key, and its first task (the reply's fields). */
    private Map<String, String> start(String userId, Map<String, String> def, String key, String title) {
        String started = StubServer.now("yyyy-MM-dd HH:mm:ss");
        Map<String, String> p = new LinkedHashMap<>();
        p.put("processId", "p" + (900 + nextId++));
        p.put("businessKey", key);
        p.put("formId", def.get("formId"));
        p.put("defProcessId", def.get("defProcessId"));
        p.put("processName", def.get("processName"));
        p.put("title", title);
        p.put("createUserId", userId);
        p.put("createUserName", userName(userId));
        p.put("createUserDeptName", user(userId).getOrDefault("deptName", ""));
        p.put("startTime", started);
        p.put("processState", "2");
        p.put("char1", title);
        processes.put(p.get("processId"), p);
        Map<String, String> t = new LinkedHashMap<>();
        t.put("taskId", "t" + (900 + nextId++));
        t.put("processId", p.get("processId"));
        t.put("activityName", def.get("firstActivity"));
        t.put("participantId", delegateOf(approverOf(def, userId), def));
        t.put("participantName", userName(t.get("participantId")));
        t.put("state", "waiting");
        t.put("acceptedTime", started);
        tasks.add(t);
        Map<String, String> reply = new LinkedHashMap<>(t);
        reply.remove("acceptedTime");
        reply.remove("state");
        reply.put("title", p.get("title"));
        reply.put("businessKey", key);
        reply.put("currentState", "2");
        return reply;
    }

    /**
     * Saves a leave form (请假单) of the user with its periods (leaveDateList: type, start, end, days); the form shows
     * the first period's type, the periods' span and their days in all. Its process is started by
     * insertProcessTaskAndRunTask.
     */
    private String addLeave(String userId, Map<String, String> params) {
        List<Map<String, String>> periods = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{[^{}]*\\}")
                .matcher(params.getOrDefault("leaveDateList", "").replace("\\\"", "\""));
        while (m.find()) {
            Map<String, String> d = new LinkedHashMap<>();
            StubServer.parseJson(m.group(), d);
            periods.add(d);
        }
        if (params.getOrDefault("leaveTitle", "").isEmpty() || periods.isEmpty()
                || periods.stream().anyMatch(d -> d.getOrDefault("leaveType", "").isEmpty())) {
            return "{\"state\":\"0\",\"meg\":\"请填写请假事由和类型\"}";
        }
        double days = 0;
        for (Map<String, String> d : periods) days += Double.parseDouble(d.getOrDefault("totalDays", "0"));
        Map<String, String> f = new LinkedHashMap<>();
        f.put("leaveId", "L" + (100 + nextId++));
        f.put("applyUserId", userId);
        f.put("applyStaffName", userName(userId));
        f.put("applyStaffDeptName", user(userId).getOrDefault("deptName", ""));
        f.put("startTime", periods.get(0).getOrDefault("startTime", ""));
        f.put("endTime", periods.get(periods.size() - 1).getOrDefault("endTime", ""));
        f.put("totalDays", days == Math.floor(days) ? String.valueOf((long) days) : String.valueOf(days));
        f.put("leaveType", periods.get(0).get("leaveType"));
        f.put("applyTime", StubServer.now("yyyy-MM-dd HH:mm"));
        for (String k : new String[]{"leaveTitle", "leaveResult", "fileIds", "leaveDateList"}) f.put(k, params.getOrDefault(k, ""));
        forms.computeIfAbsent("leave", k -> new LinkedHashMap<>()).put(f.get("leaveId"), f);
        return StubServer.ok(null, StubServer.toJson(f));
    }

    /** Saves a trip form (出差单) of the user and starts its process, the trip definition's (formId travel). */
    private String addTravel(String userId, Map<String, String> params) {
        Map<String, String> def = definitions.stream().filter(d -> d.get("formId").contains("travel")).findFirst().orElse(null);
        if (params.getOrDefault("tripTitle", "").isEmpty() || params.getOrDefault("tripFromAddr", "").isEmpty()
                || params.getOrDefault("tripToAddr", "").isEmpty()) {
            return "{\"state\":\"0\",\"meg\":\"请填写出差事由和地点\"}";
        }
        if (def == null) return "{\"state\":\"0\",\"meg\":\"流程不存在\"}";
        Map<String, String> f = new LinkedHashMap<>();
        f.put("tripId", "T" + (100 + nextId++));
        for (String k : new String[]{"tripTitle", "tripFromAddr", "tripToAddr", "startTime", "endTime",
                "fromLongitude", "fromLatitude", "toLongitude", "toLatitude"}) {
            f.put(k, params.getOrDefault(k, ""));
        }
        f.put("applyStaffId", userId);
        f.put("applyStaffName", userName(userId));
        f.put("applyStaffDeptName", user(userId).getOrDefault("deptName", ""));
        f.put("applyTime", StubServer.now("yyyy-MM-dd HH:mm"));
        forms.computeIfAbsent("trip", k -> new LinkedHashMap<>()).put(f.get("tripId"), f);
        start(userId, def, f.get("tripId"), f.get("tripTitle"));
        return StubServer.ok(null, StubServer.toJson(f));
    }

    /** The forms that the processes one can start use (表单列表): each definition's form, once. */
    private List<Map<String, String>> formList() {
        Map<String, Map<String, String>> out = new LinkedHashMap<>();
        for (Map<String, String> d : definitions) {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("formId", d.get("formId"));
            f.put("name", d.getOrDefault("formName", d.get("processName")));
            f.put("formUrl", d.get("formUrl"));
            f.put("formType", d.get("processType"));
            out.putIfAbsent(d.get("formId"), f);
        }
        return new ArrayList<>(out.values());
    }

    /** Saves a general form (title, content, files) and starts its process (defProcessId); answers the first task. */
    private String addFormTask(String userId, Map<String, String> params) {
        Map<String, String> def = definition(params.getOrDefault("defProcessId", ""));
        if (def == null) return "{\"state\":\"0\",\"meg\":\"流程不存在\"}";
        if (params.getOrDefault("title", "").isEmpty()) return "{\"state\":\"0\",\"meg\":\"请填写标题\"}";
        Map<String, String> f = new LinkedHashMap<>();
        f.put("formTaskId", "F" + (100 + nextId++));
        for (String k : new String[]{"title", "content", "fileIds", "processType", "version"}) f.put(k, params.getOrDefault(k, ""));
        f.put("applyUserId", userId);
        f.put("applyTime", StubServer.now("yyyy-MM-dd HH:mm"));
        forms.computeIfAbsent("form", k -> new LinkedHashMap<>()).put(f.get("formTaskId"), f);
        return StubServer.ok(null, StubServer.toJson(start(userId, def, f.get("formTaskId"), f.get("title"))));
    }

    /** A general form as its detail reads it: title, content, the applicant, the time filed and its files (fileList). */
    private String formInfo(String formTaskId) {
        Map<String, String> f = forms.getOrDefault("form", Map.of()).get(formTaskId);
        if (f == null) return "{\"state\":\"0\",\"meg\":\"单据不存在\"}";
        Map<String, String> d = new LinkedHashMap<>();
        d.put("id", formTaskId);
        for (String k : new String[]{"title", "content", "processType", "applyUserId"}) d.put(k, f.get(k));
        d.put("applyUserName", userName(f.get("applyUserId")));
        d.put("applyUserDeptName", user(f.get("applyUserId")).getOrDefault("deptName", ""));
        d.put("operatTime", f.get("applyTime"));
        List<Map<String, String>> files = new ArrayList<>();
        for (StubServer.Area area : server.areas) {
            if (!(area instanceof SiteArea)) continue;
            for (String id : f.get("fileIds").split(",")) {
                Map<String, String> up = ((SiteArea) area).uploaded.get(id);
                if (up != null) files.add(Map.of("id", id, "fileName", up.get("fileName"), "herfUrl", up.get("hrefUrl"), "savePath", up.get("savePath")));
            }
        }
        String json = StubServer.toJson(d);
        return StubServer.ok(null, json.substring(0, json.length() - 1) + ",\"fileList\":" + StubServer.toJson(files) + "}");
    }

    // ---------------------------------------------------------------- supervision (督办)

    /** Two days without an end make a process (otType 1) or a waiting step (otType 2) overdue. */
    private static boolean overdue(String since) {
        String limit = java.time.LocalDateTime.now().minusDays(2)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return since != null && since.compareTo(limit) < 0;
    }

    /** Processes by supervision state: overtime (审批中 and overdue), aborted (8) or allcompleted (7). */
    private List<Map<String, String>> supervised(Map<String, String> params) {
        String state = params.getOrDefault("state", "");
        boolean byStep = "2".equals(params.get("otType"));
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> p : processes.values()) {
            String s = p.get("processState");
            boolean in;
            if ("overtime".equals(state)) {
                in = "2".equals(s) && (byStep
                        ? tasks.stream().anyMatch(t -> t.get("processId").equals(p.get("processId"))
                                && "waiting".equals(t.get("state")) && overdue(t.get("acceptedTime")))
                        : overdue(p.get("startTime")));
            } else {
                in = ("aborted".equals(state) && "8".equals(s)) || ("allcompleted".equals(state) && "7".equals(s));
            }
            if (in && matches(p, params)) {
                Map<String, String> item = processItem(p);
                item.put("formName", p.get("processName"));
                item.put("operatTime", p.get("startTime"));
                out.add(item);
            }
        }
        out.sort((a, b) -> b.get("startTime").compareTo(a.get("startTime")));
        return out;
    }

    /** All waiting steps with their processes' fields. */
    private List<Map<String, String>> waitingAll(Map<String, String> params) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> t : tasks) {
            Map<String, String> p = processes.get(t.get("processId"));
            if ("waiting".equals(t.get("state")) && matches(p, params)) out.add(stepItem(t));
        }
        return out;
    }

    /** A waiting step with its process's fields, the form's name and the time the process began (createTime). */
    private Map<String, String> stepItem(Map<String, String> t) {
        Map<String, String> p = processes.get(t.get("processId"));
        Map<String, String> item = processItem(p);
        item.putAll(t);
        item.put("formName", p.get("processName"));
        item.put("createTime", p.get("startTime"));
        return item;
    }

    /** The current approvers of a process: its waiting tasks with the approvers' departments. */
    private List<Map<String, String>> approvers(String processId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> t : tasks) {
            if (t.get("processId").equals(processId) && "waiting".equals(t.get("state"))) {
                Map<String, String> a = new LinkedHashMap<>(t);
                a.put("participantDeptName", user(t.get("participantId")).getOrDefault("deptName", ""));
                out.add(a);
            }
        }
        return out;
    }

    /** Urges the approvers of the named waiting tasks (taskIds; userId here names the approvers). */
    private String urge(Map<String, String> params) {
        String ids = params.getOrDefault("taskIds", "");
        if (ids.isEmpty()) return "{\"state\":\"0\",\"meg\":\"请选择督办人员\"}";
        for (String id : ids.split(",")) {
            Map<String, String> task = null;
            for (Map<String, String> t : tasks) if (t.get("taskId").equals(id) && "waiting".equals(t.get("state"))) task = t;
            if (task == null) return "{\"state\":\"0\",\"meg\":\"该任务已处理\"}";
            Map<String, String> u = new LinkedHashMap<>();
            u.put("taskId", id);
            u.put("userId", task.get("participantId"));
            u.put("content", params.getOrDefault("content", ""));
            u.put("time", StubServer.now("yyyy-MM-dd HH:mm:ss"));
            urges.add(u);
            task.put("urgeCount", String.valueOf(Integer.parseInt(task.getOrDefault("urgeCount", "0")) + 1));
        }
        return "{\"state\":\"1\",\"meg\":\"督办成功\",\"result\":{}}";
    }

    /**
     * 加签 (type 1): the picked users (userIds, userNames, comma-joined) get their own waiting task in the step of the
     * named one; 转办 (type 2): the task passes to the first of them, the others get tasks as with 加签.
     */
    private String addOrForward(Map<String, String> params) {
        Map<String, String> task = null;
        for (Map<String, String> t : tasks) if (t.get("taskId").equals(params.get("taskId")) && "waiting".equals(t.get("state"))) task = t;
        if (task == null) return "{\"state\":\"0\",\"meg\":\"该任务已处理\"}";
        String type = params.getOrDefault("type", "");
        String[] ids = params.getOrDefault("userIds", "").split(",");
        String[] names = params.getOrDefault("userNames", "").split(",");
        if (!type.equals("1") && !type.equals("2")) return "{\"state\":\"0\",\"meg\":\"参数错误\"}";
        if (ids[0].isEmpty() || ids.length != names.length) return "{\"state\":\"0\",\"meg\":\"请选择人员\"}";
        String now = StubServer.now("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < ids.length; i++) {
            Map<String, String> t = task;
            if (i > 0 || "1".equals(type)) {
                String id = ids[i];
                String processId = task.get("processId");
                if (tasks.stream().anyMatch(o -> o.get("processId").equals(processId) && "waiting".equals(o.get("state"))
                        && id.equals(o.get("participantId")))) continue;   // already a handler of the process
                t = new LinkedHashMap<>();
                t.put("taskId", "t" + (900 + nextId++));
                t.put("processId", processId);
                t.put("activityName", task.get("activityName"));
                t.put("state", "waiting");
                tasks.add(t);
            } else {
                task.remove("delegantUserId");
                task.remove("delegantName");
            }
            t.put("participantId", ids[i]);
            t.put("participantName", names[i]);
            t.put("acceptedTime", now);
        }
        return "{\"state\":\"1\",\"meg\":\"处理成功\",\"result\":{}}";
    }

    /** Ends a process in approval (终止, 8): its waiting tasks close unhandled. */
    private String terminate(Map<String, String> params) {
        Map<String, String> p = processes.get(params.getOrDefault("processId", ""));
        if (p == null || !"2".equals(p.get("processState"))) return "{\"state\":\"0\",\"meg\":\"该流程已结束\"}";
        p.put("processState", "8");
        for (Map<String, String> t : tasks) {
            if (t.get("processId").equals(p.get("processId")) && "waiting".equals(t.get("state"))) {
                t.put("state", "aborted");
                t.put("taskEndTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
            }
        }
        return "{\"state\":\"1\",\"meg\":\"处理成功\",\"result\":{}}";
    }

    // ---------------------------------------------------------------- delegation (委托)

    private List<Map<String, String>> delegations(String userId, String type) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> d : delegations) {
            if (userId.equals(d.get("fromUserId")) && d.get("type").equals(type)) out.add(d);
        }
        return out;
    }

    /** Whether the user has an enabled delegation of each kind ("1") or not ("0"). */
    private String delegationSummary(String userId) {
        Map<String, String> s = new LinkedHashMap<>();
        String[][] kinds = {{"fullPowers", "3"}, {"processType", "2"}, {"process", "1"}};
        for (String[] k : kinds) {
            boolean on = delegations(userId, k[1]).stream().anyMatch(d -> "1".equals(d.get("flag")));
            s.put(k[0], on ? "1" : "0");
        }
        return StubServer.toJson(s);
    }

    /** The user's waiting tasks not yet handed to another (待委托), or handed (已委托). */
    private List<Map<String, String>> delegable(String userId, boolean delegated) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> t : tasks) {
            if (userId.equals(t.get("participantId")) && "waiting".equals(t.get("state")) && delegated == t.containsKey("delegantUserId")) {
                out.add(stepItem(t));
            }
        }
        out.sort((a, b) -> b.get("acceptedTime").compareTo(a.get("acceptedTime")));
        return out;
    }

    /** Hands the user's waiting tasks (taskIds) to another user (to), or takes them back (to null). */
    private String delegateTasks(String userId, String taskIds, String to) {
        if (to != null && userName(to).isEmpty()) return "{\"state\":\"0\",\"meg\":\"请选择委托人\"}";
        List<Map<String, String>> found = new ArrayList<>();
        for (String id : taskIds.split(",")) {
            for (Map<String, String> t : tasks) {
                if (t.get("taskId").equals(id) && userId.equals(t.get("participantId")) && "waiting".equals(t.get("state"))
                        && (to == null) == t.containsKey("delegantUserId")) found.add(t);
            }
        }
        if (found.isEmpty()) return "{\"state\":\"0\",\"meg\":\"该任务已处理\"}";
        for (Map<String, String> t : found) {
            if (to == null) {
                t.remove("delegantUserId");
                t.remove("delegantName");
            } else {
                t.put("delegantUserId", to);
                t.put("delegantName", userName(to));
            }
        }
        return "{\"state\":\"1\",\"meg\":\"操作成功\",\"result\":{}}";
    }

    /**
     * Who handles a step of a process that would wait on the approver: the person of the approver's enabled
     * delegation in force today that covers the process (all, its type, or it), else the approver.
     */
    private String delegateOf(String approver, Map<String, String> def) {
        String today = StubServer.now("yyyy-MM-dd");
        for (Map<String, String> d : delegations) {
            boolean covers = "3".equals(d.get("type")) || ("2".equals(d.get("type")) && d.get("processName").equals(def.get("processType")))
                    || ("1".equals(d.get("type")) && (d.get("processName").equals(def.get("processName")) || def.get("defProcessId").equals(d.get("defProcessId"))));
            if (approver.equals(d.get("fromUserId")) && "1".equals(d.get("flag")) && covers
                    && d.get("startTime").compareTo(today) <= 0 && d.get("endTime").compareTo(today) >= 0) return d.get("toUserId");
        }
        return approver;
    }

    /** The process types (流程类型) of the processes one can start, each once. */
    private List<Map<String, String>> processTypes() {
        Map<String, Map<String, String>> out = new LinkedHashMap<>();
        for (Map<String, String> d : definitions) {
            Map<String, String> t = new LinkedHashMap<>();
            t.put("typeId", d.get("processType"));
            t.put("name", d.get("processType"));
            out.putIfAbsent(d.get("processType"), t);
        }
        return new ArrayList<>(out.values());
    }

    /** Adds a delegation of the user (enabled), or changes one of the user's (delegateId) to what is sent. */
    private String saveDelegation(String userId, Map<String, String> params) {
        if (userName(params.getOrDefault("toUserId", "")).isEmpty()) return "{\"state\":\"0\",\"meg\":\"请选择委托人\"}";
        Map<String, String> found = null;
        if (params.containsKey("delegateId")) {
            for (Map<String, String> d : delegations) {
                if (d.get("delegateId").equals(params.get("delegateId")) && userId.equals(d.get("fromUserId"))) found = d;
            }
            if (found == null) return "{\"state\":\"0\",\"meg\":\"委托不存在\"}";
        } else {
            found = new LinkedHashMap<>();
            found.put("delegateId", "D" + (100 + nextId++));
            found.put("fromUserId", userId);
            found.put("flag", "1");
            delegations.add(found);
        }
        for (String k : new String[]{"type", "packageId", "defProcessId", "processName", "toUserId", "toUserName", "startTime", "endTime", "description"}) {
            if (params.containsKey(k)) found.put(k, params.get(k));
        }
        return StubServer.ok(null, StubServer.toJson(found));
    }

    /** Turns one of the user's delegations on or off (flag), or deletes it. */
    private String updateDelegation(String userId, String method, Map<String, String> params) {
        Map<String, String> found = null;
        for (Map<String, String> d : delegations) {
            if (d.get("delegateId").equals(params.get("delegateId")) && userId.equals(d.get("fromUserId"))) found = d;
        }
        if (found == null) return "{\"state\":\"0\",\"meg\":\"委托不存在\"}";
        if ("deleteWfTaskDelegate".equals(method)) {
            delegations.remove(found);
        } else {
            String flag = params.getOrDefault("flag", "");
            if (!flag.equals("0") && !flag.equals("1")) return "{\"state\":\"0\",\"meg\":\"参数错误\"}";
            found.put("flag", flag);
        }
        return "{\"state\":\"1\",\"meg\":\"操作成功\",\"result\":{}}";
    }

    Map<String, String> user(String userId) {
        for (StubServer.User u : server.users.values()) {
            if (u.fields.get("userId").equals(userId)) return u.fields;
        }
        return Map.of();
    }

    String userName(String userId) {
        for (StubServer.User u : server.users.values()) {
            if (u.fields.get("userId").equals(userId)) return u.fields.get("userName");
        }
        return "";
    }
}
