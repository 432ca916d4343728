package app.view;

/**
 * Has no finish callback, unlike TaskIdsView.
 */
public interface TaskActionView {
    /**
     * return approve remark
     */
    String getApproveRemark();

    /**
     * clear approve remark
     */
    void clearApproveRemark();

    /**
     * set approve remark
     */
    void setApproveRemark(String remark);

    /**
     * return task ids
     */
    String getTaskIds();
}
