/*
 * Holds one approval-list entry as thirteen private String fields, each reached through a matching
 * getter and setter; no field is parsed or checked here.
 */
package com.dorlevik.mobilefieldwork.ui.home.approval.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * Implements RsJsonTag, the SDK bean type that every bean in this document also implements.
 */
public class ApprovalListBean implements RsJsonTag {
    /**
     * Every field is a String, dates and ids included, so values pass through exactly as they were
     * set, with no format check.
     */
    private String docuId;
    private String docuNo;
    private String fileClass;
    private String fromUserId;
    private String fromUserName;
    private String fromUserPhoto;
    private String inputDate;
    /**
     * isDone is text, not a boolean, so callers compare its string value themselves.
     */
    private String isDone;
    private String previousDate;
    private String title;
    private String toUserId;
    private String toUserName;
    private String toUserPhoto;

    /**
     * The explicit no-argument constructor sets nothing, so every field starts as null.
     */
    public ApprovalListBean() {
    }

    /**
     * Getters here return the stored field unchanged, so an unset value comes back as null. The
     * understaff beans differ: their getters turn null into an empty string.
     */
    public String getDocuId() {
        return docuId;
    }

    public String getDocuNo() {
        return docuNo;
    }

    public String getFileClass() {
        return fileClass;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getFromUserPhoto() {
        return fromUserPhoto;
    }

    public String getInputDate() {
        return inputDate;
    }

    public String getIsDone() {
        return isDone;
    }

    public String getPreviousDate() {
        return previousDate;
    }

    public String getTitle() {
        return title;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getToUserPhoto() {
        return toUserPhoto;
    }

    public void setDocuId(String docuId) {
        this.docuId = docuId;
    }

    public void setDocuNo(String docuNo) {
        this.docuNo = docuNo;
    }

    public void setFileClass(String fileClass) {
        this.fileClass = fileClass;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setFromUserPhoto(String fromUserPhoto) {
        this.fromUserPhoto = fromUserPhoto;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public void setIsDone(String isDone) {
        this.isDone = isDone;
    }

    public void setPreviousDate(String previousDate) {
        this.previousDate = previousDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setToUserPhoto(String toUserPhoto) {
        this.toUserPhoto = toUserPhoto;
    }
}
