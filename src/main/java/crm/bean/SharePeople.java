/*
 * Represents one user in a customer's share list, with private fields reached only through plain
 * getters and setters that neither copy nor check values. It is serializable but declares no
 * serialVersionUID, so the runtime computes one from the class shape, and changing fields or
 * methods can make previously stored instances unreadable. toString prints every field, with the
 * two timestamps as bare numbers.
 */
package crm.bean;

import java.io.Serializable;

public class SharePeople implements Serializable {

	private String userId;//	用户id	String
	private String password;//	没传	
	private String userName;//	用户名	String
	private String userCode;//	用户编号	String
	private String userPost;//	用户职位	String
	private String mobile;//	手机号码	String
	private String deptId;//	部门id	String
	private String deptName;//	部门名称	String
	private String role;//	角色id	String
	private String imageUrl;//	用户头像	String
	private String staffId;//	员工id	String
	private String signature;//	——这个人很懒，还没有签名———	
	private String token;//	token	
	private String companyLogo;//	公司LOGO	String
	private String rootId;//	企业root_id	String
	private String leaderRole;//	用户角色(0是普通用户1是部门负责人和少部分管理人员6是总经理)	String
	/**
	 * Null and empty both mean all departments, so callers must treat the two alike rather than
	 * testing only for null.
	 */
	private String staffDeptIds;//	员工所属部门ids（空或null时代表所有部门）
	/**
	 * A primitive long, so an unset time reads as 0 rather than null; the same holds for wxTime.
	 */
	private long loginTime;//	登录时间戳	
	private long wxTime;//	保持心跳时间戳	

	/**
	 * Each getter returns its field directly; for Strings this shares the reference, which exposes
	 * no mutable state because strings are immutable.
	 */
	public String getCompanyLogo() {
		return companyLogo;
	}

	public String getDeptId() {
		return deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLeaderRole() {
		return leaderRole;
	}

	/**
	 * Returns 0 if setLoginTime was never called.
	 */
	public long getLoginTime() {
		return loginTime;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPassword() {
		return password;
	}

	public String getRole() {
		return role;
	}

	public String getRootId() {
		return rootId;
	}

	public String getSignature() {
		return signature;
	}

	public String getStaffDeptIds() {
		return staffDeptIds;
	}

	public String getStaffId() {
		return staffId;
	}

	public String getToken() {
		return token;
	}

	public String getUserCode() {
		return userCode;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPost() {
		return userPost;
	}

	public long getWxTime() {
		return wxTime;
	}

	/**
	 * Each setter, like this one, replaces the field with the argument as given, including null.
	 */
	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLeaderRole(String leaderRole) {
		this.leaderRole = leaderRole;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setRootId(String rootId) {
		this.rootId = rootId;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setStaffDeptIds(String staffDeptIds) {
		this.staffDeptIds = staffDeptIds;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPost(String userPost) {
		this.userPost = userPost;
	}

	public void setWxTime(long wxTime) {
		this.wxTime = wxTime;
	}

	/**
	 * Numbers are printed bare while strings are single-quoted, so a null string appears as 'null'
	 * inside quotes.
	 */
	@Override
	public String toString() {
		return "WorkCrmSharePeopleBean{" +
				"userId='" + userId + '\'' +
				", password='" + password + '\'' +
				", userName='" + userName + '\'' +
				", userCode='" + userCode + '\'' +
				", userPost='" + userPost + '\'' +
				", mobile='" + mobile + '\'' +
				", deptId='" + deptId + '\'' +
				", deptName='" + deptName + '\'' +
				", role='" + role + '\'' +
				", imageUrl='" + imageUrl + '\'' +
				", staffId='" + staffId + '\'' +
				", signature='" + signature + '\'' +
				", token='" + token + '\'' +
				", companyLogo='" + companyLogo + '\'' +
				", rootId='" + rootId + '\'' +
				", leaderRole='" + leaderRole + '\'' +
				", staffDeptIds='" + staffDeptIds + '\'' +
				", loginTime=" + loginTime +
				", wxTime=" + wxTime +
				'}';
	}
}
