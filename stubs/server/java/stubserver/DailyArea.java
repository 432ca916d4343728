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
 * Daily and weekly reports (日志 / 周报): the day's plans and summaries of a staff member, the week's summary made
 * from them, the month's summary (月总结), feedback on a day, a week or a month, the staff under a leader and the post
 * grades to choose from, the projects (two levels) and quick titles that a day's log picks. Seeded from daily.json,
 * where a date "@today-N" means N days before the day the server starts
 * (a month's summary names its month by such a day, M_DATE).
 */
class DailyArea implements StubServer.Area {
    private static final Pattern TODAY = Pattern.compile("@today-(\\d+)");
    private static final Pattern SQL = Pattern.compile("/sqlid/([^/]+)/([^/]+)/common\\.mb$");

    private final StubServer server;
    private final List<Map<String, String>> dailies = new ArrayList<>();
    private final List<Map<String, String>> weeklies = new ArrayList<>();
    private final List<Map<String, String>> monthlies = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final List<Map<String, String>> staff = new ArrayList<>();
    private final List<Map<String, String>> grades = new ArrayList<>();
    private final List<String> holidays = new ArrayList<>();
    /** 日志's projects (a second-level one names its first-level project in parent_code) and quick titles. */
    private final List<Map<String, String>> projects = new ArrayList<>();
    private final List<Map<String, String>> titles = new ArrayList<>();
    private int nextId = 1;

    DailyArea(StubServer server, Path dataDir) throws IOException {
        this.server = server;
        for (Map<String, String> r : StubServer.records(dataDir.resolve("daily.json"))) {
            r.replaceAll((k, v) -> TODAY.matcher(v).replaceAll(d -> daysAgo(Integer.parseInt(d.group(1)))));
            String kind = r.remove("kind");
            if ("daily".equals(kind)) dailies.add(r);
            else if ("weekly".equals(kind)) weeklies.add(r);
            else if ("monthly".equals(kind)) monthlies.add(month(r));
            else if ("feedback".equals(kind)) feedbacks.add(r);
            else if ("staff".equals(kind)) staff.add(r);
            else if ("grade".equals(kind)) grades.add(r);
            else if ("holiday".equals(kind)) holidays.add(r.get("date"));
            else if ("project".equals(kind)) projects.add(r);
            else if ("title".equals(kind)) titles.add(r);
        }
    }

    /** A month's summary seeded with a day of its month (M_DATE) as its year and month (M_YEAR, M_MONTH "MM"). */
    private static Map<String, String> month(Map<String, String> r) {
        String date = r.remove("M_DATE");
        r.put("M_YEAR", date.substring(0, 4));
        r.put("M_MONTH", date.substring(5, 7));
        return r;
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Override
    public synchronized String answer(String path, String method, Map<String, String> params) {
        Matcher m = SQL.matcher(path);
        if (!m.find()) return null;
        switch (m.group(1) + "/" + m.group(2)) {
            case "ssc_daily_type1_select_kungfu/getList":
                return list(dayItems(params.get("user_id"), "1", params.get("date")));
            case "ssc_daily_type2_select_kungfu/getList":
                return list(dayItems(params.get("user_id"), "2", params.get("date")));
            case "ssc_daily_insert_kungfu/excuteSql":
                return insertDaily(params);
            case "ssc_daily_query/saveTable":
                return updateDaily(params);
            case "ssc_daily_query/delete":
                return deleteDaily(params);
            case "ssc_feekback_select/getList":
                return list(dayFeedbacks(params));
            case "ssc_feekback_daily_insert/excuteSql":
                return insertDayFeedback(params);
            case "ssc_weekly_select_kungfu/getList":
                return list(weekItems(params));
            case "ssc_weekly_table_query/getList":
                return list(weekSummaries(params));
            case "ssc_weekly_insert/excuteSql":
                return insertWeekly(params);
            case "ssc_weekly_query/saveTable":
                return updateWeekly(params);
            case "ssc_monthly_table_query/getList":
                return list(monthSummaries(params));
            case "ssc_monthly_query/saveBatch":
                return updateMonthly(params);
            case "ssc_feekback_table_query/getList":
                return list(weekFeedbacks(params.getOrDefault("DWM_ID", "")));
            case "ssc_feekback_query/insertTable":
                return insertWeekFeedback(params);
            case "ssc_get_project/getList":
                return projectList(params.getOrDefault("v_code", ""));
            case "ssc_daily_title_query/getList":
                return list(titles);
            case "ssc_hr_post_grade_query/getList":
                return list(grades);
            case "ssc_log_select/getPageAjax":
                return subordinates(params);
            case "ssc_log_status_quary/getPageAjax":
                return weekStates(params);
            default:
                return null;
        }
    }

    private static String list(List<Map<String, String>> found) {
        return "{\"state\":\"1\",\"jsonList\":" + StubServer.toJson(found) + "}";
    }

    private static String error(String meg) {
        return "{\"state\":\"0\",\"meg\":" + StubServer.str(meg) + "}";
    }

    /** The staff id of a user, given by user id or staff id (the app sends either). */
    private String staffOf(String id) {
        if (id == null) return "";
        for (StubServer.User u : server.users.values()) {
            if (id.equals(u.fields.get("userId"))) return u.fields.get("staffId");
        }
        return id;
    }

    private String nameOf(String staffId) {
        for (StubServer.User u : server.users.values()) {
            if (staffId.equals(u.fields.get("staffId"))) return u.fields.get("userName");
        }
        return "";
    }

    private static String field(Map<String, String> params, String prefixed, String plain) {
        String v = params.get(prefixed);
        return v != null ? v : params.getOrDefault(plain, "");
    }

    // ---------------------------------------------------------------- days

    /** The first-level projects (v_code empty), or the second level of the project v_code names. */
    private String projectList(String code) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> p : projects) if (code.equals(p.get("parent_code"))) found.add(p);
        return StubServer.ok(null, "{\"#result-set-1\":" + StubServer.toJson(found) + "}");
    }

    private List<Map<String, String>> dayItems(String user, String type, String date) {
        String staffId = staffOf(user);
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> d : dailies) {
            if (staffId.equals(d.get("STAFF_ID")) && type.equals(d.get("DAILY_TYPE")) && d.get("DAILY_DATE").equals(date)) {
                found.add(d);
            }
        }
        return found;
    }

    private String insertDaily(Map<String, String> params) {
        String staffId = params.getOrDefault("v_staff_id", "");
        String summary = params.getOrDefault("v_DAILY_SUMMARY", "").trim();
        String date = params.getOrDefault("v_DAILY_DATE", "");
        if (staffId.isEmpty() || summary.isEmpty() || date.isEmpty()) return error("日志内容不能为空");
        Map<String, String> d = new LinkedHashMap<>();
        d.put("DAILY_ID", "d" + nextId++);
        d.put("STAFF_ID", staffId);
        d.put("DAILY_DATE", date);
        d.put("DAILY_TYPE", params.getOrDefault("v_DAILY_TYPE", "2"));
        d.put("TRIP", params.getOrDefault("v_TRIP", "1"));
        d.put("DAILY_TITLE", "");
        d.put("DAILY_SUMMARY", summary);
        d.put("WORK_PLACE", "");
        d.put("CREATE_TIME", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        dailies.add(d);
        return StubServer.ok(null, "{}");
    }

    private Map<String, String> findDaily(Map<String, String> params) {
        String id = field(params, "ssc_daily_query.DAILY_ID", "DAILY_ID");
        String staffId = field(params, "ssc_daily_query.STAFF_ID", "STAFF_ID");
        for (Map<String, String> d : dailies) {
            if (d.get("DAILY_ID").equals(id) && d.get("STAFF_ID").equals(staffId)) return d;
        }
        return null;
    }

    private String updateDaily(Map<String, String> params) {
        Map<String, String> d = findDaily(params);
        if (d == null) return error("日志不存在");
        d.put("TRIP", field(params, "ssc_daily_query.TRIP", "TRIP"));
        d.put("DAILY_TYPE", field(params, "ssc_daily_query.DAILY_TYPE", "DAILY_TYPE"));
        d.put("DAILY_DATE", field(params, "ssc_daily_query.DAILY_DATE", "DAILY_DATE"));
        d.put("DAILY_SUMMARY", field(params, "ssc_daily_query.DAILY_SUMMARY", "DAILY_SUMMARY"));
        return StubServer.ok(null, "{}");
    }

    private String deleteDaily(Map<String, String> params) {
        Map<String, String> d = findDaily(params);
        if (d == null) return error("日志不存在");
        dailies.remove(d);
        return StubServer.ok(null, "{}");
    }

    /** Feedback on a day's plans or summaries of a staff member (type 1 plan, 2 summary). */
    private List<Map<String, String>> dayFeedbacks(Map<String, String> params) {
        String owner = staffOf(params.get("staff_id"));
        String key = "day:" + params.getOrDefault("v_type", "") + ":" + params.getOrDefault("v_date", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> f : feedbacks) {
            if (owner.equals(f.get("FEEKBACK_STAFF_ID")) && key.equals(f.get("DWM_ID"))) found.add(f);
        }
        return found;
    }

    private String insertDayFeedback(Map<String, String> params) {
        String key = "day:" + params.getOrDefault("v_type", "") + ":" + params.getOrDefault("v_date", "");
        return addFeedback(params.getOrDefault("staff_id", ""), staffOf(params.get("feedback_staff_id")), key,
                params.getOrDefault("v_type", ""), params.getOrDefault("v_content", ""));
    }

    private String addFeedback(String writer, String owner, String dwmId, String type, String content) {
        if (content.trim().isEmpty()) return error("反馈内容不能为空");
        if (writer.isEmpty() || owner.isEmpty()) return error("缺少人员");
        Map<String, String> f = new LinkedHashMap<>();
        f.put("FEEKBACK_ID", "f" + nextId++);
        f.put("STAFF_ID", writer);
        f.put("STAFF_NAME", nameOf(writer));
        f.put("FEEKBACK_STAFF_ID", owner);
        f.put("DWM_ID", dwmId);
        f.put("FEEKBACK_TYPE", type);
        f.put("CONTENT", content.trim());
        f.put("CREATE_TIME", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        feedbacks.add(f);
        return StubServer.ok(null, "{}");
    }

    // ---------------------------------------------------------------- weeks

    /** A staff member's plans (type 1) or summaries (type 2) of the days from start to end, by date. */
    private List<Map<String, String>> weekItems(Map<String, String> params) {
        String staffId = staffOf(params.get("STAFF_ID"));
        String type = params.getOrDefault("v_type", "");
        String start = params.getOrDefault("v_start_date", "");
        String end = params.getOrDefault("v_end_date", "");
        Map<String, String> week = weekOf(staffId, start, end);
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> d : dailies) {
            String date = d.get("DAILY_DATE");
            if (staffId.equals(d.get("STAFF_ID")) && type.equals(d.get("DAILY_TYPE"))
                    && date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                Map<String, String> item = new LinkedHashMap<>(d);
                item.put("WEEKLY_ID", week == null ? "" : week.get("WEEKLY_ID"));
                found.add(item);
            }
        }
        found.sort((a, b) -> a.get("DAILY_DATE").compareTo(b.get("DAILY_DATE")));
        return found;
    }

    private Map<String, String> weekOf(String staffId, String start, String end) {
        for (Map<String, String> w : weeklies) {
            if (staffId.equals(w.get("STAFF_ID")) && start.equals(w.get("START_DATE")) && end.equals(w.get("END_DATE"))) {
                return w;
            }
        }
        return null;
    }

    private List<Map<String, String>> weekSummaries(Map<String, String> params) {
        String staffId = staffOf(params.get("STAFF_ID"));
        String start = params.getOrDefault("START_DATE", "");
        String end = params.getOrDefault("END_DATE", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> w : weeklies) {
            if (staffId.equals(w.get("STAFF_ID")) && w.get("WEEKLY_TYPE").equals(params.getOrDefault("WEEKLY_TYPE", "2"))
                    && w.get("IN_USE").equals(params.getOrDefault("IN_USE", "1"))
                    && w.get("START_DATE").compareTo(start) >= 0 && w.get("END_DATE").compareTo(end) <= 0) {
                found.add(w);
            }
        }
        return found;
    }

    /** Writes the week's summary: a new one, or the text of the one the app names. */
    private String insertWeekly(Map<String, String> params) {
        String staffId = staffOf(params.get("staff_id"));
        String start = params.getOrDefault("start_date", "");
        String end = params.getOrDefault("end_date", "");
        String content = params.getOrDefault("v_content", "").trim();
        if (content.isEmpty()) return error("本周没有日志，无法生成周总结");
        if (staffId.isEmpty() || start.isEmpty() || end.isEmpty()) return error("缺少周报日期");
        Map<String, String> w = weekOf(staffId, start, end);
        if (w == null) {
            w = new LinkedHashMap<>();
            w.put("WEEKLY_ID", "w" + nextId++);
            w.put("STAFF_ID", staffId);
            w.put("START_DATE", start);
            w.put("END_DATE", end);
            w.put("WEEKLY_TYPE", "2");
            w.put("IN_USE", "1");
            weeklies.add(w);
        }
        w.put("SUMMARY", content);
        return StubServer.ok(null, "{}");
    }

    private String updateWeekly(Map<String, String> params) {
        String id = field(params, "ssc_weekly_query.WEEKLY_ID", "WEEKLY_ID");
        for (Map<String, String> w : weeklies) {
            if (w.get("WEEKLY_ID").equals(id)) {
                w.put("SUMMARY", field(params, "ssc_weekly_query.SUMMARY", "SUMMARY"));
                return StubServer.ok(null, "{}");
            }
        }
        return error("周报不存在");
    }

    /** Feedback on a week's or a month's summary (DWM_ID its WEEKLY_ID or MONTHLY_ID). */
    private List<Map<String, String>> weekFeedbacks(String weekId) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> f : feedbacks) {
            if (!weekId.isEmpty() && weekId.equals(f.get("DWM_ID"))) found.add(f);
        }
        return found;
    }

    private String insertWeekFeedback(Map<String, String> params) {
        String weekId = field(params, "ssc_feekback_query.DWM_ID", "DWM_ID");
        if (weekId.isEmpty()) return error("周报不存在");
        return addFeedback(field(params, "ssc_feekback_query.STAFF_ID", "STAFF_ID"),
                staffOf(field(params, "ssc_feekback_query.FEEKBACK_STAFF_ID", "FEEKBACK_STAFF_ID")), weekId,
                field(params, "ssc_feekback_query.FEEKBACK_TYPE", "FEEKBACK_TYPE"),
                field(params, "ssc_feekback_query.CONTENT", "CONTENT"));
    }

    /** The week's days from v_start_date with their states for a staff member (the user's when none is named): a log
     *  of the type (v_DAILY_TYPE) written that day, a holiday, an overtime form of that day, a weekend. */
    private String weekStates(Map<String, String> params) {
        String staffId = staffOf(params.getOrDefault("v_staff_id", "").isEmpty() ? params.get("userId") : params.get("v_staff_id"));
        List<Map<String, String>> days = new ArrayList<>();
        java.time.LocalDate start = java.time.LocalDate.parse(params.getOrDefault("v_start_date", ""));
        for (int i = 0; i < 7; i++) {
            String date = start.plusDays(i).toString();
            Map<String, String> day = new LinkedHashMap<>();
            day.put("date", date);
            day.put("IS_COMMIT", dailies.stream().anyMatch(d -> staffId.equals(d.get("STAFF_ID")) && date.equals(d.get("DAILY_DATE"))
                    && params.getOrDefault("v_DAILY_TYPE", "").equals(d.get("DAILY_TYPE"))) ? "1" : "0");
            day.put("IS_HOLIDAY", holidays.contains(date) ? "1" : "0");
            day.put("IS_OVERTIME", overtime(staffId, date) ? "1" : "0");
            day.put("IS_XIUXI", start.plusDays(i).getDayOfWeek().getValue() >= 6 ? "1" : "0");
            days.add(day);
        }
        return "{\"state\":\"1\",\"datas\":" + StubServer.toJson(days) + ",\"totalCount\":\"" + days.size() + "\"}";
    }

    /** Whether the staff member filed an overtime form (加班单) for the date. */
    private boolean overtime(String staffId, String date) {
        for (StubServer.Area area : server.areas) {
            if (!(area instanceof FlowArea)) continue;
            for (Map<String, String> f : ((FlowArea) area).forms.getOrDefault("overtime", Map.of()).values()) {
                if (staffId.equals(staffOf(f.get("applyUserId"))) && date.equals(f.get("otDate"))) return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- months

    private List<Map<String, String>> monthSummaries(Map<String, String> params) {
        String staffId = staffOf(params.get("STAFF_ID"));
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> m : monthlies) {
            if (staffId.equals(m.get("STAFF_ID")) && m.get("M_YEAR").equals(params.getOrDefault("M_YEAR", ""))
                    && m.get("M_MONTH").equals(params.getOrDefault("M_MONTH", ""))
                    && m.get("IN_USE").equals(params.getOrDefault("IN_USE", "1"))) {
                found.add(m);
            }
        }
        return found;
    }

    private String updateMonthly(Map<String, String> params) {
        String id = field(params, "ssc_monthly_query.MONTHLY_ID", "MONTHLY_ID");
        for (Map<String, String> m : monthlies) {
            if (m.get("MONTHLY_ID").equals(id)) {
                m.put("MONTYLY_SUMMARY", field(params, "ssc_monthly_query.MONTYLY_SUMMARY", "MONTYLY_SUMMARY"));
                return StubServer.ok(null, "{}");
            }
        }
        return error("月报不存在");
    }

    // ---------------------------------------------------------------- staff

    /** The staff whose leader is the given staff member (all of them under a leader, one page). */
    private String subordinates(Map<String, String> params) {
        String leader = staffOf(params.get("staff_id"));
        String name = params.getOrDefault("check_name", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> s : staff) {
            if (leader.equals(s.get("LEADER_STAFF_ID")) && s.get("STAFF_NAME").contains(name)) found.add(s);
        }
        return "{\"state\":\"1\",\"datas\":" + StubServer.toJson(found) + ",\"totalCount\":\"" + found.size() + "\"}";
    }
}
