/*
 * Carries the full detail of one notice or announcement, including its replies, as a Serializable
 * bean with private fields and accessors. Most String getters turn a null field into an empty
 * string, so display code can use them without null checks. getContentType, getCanDiscuss and
 * getReplyContextList return the stored value as it is. Setters store whatever they are given,
 * null included, and canDiscuss has no setter.
 */
package com.dorlevik.mobilefieldwork.ui.work.notice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：
 * 1、公告、通知详情结构体
 */
public class NoticeDetailBean implements Serializable {
    private String filenames;// 附件 id
    private String contentType;// 公文类型 1：拟发文 2：收文
    private String isTop;// 是否置顶
    private String title;// 文章标题
    private String publishUserPhoto;// 用户头像
    private String hits;// 阅读数
    private String publishDate;
    private String releaseDate;// 发布时间
    private String swfFile;// swf文件路径
    private String affairId;// 文章 id
    private String affairFile;// 图片路径
    /**
     * This is the only field with an initial value. With no setter in this class, it reads "0"
     * through these accessors from construction onward.
     */
    private String canDiscuss = "0";// 是否可以回复 默认为0

    /**
     * Java serialization of this bean also writes this list, so its elements must be Serializable
     * too, which NoticeReplyBean is.
     */
    private List<NoticeReplyBean> replyContextList;// 回复内容列表

    public String getAffairFile() {
        // Uses the null-to-empty rule. If affairFile was never set, or was set to null, the getter
        // returns "". Any other value, such as a stored path, comes back unchanged.
        return null == affairFile ? "" : affairFile;
    }

    public String getAffairId() {
        return null == affairId ? "" : affairId;
    }

    public String getCanDiscuss() {
        // Skips the null-to-empty step and returns the stored value, which starts as "0".
        return canDiscuss;
    }

    public String getContentType() {
        // Skips the null-to-empty step, so this returns null when the content type was never set
        // or was set to null.
        return contentType;
    }

    public String getFilenames() {
        return null == filenames ? "" : filenames;
    }

    public String getHits() {
        return null == hits ? "" : hits;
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

    public String getReleaseDate() {
        return null == releaseDate ? "" : releaseDate;
    }

    public List<NoticeReplyBean> getReplyContextList() {
        // Returns the stored list itself, possibly null, so changes a caller makes to it also show
        // in this bean.
        return replyContextList;
    }

    public String getSwfFile() {
        return null == swfFile ? "" : swfFile;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setAffairFile(String affairFile) {
        this.affairFile = affairFile;
    }

    public void setAffairId(String affairId) {
        this.affairId = affairId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFilenames(String filenames) {
        this.filenames = filenames;
    }

    public void setHits(String hits) {
        this.hits = hits;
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

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setReplyContextList(List<NoticeReplyBean> replyContextList) {
        // Keeps the caller's list reference rather than a copy.
        this.replyContextList = replyContextList;
    }

    public void setSwfFile(String swfFile) {
        this.swfFile = swfFile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints the raw fields, not the getter results. An unset title shows as title='null'
        // here, while getTitle returns "". Replies in the list print through NoticeReplyBean's
        // inherited toString.
        return "NoticeDetailBean{" +
                "filenames='" + filenames + '\'' +
                ", contentType='" + contentType + '\'' +
                ", isTop='" + isTop + '\'' +
                ", title='" + title + '\'' +
                ", publishUserPhoto='" + publishUserPhoto + '\'' +
                ", hits='" + hits + '\'' +
                ", publishDate='" + publishDate + '\'' +
                ", releaseDate='" + releaseDate + '\'' +
                ", swfFile='" + swfFile + '\'' +
                ", affairId='" + affairId + '\'' +
                ", affairFile='" + affairFile + '\'' +
                ", canDiscuss='" + canDiscuss + '\'' +
                ", replyContextList=" + replyContextList +
                '}';
    }
}
