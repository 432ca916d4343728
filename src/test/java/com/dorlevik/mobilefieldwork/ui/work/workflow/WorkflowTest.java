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
import com.dorlevik.mobilefieldwork.ui.SelectTypeActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgSelectionUserActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFDelegateListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFDelegateSetListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFSuperviseCbActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WFDelegateListFragment;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WFDelegateSetFragment;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WFSuperviseWaitingListFragment;
import com.dorlevik.mobilefieldwork.ui.home.approval.view.activity.ApprovalListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFSuperviseListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowApplyActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WFSuperviseListFragment;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowApprovalListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowKqComplaintAddActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowKqComplaintDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowOverTimeAddActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.CityListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFDelegateAddActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowCommonFormAddActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowLeaveAddActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowTravelAddActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowOverTimeDetailActivity;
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

import java.util.List;
import java.util.Map;

import app.util.IntentKeys;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorkflowTest {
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
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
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
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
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

        Host.pressMenu(detail, R.id.menu_id_reply);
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

        // back on the list with the detail's result: the leave is no longer pending, and the done tab shows it completed
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
        Host.settle(() -> waiting.dataList.size() == 2);
        assertEquals(2, waiting.dataList.size());
        WorkFlowApprovalListActivity again = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        again.viewPager.setCurrentItem(2);
        View done = again.fragments.get(2).requireView();
        Host.settle(() -> shown(done).contains("李四的请假申请"));
        assertTrue(shown(done).toString(), shown(done).contains("李四的请假申请"));
    }

    /** Turning the switch to 不同意 rejects a pending travel request: the process ends terminated (已终止). */
    @Test
    public void rejectATravelRequest() throws Exception {
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        list.viewPager.setCurrentItem(1);
        WorkFlowWaitingListFragment waiting = waitingList(list);
        Host.settle(() -> shown(waiting.requireView()).contains("李四的出差申请"));
        ListView lv = waiting.listView.getRefreshableView();
        tap(lv, "李四的出差申请");
        WorkFlowTravelDetailActivity detail = Robolectric.buildActivity(WorkFlowTravelDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(detail.getWindow().getDecorView()).contains("杭州"));
        assertTrue(shown(detail.getWindow().getDecorView()).containsAll(List.of("拜访客户", "李四", "外勤二部")));

        Host.pressMenu(detail, R.id.menu_id_reply);
        WFCommonApproveActivity approve = Robolectric.buildActivity(WFCommonApproveActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        ((CompoundButton) approve.findViewById(R.id.wf_common_approve_switch)).setChecked(false);
        ((EditText) approve.findViewById(R.id.wf_common_approve_content_edit)).setText("行程与客户时间冲突");
        approve.findViewById(R.id.wf_common_approve_save_btn).performClick();
        Host.settle(approve::isFinishing);
        assertTrue(approve.isFinishing());

        WorkFlowApprovalListActivity again = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        again.viewPager.setCurrentItem(2);
        View done = again.fragments.get(2).requireView();
        Host.settle(() -> shown(done).contains("李四的出差申请"));
        List<String> rows = shown(done);
        assertTrue(rows.toString(), rows.contains("李四的出差申请"));
        assertEquals("0", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=approveProcessTask").get(0).get("isThrough"));
    }

    /** Approved by its last approver (no next one named), a travel request's end is told to attendance by its id. */
    @Test
    public void approvalEndingAProcessUpdatesItsTrip() throws Exception {
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        list.viewPager.setCurrentItem(1);
        WorkFlowWaitingListFragment waiting = waitingList(list);
        Host.settle(() -> shown(waiting.requireView()).contains("李四的出差申请"));
        tap(waiting.listView.getRefreshableView(), "李四的出差申请");
        WorkFlowTravelDetailActivity detail = Robolectric.buildActivity(WorkFlowTravelDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(detail.getWindow().getDecorView()).contains("杭州"));
        Host.pressMenu(detail, R.id.menu_id_reply);
        WFCommonApproveActivity approve = Robolectric.buildActivity(WFCommonApproveActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) approve.findViewById(R.id.wf_common_approve_content_edit)).setText("同意出差");
        approve.findViewById(R.id.wf_common_approve_save_btn).performClick();
        Host.settle(approve::isFinishing);
        assertTrue(approve.isFinishing());
        assertEquals("T101", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=updateKqTripStatusAfterWorkFlow").get(0).get("tripId"));
    }

    /** The 流程审批 list that applyFor opened the form from. */
    private WorkFlowApprovalListActivity applyList;

    /** The 流程审批 list's + opens the processes one can start (流程申请); tapping one opens its form. */
    private Intent applyFor(String processName) throws Exception {
        WorkFlowApprovalListActivity list = applyList = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        list.findViewById(R.id.approval_list_top_add_txt).performClick();
        WorkFlowApplyActivity apply = Robolectric.buildActivity(WorkFlowApplyActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle(() -> apply.adapter.getCount() > 0);
        assertTrue(shown(apply.listView).toString(), shown(apply.listView).contains("考勤投诉"));
        ListView lv = apply.listView.getRefreshableView();   // the row as a finger finds it, below the list's fold too
        for (int i = 0; i < apply.adapter.getCount(); i++) {
            if (apply.adapter.getItem(i).getProcessName().equals(processName)) lv.performItemClick(null, i + lv.getHeaderViewsCount(), 0);
        }
        return shadowOf(apply).getNextStartedActivity();
    }

    /**
     * 加班申请: an empty reason is met by its message; with a reason and a type picked on the type screen the form is
     * saved and its process started with lisi as approver; back on the list (from its 待办 tab), its 申请 tab shows the
     * request among the user's own.
     */
    @Test
    public void fileAnOvertimeRequest() throws Exception {
        WorkFlowOverTimeAddActivity add = Robolectric.buildActivity(WorkFlowOverTimeAddActivity.class,
                applyFor("加班申请")).setup().get();
        Host.pressMenu(add, R.id.menu_id_save);
        assertEquals("请填写加班事由", ShadowToast.getTextOfLatestToast());

        add.contentEdit.setText("版本上线值守");
        add.typeLayout.getContentEditText().performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        SelectTypeActivity types = Robolectric.buildActivity(SelectTypeActivity.class, pick.intent).setup().get();
        tap(types.listView, "休息日加班");
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("休息日加班", add.typeLayout.getContent());

        Host.pressMenu(add, R.id.menu_id_save);
        Host.settle(add::isFinishing);
        assertTrue(add.isFinishing());
        Map<String, String> sent = server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=insertKqOvertime").get(0);
        assertEquals("2", sent.get("workOvertimeType"));
        assertEquals("9.0", sent.get("otLong"));
        Map<String, String> started = server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=insertProcessTaskAndRunTask").get(0);
        assertEquals("kq_overtime_v1", started.get("defProcessId"));
        assertEquals("OT103", started.get("businessKey"));   // numbered after the seeded requests (OT101, L102), not over them
        Intent back = shadowOf(add).getNextStartedActivity();
        assertEquals(WorkFlowApprovalListActivity.class.getName(), back.getComponent().getClassName());

        applyList.viewPager.setCurrentItem(1);
        applyList.onNewIntent(back);   // the list below takes the intent (clear top, single top)
        assertEquals(0, applyList.viewPager.getCurrentItem());
        View mine = applyList.fragments.get(0).requireView();
        Host.settle(() -> shown(mine).contains("版本上线值守"));
        assertTrue(shown(mine).toString(), shown(mine).contains("版本上线值守"));
    }

    /**
     * 考勤投诉: the user's attendance anomalies are listed; an empty explanation and then no chosen anomaly are met by
     * their messages; with one chosen the complaint is filed, the anomaly leaves the list, and the complaint opens from
     * the user's requests with the anomaly it names.
     */
    @Test
    public void fileAnAttendanceComplaint() throws Exception {
        WorkFlowKqComplaintAddActivity add = Robolectric.buildActivity(WorkFlowKqComplaintAddActivity.class,
                applyFor("考勤投诉")).setup().get();
        Host.settle(() -> add.adapter.getCount() == 3);
        ListView lv = add.listView.getRefreshableView();
        assertTrue(shown(lv).toString(), shown(lv).contains("迟到 09:25") && shown(lv).contains("2024-05-07"));

        Host.pressMenu(add, R.id.menu_id_save);
        assertEquals("请填写投诉说明", ShadowToast.getTextOfLatestToast());
        add.contentEdit.setText("地铁故障迟到，有延误证明");
        Host.pressMenu(add, R.id.menu_id_save);
        assertEquals("请选择要投诉的考勤记录", ShadowToast.getTextOfLatestToast());

        tap(lv, "迟到 09:25");
        Host.pressMenu(add, R.id.menu_id_save);
        Host.settle(add::isFinishing);
        assertTrue(add.isFinishing());
        assertEquals("K101", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=insertKqComplaint").get(0).get("countId"));

        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        View mine = list.fragments.get(0).requireView();
        Host.settle(() -> shown(mine).contains("地铁故障迟到，有延误证明"));
        tap(((com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WorkFlowApplyListFragment) list.fragments.get(0))
                .listView.getRefreshableView(), "地铁故障迟到，有延误证明");
        WorkFlowKqComplaintDetailActivity detail = Robolectric.buildActivity(WorkFlowKqComplaintDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle(() -> detail.complaintBeans != null && detail.adapter.getCount() > 0);
        List<String> form = shown(detail.getWindow().getDecorView());
        assertTrue(form.toString(), form.contains("2024-05-06") && form.contains("张三"));
        assertEquals("考勤专员审批", detail.adapter.getItem(0).getActivityName());

        WorkFlowKqComplaintAddActivity again = Robolectric.buildActivity(WorkFlowKqComplaintAddActivity.class,
                applyFor("考勤投诉")).setup().get();
        Host.settle(() -> again.adapter.getCount() == 2);
        assertFalse(shown(again.listView).contains("迟到 09:25"));
    }

    /**
     * 流程督办 lists the overdue requests in approval; 发送消息 on one lists its current approvers by step; sending with
     * none chosen is refused by the server (the screen stays), with the approver chosen the urge reaches its step.
     */
    @Test
    public void superviseAndUrge() throws Exception {
        WFSuperviseListActivity list = Host.openMenu(home, "supervise_ios", WFSuperviseListActivity.class);
        WFSuperviseListFragment overdue = (WFSuperviseListFragment) list.fragments.get(0);
        Host.settle(() -> overdue.adapter.getCount() == 3);
        assertEquals(3, overdue.adapter.getCount());   // the three requests in approval, not the completed one
        overdue.searchInput.setText("请假");
        overdue.onSearch("请假");
        Host.settle(() -> shown(overdue.requireView()).contains("李四的请假申请"));
        ListView lv = overdue.listView.getRefreshableView();
        row(lv, "李四的请假申请").findViewById(R.id.supervise_item_label1_txt).performClick();
        WFSuperviseCbActivity urge = Robolectric.buildActivity(WFSuperviseCbActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(urge.userListLayout).contains("张三"));
        assertTrue(shown(urge.userListLayout).contains("部门经理审批"));

        urge.contentEditText.setText("请今天内处理");
        urge.submitButton.performClick();
        Host.settle(() -> false);
        assertFalse(urge.isFinishing());

        urge.userListLayout.findViewById(R.id.supervise_cb_item_layout).performClick();
        urge.submitButton.performClick();
        Host.settle(urge::isFinishing);
        assertTrue(urge.isFinishing());
        Map<String, String> sent = server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=sendMsgToApprove").get(1);
        assertEquals("t101", sent.get("taskIds"));
        assertEquals("u1001", sent.get("userId"));
        assertEquals("请今天内处理", sent.get("content"));
    }

    /** A pending attendance complaint opens with the anomalies it names; approved with a comment, the process completes. */
    @Test
    public void approveAnAttendanceComplaint() throws Exception {
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        list.viewPager.setCurrentItem(1);
        WorkFlowWaitingListFragment waiting = waitingList(list);
        Host.settle(() -> waiting.dataList != null);
        waiting.onSearch("考勤");
        Host.settle(() -> shown(waiting.requireView()).contains("李四的考勤投诉"));
        tap(waiting.listView.getRefreshableView(), "李四的考勤投诉");
        WorkFlowKqComplaintDetailActivity detail = Robolectric.buildActivity(WorkFlowKqComplaintDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle(() -> detail.adapter.getCount() > 0);
        List<String> form = shown(detail.getWindow().getDecorView());
        assertTrue(form.toString(), form.contains("5月8日外出拜访客户漏打卡") && form.contains("2024-05-08") && form.contains("未打卡"));

        Host.pressMenu(detail, R.id.menu_id_reply);
        WFCommonApproveActivity approve = Robolectric.buildActivity(WFCommonApproveActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) approve.findViewById(R.id.wf_common_approve_content_edit)).setText("情况属实");
        approve.findViewById(R.id.wf_common_approve_save_btn).performClick();
        Host.settle(approve::isFinishing);
        assertTrue(approve.isFinishing());
        assertEquals("t104", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=approveProcessTask").get(0).get("taskId"));

        WorkFlowApprovalListActivity again = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        again.viewPager.setCurrentItem(2);
        View done = again.fragments.get(2).requireView();
        Host.settle(() -> shown(done).contains("李四的考勤投诉"));
        assertTrue(shown(done).toString(), shown(done).contains("李四的考勤投诉"));
    }

    /**
     * 委托设置 (the list's 委托 button, last tab) shows whether approvals are delegated by process type; its list of
     * delegations by process type turns one off and deletes another, and the setting then reads 否.
     */
    @Test
    public void delegateApprovalsByProcessType() throws Exception {
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        list.findViewById(R.id.approval_list_top_right_txt).performClick();
        Intent delegateScreen = shadowOf(list).getNextStartedActivity();
        WFDelegateListActivity delegate = Robolectric.buildActivity(WFDelegateListActivity.class, delegateScreen).setup().get();
        delegate.viewPager.setCurrentItem(2);
        WFDelegateSetFragment set = (WFDelegateSetFragment) delegate.fragments.get(2);
        Host.settle(() -> set.isResumed() && "是".equals(set.processNameLayout.getContent()));
        assertEquals("是", set.processNameLayout.getContent());

        set.processNameLayout.getContentEditText().performClick();
        Intent opened = shadowOf(delegate).getNextStartedActivity();
        assertEquals("2", opened.getStringExtra("extra_data"));
        WFDelegateSetListActivity byType = Robolectric.buildActivity(WFDelegateSetListActivity.class, opened).setup().get();
        Host.settle(() -> byType.adapter.getCount() == 2);
        ListView lv = byType.listView.getRefreshableView();
        View first = row(lv, "考勤");
        assertTrue(shown(first).toString(), shown(first).contains("李四") && shown(first).contains("已启用"));

        first.findViewById(R.id.supervise_item_label1_txt).performClick();
        Host.settle(() -> shown(row(lv, "考勤")).contains("已停用"));
        assertTrue(shown(row(lv, "考勤")).contains("已停用"));
        assertEquals("0", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=updateWfTaskDelegateFlag").get(0).get("flag"));
        row(lv, "考勤").findViewById(R.id.supervise_item_label2_txt).performClick();
        Host.settle(() -> byType.adapter.getCount() == 1);
        assertEquals("行政", byType.adapter.getItem(0).getProcessName());

        WFDelegateListActivity again = Robolectric.buildActivity(WFDelegateListActivity.class, delegateScreen).setup().get();
        again.viewPager.setCurrentItem(2);
        WFDelegateSetFragment after = (WFDelegateSetFragment) again.fragments.get(2);
        Host.settle(() -> "否".equals(after.processNameLayout.getContent()));
        assertEquals("否", after.processNameLayout.getContent());
        assertEquals("是", after.processLayout.getContent());
    }

    /**
     * 委托's 待委托 tab lists the user's pending approvals; one handed to lisi (委托, the person picked) moves to
     * 已委托, whose 收回 takes it back.
     */
    @Test
    public void delegateAPendingApprovalAndTakeItBack() throws Exception {
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        list.findViewById(R.id.approval_list_top_right_txt).performClick();
        WFDelegateListActivity delegate = Robolectric.buildActivity(WFDelegateListActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        WFDelegateListFragment waiting = (WFDelegateListFragment) delegate.fragments.get(0);
        WFDelegateListFragment delegated = (WFDelegateListFragment) delegate.fragments.get(1);
        Host.settle(() -> shown(waiting.requireView()).contains("李四的考勤投诉"));
        View complaint = row(waiting.listView.getRefreshableView(), "李四的考勤投诉");
        assertTrue(shown(complaint).toString(), shown(complaint).containsAll(List.of("考勤投诉流程", "05-08", "李四")));

        complaint.findViewById(R.id.supervise_item_label1_txt).performClick();
        Intent pick = shadowOf(delegate).getNextStartedActivityForResult().intent;
        shadowOf(delegate).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(IntentKeys.EXTRA_DATA, new String[]{"李四", "外勤二部", "d120", "u1002"}));
        Host.settle(() -> shown(delegated.requireView()).contains("李四的考勤投诉") && !shown(waiting.requireView()).contains("李四的考勤投诉"));
        assertEquals("u1002", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=sendWaitingDelegate").get(0).get("delegateUserId"));
        assertFalse(shown(waiting.requireView()).contains("李四的考勤投诉"));

        row(delegated.listView.getRefreshableView(), "李四的考勤投诉").findViewById(R.id.supervise_item_label1_txt).performClick();
        Host.settle(() -> shown(waiting.requireView()).contains("李四的考勤投诉") && !shown(delegated.requireView()).contains("李四的考勤投诉"));
        assertTrue(shown(waiting.requireView()).contains("李四的考勤投诉"));
        assertFalse(shown(delegated.requireView()).contains("李四的考勤投诉"));
    }

    /** 流程督办's 待办督办 tab lists every waiting step under its form's name and the day its process began. */
    @Test
    public void superviseListsTheWaitingSteps() throws Exception {
        WFSuperviseListActivity list = Host.openMenu(home, "supervise_ios", WFSuperviseListActivity.class);
        list.viewPager.setCurrentItem(2);
        WFSuperviseWaitingListFragment waiting = (WFSuperviseWaitingListFragment) list.fragments.get(2);
        Host.settle(() -> waiting.getView() != null && shown(waiting.requireView()).contains("李四的请假申请"));
        View leave = row(waiting.listView.getRefreshableView(), "李四的请假申请");
        assertTrue(shown(leave).toString(), shown(leave).containsAll(List.of("请假流程", "05-06", "李四")));
    }

    /**
     * 待办督办: 加签 on the leave's step makes the person picked (王五) a handler of the step beside 张三, 转办 hands the
     * trip's step to him (each found by searching), and 终止 ends the complaint's process: it leaves the tab and, the
     * screen opened again, is listed under 已终止.
     */
    @Test
    public void superviseAddsForwardsAndEndsWaitingSteps() throws Exception {
        WFSuperviseListActivity list = Host.openMenu(home, "supervise_ios", WFSuperviseListActivity.class);
        list.viewPager.setCurrentItem(2);
        WFSuperviseWaitingListFragment waiting = (WFSuperviseWaitingListFragment) list.fragments.get(2);
        Host.settle(() -> waiting.getView() != null && shown(waiting.requireView()).contains("李四的请假申请"));
        ListView lv = waiting.listView.getRefreshableView();
        row(lv, "李四的请假申请").findViewById(R.id.supervise_item_label1_txt).performClick();
        pickWangwu(list);
        Host.settle(() -> handlers(lv).contains("请假流程 | 部门经理审批 | 王五"));
        assertTrue(handlers(lv).toString(), handlers(lv).containsAll(List.of("请假流程 | 部门经理审批 | 张三", "请假流程 | 部门经理审批 | 王五")));

        search(waiting, "出差");
        row(lv, "李四的出差申请").findViewById(R.id.supervise_item_label2_txt).performClick();
        pickWangwu(list);
        Host.settle(() -> handlers(lv).contains("出差流程 | 部门经理审批 | 王五"));
        assertFalse(handlers(lv).contains("出差流程 | 部门经理审批 | 张三"));

        search(waiting, "考勤");
        row(lv, "李四的考勤投诉").findViewById(R.id.supervise_item_label3_txt).performClick();
        Host.settle(() -> handlers(lv).isEmpty());
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        WFSuperviseListActivity again = Host.openMenu(home, "supervise_ios", WFSuperviseListActivity.class);
        again.viewPager.setCurrentItem(3);
        View aborted = again.fragments.get(3).requireView();
        Host.settle(() -> shown(aborted).contains("李四的考勤投诉"));
        assertTrue(shown(aborted).contains("李四的考勤投诉"));
    }

    /** 待办督办: 加签 on a step that was ended while the person was being picked shows the server's reason. */
    @Test
    public void superviseTellsWhyAStepCouldNotBeAdded() throws Exception {
        WFSuperviseListActivity list = Host.openMenu(home, "supervise_ios", WFSuperviseListActivity.class);
        list.viewPager.setCurrentItem(2);
        WFSuperviseWaitingListFragment waiting = (WFSuperviseWaitingListFragment) list.fragments.get(2);
        Host.settle(() -> waiting.getView() != null && shown(waiting.requireView()).contains("李四的请假申请"));
        View leave = row(waiting.listView.getRefreshableView(), "李四的请假申请");
        leave.findViewById(R.id.supervise_item_label1_txt).performClick();
        leave.findViewById(R.id.supervise_item_label3_txt).performClick();
        Host.settle(() -> "处理成功".equals(ShadowToast.getTextOfLatestToast()));
        pickWangwu(list);
        Host.settle(() -> "该任务已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该任务已处理", ShadowToast.getTextOfLatestToast());
    }

    /** Searches the 待办督办 tab by title until only the rows of its processes are listed. */
    private static void search(WFSuperviseWaitingListFragment waiting, String title) throws Exception {
        waiting.searchInput.setText(title);
        waiting.onSearch(title);
        ListView lv = waiting.listView.getRefreshableView();
        Host.settle(() -> handlers(lv).stream().allMatch(t -> t.startsWith(title)));
    }

    /** What each row of the list shows under its title (process | step | handler), the rows out of sight too. */
    private static List<String> handlers(ListView lv) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = lv.getHeaderViewsCount(); i < lv.getCount() - lv.getFooterViewsCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            out.add(((android.widget.TextView) row.findViewById(R.id.supervise_item_process_name_txt)).getText().toString());
        }
        return out;
    }

    /** Picks 王五 in the person picker that a screen (待办督办's, the approval's, the delegation's) opened, which takes the result. */
    private static void pickWangwu(Activity list) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        OrgSelectionUserActivity picker = Robolectric.buildActivity(OrgSelectionUserActivity.class, asked.intent).setup().get();
        Host.settle(() -> shown(picker.listView).contains("王五"));
        tap(picker.listView, "王五");
        if (picker.multiSelect) Host.pressMenu(picker, R.id.menu_id_save);
        shadowOf(list).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * An overtime request among the user's own (我的申请) opens its detail (加班详情) as the list's form mapping opens
     * it: the form read from the server (date, hours, type name, reason) and its approval steps.
     */
    @Test
    public void openAnOvertimeRequest() throws Exception {
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        View own = list.fragments.get(0).requireView();
        Host.settle(() -> shown(own).contains("张三的周末加班"));
        tap(((com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WorkFlowApplyListFragment) list.fragments.get(0))
                .listView.getRefreshableView(), "张三的周末加班");
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(WorkFlowOverTimeDetailActivity.class.getName(), opened.getComponent().getClassName());
        WorkFlowOverTimeDetailActivity detail = Robolectric.buildActivity(WorkFlowOverTimeDetailActivity.class, opened).setup().get();
        Host.settle(() -> detail.adapter.getCount() > 0);
        List<String> form = shown(detail.getWindow().getDecorView());
        assertTrue(form.toString(), form.contains("休息日加班") && form.contains("周末设备巡检") && form.contains("8") && form.contains("张三"));
        assertEquals("OT101", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=getKqOvertimeDetail").get(0).get("otId"));
        assertEquals("同意加班", detail.adapter.getItem(0).getRemark());
    }

    /** The overtime request's detail lists its 备案 rows (kqOvertimeDetailList): staff, hours and final hours. */
    @Test
    public void anOvertimeDetailListsItsRows() throws Exception {
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        View own = list.fragments.get(0).requireView();
        Host.settle(() -> shown(own).contains("张三的周末加班"));
        tap(((com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WorkFlowApplyListFragment) list.fragments.get(0))
                .listView.getRefreshableView(), "张三的周末加班");
        WorkFlowOverTimeDetailActivity detail = Robolectric.buildActivity(WorkFlowOverTimeDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle(() -> detail.beianListLayout.getChildCount() > 0);
        List<String> rows = shown(detail.beianListLayout);
        assertTrue(rows.toString(), rows.size() == 1 && rows.get(0).startsWith("张三 加班时长：8小时 最终时长：8小时"));
    }

    /**
     * An overtime request that the user files (it waits on lisi) is approved by lisi: his pending list opens its
     * detail, whose 审批 menu approves it with a comment; the process is completed.
     */
    @Test
    public void approveAnOvertimeRequest() throws Exception {
        WorkFlowOverTimeAddActivity add = Robolectric.buildActivity(WorkFlowOverTimeAddActivity.class,
                applyFor("加班申请")).setup().get();
        add.contentEdit.setText("机房搬迁加班");
        add.typeLayout.getContentEditText().performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        SelectTypeActivity types = Robolectric.buildActivity(SelectTypeActivity.class, pick.intent).setup().get();
        tap(types.listView, "节假日加班");
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        Host.pressMenu(add, R.id.menu_id_save);
        Host.settle(add::isFinishing);

        home = Host.loginToHome("lisi", "654321");
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        list.viewPager.setCurrentItem(1);
        WorkFlowWaitingListFragment waiting = waitingList(list);
        Host.settle(() -> shown(waiting.requireView()).contains("机房搬迁加班"));
        tap(waiting.listView.getRefreshableView(), "机房搬迁加班");
        WorkFlowOverTimeDetailActivity detail = Robolectric.buildActivity(WorkFlowOverTimeDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(detail.getWindow().getDecorView()).contains("节假日加班"));
        assertTrue(shown(detail.getWindow().getDecorView()).contains("张三"));

        Host.pressMenu(detail, R.id.menu_id_reply);
        WFCommonApproveActivity approve = Robolectric.buildActivity(WFCommonApproveActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) approve.findViewById(R.id.wf_common_approve_content_edit)).setText("同意，注意安全");
        approve.findViewById(R.id.wf_common_approve_save_btn).performClick();
        Host.settle(approve::isFinishing);
        assertTrue(approve.isFinishing());
        Map<String, String> sent = server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=approveProcessTask").get(0);
        assertEquals("同意，注意安全", sent.get("remark"));
        assertTrue(sent.get("detailParam"), sent.get("detailParam").contains("机房搬迁加班"));
        // the attendance update that follows sends the form's rows as objects
        String rows = server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=updateKqOvertimeStatusAfterWorkFlow").get(0).get("kqOvertimeDetailList");
        assertTrue(rows, rows.startsWith("[{\"") && rows.contains("\"staffName\":\"张三\""));
        WorkFlowApprovalListActivity again = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        again.viewPager.setCurrentItem(2);
        View done = again.fragments.get(2).requireView();
        Host.settle(() -> shown(done).contains("机房搬迁加班"));
        assertTrue(shown(done).toString(), shown(done).contains("机房搬迁加班"));
    }

    /** Picks a day (days from today) and time in the date picker that a form's time field opens. */
    private static void pickTime(com.dorlevik.mobilefieldwork.view.SingleEditLayout field, int days, int hour) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, days);
        field.getContentEditText().performClick();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((com.dorlevik.rssdk.view.DatePickerView) picker.findViewById(R.id.dialog_date_timepicker_view)).setDate(
                day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH), hour, 0);
        picker.findViewById(R.id.base_dialog_confirm_btn).performClick();
    }

    /** Fills a leave form's reason, its first period's type (事假, from the type list) and days, and submits it. */
    private static void fillLeave(WorkFlowLeaveAddActivity add, String reason, String days) throws Exception {
        add.contentEdit.setText(reason);
        add.itemLayout(0, R.id.work_flow_leave_add_type_sedit).getContentEditText().performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        SelectTypeActivity types = Robolectric.buildActivity(SelectTypeActivity.class, pick.intent).setup().get();
        tap(types.listView, "事假");
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        add.itemLayout(0, R.id.work_flow_leave_add_days_sedit).setContent(days);
        Host.pressMenu(add, R.id.menu_id_save);
    }

    /**
     * 请假申请: nothing filled is met by the form's message; a type from its list, tomorrow 09:00 to the day after
     * 18:00, 2 days and a reason file the leave and start its process; 我的申请 lists it, and lisi, its first approver,
     * approves it from his 待办.
     */
    @Test
    public void fileALeaveRequest() throws Exception {
        WorkFlowLeaveAddActivity add = Robolectric.buildActivity(WorkFlowLeaveAddActivity.class, applyFor("请假申请")).setup().get();
        Host.pressMenu(add, R.id.menu_id_save);
        assertEquals("请填写请假事由", ShadowToast.getTextOfLatestToast());

        pickTime(add.itemLayout(0, R.id.work_flow_leave_add_stime_sedit), 1, 9);
        pickTime(add.itemLayout(0, R.id.work_flow_leave_add_etime_sedit), 2, 18);
        fillLeave(add, "家中有事", "2");
        Host.settle(add::isFinishing);
        assertTrue(add.isFinishing());
        String periods = server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=insertLeaveInfo").get(0).get("leaveDateList");
        assertTrue(periods, periods.contains("事假") && periods.contains("09:00:00") && periods.contains("\"totalDays\":\"2\""));
        applyList.onNewIntent(shadowOf(add).getNextStartedActivity());
        Host.settle(() -> shown(applyList.fragments.get(0).requireView()).contains("家中有事"));

        home = Host.loginToHome("lisi", "654321");
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        list.viewPager.setCurrentItem(1);
        WorkFlowWaitingListFragment waiting = waitingList(list);
        Host.settle(() -> shown(waiting.requireView()).contains("家中有事"));
        tap(waiting.listView.getRefreshableView(), "家中有事");
        WorkFlowLeaveDetailActivity detail = Robolectric.buildActivity(WorkFlowLeaveDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(detail.getWindow().getDecorView()).contains("事假"));
        Host.pressMenu(detail, R.id.menu_id_reply);
        WFCommonApproveActivity approve = Robolectric.buildActivity(WFCommonApproveActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) approve.findViewById(R.id.wf_common_approve_content_edit)).setText("同意");
        approve.findViewById(R.id.wf_common_approve_save_btn).performClick();
        Host.settle(approve::isFinishing);
        assertTrue(approve.isFinishing());
    }

    /** 出差申请: the two places picked from the city list (上海 → 北京) file the trip with its process; 我的申请 lists it. */
    @Test
    public void fileATravelRequest() throws Exception {
        WorkFlowTravelAddActivity add = Robolectric.buildActivity(WorkFlowTravelAddActivity.class, applyFor("出差申请")).setup().get();
        add.contentEdit.setText("北京客户年度回访");
        String[] cities = {"上海", "北京"};
        com.dorlevik.mobilefieldwork.view.SingleEditLayout[] places = {add.startPlaceLayout, add.endPlaceLayout};
        for (int at = 0; at < 2; at++) {
            int i = at;
            places[i].getContentEditText().performClick();
            org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
            CityListActivity cityList = Robolectric.buildActivity(CityListActivity.class, pick.intent).setup().get();
            ListView lv = cityList.listView.getWrappedList();
            Host.settle(() -> lv.getCount() > 0);
            cityList.searchInput.setText(cities[i]);   // the list's search
            Host.settle(() -> shown(lv).contains(cities[i]));
            tap(lv, cities[i]);
            shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(cityList).getResultIntent());
        }
        pickTime(add.startTimeLayout, 1, 8);
        pickTime(add.endTimeLayout, 3, 18);
        Host.pressMenu(add, R.id.menu_id_save);
        Host.settle(add::isFinishing);
        assertTrue(add.isFinishing());
        Map<String, String> sent = server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=addTravelWithWorkFlow").get(0);
        assertEquals("上海", sent.get("tripFromAddr"));
        assertEquals("北京", sent.get("tripToAddr"));
        applyList.onNewIntent(shadowOf(add).getNextStartedActivity());
        View mine = applyList.fragments.get(0).requireView();
        Host.settle(() -> shown(mine).contains("北京客户年度回访"));
        assertTrue(shown(mine).toString(), shown(mine).contains("北京客户年度回访"));
    }

    /**
     * A process without a form of its own (用章申请) opens the general form, named in its toolbar, whose title, content
     * and file file it; its row in 我的申请 opens the detail (title, content, file, time), from which lisi's 待办 approves
     * it, and it shows 已完成.
     */
    @Test
    public void fileAGeneralForm() throws Exception {
        WorkFlowCommonFormAddActivity add = Robolectric.buildActivity(WorkFlowCommonFormAddActivity.class, applyFor("用章申请")).setup().get();
        Host.settle(() -> shown(add.toolbar).contains("用章申请单"));
        assertTrue(shown(add.toolbar).toString(), shown(add.toolbar).contains("用章申请单"));
        add.titleLayout.setContent("采购合同盖章");
        add.contentLayout.setContent("与供应商签订年度采购合同");
        add.fileLayout.getContentEditText().performClick();
        java.io.File file = new java.io.File(java.nio.file.Files.createTempDirectory("seal").toFile(), "contract.txt");
        java.nio.file.Files.write(file.toPath(), "采购合同".getBytes("UTF-8"));
        Host.answer(add, shadowOf(add).getNextStartedActivityForResult(), file);
        Host.pressMenu(add, R.id.menu_id_save);
        Host.settle(add::isFinishing);
        assertTrue(add.isFinishing());
        applyList.onNewIntent(shadowOf(add).getNextStartedActivity());
        ListView mine = ((com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WorkFlowApplyListFragment) applyList.fragments.get(0)).listView.getRefreshableView();
        Host.settle(() -> shown(mine).contains("采购合同盖章"));
        tap(mine, "采购合同盖章");
        Activity detail = Host.start(shadowOf(applyList).getNextStartedActivity(), applyList).get();
        Host.settle(() -> shown(detail.getWindow().getDecorView()).contains("contract.txt"));
        assertTrue(shown(detail.getWindow().getDecorView()).toString(), shown(detail.getWindow().getDecorView()).containsAll(List.of(
                "采购合同盖章", "与供应商签订年度采购合同", "contract.txt", "张三")));
        assertTrue(shown(detail.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(app.util.DateUtils.formatNow("yyyy-MM-dd"))));

        home = Host.loginToHome("lisi", "654321");
        WFCommonApproveActivity approve = approveScreen("采购合同盖章");
        ((EditText) approve.findViewById(R.id.wf_common_approve_content_edit)).setText("同意盖章");
        approve.findViewById(R.id.wf_common_approve_save_btn).performClick();
        Host.settle(approve::isFinishing);
        assertTrue(approve.isFinishing());
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        home = Host.loginToHome("zhangsan", "123456");
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        ListView again = ((com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WorkFlowApplyListFragment) list.fragments.get(0)).listView.getRefreshableView();
        Host.settle(() -> shown(again).contains("采购合同盖章"));
        assertTrue(shown(row(again, "采购合同盖章")).toString(), shown(row(again, "采购合同盖章")).contains("已完成"));
    }

    /** The 审批 screen of a request in the user's 待办, opened from its detail's 审批 menu as the app opens it. */
    private WFCommonApproveActivity approveScreen(String title) throws Exception {
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        list.viewPager.setCurrentItem(1);
        WorkFlowWaitingListFragment waiting = waitingList(list);
        Host.settle(() -> waiting.dataList != null);
        waiting.onSearch(title);
        Host.settle(() -> shown(waiting.requireView()).contains(title));
        tap(waiting.listView.getRefreshableView(), title);
        Activity detail = Host.start(shadowOf(list).getNextStartedActivity(), list).get();
        Host.settle(() -> shown(detail.getWindow().getDecorView()).contains("李四"));
        Host.pressMenu(detail, R.id.menu_id_reply);
        return (WFCommonApproveActivity) Host.start(shadowOf(detail).getNextStartedActivity(), detail).get();
    }

    /**
     * 审批's other actions on 李四's requests waiting on 张三: 抄送 and then 转交 of the leave to 王五 (picked) put it on his
     * 抄送 tab and in his 待办; 退回给发起人 of the trip sends it back to 李四, whose 我的申请 shows it 未启动 and its detail
     * 张三's step not agreed, with the remark.
     */
    @Test
    public void handOnCopyAndSendBackAnApproval() throws Exception {
        for (int id : new int[]{R.id.wf_common_approve_cc_btn, R.id.wf_common_approve_transfer_btn}) {
            WFCommonApproveActivity approve = approveScreen("李四的请假申请");
            approve.ccLayout.getContentEditText().performClick();
            pickWangwu(approve);
            approve.findViewById(id).performClick();
            Host.settle(approve::isFinishing);
            assertTrue(approve.isFinishing());
        }
        WFCommonApproveActivity approve = approveScreen("李四的出差申请");
        ((EditText) approve.findViewById(R.id.wf_common_approve_content_edit)).setText("出差天数与事由不符");
        approve.findViewById(R.id.wf_common_approve_back_apply_btn).performClick();
        Host.settle(approve::isFinishing);
        assertTrue(approve.isFinishing());

        home = Host.loginToHome("wangwu", "888888");
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        list.viewPager.setCurrentItem(1);
        Host.settle(() -> shown(list.fragments.get(1).requireView()).contains("李四的请假申请"));
        assertTrue(shown(list.fragments.get(1).requireView()).contains("李四的请假申请"));
        list.viewPager.setCurrentItem(3);
        Host.settle(() -> shown(list.fragments.get(3).requireView()).contains("李四的请假申请"));
        assertTrue(shown(list.fragments.get(3).requireView()).contains("李四的请假申请"));

        home = Host.loginToHome("lisi", "654321");
        WorkFlowApprovalListActivity mine = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        View trip = row(((com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WorkFlowApplyListFragment) mine.fragments.get(0))
                .listView.getRefreshableView(), "李四的出差申请");
        assertTrue(shown(trip).toString(), shown(trip).contains("未启动"));
        tap(((com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WorkFlowApplyListFragment) mine.fragments.get(0))
                .listView.getRefreshableView(), "李四的出差申请");
        WorkFlowTravelDetailActivity detail = Robolectric.buildActivity(WorkFlowTravelDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(detail.getWindow().getDecorView()).contains("不同意: 出差天数与事由不符"));
        assertTrue(shown(detail.getWindow().getDecorView()).toString(), shown(detail.getWindow().getDecorView()).contains("不同意: 出差天数与事由不符"));
    }

    /**
     * Agreeing on the complaint's step, which 人事经理审批 follows, offers that step's handlers; 王五, picked, gets the task,
     * and his 退回 sends it back to the step before, 张三's.
     */
    @Test
    public void agreeingOffersTheNextStepsHandlers() throws Exception {
        WFCommonApproveActivity approve = approveScreen("李四的考勤投诉");
        Host.settle(() -> approve.personLayout.getChildCount() == 2);
        assertTrue(shown(approve.personLayout).toString(), shown(approve.personLayout).containsAll(List.of("人事经理审批 | 王五", "人事经理审批 | 赵六")));
        approve.personLayout.getChildAt(0).findViewById(R.id.wf_approve_person_headerview_cb).performClick();
        ((EditText) approve.findViewById(R.id.wf_common_approve_content_edit)).setText("情况属实");
        approve.findViewById(R.id.wf_common_approve_save_btn).performClick();
        Host.settle(approve::isFinishing);
        assertTrue(server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=approveProcessTask").get(0).get("approveUserList").contains("u1000"));

        home = Host.loginToHome("wangwu", "888888");
        WFCommonApproveActivity his = approveScreen("李四的考勤投诉");
        his.findViewById(R.id.wf_common_approve_back_btn).performClick();
        Host.settle(his::isFinishing);
        assertTrue(his.isFinishing());
        home = Host.loginToHome("zhangsan", "123456");
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        list.viewPager.setCurrentItem(1);
        Host.settle(() -> shown(list.fragments.get(1).requireView()).contains("李四的考勤投诉"));
        assertTrue(shown(list.fragments.get(1).requireView()).contains("李四的考勤投诉"));
    }

    /**
     * 委托设置 按流程: 添加 for 请假申请 (picked from the processes one can start) to 王五, for a week: an empty handler is
     * met by the form's message, then the delegation is listed; 修改 moves its end; a leave that 李四 files afterwards,
     * which would wait on 张三, waits on 王五.
     */
    @Test
    public void addAndChangeADelegation() throws Exception {
        WorkFlowApprovalListActivity list = Host.openMenu(home, "process_ios", WorkFlowApprovalListActivity.class);
        list.findViewById(R.id.approval_list_top_right_txt).performClick();
        WFDelegateListActivity delegate = Robolectric.buildActivity(WFDelegateListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        delegate.viewPager.setCurrentItem(2);
        WFDelegateSetFragment set = (WFDelegateSetFragment) delegate.fragments.get(2);
        Host.settle(() -> set.isResumed() && !set.processLayout.getContent().isEmpty());
        set.processLayout.getContentEditText().performClick();
        WFDelegateSetListActivity byProcess = Robolectric.buildActivity(WFDelegateSetListActivity.class, shadowOf(delegate).getNextStartedActivity()).setup().get();
        Host.settle(() -> byProcess.adapter.getCount() == 1);

        Host.pressMenu(byProcess, R.id.menu_id_add);
        Intent adding = shadowOf(byProcess).getNextStartedActivity();
        WFDelegateAddActivity add = (WFDelegateAddActivity) Host.start(adding, byProcess).get();
        add.processLayout.getContentEditText().performClick();
        Intent asked = shadowOf(add).getNextStartedActivity();
        WorkFlowApplyActivity processes = (WorkFlowApplyActivity) Host.start(asked, add).get();
        Host.settle(() -> processes.adapter.getCount() > 0);
        ListView lv = processes.listView.getRefreshableView();
        for (int i = 0; i < processes.adapter.getCount(); i++) {
            if (processes.adapter.getItem(i).getProcessName().equals("请假申请")) lv.performItemClick(null, i + lv.getHeaderViewsCount(), 0);
        }
        shadowOf(add).receiveResult(asked, shadowOf(processes).getResultCode(), shadowOf(processes).getResultIntent());
        pickTime(add.endLayout, 7, 0);
        Host.pressMenu(add, R.id.menu_id_save);
        assertEquals("请选择委托人", ShadowToast.getTextOfLatestToast());
        add.handlerLayout.getContentEditText().performClick();
        pickWangwu(add);
        Host.pressMenu(add, R.id.menu_id_save);
        Host.settle(add::isFinishing);
        shadowOf(byProcess).receiveResult(adding, shadowOf(add).getResultCode(), null);
        ListView rows = byProcess.listView.getRefreshableView();
        Host.settle(() -> byProcess.adapter.getCount() == 2);
        String week = app.util.DateUtils.formatNow("yyyy-MM-dd") + " ~ " + new java.text.SimpleDateFormat("yyyy-MM-dd")
                .format(new java.util.Date(System.currentTimeMillis() + 7 * 86400000L));
        assertTrue(shown(row(rows, "王五")).toString(), shown(row(rows, "王五")).containsAll(List.of("请假申请", week)));

        row(rows, "王五").findViewById(R.id.delegate_item_update_txt).performClick();
        Intent changing = shadowOf(byProcess).getNextStartedActivity();
        WFDelegateAddActivity change = (WFDelegateAddActivity) Host.start(changing, byProcess).get();
        pickTime(change.endLayout, 10, 0);
        String end = change.endLayout.getContent();
        Host.pressMenu(change, R.id.menu_id_save);
        Host.settle(change::isFinishing);
        shadowOf(byProcess).receiveResult(changing, shadowOf(change).getResultCode(), null);
        Host.settle(() -> shown(row(rows, "王五")).toString().contains(end));
        assertTrue(shown(row(rows, "王五")).toString(), shown(row(rows, "王五")).toString().contains(end));

        home = Host.loginToHome("lisi", "654321");
        WorkFlowLeaveAddActivity leave = Robolectric.buildActivity(WorkFlowLeaveAddActivity.class, applyFor("请假申请")).setup().get();
        fillLeave(leave, "回老家办事", "1");
        Host.settle(leave::isFinishing);
        applyList.onNewIntent(shadowOf(leave).getNextStartedActivity());
        Host.settle(() -> shown(applyList.fragments.get(0).requireView()).contains("回老家办事 | 王五"));
        assertTrue(shown(applyList.fragments.get(0).requireView()).contains("回老家办事 | 王五"));
    }
}
