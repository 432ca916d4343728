/*
 * Static logging front end. Every level method funnels into println, which hands the message to
 * the current LogPrinter with a fixed line value of 3 and swallows any exception the printer
 * throws. The printer sits in a volatile static field that setPrinter replaces. truncateTag
 * substitutes "RsHttp" for a null or empty tag and cuts long tags on older API levels.
 */
package app.log;

import android.os.Build;
import android.util.Log;

/** Logging for lower levels throughout the app. */
public final class HttpLog {

  public static void debug(String tag, String text) {
    HttpLog.println(Log.DEBUG, tag, text, null);
  }

  public static void warn(String tag, String text) {
    HttpLog.println(Log.WARN, tag, text, null);
  }

  public static void error(String tag, String text) {
    HttpLog.println(Log.ERROR, tag, text, null);
  }

  public static void errorWithThrowable(String tag, String text, Throwable throwable) {
    HttpLog.println(Log.ERROR, tag, text, throwable);
  }

  public static void warnWithThrowable(String tag, String text, Throwable throwable) {
    HttpLog.println(Log.WARN, tag, text, throwable);
  }

  public static void println(int priority, String tag, String text, Throwable throwable) {
    //noinspection CatchMayIgnoreException
    try {
      // Dropping the exception keeps a failing printer from breaking the code that logged.
      printer.log(priority, tag, text, throwable, 3);
    } catch (Exception ex) {
      // ignored
    }
  }

  public static void setPrinter(LogPrinter printer) {
    // Passing null restores DEFAULT_PRINTER, so printer itself is never set to null here.
    HttpLog.printer = printer != null ? printer : DEFAULT_PRINTER;
  }

  public static String tag(String tag) {
    return HttpLog.truncateTag(tag);
  }

  public static String truncateTag(String tag) {
    if (tag == null || tag.length() == 0) {
      tag = "RsHttp";
    }
    //noinspection ConstantConditions
    if (Build.VERSION.SDK_INT < 26 && tag.length() > 23) {
      tag = tag.substring(0, 23);
    }
    return tag;
  }

  public static final LogPrinter DEFAULT_PRINTER =
      (priority, tag, text, throwable, line) -> {
        tag(tag);
        final String msg = text != null ? text : "";

        if (throwable != null) {
          // The full message is composed but not printed anywhere.
          final String fullMsg = msg + '\n' + Log.getStackTraceString(throwable);
        }
      };

  /**
   * Read on every println call; volatile so a printer set on one thread is seen by logging on
   * others.
   */
  public static volatile LogPrinter printer = DEFAULT_PRINTER;
}
