/*
 * Installs itself as the process-wide default uncaught-exception handler and decides what happens
 * when a thread dies. A crash whose message chain contains a given input-method text only gets a
 * toast, a short wait and process exit. Any other crash first has the package version and the
 * Build fields gathered into the shared crashInfo map, then written with stack traces to a crash
 * file, then gets a toast, an analytics notice and process exit. register() must run first so the
 * previous handler is kept as a fallback.
 */
package app.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import app.common.ActivityStack;
import app.common.AppPrefs;
import app.log2.Logger;
import app.util.AppContextHolder;
import app.util.DateUtils;
import app.util.FileHelper;

import com.honghai.ehr.R;
import com.umeng.analytics.MobclickAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Default crash handler.
 *
 */
public class CrashHandler implements UncaughtExceptionHandler {
	/**
	 * Created lazily by getInstance under LOCK.
	 */
	private static CrashHandler instance = null;
	/**
	 * The handler installed before register(); it is used when ex is null or when this handling
	 * throws.
	 */
	private UncaughtExceptionHandler defaultHandler = null;
	/**
	 * A zero-length array used only as a monitor.
	 */
	private static final int[] LOCK = new int[0];
	/**
	 * Filled by collectDeviceInfo and read by saveCrashLog; it is never cleared, so a second
	 * collection overwrites the same keys.
	 */
	private Map<String, String> crashInfo = new HashMap<String, String>();

	public static CrashHandler getInstance() {
		// The outer check skips locking once created; the inner check stops two threads that both
		// passed it from creating two instances.
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new CrashHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * Collect crash info.
	 */
	public void collectDeviceInfo() {
		try {
			final Context context = AppContextHolder.getInstance().getContext();
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			// If the package name is not found, the catch below leaves the version keys absent.
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				crashInfo.put("versionName", versionName);
				crashInfo.put("versionCode", versionCode);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		// Each declared field of Build is stored under its own name, for example MODEL; for static
		// fields the argument to get is ignored.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				crashInfo.put(field.getName(), field.get("").toString());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects device info and saves the crash log.
	 * 
	 * @return false only when {@code ex} is null
	 */
	public boolean handleCrash(final Throwable ex) {
		// Returning false makes uncaughtException hand ex to defaultHandler.
		if (ex == null) {
			return false;
		}
		// Failures here are swallowed, so the method still returns true and the toast-and-exit
		// path runs even without a log file.
		try {
			collectDeviceInfo();
			saveCrashLog(ex);
		} catch (Exception e) {

		}

		return true;
	}

	/**
	 * Register self to the default handler.
	 */
	public void register() {
		// This must be read before setting this handler; otherwise the fallback would be this
		// handler itself.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * Check whether the {@code crash} is the known OPPO bug in InputMethod
	 * system service.
	 */
	public final boolean isInputMethodNpe(Throwable ex) {
		if (ex == null) {
			return false;
		}

		Throwable f = ex;
		// Walks the cause chain: a wrapper exception whose cause's message holds the text matches
		// on the second step.
		while (f != null) {
			final String error = f.getMessage();
			if (error != null && error.contains("InputMethodManagerService$ClientState.selfReportedDisplayId")) {
				return true;
			}
			f = f.getCause();
		}

		return false;
	}
	
	/**
	 * Write the collected info and the {@code crash} stack traces into a log file.
	 */
	public final void saveCrashLog(final Throwable ex) {
		StringBuffer sb = new StringBuffer();
		Iterator<?> it = crashInfo.entrySet().iterator();
        while (it.hasNext()) {
            @SuppressWarnings("rawtypes")
			Map.Entry entry = (Map.Entry) it.next();
            sb.append(entry.getKey() + "=" + entry.getValue() + "\r\n");
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());

        // The name uses the current time to the second, so two crashes in one second get the same
        // name.
        FileHelper.writeFile(AppContextHolder.getInstance().getContext(),
                "crash",
                "crash_log_" + DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
                sb.toString());
    }
	
	@Override
	public void uncaughtException(Thread thread, final Throwable ex) {
		try {
			// Logging is guarded so that a logger failure cannot stop the handling below.
			Logger.error("uncaughtException.", ex);
		}
		catch (Exception ee) {
		}
		
		// Ignore known OPPO bug in [InputMethodManagerService].
		if (isInputMethodNpe(ex)) {
			try {
				Logger.debug("CrashHandler", "Ignored OPPO InputMethod system NPE bug.");
			}
			catch (Exception ignores) {
			}
			// Toast needs a thread with a Looper, so a new thread prepares one, shows the toast
			// and loops.
			new Thread() {
				@Override
				public void run() {
					Looper.prepare();
					try {
						Toast.makeText(AppContextHolder.getInstance().getContext(), 
								R.string.crash_dialog_content, 
								Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
					}
					Looper.loop();
				}
			}.start();
			
			// Wait before the process is killed.
			try {
				// Gives the toast time to show before the process ends.
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
			}
			ActivityStack.getInstance().finishAll();
			Process.killProcess(Process.myPid());
			System.exit(0);
			return;
		}
		
		try {
			final Context context = AppContextHolder.getInstance().getContext();
			// handleCrash returns false only for a null ex.
			if (!handleCrash(ex) && defaultHandler != null) {
				Logger.debug("defaultUncaughtExceptionHandler.");
				defaultHandler.uncaughtException(thread, ex);
			} else {
				new Thread() {
					@Override
					public void run() {
						Looper.prepare();
						try {
							Toast.makeText(context, R.string.crash_dialog_content, Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
						}
						Looper.loop();
					}
				}.start();
				
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e1) {
				}
				
				try {
					// The analytics agent is told of the kill only after the privacy policy was
					// accepted.
					if (AppPrefs.isPrivacyPolicyAccepted()) {
						MobclickAgent.onKillProcess(context);
					}
				} catch (Exception e) {
				}
				ActivityStack.getInstance().finishAll();
				Process.killProcess(Process.myPid());
				System.exit(0);
			}
		} catch (Exception e) {
			if (defaultHandler != null) {
				defaultHandler.uncaughtException(thread, ex);
			}
		}
	}
}
