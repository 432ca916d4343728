package com.dorlevik.mobilefieldwork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mobeta.android.dslv.DragSortListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import java.io.BufferedReader;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Robolectric as the app's host, for a person at a terminal: starts the Application and the launcher
 * activity as Android would (the permissions the manifest asks for granted, as a person accepts the prompts),
 * prints the screen with its dialogs, popups and options menu, and takes commands from standard input:
 * screen | type X TEXT | tap X | menu X | pick X POSITION | drag X FROM TO | back | wait [SECONDS] | location LAT LNG
 * | file PATH | js NAME.METHOD [ARG ...] | start ACTIVITY [KEY=VALUE ...] [--ei KEY NUMBER ...] | quit
 * (X: a view's id, its text or hint, or a link's text; X#N the N-th of them. start opens an activity of the
 * app by class name with string extras, and int extras after --ei, as `adb shell am start` does on a phone.)
 * A screen started for a result knows its caller and hands the result to the screen below when it finishes (one
 * finishing under another keeps it until its caller is on top again), and the screen below is paused and resumed as on the phone. The phone's own apps answer what leaves the app (Host.answer): the permission prompt,
 * the camera, and a file picker or the save screen with the file that `file` names. The console ends when its input ends.
 * It also starts the server replacement (stubs/server) on 127.0.0.1 at the port the setting stub.port names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Host.RenamingLinux.class, Host.BlankPdfProcessor.class})
