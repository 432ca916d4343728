/*
 * Holds one record of data linked to a schedule, stored as plain public strings.
 * WorkCrmScheduleInfoBean keeps a list of these in relateList. The class only carries data and
 * prints it, and no field is checked or converted.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * crm日程关联数据bean
 */
public class WorkCrmScheduleRelateBean implements RsJsonTag {
    public String baseDataId;
    public String createTime;
    public String operateTime;
    public String operatorId;
    public String rootId;
    public String creatorId;
    public String operator;
    public String creator;
    /**
     * Kept as a raw string, like inUse in WorkCrmScheduleInfoBean.
     */
    public String inUse;
    public String baseType;
    /**
     * Only stored and printed here.
     */
    public String char1;
    public String belongUnitStruId;
    public String relateDataName;
    /**
     * relateDataId and relateDataName are separate fields. Nothing here keeps them consistent with
     * each other.
     */
    public String relateDataId;
    public String belongUnitOrgName;
    public String relateType;
    public String char2;
    public String relatetoId;


    /**
     * Lists the fields in their declared order, and an unset field prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "WorkCrmScheduleRelateBean{" +
                "baseDataId='" + baseDataId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", operateTime='" + operateTime + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", rootId='" + rootId + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", operator='" + operator + '\'' +
                ", creator='" + creator + '\'' +
                ", inUse='" + inUse + '\'' +
                ", baseType='" + baseType + '\'' +
                ", char1='" + char1 + '\'' +
                ", belongUnitStruId='" + belongUnitStruId + '\'' +
                ", relateDataName='" + relateDataName + '\'' +
                ", relateDataId='" + relateDataId + '\'' +
                ", belongUnitOrgName='" + belongUnitOrgName + '\'' +
                ", relateType='" + relateType + '\'' +
                ", char2='" + char2 + '\'' +
                ", relatetoId='" + relatetoId + '\'' +
                '}';
    }
}
