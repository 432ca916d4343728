/*
 * Holds one overtime entry as strings: date, start and end time, length, final hours, overtime
 * type, staff identity, parent and detail ids, plus spare char, num and note fields. There is no
 * logic beyond setters and getters, and every getter except getStaffId returns an empty string for
 * an unset field. With no explicit constructor, the class gets Java's default no-argument
 * constructor, so every field starts as null.
 */
package workflow.model;

import java.io.Serializable;

public class OvertimeDetail2 implements Serializable {
	private String char1;
	private String char2;
	private String detailId;
	private String endTime;
	private String finalHours;
	private String note;
	private String num1;
	/**
	 * The time, length and hour fields are plain strings, and nothing here parses or checks them,
	 * so any text is accepted.
	 */
	private String num2;
	private String otDate;
	private String otId;
	private String otLong;
	private String staffId;
	private String staffName;
	private String startTime;
	private String workOvertimeType;

	public String getChar1() {
		return char1 == null ? "" : char1;
	}

	public String getChar2() {
		return char2 == null ? "" : char2;
	}

	public String getDetailId() {
		return detailId == null ? "" : detailId;
	}

	public String getEndTime() {
		return endTime == null ? "" : endTime;
	}

	public String getFinalHours() {
		return finalHours == null ? "" : finalHours;
	}

	public String getNote() {
		return note == null ? "" : note;
	}

	public String getNum1() {
		return num1 == null ? "" : num1;
	}

	public String getNum2() {
		return num2 == null ? "" : num2;
	}

	public String getOtDate() {
		return otDate == null ? "" : otDate;
	}

	public String getOtId() {
		return otId == null ? "" : otId;
	}

	public String getOtLong() {
		return otLong == null ? "" : otLong;
	}

	/**
	 * Returns the raw field, so an unset staff id comes back as null, not "" as with the other
	 * getters. Callers that compare, concatenate or trim it must allow for null.
	 */
	public String getStaffId() {
		return staffId;
	}

	public String getStaffName() {
		return staffName == null ? "" : staffName;
	}

	public String getStartTime() {
		return startTime == null ? "" : startTime;
	}

	public String getWorkOvertimeType() {
		return workOvertimeType == null ? "" : workOvertimeType;
	}

	public void setChar1(String char1) {
		this.char1 = char1;
	}

	public void setChar2(String char2) {
		this.char2 = char2;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFinalHours(String finalHours) {
		this.finalHours = finalHours;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setNum1(String num1) {
		this.num1 = num1;
	}

	public void setNum2(String num2) {
		this.num2 = num2;
	}

	public void setOtDate(String otDate) {
		this.otDate = otDate;
	}

	public void setOtId(String otId) {
		this.otId = otId;
	}

	public void setOtLong(String otLong) {
		this.otLong = otLong;
	}

	/**
	 * Passing null clears the staff id, and getStaffId then returns null.
	 */
	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setWorkOvertimeType(String workOvertimeType) {
		this.workOvertimeType = workOvertimeType;
	}
}
