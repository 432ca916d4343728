package stubserver;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Site work: work places (排班地点), the weekly roster (排班表) with the temporary shifts put on single days, each
 * staff's working and rest days in a month, and shifts (班次), check duty (值班签到: the user's
 * check details, recorded with a photo and a location) and their results (值班结果, marked internal/external by the
 * manager), patrol tasks (巡更) with their points, results and remarks. Seeded from site.json.
 */
class SiteArea implements StubServer.Area {
    private final StubServer server;
    private final Map<String, Map<String, String>> places = new LinkedHashMap<>();
    private final List<Map<String, String>> roster = new ArrayList<>();
    private final List<Map<String, String>> shifts = new ArrayList<>();
    private final List<Map<String, String>> staff = new ArrayList<>();
    private final Map<String, Map<String, String>> checks = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> tasks = new LinkedHashMap<>();
    private final List<Map<String, String>> points = new ArrayList<>();
    private final List<Map<String, String>> dutyItems = new ArrayList<>();
    private final Map<String, Map<String, String>> duties = new LinkedHashMap<>();
    private final List<Map<String, String>> dutyRecords = new ArrayList<>();
    private int nextId = 1;
    /** Where the uploaded files are kept: savePath /site/NAME is the file NAME there. */
    private Path uploadDir;
    /** The uploaded files by the fileId answered (hrefUrl, savePath, fileId, fileName), for the forms that name them. */
    final Map<String, Map<String, String>> uploaded = new LinkedHashMap<>();

    SiteArea(StubServer server, Path dataDir) throws IOException {
        this.server = server;
        for (Map<String, String> r : StubServer.records(dataDir.resolve("site.json"))) {
            String kind = r.remove("kind");
            if ("place".equals(kind)) places.put(r.get("workPlaceId"), r);
            else if ("roster".equals(kind)) roster.add(r);
            else if ("shift".equals(kind)) shifts.add(r);
            else if ("staff".equals(kind)) staff.add(r);
            else if ("check".equals(kind)) checks.put(r.get("checkDetailId"), r);
            else if ("task".equals(kind)) tasks.put(r.get("taskTitleId"), r);
            else if ("point".equals(kind)) points.add(r);
            else if ("dutyItem".equals(kind)) dutyItems.add(r);
            else if ("duty".equals(kind)) duties.put(r.get("shiftingDutyId"), r);
            else if ("dutyRecord".equals(kind)) dutyRecords.add(r);
        }
    }

    @Override
    public synchronized String answer(String path, String method, Map<String, String> params) {
        switch (method) {
            case "getWorkPlaceList":
                return StubServer.ok(null, StubServer.toJson(page(new ArrayList<>(places.values()), params)));
            case "insertWorkPlaceInfo":
            case "updateWorkPlaceInfo":
                return savePlace(method, params);
            case "deleteWorkPlaceInfo":
                return places.remove(params.getOrDefault("workPlaceId", "")) == null
                        ? "{\"state\":\"0\",\"meg\":\"地点不存在\"}" : StubServer.ok(null, "{}");
            case "getMiretoList":
                return StubServer.ok(null, rosterOf(params, false));
            case "getMiretoListWithUser":
                return StubServer.ok(null, rosterOf(params, true));
            case "insertMiretoInfo":
                return confirmRoster(params);
            case "insertMiretoTempInfo":
                return addTempRoster(params);
            case "updateMiretoInfo":
                return updateRoster(params);
            case "getTibanPersonList":
                return substitutes(params);
            case "getMiretoStatisticsWithMonth":
                return monthStatistics(params);
            case "getBanciRuleList":
                return StubServer.ok(null, StubServer.toJson(page(shifts, params)));
            case "insertBanciRuleInfo":
            case "updateBanciRuleInfo":
                return saveShift(method, params);
            case "deleteBanciRuleInfo":
                return shifts.remove(byField(shifts, "bcId", params.getOrDefault("bcId", "")))
                        ? StubServer.ok(null, "{}") : "{\"state\":\"0\",\"meg\":\"班次不存在\"}";
            case "getStaffManageList":
                return StubServer.ok(null, StubServer.toJson(page(staff, params)));
            case "insertStaffManage":
                return addStaff(params);
            case "deleteStaffManage":
                return staff.remove(byField(staff, "pbStaffManageId", params.getOrDefault("pbStaffManageId", "")))
                        ? StubServer.ok(null, "{}") : "{\"state\":\"0\",\"meg\":\"人员不存在\"}";
            case "getFenceCheckLogDetail":
                return checkDetail(params);
            case "insertFenceCheckLogDetail":
                return recordCheck(params);
            case "getManualFenceList":
                return StubServer.ok(null, StubServer.toJson(page(new ArrayList<>(checks.values()), params)));
            case "updateManualFenceResultInfo":
                return markCheck(params);
            case "selectAttachmentUpload":
                return keepUpload(params);
            case "getPatrolTaskTitleList":
            case "getPatrolTaskTitleResultList":
                return taskList("getPatrolTaskTitleResultList".equals(method), params);
            case "getPatrolTaskTitleInfo":
                return taskDetail(params);
            case "editPatrolTaskTitleInfo":
                return saveTask(params);
            case "getChangeShiftsList":
                return dutyList(params);
            case "getChangeShiftsSetList":
                return dutySetList(params);
            case "saveChangeShiftsInfo":
                return saveDuty(params);
            case "getChangeShiftsInfo":
                return dutyDetail(params);
            case "insertSucceed":
                return takeOverDuty(params);
            default:
                return null;
        }
    }

