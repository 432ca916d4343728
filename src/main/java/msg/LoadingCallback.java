/*
 * Interface for a view that exposes its tag, source and page title and accepts a loading flag.
 */
package msg;

public interface LoadingCallback {
    String getTag();

    void setLoading(boolean loading);

    String getSource();

    String getPageTitle();
}
