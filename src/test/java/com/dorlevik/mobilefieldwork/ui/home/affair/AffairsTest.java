package com.dorlevik.mobilefieldwork.ui.home.affair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.mobilefieldwork.ui.WqbFileBrowserActivity;
import com.dorlevik.mobilefieldwork.ui.home.approval.view.activity.ApprovalDetailActivity;
import com.dorlevik.mobilefieldwork.ui.home.approval.view.activity.ApprovalListActivity;
import com.dorlevik.mobilefieldwork.ui.home.approval.view.fragment.ApproverListFragment;
import com.dorlevik.mobilefieldwork.ui.home.affair.view.activity.AffairAddActivity;
import com.dorlevik.mobilefieldwork.ui.home.affair.view.activity.AffairDetailActivity;
import com.dorlevik.mobilefieldwork.ui.home.affair.view.activity.AffairListInBoxActivity;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.view.activity.ArchiveBrowListActivity;
import com.dorlevik.mobilefieldwork.ui.work.archive.manager.view.activity.ArchiveMgrListActivity;
import com.dorlevik.mobilefieldwork.ui.work.cultivate.CultivateDetailActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgSelectionUserActivity;
import com.dorlevik.mobilefieldwork.ui.work.cultivate.CultivateListActivity;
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

import java.util.List;
import java.util.Map;

