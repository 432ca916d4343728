/*
 * Describes one link from a schedule to a customer, a contact or a business. The static customer,
 * contact and business methods fill a link from a selection, reusing the bean passed in. Otherwise
 * orNew creates one typed "1", "2" or "3" and ties it to the form's schedule type and id. Each
 * kind fills different fields, so char1, char2, operatorId and creator mean different things
 * depending on relateType.
 */
package app.schedule.model;

import android.text.TextUtils;

import java.io.Serializable;

import app.schedule2.ScheduleFormView;
import crm.bean.CustomerBusiness;
import crm.bean.CustomerInfo;

/**
 * Description:  日程中关联对象，或者说是一条日程所关联的数据对象
 * -----------------------------------------
 */
public class ScheduleRelateBean implements Serializable {
    /**
     * Set only when orNew creates the bean. A bean passed in keeps its existing type, so handing a
     * customer link to business() leaves it typed "1".
     */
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

    /**
     * 日程未关联该类数据时新建一条关联，已关联时沿用
     */
    private static ScheduleRelateBean orNew(ScheduleRelateBean bean, String relateType, ScheduleFormView form) {
        // form is read only on this branch, so it may be null when an existing bean is passed.
        if (null == bean) {
            bean = new ScheduleRelateBean();
            bean.relateType = relateType;
            bean.baseType = form.getScheduleScheduleType();
            bean.baseDataId = form.getScheduleScheduleId();
        }
        return bean;
    }

    /**
     * 选择的客户
     */
    public static ScheduleRelateBean customer(ScheduleRelateBean bean, ScheduleFormView form, CustomerInfo customerInfo) {
        bean = orNew(bean, "1", form);
        bean.relateDataId = customerInfo.customerId;
        bean.relateDataName = customerInfo.customerName;
        // The customer's contact id is stored in operatorId.
        bean.operatorId = customerInfo.contacterId;
        return bean;
    }

    /**
     * 选择的客户的联系人，客户没有联系人时不变
     */
    public static ScheduleRelateBean contact(ScheduleRelateBean bean, ScheduleFormView form, CustomerInfo customerInfo) {
        // A null or empty contact name returns the argument as is, which may be null. relateDataId
        // is never set for contact links.
        if (TextUtils.isEmpty(customerInfo.contacterName)) {
            return bean;
        }
        bean = orNew(bean, "2", form);
        bean.relateDataName = customerInfo.contacterName;
        bean.char1 = customerInfo.contacterPhone;
        return bean;
    }

    /**
     * 选择的商机
     */
    public static ScheduleRelateBean business(ScheduleRelateBean bean, ScheduleFormView form, CustomerBusiness customerBusiness) {
        // A business link keeps the phase code in char1, the phase text in char2 and the
        // customer's name in creator.
        bean = orNew(bean, "3", form);
        bean.relateDataId = customerBusiness.businessId;
        bean.relateDataName = customerBusiness.opportunity;
        bean.char1 = customerBusiness.nowPhase;
        bean.char2 = customerBusiness.nowPhaseStr;
        bean.creator = customerBusiness.customerName;
        return bean;
    }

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
