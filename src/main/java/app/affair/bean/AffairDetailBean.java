/*
 * Serializable data holder for one detail entry of an affair. Every field is a String written
 * through its setter, and every getter returns an empty string instead of null. Callers can
 * therefore read or concatenate any field without a null check, even when the source left it
 * unset.
 */
package app.affair.bean;

import java.io.Serializable;

/**
 * 事务详情bean
 */
public class AffairDetailBean implements Serializable {
    /**
     * All fields stay null until their setters run; the null-to-empty mapping happens only on
     * read, so the stored value itself may still be null.
     */
    private String affairDetailId;
    private String time;
    private String userId;
    private String userName;
    private String userDept;
    private String userPhoto;
    private String affairProcess;
    /**
     * filenames and affairDetAllFile are set and read independently of each other, and nothing
     * here checks that the two agree.
     */
    private String filenames;
    private String affairDetAllFile;
    /**
     * The toUser fields hold a second set of id, name and photo values, with the same
     * null-to-empty handling on read as the user fields.
     */
    private String toUserId;
    private String toUserName;
    private String toUserPhoto;
    private String affairBody;
    private String groupOaId;

    /**
     * Example: with no set call, or after setAffairBody(null), this returns ""; an empty string
     * set explicitly also comes back as "".
     */
    public String getAffairBody() {
        return affairBody == null ? "" : affairBody;
    }

    public String getAffairDetAllFile() {
        return affairDetAllFile == null ? "" : affairDetAllFile;
    }

    public String getAffairDetailId() {
        return affairDetailId == null ? "" : affairDetailId;
    }

    public String getAffairProcess() {
        return affairProcess == null ? "" : affairProcess;
    }

    public String getFilenames() {
        return filenames == null ? "" : filenames;
    }

    public String getGroupOaId() {
        return groupOaId == null ? "" : groupOaId;
    }


    public String getTime() {
        return time == null ? "" : time;
    }

    public String getToUserId() {
        return toUserId == null ? "" : toUserId;
    }

    public String getToUserName() {
        return toUserName == null ? "" : toUserName;
    }

    public String getToUserPhoto() {
        return toUserPhoto == null ? "" : toUserPhoto;
    }

    public String getUserDept() {
        return userDept == null ? "" : userDept;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    public void setAffairBody(String affairBody) {
        this.affairBody = affairBody;
    }

    public void setAffairDetAllFile(String affairDetAllFile) {
        this.affairDetAllFile = affairDetAllFile;
    }

    public void setAffairDetailId(String affairDetailId) {
        this.affairDetailId = affairDetailId;
    }

    public void setAffairProcess(String affairProcess) {
        this.affairProcess = affairProcess;
    }

    public void setFilenames(String filenames) {
        this.filenames = filenames;
    }

    public void setGroupOaId(String groupOaId) {
        this.groupOaId = groupOaId;
    }


    public void setTime(String time) {
        this.time = time;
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

    public void setUserDept(String userDept) {
        this.userDept = userDept;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

}
