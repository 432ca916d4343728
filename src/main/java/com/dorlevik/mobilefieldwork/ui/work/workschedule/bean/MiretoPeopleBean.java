/*
 * Holds one staff member's schedule entry: the person, team and post, the shift and its hours and
 * dates, and a second set of pb-prefixed fields holding the shift values after a change. Both sets
 * sit side by side, so code that reads an entry must choose between bcId, workingHours, startTime
 * and endTime and their counterparts pbBcId, pbWorkingHours, pbStartTime and pbEndTime. Every data
 * field, hours and dates included, is a public String, so parsing and null handling fall to the
 * caller. isSelected holds selection state on the client and is false unless set.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 排班人员信息（通用封装）
 *
 */

public class MiretoPeopleBean implements RsJsonTag {
    /**
     * 临时排班主键
     */
    public String pbId;
    /**
     * 归属单位ID
     */
    public String belongUnitOrgId;
    /**
     * 人员ID
     */
    public String staffId;
    /**
     * 人员姓名
     */
    public String staffName;
    /**
     * 班组ID
     */
    public String banzuId;
    /**
     * 班组名称
     */
    public String banzuName;
    /**
     * 岗位ID
     */
    public String postId;
    /**
     * 岗位名称
     */
    public String postName;
    /**
     * 排班类型
     */
    public String miretoType;
    /**
     * 班次Id
     */
    public String bcId;
    /**
     * 操作者id
     */
    public String operId;
    /**
     * 工时
     */
    public String workingHours;
    /**
     * 排班日期
     */
    public String miretoDay;
    /**
     * 开始日期
     */
    public String startTime;
    /**
     * 结束日期
     */
    public String endTime;
    /**
     * 修改后的BC表Id（调查考勤接口转化属性名）
     */
    public String pbBcId;
    /**
     * 修改后班次名称
     */
    public String pbBcName;
    /**
     * 修改后班次工时（调查考勤接口转化属性名）
     */
    public String pbWorkingHours;
    /**
     * 修改后排班开始日期（调查考勤接口转化属性名）
     */
    public String pbStartTime;
    /**
     * 修改后排班结束日期（调查考勤接口转化属性名）
     */
    public String pbEndTime;
    /**
     * 是否调整班次
     */
    public String isAdjust;
    /**
     * 操作人id
     */
    public String operator;
    /**
     * 操作时间
     */
    public String operatTime;
    /**
     * 是否有效，1-有效， 0-无效
     */
    public String inUse;
    /**
     * 班次名称
     */
    public String bcName;
    /**
     * 用户照片
     */
    public String userPhoto;
    /**
     * 是否选中
     */
    public boolean isSelected = false;

    /**
     * Prints every field, with the original shift values ahead of the pb-prefixed changed ones, so
     * both sets show in one line for comparison.
     */
    @Override
    public String toString() {
        // String fields appear quoted, with null shown as 'null'; isSelected prints unquoted as
        // true or false. operId and operator are separate fields and both are printed.
        return "MiretoPeopleBean{" +
                "pbId='" + pbId + '\'' +
                ", belongUnitOrgId='" + belongUnitOrgId + '\'' +
                ", staffId='" + staffId + '\'' +
                ", staffName='" + staffName + '\'' +
                ", banzuId='" + banzuId + '\'' +
                ", banzuName='" + banzuName + '\'' +
                ", postId='" + postId + '\'' +
                ", postName='" + postName + '\'' +
                ", miretoType='" + miretoType + '\'' +
                ", bcId='" + bcId + '\'' +
                ", operId='" + operId + '\'' +
                ", workingHours='" + workingHours + '\'' +
                ", miretoDay='" + miretoDay + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", pbBcId='" + pbBcId + '\'' +
                ", pbBcName='" + pbBcName + '\'' +
                ", pbWorkingHours='" + pbWorkingHours + '\'' +
                ", pbStartTime='" + pbStartTime + '\'' +
                ", pbEndTime='" + pbEndTime + '\'' +
                ", isAdjust='" + isAdjust + '\'' +
                ", operator='" + operator + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", inUse='" + inUse + '\'' +
                ", bcName='" + bcName + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
