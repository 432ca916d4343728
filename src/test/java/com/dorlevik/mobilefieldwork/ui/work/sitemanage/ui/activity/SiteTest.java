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
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlevik.mobilefieldwork.ui.ScanCodeActivity;
import org.robolectric.annotation.GraphicsMode;
import app.workbench.ShiftsListBean;
import common.QrCodeUtils;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import android.widget.EditText;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgSelectionUserActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustBanciEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustBanciListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustMiretoEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustPbListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustPlaceEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustPlaceListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustQueryActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustStaffManageActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.fragment.WorkAdjustCalendarFragment;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.fragment.WorkAdjustPbListFragment;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.fragment.WorkAdjustQueryFragment;
import com.honghai.ehr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import app.mireto.MiretoQuery;
import app.util.IntentKeys;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SiteTest {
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
        System.clearProperty("baidu.location");
        server.stop();
    }

    private static List<String> shown(Activity activity) {
        return Host.texts(activity.getWindow().getDecorView());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent, String waitFor) throws Exception {
        T activity = screen.cast(Host.start(intent, null).get());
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
        List<String> rows = Host.texts(week.requireView());
        String monday = week.getStartTime() + "  周一";
        assertEquals(rows.toString(), monday, rows.get(0));
        // the user's own shift of a day comes first, then the others'
        assertEquals(List.of("张三  早班 (08:00-16:00)", "东门岗亭", "李四  夜班 (20:00-08:00)", "地下车库"), rows.subList(1, 5));

        // 人员: a staff member taken off the schedule's staff is gone from its list
        Host.pressMenu(schedule, R.id.menu_id_workadjust_person);
        WorkAdjustStaffManageActivity staff = next(schedule, WorkAdjustStaffManageActivity.class, "李四");
        ArrayList<View> named = new ArrayList<>();
        staff.getWindow().getDecorView().findViewsWithText(named, "李四", View.FIND_VIEWS_WITH_TEXT);
        ((View) named.get(0).getParent()).findViewById(R.id.workadjust_staff_manage_item_del_img).performClick();
        Host.settle(() -> !shown(staff).contains("李四"));
        assertEquals(List.of("移动外勤", "添加人员", "", "张三"), shown(staff));
        assertEquals("sm2", lastSent("deleteStaffManage").get("pbStaffManageId"));
    }

    /**
     * 人员's 添加人员 opens the person picker; the people picked go back to the schedule's list (request 258), which
     * opens 人员 with them: they are added (insertStaffManage) and listed, and the adjustment offers them.
     */
    @Test
    public void thePeoplePickedOnStaffAreAddedToIt() throws Exception {
        WorkAdjustPbListActivity schedule = openSchedule();
        Host.pressMenu(schedule, R.id.menu_id_workadjust_person);
        ShadowActivity.IntentForResult toStaff = shadowOf(schedule).getNextStartedActivityForResult();
        WorkAdjustStaffManageActivity staff = (WorkAdjustStaffManageActivity) Host.start(toStaff.intent, schedule).get();
        staff.staffNameEdit.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(staff).getNextStartedActivityForResult();
        OrgSelectionUserActivity picker = Robolectric.buildActivity(OrgSelectionUserActivity.class, asked.intent).setup().get();
        for (String name : new String[]{"王五", "外勤一部", "赵六"}) {
            Host.settle(() -> Host.texts(picker.listView).contains(name));
            int at = 0;
            while (!Host.texts(picker.listView.getChildAt(at)).contains(name)) at++;
            picker.listView.performItemClick(picker.listView.getChildAt(at), at, 0);
        }
        Host.pressMenu(picker, R.id.menu_id_save);
        shadowOf(staff).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(staff.isFinishing());
        shadowOf(schedule).receiveResult(toStaff.intent, shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());
        WorkAdjustStaffManageActivity added = next(schedule, WorkAdjustStaffManageActivity.class, "赵六");
        assertEquals(List.of("移动外勤", "添加人员", "", "张三", "李四", "王五", "赵六"), shown(added));
        assertEquals("u1000,u1003", lastSent("insertStaffManage").get("staffIds"));
        WorkAdjustMiretoEditActivity edit = Robolectric.buildActivity(WorkAdjustMiretoEditActivity.class).setup().get();
        Host.settle(() -> edit.staffList != null);
        assertEquals(4, edit.staffList.size());
    }

    /** A day without shifts: its empty list opens the adjustment, which puts a staff's shift on a day of the month. */
    @Test
    public void anEmptyDayOpensTheAdjustmentThatPutsAShiftOnIt() throws Exception {
        Calendar tuesday = Calendar.getInstance();
        tuesday.set(Calendar.DAY_OF_MONTH, 1);
        while (tuesday.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY) tuesday.add(Calendar.DATE, 1);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(tuesday.getTime());
        WorkAdjustPbListActivity schedule = openSchedule();
        schedule.onDateSet4WorkAdjustCalendar(tuesday, 2);   // the day view of a Tuesday: nobody works on Tuesdays
        Host.settle(() -> schedule.presenter.currentFragment() != null && schedule.presenter.currentFragment().emptyView != null
                && schedule.presenter.currentFragment().emptyView.isShown());
        WorkAdjustPbListFragment day = schedule.presenter.currentFragment();
        assertEquals(date, day.getStartTime());
        assertTrue(day.emptyView.isShown());
        day.emptyView.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(schedule).getNextStartedActivityForResult();
        assertEquals(WorkAdjustMiretoEditActivity.class.getName(), asked.intent.getComponent().getClassName());
        WorkAdjustMiretoEditActivity edit = Robolectric.buildActivity(WorkAdjustMiretoEditActivity.class, asked.intent).setup().get();
        Host.settle(() -> edit.banciAdapter.getCount() == 3 && edit.staffList != null);

        edit.nameTv.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Host.settle(() -> !edit.banTv.getText().toString().contains("-"));   // "班 -天" until the statistics come
        int fridaysAndMondays = 0;
        Calendar d = (Calendar) tuesday.clone();
        for (d.set(Calendar.DAY_OF_MONTH, 1); d.get(Calendar.MONTH) == tuesday.get(Calendar.MONTH); d.add(Calendar.DATE, 1)) {
            if (d.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || d.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) fridaysAndMondays++;
        }
        assertEquals("李四", edit.nameTv.getText().toString());
        assertEquals("班 " + fridaysAndMondays + "天", edit.banTv.getText().toString());   // 李四 works Mondays and Fridays
        edit.banciGv.performItemClick(null, 0, 0);
        assertEquals("08:00", edit.stimeEdit.getContent());
        assertEquals("东门岗亭", edit.placeEdit.getContent());
        int at = 0;
        while (edit.dayAdapter.getItem(at) != tuesday.get(Calendar.DAY_OF_MONTH)) at++;
        edit.calendarGv.performItemClick(null, at, at);
        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        Map<String, String> sent = lastSent("insertMiretoTempInfo");
        assertEquals("s1002", sent.get("staffId"));
        assertEquals(date, sent.get("miretoDay"));

        shadowOf(schedule).receiveResult(asked.intent, Activity.RESULT_OK, null);
        Host.settle(() -> Host.texts(day.requireView()).contains("李四  早班 (08:00-16:00)"));
        assertTrue(Host.texts(day.requireView()).toString(), Host.texts(day.requireView()).contains("李四  早班 (08:00-16:00)"));
    }

    /**
     * A person's shift on the roster opens its adjustment, which sends the schedule's id (updateMiretoInfo): 张三's
     * Monday is changed to 中班, then handed to a substitute that the adjustment offers for the day (getTibanPersonList).
     */
    @Test
    public void aPersonsDayIsChangedAndHandedToASubstitute() throws Exception {
        WorkAdjustPbListActivity schedule = openSchedule();
        WorkAdjustPbListFragment week = schedule.presenter.currentFragment();
        adjustMondaysFirst(schedule, edit -> edit.banciGv.performItemClick(null, 2, 2));   // 张三's 早班 to 中班
        assertEquals("pb1", lastSent("updateMiretoInfo").get("pbId"));
        Host.settle(() -> Host.texts(week.requireView()).contains("张三  中班 (12:00-20:00)"));
        assertEquals("张三  中班 (12:00-20:00)", Host.texts(week.requireView()).get(1));

        adjustMondaysFirst(schedule, edit -> {   // the first substitute offered: 李四
            edit.nameTv.performClick();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        });
        assertEquals("s1002", lastSent("updateMiretoInfo").get("staffId"));
        Host.settle(() -> Host.texts(week.requireView()).contains("李四  中班 (12:00-20:00)"));
        List<String> rows = Host.texts(week.requireView());
        assertTrue(rows.toString(), rows.contains("李四  中班 (12:00-20:00)") && !rows.contains("张三  中班 (12:00-20:00)"));
    }

    /** Taps the first shift of the roster's Monday, changes its adjustment (its shift and substitutes loaded) and saves it. */
    private void adjustMondaysFirst(WorkAdjustPbListActivity schedule, java.util.function.Consumer<WorkAdjustMiretoEditActivity> change) throws Exception {
        schedule.presenter.currentFragment().listView.getWrappedList().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult asked = shadowOf(schedule).getNextStartedActivityForResult();
        WorkAdjustMiretoEditActivity edit = (WorkAdjustMiretoEditActivity) Host.start(asked.intent, schedule).get();
        Host.settle(() -> edit.banci != null && edit.personList != null);
        change.accept(edit);
        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        shadowOf(schedule).receiveResult(asked.intent, Activity.RESULT_OK, null);
    }

    /** A day picked on the calendar (the year's button, the week switch on) shows that day's week: Monday 2026-11-30's. */
    @Test
    public void theCalendarsChosenDayShowsItsWeeksShifts() throws Exception {
        WorkAdjustPbListActivity schedule = openSchedule();
        schedule.findViewById(R.id.workadjust_pb_list_dateinfo_year_tv).performClick();
        Host.settle(() -> false);
        WorkAdjustCalendarFragment calendar = (WorkAdjustCalendarFragment) schedule.getSupportFragmentManager().findFragmentByTag("calendar");
        calendar.stateSwitch.setChecked(true);
        calendar.onDateSelected(new java.util.GregorianCalendar(2026, java.util.Calendar.NOVEMBER, 30));
        Host.settle(() -> false);
        WorkAdjustPbListFragment week = schedule.presenter.currentFragment();
        Host.settle(() -> week.listAdapter != null && week.listAdapter.getCount() > 0);
        assertEquals("2026-11-30", week.getStartTime());
        assertEquals(List.of("2026-11-30  周一", "张三  早班 (08:00-16:00)", "东门岗亭", "李四  夜班 (20:00-08:00)"),
                Host.texts(week.requireView()).subList(0, 4));
    }

    /** 班次查询 (the work menu's staffpaiban) lists the month's days, each with the user's own shift or none. */
    @Test
    public void theShiftQueryListsTheUsersOwnShiftsOfTheMonth() throws Exception {
        WorkAdjustQueryActivity query = Host.openMenu(home, "staffpaiban", WorkAdjustQueryActivity.class);
        WorkAdjustQueryFragment month = (WorkAdjustQueryFragment) query.getSupportFragmentManager().getFragments().stream()
                .filter(androidx.fragment.app.Fragment::isMenuVisible).findFirst().get();   // the page shown: this month's
        Host.settle(() -> month.adapter.getDataCount() > 0);
        Calendar day = Calendar.getInstance();
        assertEquals(day.getActualMaximum(Calendar.DAY_OF_MONTH), month.adapter.getDataCount());
        for (int i = 0; i < month.adapter.getDataCount(); i++) {
            day.set(Calendar.DAY_OF_MONTH, i + 1);
            MiretoQuery row = month.adapter.getItem(i);
            int weekday = day.get(Calendar.DAY_OF_WEEK);   // 张三 works Monday's 早班 and Wednesday's 夜班
            assertEquals(row.date, weekday == Calendar.MONDAY ? "早班" : weekday == Calendar.WEDNESDAY ? "夜班" : null,
                    row.mireto == null ? null : row.mireto.banciName);
        }
    }

    @Test
    public void workPlacesAreListedAddedEditedAndDeleted() throws Exception {
        WorkAdjustPbListActivity schedule = openSchedule();
        Host.pressMenu(schedule, R.id.menu_id_workadjust_place);
        WorkAdjustPlaceListActivity list = next(schedule, WorkAdjustPlaceListActivity.class, "地下车库");
        assertTrue(shown(list).contains("东门岗亭"));

        // add
        Host.pressMenu(list, R.id.menu_id_add);
        WorkAdjustPlaceEditActivity add = next(list, WorkAdjustPlaceEditActivity.class, "");
        add.nameEdit.setText("北门岗亭");
        Host.pressMenu(add, R.id.menu_id_save);
        Host.settle(add::isFinishing);
        assertTrue(add.isFinishing());
        list.onActivityResult(258, Activity.RESULT_OK, null);
        Host.settle(() -> shown(list).contains("北门岗亭"));
        assertTrue(shown(list).toString(), shown(list).contains("北门岗亭"));

        // edit: the list opens a place to look at, the edit item makes it editable
        list.onRVItemClick(null, 2);
        WorkAdjustPlaceEditActivity edit = next(list, WorkAdjustPlaceEditActivity.class, "北门岗亭");
        assertFalse(edit.nameEdit.isEnabled());
        Host.pressMenu(edit, R.id.menu_id_edit);
        edit.nameEdit.setText("北门岗亭(新)");
        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        Map<String, String> saved = server.received.get("/NorviVia/MobileInterface/ios.mb?method=updateWorkPlaceInfo").get(0);
        assertEquals("北门岗亭(新)", saved.get("workPlaceName"));
        list.onActivityResult(258, Activity.RESULT_OK, null);
        Host.settle(() -> shown(list).contains("北门岗亭(新)"));
        assertTrue(shown(list).contains("北门岗亭(新)"));

        // delete
        list.onRVItemClick(null, 0);
        WorkAdjustPlaceEditActivity del = next(list, WorkAdjustPlaceEditActivity.class, "东门岗亭");
        Host.pressMenu(del, R.id.menu_id_edit);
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
        assertEquals(View.GONE, add.delLayout.getVisibility());
        Host.pressMenu(add, R.id.menu_id_save);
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
        // the place's address, as the location service gives it with the location
        assertTrue(shown(detail).toString(), shown(detail).contains("31.221500,121.544700"));

        // no photo yet: the code's message, nothing sent
        Host.pressMenu(detail, R.id.menu_id_save);
        assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=insertFenceCheckLogDetail"));

        // the phone's camera takes the photo into the file the screen names
        detail.findViewById(R.id.check_duty_detail_take_camera_img).performClick();
        assertTrue(Host.answer(detail, shadowOf(detail).getNextStartedActivityForResult(), null));
        Host.pressMenu(detail, R.id.menu_id_save);
        Host.settle(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertEquals("0", server.messages.get("m5").get("state"));   // its 值班签到 message is handled

        // opened again, the recorded duty shows its photo, with neither 保存 nor the camera
        duties.onItemClick(null, null, 1, 1);
        CheckDutyDetailActivity recorded = next(duties, CheckDutyDetailActivity.class, "");
        Host.settle(() -> recorded.cameraImg.getDrawable() != null);
        assertFalse(recorded.saveMenuItem.isVisible());
        assertFalse(recorded.takeCameraImg.isShown());
        assertTrue(recorded.cameraImg.isShown() && recorded.cameraImg.getDrawable() != null);

        // the server keeps the record: the results list shows it with its place
        CheckResultListActivity results = open(CheckResultListActivity.class, new Intent(home, CheckResultListActivity.class), "31.2215");
        assertTrue(shown(results).contains("121.5447") && shown(results).contains("31.221500,121.544700"));

        // 工作照 lists the photo under its day; picking the day counts it
        com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean photoMenu = new com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean();
        photoMenu.moduleCode = "patrol_photograph";
        PhotoMgrListActivity photos = Robolectric.buildActivity(PhotoMgrListActivity.class, Host.openMenu(home, photoMenu)).setup().get();
        assertTrue(shown(photos).toString(), shown(photos).contains(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        ((android.widget.CheckBox) photos.findViewById(R.id.photo_mgr_item_select_all_cb)).setChecked(true);
        assertEquals("1", ((android.widget.TextView) photos.findViewById(R.id.photo_mgr_main_num_btn)).getText().toString());
    }

    @Test
    public void aCheckResultIsOpenedAndMarkedInternal() throws Exception {
        CheckResultListActivity results = open(CheckResultListActivity.class, new Intent(home, CheckResultListActivity.class), "李四");
        List<String> rows = shown(results);
        assertTrue(rows.toString(), rows.contains("上海市浦东新区东门岗亭") && rows.contains("上海市浦东新区地下车库"));
        // each result's reply state
        assertTrue(rows.toString(), rows.contains("待处理") && rows.contains("内部处理"));

        results.onItemClick(null, null, 2, 2);
        CheckResultDetailActivity detail = next(results, CheckResultDetailActivity.class, "上海市浦东新区东门岗亭");
        assertTrue(shown(detail).toString(), shown(detail).contains("待处理"));
        assertTrue(shown(detail).toString(), shown(detail).containsAll(List.of("签到时间：", "签到地址：", "内部", "外部")));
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
        Host.pressMenu(detail, R.id.menu_id_save);
        assertEquals("没有修改，无需上传", ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.patrol_detail_item_remark_edt)).setText("闸机右侧卡顿");
        Host.pressMenu(detail, R.id.menu_id_save);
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

    /** A patrol point's photo opens 工作照 to pick: single photos of a day are picked (two of three), and the point shows them. */
    @Test
    public void aPatrolPointTakesSinglePhotosPickedFromADay() throws Exception {
        File dir = app.util.FileUtils.getPicturesDir(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 3; i++) {
            File photo = new File(dir, "p" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            photo.setLastModified(System.currentTimeMillis() - i * 1000L);   // p1 the newest
        }
        PatrolTaskListActivity tasks = openPatrolTasks("1", "12月东区夜间巡更");
        tasks.onItemClick(null, null, 1, 1);
        PatrolTaskDetailActivity detail = next(tasks, PatrolTaskDetailActivity.class, "门禁闸机");
        ((com.dorlevik.mobilefieldwork.view.PhotoGridView) detail.findViewById(R.id.patrol_detail_item_gridView)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        PhotoMgrListActivity photos = (PhotoMgrListActivity) Host.start(asked.intent, detail).get();
        List<View> boxes = views(photos.getWindow().getDecorView(), R.id.photo_gridview_item_select_cb);
        assertEquals(3, boxes.size());
        // the phone's own photos are shown from the phone: none of them is asked of the server
        java.util.function.BooleanSupplier asksServer = () -> server.received.keySet().stream().anyMatch(k -> k.contains(dir.getName() + "/p"));
        Host.settle(asksServer);
        assertFalse(server.received.keySet().toString(), asksServer.getAsBoolean());
        boxes.get(0).performClick();
        boxes.get(2).performClick();
        assertEquals("2", photos.numBtn.getText().toString());
        photos.numBtn.performClick();
        shadowOf(detail).receiveResult(asked.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        java.util.function.Supplier<List<String>> shownPhotos = () ->
                ((com.dorlevik.mobilefieldwork.view.PhotoGridView) detail.findViewById(R.id.patrol_detail_item_gridView)).getDatas();
        Host.settle(() -> shownPhotos.get() != null && shownPhotos.get().size() == 2);
        assertEquals(List.of(new File(dir, "p1.jpg").getAbsolutePath(), new File(dir, "p3.jpg").getAbsolutePath()), shownPhotos.get());
    }

    // ---------------------------------------------------------------- shifts (交接班)

    /** The views under a view with an id, shown ones only, in screen order. */
    private static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id && root.isShown()) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** The shift list as its screen reads it: EXTRA_DATA the handover (交班) or takeover (接班) type. */
    private WorkShiftsListActivity openShifts(int type, String waitFor) throws Exception {
        Intent intent = new Intent(home, WorkShiftsListActivity.class);
        intent.putExtra(IntentKeys.EXTRA_DATA, type);
        return open(WorkShiftsListActivity.class, intent, waitFor);
    }

    private Map<String, String> lastSent(String method) {
        List<Map<String, String>> sent = server.received.get("/NorviVia/MobileInterface/ios.mb?method=" + method);
        return sent == null ? null : sent.get(sent.size() - 1);
    }

    @Test
    public void aShiftIsHandedOverAndItsQrCodeShown() throws Exception {
        WorkShiftsListActivity list = openShifts(ShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER, "交接失败");
        assertTrue(shown(list).toString(), shown(list).contains("交接成功") && shown(list).contains("接班人:   李四"));

        Host.pressMenu(list, R.id.menu_id_add);
        WorkShiftsEditActivityEdit edit = next(list, WorkShiftsEditActivityEdit.class, "门禁钥匙");
        assertTrue(shown(edit).toString(), shown(edit).contains("监控设备") && shown(edit).contains("08:00-16:00"));
        List<View> replies = views(edit.getWindow().getDecorView(), R.id.work_shifts_add_list_item_reply_edit);
        ((EditText) replies.get(0)).setText("钥匙12把齐全");
        ((EditText) replies.get(1)).setText("东门探头偶有雪花");
        footerButton(edit).performClick();

        Host.settle(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent qrIntent = shadowOf(edit).getNextStartedActivity();
        String dutyId = qrIntent.getStringExtra(IntentKeys.EXTRA_DATA);
        assertEquals("[{\"content\":\"钥匙12把齐全\"},{\"content\":\"东门探头偶有雪花\"}]", lastSent("saveChangeShiftsInfo").get("contents"));
        WorkShiftsQrCodeActivity qr = Robolectric.buildActivity(WorkShiftsQrCodeActivity.class, qrIntent).setup().get();
        Host.settle(() -> qr.qrImageView.getDrawable() != null);
        assertTrue(qr.qrImageView.getDrawable() != null);

        // the new shift is listed, waiting for its taker
        WorkShiftsListActivity again = openShifts(ShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER, "待接班");
        assertTrue(shown(again).contains("交班人:   张三"));
        WorkShiftsTakeoverActivity own = open(WorkShiftsTakeoverActivity.class,
                new Intent(home, WorkShiftsTakeoverActivity.class).putExtra("extra_data1", dutyId), "东门探头偶有雪花");
        // taking over one's own shift is refused: the screen stays and the shift keeps waiting
        footerButton(own).performClick();
        Host.settle(() -> lastSent("insertSucceed") != null);
        Host.settle(() -> false);
        assertFalse(own.isFinishing());
        assertTrue(shown(openShifts(ShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER, "待接班")).contains("待接班"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShiftIsTakenOverByScanningItsQrCode() throws Exception {
        WorkShiftsListActivity list = openShifts(ShiftsListBean.WORK_SHIFTS_TYPE_TAKEOVER, "接班");
        Host.pressMenu(list, R.id.menu_id_add);
        Intent scanIntent = shadowOf(list).getNextStartedActivity();
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class, scanIntent).setup().get();

        // the picture of 李四's waiting shift's code (as WorkShiftsQrCodeActivity draws it) is picked
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sd3.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            QrCodeUtils.createQrCode("sd3").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(Host.answer(scan, shadowOf(scan).getNextStartedActivityForResult(), picture));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        shadowOf(list).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());

        WorkShiftsTakeoverActivity takeover = next(list, WorkShiftsTakeoverActivity.class, "车库2号探头已报修");
        assertTrue(shown(takeover).contains("交班人:   李四"));
        // the second item is not fine: its switch opens the taker's remark
        views(takeover.getWindow().getDecorView(), R.id.work_shifts_takeover_item_handover_switch_img).get(1).performClick();
        Host.settle(() -> !views(takeover.getWindow().getDecorView(), R.id.work_shifts_takeover_item_takeover_content_edit).isEmpty());
        ((EditText) views(takeover.getWindow().getDecorView(), R.id.work_shifts_takeover_item_takeover_content_edit).get(0)).setText("2号探头仍无画面");
        footerButton(takeover).performClick();
        Host.settle(takeover::isFinishing);
        assertTrue(takeover.isFinishing());
        assertEquals("0,1", lastSent("insertSucceed").get("status"));

        // it is listed among the user's takeovers, failed, and its detail shows the remark
        WorkShiftsListActivity taken = openShifts(ShiftsListBean.WORK_SHIFTS_TYPE_TAKEOVER, "交接失败");
        assertTrue(shown(taken).contains("接班人:   张三"));
        View row = rows(taken).getChildAt(0);
        row.performClick();
        WorkShiftsDetailActivity detail = next(taken, WorkShiftsDetailActivity.class, "2号探头仍无画面");
        assertTrue(shown(detail).contains("夜班"));
    }

    @Test
    public void aFailedHandoverIsEditedAndHandedOverAgain() throws Exception {
        WorkShiftsListActivity list = openShifts(ShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER, "交接失败");
        View failed = null;
        ViewGroup rows = rows(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Host.texts(rows.getChildAt(i)).contains("交接失败")) failed = rows.getChildAt(i);
        }
        failed.performClick();
        WorkShiftsEditActivityEdit edit = next(list, WorkShiftsEditActivityEdit.class, "画面正常");
        ((EditText) views(edit.getWindow().getDecorView(), R.id.work_shifts_add_list_item_reply_edit).get(1)).setText("3号探头已修复");
        footerButton(edit).performClick();
        Host.settle(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals("sd2", shadowOf(edit).getNextStartedActivity().getStringExtra(IntentKeys.EXTRA_DATA));
        assertEquals("sd2", lastSent("saveChangeShiftsInfo").get("shiftingDutyId"));

        WorkShiftsListActivity again = openShifts(ShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER, "待接班");
        assertFalse(shown(again).contains("交接失败"));
    }

    /** The button at the list's foot (交班 / 确定), laid out below the screen's fold or not. */
    private static View footerButton(com.dorlevik.mobilefieldwork.ui.WqbBaseRecyclerViewActivity<?> screen) {
        return screen.getRVAdapter().getFooterView().findViewById(R.id.work_shifts_add_footer_handover_btn);
    }

    private static ViewGroup rows(WorkShiftsListActivity list) {
        return list.refreshView.getRefreshableView();
    }

    @Test
    public void shiftsAreAddedChangedAndDeletedAndOfferedInTheSchedule() throws Exception {
        WorkAdjustPbListActivity schedule = openSchedule();
        Host.pressMenu(schedule, R.id.menu_id_workadjust_banci);
        WorkAdjustBanciListActivity list = next(schedule, WorkAdjustBanciListActivity.class, "早班 (08:00-16:00)");

        // add
        Host.pressMenu(list, R.id.menu_id_add);
        WorkAdjustBanciEditActivity add = next(list, WorkAdjustBanciEditActivity.class, "班次名称");
        add.nameEdit.setText("夜班");
        add.stimeEdit.setText("22:00");
        add.etimeEdit.setText("06:00");
        add.resttimeEdit.setText("30");
        Host.pressMenu(add, R.id.menu_id_save);
        Host.settle(add::isFinishing);
        list.onActivityResult(258, Activity.RESULT_OK, null);
        Host.settle(() -> shown(list).contains("夜班 (22:00-06:00)"));
        assertTrue(shown(list).toString(), shown(list).contains("夜班 (22:00-06:00)"));
        WorkAdjustMiretoEditActivity adjust = open(WorkAdjustMiretoEditActivity.class, new Intent(home, WorkAdjustMiretoEditActivity.class), "夜班");
        Host.settle(() -> adjust.banciAdapter.getCount() == 4);
        assertEquals("22:00", adjust.banciAdapter.getItem(3).startTime);

        // change: the row opens the shift to look at, 编辑 makes it editable
        list.onRVItemClick(null, 3);
        WorkAdjustBanciEditActivity edit = next(list, WorkAdjustBanciEditActivity.class, "22:00");
        assertFalse(edit.resttimeEdit.isEnabled());
        Host.pressMenu(edit, R.id.menu_id_edit);
        edit.resttimeEdit.setText("45");
        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        list.onActivityResult(258, Activity.RESULT_OK, null);
        Host.settle(() -> false);
        list.onRVItemClick(null, 3);
        WorkAdjustBanciEditActivity del = next(list, WorkAdjustBanciEditActivity.class, "45");
        assertEquals("45", del.resttimeEdit.getContent());

        // delete
        Host.pressMenu(del, R.id.menu_id_edit);
        del.findViewById(R.id.workadjust_banci_edit_del_btn).performClick();
        Host.settle(del::isFinishing);
        list.onActivityResult(258, Activity.RESULT_OK, null);
        Host.settle(() -> !shown(list).contains("夜班 (22:00-06:00)"));
        assertEquals(List.of("早班 (08:00-16:00)", "夜班 (20:00-08:00)", "中班 (12:00-20:00)"), shown(list).subList(shown(list).size() - 3, shown(list).size()));
    }

    @Test
    public void aShiftWithoutANameIsNotSent() throws Exception {
        Intent intent = new Intent(home, WorkAdjustBanciEditActivity.class);
        intent.putExtra("extra_model", app.common.AppConfig.ModelAction.MODEL_ADD);
        WorkAdjustBanciEditActivity add = open(WorkAdjustBanciEditActivity.class, intent, "班次名称");
        add.stimeEdit.setText("22:00");
        Host.pressMenu(add, R.id.menu_id_save);
        Host.settle(() -> false);
        assertEquals("请输入班次名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(null, lastSent("insertBanciRuleInfo"));
    }

    /** 李四's night shift that 王五 took over (sdp1), opened as its list's row opens it: each side's photos and head. */
    @Test
    public void aShiftsRecordShowsTheHandoverAndTakeoverPhotosAndHeads() throws Exception {
        Intent intent = new Intent(home, WorkShiftsDetailActivity.class);
        intent.putExtra(IntentKeys.EXTRA_DATA, ShiftsListBean.WORK_SHIFTS_TYPE_TAKEOVER);
        intent.putExtra("extra_data1", "sdp1");
        WorkShiftsDetailActivity detail = open(WorkShiftsDetailActivity.class, intent, "钥匙12把齐全");
        View root = detail.getWindow().getDecorView();
        List<View> handover = views(root, R.id.work_shifts_detail_item_handover_photo_gv);
        assertEquals(List.of("/site/sdp1-1.jpg"), ((com.dorlevik.mobilefieldwork.view.PhotoGridView) handover.get(0)).getDatas());
        assertTrue(((ImageView) views(root, R.id.work_shifts_detail_item_handover_header_img).get(0)).getDrawable() != null);

        // the second item, below: not fine, with the taker's remark, photo and head
        detail.refreshView.getRefreshableView().scrollToPosition(2);
        Host.settle(() -> shown(detail).contains("5号探头镜头有裂纹"));
        List<View> takeover = views(root, R.id.work_shifts_detail_item_takeover_photo_gv);
        assertEquals(List.of("/site/sdp1-2.jpg"), ((com.dorlevik.mobilefieldwork.view.PhotoGridView) takeover.get(0)).getDatas());
        assertTrue(((ImageView) views(root, R.id.work_shifts_detail_item_takeover_header_img).get(0)).getDrawable() != null);

        android.widget.GridView photos = (android.widget.GridView) takeover.get(0);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Intent browse = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.dorlevik.mobilefieldwork.ui.PhotoBrowserActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(List.of("/site/sdp1-2.jpg"), browse.getSerializableExtra(IntentKeys.EXTRA_DATA));
    }
}
