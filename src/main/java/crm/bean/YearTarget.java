/*
 * Carries yearly sales target figures as strings in a serializable bean: the target, the signed
 * and repaid amounts, and completion rates.
 */
package crm.bean;

import java.io.Serializable;

public class YearTarget implements Serializable {
	public String targetMoney;//目标金额（在“完成率”需要使用）	
	public String completeMoney;//完成金额（在“完成率”需要使用）	
	public String yearPercentage;//签单完成率（在“完成率”需要使用）	
	public String yearTarget;//年目标	
	public String yearContractMoney;//年签单金额	
	public String backMoney;//回款金额	
	public String completeRate;//完成率
	@Override
	public String toString() {
		 // Joins each field, in declaration order, after a quoted key fragment in one
		 // StringBuffer; a null field appears as the text null.
		 StringBuffer sb=
		 new StringBuffer()
		.append(" {\"targetMoney\":\"").append(targetMoney)
		.append(" {\"completeMoney\":\"").append(completeMoney)
		.append(" {\"yearPercentage\":\"").append(yearPercentage)
		.append(" {\"yearTarget\":\"").append(yearTarget)
		.append(" {\"yearContractMoney\":\"").append(yearContractMoney)
		.append(" {\"backMoney\":\"").append(backMoney)
		.append(" {\"completeRate\":\"").append(completeRate);
		 return sb.toString();
	}
	
	
}
