/*
 * Holds the form data for a new archive borrow request as fifteen String fields and turns it into
 * a flat String map or a text form. Setters store values as given, including null. Getters replace
 * null with an empty string, while toMap reads the fields directly, so the two views of an unset
 * field differ. No call order is required: any field may be set, left unset or overwritten before
 * toMap or toString is called.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

public class ArchiveBrowAddActivity implements RsJsonTag {
	/**
	 * Builds a fresh HashMap on every call with exactly fifteen keys, one per field, each key
	 * spelled the same as its field name, so renaming a field leaves its key unchanged unless the
	 * literal here is edited too. Values are the raw fields, not the getters, so an unset field
	 * appears as a key mapped to null rather than as a missing key or an empty string. With only
	 * userId set to "u1", the map holds "userId" -> "u1" and fourteen keys mapped to null. The map
	 * keeps the values current at call time, so a later setter call does not change a map already
	 * returned.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();

		map.put("userId", userId);
		map.put("borrowText", borrowText);
		map.put("endTime", endTime);
		map.put("belongUnitStruId", belongUnitStruId);
		map.put("applicantId", applicantId);
		map.put("applicantName", applicantName);
		map.put("applicantDeptName", applicantDeptName);
		map.put("borrowTypes", borrowTypes);
		map.put("borrowTypesName", borrowTypesName);
		map.put("borrowUsersName", borrowUsersName);
		map.put("borrowUsers", borrowUsers);
		map.put("handlerPerson", handlerPerson);
		map.put("handlerPersonName", handlerPersonName);
		map.put("handlePersonDeptName", handlePersonDeptName);
		map.put("staffId", staffId);

		return map;
	}

	@Override
	public String toString() {
		// Unlike toMap, each value is read through its getter, so an unset field shows as empty
		// text after its key rather than as null. Fields are appended in the same order in which
		// toMap inserts its keys.
		StringBuffer builder = new StringBuffer();
		builder.append(" {\"userId\":\"").append(getUserId());
		builder.append(" {\"borrowText\":\"").append(getBorrowText());
		builder.append(" {\"endTime\":\"").append(getEndTime());
		builder.append(" {\"belongUnitStruId\":\"").append(getBelongUnitStruId());
		builder.append(" {\"applicantId\":\"").append(getApplicantId());
		builder.append(" {\"applicantName\":\"").append(getApplicantName());
		builder.append(" {\"applicantDeptName\":\"").append(getApplicantDeptName());
		builder.append(" {\"borrowTypes\":\"").append(getBorrowTypes());
		builder.append(" {\"borrowTypesName\":\"").append(getBorrowTypesName());
		builder.append(" {\"borrowUsersName\":\"").append(getBorrowUsersName());
		builder.append(" {\"borrowUsers\":\"").append(getBorrowUsers());
		builder.append(" {\"handlerPerson\":\"").append(getHandlerPerson());
		builder.append(" {\"handlerPersonName\":\"").append(getHandlerPersonName());
		builder.append(" {\"handlePersonDeptName\":\"").append(getHandlePersonDeptName());
		builder.append(" {\"staffId\":\"").append(getStaffId());
		return builder.toString();
	}

	private String userId;// 当前移动端登录用户id
	private String borrowText;// 借阅事由
	private String endTime;
	private String belongUnitStruId;// 当前登录人文件所在门类，即隶属单位Id
	private String applicantId;// 申请人登录id
	private String applicantName;// 申请人名字
	private String applicantDeptName;// 申请人所在部门名字

	/**
	 * Kept as one joined string rather than a list, as is borrowTypesName. Nothing in this class
	 * checks that the two line up entry for entry, and the same holds for borrowUsers and
	 * borrowUsersName.
	 */
	private String borrowTypes;// 借阅门类字符串，，分割
	private String borrowTypesName;// 借阅门类名字，，分割
	private String borrowUsersName;// 借阅人名字
	private String borrowUsers;// 借阅人符号
	private String handlerPerson;// 经办人的id
	private String handlerPersonName;// 经办人名字
	private String handlePersonDeptName;// 经办人部门
	private String staffId;// 借阅人staffId

	/**
	 * Every getter in this class follows one rule: a null field is returned as "", so reads
	 * through getters never yield null, though toMap can still carry nulls.
	 */
	public String getApplicantDeptName() {
		return applicantDeptName == null ? "":applicantDeptName;
	}

	public void setApplicantDeptName(String applicantDeptName) {
		this.applicantDeptName = applicantDeptName;
	}

	public String getApplicantId() {
		return applicantId== null ? "":applicantId;
	}

	public void setApplicantId(String applicantId) {
		this.applicantId = applicantId;
	}

	public String getApplicantName() {
		return applicantName== null ? "":applicantName;
	}

	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}

	public String getBelongUnitStruId() {
		return belongUnitStruId== null ? "":belongUnitStruId;
	}

	public void setBelongUnitStruId(String belongUnitStruId) {
		this.belongUnitStruId = belongUnitStruId;
	}

	public String getBorrowText() {
		return borrowText== null ? "":borrowText;
	}

	public void setBorrowText(String borrowText) {
		this.borrowText = borrowText;
	}

	public String getBorrowTypes() {
		return borrowTypes== null ? "":borrowTypes;
	}

	public void setBorrowTypes(String borrowTypes) {
		this.borrowTypes = borrowTypes;
	}

	public String getBorrowTypesName() {
		return borrowTypesName== null ? "":borrowTypesName;
	}

	public void setBorrowTypesName(String borrowTypesName) {
		this.borrowTypesName = borrowTypesName;
	}

	public String getBorrowUsers() {
		return borrowUsers== null ? "":borrowUsers;
	}

	public void setBorrowUsers(String borrowUsers) {
		this.borrowUsers = borrowUsers;
	}

	public String getBorrowUsersName() {
		return borrowUsersName== null ? "":borrowUsersName;
	}

	public void setBorrowUsersName(String borrowUsersName) {
		this.borrowUsersName = borrowUsersName;
	}

	public String getEndTime() {
		return endTime== null ? "":endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getHandlePersonDeptName() {
		return handlePersonDeptName== null ? "":handlePersonDeptName;
	}

	public void setHandlePersonDeptName(String handlePersonDeptName) {
		this.handlePersonDeptName = handlePersonDeptName;
	}

	public String getHandlerPerson() {
		return handlerPerson== null ? "":handlerPerson;
	}

	public void setHandlerPerson(String handlerPerson) {
		this.handlerPerson = handlerPerson;
	}

	public String getHandlerPersonName() {
		return handlerPersonName== null ? "":handlerPersonName;
	}

	public void setHandlerPersonName(String handlerPersonName) {
		this.handlerPersonName = handlerPersonName;
	}

	public String getStaffId() {
		return staffId== null ? "":staffId;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public String getUserId() {
		return userId== null ? "":userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
