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
import android.hardware.Camera;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;


import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.autotest.AutoAttendActivity;
import com.honghai.ehr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import app.attend.AttendRecord;
import app.attend.bean.AttendKqCensusItem;
import com.dorlevik.mobilefieldwork.ui.work.attend.model.db.record.AttendRecordDao;
import app.attendance2.AttendanceStore;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AttendTest {
    /** The company's head office (a clock-in range of 300 m) and a street about 2 km away. */
    private static final double[] AT_OFFICE = {31.2310, 121.4740};
    private static final double[] AWAY = {31.2150, 121.4500};
    private static final String CHECKINOUT = "/DorlevikPlatform/MobileInterface/ios.mb?method=checkinout";
    private static final String OUTDAKA = "/DorlevikPlatform/MobileInterface/ios.mb?method=outdaka";
    private static final String ADD_RECORD = "/DorlevikPlatform/MobileInterface/ios.mb?method=addTestRecord";
    private static final String CONFIG = "/DorlevikPlatform/MobileInterface/ios.mb?method=getKqConfigSpecialByCode";
    private static final String FACE = "/DorlevikPlatform/kqFaceDakaFaceInfo/";

    private StubServer server;
    private HomeActivity home;
    private final List<ActivityController<?>> screens = new java.util.ArrayList<>();

    @Before
    public void bindServer() throws Exception {
        Host.prepareDevice();
        // a freshly installed app: nothing kept from another test (the store outlives the test's application)
        AttendanceStore.Companion.getStorage().clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        // the screens close as on the phone, taking their listeners with them (the app's statics outlive a test)
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException closedAlready) {
                // finished by the app itself
            }
        }
        server.stop();
    }

    private <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The work menu's 考勤打卡 entry (check_ios): HomeTabBaseMenuFragment.openMenuItem opens it with no extras. */
    private AttendDakaMainActivity openClockIn(String user, String password, double[] where) throws Exception {
        home = Host.loginToHome(user, password);
        locateAt(where);
        AttendDakaMainActivity main = open(AttendDakaMainActivity.class, new Intent(home, AttendDakaMainActivity.class));
        Host.settle(() -> shown(main).stream().anyMatch(s -> s.matches(".+\\(\\d\\d:\\d\\d-\\d\\d:\\d\\d\\)"))
                && (shown(main).contains("已进入考勤范围") || shown(main).contains("不在考勤范围内")));
        return main;
    }

    /** The phone's network location, as its location service reports it. */
    private static void locateAt(double[] where) {
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(where[0]);
        location.setLongitude(where[1]);
        location.setAccuracy(20);
        location.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(location);
    }

    /**
     * The app comes to the front with the home screen (WqbApplication starts QuickPunchManager there), its process in
     * the foreground by its own screens; lisi's shift starts in ten minutes and has no clock-in yet.
     */
    private HomeActivity startAppNearTheShift(double[] where) throws Exception {
        locateAt(where);
        HomeActivity home = Host.loginToHome("lisi", "654321");
        // the home screen's window has the focus, as on the phone (Robolectric's setup leaves it without)
        giveFocus(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return home;
    }

    /** What the window manager does for the window in front (ActivityController.windowFocusChanged, for a built screen). */
    private static void giveFocus(android.app.Activity activity) {
        Object root = activity.getWindow().getDecorView().getViewRootImpl();
        try {
            ReflectionHelpers.callInstanceMethod(root, "windowFocusChanged", ClassParameter.from(boolean.class, true));
        } catch (RuntimeException olderSdk) {
            ReflectionHelpers.callInstanceMethod(root, "windowFocusChanged",
                    ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nearTheShiftStartTheFastClockInIsOfferedAndClocksIn() throws Exception {
        HomeActivity home = startAppNearTheShift(AT_OFFICE);
        Intent offered = shadowOf(home).getNextStartedActivity();
        assertEquals(AttendFastDkActivity.class.getName(), offered.getComponent().getClassName());
        AttendFastDkActivity fast = open(AttendFastDkActivity.class, offered);
        Host.settle(() -> Host.texts(fast.getWindow().getDecorView()).contains("总部大楼\n\n上海市黄浦区人民大道200号"));
        List<String> onScreen = Host.texts(fast.getWindow().getDecorView());
        assertTrue(onScreen.toString(), onScreen.contains("上班时间已临近，您尚未打上班卡，是否现在打卡？"));
        assertTrue(onScreen.contains("总部大楼\n\n上海市黄浦区人民大道200号"));

        fast.findViewById(R.id.attend_fast_dk_confirm_tv).performClick();
        Host.settle(() -> dialogTexts().contains("打卡成功"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("打卡成功"));
        Map<String, String> sent = server.received.get(CHECKINOUT).get(0);
        assertEquals("u1002", sent.get("userId"));
        assertEquals("上海市黄浦区人民大道200号", sent.get("address"));
    }

    @Test
    public void awayFromTheRangesTheFastClockInIsNotOffered() throws Exception {
        HomeActivity home = startAppNearTheShift(AWAY);
        // the company has the fast clock-in open, and the shift was looked at
        assertEquals("app_is_open_quick_daka", server.received.get(CONFIG).get(0).get("code"));
        assertTrue(server.received.containsKey("/DorlevikPlatform/MobileInterface/ios.mb?method=appKqInitData"));
        assertNull(shadowOf(home).getNextStartedActivity());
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
        // a working day's clock-in is shown on its shift only, not again as a rest day's row
        assertFalse(shown(main).toString(), shown(main).contains("上班  "));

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

    /** wangwu picks the day's shift (排班后选班) before clocking in: the page then shows the picked shift. */
    @Test
    public void theShiftIsPickedBeforeClockingIn() throws Exception {
        home = Host.loginToHome("wangwu", "888888");
        locateAt(AT_OFFICE);
        AttendDakaMainActivity main = open(AttendDakaMainActivity.class, new Intent(home, AttendDakaMainActivity.class));
        Host.settle(() -> shown(main).contains("已进入考勤范围 查看考勤范围"));
        clockIn(main, "可选班次");
        assertEquals("直接选班次，选定后，才能打卡.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(List.of("白班 (A)", "08:30 - 17:30", "中班 (B)")));
        list.findViewById(R.id.attend_main_banci_list_finish_tv).performClick();
        assertEquals("请选择班次", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.attend_main_banci_list_content_rv);
        rows.getChildAt(1).performClick();
        list.findViewById(R.id.attend_main_banci_list_finish_tv).performClick();
        Host.settle(() -> shown(main).contains("白班(08:30-17:30)"));
        assertEquals("排班成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("bc1", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=miretoAfter").get(0).get("bcId"));
        assertTrue(shown(main).toString(), shown(main).contains("白班(08:30-17:30)"));

        clockIn(main, "打卡成功");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("打卡成功"));
    }

    /** Each clock-in is kept in the phone's attendance database (workAttend.db): place, steps and the server's answer. */
    @Test
    public void eachClockInIsKeptInThePhonesAttendanceDatabase() throws Exception {
        AttendDakaMainActivity main = openClockIn("zhangsan", "123456", AT_OFFICE);
        int before = new AttendRecordDao().findAll().size();
        clockIn(main, "打卡成功");

        List<AttendRecord> kept = new AttendRecordDao().findAll();
        assertEquals(before + 1, kept.size());
        AttendRecord last = kept.stream().max(java.util.Comparator.comparingInt(AttendRecord::get_id)).get();
        assertEquals("u1001", last.getUserId());
        assertEquals(String.valueOf(AT_OFFICE[0]), last.getLatitude());
        assertEquals("1", last.getStatusContent());
        assertTrue(last.getStepLog(), last.getStepLog().contains("考勤范围校验：范围内 -> 提交打卡 -> 考勤结束"));
        assertTrue(last.getReqResult(), last.getReqResult().contains("打卡成功"));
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
        AttendLocalRecordsActivity local = open(AttendLocalRecordsActivity.class, opened);
        assertTrue(Host.texts(local.getWindow().getDecorView()).contains("打卡失败：不在考勤范围内"));
    }

    /** A failed location is kept on the phone; sent while the server is away it stays there, and goes on the next opening. */
    @Test
    public void aFailedLocationIsKeptAndSentWhenTheServerAnswersAgain() throws Exception {
        home = Host.loginToHome("zhangsan", "123456");
        // no location provider is on: the location service answers with a failed location
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AttendDakaMainActivity main = open(AttendDakaMainActivity.class, new Intent(home, AttendDakaMainActivity.class));
        Host.settle(() -> dialogTexts().contains("继续定位"));
        int port = server.port();
        server.stop();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续定位");
        Host.settle(() -> false);
        main.finish();

        server = StubServer.start(port, Paths.get("stubs/server"));
        open(AttendDakaMainActivity.class, new Intent(home, AttendDakaMainActivity.class));
        Host.settle(() -> server.received.containsKey(ADD_RECORD));
        Map<String, String> sent = server.received.get(ADD_RECORD).get(0);
        // the device record (type 1), its content encrypted by the app
        assertEquals("1", sent.get("recordType"));
        assertFalse(sent.get("recordContent").contains("定位失败"));
        assertTrue(sent.get("recordContent").length() > 20);
    }

    /**
     * The clock-in test tool (打卡测试, opened by the 我 tab with no extras): the staff to test come from the server; with
     * the photo taken (the photo screen's answer) each of them is clocked in at the place it shows.
     */
    @Test
    public void theClockInTestToolClocksInEachStaffMemberWithThePhoto() throws Exception {
        home = Host.loginToHome("zhangsan", "123456");
        AutoAttendActivity tool = open(AutoAttendActivity.class, new Intent(home, AutoAttendActivity.class));
        tool.findViewById(R.id.auto_attend_req_checkinout_btn).performClick();
        Host.settle(() -> dialogTexts().contains("请先获取打卡数据."));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("请先获取打卡数据."));

        tool.findViewById(R.id.auto_attend_req_autocheck_btn).performClick();
        Host.settle(() -> Host.texts(tool.getWindow().getDecorView()).contains("当前状态：测试对象拉取完毕，测试对象：2人"));
        assertEquals("上海市黄浦区人民大道200号", ((EditText) tool.findViewById(R.id.auto_attend_add_edit)).getText().toString());

        tool.findViewById(R.id.auto_attend_req_checkinout_btn).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult photo = shadowOf(tool).getNextStartedActivityForResult();
        assertEquals(AttendPhotographActivity.class.getName(), photo.intent.getComponent().getClassName());
        assertEquals("上海市黄浦区人民大道200号", photo.intent.getStringExtra("extra_data"));
        upload.UploadResult uploaded = new upload.UploadResult();
        uploaded.savePath = "/upload/kq/20260101/photo1.jpg";
        shadowOf(tool).receiveResult(photo.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("extra_data", uploaded));
        String tested = "/ExamplePlatform/MobileInterface/ios.mb?method=checkinout";
        Host.settle(() -> server.received.containsKey(tested) && server.received.get(tested).size() == 2
                && !tool.checkInManager.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(Host.texts(tool.getWindow().getDecorView()).contains("已测用户：2"));
        // the report list: its opening line and its closing line, nobody failed
        String end = tool.reportList.get(tool.reportList.size() - 1).staff_name;
        assertTrue(end, end.startsWith("[批量测试结束] 所有人打卡正常"));
        assertEquals(2, tool.reportList.size());
        List<String> clocked = new java.util.ArrayList<>();
        for (Map<String, String> sent : server.received.get(tested)) {
            clocked.add(sent.get("userId"));
            assertEquals(uploaded.savePath, sent.get("imageid"));
        }
        assertTrue(clocked.toString(), clocked.contains("u1001") && clocked.contains("u1002"));
    }

    /**
     * Photo clock-in: the clock-in test tool's 打卡 asks the photo screen (AttendPhotographActivity) for the photo; the
     * phone's front camera takes it (its picture comes from a file), the screen puts the name and time on it, uploads it
     * on 确认 and answers with the upload (the tool's clock-ins with it: the test above).
     */
    @Test
    @Config(shadows = PictureFileCamera.class)
    public void photoClockIn() throws Exception {
        Path picture = Files.createTempFile("camera", ".jpg");
        ImageIO.write(new BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB), "jpg", picture.toFile());
        PictureFileCamera.picture = picture;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        home = Host.loginToHome("zhangsan", "123456");
        AutoAttendActivity tool = open(AutoAttendActivity.class, new Intent(home, AutoAttendActivity.class));
        tool.findViewById(R.id.auto_attend_req_autocheck_btn).performClick();
        Host.settle(() -> Host.texts(tool.getWindow().getDecorView()).contains("当前状态：测试对象拉取完毕，测试对象：2人"));
        tool.findViewById(R.id.auto_attend_req_checkinout_btn).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(tool).getNextStartedActivityForResult();

        AttendPhotographActivity photo = open(AttendPhotographActivity.class, asked.intent);
        // the screen's clock, from the server's time, ticks each second with the name
        Host.settle(() -> server.received.containsKey("/DorlevikPlatform/appSetting/heartbeat/refresh.mb"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> onScreen = Host.texts(photo.getWindow().getDecorView());
        assertTrue(onScreen.toString(), onScreen.contains("上海市黄浦区人民大道200号"));
        assertTrue(onScreen.toString(), onScreen.stream().anyMatch(s -> s.startsWith("张三   " + new SimpleDateFormat("yyyy/MM/dd").format(new Date()))));
        photo.findViewById(R.id.attend_photograph_dk_btn).performClick();
        // the picture is shown to be confirmed within ten seconds
        assertTrue(photo.findViewById(R.id.attend_photograph_photo_img).isShown());
        assertTrue(Host.texts(photo.getWindow().getDecorView()).contains("确认(10)"));
        photo.findViewById(R.id.attend_photograph_confirm_tv).performClick();
        // the screen is saved a moment after the buttons are hidden
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Host.settle(photo::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(photo).getResultCode());
        // the server keeps the photo taken on the screen: a picture of the screen's size
        Map<String, String> uploaded = server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=selectAttachmentUpload").get(0);
        BufferedImage kept = ImageIO.read(new File(uploaded.get("fj_file")));
        assertEquals(photo.findViewById(R.id.attend_photograph_root_view).getWidth(), kept.getWidth());

        String savePath = ((upload.UploadResult) shadowOf(photo).getResultIntent().getSerializableExtra("extra_data")).savePath;
        assertTrue(savePath, savePath.startsWith("/"));
        ShadowCamera.clearCameraInfo();
    }

    /**
     * 人脸录入: 赵六's company clocks in with the face. With no photo kept, 打卡 asks for them and opens the enrollment;
     * the camera's photos are uploaded and kept as the staff's faces, listed again on the next opening (人脸管理), where
     * one is deleted; the clock-in then goes through.
     */
    @Test
    public void theFacePhotosTakenLetTheClockInThrough() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AttendDakaMainActivity main = openClockIn("zhaoliu", "112233", AT_OFFICE);
        clockIn(main, "请先录入人脸照片再打卡");
        assertNull(server.received.get(CHECKINOUT));
        android.app.Activity enroll = openStarted(main);
        Host.settle(() -> Host.texts(enroll.getWindow().getDecorView()).contains("还可添加3张"));
        for (int id : new int[]{R.id.attend_face_enrollment_empty_camera_btn, R.id.attend_face_enrollment_camera_btn}) {
            enroll.findViewById(id).performClick();
            assertTrue(Host.answer(enroll, shadowOf(enroll).getNextStartedActivityForResult(), null));
            Host.settle(() -> enroll.findViewById(R.id.attend_face_enrollment_submit_btn).isEnabled());
        }
        enroll.findViewById(R.id.attend_face_enrollment_submit_btn).performClick();
        Host.settle(enroll::isFinishing);
        assertEquals(2, server.received.get(FACE + "createFace.mc").get(0).get("urls").split(",").length);

        main.findViewById(R.id.attend_dk_main_face_manage_layout).performClick();
        android.app.Activity kept = openStarted(main);
        Host.settle(() -> Host.texts(kept.getWindow().getDecorView()).contains("还可添加1张"));
        GridView photos = kept.findViewById(R.id.attend_face_enrollment_grid);
        photos.getChildAt(0).findViewById(R.id.attend_face_enrollment_delete).performClick();
        Host.settle(() -> Host.texts(kept.getWindow().getDecorView()).contains("还可添加2张"));
        assertEquals(1, server.received.get(FACE + "deleteFace.mc").size());
        kept.findViewById(R.id.attend_face_enrollment_back_tv).performClick();

        clockIn(main, "打卡成功");
        assertEquals("u1003", server.received.get(CHECKINOUT).get(0).get("userId"));
    }

    /** The app's screen that the page started last, opened. */
    private android.app.Activity openStarted(android.app.Activity from) {
        Intent started = null;
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null) started = next;
        }
        ActivityController<? extends android.app.Activity> screen = Host.start(started, null);
        screens.add(screen);
        return screen.get();
    }

    private static void tap(android.view.View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) tap(((android.view.ViewGroup) root).getChildAt(i), text);
        }
    }

    @Test
    public void theRangeMapShowsEachClockInRange() throws Exception {
        AttendDakaMainActivity main = openClockIn("zhangsan", "123456", AT_OFFICE);
        TextView range = main.findViewById(R.id.attend_dk_main_kq_range_tv);
        Spanned text = (Spanned) range.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(range);
        Intent opened = shadowOf(main).getNextStartedActivity();
        AttendKqRangeMapActivity map = open(AttendKqRangeMapActivity.class, opened);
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
        // the week shown starts on Sunday: on a Sunday or a Monday two days ago lies in the week before
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (weekday == Calendar.SUNDAY || weekday == Calendar.MONDAY) main.findViewById(R.id.attend_main_kq_census_pre_month_tv).performClick();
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

        // all the clock-ins of the chosen day, its outside clock-in among them, newest first
        main.findViewById(R.id.attend_main_kq_census_all_kq_record_tv).performClick();
        Host.settle(() -> dialogTexts().contains(day + " 14:30:00"));
        List<String> records = dialogTexts();
        assertTrue(records.toString(), records.indexOf(day + " 18:01:15") < records.indexOf(day + " 14:30:00")
                && records.indexOf(day + " 14:30:00") < records.indexOf(day + " 09:12:03"));
        assertEquals("外勤打卡", records.get(records.indexOf(day + " 14:30:00") - 1));
    }

    /** The 统计 tab's 考勤汇总: the company's summary page of the shown month, for the web session's user. */
    @Test
    public void theSummaryPageShowsTheMonthsLateClockIns() throws Exception {
        AttendDakaMainActivity main = openClockIn("zhangsan", "123456", AT_OFFICE);
        main.findViewById(R.id.selector_attend_dk_main_kq_tv).performClick();
        Host.settle(() -> shown(main).contains("考勤汇总"));
        main.findViewById(R.id.attend_main_kq_summary_layout).performClick();
        com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity web = open(com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity.class,
                shadowOf(main).getNextStartedActivity());
        String url = Host.loadedUrl(web);
        String month = url.replaceAll(".*yearMonth=([\\d-]+).*", "$1");
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), month);

        // the page, asked with the web view's cookies (Robolectric's web view loads nothing itself)
        java.net.URLConnection page = new java.net.URL(url).openConnection();
        page.setRequestProperty("Cookie", android.webkit.CookieManager.getInstance().getCookie(url));
        String html = new String(page.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<div id=\"" + month + "\""));
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 2 * 86400000L));
        assertTrue(html, html.contains("<tr><td>" + day + "</td><td>09:12 迟到</td><td>18:01 正常</td></tr>"));
    }

    /** Picks a day with clock-ins on the 统计 tab's calendar, paging its weeks (上个月 / 下个月) to the one that holds it. */
    private static void pickCensusDay(AttendDakaMainActivity main, String day) throws Exception {
        GridView grid = main.findViewById(R.id.attend_main_kq_census_kq_gridview);
        java.util.function.IntSupplier pos = () -> {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (day.equals(((AttendKqCensusItem) grid.getAdapter().getItem(i)).work_day)) return i;
            }
            return -1;
        };
        for (int week = 0; week < 2 && pos.getAsInt() < 0; week++) {
            Host.settle(() -> pos.getAsInt() >= 0);
            boolean before = day.compareTo(((AttendKqCensusItem) grid.getAdapter().getItem(0)).calendarBean.dateInfo) < 0;
            if (pos.getAsInt() < 0) main.findViewById(before ? R.id.attend_main_kq_census_pre_month_tv : R.id.attend_main_kq_census_next_month_tv).performClick();
        }
        Host.settle(() -> pos.getAsInt() >= 0);
        grid.performItemClick(null, pos.getAsInt(), pos.getAsInt());
    }

    /** 统计: a day without its clock-out offers 补卡 on its 下班 row, which opens the 补卡 page of that day; a full day offers none. */
    @Test
    public void aMissingClockOutOffersBukaForItsDay() throws Exception {
        AttendDakaMainActivity main = openClockIn("zhangsan", "123456", AT_OFFICE);
        main.findViewById(R.id.selector_attend_dk_main_kq_tv).performClick();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 3 * 86400000L));
        pickCensusDay(main, day);
        Host.settle(() -> shown(main).contains("补卡"));
        List<String> rows = shown(main);
        assertEquals(rows.toString(), "补卡", rows.get(rows.indexOf("漏打卡") + 1));
        assertEquals("下班", rows.get(rows.indexOf("漏打卡") - 2));
        tap(main.getWindow().getDecorView(), "补卡");
        com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity web = open(com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity.class,
                shadowOf(main).getNextStartedActivity());
        java.net.URL url = new java.net.URL(Host.loadedUrl(web));
        assertTrue(url.toString(), url.getPath().endsWith("/h5/buka_apply.html"));
        // the page as the web view asks it (its query escaped)
        java.net.URLConnection page = new java.net.URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null).toURL().openConnection();
        String html = new String(page.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<h3>补卡申请</h3><p>补卡日期 " + day + "</p>"));

        String full = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 2 * 86400000L));
        pickCensusDay(main, full);
        Host.settle(() -> shown(main).contains("09:12"));
        assertFalse(shown(main).toString(), shown(main).contains("补卡"));
    }
}
