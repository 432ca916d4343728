/*
 * Serializable holder for one row of an affair list, following the detail bean's pattern. String
 * fields are written by setters and read through getters that turn null into an empty string.
 */
package app.affair.bean;

import java.io.Serializable;

/**
 * 事务列表对象bean
 */
public class AffairListBean implements Serializable {
    private String affairId;
    /**
     * inputDate and time are separate strings; neither is parsed or compared here, so each keeps
     * whatever format its setter received.
     */
    private String inputDate;
    /**
     * Accessors for this field are getInitialUerId and setInitialUerId, so callers must use
     * exactly those names.
     */
    private String initialUerId;
    private String time;
    private String title;
    private String type;
    private String initiateUserName;
    private String initiateUserPhoto;
    private String initiateUserDeptName;
    private String content;

    public String getAffairId() {
        return affairId == null ? "" : affairId;
    }

    /**
     * Returns "" for unset content, so to callers a row whose content was never set looks the same
     * as one whose content was set to "".
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public String getInitialUerId() {
        return initialUerId == null ? "" : initialUerId;
    }

    public String getInitiateUserDeptName() {
        return initiateUserDeptName == null ? "" : initiateUserDeptName;
    }

    public String getInitiateUserName() {
        return initiateUserName == null ? "" : initiateUserName;
    }

    public String getInitiateUserPhoto() {
        return initiateUserPhoto == null ? "" : initiateUserPhoto;
    }

    public String getInputDate() {
        return inputDate == null ? "" : inputDate;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setAffairId(String affairId) {
        this.affairId = affairId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInitialUerId(String initialUerId) {
        this.initialUerId = initialUerId;
    }

    public void setInitiateUserDeptName(String initiateUserDeptName) {
        this.initiateUserDeptName = initiateUserDeptName;
    }

    public void setInitiateUserName(String initiateUserName) {
        this.initiateUserName = initiateUserName;
    }

    public void setInitiateUserPhoto(String initiateUserPhoto) {
        this.initiateUserPhoto = initiateUserPhoto;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

}
