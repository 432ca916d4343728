/*
 * Callback that is told the total page count once loading has finished.
 */
package app.pageview;

public interface PageLoadListener {
    void loadComplete(int nbPages);
}
