/*
 * Callback that receives the previous and the new page index when the displayed page changes.
 */
package app.pageview;

public interface PageChangeListener {
    void onPageChanged(int oldPageIndex, int newPageIndex);
}
