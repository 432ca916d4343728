package com.dorlevik.mobilefieldwork.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;


import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.PdfBrowserActivity;
import com.dorlevik.mobilefieldwork.ui.WelcomActivity;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.ui.guide.GuideActivity;
import com.dorlevik.mobilefieldwork.module.i18n.I18nLanguageListActivity;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;
import com.dorlevik.mobilefieldwork.ui.me.fragment.MeExportRunningLogDialogFragment;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeAboutVersionActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeOnlineCustomerActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MePasswordEditActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeUsageFeedbackActivity;
import com.dorlevik.mobilefieldwork.ui.module.version.VersionUpdateSchedulerService;
import com.honghai.ehr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import app.crash.CrashHandler;
import app.localization.LocaleManager;
import app.localization.LocalizedStrings;
import app.util.FileUtils;
import stubserver.StubServer;
import update.AppUpdater;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.RenamingLinux.class, Host.BlankPdfProcessor.class})
public class MeTest {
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
        LocaleManager.Companion.getInstance().resetLocaleConfig();
        server.stop();
    }

    private HomeTabPersonFragment meTab() throws Exception {
        int tab = 0;
        while (!(home.fragments.get(tab) instanceof HomeTabPersonFragment)) tab++;
        home.viewPager.setCurrentItem(tab);
        HomeTabPersonFragment me = (HomeTabPersonFragment) home.fragments.get(tab);
        Host.settle(() -> me.getView() != null && Host.texts(me.requireView()).contains("部门经理"));
        return me;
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

    /** Opens the me tab's entry and the screen it leads to. */
    private <T extends Activity> T open(String name, Class<T> screen) throws Exception {
        HomeTabPersonFragment me = meTab();
        entry(me.requireView(), name).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    private static void installedVersion(String versionName) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? List.of() : Host.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void theMeTabShowsTheProfileFromTheServerAndLogsOut() throws Exception {
        HomeTabPersonFragment me = meTab();
        List<String> shown = Host.texts(me.requireView());
        assertTrue(shown.toString(), shown.containsAll(List.of("我的", "张三", "部门经理", "东方科技有限公司\n外勤一部", "关于", "全球语言", "退出登录")));
        assertEquals("u1001", server.received.get("/AcmeSuite/MobileInterface/ios.mb?method=getUserDetailInfo").get(0).get("otherUserId"));

        me.requireView().findViewById(R.id.home_tab_fragment_person_logout_txt).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(AppUpdater.shouldAutoLogin());
        assertTrue(AppUpdater.getPassword().isEmpty());
    }

    @Test
    public void aboutShowsTheVersionAndDownloadsANewerOneThatTheServerOffers() throws Exception {
        installedVersion("2.1.0");
        MeAboutVersionActivity about = open("关于", MeAboutVersionActivity.class);
        assertTrue(Host.texts(about.getWindow().getDecorView()).containsAll(List.of("移动外勤", "Version 2.1.0", "检查新版本")));
        about.findViewById(R.id.me_about_version_update_ver_layout).performClick();
        Host.settle(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogTexts().isEmpty() || !dialogTexts().contains("发现新版本"));

        // an older installed version is offered the newest release, which is downloaded and handed to the installer
        installedVersion("2.0.0");
        about.findViewById(R.id.me_about_version_update_ver_layout).performClick();
        Host.settle(() -> dialogTexts().contains("发现新版本"));
        List<String> offer = dialogTexts();
        assertTrue(offer.toString(), offer.containsAll(List.of("发现新版本", "V 2.1.0", "1. 新增全球语言切换\n2. 运行日志可导出", "立即更新")));
        shadowOf(about.getPackageManager()).setCanRequestPackageInstalls(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.version_update_dialog_confirm_tv).performClick();
        Host.settle(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(FileUtils.getAppFolder(about, "/apk/"), "ext_ehr_android_2.1.0.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("versionName=2.1.0"));

        // the update reminder is scheduled as a job
        JobInfo job = ((JobScheduler) about.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(9001);
        assertEquals(VersionUpdateSchedulerService.class.getName(), job.getService().getClassName());
    }

    /** 关于 shows the app's own version, and 检查新版本 offers the newer release that the server has. */
    @Test
    public void aboutOffersTheReleaseNewerThanTheAppsVersion() throws Exception {
        MeAboutVersionActivity about = open("关于", MeAboutVersionActivity.class);
        assertTrue(Host.texts(about.getWindow().getDecorView()).contains("Version 2.0.0"));
        about.findViewById(R.id.me_about_version_update_ver_layout).performClick();
        Host.settle(() -> ShadowDialog.getLatestDialog().getOwnerActivity() == about && dialogTexts().contains("发现新版本"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("V 2.1.0"));
        assertEquals("2.0.0", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=getVsLastNotice").get(0).get("user_version"));
    }

    /** 密码设置 changes the password: the new one is the one that logs in next. */
    @Test
    public void aChangedPasswordIsTheOneThatLogsIn() throws Exception {
        MePasswordEditActivity edit = open("密码设置", MePasswordEditActivity.class);
        edit.oldPwdEdit.setText("123456");
        edit.newPwdEdit.setText("abc789");
        edit.newPwdConfirmEdit.setText("abc789");
        edit.submitBtn.performClick();
        Host.settle(edit::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.TextView) login.findViewById(R.id.login_exp_name_edt)).setText("zhangsan");
        ((android.widget.TextView) login.findViewById(R.id.login_pass_edt)).setText("abc789");
        login.findViewById(R.id.login_login_btn).performClick();
        Host.settle(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** 使用反馈 sends the feedback, which the server keeps. */
    @Test
    public void feedbackIsSent() throws Exception {
        MeUsageFeedbackActivity feedback = open("使用反馈", MeUsageFeedbackActivity.class);
        feedback.contentEdit.setText("希望增加夜间模式");
        shadowOf(feedback).clickMenuItem(R.id.menu_id_save);
        Host.settle(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加夜间模式", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=saveFeedback").get(0).get("content"));
    }

    /** The page that a web screen loads, asked with the web view's cookies (Robolectric's web view loads nothing itself). */
    private static String loadedPage(Activity web) throws Exception {
        String url = Host.loadedUrl(web);
        java.net.URLConnection page = new java.net.URL(new java.net.URI(url).toASCIIString()).openConnection();
        page.setRequestProperty("Cookie", android.webkit.CookieManager.getInstance().getCookie(url));
        return new String(page.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Taps the row of the list that shows the text, as a finger on it. */
    private static void tapRow(android.widget.ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(text + " not in " + Host.texts(list));
    }

    /** 人工客服 lists the server's question tags; a tag opens to its articles, and an article opens its page. */
    @Test
    public void theOnlineServiceListsEachTagsArticlesAndAnArticleOpensItsPage() throws Exception {
        MeOnlineCustomerActivity service = open("人工客服", MeOnlineCustomerActivity.class);
        Host.settle(() -> Host.texts(service.listView).contains("账号与密码"));
        assertEquals(List.of("考勤打卡", "账号与密码"), Host.texts(service.listView));
        tapRow(service.listView, "考勤打卡");
        tapRow(service.listView, "账号与密码");
        assertEquals(List.of("考勤打卡", "打卡时提示不在考勤范围怎么办", "忘记打卡如何补卡", "账号与密码", "如何修改登录密码"), Host.texts(service.listView));

        tapRow(service.listView, "忘记打卡如何补卡");
        Intent opened = shadowOf(service).getNextStartedActivity();
        assertEquals(WqbH5WebViewActivity.class.getName(), opened.getComponent().getClassName());
        String page = loadedPage(Host.start(opened, service).get());
        assertTrue(page, page.contains("<h3>忘记打卡如何补卡</h3>") && page.contains("发起考勤投诉"));
    }

    /**
     * 个人信息 opens the page of the user's own data, 入职指引 the company's guide PDF (downloaded to be shown); 功能入口
     * opens the guide screen, and 修改密码 the password screen.
     */
    @Test
    public void myInfoAndTheEntryGuideShowWhatTheServerHasAndTheGuideAndPasswordEntriesOpen() throws Exception {
        String page = loadedPage(open("个人信息", WqbH5WebViewActivity.class));
        assertTrue(page, page.contains("<td>姓名</td><td>张三</td>") && page.contains("<td>职位</td><td>部门经理</td>")
                && page.contains("<td>手机</td><td>13800001001</td>") && !page.contains("李四"));

        PdfBrowserActivity guidePdf = open("入职指引", PdfBrowserActivity.class);
        File pdf = new File(FileUtils.getCacheDir(guidePdf), "entry-guide.pdf");
        byte[] seeded = Files.readAllBytes(Paths.get("stubs/server/uploadfile/files/guide/entry-guide.pdf"));
        Host.settle(() -> pdf.length() == seeded.length);
        assertTrue(java.util.Arrays.equals(seeded, Files.readAllBytes(pdf.toPath())));
        Host.settle(() -> Host.texts(guidePdf.getWindow().getDecorView()).contains("1/2"));
        assertTrue(Host.texts(guidePdf.getWindow().getDecorView()).containsAll(List.of("入职指引", "1/2")));

        entry(meTab().requireView(), "功能入口").performClick();
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertFalse(guide.getBooleanExtra(GuideActivity.EXTRA_FROM_LAUNCH, true));
        open("修改密码", MePasswordEditActivity.class);
    }

    @Test
    public void theScheduledCheckNotifiesOfANewerVersionAndSchedulesTheNextOne() throws Exception {
        installedVersion("2.0.0");
        VersionUpdateSchedulerService service = Robolectric.setupService(VersionUpdateSchedulerService.class);
        assertTrue(service.onStartJob(null));
        Host.settle(() -> shadowOf(service).getIsJobFinished());
        assertTrue(shadowOf(service).getIsJobFinished());
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(9002);
        assertNotNull(shown);
        assertEquals("提示更新", shadowOf(shown).getContentTitle().toString());
        assertTrue(shadowOf(shown).getContentText().toString().matches("当前APP版本将在\\d+天后无法使用，请尽快更新，以免影响正常使用."));
        JobInfo next = ((JobScheduler) service.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(9001);
        assertEquals(VersionUpdateSchedulerService.class.getName(), next.getService().getClassName());

        // once the newest version is installed the check shows nothing
        notifications.cancelAll();
        installedVersion("2.1.0");
        VersionUpdateSchedulerService again = Robolectric.setupService(VersionUpdateSchedulerService.class);
        again.onStartJob(null);
        Host.settle(() -> shadowOf(again).getIsJobFinished());
        assertTrue(shadowOf(again).getIsJobFinished());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void theLanguageListSwitchesToTheChosenLanguageAndRestartsTheApp() throws Exception {
        I18nLanguageListActivity languages = open("全球语言", I18nLanguageListActivity.class);
        View list = languages.findViewById(R.id.i18n_language_list_rv);
        Host.settle(() -> Host.texts(list).contains("English"));
        assertEquals(List.of("简体中文", "English", "繁體中文", "日本語"), Host.texts(list));
        View chinese = ((ViewGroup) list).getChildAt(0);
        View english = ((ViewGroup) list).getChildAt(1);
        assertEquals(View.VISIBLE, chinese.findViewById(R.id.i18n_language_list_item_status_img).getVisibility());
        assertEquals(View.INVISIBLE, english.findViewById(R.id.i18n_language_list_item_status_img).getVisibility());

        english.performClick();
        Host.settle(() -> shadowOf(languages).peekNextStartedActivity() != null);
        Intent restart = shadowOf(languages).getNextStartedActivity();
        assertEquals(WelcomActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(languages.isFinishing());
        assertEquals("en_US", LocaleManager.Companion.getInstance().getStoredLocale());
        assertEquals("Languages", LocalizedStrings.findJsonObject("MOB_TITLE").optString("全球语言"));
        assertEquals("About", LocalizedStrings.findJsonObject("MOB_MENU").optString("关于"));
        assertEquals(null, LocalizedStrings.findJsonObject("WEB_TITLE"));
        // the server is told of the switch (LocaleManager.setServerLocale sends the language in effect when it is asked)
        Map<String, String> told = server.received.get("/SamplePortal/appSetting/switchLanguages.mb").get(0);
        assertEquals("u1001", told.get("userId"));
        assertTrue(told.containsKey("languages"));
        // the restarted app shows the server's translations: 我的 reads Me
        home = Host.loginToHome("zhangsan", "123456");
        List<String> me = Host.texts(meTab().requireView());
        assertTrue(me.toString(), me.contains("Me") && !me.contains("我的"));
        // a text with a count is looked up by its pattern, then counted: 您有%d条未读系统消息
        int tab = 0;
        while (!(home.fragments.get(tab) instanceof HomeTabNewMsgFragment)) tab++;
        home.viewPager.setCurrentItem(tab);
        HomeTabNewMsgFragment messages = (HomeTabNewMsgFragment) home.fragments.get(tab);
        Host.settle(() -> messages.getView() != null && Host.texts(messages.requireView()).contains("2 unread system messages"));
        assertTrue(Host.texts(messages.requireView()).toString(), Host.texts(messages.requireView()).contains("2 unread system messages"));
    }

    @Test
    public void aLanguageWhoseTextsTheServerLacksIsNotSwitchedTo() throws Exception {
        I18nLanguageListActivity languages = open("全球语言", I18nLanguageListActivity.class);
        View list = languages.findViewById(R.id.i18n_language_list_rv);
        Host.settle(() -> Host.texts(list).contains("日本語"));
        ((ViewGroup) list).getChildAt(3).performClick();
        Host.settle(() -> "语言切换失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("语言切换失败", ShadowToast.getTextOfLatestToast());
        assertEquals("zh_CN", LocaleManager.Companion.getInstance().getStoredLocale());
        assertEquals(null, shadowOf(languages).getNextStartedActivity());
        assertFalse(languages.isFinishing());
    }

    /** From English, a failed switch clears the English texts; the language list opened again reads them anew. */
    @Test
    public void aFailedSwitchFromEnglishReadsTheEnglishTextsAgain() throws Exception {
        I18nLanguageListActivity languages = open("全球语言", I18nLanguageListActivity.class);
        View list = languages.findViewById(R.id.i18n_language_list_rv);
        Host.settle(() -> Host.texts(list).contains("English"));
        ((ViewGroup) list).getChildAt(1).performClick();
        Host.settle(() -> shadowOf(languages).peekNextStartedActivity() != null);
        I18nLanguageListActivity english = open("全球语言", I18nLanguageListActivity.class);
        View again = english.findViewById(R.id.i18n_language_list_rv);
        Host.settle(() -> Host.texts(again).contains("日本語"));
        ShadowToast.reset();
        ((ViewGroup) again).getChildAt(3).performClick();
        Host.settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("en_US", LocaleManager.Companion.getInstance().getStoredLocale());

        open("全球语言", I18nLanguageListActivity.class);
        Host.settle(() -> LocalizedStrings.findJsonObject("MOB_TITLE") != null);
        assertEquals("Languages", LocalizedStrings.findJsonObject("MOB_TITLE").optString("全球语言"));
    }

    @Test
    public void theRunningLogIsExportedEncryptedToTheChosenFile() throws Exception {
        MeAboutVersionActivity about = open("关于", MeAboutVersionActivity.class);
        about.findViewById(R.id.me_about_export_log_layout).performClick();
        Host.settle(() -> about.getSupportFragmentManager().findFragmentByTag("MeExportRunningLogDialogFragment") != null);
        MeExportRunningLogDialogFragment logs =
                (MeExportRunningLogDialogFragment) about.getSupportFragmentManager().findFragmentByTag("MeExportRunningLogDialogFragment");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        Host.settle(() -> logs.getView() != null && Host.texts(logs.requireView()).contains(today + ".0"));
        List<String> shown = Host.texts(logs.requireView());
        assertTrue(shown.toString(), shown.containsAll(List.of("选择日志文件", today + ".0")));

        logs.onRVItemClick(logs.requireView(), 0);
        Host.settle(() -> Host.texts(logs.requireView()).contains("另存为"));
        View saveAs = logs.requireView().findViewById(R.id.me_export_log_item_save_as_btn_tv);
        saveAs.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(about).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.intent.getAction());
        assertEquals("SampleCorp_" + today + ".vmlog", asked.intent.getStringExtra(Intent.EXTRA_TITLE));

        // the document the person picks (the picker's storage stands in for the phone's)
        File chosen = new File(about.getCacheDir(), "exported.vmlog");
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        shadowOf(about.getContentResolver()).registerOutputStream(document, new java.io.FileOutputStream(chosen));
        shadowOf(about).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(document));
        Host.settle(() -> chosen.length() > 0);
        File encrypted = new File(new File(about.getFilesDir(), "enLog"), "SampleCorp_" + today + ".vmlog");
        assertTrue(chosen.length() > 0);
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(encrypted.toPath()), Files.readAllBytes(chosen.toPath())));
        assertTrue(dialogTexts().contains("日志文件已保存"));
    }

    @Test
    public void aCrashIsWrittenToTheCrashLogByTheHandlerTheAppInstalls() throws Exception {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(String.valueOf(installed), installed instanceof CrashHandler);
        assertTrue(((CrashHandler) installed).handleCrash(new IllegalStateException("考勤数据解析失败")));
        File[] logs = FileUtils.getAppFolder(home, "crash").listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("crash_log_"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(log, log.contains("java.lang.IllegalStateException: 考勤数据解析失败") && log.contains("MODEL="));
        assertFalse(((CrashHandler) installed).handleCrash(null));
    }
}

