package app.view;

/**
 * 排班人员删除请求回调
 */
public interface StaffManageDeleteView {

    String getPbStaffManageId4StaffManageDel();

    void onFinish4StaffManageDel(boolean isSuccess);
}
