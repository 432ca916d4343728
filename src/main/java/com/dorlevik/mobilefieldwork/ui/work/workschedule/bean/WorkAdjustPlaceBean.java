/*
 * Holds one work place record: its id, name and display color, its owning unit's id and name, and
 * the last operator and time, all as public Strings with no checks. The unit id here is named
 * belongUnitStruId, while other schedule beans use belongUnitOrgId, so data copied between them
 * has to map the names by hand.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * @desc 工作地管理-工作地类返回
 *
 */

public class WorkAdjustPlaceBean implements RsJsonTag {
    /**
     * 操作时间
     */
    public String operatTime;
    /**
     * 工作地
     */
    public String workPlaceId;
    /**
     * 操作人
     */
    public String operatorName;
    /**
     * 操作人id
     */
    public String operatorId;
    /**
     * 归属单位id
     */
    public String belongUnitStruId;
    /**
     * 工作地颜色
     */
    public String workPlaceColor;
    /**
     * 归属单位名称
     */
    public String belongUnitOrgName;
    /**
     * 工作地名称
     */
    public String workPlaceName;

    @Override
    public String toString() {
        // Each field prints quoted, with null shown as 'null'.
        return "WorkAdjustPlaceBean{" +
                "operatTime='" + operatTime + '\'' +
                ", workPlaceId='" + workPlaceId + '\'' +
                ", operatorName='" + operatorName + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", belongUnitStruId='" + belongUnitStruId + '\'' +
                ", workPlaceColor='" + workPlaceColor + '\'' +
                ", belongUnitOrgName='" + belongUnitOrgName + '\'' +
                ", workPlaceName='" + workPlaceName + '\'' +
                '}';
    }
}
