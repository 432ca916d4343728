package app.view;

/**
 * 排班人员添加请求回调
 */
public interface StaffListCallback {

    /**
     * 要添加的员工ID，逗号分隔
     */
    String getStaffId4StaffManage();

    void onFinish4StaffManage(boolean isSuccess);
}
