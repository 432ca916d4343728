/*
 * Holds one document under audit as it is shown in detail: its number, type, folder class, file
 * paths, sender, recipient, dates and done flag. It also keeps the list of replies made to it as
 * AuditReplyRecord entries. String getters turn null into an empty string; the numeric type and
 * the reply list are returned as stored.
 */
package app.audit;

import java.io.Serializable;
import java.util.ArrayList;

public class DocumentAuditRecord implements Serializable {

    private String docuId;
    private String docpath;
    private String docpathname;
    private String docuNo;
    /**
     * This is a primitive int, so it has no null case and reads 0 until setDocuType is called.
     */
    private int docuType;
    private String fileClass;
    private String fromUserName;
    private String fromUserPhoto;
    private String inputDate;
    private String isDone;
    private String title;
    private String auditType;
    private String content;
    private String toUserId;
    private String toUserName;
    /**
     * Reply history for this document. It stays null until setAudiList is called, and the setter
     * keeps the caller's list itself, so later changes to that list show here.
     */
    private ArrayList<AuditReplyRecord> audiList;

    /**
     * Returns the stored list reference, which is null until set, unlike the string getters, which
     * never return null. Adding to or removing from the returned list changes this record's list.
     */
    public ArrayList<AuditReplyRecord> getAudiList() {
        return audiList;
    }

    public String getAuditType() {
        // Every String getter in this class maps a null field to an empty string. Text read from
        // an unset field therefore compares equal to "".
        return auditType==null?"":auditType;
    }

    public String getContent() {
        return content==null?"":content;
    }

    public String getDocpath() {
        return docpath==null?"":docpath;
    }

    public String getDocpathname() {
        return docpathname==null?"":docpathname;
    }

    public String getDocuId() {
        return docuId==null?"":docuId;
    }

    public String getDocuNo() {
        return docuNo==null?"":docuNo;
    }

    public int getDocuType() {
        return docuType;
    }

    public String getFileClass() {
        return fileClass==null?"":fileClass;
    }

    public String getFromUserName() {
        return fromUserName==null?"":fromUserName;
    }

    public String getFromUserPhoto() {
        return fromUserPhoto==null?"":fromUserPhoto;
    }

    public String getInputDate() {
        return inputDate==null?"":inputDate;
    }

    public String getIsDone() {
        return isDone==null?"":isDone;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public String getToUserId() {
        return toUserId==null?"":toUserId;
    }

    public String getToUserName() {
        return toUserName==null?"":toUserName;
    }

    public void setAudiList(ArrayList<AuditReplyRecord> audiList) {
        this.audiList = audiList;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDocpath(String docpath) {
        this.docpath = docpath;
    }

    public void setDocpathname(String docpathname) {
        this.docpathname = docpathname;
    }

    public void setDocuId(String docuId) {
        this.docuId = docuId;
    }

    public void setDocuNo(String docuNo) {
        this.docuNo = docuNo;
    }

    public void setDocuType(int docuType) {
        this.docuType = docuType;
    }

    public void setFileClass(String fileClass) {
        this.fileClass = fileClass;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }
}