public class AppConsole {
    private static final String HELP = "? commands: screen, type X TEXT, tap X, menu X, pick X POSITION, drag X FROM TO, swipe X [left|right], back, wait [SECONDS], "
            + "location LAT LNG, file PATH, js NAME.METHOD [ARG ...], start ACTIVITY [KEY=VALUE ...] [--ei KEY NUMBER ...], quit (X: id, text or hint; X#N the N-th)";
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Integer> requests = new HashMap<>();
    private final Map<Activity, List<Object[]>> results = new HashMap<>();
    private String lastScreen = "";
    private int toasts = 0;
    private Menu menu = null;
    private File picked = null;

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 8090), Paths.get("stubs/server"));
        System.out.println("server replacement: http://127.0.0.1:" + server.port());
        Host.prepareDevice();
        android.app.Application app = RuntimeEnvironment.getApplication();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) shadowOf(app).grantPermissions(asked);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch, -1);
        settle(1);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            String rest = line.trim().substring(w[0].length()).trim();
            double seconds = 1;
            try {
                switch (w[0]) {
                    case "screen": lastScreen = ""; break;
                    case "type": {
                        View v = (View) find(w[1], false);
                        ((TextView) (v instanceof TextView ? v : first(v, EditText.class::isInstance))).setText(w.length > 2 ? w[2] : "");
                        break;
                    }
                    case "tap": case "menu": tap(find(rest, true)); break;
                    case "pick": pick((View) find(w[1], false), Integer.parseInt(w[2])); break;
                    case "swipe": Host.swipe((View) find(w[1], false), !"right".equals(w.length > 2 ? w[2] : "")); break;
                    case "drag": Host.drag((DragSortListView) find(w[1], false), Integer.parseInt(w[2].split("\\s+")[0]), Integer.parseInt(w[2].split("\\s+")[1])); break;
                    case "file": picked = new File(rest); break;
                    case "js": js(w[1], rest.substring(w[1].length()).trim()); break;
                    case "back": back(); break;
                    case "wait": seconds = w.length > 1 ? Double.parseDouble(w[1]) : 2; break;
                    case "location": locate(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
                    case "start": {
                        Intent intent = new Intent().setClassName(app, w[1]);
                        String[] extras = rest.split("\\s+");
                        for (int i = 1; i < extras.length; i++) {
                            if (extras[i].equals("--ei")) intent.putExtra(extras[++i], Integer.parseInt(extras[++i]));
                            else if (extras[i].contains("=")) intent.putExtra(extras[i].substring(0, extras[i].indexOf('=')), extras[i].substring(extras[i].indexOf('=') + 1));
                        }
                        start(intent, -1);
                        break;
                    }
                    case "quit": return;
                    case "": break;
                    default: System.out.println(HELP);
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle(seconds);
        }
    }

    /** Opens a screen over the top one, which pauses and stops; the intent's clear-task and clear-top flags finish those they name. */
    private void start(Intent intent, int requestCode) throws Exception {
        String name = intent.getComponent().getClassName();
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(c -> c.get().getClass().getName().equals(name));
        if (clearTop || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                if (clearTop && c.get().getClass().getName().equals(name) && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    c.newIntent(intent);
                    return;
                }
                c.get().finish();
                if (clearTop && c.get().getClass().getName().equals(name)) break;
            }
        }
        ActivityController<? extends Activity> below = stack.peek(), opened;
        if (below != null) below.pause().windowFocusChanged(false);
        try {
            opened = Host.start(intent, requestCode >= 0 ? below.get() : null).windowFocusChanged(true);
        } catch (RuntimeException e) {
            if (below != null) below.resume().windowFocusChanged(true);
            throw e;
        }
        stack.push(opened);
        requests.put(opened.get(), requestCode);
        if (below != null) below.stop();
    }

    /** The phone's own apps answer the top screen (which pauses meanwhile); a picker takes the file that `file` named, once. */
    private void answer(ShadowActivity.IntentForResult asked) throws Exception {
        stack.peek().pause();
        try {
            if (!Host.answer(top(), asked, picked)) throw new IllegalArgumentException("outside the app: " + asked.intent);
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.intent.getAction()) && !MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) picked = null;
        } finally {
            stack.peek().resume().windowFocusChanged(true);
        }
    }

    /** Calls METHOD of the object that the app registered under NAME on the screen's web view, with the arguments as the page gives them. */
    private void js(String call, String args) throws Exception {
        WebView web = null;
        for (View window : windows()) if (web == null) web = (WebView) first(window, WebView.class::isInstance);
        if (web == null) throw new IllegalArgumentException("no web view on the screen");
        Object bridge = shadowOf(web).getJavascriptInterface(call.substring(0, call.indexOf('.')));
        if (bridge == null) throw new IllegalArgumentException("the page has no " + call.substring(0, call.indexOf('.')));
        String[] given = args.isEmpty() ? new String[0] : args.split("\\s+");
        for (Method method : bridge.getClass().getMethods()) {
            if (!method.getName().equals(call.substring(call.indexOf('.') + 1)) || method.getParameterCount() != given.length
                    || !method.isAnnotationPresent(JavascriptInterface.class)) continue;
            Object[] values = new Object[given.length];
            for (int i = 0; i < given.length; i++) {
                Class<?> type = method.getParameterTypes()[i];
                values[i] = type == boolean.class ? (Object) Boolean.parseBoolean(given[i]) : type == int.class ? (Object) Integer.parseInt(given[i]) : given[i];
            }
            method.setAccessible(true);
            method.invoke(bridge, values);
            return;
        }
        throw new IllegalArgumentException("the page's " + call + " takes no " + given.length + " arguments");
    }

    /** The back key: to the window in front (a cancelable dialog cancels, a popup closes), else the screen's onBackPressed. */
    private void back() {
        List<View> windows = windows();
        if (windows.size() == 1) top().onBackPressed();
        for (int action = KeyEvent.ACTION_DOWN; windows.size() > 1 && action <= KeyEvent.ACTION_UP; action++) {
            windows.get(windows.size() - 1).dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Lets the phone's clock run for the seconds given (replies arrive meanwhile), follows started and finished screens, prints what changed. */
    private void settle(double seconds) throws Exception {
        for (int step = 0; step < Math.max(1, seconds * 10); step++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                shadowOf(top()).getNextStartedActivity();
                try {
                    if (next.intent.getComponent() == null) {
                        answer(next);
                        continue;
                    }
                    start(next.intent, next.requestCode);
                } catch (Exception e) {
                    System.out.println("! " + e);
                }
            }
            List<ActivityController<? extends Activity>> all = new ArrayList<>(stack);
            for (int i = 0; i < all.size(); i++) {
                ActivityController<? extends Activity> c = all.get(i);
                if (c != stack.peek() && c.get().isFinishing()) {
                    stack.remove(c);
                    int request = requests.remove(c.get());
                    if (request >= 0 && i + 1 < all.size()) {
                        results.computeIfAbsent(all.get(i + 1).get(), k -> new ArrayList<>())
                                .add(new Object[] {request, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent()});
                    }
                    c.destroy();
                }
            }
            if (stack.size() > 1 && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop().pause(), below = stack.peek();
                int request = requests.remove(done.get());
                below.restart();
                for (Object[] kept : results.getOrDefault(below.get(), List.of())) {
                    shadowOf(below.get()).internalCallDispatchActivityResult(null, (Integer) kept[0], (Integer) kept[1], (Intent) kept[2]);
                }
                results.remove(below.get());
                if (request >= 0) {
                    shadowOf(below.get()).internalCallDispatchActivityResult(null, request, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                }
                below.resume().windowFocusChanged(true);
                done.stop().destroy();
            }
        }
        report();
    }

    private void report() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        StringBuilder sb = new StringBuilder();
        List<View> windows = windows();
        for (View window : windows) {
            sb.append(window != windows.get(0) ? (window.getClass().getName().contains("Popup") ? "== popup\n" : "== dialog\n")
                    : "== " + top().getClass().getSimpleName() + (top().isFinishing() ? " (finishing)" : "") + "\n");
            dump(window, sb, "  ");
        }
        menu = optionsMenu(top());
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            sb.append(sb.indexOf("== menu\n") < 0 ? "== menu\n" : "").append("  ").append(java.util.Objects.toString(name(item.getItemId()), "-"))
                    .append(" \"").append(item.getTitle()).append('"').append(item.isEnabled() ? "\n" : " disabled\n");
        }
        if (!sb.toString().equals(lastScreen)) {
            lastScreen = sb.toString();
            System.out.print(lastScreen);
        }
        System.out.flush();
    }

    /** The top screen's window, then its dialogs and popups from back to front. */
    private List<View> windows() {
        List<View> out = new ArrayList<>(List.of(top().getWindow().getDecorView()));
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : roots) {
            Context c = root.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (c == top() && !out.contains(root) && root.getVisibility() == View.VISIBLE) out.add(root);
        }
        return out;
    }

    /** The options menu: the action bar's (its toolbar's); on a screen without one, the menu the screen makes. */
    private static Menu optionsMenu(Activity a) {
        Toolbar bar = (Toolbar) first(a.getWindow().getDecorView(), Toolbar.class::isInstance);
        if (bar != null && a instanceof AppCompatActivity && ((AppCompatActivity) a).getSupportActionBar() != null) return bar.getMenu();
        MenuBuilder made = new MenuBuilder(a);
        made.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder m, MenuItem item) {
                return a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder m) {
            }
        });
        return a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, made) && a.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, made) ? made : null;
    }

    private void dump(View v, StringBuilder sb, String indent) {
        String id = name(v.getId());
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        CharSequence hint = v instanceof TextView ? ((TextView) v).getHint() : null;
        if (id != null || (text != null && text.length() > 0) || hint != null) {
            sb.append(indent).append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (text != null) sb.append(" \"").append(shown(text)).append('"');
            if (hint != null && text.length() == 0) sb.append(" hint \"").append(hint).append('"');
            if (v instanceof Checkable && ((Checkable) v).isChecked()) sb.append(" checked");
            if (v instanceof WebView) sb.append(" url \"").append(((WebView) v).getUrl()).append('"');
            if (!v.isEnabled()) sb.append(" disabled");
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (onScreen(g, g.getChildAt(i))) dump(g.getChildAt(i), sb, id != null ? indent + "  " : indent);
            }
        }
    }

    /** Visible, and, in a view pager, its current page (or a title strip). */
    private static boolean onScreen(ViewGroup parent, View v) {
        return v.getVisibility() == View.VISIBLE && (!(parent instanceof ViewPager) || ((ViewPager.LayoutParams) v.getLayoutParams()).isDecor
                || ((ViewPager) parent).getCurrentItem() == (int) ReflectionHelpers.getField(v.getLayoutParams(), "position"));
    }

    private static String shown(CharSequence text) {
        return text.toString().replace("\n", "\\n");
    }

    private static String name(int id) {
        if (id <= 0) return null;
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return null;
        }
    }

    /** X: a view by its id, text or hint, or a link by its text, in the windows from the front, then an options-menu item; X#N the N-th. */
    private Object find(String x, boolean tapping) {
        Matcher m = Pattern.compile("(.+)#(\\d+)").matcher(x);
        int n = m.matches() ? Integer.parseInt(m.group(2)) : 1;
        String wanted = m.matches() ? m.group(1) : x;
        List<Object> found = new ArrayList<>();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) collect(windows.get(i), wanted, found);
        if (tapping) found.replaceAll(o -> o instanceof View ? target((View) o) : o);
        found.removeIf(java.util.Objects::isNull);
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && (wanted.equals(name(item.getItemId())) || wanted.equals(String.valueOf(item.getTitle())))) found.add(item);
        }
        if (found.size() < n) throw new IllegalArgumentException("nothing on the screen is " + x);
        return found.get(n - 1);
    }

    private static void collect(View v, String x, List<Object> found) {
        TextView tv = v instanceof TextView ? (TextView) v : null;
        if (x.equals(name(v.getId())) || tv != null && (x.equals(shown(tv.getText())) || x.equals(String.valueOf(tv.getHint())))) {
            found.add(v);
        } else if (tv != null && tv.getText() instanceof Spanned) {
            Spanned s = (Spanned) tv.getText();
            for (ClickableSpan link : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (x.equals(s.subSequence(s.getSpanStart(link), s.getSpanEnd(link)).toString())) found.add((Runnable) () -> link.onClick(v));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (onScreen(g, g.getChildAt(i))) collect(g.getChildAt(i), x, found);
            }
        }
    }

    /** Where a finger on the view lands: the view or its nearest clickable parent, or the list row it is in; null if nothing answers. */
    private static View target(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable() || p.getParent() instanceof AbsListView) return p;
        }
        return null;
    }

    /** A tap on a view (as target gives it), a link or an options-menu item. */
    private void tap(Object target) {
        if (target instanceof Runnable) {
            ((Runnable) target).run();
        } else if (target instanceof MenuItem) {
            ((MenuBuilder) menu).performItemAction((MenuItem) target, 0);
        } else if (!((View) target).isEnabled()) {
            throw new IllegalStateException("disabled");
        } else if (!((View) target).isClickable()) {
            AbsListView list = (AbsListView) ((View) target).getParent();
            int pos = list.getPositionForView((View) target);
            list.performItemClick((View) target, pos, list.getItemIdAtPosition(pos));
        } else {
            ((View) target).performClick();
        }
    }

    /** The row at POSITION of a list (header rows not counted), the view or the list nearest under it (a wrapper's own list, not one in its rows). */
    private void pick(View v, int pos) {
        Deque<View> under = new ArrayDeque<>(List.of(v));
        View found = null;
        while (found == null && !under.isEmpty()) {
            View next = under.poll();
            if (next instanceof AdapterView || next instanceof RecyclerView) found = next;
            for (int i = 0; next instanceof ViewGroup && i < ((ViewGroup) next).getChildCount(); i++) under.add(((ViewGroup) next).getChildAt(i));
        }
        if (found instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) found;
            list.scrollToPosition(pos);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(pos);
            if (row == null) throw new IllegalArgumentException("no row " + pos + " of " + list.getAdapter().getItemCount());
            tap(first(row.itemView, View::isClickable));
            return;
        }
        AdapterView<?> list = (AdapterView<?>) found;
        if (list instanceof ListView) pos += ((ListView) list).getHeaderViewsCount();
        View row = list.getChildAt(pos - list.getFirstVisiblePosition());
        if (row == null) row = list.getAdapter().getView(pos, null, list);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
    }

    private static View first(View v, java.util.function.Predicate<View> wanted) {
        if (wanted.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), wanted);
            if (found != null) return found;
        }
        return null;
    }

    /** The phone's network and GPS providers on, both reporting the point. */
    private static void locate(double lat, double lng) {
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            shadowOf(locations).setProviderEnabled(provider, true);
            Location at = new Location(provider);
            at.setLatitude(lat);
            at.setLongitude(lng);
            at.setAccuracy(20);
            at.setTime(System.currentTimeMillis());
            at.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(at);
        }
    }
}
