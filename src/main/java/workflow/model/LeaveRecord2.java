/*
 * Carries one leave application record: applicant details, title, status and result, start and end
 * dates, total days and a list of LeaveDate periods. The string getters turn null into an empty
 * string, but getKqLeaveDateList returns the list as stored, even when it is null. toMap and
 * toString export the same seventeen fields in the same order but handle them differently. toMap
 * copies the raw field values, while toString reads through the getters and serialises the list
 * with GsonUtil.
 */
package workflow.model;

import app.util.GsonUtil;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaveRecord2 implements Serializable {
	private String applyStaffDeptName;
	private String applyStaffId;
	private String applyStaffName;
	private String applyStaffPhoto;
	private String applyTime;
	private String endDate;
	/**
	 * The setter and getter hand over the same list reference, so changes made through either one
	 * are seen by this record.
	 */
	private List<LeaveDate> kqLeaveDateList;
	private String leaveId;
	private String leaveResult;
	private String leaveTitle;
	private String orgId;
	private String recordId;
	private String recordPersonName;
	private String recordTime;
	private String startDate;
	private String status;
	private String totalDays;

	public String getApplyStaffDeptName() {
		return applyStaffDeptName == null ? "" : applyStaffDeptName;
	}

	public String getApplyStaffId() {
		return applyStaffId == null ? "" : applyStaffId;
	}

	public String getApplyStaffName() {
		return applyStaffName == null ? "" : applyStaffName;
	}

	public String getApplyStaffPhoto() {
		return applyStaffPhoto == null ? "" : applyStaffPhoto;
	}

	public String getApplyTime() {
		return applyTime == null ? "" : applyTime;
	}

	public String getEndDate() {
		return endDate == null ? "" : endDate;
	}

	/**
	 * Unlike the string getters, this one has no empty fallback, so callers must handle a null
	 * list.
	 */
	public List<LeaveDate> getKqLeaveDateList() {
		return kqLeaveDateList;
	}

	public String getLeaveId() {
		return leaveId == null ? "" : leaveId;
	}

	public String getLeaveResult() {
		return leaveResult == null ? "" : leaveResult;
	}

	public String getLeaveTitle() {
		return leaveTitle == null ? "" : leaveTitle;
	}

	public String getOrgId() {
		return orgId == null ? "" : orgId;
	}

	public String getRecordId() {
		return recordId == null ? "" : recordId;
	}

	public String getRecordPersonName() {
		return recordPersonName == null ? "" : recordPersonName;
	}

	public String getRecordTime() {
		return recordTime == null ? "" : recordTime;
	}

	public String getStartDate() {
		return startDate == null ? "" : startDate;
	}

	public String getStatus() {
		return status == null ? "" : status;
	}

	public String getTotalDays() {
		return totalDays == null ? "" : totalDays;
	}

	public void setApplyStaffDeptName(String applyStaffDeptName) {
		this.applyStaffDeptName = applyStaffDeptName;
	}

	public void setApplyStaffId(String applyStaffId) {
		this.applyStaffId = applyStaffId;
	}

	public void setApplyStaffName(String applyStaffName) {
		this.applyStaffName = applyStaffName;
	}

	public void setApplyStaffPhoto(String applyStaffPhoto) {
		this.applyStaffPhoto = applyStaffPhoto;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * The list is stored without a copy or a null check; passing null clears it.
	 */
	public void setKqLeaveDateList(List<LeaveDate> kqLeaveDateList) {
		this.kqLeaveDateList = kqLeaveDateList;
	}

	public void setLeaveId(String leaveId) {
		this.leaveId = leaveId;
	}

	public void setLeaveResult(String leaveResult) {
		this.leaveResult = leaveResult;
	}

	public void setLeaveTitle(String leaveTitle) {
		this.leaveTitle = leaveTitle;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setRecordPersonName(String recordPersonName) {
		this.recordPersonName = recordPersonName;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalDays(String totalDays) {
		this.totalDays = totalDays;
	}

	/**
	 * Builds a new HashMap on each call, keyed by field name. Values come straight from the
	 * fields, not the getters, so an unset field is stored as a null value rather than "". With
	 * only recordId "R1" set, get("recordId") is "R1" and get("status") is null, even though
	 * getStatus() returns "".
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<>();
		map.put("recordId", recordId);
		map.put("startDate", startDate);
		map.put("recordPersonName", recordPersonName);
		map.put("applyStaffName", applyStaffName);
		map.put("totalDays", totalDays);
		map.put("status", status);
		map.put("applyStaffId", applyStaffId);
		map.put("applyTime", applyTime);
		map.put("endDate", endDate);
		map.put("recordTime", recordTime);
		map.put("leaveTitle", leaveTitle);
		map.put("leaveId", leaveId);
		map.put("orgId", orgId);
		map.put("leaveResult", leaveResult);
		map.put("applyStaffDeptName", applyStaffDeptName);
		map.put("applyStaffPhoto", applyStaffPhoto);
		// The list is flattened with List.toString, which calls toString on each LeaveDate
		// element. The null check keeps a missing list as a null value instead of throwing
		// NullPointerException.
		map.put("kqLeaveDateList", kqLeaveDateList == null ? null : kqLeaveDateList.toString());
		return map;
	}

	@Override
	public String toString() {
		// Each field is added as a space, an opening brace, the quoted key, a colon and an opening
		// quote, followed by the getter's value, with nothing closing it. For example, recordId
		// "R1" and startDate "S" start the text as a space followed by {"recordId":"R1
		// {"startDate":"S and so on. Only the list goes through GsonUtil.toJson here, not
		// List.toString as in toMap. Nulls in the other fields show as empty text because the
		// getters are used.
		return new StringBuffer().append(" {\"recordId\":\"").append(getRecordId()).append(" {\"startDate\":\"")
				.append(getStartDate()).append(" {\"recordPersonName\":\"").append(getRecordPersonName())
				.append(" {\"applyStaffName\":\"").append(getApplyStaffName()).append(" {\"totalDays\":\"")
				.append(getTotalDays()).append(" {\"status\":\"").append(getStatus()).append(" {\"applyStaffId\":\"")
				.append(getApplyStaffId()).append(" {\"applyTime\":\"").append(getApplyTime())
				.append(" {\"endDate\":\"").append(getEndDate()).append(" {\"recordTime\":\"").append(getRecordTime())
				.append(" {\"leaveTitle\":\"").append(getLeaveTitle()).append(" {\"leaveId\":\"").append(getLeaveId())
				.append(" {\"orgId\":\"").append(getOrgId()).append(" {\"leaveResult\":\"").append(getLeaveResult())
				.append(" {\"applyStaffDeptName\":\"").append(getApplyStaffDeptName())
				.append(" {\"applyStaffPhoto\":\"").append(getApplyStaffPhoto()).append(" {\"kqLeaveDateList\":\"")
				.append(GsonUtil.toJson(getKqLeaveDateList())).toString();
	}
}
