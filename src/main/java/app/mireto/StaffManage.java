/*
 * Serializable data holder for one staff-management entry. All fifteen fields are public Strings,
 * so any field absent from the data stays null. toString prints them quoted in declaration order.
 */
package app.mireto;

import java.io.Serializable;

public class StaffManage implements Serializable {
    public String deptName;

    public String belongUnitOrgId;

    public String operatTime;

    public String staffId;

    public String pbStaffManageId;

    public String userPhoto;

    public String operator;

    public String postName;

    public String operatorName;

    public String staffName;

    public String userId;

    public String userName;

    public String deptId;

    public String belongUnitOrgName;

    public String mobile;

    /**
     * A null field prints as the text null inside quotes, for example mobile='null', not as an
     * empty string.
     */
    @Override
    public String toString() {
        return "WorkAdjustStaffManageBean{" +
                "deptName='" + deptName + '\'' +
                ", belongUnitOrgId='" + belongUnitOrgId + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", staffId='" + staffId + '\'' +
                ", pbStaffManageId='" + pbStaffManageId + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", operator='" + operator + '\'' +
                ", postName='" + postName + '\'' +
                ", operatorName='" + operatorName + '\'' +
                ", staffName='" + staffName + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", deptId='" + deptId + '\'' +
                ", belongUnitOrgName='" + belongUnitOrgName + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
