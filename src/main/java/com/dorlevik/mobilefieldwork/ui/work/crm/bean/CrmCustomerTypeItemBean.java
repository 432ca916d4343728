/*
 * Maps one customer type id to its display name, along with the owning organisation and a
 * description.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 客户类型id、客户类型名称对应实体<br>
 * 
 */
public class CrmCustomerTypeItemBean implements RsJsonTag {

    private static final long serialVersionUID = 1L;

    /**
     * 客户类型
     */
    public String typeId;
    /**
     * 客户类型名称
     */
    public String typeName;
    /**
     * 创建者归属机构id
     */
    public String orgId;
    /**
     * 客户类型描述
     */
    public String typeDesc;

    @Override
    public String toString() {
        // Prints orgId and typeDesc before the id and the name, not in declaration order.
        return "CrmCustomerTypeItemBean [orgId=" + orgId + ", typeDesc=" + typeDesc + ", typeId=" + typeId + ", typeName=" + typeName + "]";
    }

}
