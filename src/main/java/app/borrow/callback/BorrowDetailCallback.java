/*
 * Supplies a borrow id and receives the matching BorrowApplyInfo, with a separate finish hook.
 */
package app.borrow.callback;

import app.borrow.model.BorrowApplyInfo;

public interface BorrowDetailCallback {

    public abstract String getBorrowId();

    public abstract void onFinish();

    public abstract void onSuccess(BorrowApplyInfo borrowApplyInfo);
}
