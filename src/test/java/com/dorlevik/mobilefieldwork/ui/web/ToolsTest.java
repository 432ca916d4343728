package com.dorlevik.mobilefieldwork.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.module.cookie.WebCookieManager2;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;

import com.dorlevik.rssdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.AppSessionManager;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void bindServer() throws Exception {
        Host.prepareDevice();
        // the cookie heartbeat outlives a test while its looper does not: each test starts without it, as the app does
        WebCookieManager2.Companion.getInstance().stopHeartbeat();
        server = Host.startServer();
        home = Host.loginToHome("zhangsan", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The page at the URL that the web view was given (Robolectric's web view loads nothing itself). */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(URI.create(url).toASCIIString()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the page's calls to the app's bridge (vwork.name(args)) as the web view's script engine would. */
    private static void runBridgeCalls(WebView webView, String script) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("vwork");
        Matcher call = Pattern.compile("vwork\\.(\\w+)\\(([^)]*)\\)").matcher(script);
        while (call.find()) {
            String[] args = call.group(2).isEmpty() ? new String[0] : call.group(2).split("\\s*,\\s*");
            for (Method m : bridge.getClass().getDeclaredMethods()) {
                if (!m.getName().equals(call.group(1)) || m.getParameterCount() != args.length) continue;
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = m.getParameterTypes()[i] == int.class ? Integer.valueOf(args[i]) : args[i].replace("'", "");
                }
                m.setAccessible(true);
                m.invoke(bridge, values);
                later();
            }
        }
    }

    /** Lets the app's delayed main-thread work (the screen's runDelayed, the cookie heartbeat) and replies run. */
    private static void later() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String script(String page) {
        return page.substring(page.indexOf("<script>"));
    }

    /** The button's script on the page (its onclick). */
    private static String button(String page, String text) {
        Matcher m = Pattern.compile("onclick=\"([^\"]*)\">" + text + "<").matcher(page);
        assertTrue(text, m.find());
        return m.group(1);
    }

    private WqbH5WebViewActivity openToolsPage() throws Exception {
        UserMenuBean tools = new UserMenuBean();
        tools.moduleCode = "tools_h5";
        tools.menuName = "工具";
        tools.menuUrl = "/h5/tools.html";
        Intent intent = Host.openMenu(home, tools);
        assertEquals(WqbH5WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WqbH5WebViewActivity activity = Robolectric.buildActivity(WqbH5WebViewActivity.class, intent).setup().get();
        later();
        return activity;
    }

    @Test
    public void theWorkMenuOpensTheCompanysPageWhoseScriptAsksTheApp() throws Exception {
        WqbH5WebViewActivity activity = openToolsPage();
        WebView webView = Host.webView(activity.getWindow().getDecorView());
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/h5/tools.html?userId=u1001&staffId=s1001"));
        String page = fetch(url);
        assertTrue(page, page.contains("<title>工具</title>") && page.contains("<h3>张三</h3>"));

        runBridgeCalls(webView, "vwork.requestRootId('showRootId')");
        assertEquals("javascript:showRootId(" + AppSessionManager.Companion.getInstance().getRootId() + ")",
                shadowOf(webView).getLastEvaluatedJavascript());
        runBridgeCalls(webView, script(page));
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:showMobile({") && answer.contains("\"imei\""));

        runBridgeCalls(webView, button(page, "关闭"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aDocumentUploadFromThePageOffersTheAppsFileChoice() throws Exception {
        WqbH5WebViewActivity activity = openToolsPage();
        WebView webView = Host.webView(activity.getWindow().getDecorView());
        String page = fetch(shadowOf(webView).getLastLoadedUrl());
        runBridgeCalls(webView, button(page, "上传文档"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("RsImageOptionsDialogFragment") != null);
    }

    /** 网络检测: its PC首页 item loads the server's PC home page. */
    @Test
    public void theNetworkCheckLoadsThePcHomePage() throws Exception {
        com.dorlevik.mobilefieldwork.ui.module.networkchecking.NetworkCheckingActivity check = Robolectric.buildActivity(
                com.dorlevik.mobilefieldwork.ui.module.networkchecking.NetworkCheckingActivity.class).setup().get();
        networkcheck.NetworkCheckItem pcHome = check.getCheckingItems().get(1);
        Host.settle(() -> pcHome.endTimestamp != -1L);
        assertEquals("PC首页", pcHome.name);
        assertEquals(200, pcHome.statusCode);
    }

    @Test
    public void picturesChosenForThePageAreUploadedAndHandedToItsScript() throws Exception {
        WqbH5WebViewActivity activity = openToolsPage();
        WebView webView = Host.webView(activity.getWindow().getDecorView());
        String page = fetch(shadowOf(webView).getLastLoadedUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        runBridgeCalls(webView, button(page, "上传图片"));
        DialogFragment options = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RsImageOptionsDialogFragment");
        options.requireView().findViewById(R.id.rs_image_options_item_file_tv).performClick();
        later();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertTrue(gallery.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        Intent chosen = new Intent();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(picture("gate.png")));
        clip.addItem(new ClipData.Item(Uri.fromFile(picture("hall.png"))));
        chosen.setClipData(clip);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, chosen);
        Host.settle(() -> shadowOf(webView).getLastEvaluatedJavascript() != null
                && shadowOf(webView).getLastEvaluatedJavascript().startsWith("javascript:showImage"));
        later();

        String shown = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(shown, shown.matches("javascript:showImage\\('file\\w+,file\\w+','/site/[\\w.]+,/site/[\\w.]+'\\)"));
        assertEquals(2, server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=selectAttachmentUpload").size());
    }

    /** A picture on the phone's storage. */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
