/*
 * Holds one row of the staff list used for scheduling: the person both as a staff entry and as a
 * natural person, plus department, post, owning unit, phone, photo and the last operator and time.
 * Staff and person have separate id and name pairs, staffId with staffName and userId with
 * userName, so the caller must pick the pair it needs. All fields are public Strings with no
 * checks.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * @desc 人员管理类
 *
 */

public class WorkAdjustStaffManageBean implements RsJsonTag {
    /**
     * 部门名称
     */
    public String deptName;
    /**
     * 归属单位id
     */
    public String belongUnitOrgId;
    /**
     * 操作时间
     */
    public String operatTime;
    /**
     * 人员id
     */
    public String staffId;
    /**
     * 排班人员管理表id
     */
    public String pbStaffManageId;
    /**
     * 人员头像，为空时取默认头像
     */
    public String userPhoto;
    /**
     * 操作人id
     */
    public String operator;
    /**
     * 岗位名称
     */
    public String postName;
    /**
     * 操作人
     */
    public String operatorName;
    /**
     * 人员名称
     */
    public String staffName;
    /**
     * 自然人id
     */
    public String userId;
    /**
     * 自然人名字
     */
    public String userName;
    /**
     * 部门id
     */
    public String deptId;
    /**
     * 归属单位名称
     */
    public String belongUnitOrgName;
    /**
     * 人员手机号
     */
    public String mobile;

    @Override
    public String toString() {
        // Every field prints quoted, with null shown as 'null'. The mobile number is among them,
        // so it appears in full wherever this object is printed.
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
