/*
 * Carries one contact person of a customer as a serializable bean whose public string fields
 * callers fill and read directly, with no validation or defaults. toString prints all fields
 * except pyFirstStr.
 */
package crm.bean;

import java.io.Serializable;

public class CustomerContacter implements Serializable {
	private static final long serialVersionUID = 1L;
	public String contacterId;//联系人id
	public String customerId;//客户id	
	public String customerName;//客户名	
	public String contacterName;//联系人名	
	public String contacterPost;//联系人职位
	public String contacterSex;//联系人性别
	public String contacterTel;//联系人电话	
	public String contacterMobilephone;//联系人手机	
	public String contacterBirth;//联系人生日	
	public String contacterDesc;//联系人简介	
	public String contacterFax;//联系人传真	
	public String contacterEmail;//联系人邮箱
	public String operatTime;//操作时间
	public String createTime;//创建时间	
	public String hobby;//联系人爱好	
	public String operator;//操作人	
	/**
	 * Stored as text, so comparisons must be made against the strings "0" and "1", not against
	 * numbers.
	 */
	public String inUse;//是否使用（0,1）	
	/**
	 * No allowed values are defined here; the string is kept exactly as assigned and is null until
	 * set.
	 */
	public String mainContacterFlag;
	public String relationship;//关系
	/**
	 * Left out of toString, so it never appears in logged text for this contact.
	 */
	public String pyFirstStr;
	@Override
	public String toString() {
		return "CrmCusContacterBean [contacterId=" + contacterId
				+ ", customerId=" + customerId + ", customerName="
				+ customerName + ", contacterName=" + contacterName
				+ ", contacterPost=" + contacterPost + ", contacterSex="
				+ contacterSex + ", contacterTel=" + contacterTel
				+ ", contacterMobilephone=" + contacterMobilephone
				+ ", contacterBirth=" + contacterBirth + ", contacterDesc="
				+ contacterDesc + ", contacterFax=" + contacterFax
				+ ", contacterEmail=" + contacterEmail + ", operatTime="
				+ operatTime + ", createTime=" + createTime + ", hobby="
				+ hobby + ", operator=" + operator + ", inUse=" + inUse
				+ ", mainContacterFlag=" + mainContacterFlag + ", relationship="
				+ relationship + "]";
	}
	
	
}
