/*
 * Holds one staff member's schedule entry for one day: shift id, name and color, times, hours,
 * work place and its color, review status, and whether the entry is temporary or final. The two
 * constants match the values kept in type, "1" for a temporary entry and "2" for a final one;
 * since type is a String, it has to be compared with equals. The last two fields, dateStr and
 * dateTimestamp, sit apart from the returned data and are left for the client to fill.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * @desc 排班数据返回
 *
 */

public class WorkAdjustMiretoBean implements RsJsonTag {
    /**
     * 结果表
     */
    public static final String MIRETO_TYPE_RESULT = "2";
    /**
     * 临时表
     */
    public static final String MIRETO_TYPE_TEMP = "1";

    /**
     * 归属单位ID
     */
    public String belongUnitOrgId;
    /**
     * 人员ID
     */
    public String staffId;
    /**
     * 用户备注
     */
    public String remark;
    /**
     * 班次名称（null）
     */
    public String banciName;
    /**
     * 班次颜色
     */
    public String bcColor;
    /**
     * 1-临时排班数据， 2-排班数据
     */
    public String type;
    /**
     * 下班时间
     */
    public String endTime;
    /**
     * 操作人ID
     */
    public String operator;
    /**
     * 上班时间
     */
    public String startTime;
    /**
     * 工时
     */
    public String workingHours;
    /**
     * 工作地id
     */
    public String workPlaceId;
    /**
     * 班次Id
     */
    public String bcId;
    /**
     * 排班主键
     */
    public String pbId;
    /**
     * 人员岗位照片（如果有值则显示，没有则不显示，默认为男女照片,水平垂直居中）
     */
    public String staffPhoto;
    /**
     * 人员名称(如果岗位有值，则岗位名+人员名)
     */
    public String staffName;
    /**
     * 休息时长
     */
    public String restTime;
    /**
     * 安排工作地背景颜色(logo框显示，居中，有值显示，没有则不显示)
     */
    public String workPlaceColor;
    /**
     * 排班日期开始日期（格式：yyyy-MM-dd）
     */
    public String miretoDay;
    /**
     * 安排工作地名称
     */
    public String workPlaceName;
    /**
     * 排班状态：0-未提交，1-审核中，2-得到通过，3-审核不通过
     */
    public String pbStatus;

    /**
     * 仅方便解析用，不做接口返回
     */
    public String dateStr;
    /**
     * A primitive long, so it reads 0 until some code sets it, and an unset value cannot be told
     * apart from a real timestamp of 0. No unit or time zone is fixed here.
     */
    public long dateTimestamp;

    /**
     * dateTimestamp is the only field printed unquoted; it shows as dateTimestamp=0 when never
     * set.
     */
    @Override
    public String toString() {
        // All String fields print quoted with null shown as 'null', the client-side dateStr
        // included.
        return "WorkAdjustMiretoBean{" +
                "belongUnitOrgId='" + belongUnitOrgId + '\'' +
                ", staffId='" + staffId + '\'' +
                ", remark='" + remark + '\'' +
                ", banciName='" + banciName + '\'' +
                ", bcColor='" + bcColor + '\'' +
                ", type='" + type + '\'' +
                ", endTime='" + endTime + '\'' +
                ", operator='" + operator + '\'' +
                ", startTime='" + startTime + '\'' +
                ", workingHours='" + workingHours + '\'' +
                ", workPlaceId='" + workPlaceId + '\'' +
                ", bcId='" + bcId + '\'' +
                ", pbId='" + pbId + '\'' +
                ", staffPhoto='" + staffPhoto + '\'' +
                ", staffName='" + staffName + '\'' +
                ", restTime='" + restTime + '\'' +
                ", workPlaceColor='" + workPlaceColor + '\'' +
                ", miretoDay='" + miretoDay + '\'' +
                ", workPlaceName='" + workPlaceName + '\'' +
                ", pbStatus='" + pbStatus + '\'' +
                ", dateStr='" + dateStr + '\'' +
                ", dateTimestamp=" + dateTimestamp +
                '}';
    }
}
