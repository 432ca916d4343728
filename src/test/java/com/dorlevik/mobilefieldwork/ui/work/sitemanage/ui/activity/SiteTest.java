package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustPbListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustPlaceEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustPlaceListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.fragment.WorkAdjustPbListFragment;
import com.honghai.ehr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import app.common.AppSessionManager;
import app.util.IntentKeys;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SiteTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void bindServer() throws Exception {
        Host.prepareDevice();
        server = StubServer.start(0, Paths.get("stubs/server"));
        AppSessionManager.Companion.getInstance().applyProjectInfo("demo", "http://127.0.0.1:" + server.port(), "prod");
        home = Host.loginToHome("zhangsan", "123456");
    }

    @After
    public void stopServer() {
        System.clearProperty("baidu.location");
        server.stop();
    }

    private static List<String> shown(Activity activity) {
        return Host.texts(activity.getWindow().getDecorView());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent, String waitFor) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Host.settle(() -> shown(activity).contains(waitFor));
        return activity;
    }

    /** The next screen that an activity started, opened. */
    private static <T extends Activity> T next(Activity from, Class<T> screen, String waitFor) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent, waitFor);
    }

    /** The work menu's 排班管理 entry (adminpaiban): HomeTabBaseMenuFragment.openMenuItem opens it with no extras. */
    private WorkAdjustPbListActivity openSchedule() throws Exception {
        return open(WorkAdjustPbListActivity.class, new Intent(home, WorkAdjustPbListActivity.class), "东门岗亭");
    }

    @Test
    public void theScheduleListsTheWeeksShiftsWithTheUsersOwnFirst() throws Exception {
        WorkAdjustPbListActivity schedule = openSchedule();
        WorkAdjustPbListFragment week = schedule.presenter.currentFragment();
        week.listView.setSelection(0); // scrolled to the week's start, as a person would
        Host.settle(() -> false);
        List<String> rows = Host.texts(week.requireView());
        String monday = week.getStartTime() + "  周一";
        assertEquals(rows.toString(), monday, rows.get(0));
        // the user's own shift of a day comes first, then the others'
        assertEquals(List.of("张三  早班 (08:00-16:00)", "东门岗亭", "李四  夜班 (20:00-08:00)", "地下车库"), rows.subList(1, 5));
    }

    @Test
    public void workPlacesAreListedAddedEditedAndDeleted() throws Exception {
        WorkAdjustPbListActivity schedule = openSchedule();
        shadowOf(schedule).clickMenuItem(R.id.menu_id_workadjust_place);
        WorkAdjustPlaceListActivity list = next(schedule, WorkAdjustPlaceListActivity.class, "地下车库");
        assertTrue(shown(list).contains("东门岗亭"));

        // add
        shadowOf(list).clickMenuItem(R.id.menu_id_add);
        WorkAdjustPlaceEditActivity add = next(list, WorkAdjustPlaceEditActivity.class, "");
        add.nameEdit.setText("北门岗亭");
        shadowOf(add).clickMenuItem(R.id.menu_id_save);
        Host.settle(add::isFinishing);
        assertTrue(add.isFinishing());
        list.onActivityResult(258, Activity.RESULT_OK, null);
        Host.settle(() -> shown(list).contains("北门岗亭"));
        assertTrue(shown(list).toString(), shown(list).contains("北门岗亭"));

        // edit: the list opens a place to look at, the edit item makes it editable
        list.onRVItemClick(null, 2);
        WorkAdjustPlaceEditActivity edit = next(list, WorkAdjustPlaceEditActivity.class, "北门岗亭");
        assertFalse(edit.nameEdit.isEnabled());
        shadowOf(edit).clickMenuItem(R.id.menu_id_edit);
        edit.nameEdit.setText("北门岗亭(新)");
        shadowOf(edit).clickMenuItem(R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        Map<String, String> saved = server.received.get("/NorviVia/MobileInterface/ios.mb?method=updateWorkPlaceInfo").get(0);
        assertEquals("北门岗亭(新)", saved.get("workPlaceName"));
        list.onActivityResult(258, Activity.RESULT_OK, null);
        Host.settle(() -> shown(list).contains("北门岗亭(新)"));
        assertTrue(shown(list).contains("北门岗亭(新)"));

        // delete
        list.onRVItemClick(null, 0);
        WorkAdjustPlaceEditActivity del = next(list, WorkAdjustPlaceEditActivity.class, "东门岗亭");
        shadowOf(del).clickMenuItem(R.id.menu_id_edit);
        assertEquals(View.VISIBLE, del.delLayout.getVisibility());
        del.findViewById(R.id.workadjust_place_edit_del_btn).performClick();
        Host.settle(del::isFinishing);
        list.onActivityResult(258, Activity.RESULT_OK, null);
        Host.settle(() -> !shown(list).contains("东门岗亭"));
        assertFalse(shown(list).contains("东门岗亭"));
        assertTrue(shown(list).contains("地下车库"));
    }

    @Test
    public void aWorkPlaceWithoutANameIsNotSent() throws Exception {
        Intent intent = new Intent(home, WorkAdjustPlaceEditActivity.class);
        intent.putExtra("extra_model", app.common.AppConfig.ModelAction.MODEL_ADD);
        WorkAdjustPlaceEditActivity add = open(WorkAdjustPlaceEditActivity.class, intent, "");
        shadowOf(add).clickMenuItem(R.id.menu_id_save);
        Host.settle(() -> false);
        assertEquals("请输入地点名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(null, server.received.get("/NorviVia/MobileInterface/ios.mb?method=insertWorkPlaceInfo"));
    }
    /** The work menu's 值班 entry (check_duty) opens the user's check duty messages with no extras. */
    @Test
    public void aCheckDutyIsRecordedWithItsPhotoAndPlaceAndAPhotoIsRequired() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        System.setProperty("baidu.location", "31.2215,121.5447");
        CheckDutyActivity duties = open(CheckDutyActivity.class, new Intent(home, CheckDutyActivity.class), "12月9日22:00 东门岗亭值班签到");
        List<String> rows = shown(duties);
        assertTrue(rows.toString(), rows.indexOf("12月10日22:00 东门岗亭值班签到") < rows.indexOf("12月9日22:00 东门岗亭值班签到"));

        duties.onItemClick(null, null, 1, 1);
        CheckDutyDetailActivity detail = next(duties, CheckDutyDetailActivity.class, "");
        Host.settle(() -> detail.checkDuty.latitude != null);
        assertEquals("31.2215", detail.checkDuty.latitude);

        // no photo yet: the code's message, nothing sent
        shadowOf(detail).clickMenuItem(R.id.menu_id_save);
        assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=insertFenceCheckLogDetail"));

        // the camera takes the photo into the file the screen names
        detail.findViewById(R.id.check_duty_detail_take_camera_img).performClick();
        try (FileOutputStream out = new FileOutputStream(detail.imagePath)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        detail.onActivityResult(17, Activity.RESULT_OK, null);
        shadowOf(detail).clickMenuItem(R.id.menu_id_save);
        Host.settle(detail::isFinishing);
        assertTrue(detail.isFinishing());

        // the server keeps the record: the results list shows it with its place
        CheckResultListActivity results = open(CheckResultListActivity.class, new Intent(home, CheckResultListActivity.class), "31.2215");
        assertTrue(shown(results).contains("121.5447"));
    }

    @Test
    public void aCheckResultIsOpenedAndMarkedInternal() throws Exception {
        CheckResultListActivity results = open(CheckResultListActivity.class, new Intent(home, CheckResultListActivity.class), "李四");
        List<String> rows = shown(results);
        assertTrue(rows.toString(), rows.contains("上海市浦东新区东门岗亭") && rows.contains("上海市浦东新区地下车库"));

        results.onItemClick(null, null, 2, 2);
        CheckResultDetailActivity detail = next(results, CheckResultDetailActivity.class, "上海市浦东新区东门岗亭");
        assertTrue(shown(detail).toString(), shown(detail).contains("待处理"));
        detail.findViewById(R.id.ccheck_result_detail_int_tv).performClick();
        Host.settle(() -> shown(detail).contains("内部处理"));
        assertTrue(shown(detail).contains("内部处理"));
        assertEquals("2", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=updateManualFenceResultInfo").get(0).get("replyState"));
    }
    /** The work menu's 巡更填写 (patrol_write) and 巡更结果 (patrol_result) entries: the task list with "1" or "2". */
    private PatrolTaskListActivity openPatrolTasks(String type, String waitFor) throws Exception {
        Intent intent = new Intent(home, PatrolTaskListActivity.class);
        intent.putExtra(IntentKeys.EXTRA_DATA, type);
        return open(PatrolTaskListActivity.class, intent, waitFor);
    }

    @Test
    public void aPatrolPointsRemarkIsUploadedAndShownInTheResults() throws Exception {
        PatrolTaskListActivity tasks = openPatrolTasks("1", "12月东区夜间巡更");
        assertTrue(shown(tasks).toString(), shown(tasks).contains("0/3") && shown(tasks).contains("车库消防巡检"));
        tasks.onItemClick(null, null, 1, 1);
        PatrolTaskDetailActivity detail = next(tasks, PatrolTaskDetailActivity.class, "门禁闸机");
        List<String> points = shown(detail);
        assertTrue(points.toString(), points.contains("闸机开合正常") && points.contains("巡更项目：东门") && points.contains("1/2"));

        // saving with nothing changed: the code's message, nothing sent
        shadowOf(detail).clickMenuItem(R.id.menu_id_save);
        assertEquals("没有修改，无需上传", ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.patrol_detail_item_remark_edt)).setText("闸机右侧卡顿");
        shadowOf(detail).clickMenuItem(R.id.menu_id_save);
        UploadPatrolTaskActivity upload = next(detail, UploadPatrolTaskActivity.class, "门禁闸机");
        Host.settle(upload::isFinishing);
        assertTrue(upload.isFinishing());

        PatrolTaskListActivity results = openPatrolTasks("2", "12月东区夜间巡更");
        assertTrue(shown(results).contains("1/3"));
        results.onItemClick(null, null, 1, 1);
        PatrolTaskDetailActivity result = next(results, PatrolTaskDetailActivity.class, "闸机右侧卡顿");
        assertTrue(shown(result).contains("闸机右侧卡顿"));
        assertFalse(result.editable);
    }
}
