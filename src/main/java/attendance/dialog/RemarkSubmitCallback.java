/*
 * Supplies the record id and remark text for a submission and receives whether it succeeded.
 */
package attendance.dialog;

public interface RemarkSubmitCallback {

    String getRecordId();

    String getRemark();

    void onSubmitted(boolean ok);
}
