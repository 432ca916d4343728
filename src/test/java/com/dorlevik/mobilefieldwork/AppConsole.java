package com.dorlevik.mobilefieldwork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.io.BufferedReader;
import java.nio.file.Paths;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Robolectric as the app's host, for a person at a terminal: starts the Application and the launcher
 * activity as Android would, prints the screen, and takes commands from standard input:
 * screen | type ID TEXT | tap ID | pick ID POSITION | back | wait [SECONDS] | start ACTIVITY | quit
 * (start opens an activity of the app by class name, as `adb shell am start` does on a phone).
 * It also starts the server replacement (stubs/server) on 127.0.0.1 at the port the setting stub.port names.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConsole {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private String lastScreen = "";
    private int toasts = 0;
    private Dialog lastDialog = null;

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 8090), Paths.get("stubs/server"));
        System.out.println("server replacement: http://127.0.0.1:" + server.port());
        Host.prepareDevice();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "screen": lastScreen = ""; break;
                    case "type": ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                    case "tap": find(w[1]).performClick(); break;
                    case "pick": {
                        AdapterView<?> list = (AdapterView<?>) find(w[1]);
                        int pos = Integer.parseInt(w[2]);
                        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getAdapter().getItemId(pos));
                        break;
                    }
                    case "back": top().onBackPressed(); break;
                    case "wait": settle(w.length > 1 ? Double.parseDouble(w[1]) : 2); break;
                    case "start": start(new Intent().setClassName(app, w[1])); break;
                    case "quit": return;
                    case "": break;
                    default: System.out.println("? commands: screen, type ID TEXT, tap ID, pick ID POSITION, back, wait [SECONDS], start ACTIVITY, quit");
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle(0.3);
        }
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        settle(0.3);
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Runs the main looper for a while, follows started and finished activities, prints what changed. */
    private void settle(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                continue;
            }
            while (stack.size() > 1 && top().isFinishing()) stack.pop().pause().stop().destroy();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        report();
    }

    private void report() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder("== " + top().getClass().getSimpleName() + (top().isFinishing() ? " (finishing)" : "") + "\n");
        dump(top().getWindow().getDecorView(), sb, "  ");
        if (dialog != null && dialog.isShowing()) {
            sb.append("== dialog\n");
            dump(dialog.getWindow().getDecorView(), sb, "  ");
        }
        lastDialog = dialog;
        if (!sb.toString().equals(lastScreen)) {
            lastScreen = sb.toString();
            System.out.print(lastScreen);
        }
        System.out.flush();
    }

    private void dump(View v, StringBuilder sb, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? name(v) : null;
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            sb.append(indent).append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (text != null) sb.append(" \"").append(text).append('"');
            if (v instanceof TextView && ((TextView) v).getHint() != null && (text == null || text.length() == 0)) sb.append(" hint \"").append(((TextView) v).getHint()).append('"');
            if (!v.isEnabled()) sb.append(" disabled");
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), sb, id != null ? indent + "  " : indent);
        }
    }

    private String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private View find(String id) {
        if (lastDialog != null && lastDialog.isShowing()) {
            View v = byName(lastDialog.getWindow().getDecorView(), id);
            if (v != null) return v;
        }
        View v = byName(top().getWindow().getDecorView(), id);
        if (v == null) throw new IllegalArgumentException("no view " + id);
        return v;
    }

    private View byName(View v, String id) {
        if (v.getId() > 0 && id.equals(name(v))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byName(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }
}