    private static List<Map<String, String>> page(List<Map<String, String>> all, Map<String, String> params) {
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int size = Integer.parseInt(params.getOrDefault("pageSize", "20"));
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    private Map<String, String> user(Map<String, String> params) {
        for (StubServer.User u : server.users.values()) {
            if (u.fields.get("userId").equals(params.get("userId"))) return u.fields;
        }
        return null;
    }

    // ---------------------------------------------------------------- work places

    private String savePlace(String method, Map<String, String> params) {
        String name = params.getOrDefault("workPlaceName", "").trim();
        if (name.isEmpty()) return "{\"state\":\"0\",\"meg\":\"地点名称不能为空\"}";
        Map<String, String> place;
        if ("updateWorkPlaceInfo".equals(method)) {
            place = places.get(params.getOrDefault("workPlaceId", ""));
            if (place == null) return "{\"state\":\"0\",\"meg\":\"地点不存在\"}";
        } else {
            place = new LinkedHashMap<>();
            place.put("workPlaceId", "wp" + System.nanoTime());
            places.put(place.get("workPlaceId"), place);
        }
        Map<String, String> u = user(params);
        place.put("workPlaceName", name);
        place.put("workPlaceColor", params.getOrDefault("workPlaceColor", "#CCCCCC"));
        place.put("operatorId", params.getOrDefault("userId", ""));
        place.put("operatorName", u == null ? "" : u.get("userName"));
        place.put("belongUnitOrgName", u == null ? "" : u.get("deptName"));
        place.put("operatTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        return StubServer.ok(null, "{}");
    }

    // ---------------------------------------------------------------- roster

    /**
     * The standing weekly roster for each day from startTime to endTime: [{date, miretoList}], the asking user's own
     * shift of the day first; or only the user's own (班次查询): [{date, mireto}], no mireto on a day without one.
     * A roster entry's weekday is 1 (Monday) .. 7 (Sunday).
     */
    private String rosterOf(Map<String, String> params, boolean own) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        try {
            day.setTime(fmt.parse(params.getOrDefault("startTime", "")));
            end.setTime(fmt.parse(params.getOrDefault("endTime", "")));
        } catch (Exception e) {
            return "[]";
        }
        Map<String, String> u = user(params);
        String staffId = u == null ? "" : u.get("staffId");
        StringBuilder out = new StringBuilder("[");
        while (!day.after(end)) {
            String weekday = String.valueOf((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
            String date = fmt.format(day.getTime());
            List<Map<String, String>> ofDay = new ArrayList<>();
            for (Map<String, String> r : roster) {
                if (!standsOn(r, weekday, date)) continue;
                Map<String, String> item = new LinkedHashMap<>(r);
                item.remove("weekday");
                item.put("miretoDay", date);
                item.put("workPlaceName", places.containsKey(r.get("workPlaceId")) ? places.get(r.get("workPlaceId")).get("workPlaceName") : "");
                item.put("workPlaceColor", places.containsKey(r.get("workPlaceId")) ? places.get(r.get("workPlaceId")).get("workPlaceColor") : "#CCCCCC");
                Map<String, String> shift = byField(shifts, "bcId", r.get("bcId"));
                item.put("workingHours", shift == null ? "" : shift.get("workingHours"));
                if (staffId.equals(r.get("staffId"))) ofDay.add(0, item);
                else ofDay.add(item);
            }
            out.append(out.length() > 1 ? "," : "").append("{\"date\":").append(StubServer.str(date));
            if (!own) out.append(",\"miretoList\":").append(StubServer.toJson(ofDay));
            else if (!ofDay.isEmpty() && staffId.equals(ofDay.get(0).get("staffId"))) out.append(",\"mireto\":").append(StubServer.toJson(ofDay.get(0)));
            out.append('}');
            day.add(Calendar.DATE, 1);
        }
        return out.append(']').toString();
    }

    /** Confirms temporary roster entries (type 1) by their ids: they become the roster's own (type 2). */
    private String confirmRoster(Map<String, String> params) {
        List<String> ids = List.of(params.getOrDefault("miretoPerId", "").split(","));
        for (Map<String, String> r : roster) {
            if (ids.contains(r.get("pbId")) && "1".equals(r.get("type"))) r.put("type", "2");
        }
        return StubServer.ok(null, "{}");
    }

    /** Adds the users picked (staffIds: their user ids, comma-separated) to the schedule's staff, each once. */
    private String addStaff(Map<String, String> params) {
        for (String id : params.getOrDefault("staffIds", "").split(",")) {
            for (StubServer.User u : server.users.values()) {
                Map<String, String> f = u.fields;
                if (!id.equals(f.get("userId")) || byField(staff, "staffId", f.get("staffId")) != null) continue;
                Map<String, String> s = new LinkedHashMap<>();
                s.put("pbStaffManageId", "sm" + (100 + nextId++));
                s.put("staffId", f.get("staffId"));
                s.put("userId", id);
                s.put("staffName", f.get("userName"));
                s.put("userName", f.get("userName"));
                s.put("deptName", f.get("deptName"));
                staff.add(s);
            }
        }
        return StubServer.ok(null, "{}");
    }

    private static Map<String, String> byField(List<Map<String, String>> list, String key, String value) {
        for (Map<String, String> r : list) if (value.equals(r.get(key))) return r;
        return null;
    }

    /** A staff's temporary shift (type 1) on each of the days given: it stands on those dates until confirmed. */
    private String addTempRoster(Map<String, String> params) {
        Map<String, String> person = byField(staff, "staffId", params.getOrDefault("staffId", ""));
        Map<String, String> shift = byField(shifts, "bcId", params.getOrDefault("bcId", ""));
        String days = params.getOrDefault("miretoDay", "");
        if (person == null) return "{\"state\":\"0\",\"meg\":\"排班人员不存在\"}";
        if (shift == null) return "{\"state\":\"0\",\"meg\":\"班次不存在\"}";
        if (days.isEmpty()) return "{\"state\":\"0\",\"meg\":\"请选择排班日期\"}";
        for (String day : days.split(",")) {
            Map<String, String> r = new LinkedHashMap<>();
            r.put("miretoDay", day);
            r.put("pbId", "pb" + System.nanoTime());
            r.put("type", "1");
            r.put("staffId", person.get("staffId"));
            r.put("staffName", person.get("staffName"));
            r.put("bcId", shift.get("bcId"));
            r.put("banciName", shift.get("banciName"));
            r.put("bcColor", shift.get("bcColor"));
            r.put("startTime", params.getOrDefault("startTime", shift.get("startTime")));
            r.put("endTime", params.getOrDefault("endTime", shift.get("endTime")));
            r.put("restTime", params.getOrDefault("restTime", ""));
            r.put("workPlaceId", params.getOrDefault("workPlaceId", ""));
            r.put("remark", params.getOrDefault("remark", ""));
            roster.add(r);
        }
        return StubServer.ok(null, "{}");
    }

    /** Whether a roster entry stands on a date: a weekly one on its weekday (but the days changed on their own), a dated one on its day. */
    private static boolean standsOn(Map<String, String> r, String weekday, String date) {
        return r.containsKey("weekday") ? weekday.equals(r.get("weekday")) && !r.getOrDefault("exceptDays", "").contains(date)
                : date.equals(r.get("miretoDay"));
    }

    /** Changes a roster entry (pbId) on its day (miretoDay): its staff, shift, times and place; a weekly entry keeps its other days. */
    private String updateRoster(Map<String, String> params) {
        Map<String, String> r = byField(roster, "pbId", params.getOrDefault("pbId", ""));
        Map<String, String> person = byField(staff, "staffId", params.getOrDefault("staffId", ""));
        Map<String, String> shift = byField(shifts, "bcId", params.getOrDefault("bcId", ""));
        String day = params.getOrDefault("miretoDay", "");
        if (r == null) return "{\"state\":\"0\",\"meg\":\"排班不存在\"}";
        if (person == null) return "{\"state\":\"0\",\"meg\":\"排班人员不存在\"}";
        if (shift == null) return "{\"state\":\"0\",\"meg\":\"班次不存在\"}";
        if (r.containsKey("weekday")) {
            r.put("exceptDays", r.getOrDefault("exceptDays", "") + day + ",");
            r = new LinkedHashMap<>(r);
            r.remove("weekday");
            r.remove("exceptDays");
            r.put("pbId", "pb" + System.nanoTime());
            roster.add(r);
        }
        r.put("miretoDay", day);
        r.put("type", params.getOrDefault("type", r.get("type")));
        r.put("staffId", person.get("staffId"));
        r.put("staffName", person.get("staffName"));
        r.put("bcId", shift.get("bcId"));
        r.put("banciName", shift.get("banciName"));
        r.put("bcColor", shift.get("bcColor"));
        r.put("startTime", params.getOrDefault("startTime", shift.get("startTime")));
        r.put("endTime", params.getOrDefault("endTime", shift.get("endTime")));
        r.put("restTime", params.getOrDefault("restTime", ""));
        r.put("workPlaceId", params.getOrDefault("workPlaceId", ""));
        r.put("remark", params.getOrDefault("remark", ""));
        return StubServer.ok(null, "{}");
    }

    /** Who can stand in for a staff on a day (替班): the schedule's other staff, each with the shift the roster gives them that day. */
    private String substitutes(Map<String, String> params) {
        String date = params.getOrDefault("miretoDay", "");
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (Exception e) {
            return "{\"state\":\"0\",\"meg\":\"日期有误\"}";
        }
        String weekday = String.valueOf((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> s : staff) {
            if (s.get("staffId").equals(params.get("staffId"))) continue;
            Map<String, String> p = new LinkedHashMap<>();
            p.put("staffId", s.get("staffId"));
            p.put("staffName", s.get("staffName"));
            p.put("postName", s.getOrDefault("postName", ""));
            p.put("miretoDay", date);
            for (Map<String, String> r : roster) {
                if (s.get("staffId").equals(r.get("staffId")) && standsOn(r, weekday, date)) {
                    p.put("bcId", r.get("bcId"));
                    p.put("bcName", r.get("banciName"));
                }
            }
            out.add(p);
        }
        return StubServer.ok(null, StubServer.toJson(page(out, params)));
    }

    /** A staff's working days in a month (yyyy-MM): the days that the roster gives a shift; the others are rest days. */
    private String monthStatistics(Map<String, String> params) {
        String staffId = params.getOrDefault("staffId", "");
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyy-MM").parse(params.getOrDefault("month", "")));
        } catch (Exception e) {
            return "{\"state\":\"0\",\"meg\":\"月份有误\"}";
        }
        int month = day.get(Calendar.MONTH);
        int work = 0, rest = 0;
        for (; day.get(Calendar.MONTH) == month; day.add(Calendar.DATE, 1)) {
            String weekday = String.valueOf((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
            String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            boolean working = false;
            for (Map<String, String> r : roster) {
                working |= staffId.equals(r.get("staffId"))
                        && standsOn(r, weekday, date);
            }
            if (working) work++;
            else rest++;
        }
        return StubServer.ok(null, "{\"workDays\":\"" + work + "\",\"restDays\":\"" + rest + "\"}");
    }

    // ---------------------------------------------------------------- check duty and results

    private String checkDetail(Map<String, String> params) {
        Map<String, String> check = checks.get(params.getOrDefault("checkDetailId", ""));
        if (check == null) return "{\"state\":\"0\",\"meg\":\"值班记录不存在\"}";
        return StubServer.ok(null, StubServer.toJson(check));
    }

    /** The user's check: the photo, the place and the time; it then waits for the manager's result (state 1). */
    private String recordCheck(Map<String, String> params) {
        Map<String, String> check = checks.get(params.getOrDefault("checkDetailId", ""));
        if (check == null) return "{\"state\":\"0\",\"meg\":\"值班记录不存在\"}";
        if (!check.getOrDefault("replyImage", "").isEmpty()) return "{\"state\":\"0\",\"meg\":\"已签到\"}";
        if (params.getOrDefault("replyImage", "").isEmpty()) return "{\"state\":\"0\",\"meg\":\"请拍照\"}";
        for (String key : List.of("replyImage", "longitude", "latitude", "address")) {
            check.put(key, params.getOrDefault(key, ""));
        }
        check.put("replyTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        check.put("replyState", "1");
        // the check's message (值班签到) is handled: read
        for (Map<String, String> msg : server.messages.values()) {
            if ("checkduty_message".equals(msg.get("msgType")) && check.get("checkDetailId").equals(msg.get("fkId"))) msg.put("state", "0");
        }
        return StubServer.ok(null, "{}");
    }

    private String markCheck(Map<String, String> params) {
        Map<String, String> check = checks.get(params.getOrDefault("checkDetailId", ""));
        String state = params.getOrDefault("replyState", "");
        if (check == null) return "{\"state\":\"0\",\"meg\":\"值班记录不存在\"}";
        if (!List.of("2", "3").contains(state)) return "{\"state\":\"0\",\"meg\":\"处理结果错误\"}";
        check.put("replyState", state);
        return StubServer.ok(null, "{}");
    }

    // ---------------------------------------------------------------- patrol tasks

    private List<Map<String, String>> pointsOf(String taskTitleId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> p : points) if (p.get("taskTitleId").equals(taskTitleId)) out.add(p);
        return out;
    }

    /** A task with its progress (points checked / points) and state. */
    private Map<String, String> listItem(Map<String, String> task) {
        List<Map<String, String>> of = pointsOf(task.get("taskTitleId"));
        int done = 0;
        for (Map<String, String> p : of) if ("1".equals(p.get("checked"))) done++;
        Map<String, String> item = new LinkedHashMap<>(task);
        item.put("schedule", done + "/" + of.size());
        item.put("patrolStatus", done == 0 ? "未巡更" : done < of.size() ? "巡更中" : "已完成");
        return item;
    }

    /** To fill: tasks with points left; results: tasks with points checked. */
    private String taskList(boolean results, Map<String, String> params) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> task : tasks.values()) {
            Map<String, String> item = listItem(task);
            boolean started = !item.get("schedule").startsWith("0/");
            boolean finished = "已完成".equals(item.get("patrolStatus"));
            if (results ? started : !finished) found.add(item);
        }
        return StubServer.ok(null, StubServer.toJson(page(found, params)));
    }

    /** The task and its points grouped by item: {..., taskItem: [{itemName, taskItemList: [...]}]}. */
    private String taskDetail(Map<String, String> params) {
        Map<String, String> task = tasks.get(params.getOrDefault("taskTitleId", ""));
        if (task == null) return "{\"state\":\"0\",\"meg\":\"巡更任务不存在\"}";
        Map<String, String> u = user(params);
        Map<String, String> head = new LinkedHashMap<>(task);
        head.put("isInspectionOfficer", u != null && u.get("staffId").equals(task.get("inspectorStaffId")) ? "1" : "0");
        Map<String, List<Map<String, String>>> groups = new LinkedHashMap<>();
        for (Map<String, String> p : pointsOf(task.get("taskTitleId"))) {
            Map<String, String> item = new LinkedHashMap<>(p);
            item.remove("taskTitleId");
            item.remove("checked");
            groups.computeIfAbsent(p.get("itemName"), k -> new ArrayList<>()).add(item);
        }
        StringBuilder items = new StringBuilder("[");
        groups.forEach((name, list) -> items.append(items.length() > 1 ? "," : "").append("{\"itemName\":")
                .append(StubServer.str(name)).append(",\"taskItemList\":").append(StubServer.toJson(list)).append('}'));
        String json = StubServer.toJson(head);
        return StubServer.ok(null, json.substring(0, json.length() - 1) + ",\"taskItem\":" + items + "]}");
    }

    /** The inspector's results of the changed points: result, remark and photos; the points count as checked. */
    private String saveTask(Map<String, String> params) {
        Map<String, String> task = tasks.get(params.getOrDefault("taskTitleId", ""));
        if (task == null) return "{\"state\":\"0\",\"meg\":\"巡更任务不存在\"}";
        Map<String, String> u = user(params);
        if (u == null || !u.get("staffId").equals(task.get("inspectorStaffId"))) return "{\"state\":\"0\",\"meg\":\"非巡更人员\"}";
        List<Map<String, String>> changed = new ArrayList<>();
        Matcher m = Pattern.compile("\\{[^{}]*\\}").matcher(params.getOrDefault("paramArray", ""));
        while (m.find()) {
            Map<String, String> sent = new LinkedHashMap<>();
            StubServer.parseJson(m.group(), sent);
            changed.add(sent);
        }
        // a body whose paramArray was read flat holds the (one) changed point's fields at its top
        if (changed.isEmpty() && params.containsKey("contentId")) changed.add(params);
        for (Map<String, String> sent : changed) {
            for (Map<String, String> p : pointsOf(task.get("taskTitleId"))) {
                if (!p.get("contentId").equals(sent.get("contentId"))) continue;
                for (String key : List.of("patrolResult", "remark", "filePath")) p.put(key, sent.getOrDefault(key, ""));
                p.put("checked", "1");
            }
        }
        task.put("operateDate", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        return StubServer.ok(null, "{}");
    }

    // ---------------------------------------------------------------- attachments

    /**
     * An uploaded file (FileUploader's multipart field fj_file): when the server passes the part (params "fj_file":
     * the path of the received bytes, "fileName": the part's file name), the bytes are kept and the reply names the
     * stored path; savePath and fileId are then what the app sends back in the saved item.
     */
    private String keepUpload(Map<String, String> params) {
        String part = params.get("fj_file");
        String fileName = params.getOrDefault("fileName", "");
        String fileType = params.getOrDefault("fileType", fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
        String name = (nextId++) + fileType;
        if (part != null) {
            try {
                if (uploadDir == null) uploadDir = java.nio.file.Files.createDirectories(server.uploads.resolve("site"));
                java.nio.file.Files.copy(Paths.get(part), uploadDir.resolve(name), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                return "{\"state\":\"0\",\"meg\":\"文件保存失败\"}";
            }
        }
        Map<String, String> file = new LinkedHashMap<>();
        file.put("hrefUrl", "/uploadfile/site/" + name);
        file.put("savePath", "/site/" + name);
        file.put("fileId", "file" + name.replaceAll("\\..*", ""));
        file.put("fileName", fileName.isEmpty() ? name : fileName);
        uploaded.put(file.get("fileId"), file);
        return StubServer.ok(null, StubServer.toJson(file));
    }

    // ---------------------------------------------------------------- shifts (交接班)

    /** The values of one field of each object of a JSON array sent as text, e.g. contents [{"content":"..."}]. */
    private static List<String> values(String jsonArray, String key) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("\\{[^{}]*\\}").matcher(jsonArray == null ? "" : jsonArray);
        while (m.find()) {
            Map<String, String> o = new LinkedHashMap<>();
            StubServer.parseJson(m.group(), o);
            out.add(o.getOrDefault(key, ""));
        }
        return out;
    }

    /** 1: the shifts the user handed over; 2: the shifts the user took over. Newest first. */
    private String dutyList(Map<String, String> params) {
        String who = "2".equals(params.get("takeOrHand")) ? "takeOverPeopleId" : "handOverPeopleId";
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> d : duties.values()) {
            if (d.getOrDefault(who, "").equals(params.getOrDefault("userId", ""))) found.add(0, d);
        }
        return StubServer.ok(null, StubServer.toJson(found));
    }

    /** The shift the user works today by the roster, else the user's first rostered shift; null when none. */
    private Map<String, String> shiftOf(Map<String, String> u) {
        String weekday = String.valueOf((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        Map<String, String> shift = null;
        for (Map<String, String> r : roster) {
            if (!u.get("staffId").equals(r.get("staffId"))) continue;
            if (weekday.equals(r.get("weekday"))) return r;
            if (shift == null) shift = r;
        }
        return shift;
    }

    /** The user's shift and the items to hand over. */
    private String dutySetList(Map<String, String> params) {
        Map<String, String> u = user(params);
        Map<String, String> shift = u == null ? null : shiftOf(u);
        if (shift == null) return "{\"state\":\"0\",\"meg\":\"没有排班\"}";
        Map<String, String> head = new LinkedHashMap<>();
        for (String key : List.of("bcId", "banciName", "startTime", "endTime")) head.put(key, shift.get(key));
        String json = StubServer.toJson(head);
        return StubServer.ok(null, json.substring(0, json.length() - 1) + ",\"ChangeShiftsSetList\":" + StubServer.toJson(dutyItems) + "}");
    }

    private List<Map<String, String>> recordsOf(String shiftingDutyId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : dutyRecords) if (r.get("shiftingDutyId").equals(shiftingDutyId)) out.add(r);
        return out;
    }

    /**
     * Hands a shift over: a new one (no shiftingDutyId) for the user's shift of today, or a failed one of the user's
     * again; each item gets the content and files sent in the items' order. It then waits for the taker (status 0).
     */
    private String saveDuty(Map<String, String> params) {
        Map<String, String> u = user(params);
        if (u == null) return "{\"state\":\"0\",\"meg\":\"用户不存在\"}";
        List<String> contents = values(params.get("contents"), "content");
        List<String> files = values(params.get("files"), "file");
        String id = params.getOrDefault("shiftingDutyId", "");
        Map<String, String> duty;
        List<Map<String, String>> records;
        if (id.isEmpty()) {
            Map<String, String> shift = shiftOf(u);
            if (shift == null) return "{\"state\":\"0\",\"meg\":\"没有排班\"}";
            duty = new LinkedHashMap<>();
            do duty.put("shiftingDutyId", "sd" + (nextId++)); while (duties.containsKey(duty.get("shiftingDutyId")));
            duty.put("bcId", shift.get("bcId"));
            duty.put("bcName", shift.get("banciName"));
            duty.put("startTime", shift.get("startTime"));
            duty.put("endTime", shift.get("endTime"));
            duty.put("handOverPeopleId", u.get("userId"));
            duty.put("handOverPeopleName", u.get("userName"));
            records = new ArrayList<>();
            for (Map<String, String> item : dutyItems) {
                Map<String, String> r = new LinkedHashMap<>();
                r.put("shiftingDutyId", duty.get("shiftingDutyId"));
                r.put("checkItemName", item.get("checkItemName"));
                r.put("descriptions", item.get("desc"));
                records.add(r);
            }
            duties.put(duty.get("shiftingDutyId"), duty);
            dutyRecords.addAll(records);
        } else {
            duty = duties.get(id);
            if (duty == null) return "{\"state\":\"0\",\"meg\":\"交接班记录不存在\"}";
            if (!u.get("userId").equals(duty.get("handOverPeopleId")) || !"2".equals(duty.get("status"))) {
                return "{\"state\":\"0\",\"meg\":\"只能修改自己交接失败的交班\"}";
            }
            records = recordsOf(id);
        }
        for (int i = 0; i < records.size(); i++) {
            Map<String, String> r = records.get(i);
            r.put("shiftingContent", i < contents.size() ? contents.get(i) : "");
            List<String> ids = new ArrayList<>();
            List<String> paths = new ArrayList<>();
            for (String f : (i < files.size() ? files.get(i) : "").split(",")) {
                if (!f.contains("#")) continue;
                ids.add(f.substring(0, f.indexOf('#')));
                paths.add(f.substring(f.indexOf('#') + 1));
            }
            r.put("shiftingPicIds", String.join(",", ids));
            r.put("shiftingPicPath", String.join(",", paths));
            r.put("receiveContent", "");
            r.put("receivePicPath", "");
            r.put("checkResult", "");
        }
        duty.put("status", "0");
        duty.put("shiftingDutyDate", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        for (String key : List.of("takeOverPeopleId", "takeOverPeople", "receiveDutyDate")) duty.put(key, "");
        return StubServer.ok(null, "{\"shiftingDutyId\":" + StubServer.str(duty.get("shiftingDutyId")) + "}");
    }

    private String dutyDetail(Map<String, String> params) {
        Map<String, String> duty = duties.get(params.getOrDefault("shiftingDutyId", ""));
        if (duty == null) return "{\"state\":\"0\",\"meg\":\"交接班记录不存在\"}";
        List<Map<String, String>> items = new ArrayList<>();
        for (Map<String, String> r : recordsOf(duty.get("shiftingDutyId"))) {
            Map<String, String> item = new LinkedHashMap<>(r);
            item.put("handOverPeopleName", duty.get("handOverPeopleName"));
            item.put("takeOverPeopleName", duty.getOrDefault("takeOverPeople", ""));
            items.add(item);
        }
        String json = StubServer.toJson(duty);
        return StubServer.ok(null, json.substring(0, json.length() - 1) + ",\"itemList\":" + StubServer.toJson(items) + "}");
    }

    /**
     * Takes a waiting shift over: per item 0 (fine) or 1 (not fine, with the taker's content and files); the shift
     * succeeds (1) when every item is fine, else it fails (2) and goes back to the one who handed it over.
     */
    private String takeOverDuty(Map<String, String> params) {
        Map<String, String> u = user(params);
        Map<String, String> duty = duties.get(params.getOrDefault("shiftingDutyId", ""));
        if (u == null || duty == null) return "{\"state\":\"0\",\"meg\":\"交接班记录不存在\"}";
        if (!"0".equals(duty.get("status"))) return "{\"state\":\"0\",\"meg\":\"该班次已交接\"}";
        if (u.get("userId").equals(duty.get("handOverPeopleId"))) return "{\"state\":\"0\",\"meg\":\"不能接自己交的班\"}";
        List<Map<String, String>> records = recordsOf(duty.get("shiftingDutyId"));
        String[] results = params.getOrDefault("status", "").split(",");
        if (results.length != records.size()) return "{\"state\":\"0\",\"meg\":\"检查项不完整\"}";
        List<String> contents = values(params.get("contents"), "content");
        List<String> files = values(params.get("files"), "file");
        boolean fine = true;
        for (int i = 0; i < records.size(); i++) {
            Map<String, String> r = records.get(i);
            r.put("checkResult", results[i]);
            r.put("receiveContent", "1".equals(results[i]) && i < contents.size() ? contents.get(i) : "");
            r.put("receivePicPath", "1".equals(results[i]) && i < files.size() ? files.get(i).replaceAll("[^,#]*#", "") : "");
            fine &= "0".equals(results[i]);
        }
        duty.put("status", fine ? "1" : "2");
        duty.put("takeOverPeopleId", u.get("userId"));
        duty.put("takeOverPeople", u.get("userName"));
        duty.put("receiveDutyDate", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        return StubServer.ok(null, "{}");
    }

    // ---------------------------------------------------------------- shift rules (班次)

    /** A shift rule as the form sends it; its working hours are its span less the rest (minutes), past midnight if it ends before it starts. */
    private String saveShift(String method, Map<String, String> params) {
        String name = params.getOrDefault("banciName", "").trim();
        if (name.isEmpty()) return "{\"state\":\"0\",\"meg\":\"班次名称不能为空\"}";
        String start = params.getOrDefault("startTime", ""), end = params.getOrDefault("endTime", "");
        String rest = params.getOrDefault("restTime", "").isEmpty() ? "0" : params.get("restTime");
        int span;
        try {
            span = minutes(end) - minutes(start);
            Integer.parseInt(rest);
        } catch (RuntimeException e) {
            return "{\"state\":\"0\",\"meg\":\"时间格式有误\"}";
        }
        Map<String, String> shift;
        if ("updateBanciRuleInfo".equals(method)) {
            shift = byField(shifts, "bcId", params.getOrDefault("bcId", ""));
            if (shift == null) return "{\"state\":\"0\",\"meg\":\"班次不存在\"}";
        } else {
            shift = new LinkedHashMap<>();
            shift.put("bcId", "bc" + System.nanoTime());
            shift.put("inUse", "1");
            shifts.add(shift);
        }
        Map<String, String> place = places.get(params.getOrDefault("workPlaceId", ""));
        shift.put("banciName", name);
        shift.put("bcColor", params.getOrDefault("bcColor", "#CCCCCC"));
        shift.put("startTime", start);
        shift.put("endTime", end);
        shift.put("restTime", rest);
        shift.put("remark", params.getOrDefault("remark", ""));
        shift.put("workPlaceId", place == null ? "" : place.get("workPlaceId"));
        shift.put("workPlaceName", place == null ? "" : place.get("workPlaceName"));
        shift.put("belongUnitOrgId", params.getOrDefault("belongUnitStruId", ""));
        shift.put("operatTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        shift.put("crossDayType", span <= 0 ? "1" : "0");
        shift.put("workingHours", String.valueOf(((span + 1440) % 1440 - Integer.parseInt(rest)) / 60f));
        return StubServer.ok(null, "{}");
    }

    private static int minutes(String hhmm) {
        String[] hm = hhmm.split(":");
        return Integer.parseInt(hm[0].trim()) * 60 + Integer.parseInt(hm[1].trim());
    }
}
