/*
 * Holds the invoicing details recorded for a customer, all as public text. These cover the invoice
 * title, taxpayer number, bank, account name and number, type, remark and content, plus creator,
 * modifier and owning-organisation data. There is no behaviour beyond toString.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 客户提醒管理-已开票明细Bean<br>
 * 
 */
public class CrmInvoiceInfoBean implements RsJsonTag {

	/**
	 * 备注
	 */
	public String remark, content;
	public String invoiceId;
	/**
	 * 开户行
	 */
	public String bankName;
	/** 发票抬头 */
	public String invoiceTitle;

	/** 客户联系人ID */
	public String customerId;

	/**
	 * 提供开票时间
	 */
	public String provideTime;

	/**
	 * 是否有效数据(1:有效，2:无效)
	 */
	public String inUse;

	/**
	 * 注册日期
	 */
	public String createDatetime;

	/**
	 * 银行账号
	 */
	public String account;

	/**
	 * 纳税人识别号
	 */
	public String taxpayerId;
	/**
	 * 创建人ID
	 */
	public String creatorId;

	/**
	 * 拥有者根节点ID
	 */
	public String rootId;

	/**
	 * 修改人ID
	 */
	public String operatorId;

	/**
	 * 修改时间
	 */
	public String operateTime;

	/**
	 * 类型
	 */
	public String type;

	/**
	 * Separate from operatorId; this class does not relate the two.
	 */
	public String operator;

	/**
	 * 创建人
	 */
	public String creator;

	/**
	 * 开户名
	 */
	public String accountName;

	/**
	 * 所属组织机构Id
	 */
	public String belongUnitStruId;

	/**
	 * Text kept beside belongUnitStruId; the class does not derive one from the other.
	 */
	public String belongUnitOrgName;

	@Override
	public String toString() {
		// Lists all twenty-one fields, including content from the shared remark declaration, in an
		// order that differs from declaration order. Each value is single-quoted, so null shows as
		// 'null'.
		return "CrmInvoiceInfoBean{" + "operatorId='" + operatorId + '\'' + ", operateTime='" + operateTime + '\''
				+ ", rootId='" + rootId + '\'' + ", remark='" + remark + '\'' + ", invoiceId='" + invoiceId + '\''
				+ ", creatorId='" + creatorId + '\'' + ", bankName='" + bankName + '\'' + ", type='" + type + '\''
				+ ", invoiceTitle='" + invoiceTitle + '\'' + ", operator='" + operator + '\'' + ", creator='" + creator
				+ '\'' + ", content='" + content + '\'' + ", accountName='" + accountName + '\'' + ", customerId='"
				+ customerId + '\'' + ", inUse='" + inUse + '\'' + ", provideTime='" + provideTime + '\''
				+ ", createDatetime='" + createDatetime + '\'' + ", account='" + account + '\''
				+ ", belongUnitStruId='" + belongUnitStruId + '\'' + ", taxpayerId='" + taxpayerId + '\''
				+ ", belongUnitOrgName='" + belongUnitOrgName + '\'' + '}';
	}
}
