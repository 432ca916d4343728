package com.dorlevik.mobilefieldwork.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.push.receiver.AliMessageIntentService;
import com.dorlevik.mobilefieldwork.push.receiver.HwPushMessageReceiver;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.WqbFileBrowserActivity;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.HomeTabNewMsgFragment;
import com.dorlevik.mobilefieldwork.ui.home.affair.view.activity.AffairDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeListActivity;
import com.honghai.ehr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.common.AppConfig;
import app.util.IntentKeys;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MsgTest {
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

    /** The work menu's 通知公告 entry (notice_pdf_ios): HomeTabBaseMenuFragment.openMenuItem opens the list with no extras. */
    private NoticeListActivity openNoticeList() throws Exception {
        Intent opened = new Intent(home, NoticeListActivity.class);
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class, opened).setup().get();
        Host.settle(() -> Host.texts(list.getWindow().getDecorView()).contains("元旦放假安排"));
        return list;
    }

    private NoticeDetailActivity openNotice(NoticeListActivity list, int position) throws Exception {
        list.listFragment.onRVItemClick(null, position);
        Intent opened = shadowOf(list).getNextStartedActivity();
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, opened).setup().get();
        Host.settle(() -> Host.texts(detail.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("回复(")));
        return detail;
    }

    private HomeTabNewMsgFragment messagesTab() throws Exception {
        int tab = 0;
        while (!(home.fragments.get(tab) instanceof HomeTabNewMsgFragment)) tab++;
        home.viewPager.setCurrentItem(tab);
        HomeTabNewMsgFragment messages = (HomeTabNewMsgFragment) home.fragments.get(tab);
        Host.settle(() -> Host.texts(messages.requireView()).contains("系统消息"));
        return messages;
    }

    /** A row of the messages tab opens the list of its messages. */
    private MsgSystemListActivity openMessages(int row, String shown) throws Exception {
        messagesTab().onRVItemClick(null, row);
        Intent opened = shadowOf(home).getNextStartedActivity();
        MsgSystemListActivity list = Robolectric.buildActivity(MsgSystemListActivity.class, opened).setup().get();
        Host.settle(() -> Host.texts(list.getWindow().getDecorView()).contains(shown));
        return list;
    }

    @Test
    public void noticesAreListedByCategoryAndOpeningOneMarksItRead() throws Exception {
        NoticeListActivity list = openNoticeList();
        List<String> rows = Host.texts(list.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.contains("公司公告") && rows.contains("关于年终总结的通知"));
        assertFalse(rows.contains("部门例会改到周四下午"));

        NoticeDetailActivity detail = openNotice(list, 0);
        assertTrue(Host.texts(detail.toolbar).contains("公司公告"));
        List<String> shown = Host.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("回复(1)") && shown.contains("收到，周五前提交"));
        assertTrue(shown.contains("年终总结模板.docx"));
        // the attachment, a file the server keeps, is downloaded and opened in the file browser
        ((android.view.ViewGroup) detail.findViewById(R.id.notice_detail_accessory_layout)).getChildAt(0).performClick();
        Host.settle(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(WqbFileBrowserActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // the server records the reading: the user's notice message of it is read, the tab counts no unread notice
        assertEquals("0", server.messages.get("m3").get("state"));
        HomeTabNewMsgFragment messages = messagesTab();
        messages.refreshData();
        Host.settle(() -> !Host.texts(messages.requireView()).contains("您有1条未读公告"));
        assertFalse(Host.texts(messages.requireView()).contains("您有1条未读公告"));
    }

    @Test
    public void aReplyToANoticeIsKeptAndAnEmptyOneIsRefused() throws Exception {
        NoticeDetailActivity detail = openNotice(openNoticeList(), 0);
        detail.replyBottomLayout.performClick();
        detail.replyDialog.replyEdit.setText("已安排，周四前提交");
        detail.replyDialog.dialog.findViewById(R.id.reply_dialog_ok_txt).performClick();
        Host.settle(() -> Host.texts(detail.getWindow().getDecorView()).contains("回复(2)"));
        List<String> shown = Host.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("已安排，周四前提交"));
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("张三  外勤一部")));

        detail.replyBottomLayout.performClick();
        detail.replyDialog.dialog.findViewById(R.id.reply_dialog_ok_txt).performClick();
        Host.settle(() -> "回复失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("回复失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((android.widget.LinearLayout) detail.findViewById(R.id.reply_layout)).getChildCount());
    }

    @Test
    public void openingASystemMessageMarksItRead() throws Exception {
        MsgSystemListActivity list = openMessages(0, "本月考勤已生成，请核对");
        list.listFragment.onRVItemClick(list.listFragment.requireView(), 0);
        Host.settle(() -> !Host.texts(list.getWindow().getDecorView()).contains("本月考勤已生成，请核对"));
        assertEquals("0", server.messages.get("m2").get("state"));
        assertEquals("1", server.messages.get("m1").get("state"));
        // the list of unread messages no longer holds it
        List<String> shown = Host.texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("您的密码将于7天后过期，请及时修改"));
        assertFalse(shown.contains("本月考勤已生成，请核对"));
    }

    @Test
    public void aNoticeMessageOpensItsNotice() throws Exception {
        MsgSystemListActivity list = openMessages(1, "关于年终总结的通知");
        list.listFragment.onRVItemClick(list.listFragment.requireView(), 0);
        Host.settle(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("f3", opened.getStringExtra(IntentKeys.EXTRA_DATA));
        assertEquals("0", server.messages.get("m3").get("state"));
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, opened).setup().get();
        Host.settle(() -> Host.texts(detail.getWindow().getDecorView()).contains("收到，周五前提交"));
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains("收到，周五前提交"));
    }

    /** A notice whose contentType is not "0" opens its web page, from 通知公告 and from its message (listed under 全部). */
    @Test
    public void aNoticeOfAnotherContentTypeOpensItsPage() throws Exception {
        NoticeListActivity notices = openNoticeList();
        notices.listFragment.onRVItemClick(null, 2);
        Intent opened = shadowOf(notices).getNextStartedActivity();
        assertEquals(WqbH5WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("userId=u1001&affairId=f7", opened.getStringExtra(AppConfig.WebKeys.params));
        String page = fetch(opened.getStringExtra(AppConfig.WebKeys.url) + "?" + opened.getStringExtra(AppConfig.WebKeys.params));
        assertTrue(page, page.contains("关于开展冬季消防安全培训的通知") && page.contains("行政部") && page.contains("三楼会议室"));

        MsgSystemListActivity list = openMessages(1, "关于年终总结的通知");
        showAll(list, "关于开展冬季消防安全培训的通知");
        list.listFragment.onRVItemClick(list.listFragment.requireView(), 1);
        Host.settle(() -> shadowOf(list).peekNextStartedActivity() != null);
        opened = shadowOf(list).getNextStartedActivity();
        assertEquals(WqbH5WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("userId=u1001&affairId=f7", opened.getStringExtra(AppConfig.WebKeys.params));
        assertTrue(fetch(opened.getStringExtra(AppConfig.WebKeys.url) + "?" + opened.getStringExtra(AppConfig.WebKeys.params)).contains("三楼会议室"));
    }

    /** An exam's message is checked first: the ended exam's message shows the code's own message and stays, the open one opens its paper. */
    @Test
    public void anExamMessageOpensOnlyWhileTheExamIsOpen() throws Exception {
        MsgSystemListActivity list = openMessages(0, "本月考勤已生成，请核对");
        showAll(list, "请参加外勤安全规范考试");
        list.listFragment.onRVItemClick(list.listFragment.requireView(), 3);
        Host.settle(() -> ShadowDialog.getLatestDialog() != null && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该考试已结束"));
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该考试已结束"));
        assertNull(shadowOf(list).getNextStartedActivity());
        assertFalse(list.isFinishing());

        list.listFragment.onRVItemClick(list.listFragment.requireView(), 0);
        Host.settle(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(WqbH5WebViewActivity.class.getName(), opened.getComponent().getClassName());
        String page = fetch(opened.getStringExtra(AppConfig.WebKeys.url));
        assertTrue(page, page.contains("冬季消防安全考试") && page.contains("考生 张三") && page.contains("共10题"));
    }

    /** The list's menu → 全部: read messages are listed too. */
    private void showAll(MsgSystemListActivity list, String shown) throws Exception {
        list.findViewById(R.id.rs_base_titlebar_right_tv).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        Host.settle(() -> Host.texts(list.getWindow().getDecorView()).contains(shown));
    }

    private String fetch(String url) throws Exception {
        return new String(new java.net.URL(url.startsWith("http") ? url : "http://127.0.0.1:" + server.port() + url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** 全部设为已读 in the list's menu marks all the module's messages read: the tab counts none of them. */
    @Test
    public void readAllMarksTheModulesMessagesRead() throws Exception {
        MsgSystemListActivity list = openMessages(0, "本月考勤已生成，请核对");
        list.findViewById(R.id.rs_base_titlebar_right_tv).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        Host.settle(() -> "0".equals(server.messages.get("m1").get("state")) && "0".equals(server.messages.get("m2").get("state")));
        HomeTabNewMsgFragment messages = messagesTab();
        messages.refreshData();
        Host.settle(() -> Host.texts(messages.requireView()).contains("暂无未读系统消息"));
        assertTrue(Host.texts(messages.requireView()).contains("您有1条未读公告"));
    }

    /** A 公文提醒 message opens its url: the page of its document, which the server serves with the document's audit. */
    @Test
    public void aDocumentMessageOpensItsDocumentsPage() throws Exception {
        MsgSystemListActivity list = openMessages(5, "关于购置巡逻电动车的请示已审批");
        list.listFragment.onRVItemClick(list.listFragment.requireView(), 0);
        Host.settle(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(WqbH5WebViewActivity.class.getName(), opened.getComponent().getClassName());
        String url = opened.getStringExtra(AppConfig.WebKeys.url);
        String page = new String(new java.net.URL("http://127.0.0.1:" + server.port() + url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("关于购置巡逻电动车的请示") && page.contains("同意，报总经理审批"));
    }

    /** The 事务提醒 row lists the user's affair messages; one opens its affair's detail. */
    @Test
    public void anAffairMessageOpensItsAffair() throws Exception {
        MsgSystemListActivity list = openMessages(2, "整理三月外勤报表");
        list.listFragment.onRVItemClick(list.listFragment.requireView(), 0);
        Host.settle(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(AffairDetailActivity.class.getName(), opened.getComponent().getClassName());
        AffairDetailActivity detail = Robolectric.buildActivity(AffairDetailActivity.class, opened).setup().get();
        Host.settle(() -> Host.texts(detail.getWindow().getDecorView()).contains("请在周五前整理好三月的外勤报表"));
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains("请在周五前整理好三月的外勤报表"));
        assertEquals("0", server.messages.get("m7").get("state"));
    }

    @Test
    public void aNoticePushShowsANotificationThatOpensTheNotice() throws Exception {
        // the Aliyun SDK hands the pass-through message to the app's message service
        AliMessageIntentService service = Robolectric.buildService(AliMessageIntentService.class).create().get();
        CPushMessage push = new CPushMessage();
        push.setMessageId("p1");
        push.setTitle("通知公告");
        push.setContent("{\"content\":\"关于年终总结的通知\",\"type\":\"5\",\"fkId\":\"f3\"}");
        service.onMessage(service, push);

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("通知公告", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("关于年终总结的通知", shadowOf(shown.get(0)).getContentText().toString());
        Intent opened = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(NoticeDetailActivity.class.getName(), opened.getComponent().getClassName());
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, opened).setup().get();
        Host.settle(() -> Host.texts(detail.getWindow().getDecorView()).contains("收到，周五前提交"));
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains("收到，周五前提交"));
        assertEquals("0", server.messages.get("m3").get("state"));
    }

    @Test
    public void aCommandPushRunsTheCommandAndAcknowledgesIt() throws Exception {
        // the Huawei SDK's receiver hands a pass-through command message to the app's receiver
        String command = "{\"cmd\":\"notice\",\"cmdData\":{\"cmdId\":\"c9\",\"notice\":\"系统将于今晚22点升级\"}}";
        new HwPushMessageReceiver().onReceive(home, new Intent().putExtra("msg_data", command.getBytes(StandardCharsets.UTF_8)));
        Host.settle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("系统将于今晚22点升级", ((TextView) dialog.findViewById(R.id.base_dialog_content_text)).getText().toString());
        assertEquals(0, shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        dialog.findViewById(R.id.dialog_notify_confirm_btn).performClick();
        Host.settle(() -> server.received.containsKey("/DorlevikPlatform/appSetting/command/ack.mb"));
        assertEquals("c9", server.received.get("/DorlevikPlatform/appSetting/command/ack.mb").get(0).get("cmdId"));
        assertFalse(dialog.isShowing());
    }
}
