/*
 * Describes one related-record entry: a type code, the id of the record of that type, a remark and
 * an operation time, plus two int resource ids used to display it.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class WorkCrmRelateBean implements RsJsonTag {
    /**
     * Type codes are strings, not ints, so type must be compared with equals. For example,
     * CRM_RELATE_TYPE_CONTACT.equals(type) is true when type is "2".
     */
    public static final String CRM_RELATE_TYPE_CUS = "1";//客户
    public static final String CRM_RELATE_TYPE_CONTACT = "2";//联系人
    public static final String CRM_RELATE_TYPE_BUS = "3";//商机
    public static final String CRM_RELATE_TYPE_CONTRACT = "4";//合同

    /**
     * Both int fields default to 0 when not set, and toString leaves them out.
     */
    public int ImgResId;
    public int noDataHintResId;

    public String type;

    public String typeId;
    public String remark;
    public String operatTime;

    @Override
    public String toString() {
        return new StringBuffer().append(" {\"type\":\"").append(type)
                .append(" {\"typeId\":\"").append(typeId)
                .append(" {\"remark\":\"").append(remark)
                .append(" {\"operatTime\":\"").append(operatTime)
                .toString();
    }
}
