/*
 * Supplies a borrow id and a staff id, and receives the list of ArchiveFileItem entries plus a
 * finish hook.
 */
package app.borrow.callback;

import app.borrow.model.ArchiveFileItem;

import java.util.List;

public interface BorrowListCallback {

    public abstract String getBorrowId();

    public abstract String getStaffId();

    public abstract void onFinish();

    public abstract void onSuccess(List<ArchiveFileItem> list);
}
