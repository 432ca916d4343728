/*
 * Serializable record of a single schedule entry: type, title, time span, place with coordinates,
 * creator and last operator, handlers, state, importance, and the linked customer, contact and
 * business. Every value except relateList is kept as a String, coordinates and type included, so
 * callers must parse them before numeric use. relateList holds ScheduleRelateBean links and has no
 * default, so it can be null. ScheduleType gives numeric codes for six entry kinds; the class adds
 * no checks or derived values beyond toString.
 */
package app.schedule.model;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：日程信息对象
 * --------------------------------
 */
public class ScheduleInfoBean implements Serializable {
    /**
     * 日程的条目类型
     */
    public enum ScheduleType {
        /**
         * Codes run 1 to 6 in declaration order. To compare with the String scheduleType field, a
         * code must first be turned into text; for example, String.valueOf(CALL.getValue()) is
         * "3".
         */
        REMIND(1), //提醒
        AFFAIR(2), //事务
        CALL(3), //电话
        REMARK(4), //备注
        VISIT(5), //拜访
        EMAIL(6);//邮件

        /**
         * The 0 initializer is always overwritten, because every constant passes a code to the
         * constructor.
         */
        private int value = 0;

        ScheduleType(int value) {
            this.value = value;
        }

        /**
         * Returns the declared code, not the ordinal: REMIND gives 1, while ordinal() gives 0.
         */
        public int getValue() {
            return value;
        }
    }


    //重要程度（weightlevel）
    //scheduleType（日程类型）
    /**
     * 保存时间
     */
    public String createTime;
    /**
     * 结果
     */
    public String result;
    /**
     * 日程id
     */
    public String scheduleId;
    /**
     * 日程类型
     */
    public String scheduleType;
    /**
     * 日程主题
     */
    public String title;
    /**
     * 地址
     */
    public String address;
    /**
     * 日程地址经度
     */
    public String longitude;
    /**
     * 日程地址纬度
     */
    public String latitude;
    /**
     * 顶级外键
     */
    public String rootId;
    /**
     * 外键类型
     */
    public String foreignType;
    /**
     * 创建人
     */
    public String creator;
    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 结束时间
     */
    public String endTime;
    /**
     * 最终处理人时间
     */
    public String operateTime;
    /**
     * 最终处理人id
     */
    public String operatorId;
    /**
     * 最终处理人
     */
    public String operator;
    /**
     * 创建人id
     */
    public String creatorId;
    /**
     * 外键ID，
     */
    public String foreignDataId;
    /**
     * 级别
     */
    public String level;

    /**
     * 待定说明
     */
    public String plan;

    public String fileId;

    /**
     * 提醒方式
     */
    public String remindMothed;

    /**
     * 招待方
     */
    public String handlerId;
    /**
     * 状态 日程状态
     */
    public String state;

    /**
     * 是否删除
     */
    public String inUse;

    /**
     * 来源
     */
    public String source;

    public String linkUrl;
    /**
     * 系统编码
     */
    public String belongUnitStruId;
    /**
     * 所有（招待）人
     */
    public String allHandlers;

    /**
     * 重要程度
     */
    public String weightLevel;
    /**
     * 所属机构
     */
    public String belongUnitOrgName;
    // 处理人
    public String handler;
    /**
     * 关联的数据名称
     */
    public String relateDataName;

    /**
     * 事务类型
     */
    public String affairType;

    // 日程关联数据列表
    public List<ScheduleRelateBean> relateList;

    /**
     * 客户ID
     */
    public String customerId;
    /**
     * 客户名称
     */
    public String customerName;
    /**
     * 联系人ID
     */
    public String contacterId;
    /**
     * 联系人名称
     */
    public String contacterName;
    /**
     * 联系人所属联系电话
     */
    public String contacterPhone;
    /**
     * 商机ID
     */
    public String businessId;
    /**
     * 商机名称
     */
    public String businessName;

    // 商机状态码
    public String businessState;
    // 商机状态名称
    public String stateName;

    @Override
    public String toString() {
        // Prints all 44 fields, in an order different from their declaration. relateList appears
        // through List.toString and therefore through each ScheduleRelateBean.toString.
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
