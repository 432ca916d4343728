/*
 * Holds one relation-type entry whose type string the four constants enumerate, together with two
 * int fields named for an image and an empty-data hint.
 */
package crm.bean;

import java.io.Serializable;

public class RelateTypeBean implements Serializable {
	/**
	 * 客户
	 */
	public static final String CRM_RELATE_TYPE_CUS = "1";
	/**
	 * 联系人
	 */
	public static final String CRM_RELATE_TYPE_CONTACT = "2";
	/**
	 * 商机
	 */
	public static final String CRM_RELATE_TYPE_BUS = "3";
	/**
	 * 合同
	 */
	public static final String CRM_RELATE_TYPE_CONTRACT = "4";
	public String type;//	类型（1客户，2联系人，3商机，4合同）
    public String typeId;//	类型id	
    public String remark;//	描述	
    public String operatTime;//	操作时间	
    public int noDataHintResId;
    public int ImgResId;
    
	@Override
	public String toString() {
		 // Appends each string field after a quoted key fragment into one StringBuffer; the two
		 // int fields are not printed.
		 StringBuffer sb=
		 new StringBuffer()
		.append(" {\"type\":\"").append(type)
		.append(" {\"typeId\":\"").append(typeId)
		.append(" {\"remark\":\"").append(remark)
		.append(" {\"operatTime\":\"").append(operatTime);
		 return sb.toString();
	}
	
}
