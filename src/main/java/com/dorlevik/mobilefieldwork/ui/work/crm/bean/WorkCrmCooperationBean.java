/*
 * Carries five text values named field, operate, row, before and after; nothing in this class
 * interprets or checks them.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 联系人客户互动Bean<br>
 */
public class WorkCrmCooperationBean implements RsJsonTag {

	public String field;
	public String operate;
	public String row;
	public String before;
	public String after;

	@Override
	public String toString() {
		// Prints all five values, each single-quoted.
		return "WorkCrmCooperationBean{" + "field='" + field + '\'' + ", operate='" + operate + '\'' + ", row='" + row
				+ '\'' + ", before='" + before + '\'' + ", after='" + after + '\'' + '}';
	}
}
