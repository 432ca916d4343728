/*
 * Serializable record of one handling step on a request. It holds who handled it (id, name,
 * department and images), the opinion given, the status and time, a parent id, a continue flag,
 * the leave id and a process type. Every value is stored as a string, and each getter returns an
 * empty string in place of null, so a record built with only some setters still yields text for
 * every field.
 */
package app.borrow.model;

import java.io.Serializable;

public class HandleRecord implements Serializable {

    /**
     * Fields hold whatever the setters receive; no value is parsed or checked here, so status,
     * time and flags stay in the text form given.
     */
    private String handleId;
    private String handleOpinion;
    private String handlePersonDeptName;
    private String handlePersonId;
    private String handlePersonImg;
    private String handlePersonName;
    private String handlePersonPhoto;
    /**
     * Parent handle id kept as text; nothing in this class links it to another record.
     */
    private String handlePid;
    private String handleStatus;
    private String handleTime;
    /**
     * Held as a string, not a boolean, so callers compare the text they expect; an unset flag
     * reads as an empty string.
     */
    private String isContinue;
    private String leaveId;
    private String photo;
    private String processsType;

    public String getHandleId() {
        return handleId == null ? "" : handleId;
    }

    public String getHandleOpinion() {
        return handleOpinion == null ? "" : handleOpinion;
    }

    public String getHandlePersonDeptName() {
        return handlePersonDeptName == null ? "" : handlePersonDeptName;
    }

    public String getHandlePersonId() {
        return handlePersonId == null ? "" : handlePersonId;
    }

    public String getHandlePersonImg() {
        return handlePersonImg == null ? "" : handlePersonImg;
    }

    public String getHandlePersonName() {
        return handlePersonName == null ? "" : handlePersonName;
    }

    public String getHandlePersonPhoto() {
        return handlePersonPhoto == null ? "" : handlePersonPhoto;
    }

    public String getHandlePid() {
        return handlePid == null ? "" : handlePid;
    }

    public String getHandleStatus() {
        return handleStatus == null ? "" : handleStatus;
    }

    public String getHandleTime() {
        return handleTime == null ? "" : handleTime;
    }

    public String getIsContinue() {
        return isContinue == null ? "" : isContinue;
    }

    public String getLeaveId() {
        return leaveId  == null ? "" : leaveId ;
    }

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    /**
     * The getter name follows the field spelling processsType, so bean-style mapping by property
     * name uses that same spelling.
     */
    public String getProcesssType() {
        return processsType == null ? "" : processsType;
    }

    public void setHandleId(String handleId) {
        this.handleId = handleId;
    }

    public void setHandleOpinion(String handleOpinion) {
        this.handleOpinion = handleOpinion;
    }

    public void setHandlePersonDeptName(String handlePersonDeptName) {
        this.handlePersonDeptName = handlePersonDeptName;
    }

    public void setHandlePersonId(String handlePersonId) {
        this.handlePersonId = handlePersonId;
    }

    public void setHandlePersonImg(String handlePersonImg) {
        this.handlePersonImg = handlePersonImg;
    }

    public void setHandlePersonName(String handlePersonName) {
        this.handlePersonName = handlePersonName;
    }

    public void setHandlePersonPhoto(String handlePersonPhoto) {
        this.handlePersonPhoto = handlePersonPhoto;
    }

    public void setHandlePid(String handlePid) {
        this.handlePid = handlePid;
    }

    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setIsContinue(String isContinue) {
        this.isContinue = isContinue;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProcesssType(String processsType) {
        this.processsType = processsType;
    }
}
