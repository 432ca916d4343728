/*
 * Carries one group member as public fields, mixing server values with view-side ones: a selection
 * flag, a decoded bitmap and a photo resource id that starts at -1 until assigned.
 */
package com.dorlevik.mobilefieldwork.ui.msg.bean;

import android.graphics.Bitmap;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class MsgGroupMemberBean implements RsJsonTag {
	/**
	 * 创建时间
	 */
	public String createTime;

	/**
	 * 创建人
	 */
	public String createUserId;

	/**
	 * 群组id
	 */
	public String groupId;

	/**
	 * 群组成员id
	 */
	public String groupMemberId;

	public String joinDate;

	/**
	 * 成员状态
	 */
	public int memberStatus;

	/**
	 * 成员类型
	 */
	public int memberType;

	/**
	 * 操作日期
	 */
	public String operateTime;

	public String operatorId;

	/**
	 * 成员id
	 */
	public String userId;

	/**
	 * 聊天id
	 */
	public String chatId;
	/**
	 * 用户名
	 */
	public String userName;

	/**
	 * 头像
	 */
	public String userPhoto;

	/**
	 * 图片ID
	 * */
	public int photoResId = -1;

	/**
	 * 是否选中
	 */
	public boolean isSelect;

	/**
	 * Holds a decoded Bitmap in memory alongside the userPhoto string, and is not part of
	 * toString.
	 */
	public Bitmap userPhotoBitmap;

	/**
	 * Prints memberStatus, memberType, photoResId and isSelect unquoted, as primitives, and every
	 * other field quoted; userPhotoBitmap is left out.
	 */
	@Override
	public String toString() {
		return "MsgGroupMemberBean{" +
				"createTime='" + createTime + '\'' +
				", createUserId='" + createUserId + '\'' +
				", groupId='" + groupId + '\'' +
				", groupMemberId='" + groupMemberId + '\'' +
				", joinDate='" + joinDate + '\'' +
				", memberStatus=" + memberStatus +
				", memberType=" + memberType +
				", operateTime='" + operateTime + '\'' +
				", operatorId='" + operatorId + '\'' +
				", userId='" + userId + '\'' +
				", chatId='" + chatId + '\'' +
				", userName='" + userName + '\'' +
				", userPhoto='" + userPhoto + '\'' +
				", photoResId=" + photoResId +
				", isSelect=" + isSelect +
				'}';
	}
}
