/*
 * Holds one reply in an audit's reply history as plain strings: who replied and when, the reply
 * text, the attached file names, and the next auditor and receiver. It is filled through setters
 * and read through getters, and no method checks or links the fields. Only the auditUserName
 * getter shields callers from null; every other getter returns whatever was set, null included.
 */
package app.audit;

import java.io.Serializable;

public class AuditReplyRecord implements Serializable {

    /**
     * This field name starts with a capital letter, unlike the others. Its getter and setter still
     * use the docAuditFile spelling, so a mapping that works by field name sees DocAuditFile,
     * while one that works by bean properties sees docAuditFile.
     */
    private String DocAuditFile;
    private String auditUserName;
    private String filenames;
    private String replyUserId;
    private String replyDate;
    private String receiveUserName;
    private String audiId;
    private String auditUserId;
    private String replyContent;
    private String receiveUserid;
    private String isNextAudit;
    private String replyUserName;
    private String replyUserPhoto;
    private String replyUserDept;

    public String getAudiId() {
        return audiId;
    }

    public String getAuditUserId() {
        return auditUserId;
    }

    /**
     * This is the one getter here that turns null into an empty string. Callers of the other
     * getters must check for null themselves.
     */
    public String getAuditUserName() {
        return auditUserName==null?"":auditUserName;
    }

    public String getDocAuditFile() {
        return DocAuditFile;
    }

    public String getFilenames() {
        return filenames;
    }

    public String getIsNextAudit() {
        return isNextAudit;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public String getReceiveUserid() {
        return receiveUserid;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public String getReplyUserDept() {
        return replyUserDept;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getReplyUserPhoto() {
        return replyUserPhoto;
    }

    public void setAudiId(String audiId) {
        this.audiId = audiId;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public void setDocAuditFile(String docAuditFile) {
        // Assigns the capitalised field without this., which works because the parameter name
        // differs from the field in the case of its first letter.
        DocAuditFile = docAuditFile;
    }

    public void setFilenames(String filenames) {
        this.filenames = filenames;
    }

    public void setIsNextAudit(String isNextAudit) {
        this.isNextAudit = isNextAudit;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public void setReceiveUserid(String receiveUserid) {
        this.receiveUserid = receiveUserid;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public void setReplyUserDept(String replyUserDept) {
        this.replyUserDept = replyUserDept;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setReplyUserPhoto(String replyUserPhoto) {
        this.replyUserPhoto = replyUserPhoto;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so an unset field prints as
        // the text null inside its quotes, for example receiveUserName='null'.
        return "ApprovalDetailReplyBean{" +
                "DocAuditFile='" + DocAuditFile + '\'' +
                ", auditUserName='" + auditUserName + '\'' +
                ", filenames='" + filenames + '\'' +
                ", replyUserId='" + replyUserId + '\'' +
                ", replyDate='" + replyDate + '\'' +
                ", receiveUserName='" + receiveUserName + '\'' +
                ", audiId='" + audiId + '\'' +
                ", auditUserId='" + auditUserId + '\'' +
                ", replyContent='" + replyContent + '\'' +
                ", receiveUserid='" + receiveUserid + '\'' +
                ", isNextAudit='" + isNextAudit + '\'' +
                ", replyUserName='" + replyUserName + '\'' +
                ", replyUserPhoto='" + replyUserPhoto + '\'' +
                ", replyUserDept='" + replyUserDept + '\'' +
                '}';
    }
}
