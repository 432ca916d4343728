/*
 * Carries the seven string fields of an archive add request, each behind a getter and setter, and
 * implements RsJsonTag. Every getter maps a null field to an empty string, so a partly filled bean
 * reads as blanks. toString prints the raw fields instead, so unset ones show as null, and log
 * output tells unset fields apart from empty ones.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class ArchiveMgrAddBean implements RsJsonTag {

    private String fiName;
    private String fiTypeId;
    private String fiTypePid;
    private String fjId;
    private String pdfUrl;
    private String staffId;
    private String userId;

    public String getFiName() {
        return fiName ==null?"":fiName;
    }

    public String getFiTypeId() {
        return fiTypeId ==null?"":fiTypeId;
    }

    public String getFiTypePid() {
        return fiTypePid ==null?"":fiTypePid;
    }

    public String getFjId() {
        return fjId == null ? "" : fjId;
    }

    public String getPdfUrl() {
        return pdfUrl == null ? "" : pdfUrl;
    }

    public String getStaffId() {
        return staffId == null ? "" : staffId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setFiName(String fiName) {
        this.fiName = fiName;
    }

    public void setFiTypeId(String fiTypeId) {
        this.fiTypeId = fiTypeId;
    }

    public void setFiTypePid(String fiTypePid) {
        this.fiTypePid = fiTypePid;
    }

    public void setFjId(String fjId) {
        this.fjId = fjId;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "ArchiveMgrAddBean{" +
                "userId='" + userId + '\'' +
                ", staffId='" + staffId + '\'' +
                ", fjId='" + fjId + '\'' +
                ", fiTypePid='" + fiTypePid + '\'' +
                ", fiTypeId='" + fiTypeId + '\'' +
                ", fiName='" + fiName + '\'' +
                ", pdfUrl='" + pdfUrl + '\'' +
                '}';
    }
}
