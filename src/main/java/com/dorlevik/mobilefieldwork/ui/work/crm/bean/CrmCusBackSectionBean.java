/*
 * Carries one repayment instalment of a customer contract, planned and actual, as plain public
 * text fields with no logic. CrmCusContractBean nests a list of these, and each instalment also
 * carries its own contractId.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 客户提醒管理-客户回款实体<br>
 */
public class CrmCusBackSectionBean implements RsJsonTag {

    /**
     * Fixed at 1L; if instances are serialized, changing this value stops older serialized copies
     * from being read back.
     */
    private static final long serialVersionUID = 1L;

    public String backId;
    public String contractId;

    /**
     * 回款期号(第几期)
     */
    public String backPeroid;

    /**
     * 回款日期-回款时间
     */
    public String backDate;

    /**
     * 回款金额(元)-计划回款金额
     */
    public String backMoney;

    /**
     * 实际回款时间
     */
    public String actBackDate;

    /**
     * 实际回款金额(元)
     */
    public String actBackMoney;

    /**
     * 回款描述
     */
    public String backDesc;

    /**
     * 操作人id
     */
    public String operator;
    public String operatTime;

    /**
     * 创建时间
     */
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

    @Override
    public String toString() {
        // Joins all fourteen fields as name=value pairs without quotes. A null field prints as the
        // word null, while an empty string prints nothing after the equals sign.
        return "CrmCusBackSectionBean [backId=" + backId + ", contractId=" + contractId + ", backPeroid=" + backPeroid
                + ", backDate=" + backDate + ", backMoney=" + backMoney + ", actBackDate=" + actBackDate + ", actBackMoney=" + actBackMoney + ", backDesc="
                + backDesc + ", operator=" + operator + ", operatTime=" + operatTime + ", createTime=" + createTime + ", customerId=" + customerId
                + ", contacterName=" + contacterName + ", inUse=" + inUse + "]";
    }
}
