/*
 * Holds the flat fields of one schedule entry, nearly all of them strings, and includes a nested
 * list of related data. It also defines CrmScheduleType, an enum that maps each schedule kind to
 * an int code. Every field is public and nothing here parses or validates values, so codes such as
 * state, inUse and scheduleType stay as the raw strings they were given.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 日程实体类
 */
public class WorkCrmScheduleInfoBean implements RsJsonTag {
    public String createTime;//输入时间
    public String result;//活动详细信息
    public String scheduleId;//日程ID
    public String linkUrl;
    public String operateTime;//操作日期
    public String operatorId;//操作人ID
    /**
     * Compare this field as a string, e.g. "0".equals(state). It is not an int.
     */
    public String state;//状态（显示还是未显示 0是显示 1是未显示）
    public String endTime;//活动结束时间
    public String foreignDataId;
    public String creator;//创建人用户名
    public String startTime;//活动开始时间
    /**
     * Stored as a String, while CrmScheduleType holds int codes. Matching the two needs a
     * conversion, e.g. String.valueOf(CrmScheduleType.CALL.getValue()) gives "3".
     */
    public String scheduleType;//日程类型
    public String title;//标题
    public String level;
    /**
     * Same string coding as state: compare with "0" or "1".
     */
    public String inUse;//inUse 0是可用 1是不可用
    public String longitude;
    public String remindMothed;
    public String rootId;
    public String creatorId;
    public String foreignType;
    public String operator;
    public String fileId;
    public String handlerId;//处理人ID
    public String plan;
    public String source;
    public String address;//地址
    public String belongUnitStruId;
    public String allHandlers;//所有处理人详细信息
    public String latitude;
    public String belongUnitOrgName;
    public String handler;//处理人姓名
    public String relateDataName;
    /**
     * Holds WorkCrmScheduleRelateBean entries. It is never initialised here, so it may be null
     * rather than empty.
     */
    public List<WorkCrmScheduleRelateBean> relateList;
    public String weightLevel;
    public String affairType;
    public String customerId;
    public String customerName;
    public String contacterId;
    public String contacterName;
    public String contacterPhone;
    public String businessId;
    public String businessName;
    public String businessState;
    public String stateName;//用户日程状态


    /**
     * 日程类型
     */
    public enum CrmScheduleType {
        REMIND(1),// 提醒
        AFFAIR(2),// 事务
        CALL(3),// 拨打电话
        REMARK(4),// 评论
        VISIT(5),// 拜访
        EMAIL(6);// 邮件

        /**
         * Set once by the constructor and never changed afterwards.
         */
        private int value;

        CrmScheduleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Prints every field, including each element of relateList through that bean's own toString.
     */
    @Override
    public String toString() {
        return "WorkCrmScheduleInfoBean{" +
                "createTime='" + createTime + '\'' +
                ", result='" + result + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", operateTime='" + operateTime + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", state='" + state + '\'' +
                ", endTime='" + endTime + '\'' +
                ", foreignDataId='" + foreignDataId + '\'' +
                ", creator='" + creator + '\'' +
                ", startTime='" + startTime + '\'' +
                ", scheduleType='" + scheduleType + '\'' +
                ", title='" + title + '\'' +
                ", level='" + level + '\'' +
                ", inUse='" + inUse + '\'' +
                ", longitude='" + longitude + '\'' +
                ", remindMothed='" + remindMothed + '\'' +
                ", rootId='" + rootId + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", foreignType='" + foreignType + '\'' +
                ", operator='" + operator + '\'' +
                ", fileId='" + fileId + '\'' +
                ", handlerId='" + handlerId + '\'' +
                ", plan='" + plan + '\'' +
                ", source='" + source + '\'' +
                ", address='" + address + '\'' +
                ", belongUnitStruId='" + belongUnitStruId + '\'' +
                ", allHandlers='" + allHandlers + '\'' +
                ", latitude='" + latitude + '\'' +
                ", belongUnitOrgName='" + belongUnitOrgName + '\'' +
                ", handler='" + handler + '\'' +
                ", relateDataName='" + relateDataName + '\'' +
                ", relateList=" + relateList +
                ", weightLevel='" + weightLevel + '\'' +
                ", affairType='" + affairType + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", contacterId='" + contacterId + '\'' +
                ", contacterName='" + contacterName + '\'' +
                ", contacterPhone='" + contacterPhone + '\'' +
                ", businessId='" + businessId + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessState='" + businessState + '\'' +
                ", stateName='" + stateName + '\'' +
                '}';
    }
}
