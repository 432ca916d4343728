/*
 * Holds one row of the archive borrow list: the applicant, the borrowers, the archive types, the
 * status and the borrow id, all as Strings. Getters turn null into an empty string, while toString
 * prints the raw fields. As a result, an unset field shows as null in the text but as "" through
 * its getter.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 档案借阅列表信息
 */
public class ArchiveBrowListBean implements RsJsonTag {
	/**
	 * Kept as a single joined string, like staff_names. Nothing here splits the two or checks that
	 * the ids and names match in number or order.
	 */
	private String staff_ids;
	private String staff_names;// 张三，李四
	private String type_names;// 检查实物，登记财物
	private String f_num;
	private String borrow_text;
	private String borrow_id;// 档案借阅id
	private String applicant_id;// 申请人
	private String st_num;
	private String status_desc;// 全部借出
	/**
	 * Stored as text, so a status must be compared as a String. Values other than those listed in
	 * the comment are accepted unchanged.
	 */
	private String borrow_status;// 1,3,5
	private String applicant_name;// 申请人的名字
	private String applicant_photo;// 申请人的头像

	/**
	 * Each getter here maps null to "", so a caller can display or concatenate any field without a
	 * null check.
	 */
	public String getApplicant_id() {
		return applicant_id == null ? "" : applicant_id;
	}

	public String getApplicant_name() {
		return applicant_name == null ? "" : applicant_name;
	}

	public String getApplicant_photo() {
		return applicant_photo == null ? "" : applicant_photo;
	}

	public String getBorrow_id() {
		return borrow_id == null ? "" : borrow_id;
	}

	public String getBorrow_status() {
		return borrow_status == null ? "" : borrow_status;
	}

	public String getBorrow_text() {
		return borrow_text == null ? "" : borrow_text;
	}

	public String getF_num() {
		return f_num == null ? "" : f_num;
	}

	public String getSt_num() {
		return st_num == null ? "" : st_num;
	}

	public String getStaff_ids() {
		return staff_ids == null ? "" : staff_ids;
	}

	public String getStaff_names() {
		return staff_names == null ? "" : staff_names;
	}

	public String getStatus_desc() {
		return status_desc == null ? "" : status_desc;
	}

	public String getType_names() {
		return type_names == null ? "" : type_names;
	}

	public void setApplicant_id(String applicant_id) {
		this.applicant_id = applicant_id;
	}

	public void setApplicant_name(String applicant_name) {
		this.applicant_name = applicant_name;
	}

	public void setApplicant_photo(String applicant_photo) {
		this.applicant_photo = applicant_photo;
	}

	public void setBorrow_id(String borrow_id) {
		this.borrow_id = borrow_id;
	}

	public void setBorrow_status(String borrow_status) {
		this.borrow_status = borrow_status;
	}

	public void setBorrow_text(String borrow_text) {
		this.borrow_text = borrow_text;
	}

	public void setF_num(String f_num) {
		this.f_num = f_num;
	}

	public void setSt_num(String st_num) {
		this.st_num = st_num;
	}

	public void setStaff_ids(String staff_ids) {
		this.staff_ids = staff_ids;
	}

	public void setStaff_names(String staff_names) {
		this.staff_names = staff_names;
	}

	public void setStatus_desc(String status_desc) {
		this.status_desc = status_desc;
	}

	public void setType_names(String type_names) {
		this.type_names = type_names;
	}

	@Override
	public String toString() {
		// Reads the fields directly, not through the getters. With only borrow_id set to "7", the
		// text begins staff_ids='null' and shows borrow_id='7', while getStaff_ids() would return
		// an empty string.
		return "ArchiveBrowListBean{" +
				"staff_ids='" + staff_ids + '\'' +
				", staff_names='" + staff_names + '\'' +
				", type_names='" + type_names + '\'' +
				", f_num='" + f_num + '\'' +
				", borrow_text='" + borrow_text + '\'' +
				", borrow_id='" + borrow_id + '\'' +
				", applicant_id='" + applicant_id + '\'' +
				", st_num='" + st_num + '\'' +
				", status_desc='" + status_desc + '\'' +
				", borrow_status='" + borrow_status + '\'' +
				", applicant_name='" + applicant_name + '\'' +
				", applicant_photo='" + applicant_photo + '\'' +
				'}';
	}
}
