package app.schedule.model;

import java.io.Serializable;

/**
 * Description:  日程中关联对象，或者说是一条日程所关联的数据对象
 * -----------------------------------------
 */
public class ScheduleRelateBean implements Serializable {
    public String relateType;
    public String char2;
    public String baseDataId;
    public String createTime;
    public String operateTime;
    public String operatorId;
    public String rootId;
    public String creatorId;
    public String operator;
    public String creator;
    public String inUse;
    public String baseType;
    /**
     * 日程id
     */
    public String char1;
    public String belongUnitStruId;
    public String relateDataName;
    /**
     * 关联的外键ID
     */
    public String relateDataId;
    public String belongUnitOrgName;
    public String relatetoId;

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
