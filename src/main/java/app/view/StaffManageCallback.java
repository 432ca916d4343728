package app.view;

import java.util.List;

import app.mireto.StaffManage;

/**
 * 排班人员列表请求回调
 */
public interface StaffManageCallback {

    int getPage4AdjustStaffManageList();

    int getPageSize4AdjustStaffManageList();

    void onFinish4AdjustStaffManageList(List<StaffManage> list);
}
