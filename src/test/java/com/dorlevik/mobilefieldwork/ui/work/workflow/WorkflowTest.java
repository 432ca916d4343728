package com.dorlevik.mobilefieldwork.ui.work.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.mobilefieldwork.ui.fragment.HomeTabBaseMenuFragment;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowApprovalListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowLeaveDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowTravelDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WorkFlowWaitingListFragment;
import com.honghai.ehr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import app.common.AppSessionManager;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorkflowTest {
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
        server.stop();
    }

    /** The work menu's entry, opened as HomeTabBaseMenuFragment.openMenuItem opens it. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T openMenu(String moduleCode, Class<T> screen) throws Exception {
        HomeTabBaseMenuFragment menus = null;
        for (Object f : home.fragments) if (f instanceof HomeTabBaseMenuFragment && menus == null) menus = (HomeTabBaseMenuFragment) f;
        UserMenuBean bean = new UserMenuBean();
        bean.moduleCode = moduleCode;
        menus.openMenuItem(null, bean);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, opened).setup().get();
        Host.settle(() -> false);
        return activity;
    }

    private static List<String> shown(View v) {
        return Host.texts(v);
    }

    private static WorkFlowWaitingListFragment waitingList(WorkFlowApprovalListActivity list) {
        return (WorkFlowWaitingListFragment) list.fragments.get(1);
    }

    /**
     * Taps the row of the list showing a text.
     */
    private static void tap(ListView lv, String text) {
        View row = row(lv, text);
        lv.performItemClick(row, lv.getPositionForView(row), 0);
    }

    /** The row of the list showing a text. */
    private static View row(ListView lv, String text) {
        for (int i = 0; i < lv.getChildCount(); i++) if (shown(lv.getChildAt(i)).contains(text)) return lv.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + shown(lv));
    }

    /** 流程审批 lists the user's pending approvals (待办) and, on the next tab, the ones done (已处理). */
    @Test
    public void listPendingAndDoneApprovals() throws Exception {
        WorkFlowApprovalListActivity list = openMenu("process_ios", WorkFlowApprovalListActivity.class);
        list.viewPager.setCurrentItem(1);
        View waiting = list.fragments.get(1).requireView();
        Host.settle(() -> shown(waiting).contains("李四的出差申请"));
        List<String> rows = shown(waiting);
        assertTrue(rows.toString(), rows.contains("李四的考勤投诉") && rows.contains("李四的出差申请"));
        assertTrue(rows.contains("部门经理审批 | 张三"));
        assertEquals(3, waitingList(list).dataList.size());
        assertFalse(waitingList(list).dataList.stream().anyMatch(t -> t.getTitle().equals("李四的病假申请")));

        list.viewPager.setCurrentItem(2);
        View done = list.fragments.get(2).requireView();
        Host.settle(() -> shown(done).contains("李四的病假申请"));
        assertTrue(shown(done).toString(), shown(done).contains("李四的病假申请"));
        assertFalse(shown(done).contains("李四的请假申请"));
    }

    /**
     * A pending leave request, found by searching the 待办 tab, opens with its form and approval steps; its 审批 menu
     * opens the approval, which refuses an empty comment with its message and then approves: the task is done, the
     * process completed, and the request leaves the pending list for the done one.
     */
    @Test
    public void approveALeaveRequestWithAComment() throws Exception {
        WorkFlowApprovalListActivity list = openMenu("process_ios", WorkFlowApprovalListActivity.class);
        list.viewPager.setCurrentItem(1);
        WorkFlowWaitingListFragment waiting = waitingList(list);
        Host.settle(() -> waiting.dataList != null);
        waiting.onSearch("请假");
        Host.settle(() -> false);
        ListView lv = waiting.listView.getRefreshableView();
        tap(lv, "李四的请假申请");
        Intent opened = shadowOf(list).getNextStartedActivity();
        WorkFlowLeaveDetailActivity detail = Robolectric.buildActivity(WorkFlowLeaveDetailActivity.class, opened).setup().get();
        Host.settle(() -> detail.adapter.getCount() > 0);
        List<String> form = shown(detail.getWindow().getDecorView());
        assertTrue(form.toString(), form.contains("事假") && form.contains("家中有事") && form.contains("李四"));
        // the approval steps below the form: the manager's step, still waiting
        assertEquals(1, detail.adapter.getCount());
        assertEquals("部门经理审批", detail.adapter.getItem(0).getActivityName());

        shadowOf(detail).clickMenuItem(R.id.menu_id_reply);
        Intent reply = shadowOf(detail).getNextStartedActivityForResult().intent;
        WFCommonApproveActivity approve = Robolectric.buildActivity(WFCommonApproveActivity.class, reply).setup().get();
        approve.findViewById(R.id.wf_common_approve_save_btn).performClick();
        Host.settle(() -> false);
        assertEquals("请填写审批意见", ShadowToast.getTextOfLatestToast());
        assertFalse(approve.isFinishing());

        ((EditText) approve.findViewById(R.id.wf_common_approve_content_edit)).setText("同意，请安排好工作交接");
        approve.findViewById(R.id.wf_common_approve_save_btn).performClick();
        Host.settle(approve::isFinishing);
        assertTrue(approve.isFinishing());
        Map<String, String> sent = server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=approveProcessTask").get(0);
        assertEquals("t101", sent.get("taskId"));
        assertEquals("1", sent.get("isThrough"));
        assertEquals("同意，请安排好工作交接", sent.get("remark"));

        // back on the list: the leave is no longer pending, and the done tab shows it completed
        WorkFlowApprovalListActivity again = openMenu("process_ios", WorkFlowApprovalListActivity.class);
        again.viewPager.setCurrentItem(1);
        Host.settle(() -> waitingList(again).dataList != null);
        assertEquals(2, waitingList(again).dataList.size());
        again.viewPager.setCurrentItem(2);
        View done = again.fragments.get(2).requireView();
        Host.settle(() -> shown(done).contains("李四的请假申请"));
        assertTrue(shown(done).toString(), shown(done).contains("李四的请假申请"));
    }

    /** Turning the switch to 不同意 rejects a pending travel request: the process ends terminated (已终止). */
    @Test
    public void rejectATravelRequest() throws Exception {
        WorkFlowApprovalListActivity list = openMenu("process_ios", WorkFlowApprovalListActivity.class);
        list.viewPager.setCurrentItem(1);
        WorkFlowWaitingListFragment waiting = waitingList(list);
        Host.settle(() -> shown(waiting.requireView()).contains("李四的出差申请"));
        ListView lv = waiting.listView.getRefreshableView();
        tap(lv, "李四的出差申请");
        WorkFlowTravelDetailActivity detail = Robolectric.buildActivity(WorkFlowTravelDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(detail.getWindow().getDecorView()).contains("杭州"));
        assertTrue(shown(detail.getWindow().getDecorView()).contains("拜访客户"));

        shadowOf(detail).clickMenuItem(R.id.menu_id_reply);
        WFCommonApproveActivity approve = Robolectric.buildActivity(WFCommonApproveActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        ((CompoundButton) approve.findViewById(R.id.wf_common_approve_switch)).setChecked(false);
        ((EditText) approve.findViewById(R.id.wf_common_approve_content_edit)).setText("行程与客户时间冲突");
        approve.findViewById(R.id.wf_common_approve_save_btn).performClick();
        Host.settle(approve::isFinishing);
        assertTrue(approve.isFinishing());

        WorkFlowApprovalListActivity again = openMenu("process_ios", WorkFlowApprovalListActivity.class);
        again.viewPager.setCurrentItem(2);
        View done = again.fragments.get(2).requireView();
        Host.settle(() -> shown(done).contains("李四的出差申请"));
        List<String> rows = shown(done);
        assertTrue(rows.toString(), rows.contains("李四的出差申请"));
        assertEquals("0", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=approveProcessTask").get(0).get("isThrough"));
    }
}
