/*
 * Single-method sink that HttpLog.println forwards each log call to.
 */
package app.log;

public interface LogPrinter {
  void log(int priority, String tag, String text, Throwable throwable, int line);
}
