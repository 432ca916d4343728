package com.dorlevik.mobilefieldwork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.Settings;
import android.system.ErrnoException;
import android.system.OsConstants;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorlevik.mobilefieldwork.module.timingtask.AlertMessageTask;
import com.dorlevik.mobilefieldwork.module.timingtask.LoginConfirmationTask;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.mobilefieldwork.ui.fragment.HomeTabBaseMenuFragment;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;
import com.honghai.ehr.R;
import com.mobeta.android.dslv.DragSortListView;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLinux;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.AppSessionManager;
import download.HttpClient;
import stubserver.StubServer;
import za.TaskManager;

/** What a phone has and Robolectric leaves out, and the waiting for the app's background replies. */
public final class Host {
    private Host() {
    }

    /**
     * The phone's PDF engine (pdfium), which Robolectric has not: it reads a document's page count and page size from
     * its page tree and draws each page blank, so that a PDF opens and pages as on a phone.
     */
    @Implements(className = "android.graphics.pdf.PdfProcessor", minSdk = 35, isInAndroidSdk = false)
    public static class BlankPdfProcessor {
        private int pages = 0;
        private int width = 612;
        private int height = 792;

        @Implementation
        public void create(ParcelFileDescriptor input, LoadParams params) throws java.io.IOException {
            String pdf = new String(new java.io.FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
            if (!pdf.startsWith("%PDF")) throw new java.io.IOException("not a PDF document");
            java.util.regex.Matcher page = java.util.regex.Pattern.compile("/Type\\s*/Page\\b").matcher(pdf);
            while (page.find()) pages++;
            java.util.regex.Matcher box = java.util.regex.Pattern.compile("/MediaBox\\s*\\[\\s*[\\d.]+\\s+[\\d.]+\\s+([\\d.]+)\\s+([\\d.]+)").matcher(pdf);
            if (box.find()) {
                width = (int) Double.parseDouble(box.group(1));
                height = (int) Double.parseDouble(box.group(2));
            }
        }

        @Implementation
        public int getNumPages() {
            return pages;
        }

        @Implementation
        public int getPageWidth(int index) {
            return width;
        }

        @Implementation
        public int getPageHeight(int index) {
            return height;
        }

        @Implementation
        public void retainPage(int index) {
        }

        @Implementation
        public void releasePage(int index) {
        }

        @Implementation
        public void renderPage(int index, Bitmap bitmap, android.graphics.Rect clip, android.graphics.Matrix transform, RenderParams params, boolean forPrint) {
        }

        @Implementation
        public void ensurePdfDestroyed() {
        }
    }

    /** Robolectric leaves the native rename(2) that downloads finish with a no-op: the file is moved as a phone would. */
    @Implements(className = "libcore.io.Linux", minSdk = 26, isInAndroidSdk = false)
    public static class RenamingLinux extends ShadowLinux {
        @Implementation
        public void rename(String oldPath, String newPath) throws ErrnoException {
            try {
                Files.move(Paths.get(oldPath), Paths.get(newPath), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (java.io.IOException e) {
                throw new ErrnoException("rename", OsConstants.EIO);
            }
        }
    }

    /**
     * The phone's call log (CallLog.Calls), newest first: a call from 陈经理 (13800000001, 华南电力's contact in the
     * CRM seeds, whom the phone's contacts name too) 25 minutes ago, one to an unknown number two hours ago and a
     * missed one yesterday.
     */
    public static class PhoneCallLog extends android.content.ContentProvider {
        private static final Object[][] CALLS = {{"陈经理", "13800000001", android.provider.CallLog.Calls.INCOMING_TYPE, 25, 95},
                {null, "13912345678", android.provider.CallLog.Calls.OUTGOING_TYPE, 120, 40},
                {null, "13700001111", android.provider.CallLog.Calls.MISSED_TYPE, 1500, 0}};

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            long now = System.currentTimeMillis() / 1000 * 1000;
            for (Object[] call : CALLS) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case android.provider.CallLog.Calls.CACHED_NAME: row[c] = call[0]; break;
                        case android.provider.CallLog.Calls.NUMBER: row[c] = call[1]; break;
                        case android.provider.CallLog.Calls.TYPE: row[c] = call[2]; break;
                        case android.provider.CallLog.Calls.DATE: row[c] = now - (int) call[3] * 60_000L; break;
                        case android.provider.CallLog.Calls.DURATION: row[c] = call[4]; break;
                        default: row[c] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The phone's network as the main thread sees it: the app's replies (HttpClient hands them to the main thread
     * through its handler) come while a screen starts, but are handed on after the screen's first frame, as a reply
     * over a phone's network comes later than that frame (the host's clock stands still while the local server answers).
     */
    private static final class Network extends Handler {
        private final List<Message> held = new ArrayList<>();
        private boolean holding = false;

        Network() {
            super(Looper.getMainLooper());
        }

        @Override
        public synchronized boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            return holding ? held.add(msg) : super.sendMessageAtTime(msg, uptimeMillis);
        }

        synchronized void hold(boolean on) {
            holding = on;
            for (Message msg : held) super.sendMessageAtTime(msg, SystemClock.uptimeMillis());
            held.clear();
        }
    }

