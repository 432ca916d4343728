/*
 * Static logger that writes to Android logcat and then passes each entry to registered listeners.
 * Every public debug, info, warn and error overload goes through log. log drops entries below
 * minLevel, or all entries when NONE is set. It builds the text from the tag, the message and any
 * stack trace, and uses callerLocation to find the first stack frame outside this class to use as
 * the logcat tag. State is shared through static fields. listeners is a copy-on-write list, so a
 * loop over it sees a snapshot while other threads add to it. A per-thread guard stops a listener
 * that logs from feeding its own entries back into the listeners.
 */
package app.log2;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Logger {

    // 与调用堆栈中的类名比较，用于定位调用位置
    public static final String loggerClassName = "app.log2.Logger";
    /**
     * Iterated on every emitted entry; CopyOnWriteArrayList lets log loop over a snapshot without
     * locking while addListener runs on another thread.
     */
    public static final List<LogListener> listeners = new CopyOnWriteArrayList<>();
    // 防止在监听器回调中再次记录日志
    public static final ThreadLocal<Boolean> loggingGuard = new ThreadLocal<Boolean>() {
        @Override
        public Boolean initialValue() {
            return Boolean.FALSE;
        }
    };
    /**
     * Put in brackets at the front of every logcat message, and returned by callerLocation when no
     * caller frame can be found.
     */
    public static volatile String defaultTag = "applog";
    /**
     * Entries whose level ordinal is below this are dropped; null or NONE turns off all output. It
     * is volatile so a change made on one thread is seen by the next log call on any thread.
     */
    public static volatile LogLevel minLevel = LogLevel.VERBOSE;

    /**
     * Null is ignored; a listener added twice is called twice for each entry.
     */
    public static void addListener(LogListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void debug(String msg) {
        logDebug(null, msg, null, 0);
    }

    public static void debug(String tag, String msg) {
        logDebug(tag, msg, null, 0);
    }

    public static void debug(String tag, String msg, Throwable t) {
        logDebug(tag, msg, t, 0);
    }

    /**
     * depth moves that many extra frames past the first frame outside Logger, so a call made
     * through a helper method can report the helper's own caller.
     */
    public static void debug(String tag, String msg, Throwable t, int depth) {
        logDebug(tag, msg, t, depth);
    }

    public static void debug(String msg, Throwable t) {
        logDebug(null, msg, t, 0);
    }

    public static void error(String msg) {
        logError(null, msg, null, 0);
    }

    public static void error(String tag, String msg) {
        logError(tag, msg, null, 0);
    }

    public static void error(String tag, String msg, Throwable t) {
        logError(tag, msg, t, 0);
    }

    public static void error(String msg, Throwable t) {
        logError(null, msg, t, 0);
    }

    public static String callerLocation(int depth) {
        try {
            StackTraceElement[] traces = Thread.currentThread().getStackTrace();
            int start = -1; //调用堆栈起始
            boolean inLogger = false; //是否在调用堆栈的logger中
            for (int i = 0; i < traces.length; i++) {
                // Matches the exact class name, so frames of nested or anonymous classes (names
                // with $) count as outside Logger.
                boolean isLogger = traces[i].getClassName().equals(loggerClassName);
                if (isLogger) {//在调用堆栈中
                    inLogger = true;
                } else if (inLogger) {//非Logger
                    start = i;
                    break;
                }
            }
            if (start < 0) {
                return defaultTag;
            }
            // Zero or negative depth keeps the first frame outside Logger.
            if (depth > 0) {
                start += depth;
            }
            if (start >= traces.length) {
                return defaultTag;
            }
            StackTraceElement caller = traces[start];
            StringBuilder sb = new StringBuilder(64);
            String file = caller.getFileName();
            if (file != null) {
                int dot = file.lastIndexOf('.');
                // Keeps the trailing dot so the method name can follow directly, as in Foo. then
                // run.
                sb.append(dot > 0 ? file.substring(0, dot + 1) : file);
            } else {
                String className = caller.getClassName();
                int start1 = className.lastIndexOf('.');
                if (start1 > 0) {
                    className = className.substring(start1 + 1);
                }
                sb.append(className).append('.');
            }
            sb.append(caller.getMethodName()).append('(');
            if (file != null) {
                sb.append(file).append(':').append(caller.getLineNumber());
            } else {
                sb.append("Unknown Source");
            }
            sb.append(')');
            return sb.toString();
        } catch (Exception e) {
            return defaultTag;
        }
    }

    public static void info(String tag, String msg) {
        logInfo(tag, msg, null, 0);
    }

    public static void logDebug(String tag, String msg, Throwable t, int depth) {
        log(LogLevel.DEBUG, tag, msg, t, depth);
    }

    public static void logError(String tag, String msg, Throwable t, int depth) {
        log(LogLevel.ERROR, tag, msg, t, depth);
    }

    public static void logInfo(String tag, String msg, Throwable t, int depth) {
        log(LogLevel.INFO, tag, msg, t, depth);
    }

    /**
     * Filters, formats and emits one entry. The level and guard checks come first, so nothing is
     * built for dropped entries. The entry then goes to logcat and, only after that, to the
     * listeners while the guard is set.
     */
    public static void log(LogLevel level, String tag, String msg, Throwable t, int depth) {
        LogLevel currentLevel = minLevel;
        if (currentLevel == null || currentLevel == LogLevel.NONE) {
            return;
        }
        // Ordinals follow declaration order. With minLevel INFO (2), DEBUG (1) is dropped while
        // WARN (3) and ERROR (4) pass.
        if (level.ordinal() < currentLevel.ordinal()) {
            return;
        }
        // TRUE only while this thread is inside the listener loop below, so a log call made by a
        // listener returns here.
        if (Boolean.TRUE.equals(loggingGuard.get())) {
            return;
        }
        int androidPriority;
        // Maps the level to an android.util.Log priority; VERBOSE and any other value, such as
        // NONE passed as a level, map to Log.VERBOSE.
        switch (level) {
            case DEBUG:
                androidPriority = Log.DEBUG;
                break;
            case INFO:
                androidPriority = Log.INFO;
                break;
            case WARN:
                androidPriority = Log.WARN;
                break;
            case ERROR:
                androidPriority = Log.ERROR;
                break;
            case VERBOSE:
            default:
                androidPriority = Log.VERBOSE;
                break;
        }
        StringBuilder sb = new StringBuilder(128);

        //tag信息 + msg信息
        if (!TextUtils.isEmpty(tag)) {
            // A tag that already contains [ is used as it is; otherwise tag api becomes [api],
            // followed directly by the message.
            int index = tag.indexOf('[');
            if (index >= 0) {
                sb.append(tag);
            } else {
                sb.append('[').append(tag).append(']');
            }
        }

        if (!TextUtils.isEmpty(msg)) {
            sb.append(msg);
        }

        //异常信息
        if (t != null) {
            // The stack trace goes on its own line after the message text.
            sb.append('\n').append(Log.getStackTraceString(t));
        }

        String where = callerLocation(depth);
        String message = sb.toString();
        // This local copy hides the field, so the whole entry uses one value even if setDefaultTag
        // runs at the same time.
        String defaultTag = Logger.defaultTag;

        //添加androidTag
        String androidTag = Logger.truncateTag(where);
        //添加标识
        String androidMsg = new StringBuilder().append("[").append(defaultTag).append("]").append(message).toString();
        // Logcat gets the caller location, shortened where needed, as its tag, and a message such
        // as [applog][api]failed. Listeners get the full location and the message without the
        // default-tag prefix.
        Log.println(androidPriority, androidTag, androidMsg);
        // When there are no listeners, the guard is never touched, so no ThreadLocal writes
        // happen.
        if (!listeners.isEmpty()) {
            loggingGuard.set(Boolean.TRUE);
            try {
                for (LogListener listener : listeners) {
                    // Exceptions from each listener are swallowed, so one failing listener does
                    // not stop the others or reach the caller.
                    try {
                        listener.onLog(androidPriority, where, message, t);
                    } catch (Exception ignored) {
                    }
                }
            } finally {
                // Reset in finally, so the guard is cleared even if a listener throws an Error,
                // and later calls on this thread still log.
                loggingGuard.set(Boolean.FALSE);
            }
        }
    }

    public static void logWarn(String tag, String msg, Throwable t, int depth) {
        log(LogLevel.WARN, tag, msg, t, depth);
    }

    public static void setDefaultTag(String tag) {
        // Null or empty resets the tag to applog.
        defaultTag = TextUtils.isEmpty(tag) ? "applog" : tag;
    }

    /**
     * Before Android O (API 26), tags are limited to 23 characters, so longer ones are cut to
     * their first 23. On newer releases, and for null, the tag passes through unchanged.
     */
    public static String truncateTag(String tag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && tag != null) {
            return tag.length() > 23 ? tag.substring(0, 23) : tag;
        } else {
            return tag;
        }
    }

    public static void warn(String msg) {
        logWarn(null, msg, null, 0);
    }

    public static void warn(String tag, String msg) {
        logWarn(tag, msg, null, 0);
    }

    public static void warn(String tag, String msg, Throwable t) {
        logWarn(tag, msg, t, 0);
    }

    public static void warn(String msg, Throwable t) {
        logWarn(null, msg, t, 0);
    }
}
