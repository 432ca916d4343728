package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Attendance (考勤打卡): the company's clock-in settings and ranges, each staff member's clock-ins (in range) and
 * outside clock-ins (外勤, with a reason, waiting for the leader's approval), the day's shift with its clock-in and
 * clock-out, and the month's summary made from the clock-ins (also as the summary web page). Seeded from attend.json,
 * where a date "@today-N" means N days before the day the server starts, and a time "@now+N" the minute N minutes after
 * it starts (a shift with a userId is that person's own; the one without is everybody else's). A person whose scheme has
 * ifOpenAfterMireto picks the day's shift from the team's (banci) before clocking in (miretoAfter). A config or scheme
 * (init) with a unitId is that company's own, for the users whose belongUnitStruId it is; with the scheme's verifyFace
 * the clock-in asks for the staff's face photos (人脸录入), which are kept here.
 */
class AttendArea implements StubServer.Area {
    private static final Pattern TODAY = Pattern.compile("@today-(\\d+)");
    private static final Pattern NOW = Pattern.compile("@now\\+(\\d+)");
    /** Two clock-ins of a person closer than this are refused (the app shows the server's message). */
    private static final long MIN_GAP_MILLIS = 60_000;

    private final StubServer server;
    private final Map<String, String> configs = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> inits = new LinkedHashMap<>();
    private final List<Map<String, String>> points = new ArrayList<>();
    private Map<String, String> shift = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> ownShifts = new LinkedHashMap<>();
    /** The teams' shifts to pick from, and the picks: userId|day to bcId ("4" a rest day). */
    private final List<Map<String, String>> bancis = new ArrayList<>();
    private final Map<String, String> picked = new LinkedHashMap<>();
    private final List<Map<String, String>> punches = new ArrayList<>();
    private final List<Map<String, String>> outPunches = new ArrayList<>();
    /** The phones' own records of failed locations (their content is encrypted by the app), as sent. */
    private final List<Map<String, String>> deviceRecords = new ArrayList<>();
    private int nextId = 1;
    /** A company's own settings (seeds with a unitId, the users' belongUnitStruId): its configs by code, and its staff's scheme. */
    private final Map<String, Map<String, String>> unitConfigs = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> unitInits = new LinkedHashMap<>();
    /** The staff's face photos (人脸录入): id, faceId, url (the kept photo's savePath), auditState, staffId. */
    private final List<Map<String, String>> faces = new ArrayList<>();

    AttendArea(StubServer server, Path dataDir) throws IOException {
        this.server = server;
        for (Map<String, String> r : StubServer.records(dataDir.resolve("attend.json"))) {
            r.replaceAll((k, v) -> TODAY.matcher(v).replaceAll(d -> daysAgo(Integer.parseInt(d.group(1)))));
            r.replaceAll((k, v) -> NOW.matcher(v).replaceAll(d -> minutesOn(Integer.parseInt(d.group(1)))));
            String kind = r.remove("kind");
            if (r.containsKey("unitId")) {
                String unit = r.remove("unitId");
                if ("config".equals(kind)) unitConfigs.computeIfAbsent(unit, k -> new LinkedHashMap<>()).put(r.get("code"), r.get("ext1"));
                else if ("init".equals(kind)) unitInits.put(unit, r);
                continue;
            }
            if ("config".equals(kind)) configs.put(r.get("code"), r.get("ext1"));
            else if ("init".equals(kind)) inits.put(r.get("userId"), r);
            else if ("point".equals(kind)) points.add(r);
            else if ("shift".equals(kind) && r.containsKey("userId")) ownShifts.put(r.get("userId"), r);
            else if ("shift".equals(kind)) shift = r;
            else if ("banci".equals(kind)) bancis.add(r);
            else if ("punch".equals(kind)) punches.add(notAhead(r));
            else if ("outdaka".equals(kind)) outPunches.add(r);
        }
    }

    /** A seeded clock-in of today that lies ahead of the hour the server starts at is moved to half an hour ago. */
    private static Map<String, String> notAhead(Map<String, String> punch) {
        String now = StubServer.now("yyyy-MM-dd HH:mm:ss");
        if (punch.get("kqTime").compareTo(now) > 0) {
            String earlier = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 1_800_000));
            punch.put("kqTime", earlier.startsWith(now.substring(0, 10)) ? earlier : now.substring(0, 10) + " 00:00:00");
        }
        return punch;
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The minute N minutes from now, as yyyy-MM-dd HH:mm. */
    private static String minutesOn(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    private Map<String, String> shiftOf(String userId) {
        Map<String, String> banci = banci(picked.get(userId + "|" + StubServer.now("yyyy-MM-dd")));
        return banci != null ? banci : ownShifts.getOrDefault(userId, shift);
    }

    /** A shift time: HH:mm on the given day, or a full yyyy-MM-dd HH:mm as seeded. */
    private static String at(String day, String time) {
        return (time.length() > 5 ? time : day + " " + time) + ":00";
    }

    @Override
    public synchronized String answer(String path, String method, Map<String, String> params) {
        if (path.endsWith("/support/kq/autocheck.mb") && "loadSqlData".equals(method)) return autocheckData();
        if (path.endsWith("/mobile/index.html")) return summaryPage(params.getOrDefault("userId", ""));
        if (path.contains("/kqFaceDakaFaceInfo/") || path.endsWith("/PtFjk.mc") && "upload".equals(method)) return face(path, params);
        if (path.endsWith("/getWfUrlByFunCode.mc")) {
            // the workflow pages by function code: 补卡 (buka_apply) is the replacement's own page
            boolean buka = java.util.Arrays.asList(params.getOrDefault("funCodes", "").split(",")).contains("buka_apply");
            return StubServer.ok("\"jsonList\":[" + (buka ? "{\"buka_apply\":\"/DorlevikPlatform/h5/buka_apply.html\"}" : "") + "]", "{}");
        }
        if (path.endsWith("/h5/buka_apply.html")) return bukaPage(params.getOrDefault("userId", ""), params.getOrDefault("jParams", ""));
        if (!path.endsWith("/MobileInterface/ios.mb")) return null;
        String userId = params.getOrDefault("userId", "");
        switch (method) {
            case "getKqConfigSpecialByCode": {
                String code = params.getOrDefault("code", "");
                String value = configOf(userId, code);
                return StubServer.ok(null, value == null ? "{}" : "{\"code\":" + StubServer.str(code) + ",\"ext1\":" + StubServer.str(value) + "}");
            }
            case "appKqInitData":
                return StubServer.ok(null, initData(userId));
            case "checkinout":
                return clock(userId, params);
            case "miretoAfter":
                return mireto(params);
            case "outdaka":
                return outside(userId, params);
            case "getKqList":
                return StubServer.ok(null, "[" + String.join(",", census(userId, params.getOrDefault("startDate", ""), params.getOrDefault("endDate", ""))) + "]");
            case "getKqListByDate":
                return StubServer.ok(null, StubServer.toJson(dayPunches(userId, params.getOrDefault("kqDate", ""))));
            case "getOutdakaData":
                return StubServer.ok(null, StubServer.toJson(dayOutPunches(userId, params.getOrDefault("kqTime", ""))));
            case "addTestRecord": {
                String record = params.getOrDefault("record", "");
                if (!record.startsWith("[") && !params.getOrDefault("recordContent", "").isEmpty()) {
                    // the body's list of one record arrives as that record's fields
                    record = "[{\"recordType\":" + StubServer.str(params.getOrDefault("recordType", "")) + ",\"recordContent\":"
                            + StubServer.str(params.get("recordContent")) + "}]";
                }
                if (!record.startsWith("[")) return "{\"state\":\"0\",\"meg\":\"记录为空\"}";
                Map<String, String> kept = new LinkedHashMap<>();
                kept.put("userId", userId);
                kept.put("keyVer", params.getOrDefault("keyVer", ""));
                kept.put("record", record);
                kept.put("receivedTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
                deviceRecords.add(kept);
                return StubServer.ok(null, "{}");
            }
            default:
                return null;
        }
    }

    /**
     * The clock-in test tool's data (打卡测试, AutoAttendActivity): the staff with a clock-in scheme and a shift today (one
     * who picks the day's shift has none before picking), each to be clocked in, and the place to clock in at: the first
     * clock-in range, now.
     */
    private String autocheckData() {
        List<String> staff = new ArrayList<>();
        for (StubServer.User u : server.users.values()) {
            if (!inits.containsKey(u.fields.get("userId")) || unpicked(u.fields.get("userId"))) continue;
            Map<String, String> row = new LinkedHashMap<>();
            row.put("USER_ID", u.fields.get("userId"));
            row.put("STAFF_ID", u.fields.getOrDefault("staffId", ""));
            row.put("staff_name", u.fields.get("userName"));
            staff.add(StubServer.toJson(row));
        }
        Map<String, String> at = new LinkedHashMap<>();
        Map<String, String> point = points.isEmpty() ? Map.of() : points.get(0);
        at.put("address", point.getOrDefault("kqAddress", ""));
        at.put("longitude", point.getOrDefault("longitude", ""));
        at.put("latitude", point.getOrDefault("latitude", ""));
        at.put("imei", "");
        at.put("ssid", "");
        at.put("mac", "");
        at.put("dakaTime", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        return StubServer.ok("\"jsonList\":[" + String.join(",", staff) + "]", StubServer.toJson(at));
    }

    /** The person's settings, the ranges and today's shift with what has been clocked on it. */
    private String initData(String userId) {
        Map<String, String> init = schemeOf(userId);
        if (init == null) return "{\"state\":\"0\",\"meg\":\"没有考勤方案\"}";
        StringBuilder out = new StringBuilder("{");
        init.forEach((k, v) -> {
            if (!"userId".equals(k)) out.append(StubServer.str(k)).append(':').append(StubServer.str(v)).append(',');
        });
        List<String> ranges = new ArrayList<>();
        for (Map<String, String> p : points) {
            ranges.add("{\"kqAddressName\":" + StubServer.str(p.get("kqAddressName")) + ",\"kqAddress\":" + StubServer.str(p.get("kqAddress"))
                    + ",\"latitude\":" + p.get("latitude") + ",\"longitude\":" + p.get("longitude")
                    + ",\"effectiveRange\":" + p.get("effectiveRange") + "}");
        }
        out.append("\"geoLocationList\":[").append(String.join(",", ranges)).append("],");
        if (unpicked(userId)) return out.append("\"banciList\":").append(banciList(init.get("teamId"))).append('}').toString();
        if (isRest(userId)) return out.append("\"banciInfo\":null}").toString();
        out.append("\"banciInfo\":").append(todayShift(userId)).append('}');
        return out.toString();
    }

    /** Today's shift: its start and end, and the first and last clock-ins of the day as its 上班 and 下班. */
    private String todayShift(String userId) {
        String today = StubServer.now("yyyy-MM-dd");
        Map<String, String> shift = shiftOf(userId);
        String sb = at(today, shift.get("sbTime"));
        String xb = at(today, shift.get("xbTime"));
        List<Map<String, String>> day = dayPunches(userId, today);
        Map<String, String> s = new LinkedHashMap<>();
        s.put("bcName", shift.get("bcName"));
        s.put("beginTime", sb);
        s.put("endTime", xb);
        s.put("dkNumType", "2");
        s.put("p1SbTime", sb);
        s.put("p1XbTime", xb);
        StringBuilder out = new StringBuilder(StubServer.toJson(s));
        out.setLength(out.length() - 1);
        out.append(",\"p1sbdk\":1,\"p1xbdk\":1,\"needDkNum\":2,\"dkNum\":").append(Math.min(2, day.size()));
        if (!day.isEmpty()) {
            String in = day.get(0).get("kqTime");
            boolean late = in.compareTo(sb) > 0;
            out.append(",\"sbDkTime\":").append(StubServer.str(in))
                    .append(",\"sbTimeStatus\":").append(StubServer.str(late ? "迟到" : "正常"))
                    .append(",\"sbTimeIsAbnormal\":").append(StubServer.str(late ? "1" : "0"));
        }
        if (day.size() > 1) {
            String last = day.get(day.size() - 1).get("kqTime");
            boolean early = last.compareTo(xb) < 0;
            out.append(",\"xbDkTime\":").append(StubServer.str(last))
                    .append(",\"xbTimeStatus\":").append(StubServer.str(early ? "早退" : "正常"))
                    .append(",\"xbTimeIsAbnormal\":").append(StubServer.str(early ? "1" : "0"));
        }
        return out.append('}').toString();
    }

    /** Whether the person picks the day's shift (ifOpenAfterMireto) and has not picked today's yet: no shift until then. */
    private boolean unpicked(String userId) {
        Map<String, String> init = inits.get(userId);
        return init != null && "true".equals(init.get("ifOpenAfterMireto")) && !picked.containsKey(userId + "|" + StubServer.now("yyyy-MM-dd"));
    }

    /** Whether today was picked as a rest day (the list's 休息, bcId 4): no shift. */
    private boolean isRest(String userId) {
        return "4".equals(picked.get(userId + "|" + StubServer.now("yyyy-MM-dd")));
    }

    private Map<String, String> banci(String bcId) {
        for (Map<String, String> b : bancis) {
            if (b.get("bcId").equals(bcId)) return b;
        }
        return null;
    }

    /** The team's shifts to pick from, with their times. */
    private String banciList(String teamId) {
        List<String> list = new ArrayList<>();
        for (Map<String, String> b : bancis) {
            if (!b.get("teamId").equals(teamId)) continue;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("bcId", b.get("bcId"));
            item.put("bcName", b.get("bcName"));
            item.put("bcCode", b.get("bcCode"));
            item.put("beginTime", b.get("sbTime"));
            item.put("endTime", b.get("xbTime"));
            list.add(StubServer.toJson(item));
        }
        return "[" + String.join(",", list) + "]";
    }

    /** The shift a person picked for a day (排班后选班): one of the person's team's, or 休息 (bcId 4). */
    private String mireto(Map<String, String> params) {
        String staffId = params.getOrDefault("staffId", "");
        String userId = "";
        for (StubServer.User u : server.users.values()) {
            if (staffId.equals(u.fields.get("staffId"))) userId = u.fields.get("userId");
        }
        Map<String, String> init = inits.get(userId);
        if (init == null || !"true".equals(init.get("ifOpenAfterMireto"))) return "{\"state\":\"0\",\"meg\":\"排班失败：未开启排班后选班\"}";
        String bcId = params.getOrDefault("bcId", "");
        Map<String, String> banci = banci(bcId);
        boolean ofTeam = banci != null && banci.get("teamId").equals(init.get("teamId")) && init.get("teamId").equals(params.get("teamId"));
        if (!ofTeam && !"4".equals(bcId)) return "{\"state\":\"0\",\"meg\":\"排班失败：班次不存在\"}";
        String day = params.getOrDefault("bcDate", "");
        if (!day.matches("\\d{4}-\\d\\d-\\d\\d")) return "{\"state\":\"0\",\"meg\":\"排班失败：日期有误\"}";
        picked.put(userId + "|" + day, bcId);
        return StubServer.ok(null, "{}");
    }

    /** A clock-in in range: kept unless it follows the person's last one too closely. */
    private String clock(String userId, Map<String, String> params) {
        if (schemeOf(userId) == null) return "{\"state\":\"0\",\"meg\":\"打卡失败：没有考勤方案\"}";
        String now = StubServer.now("yyyy-MM-dd HH:mm:ss");
        List<Map<String, String>> mine = dayPunches(userId, now.substring(0, 10));
        if (!mine.isEmpty() && millis(now) - millis(mine.get(mine.size() - 1).get("kqTime")) < MIN_GAP_MILLIS) {
            return "{\"state\":\"1\",\"meg\":\"请不要频繁打卡\"}";
        }
        Map<String, String> punch = new LinkedHashMap<>();
        punch.put("id", "kq" + nextId++);
        punch.put("userId", userId);
        punch.put("kqTime", now);
        punch.put("address", params.getOrDefault("address", ""));
        punch.put("addressName", params.getOrDefault("addressName", ""));
        punch.put("longitude", params.getOrDefault("longitude", ""));
        punch.put("latitude", params.getOrDefault("latitude", ""));
        // a photo clock-in: the uploaded photo's savePath
        if (params.containsKey("imageid")) punch.put("imageid", params.get("imageid"));
        punches.add(punch);
        return "{\"state\":\"1\",\"meg\":\"" + (mine.isEmpty() ? "上班" : "下班") + "打卡成功\",\"result\":" + StubServer.toJson(punch) + "}";
    }

    /** An outside clock-in (外勤): needs outside clock-in to be open for the person and a reason; waits for approval. */
    private String outside(String userId, Map<String, String> params) {
        Map<String, String> init = schemeOf(userId);
        if (init == null || !"1".equals(init.get("isOpenOutsideDaka"))) {
            return "{\"state\":\"0\",\"meg\":\"外勤打卡失败：未开启外勤打卡\"}";
        }
        String reason = params.getOrDefault("reason", "").trim();
        if (reason.isEmpty() && "1".equals(init.get("ddOutposiDakaAutoIsNeedRemark"))) {
            return "{\"state\":\"0\",\"meg\":\"外勤打卡失败：请填写外勤原因\"}";
        }
        Map<String, String> punch = new LinkedHashMap<>();
        punch.put("id", "wq" + nextId++);
        punch.put("userId", userId);
        punch.put("kq_time", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        punch.put("address", params.getOrDefault("address", ""));
        punch.put("des", reason);
        punch.put("checkStatus", "0");
        String leader = init.getOrDefault("upUserId", "");
        punch.put("upLeaderId", leader);
        punch.put("upLeaderName", userName(leader));
        outPunches.add(punch);
        return "{\"state\":\"1\",\"meg\":\"外勤打卡已提交，等待上级审核\",\"result\":" + StubServer.toJson(punch) + "}";
    }

    private String unitOf(String userId) {
        for (StubServer.User u : server.users.values()) {
            if (userId.equals(u.fields.get("userId"))) return u.fields.get("belongUnitStruId");
        }
        return "";
    }

    /** The person's clock-in scheme: their own, else their company's. */
    private Map<String, String> schemeOf(String userId) {
        return inits.containsKey(userId) ? inits.get(userId) : unitInits.get(unitOf(userId));
    }

    /** A config: the person's company's own value, else the common one. */
    private String configOf(String userId, String code) {
        Map<String, String> own = unitConfigs.getOrDefault(unitOf(userId), Map.of());
        return own.containsKey(code) ? own.get(code) : configs.get(code);
    }

    /**
     * 人脸录入: a photo uploaded (PtFjk.mc, multipart fj_file) is kept under the uploads and its savePath answered
     * (its bytes come back from kqFile.mc?method=decryptFile&netUrl=savePath, see StubServer); createFace makes the
     * staff's faces of uploaded paths (in use at once), insertKqFaceDakaFaceInfo one photo waiting for audit
     * (auditState 0); getPageAjax lists the staff's photos; deleteFace drops faces by faceId, batchDelete photos by id.
     */
    private String face(String path, Map<String, String> params) {
        String staffId = params.getOrDefault("staffId", "");
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "PtFjk.mc": {
                String part = params.get("fj_file");
                if (part == null) return "{\"state\":\"0\",\"meg\":\"请选择文件\"}";
                String name = "face/" + (nextId++) + ".jpg";
                try {
                    Files.createDirectories(server.uploads.resolve("face"));
                    Files.copy(Paths.get(part), server.uploads.resolve(name));
                } catch (IOException e) {
                    return "{\"state\":\"0\",\"meg\":\"文件保存失败\"}";
                }
                return StubServer.ok(null, "{\"savePath\":\"/" + name + "\",\"fileName\":" + StubServer.str(params.getOrDefault("fileName", "")) + "}");
            }
            case "getPageAjax.mc": {
                List<Map<String, String>> mine = new ArrayList<>();
                for (Map<String, String> f : faces) {
                    if (f.get("staffId").equals(params.getOrDefault("kq_face_daka_face_info.STAFF_ID", ""))) mine.add(f);
                }
                return "{\"state\":\"1\",\"total\":" + mine.size() + ",\"datas\":" + StubServer.toJson(mine) + "}";
            }
            case "createFace.mc":
            case "insertKqFaceDakaFaceInfo.mc": {
                boolean audited = path.endsWith("/insertKqFaceDakaFaceInfo.mc");
                String[] urls = params.getOrDefault(audited ? "url" : "urls", "").split(",");
                for (String url : urls) {
                    Path kept = server.uploads.resolve(url.isEmpty() ? "-" : url.substring(1)).normalize();
                    if (!kept.startsWith(server.uploads.resolve("face")) || !Files.isRegularFile(kept)) {
                        return "{\"state\":\"0\",\"meg\":\"照片不存在，请重新上传\"}";
                    }
                }
                for (String url : urls) {
                    Map<String, String> f = new LinkedHashMap<>();
                    int n = nextId++;
                    f.put("id", "fc" + n);
                    f.put("faceId", audited ? "" : "face" + n);
                    f.put("url", url);
                    f.put("auditState", audited ? "0" : "1");
                    f.put("staffId", staffId);
                    faces.add(f);
                }
                return "{\"state\":\"1\",\"meg\":\"" + (audited ? "已提交审核" : "人脸录入成功") + "\"}";
            }
            case "deleteFace.mc": {
                List<String> ids = List.of(params.getOrDefault("faceIds", "").split(","));
                return faces.removeIf(f -> f.get("staffId").equals(staffId) && ids.contains(f.get("faceId")))
                        ? "{\"state\":\"1\",\"meg\":\"删除成功\"}" : "{\"state\":\"0\",\"meg\":\"照片不存在\"}";
            }
            case "batchDelete.mc": {
                List<String> ids = List.of(params.getOrDefault("ids", "").split(","));
                return faces.removeIf(f -> ids.contains(f.get("id")))
                        ? "{\"state\":\"1\",\"meg\":\"删除成功\"}" : "{\"state\":\"0\",\"meg\":\"照片不存在\"}";
            }
            default:
                return null;
        }
    }

    private String userName(String userId) {
        for (StubServer.User u : server.users.values()) {
            if (userId.equals(u.fields.get("userId"))) return u.fields.get("userName");
        }
        return "";
    }

    /** One row a day with clock-ins between the dates, newest first: the day's first and last clock-in judged against the shift. */
    private List<String> census(String userId, String start, String end) {
        List<String> rows = new ArrayList<>();
        List<String> days = new ArrayList<>();
        for (Map<String, String> p : punches) {
            String day = p.get("kqTime").substring(0, 10);
            if (userId.equals(p.get("userId")) && day.compareTo(start) >= 0 && day.compareTo(end) <= 0 && !days.contains(day)) {
                days.add(day);
            }
        }
        days.sort(java.util.Collections.reverseOrder());
        String today = StubServer.now("yyyy-MM-dd");
        Map<String, String> shift = shiftOf(userId);
        String sbTime = at(today, shift.get("sbTime")).substring(11, 16);
        String xbTime = at(today, shift.get("xbTime")).substring(11, 16);
        for (String day : days) {
            // the shift on this day: an end before the start lies on the next day
            String sb = day + " " + sbTime;
            String xb = (xbTime.compareTo(sbTime) < 0 ? java.time.LocalDate.parse(day).plusDays(1).toString() : day) + " " + xbTime;
            List<Map<String, String>> list = dayPunches(userId, day);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("work_day", day);
            row.put("date", day);
            row.put("timeNum", "1");
            String in = list.get(0).get("kqTime");
            boolean late = in.substring(0, 16).compareTo(sb) > 0;
            row.put("sb_time", in.substring(11, 16));
            row.put("sb_dk_address", list.get(0).get("address"));
            row.put("sb_status1", late ? "31" : "0");
            row.put("sbStatus1", late ? "迟到" : "正常");
            boolean abnormal = late;
            if (list.size() > 1) {
                Map<String, String> last = list.get(list.size() - 1);
                boolean early = last.get("kqTime").substring(0, 16).compareTo(xb) < 0;
                row.put("xb_time", last.get("kqTime").substring(11, 16));
                row.put("xb_dk_address", last.get("address"));
                row.put("xb_status1", early ? "32" : "0");
                row.put("xbStatus1", early ? "早退" : "正常");
                abnormal |= early;
            } else if (day.compareTo(today) < 0) {
                // the census offers 补卡 on a status name with 漏打卡
                row.put("xb_status1", "52");
                row.put("xbStatus1", "漏打卡");
                abnormal = true;
            }
            row.put("kq_status", abnormal ? "3" : "1");
            row.put("kq_status_total", abnormal ? "3" : "1");
            rows.add(StubServer.toJson(row));
        }
        return rows;
    }

    /**
     * The attendance summary page (考勤汇总, the web page of the 统计 tab; the user is the web session's): a section a
     * month with clock-ins, its late, early and missing counts and its days from the census; the page's script shows
     * the month that the app names after the page's hash (yearMonth=yyyy-MM).
     */
    private String summaryPage(String userId) {
        StringBuilder body = new StringBuilder();
        List<String> months = new ArrayList<>();
        for (Map<String, String> p : punches) {
            String month = p.get("kqTime").substring(0, 7);
            if (userId.equals(p.get("userId")) && !months.contains(month)) months.add(month);
        }
        for (String month : months) {
            int late = 0, early = 0, missing = 0;
            StringBuilder days = new StringBuilder();
            for (String json : census(userId, month + "-01", month + "-31")) {
                Map<String, String> row = new LinkedHashMap<>();
                StubServer.parseJson(json, row);
                if ("迟到".equals(row.get("sbStatus1"))) late++;
                if ("早退".equals(row.get("xbStatus1"))) early++;
                if ("漏打卡".equals(row.get("xbStatus1"))) missing++;
                days.append("<tr><td>").append(row.get("work_day")).append("</td><td>").append(row.get("sb_time")).append(' ')
                        .append(row.get("sbStatus1")).append("</td><td>").append(row.getOrDefault("xb_time", "")).append(' ')
                        .append(row.getOrDefault("xbStatus1", "")).append("</td></tr>");
            }
            body.append("<div id=\"").append(month).append("\" style=\"display:none\"><p>迟到 ").append(late).append(" 次，早退 ")
                    .append(early).append(" 次，缺卡 ").append(missing).append(" 次</p><table><tr><th>日期</th><th>上班</th><th>下班</th></tr>")
                    .append(days).append("</table></div>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>考勤汇总</title></head><body>" + body
                + "<script>var m=location.hash.match(/yearMonth=([\\d-]+)/);var s=m&&document.getElementById(m[1]);"
                + "if(s)s.style.display='block';</script></body></html>";
    }

    /**
     * The 补卡 page (补卡申请) of the day that the census posts in jParams (subDatas.subIndex_0[0].kq_time), with the
     * clock-ins that the web session's user has on it.
     */
    private String bukaPage(String userId, String jParams) {
        Map<String, String> sent = new LinkedHashMap<>();
        StubServer.parseJson(jParams, sent);
        String day = sent.getOrDefault("kq_time", "");
        List<Map<String, String>> list = day.isEmpty() ? new ArrayList<>() : dayPunches(userId, day);
        String in = list.isEmpty() ? "漏打卡" : list.get(0).get("kqTime").substring(11, 16);
        String out = list.size() < 2 ? "漏打卡" : list.get(list.size() - 1).get("kqTime").substring(11, 16);
        // a page asked without the app's session names the day only
        String clocks = userId.isEmpty() ? "" : "<table><tr><td>上班</td><td>" + in + "</td></tr><tr><td>下班</td><td>" + out + "</td></tr></table>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>补卡申请</title></head><body><h3>补卡申请</h3><p>补卡日期 "
                + day + "</p>" + clocks + "</body></html>";
    }

    private List<Map<String, String>> dayPunches(String userId, String day) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> p : punches) {
            if (userId.equals(p.get("userId")) && p.get("kqTime").startsWith(day)) out.add(p);
        }
        out.sort((a, b) -> a.get("kqTime").compareTo(b.get("kqTime")));
        return out;
    }

    private List<Map<String, String>> dayOutPunches(String userId, String day) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> p : outPunches) {
            if (userId.equals(p.get("userId")) && p.get("kq_time").startsWith(day)) out.add(p);
        }
        return out;
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
