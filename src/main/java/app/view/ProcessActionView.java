package app.view;

public interface ProcessActionView {
    /**
     * return approve content
     */
    String getApproveContent();

    /**
     * set approve content
     */
    void setApproveContent(String content);

    /**
     * return process id
     */
    String getProcessId();

    /**
     * return attach ids
     */
    String getAttachIds();

    /**
     * Type has both a getter and a setter, like the approve content.
     */
    String getType();
    /**
     * 选择人员-》选择部门
     */
    String getDeptId();

    void onFinish();

    void setType(String s);
}
