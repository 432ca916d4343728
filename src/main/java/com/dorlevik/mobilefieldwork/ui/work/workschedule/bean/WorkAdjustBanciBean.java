/*
 * Describes one shift definition: its name, short name, color, start and end times, work length,
 * work place and validity flag. Three constants give the id of the rest shift and two color
 * strings used as defaults. Since bcId and the rest shift id are both Strings, matching them needs
 * equals rather than ==. workLength is a float and restTime an int, so they read 0 when never set
 * and can never be null, unlike the String fields.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * @desc 调班管理-班次类返回
 *
 */

public class WorkAdjustBanciBean implements RsJsonTag {

    /**
     * 休息班次
     */
    public static final String BANCI_ID_XIUXI = "4";
    /**
     * 班次默认颜色：系统数据的背景色为灰色；非系统数据的字体为黑色，背景色为灰色 （重复使用）
     */
    public static final String BANCI_DEFAULT_COLOR = "#CCCCCC";
    /**
     * 休息班次默认颜色
     */
    public static final String BANCI_XIUXI_COLOR = "#0ABE0A";

    /**
     * 归属单位Id
     */
    public String belongUnitOrgId;

    /**
     * 班次颜色
     */
    public String bcColor;

    /**
     * 处理天数
     */
    public String crossDayType;

    /**
     * 操作时间
     */
    public String operatTime;

    /**
     * 备注
     */
    public String remark;

    /**
     * 班次名称
     */
    public String banciName;

    /**
     * 上班时长
     */
    public float workLength;
    /**
     * 下班时间
     */
    public String endTime;

    /**
     * 操作人
     */
    public String operator;

    /**
     * 上班时间
     */
    public String startTime;
    /**
     * 工作地id
     */
    public String workPlaceId;
    /**
     * 工作地名称
     */
    public String workPlaceName;
    /**
     * 班次id
     */
    public String bcId;
    /**
     * 是否有效，1-有效， 0-无效
     */
    public String inUse;
    /**
     * 0:系统；1：用户自定义
     */
    public int restTime;

    /**
     * 班次简称
     */
    public String shortName;

    @Override
    public String toString() {
        // The number fields print unquoted: a workLength of 8.5 appears as workLength=8.5 and a
        // restTime of 0 as restTime=0. Every String field is quoted, with null shown as 'null'.
        // The static constants never appear in the output.
        return "WorkAdjustBanciBean{" +
                "belongUnitOrgId='" + belongUnitOrgId + '\'' +
                ", bcColor='" + bcColor + '\'' +
                ", crossDayType='" + crossDayType + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", remark='" + remark + '\'' +
                ", banciName='" + banciName + '\'' +
                ", workLength=" + workLength +
                ", endTime='" + endTime + '\'' +
                ", operator='" + operator + '\'' +
                ", startTime='" + startTime + '\'' +
                ", workPlaceId='" + workPlaceId + '\'' +
                ", workPlaceName='" + workPlaceName + '\'' +
                ", bcId='" + bcId + '\'' +
                ", inUse='" + inUse + '\'' +
                ", restTime=" + restTime +
                ", shortName='" + shortName + '\'' +
                '}';
    }
}