import app.cultivate.CultivatePlan;
import app.util.IntentKeys;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AffairsTest {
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
    private <T extends Activity> T openMenu(UserMenuBean bean, Class<T> screen) {
        Intent opened = Host.openMenu(home, bean);
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    private static UserMenuBean menu(String moduleCode, String name) {
        UserMenuBean bean = new UserMenuBean();
        bean.moduleCode = moduleCode;
        bean.menuName = name;
        return bean;
    }

    private static List<String> shown(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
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

    /** Taps the list row that shows a text. */
    private static void tapRow(ListView list, String text) {
        View row = find(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    private List<Map<String, String>> kept(String endpoint) {
        return server.received.getOrDefault(endpoint, List.of());
    }

    @Test
    public void anAffairIsSentToTheDefaultReceiverAndListedInTheOutbox() throws Exception {
        AffairAddActivity add = Robolectric.buildActivity(AffairAddActivity.class, new Intent(home, AffairAddActivity.class)).setup().get();
        Host.settle(() -> "李四".equals(add.usernameLayout.getContent()));
        add.titleLayout.setContent("季度盘点");
        add.contentEdit.setText("请于周五前完成仓库盘点");
        Host.pressMenu(add, R.id.menu_id_save);
        Host.settle(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = kept("/DorlevikPlatform/MobileInterface/ios.mb?method=addAffair").get(0);
        assertEquals("u1002", sent.get("sendUserId"));
        assertEquals("u1001", sent.get("userId"));

        AffairListInBoxActivity list = openMenu(menu("affair_ios", "待办事宜"), AffairListInBoxActivity.class);
        Host.settle(() -> shown(list).contains("客户回访名单"));
        assertTrue(shown(list).contains("整理三月外勤报表"));
        assertFalse(shown(list).contains("季度盘点"));
        list.tabGroup.check(R.id.affair_outbox_tab_rb);
        Host.settle(() -> shown(list).contains("季度盘点"));
        assertTrue(shown(list).contains("请于周五前完成仓库盘点"));
        assertFalse(shown(list).contains("客户回访名单"));
    }

    /** An inbox row opens the affair: its body, file and handling; a reply handing it on to 李四 puts it in his inbox. */
    @Test
    public void anInboxAffairOpensItsDetailAndIsHandedOn() throws Exception {
        AffairListInBoxActivity list = openMenu(menu("affair_ios", "待办事宜"), AffairListInBoxActivity.class);
        Host.settle(() -> shown(list).contains("整理三月外勤报表"));
        tapRow(list.getListView().getRefreshableView(), "整理三月外勤报表");
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(AffairDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("af1", opened.getStringExtra(IntentKeys.EXTRA_DATA));
        AffairDetailActivity detail = Robolectric.buildActivity(AffairDetailActivity.class, opened).setup().get();
        Host.settle(() -> shown(detail).contains("处理过程(1)"));
        assertTrue(shown(detail).toString(), shown(detail).contains("请在周五前整理好三月的外勤报表")
                && shown(detail).contains("三月报表模板.xlsx") && shown(detail).contains("报表请按新模板填写"));

        detail.transferLayout.getContentEditText().performClick();
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        OrgSelectionUserActivity picker = Robolectric.buildActivity(OrgSelectionUserActivity.class, asked.intent).setup().get();
        Host.settle(() -> find(picker.listView, "外勤二部") != null);
        tapRow(picker.listView, "外勤二部");
        Host.settle(() -> find(picker.listView, "李四") != null);
        tapRow(picker.listView, "李四");
        shadowOf(detail).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        detail.bodyLayout.setContent("请李四协助汇总");
        Host.pressMenu(detail, R.id.menu_id_save);
        Host.settle(() -> shown(detail).contains("处理过程(2)"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(detail).toString(), shown(detail).contains("请李四协助汇总") && shown(detail).contains("转交：李四"));
        assertEquals("u1002", kept("/DorlevikPlatform/MobileInterface/ios.mb?method=addAffairDetail").get(0).get("manageToUserId"));

        home = Host.loginToHome("lisi", "654321");
        AffairListInBoxActivity inbox = openMenu(menu("affair_ios", "待办事宜"), AffairListInBoxActivity.class);
        Host.settle(() -> shown(inbox).contains("整理三月外勤报表"));
        assertTrue(shown(inbox).contains("整理三月外勤报表"));
        assertFalse(shown(inbox).contains("客户回访名单"));
    }

    /** 退回 with a reason shows the reply returned; a reply with an attached file lists the file, kept on the server. */
    @Test
    public void anAffairIsReturnedAndAnsweredWithAFile() throws Exception {
        AffairDetailActivity detail = Robolectric.buildActivity(AffairDetailActivity.class,
                new Intent(home, AffairDetailActivity.class).putExtra(IntentKeys.EXTRA_DATA, "af1")).setup().get();
        Host.settle(() -> shown(detail).contains("处理过程(1)"));
        detail.stateRadioGroup.check(R.id.affair_reply_state_back_rb);
        detail.bodyLayout.setContent("模板不对，请重发");
        Host.pressMenu(detail, R.id.menu_id_save);
        Host.settle(() -> shown(detail).contains("处理过程(2)"));
        assertTrue(shown(detail).toString(), shown(detail).contains("张三  退回"));

        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "汇总表.txt");
        java.nio.file.Files.write(file.toPath(), "三月外勤".getBytes());
        detail.accessoryEditLayout.performClick();
        assertTrue(Host.answer(detail, shadowOf(detail).getNextStartedActivityForResult(), file));
        detail.stateRadioGroup.check(R.id.affair_reply_state_reply_rb);
        detail.bodyLayout.setContent("已汇总");
        Host.pressMenu(detail, R.id.menu_id_save);
        Host.settle(() -> shown(detail).contains("处理过程(3)"));
        assertTrue(shown(detail).toString(), shown(detail).contains("已汇总") && shown(detail).contains("汇总表.txt"));
        Map<String, String> sent = kept("/DorlevikPlatform/MobileInterface/ios.mb?method=addAffairDetail").get(1);
        assertEquals("4", kept("/DorlevikPlatform/MobileInterface/ios.mb?method=addAffairDetail").get(0).get("affairProcess"));
        assertEquals("汇总表.txt", sent.get("filenames"));
        assertFalse(sent.get("affairDetailFile").isEmpty());
    }

    /** The 公文 menu's 我发起的 tab lists the documents the user sent; a row opens the document with its audit records. */
    @Test
    public void aDocumentOfTheListOpensWithItsAuditRecords() throws Exception {
        ApprovalListActivity list = openMenu(menu("document_ios", "公文"), ApprovalListActivity.class);
        ApproverListFragment sent = (ApproverListFragment) list.fragments.get(0);
        Host.settle(() -> Host.texts(sent.requireView()).contains("关于购置巡逻电动车的请示"));
        assertTrue(Host.texts(sent.requireView()).toString(), Host.texts(sent.requireView()).containsAll(List.of("李四", "已处理")));
        assertFalse(Host.texts(sent.requireView()).contains("年终表彰名单"));
        tapRow(sent.listView.getRefreshableView(), "关于购置巡逻电动车的请示");
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ApprovalDetailActivity.class.getName(), opened.getComponent().getClassName());
        ApprovalDetailActivity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, opened).setup().get();
        Host.settle(() -> shown(detail).contains("同意，报总经理审批"));
        List<String> texts = shown(detail);
        assertTrue(texts.toString(), texts.contains("拟购置电动巡逻车两台，预算三万元，请审批。") && texts.contains("ebike-quote.pdf"));
        assertTrue(texts.toString(), texts.contains("审批记录(1)") && texts.contains("李四") && texts.contains("转交审批：王五"));
    }

    /** 待我审批 lists the documents waiting on the user, found by a word of the title; a row opens the document. */
    @Test
    public void theDocumentsWaitingOnTheUserAreListedAndSearched() throws Exception {
        ApprovalListActivity list = openMenu(menu("document_ios", "公文"), ApprovalListActivity.class);
        list.viewPager.setCurrentItem(1);
        ApproverListFragment waiting = (ApproverListFragment) list.fragments.get(1);
        Host.settle(() -> Host.texts(waiting.requireView()).contains("年终表彰名单"));
        assertTrue(Host.texts(waiting.requireView()).toString(), Host.texts(waiting.requireView()).containsAll(List.of("李四", "未处理")));
        assertFalse(Host.texts(waiting.requireView()).contains("关于购置巡逻电动车的请示"));
        waiting.searchInput.setText("电动车");
        waiting.searchButton.performClick();
        Host.settle(() -> !Host.texts(waiting.requireView()).contains("年终表彰名单"));
        assertFalse(Host.texts(waiting.requireView()).contains("年终表彰名单"));
        waiting.searchInput.setText("表彰");
        waiting.searchButton.performClick();
        Host.settle(() -> Host.texts(waiting.requireView()).contains("年终表彰名单"));
        tapRow(waiting.listView.getRefreshableView(), "年终表彰名单");
        ApprovalDetailActivity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle(() -> shown(detail).contains("XZ-2026-035"));
        assertTrue(shown(detail).toString(), shown(detail).contains("外勤一部、二部推荐名单，请审阅。"));
    }

    /** The document as a row of the 待我审批 list opens it (type 1). */
    private ApprovalDetailActivity openToApprove(String docuId) throws Exception {
        ApprovalDetailActivity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, new Intent(home, ApprovalDetailActivity.class)
                .putExtra(IntentKeys.EXTRA_DATA, docuId).putExtra("extra_data1", 1)).setup().get();
        Host.settle(() -> shown(detail).contains("年终表彰名单"));
        return detail;
    }

    /** 年终表彰名单 waits on 张三: his answer, handed on to 王五, joins its audits; 王五's, with no next approver, ends it. */
    @Test
    public void aDocumentWaitingOnTheUserIsAnsweredAndHandedOn() throws Exception {
        ApprovalDetailActivity detail = openToApprove("dc2");
        assertTrue(detail.approveLayout.isShown());
        detail.nextUserLayout.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        OrgSelectionUserActivity picker = Robolectric.buildActivity(OrgSelectionUserActivity.class, asked.intent).setup().get();
        Host.settle(() -> find(picker.listView, "王五") != null);
        tapRow(picker.listView, "王五");
        shadowOf(detail).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        detail.approveContentEdit.setText("同意，请公示");
        Host.pressMenu(detail, R.id.menu_id_save);
        Host.settle(() -> shown(detail).contains("审批记录(1)"));
        assertTrue(shown(detail).toString(), shown(detail).contains("同意，请公示") && shown(detail).contains("转交审批：王五"));
        assertFalse(detail.approveLayout.isShown());

        home = Host.loginToHome("wangwu", "888888");
        ApprovalDetailActivity next = openToApprove("dc2");
        assertTrue(next.approveLayout.isShown());
        next.approveContentEdit.setText("已阅");
        Host.pressMenu(next, R.id.menu_id_save);
        Host.settle(() -> shown(next).contains("审批记录(2)"));
        assertFalse(next.approveLayout.isShown());

        home = Host.loginToHome("lisi", "654321");
        ApprovalListActivity sent = openMenu(menu("document_ios", "公文"), ApprovalListActivity.class);
        Host.settle(() -> shown(sent).contains("年终表彰名单"));
        assertTrue(shown(sent).toString(), shown(sent).contains("已处理"));
    }

    /** An answer with 抄送 赵六 and a file: its row in 审批记录 names 赵六 and the file, which opens in the file browser. */
    @Test
    public void anAnswersCopyAndFileShowOnItsRow() throws Exception {
        ApprovalDetailActivity detail = openToApprove("dc2");
        detail.chaosongLayout.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        OrgSelectionUserActivity picker = Robolectric.buildActivity(OrgSelectionUserActivity.class, asked.intent).setup().get();
        Host.settle(() -> find(picker.listView, "外勤一部") != null);
        tapRow(picker.listView, "外勤一部");
        Host.settle(() -> find(picker.listView, "赵六") != null);
        tapRow(picker.listView, "赵六");
        Host.pressMenu(picker, R.id.menu_id_save);
        shadowOf(detail).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        java.nio.file.Files.write(file.toPath(), "名单已核对".getBytes());
        detail.accessoryEditLayout.performClick();
        assertTrue(Host.answer(detail, shadowOf(detail).getNextStartedActivityForResult(), file));
        detail.approveContentEdit.setText("同意");
        Host.pressMenu(detail, R.id.menu_id_save);
        Host.settle(() -> shown(detail).contains("审批记录(1)"));
        assertTrue(shown(detail).toString(), shown(detail).contains("抄送：赵六") && shown(detail).contains("note.txt"));
        shadowOf(detail).clearNextStartedActivities();   // the file picker's, answered above
        find(detail.replyListView, "note.txt").performClick();
        Host.settle(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(WqbFileBrowserActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyAnswerIsNotSent() throws Exception {
        ApprovalDetailActivity detail = openToApprove("dc2");
        detail.approveContentEdit.setText("  ");
        Host.pressMenu(detail, R.id.menu_id_save);
        assertEquals("请输入审批意见", ShadowToast.getTextOfLatestToast());
        assertTrue(kept("/DorlevikPlatform/MobileInterface/ios.mb?method=addDocumentDetail").isEmpty());
    }

    @Test
    public void anAffairWithoutTitleOrContentIsNotSent() throws Exception {
        AffairAddActivity add = Robolectric.buildActivity(AffairAddActivity.class, new Intent(home, AffairAddActivity.class)).setup().get();
        Host.settle(() -> "李四".equals(add.usernameLayout.getContent()));
        add.contentEdit.setText("没有标题");
        Host.pressMenu(add, R.id.menu_id_save);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        add.titleLayout.setContent("   ");
        Host.pressMenu(add, R.id.menu_id_save);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        add.titleLayout.setContent("有标题");
        add.contentEdit.setText("");
        Host.pressMenu(add, R.id.menu_id_save);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(kept("/DorlevikPlatform/MobileInterface/ios.mb?method=addAffair").isEmpty());
    }

    @Test
    public void myTrainingCoursesAreListedAndOneOpensItsSignInCode() throws Exception {
        CultivateListActivity list = openMenu(menu("cultivate_generate_scan", "培训"), CultivateListActivity.class);
        Host.settle(() -> shown(list).contains("安全生产培训"));
        assertTrue(shown(list).contains("新员工入职培训"));
        assertFalse(shown(list).contains("客户服务培训"));

        tapRow(list.getListView().getRefreshableView(), "安全生产培训");
        Intent opened = shadowOf(list).getNextStartedActivity();
        CultivateDetailActivity detail = Robolectric.buildActivity(CultivateDetailActivity.class, opened).setup().get();
        assertEquals("px2", detail.plan.planId);
        assertEquals("培训", detail.getTitle().toString());
        Host.settle(() -> detail.qrcodeImg.getDrawable() != null);
    }

    @Test
    public void myBorrowRequestsAreListedAndSearchedByStaffName() throws Exception {
        ArchiveBrowListActivity list = openMenu(menu("archives_library_ios", "档案浏览"), ArchiveBrowListActivity.class);
        Host.settle(() -> shown(list).contains("学历证明,劳动合同"));
        assertTrue(shown(list).toString(), shown(list).contains("身份证复印件") && shown(list).contains("待审批") && shown(list).contains("已通过"));
        assertFalse(shown(list).contains("体检报告"));

        list.searchInput.setText("张三");
        list.searchButton.performClick();
        Host.settle(() -> !shown(list).contains("学历证明,劳动合同"));
        assertTrue(shown(list).contains("身份证复印件"));
    }

    @Test
    public void theStaffArchivesAreListedWithTheirCounts() throws Exception {
        ArchiveMgrListActivity list = openMenu(menu("archives_management_ios", "借阅管理"), ArchiveMgrListActivity.class);
        Host.settle(() -> shown(list).contains("李四"));
        assertTrue(shown(list).toString(), shown(list).contains("档案12份，借阅2次，销毁0次"));
        assertTrue(shown(list).contains("档案8份，借阅1次，销毁1次"));
    }
}
