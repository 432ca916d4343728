package com.dorlevik.mobilefieldwork.ui.work.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.honghai.ehr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.attend.bean.AttendKqCensusItem;
import app.common.AppSessionManager;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AttendTest {
    /** The company's head office (a clock-in range of 300 m) and a street about 2 km away. */
    private static final double[] AT_OFFICE = {31.2310, 121.4740};
    private static final double[] AWAY = {31.2150, 121.4500};
    private static final String CHECKINOUT = "/DorlevikPlatform/MobileInterface/ios.mb?method=checkinout";
    private static final String OUTDAKA = "/DorlevikPlatform/MobileInterface/ios.mb?method=outdaka";

    private StubServer server;
    private HomeActivity home;

    @Before
    public void bindServer() throws Exception {
        Host.prepareDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        server = StubServer.start(0, Paths.get("stubs/server"));
        AppSessionManager.Companion.getInstance().applyProjectInfo("demo", "http://127.0.0.1:" + server.port(), "prod");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The work menu's 考勤打卡 entry (check_ios): HomeTabBaseMenuFragment.openMenuItem opens it with no extras. */
    private AttendDakaMainActivity openClockIn(String user, String password, double[] where) throws Exception {
        home = Host.loginToHome(user, password);
        // the phone's network location, as its location service reports it
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(where[0]);
        location.setLongitude(where[1]);
        location.setAccuracy(20);
        location.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(location);
        AttendDakaMainActivity main = Robolectric.buildActivity(AttendDakaMainActivity.class,
                new Intent(home, AttendDakaMainActivity.class)).setup().get();
        Host.settle(() -> shown(main).contains("正常班(09:00-18:00)") && (shown(main).contains("已进入考勤范围")
                || shown(main).contains("不在考勤范围内")));
        return main;
    }

    private static List<String> shown(AttendDakaMainActivity main) {
        return Host.texts(main.getWindow().getDecorView());
    }

    private static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? List.of() : Host.texts(d.getWindow().getDecorView());
    }

    private static void clockIn(AttendDakaMainActivity main, String expected) throws Exception {
        main.findViewById(R.id.attend_dk_main_dk_btn).performClick();
        Host.settle(() -> dialogTexts().contains(expected));
    }

    @Test
    public void clockingInsideTheRangeIsKeptAndShownOnTheShift() throws Exception {
        AttendDakaMainActivity main = openClockIn("zhangsan", "123456", AT_OFFICE);
        assertTrue(shown(main).toString(), shown(main).contains("已进入考勤范围 查看考勤范围"));
        assertTrue(shown(main).contains("总部大楼"));

        // this morning's clock-in is on the shift; clocking now is the clock-out
        clockIn(main, "打卡成功");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("打卡成功"));
        // in range, the range's own address is sent
        assertEquals("上海市黄浦区人民大道200号", server.received.get(CHECKINOUT).get(0).get("address"));
        // the shift is loaded again: its clock-out is no longer missing
        Host.settle(() -> !shown(main).contains("未打卡"));
        assertFalse(shown(main).toString(), shown(main).contains("未打卡"));

        // a second press at once is refused by the server, and the code shows it as a failure
        clockIn(main, "请不要频繁打卡");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("打卡异常"));
    }

    @Test
    public void outsideTheRangeAnOutsideClockInNeedsItsReason() throws Exception {
        AttendDakaMainActivity main = openClockIn("zhangsan", "123456", AWAY);
        assertTrue(shown(main).toString(), shown(main).contains("不在考勤范围内 查看考勤范围"));

        clockIn(main, "当前不在考勤范围内，是否进行外勤打卡");
        Dialog outside = ShadowDialog.getLatestDialog();
        outside.findViewById(R.id.attend_dialog_out_daka_confirm_btn).performClick();
        Host.settle(() -> dialogTexts().contains("请填写外勤打卡原因"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("请填写外勤打卡原因"));
        assertNull(server.received.get(OUTDAKA));

        ((EditText) outside.findViewById(R.id.attend_dialog_out_daka_content_tv)).setText("拜访客户");
        outside.findViewById(R.id.attend_dialog_out_daka_confirm_btn).performClick();
        Host.settle(() -> dialogTexts().contains("外勤打卡已提交，等待上级审核"));
        assertEquals("拜访客户", server.received.get(OUTDAKA).get(0).get("reason"));
        Host.settle(() -> shown(main).contains("待审核"));
        assertTrue(shown(main).toString(), shown(main).contains("待审核"));
    }

    @Test
    public void outsideTheRangeWithoutOutsideClockInIsRefused() throws Exception {
        AttendDakaMainActivity main = openClockIn("lisi", "654321", AWAY);
        clockIn(main, "不在考勤范围内");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("打卡失败"));
        assertNull(server.received.get(CHECKINOUT));

        // the attempt is kept in the phone's own records (title bar 打卡记录)
        main.findViewById(R.id.rs_base_titlebar_right_tv).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        AttendLocalRecordsActivity local = Robolectric.buildActivity(AttendLocalRecordsActivity.class, opened).setup().get();
        assertTrue(Host.texts(local.getWindow().getDecorView()).contains("打卡失败：不在考勤范围内"));
    }

    @Test
    public void theRangeMapShowsEachClockInRange() throws Exception {
        AttendDakaMainActivity main = openClockIn("zhangsan", "123456", AT_OFFICE);
        TextView range = main.findViewById(R.id.attend_dk_main_kq_range_tv);
        Spanned text = (Spanned) range.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(range);
        Intent opened = shadowOf(main).getNextStartedActivity();
        AttendKqRangeMapActivity map = Robolectric.buildActivity(AttendKqRangeMapActivity.class, opened).setup().get();
        Host.settle(() -> Host.texts(map.getWindow().getDecorView()).stream().anyMatch(s -> s.startsWith("当前位置")));
        List<String> onMap = Host.texts(map.getWindow().getDecorView());
        assertTrue(onMap.toString(), onMap.contains("上海市黄浦区人民大道200号 考勤范围300米"));
        assertTrue(onMap.contains("上海市浦东新区世纪大道100号 考勤范围200米"));
    }

    /** The 统计 tab: the month's late, early and missing clock-ins, and a chosen day's clock-ins. */
    @Test
    public void theMonthsSummaryCountsTheClockInsAndShowsADaysRecords() throws Exception {
        AttendDakaMainActivity main = openClockIn("zhangsan", "123456", AT_OFFICE);
        main.findViewById(R.id.selector_attend_dk_main_kq_tv).performClick();
        // the seeded late clock-in of two days ago is counted
        Host.settle(() -> shown(main).contains("1\n迟到\n"));
        assertTrue(shown(main).toString(), shown(main).contains("1\n迟到\n") && shown(main).contains("0\n早退\n"));
        GridView grid = main.findViewById(R.id.attend_main_kq_census_kq_gridview);
        int pos = -1;
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 2 * 86400000L));
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            AttendKqCensusItem item = (AttendKqCensusItem) grid.getAdapter().getItem(i);
            if (item.calendarBean != null && day.equals(item.calendarBean.dateInfo)) pos = i;
        }
        grid.performItemClick(null, pos, pos);
        Host.settle(() -> shown(main).contains("09:12"));
        List<String> dayShown = shown(main);
        assertTrue(dayShown.toString(), dayShown.indexOf("18:01") < dayShown.indexOf("09:12"));
        assertEquals("迟到", dayShown.get(dayShown.indexOf("09:12") + 1));

        // all the clock-ins of the chosen day
        main.findViewById(R.id.attend_main_kq_census_all_kq_record_tv).performClick();
        Host.settle(() -> dialogTexts().contains(day + " 18:01:15"));
        List<String> records = dialogTexts();
        assertTrue(records.toString(), records.indexOf(day + " 09:12:03") < records.indexOf(day + " 18:01:15"));
    }
}
