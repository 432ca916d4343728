/*
 * Carries one chat room's data as sixteen public String fields, with no logic beyond a toString
 * for readable output.
 */
package com.dorlevik.mobilefieldwork.ui.msg.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class ChatRoomBean implements RsJsonTag {

	/**
	 * Builds the text by concatenation, so a null field appears as null inside the quotes rather
	 * than failing. Declaring the method before the fields is legal in Java.
	 */
	@Override
	public String toString() {
		return "ChatRoomBean{groupId='" + groupId + "', groupName='" + groupName
				+ "', groupNotice='" + groupNotice + "', introduction='"
				+ introduction + "', groupPhoto='" + groupPhoto + "', groupType='"
				+ groupType + "', groupPassword='" + groupPassword
				+ "', beginTime='" + beginTime + "', endTime='" + endTime
				+ "', maxMemberNum='" + maxMemberNum + "', createUserId='"
				+ createUserId + "', createTime='" + createTime + "', operatorId='"
				+ operatorId + "', operateTime='" + operateTime + "', partakeNum='"
				+ partakeNum + "', tagsName='" + tagsName + "'}";
	}

	/**
	 * 房间ID
	 */
	public String groupId;
	/**
	 * 房间名称
	 */
	public String groupName;

	/**
	 * 房间公告
	 */
	public String groupNotice;
	/**
	 * 房间简介
	 */
	public String introduction;

	/**
	 * 房间自定义头像
	 */
	public String groupPhoto;

	/**
	 * 房间类型
	 */
	public String groupType;

	/**
	 * 群密码
	 */
	public String groupPassword;
	public String beginTime;//开始时间
	public String endTime;//结束时间
	/**
	 * Held as a String, so callers must parse it before any numeric comparison, and a non-numeric
	 * value fails only at that parse.
	 */
	public String maxMemberNum;//最大成员数
	public String createUserId;//创建人ID
	public String createTime;//创建时间

	public String operatorId;//操作人ID
	public String operateTime;//操作时间

	public String partakeNum;//参与人数
	public String tagsName;//标签


}
