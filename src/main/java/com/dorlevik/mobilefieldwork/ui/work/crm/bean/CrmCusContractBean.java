/*
 * Represents one customer contract, with its money, dates, owner, signer, status and payment mode
 * held as text. It nests two child lists: repayment instalments and execution phases. The
 * contractType field separates own contracts from subordinates' contracts, using the MY_CONTRACT
 * and SUB_CONTRACT codes declared here. The repayment and execution percentages are plain fields;
 * nothing in this class derives them from the lists.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 客户提醒管理-客户合同实体<br>
 */
public class CrmCusContractBean implements RsJsonTag {

    private static final long serialVersionUID = 1L;

    /**
     * Code stored in contractType for the user's own contracts. Compare with
     * MY_CONTRACT.equals(contractType): == on strings tests identity, and putting the constant
     * first tolerates a null type.
     */
    public static final String MY_CONTRACT = "0";
    /**
     * Code for subordinates' contracts, held in the same contractType field.
     */
    public static final String SUB_CONTRACT = "1";

    public String contractId;
    public String customerId;

    public String contractTitle;
    public String bz1;
    public String contacterName;

    public String contractNo;

    public String signDate;

    /**
     * 开始日期
     */
    public String beginDate;

    /**
     * 结束日期
     */
    public String endDate;

    /**
     * 对应商机ID
     */
    public String businessId;

    public String opportunity;

    /**
     * Money values such as this, backMoney and invoiceMoney are text. Any sum or comparison needs
     * parsing first and must handle null or non-numeric values.
     */
    public String contractMoney;

    public String operator;
    public String operatTime;

    public String contractDiscount;

    /**
     * 回款金额(元)
     */
    public String backMoney;
    /**
     * 开票金额(元)
     */
    public String invoiceMoney;
    public String filePath;

    public String ownerId;

    public String ownerName;
    /**
     * 签约人
     */
    public String signName;

    public String remark;

    public String createTime;

    /**
     * 合同状态-字典
     */
    public String contractStatus;

    /**
     * 付款方式-字典
     */
    public String payMode;

    /**
     * 合同类别标识（"0"：我的合同; "1"：下属合同）
     */
    public String contractType;

    /**
     * 是否已删除(1:未删除，2:已删除)
     */
    public String inUse;
    /**
     * 回款进度百分比
     */
    public String backSectionPercent;
    /**
     * 执行期数完成百分比
     */
    public String executeSectionPercent;
    public String custNowPhaseDetail;
    /**
     * 合同回款金额信息列表
     */
    public List<CrmCusBackSectionBean> backSectionList;
    /**
     * 合同执行期数信息列表
     */
    public List<CrmCusExecuteSectionBean> executeSectionList;

    @Override
    public String toString() {
        // Prints all thirty-two fields. The two lists render through each element's own toString,
        // so one call can produce very long output; a list that was never set prints as null.
        return "CrmCusContractBean [contractId=" + contractId + ", customerId=" + customerId + ", contractTitle=" + contractTitle + ", bz1=" + bz1
                + ", contacterName=" + contacterName + ", contractNo=" + contractNo + ", signDate=" + signDate + ", beginDate=" + beginDate + ", endDate="
                + endDate + ", businessId=" + businessId + ", opportunity=" + opportunity + ", contractMoney=" + contractMoney + ", operator=" + operator
                + ", operatTime=" + operatTime + ", contractDiscount=" + contractDiscount + ", backMoney=" + backMoney + ", invoiceMoney=" + invoiceMoney
                + ", filePath=" + filePath + ", ownerId=" + ownerId + ", ownerName=" + ownerName + ", signName=" + signName + ", remark=" + remark
                + ", createTime=" + createTime + ", contractStatus=" + contractStatus + ", payMode=" + payMode + ", contractType=" + contractType
                + ", inUse=" + inUse + ", backSectionPercent=" + backSectionPercent + ", executeSectionPercent=" + executeSectionPercent
                + ", custNowPhaseDetail=" + custNowPhaseDetail + ", backSectionList=" + backSectionList + ", executeSectionList=" + executeSectionList
                + "]";
    }
}
