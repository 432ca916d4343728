/*
 * Query contract for a paged archive-borrow list: the implementer supplies page, page size, handle
 * status and staff name as strings, and receives BorrowListItem results.
 */
package app.borrow.callback;

import app.borrow.model.BorrowListItem;

import java.util.List;

public interface ArchiveBrowCallback {

    public abstract String getArchiveBrowListPage();

    public abstract String getArchiveBrowListPageSize();

    public abstract String getHandleStatus();

    public abstract String getStaffName4ArchiveBrowList();

    public abstract void onFinish();

    public abstract void onSuccess(List<BorrowListItem> list);
}
