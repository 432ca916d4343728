/*
 * Callback that reports which page failed and the throwable that caused the failure.
 */
package app.pageview;

public interface PageErrorListener {
    void onPageError(int pageIndex, Throwable e);
}
