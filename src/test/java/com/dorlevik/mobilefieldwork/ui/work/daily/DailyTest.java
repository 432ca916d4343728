package com.dorlevik.mobilefieldwork.ui.work.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.work.daily.fragment.DailyDayWeekFragment;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.view.activity.WorkDailyListActivity;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.view.activity.WorkWeekListActivity;
import com.honghai.ehr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DailyTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void bindServer() throws Exception {
        Host.prepareDevice();
        server = Host.startServer();
        home = Host.loginToHome("zhangsan", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private List<String> shown(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    /** Writes today's daily report from the 工作日志 menu: it is sent, kept by the server and listed for the day. */
    @Test
    public void writeAndSendTodaysDailyReport() throws Exception {
        DailyMainActivity main = Host.openMenu(home, "app_work_logs_zkf", DailyMainActivity.class);
        Host.pressMenu(main, R.id.menu_id_work_daily_add);
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        DailyDayEditActivity editor = Robolectric.buildActivity(DailyDayEditActivity.class, edit).setup().get();
        assertTrue(shown(editor).contains(today()));
        ((EditText) editor.findViewById(R.id.workDailyEditProContentEdit)).setText("完成北区配电房巡检");
        editor.findViewById(R.id.workDailyEditProSubmitTv).performClick();
        Host.settle(editor::isFinishing);
        assertTrue(editor.isFinishing());

        Map<String, String> sent = server.received.entrySet().stream()
                .filter(e -> e.getKey().endsWith("ssc_daily_insert_kungfu/excuteSql/common.mb")).findFirst().get().getValue().get(0);
        assertEquals("s1001", sent.get("v_staff_id"));
        assertEquals(today(), sent.get("v_DAILY_DATE"));

        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, null);
        Host.settle(() -> shown(main).contains("完成北区配电房巡检"));
        assertTrue(shown(main).toString(), shown(main).contains("完成北区配电房巡检"));
        assertTrue(shown(main).contains("白班"));
    }

    /** Taps a picker of the editor and the row of the list it shows; the rows' names are answered. */
    private static List<String> pick(DailyDayEditActivity editor, int picker, String name) throws Exception {
        editor.findViewById(picker).performClick();
        Host.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(list.getAdapter().getItem(i).toString());
        list.performItemClick(null, names.indexOf(name), 0);
        return names;
    }

    /** 添加 with a first- and a second-level project and a quick title: the day lists the log with its project. */
    @Test
    public void aDailyReportNamesItsProjectAndQuickTitle() throws Exception {
        DailyMainActivity main = Host.openMenu(home, "app_work_logs_zkf", DailyMainActivity.class);
        Host.pressMenu(main, R.id.menu_id_work_daily_add);
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        DailyDayEditActivity editor = Robolectric.buildActivity(DailyDayEditActivity.class, edit).setup().get();
        assertEquals(List.of("南区改造", "北区维保"), pick(editor, R.id.workDailyEditFirstProLayout, "南区改造"));
        assertEquals(List.of("配电房", "路灯"), pick(editor, R.id.workDailyEditSecondProLayout, "配电房"));
        assertEquals(3, pick(editor, R.id.workDailyEditProContentEditTv, "巡检").size());
        ((EditText) editor.findViewById(R.id.workDailyEditProContentEdit)).setText("更换两台变压器");
        editor.findViewById(R.id.workDailyEditProSubmitTv).performClick();
        Host.settle(editor::isFinishing);

        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, null);
        Host.settle(() -> shown(main).contains("【南区改造-配电房】巡检：更换两台变压器"));
        assertTrue(shown(main).toString(), shown(main).contains("【南区改造-配电房】巡检：更换两台变压器"));
    }

    /** An empty report is not sent: the editor shows the code's message and stays open. */
    @Test
    public void anEmptyDailyReportIsRefused() throws Exception {
        Intent edit = new Intent(home, DailyDayEditActivity.class).putExtra("extra_data2", today());
        DailyDayEditActivity editor = Robolectric.buildActivity(DailyDayEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.workDailyEditProContentEdit)).setText("   ");
        editor.findViewById(R.id.workDailyEditProSubmitTv).performClick();
        Host.settle(() -> false);
        assertEquals("请输入日志内容", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertTrue(server.received.keySet().stream().noneMatch(k -> k.contains("ssc_daily_insert")));
    }

    /** The 周 page of the 工作日志 screen, for the current week. */
    private DailyDayWeekFragment openWeek(DailyMainActivity main) throws Exception {
        RadioGroup tabs = main.findViewById(R.id.work_daily_rg);
        tabs.getChildAt(1).performClick();
        assertFalse(((android.widget.RadioButton) tabs.getChildAt(0)).isChecked());
        Host.settle(() -> shown(main).contains("暂无周总结") || shown(main).stream().anyMatch(t -> t.contains("工作内容")));
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DailyDayWeekFragment) return (DailyDayWeekFragment) f;
        }
        throw new AssertionError("no week page");
    }

    /** Makes the week's summary from the week's daily reports (新增 on the 周 page, then confirm): kept and shown. */
    @Test
    public void makeAndSendTheWeeksSummary() throws Exception {
        DailyMainActivity main = Host.openMenu(home, "app_work_logs_zkf", DailyMainActivity.class);
        ViewPager strip = openWeek(main).requireView().findViewById(R.id.calendar_week_viewpager);
        assertTrue(shown(main).toString(), shown(main).contains("暂无周总结"));
        // the week strip marks today as reported (the user's log of today)
        Host.settle(() -> reported(strip, today()));
        assertTrue(reported(strip, today()));

        Host.pressMenu(main, R.id.menu_id_work_daily_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notify_confirm_btn).performClick();
        Host.settle(() -> shown(main).stream().anyMatch(t -> t.contains("回访南区三家客户")));
        assertEquals("周总结已生成", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main).toString(), shown(main).stream().anyMatch(t -> t.contains("工作内容：\n回访南区三家客户，收集报修意见")));
        Map<String, String> sent = server.received.entrySet().stream()
                .filter(e -> e.getKey().endsWith("ssc_weekly_insert/excuteSql/common.mb")).findFirst().get().getValue().get(0);
        assertEquals("s1001", sent.get("staff_id"));
        assertTrue(sent.get("start_date").compareTo(today()) <= 0 && sent.get("end_date").compareTo(today()) >= 0);
    }

    /** Picks the week before on the week calendar: it has no reports, so no summary is made and the code's text shows. */
    @Test
    public void pickAnEarlierWeekWithoutReports() throws Exception {
        DailyMainActivity main = Host.openMenu(home, "app_work_logs_zkf", DailyMainActivity.class);
        DailyDayWeekFragment week = openWeek(main);
        ViewPager days = week.requireView().findViewById(R.id.calendar_week_viewpager);
        int thisWeek = days.getCurrentItem();
        days.setCurrentItem(thisWeek - 1);
        Host.settle(() -> asked("ssc_weekly_table_query").size() > 1 && shown(main).contains("暂无周总结"));
        Map<String, String> picked = asked("ssc_weekly_table_query").get(1);
        assertTrue(picked.toString(), picked.get("END_DATE").compareTo(today()) < 0);
        assertTrue(shown(main).contains("暂无周总结"));

        // no daily reports that week: the summary made from them is empty and the server keeps none
        Host.pressMenu(main, R.id.menu_id_work_daily_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notify_confirm_btn).performClick();
        Host.settle(() -> !asked("ssc_weekly_insert").isEmpty());
        assertEquals("", asked("ssc_weekly_insert").get(0).get("v_content"));
        Host.settle(() -> false);
        assertTrue(shown(main).stream().noneMatch(t -> t.contains("工作内容")));
    }

    /**
     * The 月 page shows this month's summary and its feedback; the summary, tapped, is changed and saved; the month
     * before, picked on the month wheel, has none.
     */
    @Test
    public void editThisMonthsSummaryAndPickTheMonthBefore() throws Exception {
        DailyMainActivity main = Host.openMenu(home, "app_work_logs_zkf", DailyMainActivity.class);
        ((RadioGroup) main.findViewById(R.id.work_daily_rg)).getChildAt(2).performClick();
        Host.settle(() -> shown(main).contains("回访意见请汇总到月报"));
        assertTrue(shown(main).toString(), shown(main).containsAll(List.of("本月完成南区客户回访，整理巡检报告\n", "王五")));

        main.findViewById(R.id.workDailyDayMonthContentTv).performClick();
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.workDailyFbDialogContentEdit)).setText("本月回访南区五家客户");
        edit.findViewById(R.id.workDailyFbDialogContentConfirmBtn).performClick();
        Host.settle(() -> shown(main).containsAll(List.of("本月回访南区五家客户\n", "回访意见请汇总到月报")));
        assertTrue(shown(main).toString(), shown(main).contains("本月回访南区五家客户\n"));
        assertEquals("m901", asked("ssc_monthly_query/saveBatch").get(0).get("ssc_monthly_query.MONTHLY_ID"));

        java.util.Calendar before = java.util.Calendar.getInstance();
        before.add(java.util.Calendar.MONTH, -1);
        main.findViewById(R.id.workDailyDayMonthLayout).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ListView years = picker.findViewById(R.id.date_timepick_year);
        ListView months = picker.findViewById(R.id.date_timepick_month);
        years.performItemClick(null, before.get(java.util.Calendar.YEAR) - 1901, 0);
        months.performItemClick(null, before.get(java.util.Calendar.MONTH), 0);
        picker.findViewById(R.id.base_dialog_confirm_btn).performClick();
        Host.settle(() -> shown(main).contains("暂无月总结"));
        assertTrue(shown(main).toString(), shown(main).contains(new SimpleDateFormat("yyyy-MM").format(before.getTime())));
        assertFalse(shown(main).toString(), shown(main).contains("本月回访南区五家客户\n") || shown(main).contains("回访意见请汇总到月报"));
    }

    /** Whether the week strip shows a day with its reported mark. */
    private static boolean reported(ViewPager strip, String day) {
        for (int p = 0; p < strip.getChildCount(); p++) {
            android.widget.GridView grid = strip.getChildAt(p).findViewById(R.id.calendar_base_gridview);
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (day.equals(((dailyreport.model.DailyDayState) grid.getItemAtPosition(i)).getRemark())
                        && grid.getChildAt(i).findViewById(R.id.work_daily_calendar_item_identity_img).isShown()) return true;
            }
        }
        return false;
    }

    private List<Map<String, String>> asked(String sqlid) {
        return server.received.entrySet().stream().filter(e -> e.getKey().contains("/" + sqlid))
                .map(Map.Entry::getValue).findFirst().orElse(List.of());
    }

    /** 日报 and 周报 menus: my reports of today, and my plans of this week (周计划 page). */
    @Test
    public void listMyReportsByDayAndWeek() throws Exception {
        WorkDailyListActivity days = Host.openMenu(home, "affairs_ribao", WorkDailyListActivity.class);
        Host.settle(() -> shown(days).contains("回访南区三家客户，收集报修意见"));
        assertTrue(shown(days).toString(), shown(days).contains("回访南区三家客户，收集报修意见"));
        assertFalse(shown(days).contains("完成东区三栋楼的消防巡检"));

        WorkWeekListActivity weeks = Host.openMenu(home, "affairs_zhoubao", WorkWeekListActivity.class);
        weeks.findViewById(R.id.work_daily_day_plan_rb).performClick();
        Host.settle(() -> shown(weeks).contains("整理本周巡检报告"));
        List<String> plans = shown(weeks);
        assertTrue(plans.toString(), plans.contains("整理本周巡检报告") && plans.contains(today()));
    }

    /** 下级日志: the staff under me; one of them opens on their day, and my feedback on it is kept and listed. */
    @Test
    public void openMyStaffsDayAndGiveFeedback() throws Exception {
        DailySubUsersActivity staff = Host.openMenu(home, "app_select_logs_zkf", DailySubUsersActivity.class);
        Host.settle(() -> shown(staff).contains("王五"));
        assertTrue(shown(staff).toString(), shown(staff).containsAll(List.of("李四", "王五", "外勤二部 | 巡检员 | 正式")));

        ListView list = staff.findViewById(R.id.work_daily_list_layout);
        list.performItemClick(list.getChildAt(0), 0, 0);
        DailyMainActivity lisi = Robolectric.buildActivity(DailyMainActivity.class, shadowOf(staff).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(lisi).contains("巡检记录请附照片"));
        List<String> day = shown(lisi);
        assertTrue(day.toString(), day.containsAll(List.of("李四", "完成东区三栋楼的消防巡检", "夜间值守，处理两起报修", "巡检记录请附照片")));
        assertFalse(day.contains("新增"));

        Host.pressMenu(lisi, R.id.menu_id_work_daily_fb);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.workDailyFbDialogContentEdit)).setText("夜班报修请写明处理结果");
        dialog.findViewById(R.id.workDailyFbDialogContentConfirmBtn).performClick();
        Host.settle(() -> shown(lisi).contains("夜班报修请写明处理结果"));
        assertTrue(shown(lisi).toString(), shown(lisi).contains("夜班报修请写明处理结果"));
        Map<String, String> sent = asked("ssc_feekback_daily_insert").get(0);
        assertEquals("s1002", sent.get("feedback_staff_id"));
        assertEquals("s1001", sent.get("staff_id"));
    }

    /** My own report of the day opens in the editor (changed and saved), and a long press deletes it. */
    @Test
    public void editAndDeleteMyDailyReport() throws Exception {
        WorkDailyListActivity days = Host.openMenu(home, "affairs_ribao", WorkDailyListActivity.class);
        Host.settle(() -> shown(days).contains("回访南区三家客户，收集报修意见"));
        android.view.ViewGroup rows = days.findViewById(R.id.work_daily_day_list_layout);
        rows.getChildAt(0).performClick();
        Intent edit = shadowOf(days).getNextStartedActivityForResult().intent;
        DailyDayEditActivity editor = Robolectric.buildActivity(DailyDayEditActivity.class, edit).setup().get();
        EditText content = editor.findViewById(R.id.workDailyEditProContentEdit);
        assertEquals("回访南区三家客户，收集报修意见", content.getText().toString());
        content.setText("回访南区五家客户");
        editor.findViewById(R.id.workDailyEditProSubmitTv).performClick();
        Host.settle(editor::isFinishing);
        shadowOf(days).receiveResult(edit, Activity.RESULT_OK, null);
        Host.settle(() -> shown(days).contains("回访南区五家客户"));
        assertTrue(shown(days).toString(), shown(days).contains("回访南区五家客户"));

        rows.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notify_confirm_btn).performClick();
        Host.settle(() -> !shown(days).contains("回访南区五家客户"));
        assertFalse(shown(days).contains("回访南区五家客户"));
        assertEquals("d904", asked("ssc_daily_query/delete").get(0).get("ssc_daily_query.DAILY_ID"));
    }
}
