/*
 * Bundles a customer's base record with that customer's contact list and visit-record list into a
 * single response shape.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 客户详情Bean<br>
 */
public class CrmCustomerDetailBean implements RsJsonTag {

    private static final long serialVersionUID = 1L;

    /**
     * 客户基础信息
     */
    public CrmCustomerInfoBean custInfo;

    /**
     * 客户联系人信息列表
     */
    public List<CrmCusContacterBean> custContacterList;
    public List<CrmCusVisitRecordBean> custVisitRecordList;

    @Override
    public String toString() {
        // Leaves out custVisitRecordList. Contacts print through their own toString.
        return "CrmCustomerDetailBean [custInfo=" + custInfo + ", custContacterList=" + custContacterList + "]";
    }

}
