package crm.bean;

import java.io.Serializable;

/**
 * A sales opportunity tied to a customer by customerId. Every value, including planMoney and the
 * dates, is a string, so convert before any arithmetic or ordering.
 */
public class CustomerBusiness implements Serializable {
	private static final long serialVersionUID = 1L;
	public String businessId;//商机id	
	public String customerId;//客户id	
	public String customerName;//客户名	
	public String opportunity;//商机描述	String
	public String planSignDate;//计划签单日期	Datetime
	public String planMoney;//预计签单金额	Double
	public String findDate;//找到日期	Datetime
	public String busiDesc;//商机描述	String
	public String bz1;//备注1	String
	public String bz2;//备注2	String
	public String operator;//操作人	String
	public String operatTime;//操作时间	Datetime
	public String createTime;//创建时间	Datetime
	public String busiFrom;//商机来源	String
	public String busiType;//商机类型	String
	public String nowPhase;//当前进展	String
	/**
	 * Display text that goes with the nowPhase code. Keep the two in step when either one changes.
	 */
	public String nowPhaseStr;//当前进展中文描述	String
	public String custNowPhaseDetail;//客户当前状态	String
	
	@Override
	public String toString() {
		return "CrmCusBussinessBean{" +
				"businessId='" + businessId + '\'' +
				", customerId='" + customerId + '\'' +
				", customerName='" + customerName + '\'' +
				", opportunity='" + opportunity + '\'' +
				", planSignDate='" + planSignDate + '\'' +
				", planMoney='" + planMoney + '\'' +
				", findDate='" + findDate + '\'' +
				", busiDesc='" + busiDesc + '\'' +
				", bz1='" + bz1 + '\'' +
				", bz2='" + bz2 + '\'' +
				", operator='" + operator + '\'' +
				", operatTime='" + operatTime + '\'' +
				", createTime='" + createTime + '\'' +
				", busiFrom='" + busiFrom + '\'' +
				", busiType='" + busiType + '\'' +
				", nowPhase='" + nowPhase + '\'' +
				", nowPhaseStr='" + nowPhaseStr + '\'' +
				", custNowPhaseDetail='" + custNowPhaseDetail + '\'' +
				'}';
	}
}
