/*
 * Describes one sales opportunity for a customer as public text fields: the customer, the planned
 * signing date and amount, the discovery date, and the dictionary-coded source, type and phase,
 * plus a display form of the phase. Nothing here validates or converts values. Amounts and dates
 * stay as text, so callers must parse them and cope with null or malformed input.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 客户商机实体<br>
 */
public class CrmCusBussinessBean implements RsJsonTag {

    private static final long serialVersionUID = 1L;
    public String businessId;

    /**
     * 客户ID
     */
    public String customerId;

    /**
     * Display name carried beside customerId; nothing in this class keeps the two consistent.
     */
    public String customerName;

    /**
     * 商机名称
     */
    public String opportunity;

    /**
     * 计划签约时间
     */
    public String planSignDate;

    /**
     * 计划金额(元)
     */
    public String planMoney;

    /**
     * 发现时间
     */
    public String findDate;

    /**
     * 商机描述
     */
    public String busiDesc;

    public String bz1;
    public String bz2;

    public String operator;
    public String operatTime;

    public String createTime;

    /**
     * 商机来源(字典)
     */
    public String busiFrom;

    /**
     * 商机分类(字典)
     */
    public String busiType;
    /**
     * 当前阶段
     */
    public String nowPhase;

    /**
     * 当前阶段 中文
     */
    public String nowPhaseStr;

    public String custNowPhaseDetail;

    @Override
    public String toString() {
        // Prints all eighteen fields, each value wrapped in single quotes. A null shows as 'null'
        // and an empty value as '', so the two can be told apart in logs.
        return "CrmCusBussinessBean{" +
                "businessId='" + businessId + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", opportunity='" + opportunity + '\'' +
                ", planSignDate='" + planSignDate + '\'' +
                ", planMoney='" + planMoney + '\'' +
                ", findDate='" + findDate + '\'' +
                ", busiDesc='" + busiDesc + '\'' +
                ", bz1='" + bz1 + '\'' +
                ", bz2='" + bz2 + '\'' +
                ", operator='" + operator + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", busiFrom='" + busiFrom + '\'' +
                ", busiType='" + busiType + '\'' +
                ", nowPhase='" + nowPhase + '\'' +
                ", nowPhaseStr='" + nowPhaseStr + '\'' +
                ", custNowPhaseDetail='" + custNowPhaseDetail + '\'' +
                '}';
    }
}