    private static Network network = null;

    /** A device id, a signed package and a call log, as every phone has (the certificate is not the company's). */
    public static void prepareDevice() {
        // the app's timed tasks outlive a test while their looper does not: each test starts without them, as the app does
        TaskManager.Companion.getInstance().stop();
        TaskManager.Companion.getInstance().getTasks(AlertMessageTask.class).clear();
        TaskManager.Companion.getInstance().getTasks(LoginConfirmationTask.class).clear();
        // and so do the receivers that its screens register with its in-app broadcasts (LocalBroadcastHelper)
        Object broadcasts = ReflectionHelpers.getField(app.common.LocalBroadcastHelper.Companion.getInstance3(), "localBroadcastManager");
        ReflectionHelpers.<java.util.Map<?, ?>>getField(broadcasts, "mReceivers").clear();
        ReflectionHelpers.<java.util.Map<?, ?>>getField(broadcasts, "mActions").clear();
        Application app = RuntimeEnvironment.getApplication();
        HttpClient.getInstance().mainHandler = network = new Network();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // a phone that a finger works is in touch mode: its lists keep no selected row (which they would scroll to)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature("30820122300d06092a864886f70d01010105000382010f00")};
        // the providers Android creates as the app's process starts (Robolectric creates one only when it is asked for):
        // the process lifecycle's, on a process that has started no screen yet (the owner outlives a test)
        Object process = ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(process, "mStartedCounter", 0);
        ReflectionHelpers.setField(process, "mResumedCounter", 0);
        ReflectionHelpers.setField(process, "mPauseSent", true);
        ReflectionHelpers.setField(process, "mStopSent", true);
        ReflectionHelpers.<java.util.concurrent.atomic.AtomicBoolean>getStaticField(
                ReflectionHelpers.loadClass(Host.class.getClassLoader(), "androidx.lifecycle.LifecycleDispatcher"), "sInitialized").set(false);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        Robolectric.setupContentProvider(PhoneCallLog.class, android.provider.CallLog.AUTHORITY);
    }

    /** The server replacement on a free port of this machine, and the app's server address pointed at it. */
    public static StubServer startServer() throws java.io.IOException {
        StubServer server = StubServer.start(0, Paths.get("stubs/server"));
        AppSessionManager.Companion.getInstance().applyProjectInfo("demo", "http://127.0.0.1:" + server.port(), "prod");
        return server;
    }

    /** Lets replies arrive and main-thread work run until the condition holds (or about five seconds pass). */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen, as a person would, and opens the home screen it leads to. */
    public static HomeActivity loginToHome(String user, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_exp_name_edt)).setText(user);
        ((TextView) login.findViewById(R.id.login_pass_edt)).setText(password);
        login.findViewById(R.id.login_login_btn).performClick();
        settle(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        settle(() -> false);
        return home;
    }

    /** A home menu entry, opened as HomeTabBaseMenuFragment.openMenuItem opens it: the intent it starts. */
    public static Intent openMenu(HomeActivity home, UserMenuBean bean) {
        HomeTabBaseMenuFragment menus = null;
        for (Object f : home.fragments) if (f instanceof HomeTabBaseMenuFragment && menus == null) menus = (HomeTabBaseMenuFragment) f;
        menus.openMenuItem(null, bean);
        return shadowOf(home).getNextStartedActivity();
    }

    /** The screen that a menu code opens, started with the menu's intent once its replies have come. */
    public static <T extends Activity> T openMenu(HomeActivity home, String moduleCode, Class<T> screen) throws InterruptedException {
        UserMenuBean bean = new UserMenuBean();
        bean.moduleCode = moduleCode;
        Intent opened = openMenu(home, bean);
        org.junit.Assert.assertEquals(screen.getName(), opened.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, opened).setup().get();
        settle(() -> false);
        return activity;
    }

    /** Taps an item of the screen's toolbar menu, as a person would: the item is there, shown, with a title or an icon. */
    public static void pressMenu(Activity screen, int itemId) {
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        org.junit.Assert.assertTrue("no toolbar shown", toolbar != null && toolbar.isShown());
        MenuItem item = toolbar.getMenu().findItem(itemId);
        org.junit.Assert.assertTrue("not on the menu: " + screen.getResources().getResourceEntryName(itemId), item != null
                && item.isVisible() && item.isEnabled() && (item.getIcon() != null || !TextUtils.isEmpty(item.getTitle())));
        toolbar.getMenu().performIdentifierAction(itemId, 0);
    }

