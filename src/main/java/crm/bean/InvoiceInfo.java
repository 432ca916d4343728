package crm.bean;

import java.io.Serializable;

/**
 * Invoice details for a customer, keyed by invoiceId per its note. Times and flags are all
 * strings.
 */
public class InvoiceInfo implements Serializable {
	public String operatorId;//	操作人工号	String
	public String operateTime;//	操作时间	Datetime
	public String rootId;//	企业ROOT_ID	String
	public String remark;//	备注	String
	public String invoiceId;//	发票编号	String	主键
	public String creatorId;//	创建人工号	String
	public String bankName;//	开户行	String
	/**
	 * Holds one of the two VAT invoice kinds, as text.
	 */
	public String type;//	发票类型	String	增值税专用发票/增值税普通发票
	public String invoiceTitle;//	发票抬头	String
	public String operator;//	操作人姓名	String
	public String creator;//	创建人姓名	String
	public String content;//	开票内容	String
	public String accountName;//	账户名称	String
	public String customerId;//	客户编号	String
	/**
	 * The note gives "1" (enabled) as the default, but nothing here assigns it, so a new instance
	 * holds null.
	 */
	public String inUse;//	是否启用	String	默认为1，表示启用
	public String provideTime;//	开票时间	Datetime
	public String createDatetime;//	创建时间	Datetime
	public String account;//	帐号	String
	public String belongUnitStruId;//	归属单位ID	STRING
	public String taxpayerId;//	纳税人识别号	String
	public String belongUnitOrgName;//	归属单位名称	STRING
	
	@Override
	public String toString() {
		return "CrmInvoiceInfoBean{" +
				"operatorId='" + operatorId + '\'' +
				", operateTime='" + operateTime + '\'' +
				", rootId='" + rootId + '\'' +
				", remark='" + remark + '\'' +
				", invoiceId='" + invoiceId + '\'' +
				", creatorId='" + creatorId + '\'' +
				", bankName='" + bankName + '\'' +
				", type='" + type + '\'' +
				", invoiceTitle='" + invoiceTitle + '\'' +
				", operator='" + operator + '\'' +
				", creator='" + creator + '\'' +
				", content='" + content + '\'' +
				", accountName='" + accountName + '\'' +
				", customerId='" + customerId + '\'' +
				", inUse='" + inUse + '\'' +
				", provideTime='" + provideTime + '\'' +
				", createDatetime='" + createDatetime + '\'' +
				", account='" + account + '\'' +
				", belongUnitStruId='" + belongUnitStruId + '\'' +
				", taxpayerId='" + taxpayerId + '\'' +
				", belongUnitOrgName='" + belongUnitOrgName + '\'' +
				'}';
	}
}
