/*
 * Describes one row of a notice or announcement list as a Serializable bean with private fields
 * and plain accessors. Every getter except getContentType turns a null field into an empty string,
 * so list display code can bind values without null checks. Setters store their argument
 * unchanged, null included. The conversion happens at read time, so the stored value is still
 * null. toString prints the raw fields, in an order that differs from the declaration order.
 */
package com.dorlevik.mobilefieldwork.ui.work.notice.bean;

import java.io.Serializable;

/**
 * 功能：
 * 1、公告、通知列表结构体
 */
public class NoticeListBean implements Serializable {
    private String affairId;// 文章 id
    private String publishUserPhoto;// 用户头像
    private String publishDate;
    private String hits;// 阅读数
    private String belongUnitStruId;
    private String title;// 文章标题
    private String replyDate;
    private String groupOaId;
    private String userName;
    private String formId;
    private String isTop;// 是否置顶
    private String userId;
    private String imgUrl;
    /**
     * Stored as text, not a number, so comparing against 1 or 2 needs a string comparison such as
     * "1".equals(...).
     */
    private String contentType;// 公文类型 1：拟发文 2：收文

    public String getAffairId() {
        // Null-to-empty example: after setAffairId(null), this returns "". After
        // setAffairId("42"), it returns "42".
        return null == affairId ? "" : affairId;
    }

    public String getBelongUnitStruId() {
        return null == belongUnitStruId ? "" : belongUnitStruId;
    }

    public String getContentType() {
        // The one getter without the null-to-empty step, so callers must handle null when the type
        // was never set.
        return contentType;
    }

    public String getFormId() {
        return null == formId ? "" : formId;
    }

    public String getGroupOaId() {
        return null == groupOaId ? "" : groupOaId;
    }

    public String getHits() {
        return null == hits ? "" : hits;
    }

    public String getImgUrl() {
        // Returns "" when no image URL was set, so a caller that wants to skip image loading must
        // test for an empty string, not for null.
        return null == imgUrl ? "" : imgUrl;
    }

    public String getIsTop() {
        return null == isTop ? "" : isTop;
    }

    public String getPublishDate() {
        return null == publishDate ? "" : publishDate;
    }

    public String getPublishUserPhoto() {
        return null == publishUserPhoto ? "" : publishUserPhoto;
    }

    public String getReplyDate() {
        return null == replyDate ? "" : replyDate;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public String getUserId() {
        return null == userId ? "" : userId;
    }

    public String getUserName() {
        return null == userName ? "" : userName;
    }

    public void setAffairId(String affairId) {
        // Stores the value as given. An empty string and null both read back as "" through the
        // getter.
        this.affairId = affairId;
    }

    public void setBelongUnitStruId(String belongUnitStruId) {
        this.belongUnitStruId = belongUnitStruId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setGroupOaId(String groupOaId) {
        this.groupOaId = groupOaId;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setPublishUserPhoto(String publishUserPhoto) {
        this.publishUserPhoto = publishUserPhoto;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        // Storing null here makes getUserName return "", not null.
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Reads fields directly, so unset values print as 'null', not as the empty strings the
        // getters return. The order starts with hits rather than affairId.
        return "NoticeListBean{" +
                "hits='" + hits + '\'' +
                ", belongUnitStruId='" + belongUnitStruId + '\'' +
                ", title='" + title + '\'' +
                ", replyDate='" + replyDate + '\'' +
                ", groupOaId='" + groupOaId + '\'' +
                ", userName='" + userName + '\'' +
                ", formId='" + formId + '\'' +
                ", isTop='" + isTop + '\'' +
                ", affairId='" + affairId + '\'' +
                ", publishUserPhoto='" + publishUserPhoto + '\'' +
                ", userId='" + userId + '\'' +
                ", publishDate='" + publishDate + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", contentType='" + contentType + '\'' +
                '}';
    }
}
