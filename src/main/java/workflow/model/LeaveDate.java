/*
 * Holds one leave period as strings (a type, a start and end time and a day count) plus
 * identifiers and spare char, num and note fields that are filled through setters. Every getter
 * except getDateListString turns an unset (null) field into an empty string, so callers reading
 * single fields never see null. getDateListString reads the raw fields and joins them with commas.
 */
package workflow.model;

import java.io.Serializable;

public class LeaveDate implements Serializable {
	private String char1;
	private String char2;
	private String leaveDateId;
	private String leaveId;
	private String note;
	private String num1;
	private String num2;
	private String txHours;
	private String leaveType;
	private String startTime;
	private String endTime;
	private String leaveDays;

	/**
	 * This is the only constructor, so each instance starts with its type, times and day count
	 * set, and every other field stays null until its setter runs.
	 */
	public LeaveDate(String leaveType, String startTime, String endTime, String leaveDays) {
		this.leaveType = leaveType;
		this.startTime = startTime;
		this.endTime = endTime;
		this.leaveDays = leaveDays;
	}

	public String getChar1() {
		return char1 == null ? "" : char1;
	}

	public String getChar2() {
		return char2 == null ? "" : char2;
	}

	/**
	 * Uses the raw fields, not the getters, so a null appears as the text "null". Type "A", start
	 * "08:00", end "12:00" and days "0.5" give "A,08:00,12:00,0.5"; a null type gives
	 * "null,08:00,12:00,0.5".
	 */
	public String getDateListString() {
		return leaveType + "," + startTime + "," + endTime + "," + leaveDays;
	}

	public String getEndTime() {
		return endTime == null ? "" : endTime;
	}

	public String getLeaveDateId() {
		return leaveDateId == null ? "" : leaveDateId;
	}

	public String getLeaveDays() {
		return leaveDays == null ? "" : leaveDays;
	}

	public String getLeaveId() {
		return leaveId == null ? "" : leaveId;
	}

	public String getLeaveType() {
		return leaveType == null ? "" : leaveType;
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

	public String getStartTime() {
		return startTime == null ? "" : startTime;
	}

	public String getTxHours() {
		return txHours == null ? "" : txHours;
	}

	public void setChar1(String char1) {
		this.char1 = char1;
	}

	public void setChar2(String char2) {
		this.char2 = char2;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setLeaveDateId(String leaveDateId) {
		this.leaveDateId = leaveDateId;
	}

	public void setLeaveDays(String leaveDays) {
		this.leaveDays = leaveDays;
	}

	public void setLeaveId(String leaveId) {
		this.leaveId = leaveId;
	}

	public void setLeaveType(String leaveType) {
		this.leaveType = leaveType;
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

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTxHours(String txHours) {
		this.txHours = txHours;
	}
}
