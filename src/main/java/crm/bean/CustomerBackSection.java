/*
 * Holds one planned repayment stage of a contract as a serializable bean whose public string
 * fields, dates and amounts included, callers set and read directly with no checks. toString lists
 * every field in declaration order.
 */
package crm.bean;

import java.io.Serializable;

public class CustomerBackSection implements Serializable {
	/**
	 * Fixed at 1, so serialized instances stay readable after compatible field changes instead of
	 * failing on an identifier mismatch.
	 */
	private static final long serialVersionUID = 1L;
	public String backId;//回款阶段表id
	public String contractId;//合同id	
	public String backPeroid;//回款期数
	public String backDate;//计划回款日期	
	public String backMoney;//回款金额
	public String actBackDate;//实际回款日期	
	public String actBackMoney;//实回款金额	
	public String backDesc;//回款备注	
	public String operator;//操作人id
	public String operatTime;//操作时间	
	public String createTime;//创建时间	
	public String customerId;//客户id
	public String contacterName;//联系人姓名
	public String inUse;//是否使用（0，1）	
	
	@Override
	public String toString() {
		return "CrmCusBackSectionBean [backId=" + backId + ", contractId="
				+ contractId + ", backPeroid=" + backPeroid + ", backDate="
				+ backDate + ", backMoney=" + backMoney + ", actBackDate="
				+ actBackDate + ", actBackMoney=" + actBackMoney
				+ ", backDesc=" + backDesc + ", operator=" + operator
				+ ", operatTime=" + operatTime + ", createTime=" + createTime
				+ ", customerId=" + customerId + ", contacterName="
				+ contacterName + ", inUse=" + inUse + "]";
	}


	
}
