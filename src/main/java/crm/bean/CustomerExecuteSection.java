package crm.bean;

import java.io.Serializable;

/**
 * One execution stage of a contract. CustomerContract.executeSectionList holds a list of these,
 * linked back by contractId.
 */
public class CustomerExecuteSection implements Serializable {
	private static final long serialVersionUID = 1L;
	public String executeId;//执行阶段表id
	public String contractId;//合同id
	public String executePeroid;//	执行	期数	String
	public String executeDate;//执行	日期	Datetime
	public String executeContent;//执行内容	String
	public String executeLeader;//执行负责人	String
	public String actBackDate;//完成时间	String
	public String filePath;//相关附件	String
	public String operator;//操作人	String
	public String operatTime;//操作时间	String
	public String createTime;//创建时间	String
	public String customerId;//客户id
	public String contacterName;//	客户联系人	String
	public String inUse;//	是否使用（0,1）String
	/**
	 * Status is stored as text: "2" means in progress and "1" means finished. No other values are
	 * noted.
	 */
	public String executeStatus;//	执行状态（2执行中，1完成）
	
	@Override
	public String toString() {
		return "CrmCusExecuteSectionBean [executeId=" + executeId
				+ ", contractId=" + contractId + ", executePeroid="
				+ executePeroid + ", executeDate=" + executeDate
				+ ", executeContent=" + executeContent + ", executeLeader="
				+ executeLeader + ", actBackDate=" + actBackDate
				+ ", filePath=" + filePath + ", operator=" + operator
				+ ", operatTime=" + operatTime + ", createTime=" + createTime
				+ ", customerId=" + customerId + ", contacterName="
				+ contacterName + ", inUse=" + inUse +", executeStatus="+executeStatus+ "]";
	}

}
