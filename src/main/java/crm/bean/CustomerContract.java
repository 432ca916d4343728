/*
 * Describes one customer contract together with its repayment stages and execution stages, as a
 * serializable bean whose public fields callers set and read directly. Money, dates, discount and
 * progress are all held as strings, so any arithmetic needs the caller to parse them first. The
 * two constants tell a user's own contracts apart from those of subordinates. toString prints
 * every field, and the two lists show through their elements' own toString.
 */
package crm.bean;

import java.io.Serializable;
import java.util.List;

public class CustomerContract implements Serializable {
	/**
	 * 我的合同
	 */
	public static final String MY_CONTRACT = "0";
	/**
	 * 下属的合同
	 */
	public static final String SUB_CONTRACT = "1";
	/**
	 * Fixed at 1 so that stored or transferred instances keep deserializing while field changes
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	public String contractId;//合同id
	public String customerId;//客户id	
	public String contractTitle;//合同名称	
	public String bz1;//备注1	
	public String contacterName;//联系人姓名	
	public String contractNo;//合同编号	
	public String signDate;//签单日期	
	public String beginDate;//开始日期	
	public String endDate;//结束日期	
	public String businessId;//商机id	
	public String opportunity;//商机名	
	public String contractMoney;//合同金额	
	public String operator;//操作人
	public String operatTime;//操作时间	
	public String contractDiscount;//合同折扣	
	public String backMoney;//已回款金额	
	public String invoiceMoney;//已开票金额	
	public String filePath;//附件	
	public String ownerId;//归属人id	
	public String ownerName;//归属人姓名	
	public String signName;//签单人	
	public String remark;//备注	
	public String createTime;//创建时间	
	public String contractStatus;//合同状态	
	public String payMode;//付款方式	
	public String contractType;//合同类型	
	public String inUse;//是否使用（0，1）
	/**
	 * Kept exactly as assigned; nothing in this class derives it from backMoney and contractMoney.
	 */
	public String backSectionPercent;//回款进度
	public String executeSectionPercent;//执行进度
	public String custNowPhaseDetail;//合同当前状态	
	/**
	 * Null until assigned; string concatenation in toString then prints the word null instead of
	 * throwing.
	 */
	public List<CustomerBackSection> backSectionList;//回款阶段计划列表	
	public List<CustomerExecuteSection> executeSectionList;//执行阶段列表
	
	@Override
	public String toString() {
		return "CrmCusContractBean [contractId=" + contractId + 
				", customerId=" + customerId + 
				", contractTitle=" + contractTitle + 
				", bz1=" + bz1 + 
				", contacterName=" + contacterName + 
				", contractNo=" + contractNo + 
				", signDate=" + signDate + 
				", beginDate=" + beginDate + 
				", endDate=" + endDate + 
				", businessId=" + businessId + 
				", opportunity=" + opportunity + 
				", contractMoney=" + contractMoney + 
				", operator=" + operator + 
				", operatTime=" + operatTime + 
				", contractDiscount=" + contractDiscount + 
				", backMoney=" + backMoney + 
				", invoiceMoney=" + invoiceMoney + 
				", filePath=" + filePath + 
				", ownerId=" + ownerId + 
				", ownerName=" + ownerName + 
				", signName=" + signName + 
				", remark=" + remark + 
				", createTime=" + createTime + 
				", contractStatus=" + contractStatus + 
				", payMode=" + payMode + 
				", contractType=" + contractType + 
				", inUse=" + inUse + 
				", backSectionPercent=" + backSectionPercent +
				", executeSectionPercent=" + executeSectionPercent +
				", custNowPhaseDetail=" + custNowPhaseDetail +
				", backSectionList=" + backSectionList +
				", executeSectionList=" + executeSectionList + "]";
	}


}
