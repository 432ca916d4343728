/*
 * Carries one group chat user as private String fields behind plain getters and setters, plus two
 * fields added on the client: a selection flag and a local photo path. Nothing validates or
 * converts values: each setter stores its argument as given, null included, and each getter
 * returns it unchanged. The selection flag starts false on a new instance.
 */
package com.dorlevik.mobilefieldwork.ui.msg.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class MsgGroupUserListBean implements RsJsonTag {

    public String getChatId() {
        return chatId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getJoinTime() {
        return joinTime;
    }

    /**
     * Returns num1 as stored; its field note describes it as the member's remark, not a number.
     */
    public String getNum1() {
        return num1;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    /**
     * Returns the local photo path. It is separate from userPhoto and stays null until
     * setUserPhotoPath is called.
     */
    public String getUserPhotoPath() {
        return userPhotoPath;
    }

    public String getUserType() {
        return userType;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserPhotoPath(String userPhotoPath) {
        this.userPhotoPath = userPhotoPath;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Together with isSelect this forms the accessor pair for the selection flag, which stays
     * false until set.
     */
    public void setIsSelect(boolean isSelect){
        this.isSelect = isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**群组ID*/
    private String groupId;
    /**用户ID*/
    private String userId;
    /**IM对话ID*/
    private String chatId;
    /**成员昵称*/
    private String userNick;
    /**加入群聊时间*/
    private String joinTime;
    /**成员头像*/
    private String userPhoto;
    /**成员备注*/
    private String num1;
    /**成员类型*/
    private String userType;

    //自定义添加字段
    /**是否用于选择*/
    private boolean isSelect;

    /**头像本地路径*/
    private String userPhotoPath;

    /**
     * Prints all ten fields, including the two client-side ones, with isSelect unquoted and every
     * String in single quotes.
     */
    @Override
    public String toString() {
        return "MsgGroupUserListBean{" +
                "groupId='" + groupId + '\'' +
                ", userId='" + userId + '\'' +
                ", chatId='" + chatId + '\'' +
                ", userNick='" + userNick + '\'' +
                ", joinTime='" + joinTime + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", num1='" + num1 + '\'' +
                ", userType='" + userType + '\'' +
                ", isSelect=" + isSelect +
                ", userPhotoPath='" + userPhotoPath + '\'' +
                '}';
    }
}
