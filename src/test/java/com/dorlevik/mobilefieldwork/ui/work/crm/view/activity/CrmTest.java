package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.mobilefieldwork.ui.module.calendar.fragment.CalendarAbsViewFragment;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleAffairEditActiviay;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleBaseEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCusFeedbackDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCusFeedbackEditActiviay;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleEmailEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleRemarkEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleRemindEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleVisitDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleVisitEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.fragment.CrmScheduleFragment;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment.WorkCrmCooperationListFragment;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment.WorkCrmCusDetailFragment;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment.WorkCrmRelateListFragment;
import com.dorlevik.rssdk.app.adapter.CommonFragmentPagerAdapter;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;
import com.honghai.ehr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.adapter.ItemListAdapter;
import app.util.IntentKeys;
import calendar.CalendarBean;
import crm.bean.CustomerBusiness;
import menu.CrmScheduleMenuItem;
import dynamic.CustomerDynamic;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CrmTest {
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

    /** The work menu's entry, opened as HomeTabBaseMenuFragment.openMenuItem opens it. */
    private <T extends Activity> T openMenu(String moduleCode, Class<T> screen) {
        UserMenuBean bean = new UserMenuBean();
        bean.moduleCode = moduleCode;
        Intent opened = Host.openMenu(home, bean);
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    private static List<String> shown(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The clickable row that shows a text (the text view itself or the first clickable view above it). */
    private static View rowOf(View root, String text) {
        View found = find(root, text);
        while (found != null && !found.hasOnClickListeners()) found = (View) found.getParent();
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A screen opened for a result by another one: built from the intent that it started. */
    private static <T extends Activity> T openedForResult(Activity from, Class<T> screen, Intent[] intent) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        intent[0] = next.intent;
        return screen.cast(Host.start(next.intent, from).get());
    }

    /** Picks a customer from the customer list that a screen opened for selection, and hands it back. */
    private void pickCustomer(Activity from, String name) throws Exception {
        Intent[] asked = new Intent[1];
        WorkCrmCusInfoListActivity list = openedForResult(from, WorkCrmCusInfoListActivity.class, asked);
        Host.settle(() -> shown(list).contains(name));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.base_list_view)).getRefreshableView();
        View row = find(list.getWindow().getDecorView(), name);
        while (row.getParent() != rows) row = (View) row.getParent();
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        assertTrue(list.isFinishing());
        shadowOf(from).receiveResult(asked[0], Activity.RESULT_OK, shadowOf(list).getResultIntent());
    }

    /** The 客户 menu opens the CRM home with the user's sales targets; its 客户 entry lists the user's customers. */
    @Test
    public void crmHomeShowsTargetsAndListsTheUsersCustomers() throws Exception {
        WorkCrmHomePageActivity crm = openMenu("customer", WorkCrmHomePageActivity.class);
        Host.settle(() -> shown(crm).contains("200000"));
        List<String> texts = shown(crm);
        assertTrue(texts.toString(), texts.contains("200000") && texts.contains("2400000") && texts.contains("900000"));
        assertTrue(texts.contains("张三"));

        crm.findViewById(R.id.work_crm_customer).performClick();
        Intent opened = shadowOf(crm).getNextStartedActivity();
        WorkCrmCusInfoListActivity list = Robolectric.buildActivity(WorkCrmCusInfoListActivity.class, opened).setup().get();
        Host.settle(() -> shown(list).contains("东方物业管理集团"));
        List<String> rows = shown(list);
        assertTrue(rows.toString(), rows.indexOf("东方物业管理集团") < rows.indexOf("华南电力设备有限公司"));
        assertTrue(rows.contains("需求确认") && rows.contains("企业客户"));
        assertFalse(rows.contains("北方建设工程公司"));  // 李四's customer

        // the home's other lists: contracts, business opportunities and visits
        crm.findViewById(R.id.work_crm_contract).performClick();
        WorkCrmContractActivity contracts = Robolectric.buildActivity(WorkCrmContractActivity.class,
                shadowOf(crm).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(contracts).contains("东方物业维保合同"));
        assertTrue(shown(contracts).toString(), shown(contracts).contains("华南电力配电柜采购合同"));
        crm.findViewById(R.id.work_crm_opportunity).performClick();
        WorkCrmBusinessListActivity business = Robolectric.buildActivity(WorkCrmBusinessListActivity.class,
                shadowOf(crm).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(business).contains("东方物业智能门禁"));
        assertTrue(shown(business).toString(), shown(business).contains("华南电力二期扩容"));
        crm.findViewById(R.id.work_crm_visit).performClick();
        WorkCrmVisitActivity visits = Robolectric.buildActivity(WorkCrmVisitActivity.class,
                shadowOf(crm).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(visits).contains("华南电力设备有限公司"));
        assertTrue(shown(visits).toString(), shown(visits).contains("陈经理"));
    }

    /** A visit of the CRM home's 拜访 list opens in its schedule's detail. */
    @Test
    public void aVisitOfTheVisitListOpensItsSchedule() throws Exception {
        WorkCrmHomePageActivity crm = openMenu("customer", WorkCrmHomePageActivity.class);
        crm.findViewById(R.id.work_crm_visit).performClick();
        WorkCrmVisitActivity visits = Robolectric.buildActivity(WorkCrmVisitActivity.class,
                shadowOf(crm).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(visits).contains("华南电力设备有限公司"));
        tapListRow(visits, "华南电力设备有限公司");
        Host.settle(() -> shadowOf(visits).peekNextStartedActivity() != null);
        Intent opened = shadowOf(visits).getNextStartedActivity();
        assertEquals(CrmScheduleVisitDetailActivity.class.getName(), opened.getComponent().getClassName());
        CrmScheduleVisitDetailActivity detail = Robolectric.buildActivity(CrmScheduleVisitDetailActivity.class, opened).setup().get();
        Host.settle(() -> shown(detail).contains("介绍新一代配电柜"));
        assertTrue(shown(detail).toString(), shown(detail).contains("介绍新一代配电柜") && shown(detail).contains("拜访华南电力"));
    }

    /** 新增联系人 from the CRM home's add menu: the contact is kept for the picked customer and listed. */
    @Test
    public void addAContactForACustomer() throws Exception {
        WorkCrmHomePageActivity crm = openMenu("customer", WorkCrmHomePageActivity.class);
        Host.pressMenu(crm, R.id.menu_id_add);
        crm.popupWindow.popupView.gridView.performItemClick(null, 1, 1);
        Intent opened = shadowOf(crm).getNextStartedActivity();
        WorkCrmContactEditActivity edit = Robolectric.buildActivity(WorkCrmContactEditActivity.class, opened).setup().get();
        assertTrue(shown(edit).contains("新增联系人"));
        ((EditText) edit.findViewById(R.id.work_crm_contact_name_edit)).setText("Wang Lei");
        ((EditText) edit.findViewById(R.id.work_crm_contact_mobile_edit)).setText("13912345678");
        ((EditText) edit.findViewById(R.id.work_crm_contact_post_edit)).setText("设备主管");
        edit.findViewById(R.id.work_crm_contact_company_edit).performClick();
        pickCustomer(edit, "东方物业管理集团");
        assertTrue(shown(edit).contains("东方物业管理集团"));

        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = server.received.get("/AppServer/MobileInterface/ios.mb?method=addCustContacter").get(0);
        assertEquals("c902", sent.get("customerId"));

        crm.findViewById(R.id.work_crm_contact).performClick();
        WorkCrmContactListActivity list = Robolectric.buildActivity(WorkCrmContactListActivity.class,
                shadowOf(crm).getNextStartedActivity()).setup().get();
        Host.settle(() -> list.contacters.size() == 3);
        assertTrue(shown(list).toString(), shown(list).contains("陈经理"));
        // sorted by the first letter of the name: the new contact comes last (W), after C and L
        assertEquals("Wang Lei", list.contacters.get(2).contacterName);
        assertEquals("东方物业管理集团", list.contacters.get(2).customerName);
        assertEquals("13912345678", list.contacters.get(2).contacterMobilephone);
    }

    /** 客户's 周边客户 tab: the user's customers near the phone's location, nearest first, and not one 50 km away. */
    @Test
    public void theNearbyTabListsTheUsersCustomersNearThePhone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(23.1375);   // 华南电力's
        here.setLongitude(113.3220);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);

        WorkCrmHomePageActivity crm = openMenu("customer", WorkCrmHomePageActivity.class);
        crm.findViewById(R.id.work_crm_customer).performClick();
        WorkCrmCusInfoListActivity list = Robolectric.buildActivity(WorkCrmCusInfoListActivity.class,
                shadowOf(crm).getNextStartedActivity()).setup().get();
        list.findViewById(R.id.work_crm_tab_nearby_cus_rl).performClick();
        Host.settle(() -> shown(list).contains("天河城"));
        List<String> rows = shown(list);
        assertTrue(rows.toString(), rows.indexOf("华南电力") < rows.indexOf("天河城") && rows.contains("0米"));
        assertFalse(rows.contains("松山湖电子"));
        assertFalse(rows.contains("东方物业管理集团"));   // the 我的客户 tab is hidden
    }

    /** 新增客户 from the CRM home's add menu: its 客户类型 are the server's, and the picked one is sent. */
    @Test
    public void addACustomerOfAType() throws Exception {
        WorkCrmHomePageActivity crm = openMenu("customer", WorkCrmHomePageActivity.class);
        Host.pressMenu(crm, R.id.menu_id_add);
        crm.popupWindow.popupView.gridView.performItemClick(null, 0, 0);
        WorkCrmCusEditActivity edit = Robolectric.buildActivity(WorkCrmCusEditActivity.class,
                shadowOf(crm).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.work_crm_cus_name_edit)).setText("西部水务集团");
        Host.settle(() -> edit.typeNames.length > 0);
        edit.findViewById(R.id.work_crm_cus_type_edit).performClick();
        rowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "渠道代理").performClick();
        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        Map<String, String> sent = server.received.get("/AppServer/MobileInterface/ios.mb?method=addCustInfo").get(0);
        assertEquals("ct2", sent.get("customerType"));
    }

    /** A contact without a name is not sent: the code's message shows and the screen stays. */
    @Test
    public void aContactWithoutANameIsRefused() throws Exception {
        WorkCrmContactEditActivity edit = Robolectric.buildActivity(WorkCrmContactEditActivity.class,
                new Intent(home, WorkCrmContactEditActivity.class)).setup().get();
        ((EditText) edit.findViewById(R.id.work_crm_contact_mobile_edit)).setText("13912345678");
        Host.pressMenu(edit, R.id.menu_id_save);
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertTrue(server.received.keySet().stream().noneMatch(k -> k.contains("addCustContacter")));
    }

    /** 日程: adds a visit relating a customer from the add menu; it shows on its day and opens in its detail. */
    @Test
    public void addAVisitAndSeeItOnItsDay() throws Exception {
        CrmScheduleActivity schedule = openMenu("schedule", CrmScheduleActivity.class);
        Host.settle(() -> shown(schedule).contains("拜访华南电力"));
        Host.pressMenu(schedule, R.id.crm_schedule_menu_id_add);
        schedule.scheduleFragment.popupController.popupView.gridView.performItemClick(null, 5, 5);
        Intent[] asked = new Intent[1];
        CrmScheduleVisitEditActivity edit = openedForResult(schedule, CrmScheduleVisitEditActivity.class, asked);
        ((EditText) edit.findViewById(R.id.crm_schedule_visit_title_edit)).setText("回访东方物业");
        ((EditText) edit.findViewById(R.id.crm_schedule_visit_plan_edit)).setText("了解维保需求");
        Host.pressMenu(edit, R.id.menu_id_save);
        assertEquals("关联客户", ShadowToast.getTextOfLatestToast());   // a visit needs a customer

        edit.customerLayout.performClick();
        pickCustomer(edit, "东方物业管理集团");
        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        Map<String, String> sent = server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=insertRemindInfo").get(0);
        assertEquals("c902", sent.get("customerId"));
        assertTrue(sent.get("startTime").startsWith(today()));

        shadowOf(schedule).receiveResult(asked[0], Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Host.settle(() -> shown(schedule).contains("回访东方物业"));
        assertTrue(shown(schedule).toString(), shown(schedule).contains("回访东方物业") && shown(schedule).contains("拜访华南电力"));

        rowOf(schedule.getWindow().getDecorView(), "回访东方物业").performClick();
        CrmScheduleVisitDetailActivity detail = openedForResult(schedule, CrmScheduleVisitDetailActivity.class, asked);
        Host.settle(() -> shown(detail).contains("东方物业管理集团"));
        assertTrue(shown(detail).toString(), shown(detail).contains("了解维保需求") && shown(detail).contains("东方物业管理集团"));
    }

    /** Adds a schedule of the add menu's entry (index), with a title and content, relating a customer. */
    private void addSchedule(CrmScheduleActivity schedule, int entry, Class<? extends CrmScheduleBaseEditActivity> screen,
                             int titleId, int planId, String title, int... moreIds) throws Exception {
        Host.pressMenu(schedule, R.id.crm_schedule_menu_id_add);
        schedule.scheduleFragment.popupController.popupView.gridView.performItemClick(null, entry, entry);
        Intent[] asked = new Intent[1];
        CrmScheduleBaseEditActivity edit = openedForResult(schedule, screen, asked);
        ((EditText) edit.findViewById(titleId)).setText(title);
        ((EditText) edit.findViewById(planId)).setText(title + "的内容");
        for (int id : moreIds) ((EditText) edit.findViewById(id)).setText(title + "的正文");
        edit.customerLayout.performClick();
        pickCustomer(edit, "华南电力设备有限公司");
        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        assertTrue(title, edit.isFinishing());
        shadowOf(schedule).receiveResult(asked[0], Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Host.settle(() -> shown(schedule).contains(title));
    }

    /** Reminders, emails, remarks, affairs and customer feedback, each relating a customer, show on their day. */
    @Test
    public void addTheOtherScheduleKindsRelatingACustomer() throws Exception {
        CrmScheduleActivity schedule = openMenu("schedule", CrmScheduleActivity.class);
        Host.settle(() -> shown(schedule).contains("拜访华南电力"));
        addSchedule(schedule, 6, CrmScheduleRemindEditActivity.class, R.id.crm_schedule_remind_title_edit, R.id.crm_schedule_remind_plan_edit, "提醒报价");
        addSchedule(schedule, 0, CrmScheduleEmailEditActivity.class, R.id.crm_schedule_email_title_edit, R.id.crm_schedule_calllog_edit_plan_edit, "发送方案邮件",
                R.id.crm_schedule_email_result_edit);
        addSchedule(schedule, 2, CrmScheduleRemarkEditActivity.class, R.id.crm_schedule_remark_title_edt, R.id.crm_schedule_remark_plan_edit, "记录客户偏好");
        addSchedule(schedule, 4, CrmScheduleAffairEditActiviay.class, R.id.crm_schedule_affair_title_edit, R.id.crm_schedule_affair_plan_edit, "准备投标文件");
        addSchedule(schedule, 3, CrmScheduleCusFeedbackEditActiviay.class, R.id.crm_schedule_cus_feedback_title_edit, R.id.crm_schedule_cus_feedback_plan_edit, "客户反映噪音");
        List<String> day = shown(schedule);
        for (String title : new String[]{"拜访华南电力", "提醒报价", "发送方案邮件", "记录客户偏好", "准备投标文件", "客户反映噪音"}) {
            assertTrue(title + " in " + day, day.contains(title));
        }
        assertEquals(4, server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=insertRemindInfo").size());
        // the reminder, not marked done, is sent open (state 1)
        assertEquals("1", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=insertRemindInfo").get(0).get("state"));
        Map<String, String> feedback = server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=insertCustomerFeedback").get(0);
        assertEquals("c901", feedback.get("customerId"));

        // the feedback opens in its own detail screen, with the customer it relates
        Intent[] asked = new Intent[1];
        rowOf(schedule.getWindow().getDecorView(), "客户反映噪音").performClick();
        CrmScheduleCusFeedbackDetailActivity detail = openedForResult(schedule, CrmScheduleCusFeedbackDetailActivity.class, asked);
        Host.settle(() -> shown(detail).contains("华南电力设备有限公司"));
        assertTrue(shown(detail).toString(), shown(detail).contains("客户反映噪音的内容"));
    }

    /** A customer feedback's detail shows the importance and type that its form saved, and its state. */
    @Test
    public void aFeedbackDetailShowsItsLevelTypeAndState() throws Exception {
        CrmScheduleActivity schedule = openMenu("schedule", CrmScheduleActivity.class);
        Host.settle(() -> shown(schedule).contains("拜访华南电力"));
        Host.pressMenu(schedule, R.id.crm_schedule_menu_id_add);
        schedule.scheduleFragment.popupController.popupView.gridView.performItemClick(null, 3, 3);
        Intent[] asked = new Intent[1];
        CrmScheduleCusFeedbackEditActiviay edit = openedForResult(schedule, CrmScheduleCusFeedbackEditActiviay.class, asked);
        edit.titleEdit.setText("客户投诉噪音");
        edit.planEdit.setText("夜间噪音");
        edit.levelMidView.performClick();
        edit.affairTypeView.performClick();
        edit.affairTypePopup.popupView.gridView.performItemClick(null, 1, 1);
        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        shadowOf(schedule).receiveResult(asked[0], Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Host.settle(() -> shown(schedule).contains("客户投诉噪音"));
        rowOf(schedule.getWindow().getDecorView(), "客户投诉噪音").performClick();
        CrmScheduleCusFeedbackDetailActivity detail = openedForResult(schedule, CrmScheduleCusFeedbackDetailActivity.class, asked);
        List<String> texts = shown(detail);
        assertTrue(texts.toString(), texts.contains("投诉") && texts.contains("中") && !texts.contains("上"));
        assertFalse(detail.stateSwitch.isChecked());
    }

    /** A reminder's 关联商机 row lists the businesses of the customer it relates; the one picked shows and is saved with it. */
    @Test
    public void aScheduleRelatesABusinessOfItsCustomer() throws Exception {
        CrmScheduleActivity schedule = openMenu("schedule", CrmScheduleActivity.class);
        Host.settle(() -> shown(schedule).contains("拜访华南电力"));
        Host.pressMenu(schedule, R.id.crm_schedule_menu_id_add);
        schedule.scheduleFragment.popupController.popupView.gridView.performItemClick(null, 6, 6);
        CrmScheduleRemindEditActivity edit = openedForResult(schedule, CrmScheduleRemindEditActivity.class, new Intent[1]);
        ((EditText) edit.findViewById(R.id.crm_schedule_remind_title_edit)).setText("提醒二期报价");
        ((EditText) edit.findViewById(R.id.crm_schedule_remind_plan_edit)).setText("报价单");
        edit.customerLayout.performClick();
        pickCustomer(edit, "华南电力设备有限公司");
        edit.businessLayout.performClick();
        Intent[] pick = new Intent[1];
        WorkCrmBusinessListActivity list = openedForResult(edit, WorkCrmBusinessListActivity.class, pick);
        shadowOf(list).setCallingActivity(edit.getComponentName());
        Host.settle(() -> shown(list).contains("华南电力二期扩容"));
        assertFalse(shown(list).contains("东方物业智能门禁"));   // another customer's
        tapListRow(list, "华南电力二期扩容");
        shadowOf(edit).receiveResult(pick[0], Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertTrue(shown(edit).toString(), shown(edit).contains("华南电力二期扩容"));
        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        assertEquals("b901", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=insertRemindInfo").get(0).get("businessId"));
    }

    /** A visit's detail edits it (编辑): the change is kept, and the detail and the day show it. */
    @Test
    public void editAVisitFromItsDetail() throws Exception {
        CrmScheduleActivity schedule = openMenu("schedule", CrmScheduleActivity.class);
        Host.settle(() -> shown(schedule).contains("拜访华南电力"));
        Intent[] asked = new Intent[1];
        rowOf(schedule.getWindow().getDecorView(), "拜访华南电力").performClick();
        CrmScheduleVisitDetailActivity detail = openedForResult(schedule, CrmScheduleVisitDetailActivity.class, asked);
        Host.settle(() -> shown(detail).contains("陈经理 | 13800000001"));
        assertTrue(shown(detail).toString(), shown(detail).contains("华南电力设备有限公司"));

        detail.findViewById(R.id.crm_schedule_detail_bottom_edit_tv).performClick();
        Intent[] editAsked = new Intent[1];
        CrmScheduleVisitEditActivity edit = openedForResult(detail, CrmScheduleVisitEditActivity.class, editAsked);
        assertEquals("拜访华南电力", ((EditText) edit.findViewById(R.id.crm_schedule_visit_title_edit)).getText().toString());
        ((EditText) edit.findViewById(R.id.crm_schedule_visit_title_edit)).setText("拜访华南电力（改期）");
        ((EditText) edit.findViewById(R.id.crm_schedule_visit_result_edit)).setText("客户同意试用");
        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        assertTrue(server.received.containsKey("/DorlevikPlatform/MobileInterface/ios.mb?method=updateScheduleInfo"));

        shadowOf(detail).receiveResult(editAsked[0], Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Host.settle(() -> shown(detail).contains("拜访华南电力（改期）"));
        assertTrue(shown(detail).toString(), shown(detail).contains("客户同意试用") && shown(detail).contains("华南电力设备有限公司"));

        detail.onBackPressed();
        // the detail reuses its own intent to open the editor, so the result goes to the calendar's request directly
        schedule.scheduleFragment.onActivityResult(CrmScheduleFragment.REQUEST_SCHEDULE, Activity.RESULT_OK,
                shadowOf(detail).getResultIntent());
        Host.settle(() -> shown(schedule).contains("拜访华南电力（改期）"));
        assertFalse(shown(schedule).toString(), shown(schedule).contains("拜访华南电力"));
    }

    /** Another day picked on the month calendar lists that day's schedules only. */
    @Test
    public void schedulesShowOnTheirOwnDay() throws Exception {
        CrmScheduleActivity schedule = openMenu("schedule", CrmScheduleActivity.class);
        Host.settle(() -> shown(schedule).contains("拜访华南电力"));
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_MONTH, -1);
        schedule.scheduleFragment.onDateSelected(yesterday);
        Host.settle(() -> shown(schedule).contains("提醒续签合同"));
        assertTrue(shown(schedule).toString(), shown(schedule).contains("提醒续签合同"));
        assertFalse(shown(schedule).toString(), shown(schedule).contains("拜访华南电力"));
    }

    /** The days (yyyyMMdd) that the month shown on 日程's calendar marks (•). */
    private static List<String> marked(CrmScheduleActivity schedule) {
        CrmScheduleFragment f = schedule.scheduleFragment;
        CalendarAbsViewFragment month = (CalendarAbsViewFragment) f.getChildFragmentManager().findFragmentByTag(
                CommonFragmentPagerAdapter.makeFragmentName(f.viewPager.getId(), f.viewPager.getCurrentItem()));
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; month != null && month.getView() != null && i < month.gridView.getChildCount(); i++) {
            CalendarBean day = month.adapter.getItem(month.gridView.getFirstVisiblePosition() + i);
            if (((TextView) month.gridView.getChildAt(i)).getText().toString().endsWith("\n•")) {
                out.add(CalendarAbsViewFragment.keyOf(day.year, day.monthOfYear, day.dayOfMonth));
            }
        }
        return out;
    }

    private static String key(java.util.Calendar day) {
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }

    /** The month calendar marks the days that hold the user's schedules, each month its own; an added one once its month shows again. */
    @Test
    public void theMonthMarksTheDaysThatHoldSchedules() throws Exception {
        CrmScheduleActivity schedule = openMenu("schedule", CrmScheduleActivity.class);
        java.util.Calendar today = java.util.Calendar.getInstance();
        Host.settle(() -> marked(schedule).contains(key(today)));
        assertTrue(marked(schedule).toString(), marked(schedule).contains(key(today)));
        // swiped back to the month of the reminder of 40 days ago
        java.util.Calendar before = java.util.Calendar.getInstance();
        before.add(java.util.Calendar.DAY_OF_MONTH, -40);
        CrmScheduleFragment f = schedule.scheduleFragment;
        int months = f.getPositionForDate(today) - f.getPositionForDate(before);
        for (int i = 0; i < months; i++) Host.swipe(f.viewPager, false);
        Host.settle(() -> marked(schedule).contains(key(before)));
        assertEquals(java.util.Arrays.asList(key(before)), marked(schedule));

        // a reminder on a day of this month that holds none
        for (int i = 0; i < months; i++) Host.swipe(f.viewPager, true);
        java.util.Calendar day = (java.util.Calendar) today.clone();
        day.set(java.util.Calendar.DAY_OF_MONTH, today.get(java.util.Calendar.DAY_OF_MONTH) > 15 ? 3 : 28);
        Host.settle(() -> marked(schedule).contains(key(today)));
        assertFalse(marked(schedule).contains(key(day)));
        Host.pressMenu(schedule, R.id.crm_schedule_menu_id_add);
        f.popupController.popupView.gridView.performItemClick(null, 6, 6);
        Intent[] asked = new Intent[1];
        CrmScheduleRemindEditActivity edit = openedForResult(schedule, CrmScheduleRemindEditActivity.class, asked);
        ((EditText) edit.findViewById(R.id.crm_schedule_remind_title_edit)).setText("提醒寄送样品");
        ((EditText) edit.findViewById(R.id.crm_schedule_remind_plan_edit)).setText("样品两件");
        edit.findViewById(R.id.crm_schedule_remind_time_tv).performClick();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((com.dorlevik.rssdk.view.DatePickerView) picker.findViewById(R.id.dialog_date_timepicker_view)).setDate(
                day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH), 10, 0);
        picker.findViewById(R.id.base_dialog_confirm_btn).performClick();
        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        shadowOf(schedule).receiveResult(asked[0], Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // two months away and back: the month is made again and asks for its marks
        for (boolean toLeft : new boolean[] {false, false, true, true}) Host.swipe(f.viewPager, toLeft);
        Host.settle(() -> marked(schedule).contains(key(day)));
        assertTrue(marked(schedule).toString(), marked(schedule).contains(key(day)) && marked(schedule).contains(key(today)));
    }

    /** Taps the row of a list that shows a text. */
    private static void tapRow(ListView rows, Activity screen, String text) {
        View row = find(screen.getWindow().getDecorView(), text);
        while (row.getParent() != rows) row = (View) row.getParent();
        rows.performItemClick(row, rows.getPositionForView(row), 0);
    }

    /** A customer of the list opens in its detail: its dynamics, its data and what relates to it. */
    @Test
    public void customerDetailShowsItsDynamicsDataAndRelates() throws Exception {
        WorkCrmHomePageActivity crm = openMenu("customer", WorkCrmHomePageActivity.class);
        crm.findViewById(R.id.work_crm_customer).performClick();
        WorkCrmCusInfoListActivity list = Robolectric.buildActivity(WorkCrmCusInfoListActivity.class,
                shadowOf(crm).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(list).contains("华南电力设备有限公司"));
        tapRow(((PullToRefreshListView) list.findViewById(R.id.base_list_view)).getRefreshableView(), list, "华南电力设备有限公司");
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(WorkCrmCusDetailActivity.class.getName(), opened.getComponent().getClassName());
        WorkCrmCusDetailActivity detail = Robolectric.buildActivity(WorkCrmCusDetailActivity.class, opened).setup().get();

        // 动态: the customer and its contact were made by 张三
        Host.settle(() -> shown(detail).contains("陈经理"));
        List<String> texts = shown(detail);
        assertTrue(texts.toString(), texts.contains("华南电力设备有限公司") && texts.contains("负责人  张三") && texts.contains("需求确认"));
        assertTrue(texts.toString(), texts.contains("张三 (外勤一部)") && texts.contains("新建了联系人"));
        ItemListAdapter<CustomerDynamic> dynamics = ((WorkCrmCooperationListFragment) detail.getFragments().get(0)).adapter;
        assertEquals(2, dynamics.getCount());   // the contact (newest first), then the customer itself
        assertEquals("华南电力设备有限公司", dynamics.getItem(1).linkTitle);
        assertEquals("1", dynamics.getItem(1).relateDataType);

        // 详情 and 相关
        detail.getViewPager().setCurrentItem(1);
        Host.settle(() -> shown(detail).contains("广州市天河区体育西路1号"));
        assertTrue(shown(detail).toString(), shown(detail).contains("020-88880001"));
        detail.getViewPager().setCurrentItem(2);
        WorkCrmRelateListFragment relates = (WorkCrmRelateListFragment) detail.getFragments().get(2);
        Host.settle(() -> relates.adapter.getCount() == 6);
        assertTrue(shown(detail).toString(), shown(detail).contains("陈经理"));   // 联系人, then 商机, 合同, 拜访
        assertEquals("华南电力二期扩容", relates.adapter.getItem(1).remark);
        assertEquals("华南电力配电柜采购合同", relates.adapter.getItem(2).remark);
        assertEquals("拜访华南电力", relates.adapter.getItem(3).remark);
    }

    /** A contact's detail opens its editor (编辑): the change is kept, shown in the detail and in the customer's dynamics. */
    @Test
    public void editAContactFromItsDetail() throws Exception {
        WorkCrmHomePageActivity crm = openMenu("customer", WorkCrmHomePageActivity.class);
        crm.findViewById(R.id.work_crm_contact).performClick();
        WorkCrmContactListActivity list = Robolectric.buildActivity(WorkCrmContactListActivity.class,
                shadowOf(crm).getNextStartedActivity()).setup().get();
        Host.settle(() -> list.contacters.size() == 2);
        tapRow(list.listView.getWrappedList(), list, "陈经理");
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(WorkCrmContactDetailActivity.class.getName(), opened.getComponent().getClassName());
        WorkCrmContactDetailActivity detail = Robolectric.buildActivity(WorkCrmContactDetailActivity.class, opened).setup().get();
        detail.getViewPager().setCurrentItem(1);
        Host.settle(() -> shown(detail).contains("13800000001"));
        assertTrue(shown(detail).toString(), shown(detail).contains("采购经理") && shown(detail).contains("华南电力设备有限公司"));

        detail.findViewById(R.id.work_crm_contact_info_edit_txt).performClick();
        Intent[] asked = new Intent[1];
        WorkCrmContactEditActivity edit = openedForResult(detail, WorkCrmContactEditActivity.class, asked);
        assertTrue(shown(edit).contains("编辑联系人"));
        EditText post = edit.findViewById(R.id.work_crm_contact_post_edit);
        assertEquals("采购经理", post.getText().toString());
        post.setText("采购总监");
        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        Map<String, String> sent = server.received.get("/AppServer/MobileInterface/ios.mb?method=updateCustContacter").get(0);
        assertEquals("k901", sent.get("contacterId"));

        shadowOf(detail).receiveResult(asked[0], Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Host.settle(() -> shown(detail).contains("采购总监"));
        assertTrue(shown(detail).toString(), shown(detail).contains("采购总监"));

        // the customer's dynamics now tell the change
        WorkCrmCusDetailActivity customer = Robolectric.buildActivity(WorkCrmCusDetailActivity.class,
                new Intent(home, WorkCrmCusDetailActivity.class).putExtra("extra_data", "c901")).setup().get();
        Host.settle(() -> shown(customer).contains("修改了联系人"));
        CustomerDynamic change = ((WorkCrmCooperationListFragment) customer.getFragments().get(0)).adapter.getItem(0);
        assertEquals("职位", change.cooperationContent.get(0).field);
        assertEquals("采购经理", change.cooperationContent.get(0).before);
        assertEquals("采购总监", change.cooperationContent.get(0).after);
    }

    /** A customer's 相关 tab, with what relates to it (contacts, business, contract, visits, invoices, files). */
    private WorkCrmCusDetailActivity relatesOf(String customerId) throws Exception {
        WorkCrmCusDetailActivity detail = Robolectric.buildActivity(WorkCrmCusDetailActivity.class,
                new Intent(home, WorkCrmCusDetailActivity.class).putExtra("extra_data", customerId)).setup().get();
        detail.getViewPager().setCurrentItem(2);
        WorkCrmRelateListFragment relates = (WorkCrmRelateListFragment) detail.getFragments().get(2);
        Host.settle(() -> relates.adapter.getCount() == 6);
        return detail;
    }

    /** Taps the row of the 相关 tab that shows a text, scrolled into view. */
    private static void tapRelate(WorkCrmCusDetailActivity detail, String text) throws Exception {
        ListView rows = ((WorkCrmRelateListFragment) detail.getFragments().get(2)).listView.getRefreshableView();
        rows.setSelection(rows.getCount() - 1);
        Host.settle(() -> find(detail.getWindow().getDecorView(), text) != null);
        tapRow(rows, detail, text);
    }

    /** 相关 → 联系人 and 合同 of a customer list that customer's contacts and contracts only. */
    @Test
    public void aCustomersContactAndContractTabsListItsOwn() throws Exception {
        WorkCrmCusDetailActivity detail = relatesOf("c902");
        ListView rows = ((WorkCrmRelateListFragment) detail.getFragments().get(2)).listView.getRefreshableView();
        rows.performItemClick(rows.getChildAt(1), 1, 0);   // 联系人, after the list's header
        WorkCrmContactListActivity contacts = Robolectric.buildActivity(WorkCrmContactListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        Host.settle(() -> !contacts.contacters.isEmpty());
        assertEquals(1, contacts.contacters.size());   // not 华南电力's 陈经理
        rows.setSelection(3);   // the 合同 row, after the list's header, contacts and business
        Host.settle(() -> find(detail.getWindow().getDecorView(), "东方物业维保合同") != null);
        tapRow(rows, detail, "东方物业维保合同");
        WorkCrmContractActivity contracts = Robolectric.buildActivity(WorkCrmContractActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(contracts).contains("东方物业维保合同"));
        assertFalse(shown(contracts).toString(), shown(contracts).contains("华南电力配电柜采购合同"));
    }

    /** 相关 → 发票: the customer's invoice data are listed; one added in the editor (＋) is kept and listed too. */
    @Test
    public void customerInvoicesAreListedAndANewOneIsKept() throws Exception {
        WorkCrmCusDetailActivity detail = relatesOf("c901");
        tapRelate(detail, "华南电力设备有限公司(二期)");
        CrmInvoiceInfoListActivity list = Robolectric.buildActivity(CrmInvoiceInfoListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(list).contains("技术服务费"));
        assertTrue(shown(list).toString(), shown(list).contains("配电柜") && shown(list).contains("增值税专用发票"));
        assertTrue(Host.texts(list.toolbar).contains("发票信息"));

        Host.pressMenu(list, R.id.menu_id_add);
        Intent[] asked = new Intent[1];
        CrmInvoiceInfoEditActivity edit = openedForResult(list, CrmInvoiceInfoEditActivity.class, asked);
        ((EditText) edit.findViewById(R.id.crm_invoiceinfo_edit_invoicetitle_edit)).setText("华南电力设备有限公司(三期)");
        ((EditText) edit.findViewById(R.id.crm_invoiceinfo_edit_type_edit)).setText("增值税普通发票");
        ((EditText) edit.findViewById(R.id.crm_invoiceinfo_edit_content_edit)).setText("安装调试");
        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        Map<String, String> sent = server.received.get("/AppServer/MobileInterface/ios.mb?method=insertKqInvoiceInfo").get(0);
        assertEquals("c901", sent.get("customerId"));

        shadowOf(list).receiveResult(asked[0], Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Host.settle(() -> shown(list).contains("安装调试"));
        assertEquals(3, list.getLVAdapter().getCount());
    }

    /** 更多 → 添加附件: a file picked is uploaded and related to the customer picked (none picked: the code's message);
     *  相关 → 附件 lists it, and a file deleted there is gone. */
    @Test
    public void relateAFileToACustomerAndListIt() throws Exception {
        WorkCrmCusDetailActivity detail = relatesOf("c901");
        detail.findViewById(R.id.wqb_crm_cus_detail_more_txt).performClick();
        GridView menu = detail.popupController.popupView.gridView;
        int at = 0;
        while (!"添加附件".equals(((CrmScheduleMenuItem) menu.getAdapter().getItem(at)).title)) at++;
        menu.performItemClick(menu.getChildAt(at), at, 0);
        Intent[] asked = new Intent[1];
        CrmRelateFileAddActivity add = openedForResult(detail, CrmRelateFileAddActivity.class, asked);
        assertTrue(Host.texts(add.toolbar).contains("添加附件"));

        Host.pressMenu(add, R.id.menu_id_save);
        assertEquals("关联客户", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.crm_relatefile_add_cus_layout).performClick();
        pickCustomer(add, "华南电力设备有限公司");
        add.findViewById(R.id.crm_schedule_add_file_tv).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        File file = new File(Files.createTempDirectory("crm").toFile(), "site-survey.txt");
        Files.write(file.toPath(), "配电房勘查".getBytes("UTF-8"));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Host.pressMenu(add, R.id.menu_id_save);
        Host.settle(add::isFinishing);
        Map<String, String> sent = server.received.get("/AppServer/MobileInterface/ios.mb?method=insertOaRelatetoInfo").get(0);
        assertEquals("c901", sent.get("customerId"));
        assertEquals("site-survey.txt", sent.get("fileNames"));

        shadowOf(detail).receiveResult(asked[0], Activity.RESULT_OK, shadowOf(add).getResultIntent());
        WorkCrmRelateListFragment relates = (WorkCrmRelateListFragment) detail.getFragments().get(2);
        Host.settle(() -> "site-survey.txt".equals(relates.adapter.getItem(5).remark));
        tapRelate(detail, "site-survey.txt");
        CrmRelateFileListActivity files = Robolectric.buildActivity(CrmRelateFileListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        Host.settle(() -> files.getLVAdapter().getCount() == 3);
        assertTrue(shown(files).toString(), shown(files).contains("配电柜报价单.xlsx") && shown(files).contains("张三"));

        View row = find(files.getWindow().getDecorView(), "配电柜报价单.xlsx");
        while (row.findViewById(R.id.crm_relatelist_item_del_img) == null) row = (View) row.getParent();
        row.findViewById(R.id.crm_relatelist_item_del_img).performClick();
        Host.settle(() -> files.getLVAdapter().getCount() == 2);
        assertFalse(shown(files).toString(), shown(files).contains("配电柜报价单.xlsx"));
    }

    /** Taps the row of whichever list shows a text. */
    private static void tapListRow(Activity screen, String text) {
        View row = find(screen.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView rows = (ListView) row.getParent();
        rows.performItemClick(row, rows.getPositionForView(row), 0);
    }

    /** The customer detail's 更多 menu entry of a title, tapped. */
    private static void tapMore(WorkCrmCusDetailActivity detail, String title) {
        detail.findViewById(R.id.wqb_crm_cus_detail_more_txt).performClick();
        GridView menu = detail.popupController.popupView.gridView;
        int at = 0;
        while (!title.equals(((CrmScheduleMenuItem) menu.getAdapter().getItem(at)).title)) at++;
        menu.performItemClick(menu.getChildAt(at), at, 0);
    }

    /** 相关 → 合同 lists the contracts; one of them opens in its detail, with the contract's data. */
    @Test
    public void aContractOfTheCustomersContractTabOpensInItsDetail() throws Exception {
        WorkCrmCusDetailActivity detail = relatesOf("c901");
        ListView relates = ((WorkCrmRelateListFragment) detail.getFragments().get(2)).listView.getRefreshableView();
        relates.setSelection(3);   // the header row, 联系人, 商机, then 合同
        Host.settle(() -> find(detail.getWindow().getDecorView(), "华南电力配电柜采购合同") != null);
        tapRow(relates, detail, "华南电力配电柜采购合同");
        WorkCrmContractActivity contracts = Robolectric.buildActivity(WorkCrmContractActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(contracts).contains("华南电力配电柜采购合同"));
        tapListRow(contracts, "华南电力配电柜采购合同");
        Intent opened = shadowOf(contracts).getNextStartedActivity();
        assertEquals(WorkCrmContractDetailActivity.class.getName(), opened.getComponent().getClassName());
        WorkCrmContractDetailActivity contract = Robolectric.buildActivity(WorkCrmContractDetailActivity.class, opened).setup().get();
        Host.settle(() -> shown(contract).contains("HT-2024-0310"));
        List<String> texts = shown(contract);
        assertTrue(texts.toString(), texts.contains("华南电力配电柜采购合同") && texts.contains("华南电力二期扩容"));
        assertTrue(texts.toString(), texts.contains("350000") && texts.contains("执行中") && texts.contains("销售合同")
                && texts.contains("银行转账") && texts.contains("2024-03-08"));
    }

    /** The customer detail's 位置 action shows the customer's place, with its name and address, on the map. */
    @Test
    public void theCustomerDetailsLocationShowsTheCustomerOnTheMap() throws Exception {
        WorkCrmCusDetailActivity detail = Robolectric.buildActivity(WorkCrmCusDetailActivity.class,
                new Intent(home, WorkCrmCusDetailActivity.class).putExtra("extra_data", "c901")).setup().get();
        Host.settle(() -> detail.customerDetail != null);
        Host.pressMenu(detail, R.id.menu_id_location);
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(WorkCrmCusLocationActivity.class.getName(), opened.getComponent().getClassName());
        WorkCrmCusLocationActivity location = Robolectric.buildActivity(WorkCrmCusLocationActivity.class, opened).setup().get();
        assertTrue(Host.texts(location.mapView).toString(),
                Host.texts(location.mapView).contains("华南电力设备有限公司\n广州市天河区体育西路1号"));
    }

    /** 更多 → 添加附件 → 关联商机: the business list picks the tapped business and hands it back. */
    @Test
    public void theBusinessListPicksABusinessForARelatedFile() throws Exception {
        WorkCrmCusDetailActivity detail = relatesOf("c901");
        tapMore(detail, "添加附件");
        Intent[] asked = new Intent[1];
        CrmRelateFileAddActivity add = openedForResult(detail, CrmRelateFileAddActivity.class, asked);
        add.findViewById(R.id.crm_relatefile_add_cus_layout).performClick();
        pickCustomer(add, "华南电力设备有限公司");
        add.findViewById(R.id.crm_relatefile_add_business_layout).performClick();
        Intent[] pick = new Intent[1];
        WorkCrmBusinessListActivity list = openedForResult(add, WorkCrmBusinessListActivity.class, pick);
        Host.settle(() -> shown(list).contains("华南电力二期扩容"));
        tapListRow(list, "华南电力二期扩容");
        assertTrue(list.isFinishing());
        assertEquals("b901", ((CustomerBusiness) shadowOf(list).getResultIntent().getSerializableExtra(IntentKeys.EXTRA_DATA)).businessId);
        shadowOf(add).receiveResult(pick[0], Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertTrue(shown(add).toString(), shown(add).contains("华南电力二期扩容"));
    }

    /** 更多 → 联系人 opens a new contact of the customer, its company filled in. */
    @Test
    public void aContactAddedFromTheCustomerHasItsCompany() throws Exception {
        WorkCrmCusDetailActivity detail = relatesOf("c901");
        tapMore(detail, "联系人");
        Intent[] asked = new Intent[1];
        WorkCrmContactEditActivity edit = openedForResult(detail, WorkCrmContactEditActivity.class, asked);
        assertEquals("华南电力设备有限公司", edit.companyEdit.getText().toString());
        assertEquals("c901", edit.customerId);
    }

    /** 更多 → 商机, 合同 and 拜访记录 open their forms for the customer; a business saved from there is listed in its 相关. */
    @Test
    public void aBusinessContractAndVisitAddedFromTheCustomerAreItsOwn() throws Exception {
        WorkCrmCusDetailActivity detail = relatesOf("c901");
        tapMore(detail, "合同");
        assertEquals("c901", openedForResult(detail, CrmContractEditActivity.class, new Intent[1]).contract.customerId);
        tapMore(detail, "拜访记录");
        assertEquals("c901", openedForResult(detail, CrmScheduleVisitEditActivity.class, new Intent[1]).customerRelate.relateDataId);
        tapMore(detail, "商机");
        Intent[] asked = new Intent[1];
        CrmBusinessEditActivity business = openedForResult(detail, CrmBusinessEditActivity.class, asked);
        assertTrue(shown(business).toString(), shown(business).contains("华南电力设备有限公司"));
        business.opportunityEdit.setText("华南电力三期");
        Host.pressMenu(business, R.id.menu_id_save);
        Host.settle(business::isFinishing);
        shadowOf(detail).receiveResult(asked[0], Activity.RESULT_OK, shadowOf(business).getResultIntent());
        WorkCrmRelateListFragment relates = (WorkCrmRelateListFragment) detail.getFragments().get(2);
        Host.settle(() -> "华南电力三期".equals(relates.adapter.getItem(1).remark));
        assertEquals("华南电力三期", relates.adapter.getItem(1).remark);
    }

    /** 负责人 → a person of the org tree: the customer's manager is that person, and stays so when reopened. */
    @Test
    public void thePersonPickedAsManagerManagesTheCustomer() throws Exception {
        Intent open = new Intent(home, WorkCrmCusDetailActivity.class).putExtra("extra_data", "c901");
        WorkCrmCusDetailActivity detail = Robolectric.buildActivity(WorkCrmCusDetailActivity.class, open).setup().get();
        Host.settle(() -> detail.customerDetail != null);
        detail.findViewById(R.id.wqb_crm_cus_detail_manager_txt).performClick();
        Intent[] asked = new Intent[1];
        com.dorlevik.mobilefieldwork.ui.module.org.OrgSelectionUserActivity picker =
                openedForResult(detail, com.dorlevik.mobilefieldwork.ui.module.org.OrgSelectionUserActivity.class, asked);
        Host.settle(() -> find(picker.listView, "王五") != null);
        tapRow(picker.listView, picker, "王五");
        shadowOf(detail).receiveResult(asked[0], Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Host.settle(() -> shown(detail).contains("负责人  王五"));
        WorkCrmCusDetailActivity again = Robolectric.buildActivity(WorkCrmCusDetailActivity.class, open).setup().get();
        Host.settle(() -> again.customerDetail != null);
        assertTrue(shown(again).toString(), shown(again).contains("负责人  王五"));
    }

    /** 共享人 → 赵六 and 李四: the 详情 tab lists both, and still does when the customer is opened again. */
    @Test
    public void thePeoplePickedToShareShowInTheDetail() throws Exception {
        Intent open = new Intent(home, WorkCrmCusDetailActivity.class).putExtra("extra_data", "c901");
        WorkCrmCusDetailActivity detail = Robolectric.buildActivity(WorkCrmCusDetailActivity.class, open).setup().get();
        Host.settle(() -> detail.customerDetail != null);
        detail.getViewPager().setCurrentItem(1);
        detail.findViewById(R.id.wqb_crm_cus_detail_share_people_txt).performClick();
        Intent[] asked = new Intent[1];
        com.dorlevik.mobilefieldwork.ui.module.org.OrgSelectionUserActivity picker =
                openedForResult(detail, com.dorlevik.mobilefieldwork.ui.module.org.OrgSelectionUserActivity.class, asked);
        for (String[] person : new String[][]{{"外勤一部", "赵六"}, {"外勤二部", "李四"}}) {   // each in their department
            Host.settle(() -> find(picker.listView, person[0]) != null);
            tapRow(picker.listView, picker, person[0]);
            Host.settle(() -> find(picker.listView, person[1]) != null);
            tapRow(picker.listView, picker, person[1]);
            picker.onBackPressed();
        }
        Host.pressMenu(picker, R.id.menu_id_save);
        shadowOf(detail).receiveResult(asked[0], Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        View shares = ((WorkCrmCusDetailFragment) detail.getFragments().get(1)).requireView();
        Host.settle(() -> Host.texts(shares).contains("李四"));
        assertTrue(Host.texts(shares).toString(), Host.texts(shares).containsAll(List.of("赵六", "李四")) && !Host.texts(shares).contains("暂无共享人员"));
        WorkCrmCusDetailActivity again = Robolectric.buildActivity(WorkCrmCusDetailActivity.class, open).setup().get();
        Host.settle(() -> again.customerDetail != null);
        again.getViewPager().setCurrentItem(1);
        View kept = ((WorkCrmCusDetailFragment) again.getFragments().get(1)).requireView();
        assertTrue(Host.texts(kept).toString(), Host.texts(kept).containsAll(List.of("赵六", "李四")));
    }

    /** 位置, with the phone located: the customer's address and last visit; 新增拜访 saves a visit of the customer,
     *  which 拜访记录 lists with its others; 导航 hands the map app the customer's point. */
    @Test
    public void theCustomersPlaceShowsItsLastVisitAndAddsAndListsItsVisits() throws Exception {
        android.location.LocationManager locations = home.getSystemService(android.location.LocationManager.class);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        here.setLatitude(23.13);
        here.setLongitude(113.32);
        shadowOf(locations).simulateLocation(here);
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        WorkCrmCusDetailActivity detail = Robolectric.buildActivity(WorkCrmCusDetailActivity.class,
                new Intent(home, WorkCrmCusDetailActivity.class).putExtra("extra_data", "c901")).setup().get();
        Host.settle(() -> detail.customerDetail != null);
        Host.pressMenu(detail, R.id.menu_id_location);
        WorkCrmCusLocationActivity location = (WorkCrmCusLocationActivity) Host.start(shadowOf(detail).getNextStartedActivity(), null).get();
        Host.settle(() -> shown(location).contains("最近拜访：" + today() + " 10:00:00（共1次）"));
        assertTrue(shown(location).toString(), shown(location).contains("最近拜访：" + today() + " 10:00:00（共1次）")
                && shown(location).contains("广州市天河区体育西路1号"));
        assertEquals("23.13", server.received.get("/SamplePortal/MobileInterface/ios.mb?method=getCustomerWithMap").get(0).get("latitude"));

        location.findViewById(R.id.wqb_crm_location_visit_add_txt).performClick();
        Intent[] asked = new Intent[1];
        CrmScheduleVisitEditActivity edit = openedForResult(location, CrmScheduleVisitEditActivity.class, asked);
        ((EditText) edit.findViewById(R.id.crm_schedule_visit_title_edit)).setText("回访华南电力");
        ((EditText) edit.findViewById(R.id.crm_schedule_visit_plan_edit)).setText("试用反馈");
        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        shadowOf(location).receiveResult(asked[0], Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Host.settle(() -> shown(location).toString().contains("共2次"));
        assertTrue(shown(location).toString(), shown(location).toString().contains("共2次"));
        location.findViewById(R.id.wqb_crm_location_visit_list_txt).performClick();
        WorkCrmVisitActivity visits = Robolectric.buildActivity(WorkCrmVisitActivity.class, shadowOf(location).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(visits).contains("陈经理"));
        assertEquals(2, shown(visits).stream().filter("华南电力设备有限公司"::equals).count());

        location.findViewById(R.id.wqb_crm_location_navigation_txt).performClick();
        ShadowActivity.IntentForResult navigate = shadowOf(location).getNextStartedActivityForResult();
        assertTrue(navigate.intent.getDataString(), navigate.intent.getDataString().startsWith("baidumap://map/direction?destination=latlng:23.1375,113.3220|"));
        assertTrue(Host.answer(location, navigate, null));
    }

    /** 日程 → + → 电话: the phone's recent calls, the one from the CRM contact 陈经理 matched (已关联); tapped, it opens
     *  the form with the call's time and contact, and saved, it is listed on 日程. */
    @Test
    public void aCallOfThePhonesCallLogIsSavedAsASchedule() throws Exception {
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.READ_CALL_LOG);
        CrmScheduleActivity schedule = openMenu("schedule", CrmScheduleActivity.class);
        Host.settle(() -> shown(schedule).contains("拜访华南电力"));
        Host.pressMenu(schedule, R.id.crm_schedule_menu_id_add);
        GridView entries = schedule.scheduleFragment.popupController.popupView.gridView;
        assertEquals("电话", ((CrmScheduleMenuItem) entries.getAdapter().getItem(1)).title);
        entries.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult asked = shadowOf(schedule).getNextStartedActivityForResult();
        com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCallLogEditActivity calls =
                (com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCallLogEditActivity) Host.start(asked.intent, schedule).get();
        Host.settle(() -> shown(calls).contains("已关联"));
        List<String> rows = shown(calls);
        assertEquals(rows.toString(), "陈经理", rows.get(rows.indexOf("已关联") - 2));
        assertEquals(3, rows.stream().filter(t -> t.endsWith("关联")).count());

        tapListRow(calls, "陈经理");
        Intent[] call = new Intent[1];
        com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCallLogEditActivity edit = openedForResult(calls, com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCallLogEditActivity.class, call);
        long at = call[0].getLongExtra(IntentKeys.EXTRA_DATA, 0);
        assertTrue(System.currentTimeMillis() - at > 20 * 60_000L);   // the call's time, not the day's: 25 minutes ago
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at)), edit.timeView.getText().toString());
        assertTrue(shown(edit).toString(), shown(edit).contains("华南电力设备有限公司") && shown(edit).contains("陈经理 | 13800000001"));
        edit.titleEdit.setText("陈经理来电");
        edit.planEdit.setText("询问二期报价");
        Host.pressMenu(edit, R.id.menu_id_save);
        Host.settle(edit::isFinishing);
        shadowOf(calls).receiveResult(call[0], Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertTrue(calls.isFinishing());
        // to 日程 by its own request (Robolectric's receiveResult takes the list's request for 日程's: the same screen's intent)
        shadowOf(schedule).internalCallDispatchActivityResult(null, asked.requestCode, Activity.RESULT_OK, shadowOf(calls).getResultIntent());
        Host.settle(() -> shown(schedule).contains("陈经理来电"));
        assertTrue(shown(schedule).toString(), shown(schedule).contains("陈经理来电"));
    }
}
