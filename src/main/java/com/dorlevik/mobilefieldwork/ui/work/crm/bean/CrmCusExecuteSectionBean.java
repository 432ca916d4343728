/*
 * Carries one execution phase of a contract as public text fields: period label, date, content,
 * leader, actual end date, attachment path and completion status. CrmCusContractBean nests a list
 * of these in executeSectionList.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 合同执行期数信息Bean<br>
 */
public class CrmCusExecuteSectionBean implements RsJsonTag {

    private static final long serialVersionUID = 1L;

    public String executeId;

    /**
     * Ties the phase to its contract. It is not checked against the enclosing contract's own
     * contractId.
     */
    public String contractId;

    /**
     * 期段
     */
    public String executePeroid;

    /**
     * 时间
     */
    public String executeDate;

    /**
     * 内容
     */
    public String executeContent;

    /**
     * 负责人
     */
    public String executeLeader;

    /**
     * 实际结束日期
     */
    public String actBackDate;

    /**
     * 附件路径
     */
    public String filePath;

    public String operator;
    public String operatTime;

    public String createTime;

    /**
     * 客户联系人id
     */
    public String customerId;

    public String contacterName;

    /**
     * 是否已删除(1:未删除，2:已删除)
     */
    public String inUse;

    /**
     * 执行状态(已完成，未完成)
     */
    public String executeStatus;

    @Override
    public String toString() {
        // Prints all fifteen fields as unquoted name=value pairs, so a null value reads as the
        // word null.
        return "CrmCusExecuteSectionBean [executeId=" + executeId + ", contractId=" + contractId + ", executePeroid=" + executePeroid + ", executeDate="
                + executeDate + ", executeContent=" + executeContent + ", executeLeader=" + executeLeader + ", actBackDate=" + actBackDate + ", filePath="
                + filePath + ", operator=" + operator + ", operatTime=" + operatTime + ", createTime=" + createTime + ", customerId=" + customerId
                + ", contacterName=" + contacterName + ", inUse=" + inUse + ", executeStatus=" + executeStatus + "]";
    }
}