    /** The texts of the shown text views under a view, in screen order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The web view under a view (a web screen's page). */
    public static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The address that a web screen's web view loads, once the screen has given it (the phone's clock runs meanwhile). */
    public static String loadedUrl(Activity web) throws InterruptedException {
        WebView view = webView(web.getWindow().getDecorView());
        for (int i = 0; i < 200 && shadowOf(view).getLastLoadedUrl() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return shadowOf(view).getLastLoadedUrl();
    }

    /**
     * The screen that an intent names, started as Android starts it: one started for a result knows its caller
     * (getCallingActivity), and its first frame (layout, options menu) comes before the replies to what its onCreate sent.
     */
    public static ActivityController<? extends Activity> start(Intent intent, Activity caller) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                ReflectionHelpers.loadClass(Host.class.getClassLoader(), intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        if (caller != null) shadowOf(screen.get()).setCallingActivity(caller.getComponentName());
        network.hold(true);
        try {
            return screen.setup();
        } finally {
            network.hold(false);
        }
    }

    /**
     * What the phone answers to a screen's request that leaves the app, handed to the screen as Android hands it:
     * the permission prompt (a person allowing the permissions that the manifest declares, the others denied), the
     * camera (a blank picture in the intent's output, or as the result's data), a file picker and the save screen
     * (the file named, or cancelled without one), a map app (Baidu's baidumap: address: it prints the address it is
     * handed). False for a request that nothing here answers.
     */
    public static boolean answer(Activity screen, ShadowActivity.IntentForResult asked, File picked) throws Exception {
        Intent intent = asked.intent;
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        String action = intent == null ? null : intent.getAction();
        Intent data = new Intent();
        int result = Activity.RESULT_OK;
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(action)) {
            Application app = RuntimeEnvironment.getApplication();
            List<String> declared = Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            for (int i = 0; i < names.length; i++) {
                results[i] = declared.contains(names[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                if (declared.contains(names[i])) shadowOf(app).grantPermissions(names[i]);
            }
            data.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, result, data);
            return true;
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            Bitmap blank = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            blank.eraseColor(0xffffffff);
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output == null) {
                data.putExtra("data", blank);
            } else {
                // the file behind the app's file provider's address (Robolectric's own file descriptors need java.io opened)
                File file = "file".equals(output.getScheme()) ? new File(output.getPath()) : ReflectionHelpers.callInstanceMethod(
                        ReflectionHelpers.callStaticMethod(FileProvider.class, "getPathStrategy", ReflectionHelpers.ClassParameter.from(android.content.Context.class, screen),
                                ReflectionHelpers.ClassParameter.from(String.class, output.getAuthority())), "getFileForUri", ReflectionHelpers.ClassParameter.from(Uri.class, output));
                try (OutputStream out = new java.io.FileOutputStream(file)) {
                    blank.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
        } else if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null && "baidumap".equals(intent.getData().getScheme())) {
            // the map app opens on the place it is handed; nothing comes back
            System.out.println("map app: " + intent.getData());
            return true;
        } else if (Intent.ACTION_GET_CONTENT.equals(action) || Intent.ACTION_PICK.equals(action) || Intent.ACTION_CREATE_DOCUMENT.equals(action)) {
            if (picked != null) data.setData(Uri.fromFile(picked));
            else result = Activity.RESULT_CANCELED;
        } else {
            return false;
        }
        shadowOf(screen).internalCallDispatchActivityResult(null, asked.requestCode, result, result == Activity.RESULT_OK ? data : null);
        return true;
    }

    /** A finger on row FROM's drag handle, moved to row TO's place and lifted: touch events to the list, the phone's clock running between them. */
    public static void drag(DragSortListView list, int from, int to) {
        View row = list.getChildAt(from + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        View handle = row.findViewById(ReflectionHelpers.getField(ReflectionHelpers.getField(list, "mFloatViewManager"), "mDragHandleId"));
        int[] at = new int[2], listAt = new int[2];
        handle.getLocationOnScreen(at);
        list.getLocationOnScreen(listAt);
        float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
        int dy = list.getChildAt(to + list.getHeaderViewsCount() - list.getFirstVisiblePosition()).getTop() - row.getTop();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy * Math.min(i, 10) / 10f, 0);
            event.offsetLocation(-listAt[0], -listAt[1]);
            list.dispatchTouchEvent(event);
            event.recycle();
            // frame by frame, each running the main thread's due work a bounded number of times (the list's scroller
            // and drop animation post themselves again until their time is up, which idle() would run without end)
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            for (int frame = 0; frame < (action == MotionEvent.ACTION_UP ? 30 : 2); frame++) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                for (int n = 0; n < 50 && !main.isIdle(); n++) main.runOneTask();
            }
        }
    }

    /**
     * A finger across a view (a ViewPager: the month calendars) from near one side to near the other, as touch events:
     * to the left shows the next page, to the right the one before.
     */
    public static void swipe(View view, boolean toLeft) {
        float from = view.getWidth() * (toLeft ? 0.9f : 0.1f), to = view.getWidth() * (toLeft ? 0.1f : 0.9f), y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, from + (to - from) * Math.min(i, 10) / 10f, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            // frame by frame, as drag does, so that the page's scroller comes to its end
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            for (int frame = 0; frame < (action == MotionEvent.ACTION_UP ? 30 : 2); frame++) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                for (int n = 0; n < 50 && !main.isIdle(); n++) main.runOneTask();
            }
        }
    }
}
