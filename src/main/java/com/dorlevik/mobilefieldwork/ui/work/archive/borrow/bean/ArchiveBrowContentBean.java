/*
 * Describes one node in a tree of archive storage rooms and archive types: each node can hold a
 * list of child nodes of the same class and names its parent by id. Besides the data fields, it
 * carries public selection and display state that is read and written directly rather than through
 * accessors.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 档案借阅库房和档案类型信息
 */
public class ArchiveBrowContentBean implements RsJsonTag {
	private String fi_type_id;
	private String fi_name;// 库房和档案类型名字
	private List<ArchiveBrowContentBean> typeList;// 子级档案类型
	private String fi_type_pid;// 父级类型id
	public String pyFirstStr;// 名字str简拼
	public boolean isSelected = false;// 自己是否被选择
	public String parent_fi_name;// 父级名字
	public boolean isParentSelected = false;//父级是否被选择

	public String getFi_name() {
		return fi_name == null ? "" : fi_name;
	}

	public String getFi_type_id() {
		return fi_type_id == null ? "" : fi_type_id;
	}

	public String getFi_type_pid() {
		return fi_type_pid == null ? "" : fi_type_pid;
	}

	public List<ArchiveBrowContentBean> getTypeList() {
		// Unlike the String getters, this returns the list itself, which is null when it was never
		// set, so code walking the tree must check for null before iterating.
		return typeList;
	}

	public void setFi_name(String fi_name) {
		this.fi_name = fi_name;
	}

	public void setFi_type_id(String fi_type_id) {
		this.fi_type_id = fi_type_id;
	}

	public void setFi_type_pid(String fi_type_pid) {
		this.fi_type_pid = fi_type_pid;
	}

	public void setTypeList(List<ArchiveBrowContentBean> typeList) {
		this.typeList = typeList;
	}

	@Override
	public String toString() {
		return "ArchiveBrowContentBean{" +
				"fi_type_id='" + fi_type_id + '\'' +
				", fi_name='" + fi_name + '\'' +
				", typeList=" + typeList +
				", fi_type_pid='" + fi_type_pid + '\'' +
				", pyFirstStr='" + pyFirstStr + '\'' +
				", isSelected=" + isSelected +
				", parent_fi_name='" + parent_fi_name + '\'' +
				", isParentSelected=" + isParentSelected +
				'}';
	}
}
