/*
 * Carries a CRM home page's sales and contract figures as seven public String fields, read and
 * written directly with no accessors, and each starts null until assigned.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * CRM首页 PC绩效情况
 */
public class WorkCrmHomePageBean implements RsJsonTag {
    public String targetMoney;        //产品销售额目标值
    public String completeMoney;      //产品累积完成的销售额数值
    public String yearPercentage;     //产品累计销售额与目标值对比百分比值
    public String yearTarget;         //合同销售额目标值
    public String yearContractMoney;   //合同销售额数值
    public String backMoney;          //合同回款额数值
    public String completeRate;        //合同回款额与合同销售对比百分比值

    @Override
    public String toString() {
        // Reads the fields directly, so an unset one prints as the text null. The percentage
        // fields are shown exactly as stored, with no calculation or formatting here.
        return new StringBuffer().append(" {\"targetMoney\":\"").append(targetMoney)
                .append(" {\"completeMoney\":\"").append(completeMoney)
                .append(" {\"yearPercentage\":\"").append(yearPercentage)
                .append(" {\"yearTarget\":\"").append(yearTarget)
                .append(" {\"yearContractMoney\":\"").append(yearContractMoney)
                .append(" {\"backMoney\":\"").append(backMoney)
                .append(" {\"completeRate\":\"").append(completeRate)
                .toString();
    }
}
