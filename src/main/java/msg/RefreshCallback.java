/*
 * Interface that supplies a keyword, page number and page size as strings, and switches a
 * refreshing state.
 */
package msg;

public interface RefreshCallback {
    void setRefreshing(boolean needRefreshing);
    String getKeyword();

    String getPageNo();

    String getPageSize();
}
