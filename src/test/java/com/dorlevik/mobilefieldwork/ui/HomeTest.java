package com.dorlevik.mobilefieldwork.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.module.timingtask.AlertMessageTask;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginConfirmationActivity;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeForceMsgActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.HomeTabWorkNewFragment;
import com.dorlevik.mobilefieldwork.ui.work.attend.AttendDakaMainActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.PatrolTaskListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workbench.ManagementWorkbenchActivity;
import com.dorlevik.mobilefieldwork.ui.work.workbench.WorkbenchLocalMenuManageActivity;
import com.honghai.ehr.R;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import android.app.Dialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.util.IntentKeys;
import stubserver.StubServer;
import za.TaskManager;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void bindServer() throws Exception {
        Host.prepareDevice();
        server = Host.startServer();
        // a fresh start of the app: no home screen ran before (the flag outlives a test), so the timed tasks start with the home screen
        app.common.ActivityStack.getInstance().resetFlags();
    }

    @After
    public void stopServer() {
        // the app's task manager outlives a test: stop it and drop its prompt task as the app does on leaving
        TaskManager.Companion.getInstance().stop();
        TaskManager.Companion.getInstance().getTasks(AlertMessageTask.class).clear();
        server.stop();
    }

    /** The menu entry shown under a view: the view whose tag is the entry's menu bean. */
    private static View entry(View root, String name) {
        if (root.getTag() instanceof UserMenuBean && name.equals(((UserMenuBean) root.getTag()).menuName)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = entry(((ViewGroup) root).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private HomeTabWorkNewFragment workTab() throws Exception {
        home = Host.loginToHome("zhangsan", "123456");
        HomeTabWorkNewFragment work = (HomeTabWorkNewFragment) home.fragments.get(0);
        Host.settle(() -> work.getView() != null && entry(work.requireView(), "考勤打卡") != null);
        return work;
    }

    @Test
    public void theWorkTabShowsTheServersMenuAndEachEntryOpensItsScreen() throws Exception {
        HomeTabWorkNewFragment work = workTab();
        List<String> shown = Host.texts(work.requireView());
        assertTrue(shown.toString(), shown.containsAll(List.of("考勤", "考勤打卡", "审批", "流程审批", "日志", "日报", "巡更")));

        entry(work.requireView(), "考勤打卡").performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AttendDakaMainActivity.class.getName(), opened.getComponent().getClassName());

        // an entry with entries of its own opens the second-level menu, whose entries open their screens
        entry(work.requireView(), "巡更").performClick();
        opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WqbCommonMenuActivity.class.getName(), opened.getComponent().getClassName());
        WqbCommonMenuActivity sub = Robolectric.buildActivity(WqbCommonMenuActivity.class, opened).setup().get();
        Host.settle(() -> entry(sub.getWindow().getDecorView(), "巡更结果") != null);
        assertTrue(Host.texts(sub.getWindow().getDecorView()).containsAll(List.of("巡更", "巡更填写", "巡更结果")));
        entry(sub.getWindow().getDecorView(), "巡更结果").performClick();
        opened = shadowOf(sub).getNextStartedActivity();
        assertEquals(PatrolTaskListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra(IntentKeys.EXTRA_DATA));
    }

    /** 审批's 流程中心 opens the workflow's page of the user's open processes (the app makes its module the web one). */
    @Test
    public void theWorkflowCentreShowsTheUsersOpenProcesses() throws Exception {
        HomeTabWorkNewFragment work = workTab();
        entry(work.requireView(), "流程中心").performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WqbH5WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // the page, asked with the web view's cookies (Robolectric's web view loads nothing itself): zhangsan's waiting approvals
        String url = Host.loadedUrl(Host.start(opened, home).get());
        assertTrue(url, url.contains("/WorkPortal/jsp/workFlow/app/index.jsp?f="));
        java.net.URLConnection page = new java.net.URL(url).openConnection();
        page.setRequestProperty("Cookie", android.webkit.CookieManager.getInstance().getCookie(url));
        String html = new String(page.getInputStream().readAllBytes(), "UTF-8");
        assertTrue(html, html.contains("李四的请假申请") && html.contains("李四的出差申请") && html.contains("李四的考勤投诉")
                && !html.contains("李四的病假申请") && html.endsWith("<h3>我的申请</h3><p>暂无</p></body></html>"));
    }

    /** The row of the workbench list that names the entry. */
    private static View row(View root, String name) {
        View label = root.findViewById(R.id.management_workbench_menu_item_name_tv);
        if (label != null && name.equals(((TextView) label).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = ((ViewGroup) root).getChildAt(i) instanceof ViewGroup ? row(((ViewGroup) root).getChildAt(i), name) : null;
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theWorkbenchAddsEntriesAndTheLocalMenuManagerRemovesOrdersAndKeepsThem() throws Exception {
        HomeTabWorkNewFragment work = workTab();
        entry(work.requireView(), "添加").performClick();
        ShadowActivity.IntentForResult toBench = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ManagementWorkbenchActivity.class.getName(), toBench.intent.getComponent().getClassName());
        ManagementWorkbenchActivity bench = Robolectric.buildActivity(ManagementWorkbenchActivity.class, toBench.intent).setup().get();
        Host.settle(() -> row(bench.getWindow().getDecorView(), "班次查询") != null);
        View benchView = bench.getWindow().getDecorView();
        assertTrue(Host.texts(benchView).containsAll(List.of("已添加应用 (0)", "考勤", "考勤打卡", "排班管理")));
        int categoryShown = Collections.frequency(Host.texts(benchView), "考勤");

        // each row's 添加 keeps the entry as a local menu entry and turns into 移除
        for (String name : List.of("考勤打卡", "排班管理", "班次查询")) {
            row(benchView, name).findViewById(R.id.management_workbench_menu_item_manage_tv).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(Host.texts(benchView).contains("已添加应用 (3)"));
        assertEquals("移除", ((TextView) row(benchView, "考勤打卡").findViewById(R.id.management_workbench_menu_item_manage_tv)).getText().toString());

        // the manager: 排班管理 removed, 班次查询 dragged to the top, 完成 keeps the order
        benchView.findViewById(R.id.management_workbench_header_manage_menu_img).performClick();
        ShadowActivity.IntentForResult toManager = shadowOf(bench).getNextStartedActivityForResult();
        WorkbenchLocalMenuManageActivity manager = Robolectric.buildActivity(WorkbenchLocalMenuManageActivity.class, toManager.intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View managerView = manager.getWindow().getDecorView();
        assertEquals(List.of("考勤打卡", "排班管理", "班次查询"), names(managerView));
        View second = ((ViewGroup) managerView.findViewById(R.id.workbench_local_menu_manage_menu_dslv)).getChildAt(1);
        second.findViewById(R.id.workbench_local_menu_manage_item_remove_img).performClick();
        second.findViewById(R.id.workbench_local_menu_manage_item_del_tv).performClick();
        DragSortListView list = managerView.findViewById(R.id.workbench_local_menu_manage_menu_dslv);
        Host.drag(list, 1, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("班次查询", "考勤打卡"), names(managerView));
        managerView.findViewById(R.id.workbench_local_menu_manage_finish_tv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());

        // back on the workbench and on the work tab, the kept entries show in their order
        shadowOf(bench).receiveResult(toManager.intent, Activity.RESULT_OK, null);
        Host.settle(() -> Host.texts(benchView).contains("已添加应用 (2)"));
        assertTrue(Host.texts(benchView).contains("已添加应用 (2)"));
        // its categories are listed once, as before
        assertEquals(categoryShown, Collections.frequency(Host.texts(benchView), "考勤"));
        shadowOf(home).receiveResult(toBench.intent, Activity.RESULT_OK, null);
        Host.settle(() -> Host.texts(work.requireView()).indexOf("添加") > Host.texts(work.requireView()).indexOf("常用工作") + 1);
        List<String> tab = Host.texts(work.requireView());
        int common = tab.indexOf("常用工作");
        assertEquals(tab.toString(), List.of("班次查询", "考勤打卡", "添加", "考勤"), tab.subList(common + 1, common + 5));
    }

    private static List<String> names(View managerView) {
        List<String> out = new java.util.ArrayList<>();
        ViewGroup list = managerView.findViewById(R.id.workbench_local_menu_manage_menu_dslv);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.workbench_local_menu_manage_item_name_tv)).getText().toString());
        }
        return out;
    }

    /** The next screen of the given class that the home screen starts (other screens it starts are passed over). */
    private ShadowActivity.IntentForResult startedByHome(Class<?> screen) throws Exception {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        Host.settle(() -> {
            for (ShadowActivity.IntentForResult i; found[0] == null && (i = shadowOf(home).getNextStartedActivityForResult()) != null; ) {
                if (i.intent.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        assertTrue(server.received.keySet().toString(), found[0] != null);
        return found[0];
    }

    private static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? List.of() : Host.texts(d.getWindow().getDecorView());
    }

    @Test
    public void theTimedPromptsAskForMissingPersonalInfoThenShowForcedNoticesUntilConfirmed() throws Exception {
        // lisi's personal information is incomplete and forced notices wait for him
        home = Host.loginToHome("lisi", "654321");
        Host.settle(() -> dialogTexts().contains("请完善个人信息"));
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(List.of("李四，您的紧急联系人尚未填写", "暂无信息更新", "忽略", "完善个人信息")));

        // 暂无信息更新: the server keeps it, and the forced notices follow, one at a time
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_person_info_force_cancel_btn).performClick();
        // the notices are asked for once the session's cookie heartbeat (every 6 s) has answered
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        ShadowActivity.IntentForResult first = startedByHome(NoticeForceMsgActivity.class);
        assertTrue(server.received.keySet().toString(), server.received.keySet().stream().anyMatch(k -> k.endsWith("method=setNoCollect")));
        assertEquals(NoticeForceMsgActivity.class.getName(), first.intent.getComponent().getClassName());
        NoticeForceMsgActivity notice = Robolectric.buildActivity(NoticeForceMsgActivity.class, first.intent).setup().get();
        View noticeView = notice.getWindow().getDecorView();
        assertTrue(Host.texts(noticeView).containsAll(List.of("关于安全生产检查的通知", "行政部", "2026-12-01")));

        // confirming without ticking "read" is refused with the code's message; ticked, the server keeps the confirmation
        noticeView.findViewById(R.id.notice_force_msg_confirm_tv).performClick();
        Host.settle(() -> dialogTexts().contains("请认真阅读并勾选已读选项"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("请认真阅读并勾选已读选项"));
        ShadowDialog.getLatestDialog().dismiss();
        ((android.widget.CheckBox) noticeView.findViewById(R.id.notice_force_msg_read_confirm_cb)).setChecked(true);
        noticeView.findViewById(R.id.notice_force_msg_confirm_tv).performClick();
        Host.settle(notice::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(notice).getResultCode());
        assertTrue(server.received.keySet().stream().anyMatch(k -> k.endsWith("sql_ow_affair_his_force/CoreRequest.mc")));
    }

    @Test
    public void theBirthdayGreetingShowsOnceThePersonalInfoIsSettledAndOpensTheGreetingWhenRead() throws Exception {
        // lisi settles his personal information first (暂无信息更新, kept by the server), then leaves the app
        home = Host.loginToHome("lisi", "654321");
        Host.settle(() -> dialogTexts().contains("请完善个人信息"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_person_info_force_cancel_btn).performClick();
        Host.settle(() -> server.received.keySet().stream().anyMatch(k -> k.endsWith("method=setNoCollect")));
        TaskManager.Companion.getInstance().stop();
        TaskManager.Companion.getInstance().getTasks(AlertMessageTask.class).clear();
        home.finish();

        // next time the server's unread greeting is shown; 立即查看 marks it read and opens the greeting page
        home = Host.loginToHome("lisi", "654321");
        Host.settle(() -> dialogTexts().contains("祝李四生日快乐！"));
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(List.of("提醒", "祝李四生日快乐！", "立即查看", "关闭")));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult page = startedByHome(WqbH5WebViewActivity.class);
        assertEquals("/jsp/birthday/blessing.jsp", page.intent.getStringExtra(app.common.AppConfig.WebKeys.url));
        Map<String, String> read = server.received.entrySet().stream().filter(e -> e.getKey().endsWith("method=readMegByFkIdOrMsgIdAndState")).findFirst().get().getValue().get(0);
        assertEquals(List.of("bd2026", "m9001"), List.of(read.get("fkId"), read.get("msgIds")));
        // the server keeps the greeting read: it is no longer among lisi's unread prompts
        String unread = new String(new java.net.URL("http://127.0.0.1:" + server.port()
                + "/DorlevikPlatform/MobileInterface/ios.mb?method=getAlertMessageList&userId=u1002").openStream().readAllBytes(), "UTF-8");
        assertTrue(unread, unread.contains("\"jsonList\":[]"));
    }

    /** The reply of a request to the server replacement, as any client gets it. */
    private String fetch(String path) throws Exception {
        return new String(new java.net.URL("http://127.0.0.1:" + server.port() + path).openStream().readAllBytes(), "UTF-8");
    }

    /**
     * Once lisi's other prompts are settled, his data collection task (数据采集) is prompted: its page opens, and the
     * server serves it with the items to fill in.
     */
    @Test
    public void theDataCollectionTaskOfTheStaffOpensItsPage() throws Exception {
        // lisi settled his other prompts before: no information to update, the greeting read, the notices confirmed
        fetch("/DorlevikPlatform/MobileInterface/ios.mb?method=setNoCollect&userId=u1002");
        fetch("/DorlevikPlatform/MobileInterface/ios.mb?method=readMegByFkIdOrMsgIdAndState&fkId=bd2026&msgIds=m9001");
        for (String notice : List.of("a301", "a302")) fetch("/DorlevikPlatform/sql_ow_affair_his_force/CoreRequest.mc?affair_id=" + notice + "&user_id=u1002");
        home = Host.loginToHome("lisi", "654321");
        // the prompt waits for the session's cookie heartbeat to answer
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        ShadowActivity.IntentForResult page = startedByHome(WqbH5WebViewActivity.class);
        String url = page.intent.getStringExtra(app.common.AppConfig.WebKeys.url);
        String params = page.intent.getStringExtra(app.common.AppConfig.WebKeys.params);
        assertEquals("/DorlevikPlatform/customized/assemble/dingding/ehr/data_collected.jsp?taskStaffId=ts201", url + params);
        String served = fetch(url + params);
        assertTrue(served, served.contains("2026年度员工信息采集") && served.contains("紧急联系人"));
    }

    /** A desktop login waiting on the user is offered on the home screen: confirmed there, the server lets it in. */
    @Test
    public void aDesktopLoginIsOfferedForConfirmationOnTheHomeScreen() throws Exception {
        // the desktop's login code was scanned for zhangsan and waits on his phone
        server.pendingLogins.put("desk-1", "u1001");
        server.loginStates.put("desk-1", "scanned");
        home = Host.loginToHome("zhangsan", "123456");
        Intent offered = startedByHome(LoginConfirmationActivity.class).intent;
        assertEquals("desk-1", offered.getStringExtra(IntentKeys.LOGIN_DATA));

        LoginConfirmationActivity confirm = Robolectric.buildActivity(LoginConfirmationActivity.class, offered).setup().get();
        confirm.findViewById(R.id.auth_login_base_confirm_tv).performClick();
        Host.settle(confirm::isFinishing);
        assertEquals("confirmed", server.loginStates.get("desk-1"));
    }
}
