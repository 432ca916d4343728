/*
 * Supplies each field of a borrow application as a string, with ids and display names in pairs
 * such as borrow users and handler. It receives a string result plus a finish hook.
 */
package app.borrow.callback;

public interface BorrowFormCallback {

    public abstract String getApplicantDeptName();

    public abstract String getApplicantId();

    public abstract String getApplicantName();

    public abstract String getBelongUnitStruId();

    public abstract String getBorrowText();

    public abstract String getBorrowTypes();

    public abstract String getBorrowTypesName();

    public abstract String getBorrowUsers();

    public abstract String getBorrowUsersName();

    public abstract String getEndTime();

    public abstract String getHandlePersonDeptName();

    public abstract String getHandlerPerson();

    public abstract String getHandlerPersonName();

    public abstract String getStaffId();

    public abstract void onFinish();

    public abstract void onSuccess(String result);
}
