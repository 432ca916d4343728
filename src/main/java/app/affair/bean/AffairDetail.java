/*
 * Serializable holder for one affair record: identifiers, sender, recipient, replier and initiator
 * details, department data, title, content, attachments, timing fields and a list of
 * AffairDetailBean replies. Each setter stores its value as given, with no checks. Every getter
 * but two turns a null field into an empty string, so callers can compare or concatenate without
 * null checks. getDepartmentName and getReplyList return the stored value, which may be null.
 * Nothing here ties fields together, so any agreement between ids and names depends on whoever
 * fills the object.
 */
package app.affair.bean;

import java.io.Serializable;
import java.util.List;

public class AffairDetail implements Serializable {

    /**
     * All fields, including times and flags, are plain strings; nothing here parses, trims or
     * checks their format.
     */
    private String affairId;
    private String departmentId;
    /**
     * Kept as text like the other date fields; an unset time reads back as an empty string, not as
     * a missing date.
     */
    private String time;
    private String sendUserId;
    private String sendUserName;
    private String toUserId;
    private String replyUserId;
    private String replyUserName;
    private String departmentName;
    private String title;
    private String filenames;
    private String content;
    private String toUserName;
    private String deptStruId;
    private String isSecondSend;
    private String secondSendUserId;
    private String userId;
    /**
     * The upper-case name is used as it stands in the field and in getAFFAIR_PROCESS and
     * setAFFAIR_PROCESS; keep all three spellings in step when editing.
     */
    private String AFFAIR_PROCESS;
    private String belongUnitStruId;
    private String initiateUserDate;
    private String initiateUserName;
    private String initiateUserPhoto;
    private String affairFile;
    private String affairType;
    private String fromType;
    /**
     * initialUerId keeps this spelling in the field, getter and setter; keep all three in step
     * when editing.
     */
    private String initialUerId;
    private String initialUserDeptName;
    private String inputDate;
    private String weightLevel;
    private String groupOaId;
    private String affairTypeSubId;
    /**
     * Reply entries; no default list is created, so this stays null until setReplyList is called,
     * and the getter hands back that same reference, null included.
     */
    private List<AffairDetailBean> replyList;

    public String getAFFAIR_PROCESS() {
        // Null becomes "" here, so callers cannot tell an unset value from a value set to an empty
        // string.
        return AFFAIR_PROCESS==null?"":AFFAIR_PROCESS;
    }

    public String getAffairFile() {
        return affairFile==null?"":affairFile;
    }

    public String getAffairId() {
        return affairId==null?"":affairId;
    }

    public String getAffairType() {
        return affairType==null?"":affairType;
    }

    public String getAffairTypeSubId() {
        return affairTypeSubId==null?"":affairTypeSubId;
    }

    public String getBelongUnitStruId() {
        return belongUnitStruId==null?"":belongUnitStruId;
    }

    public String getContent() {
        return content==null?"":content;
    }

    public String getDepartmentId() {
        return departmentId==null?"":departmentId;
    }

    public String getDepartmentName() {
        // Unlike its neighbours, this getter applies no null-to-empty conversion, so it returns
        // null when the name was never set.
        return departmentName;
    }

    public String getDeptStruId() {
        return deptStruId==null?"":deptStruId;
    }

    public String getFilenames() {
        return filenames==null?"":filenames;
    }

    public String getFromType() {
        return fromType==null?"":fromType;
    }

    public String getGroupOaId() {
        return groupOaId==null?"":groupOaId;
    }

    public String getInitialUerId() {
        return initialUerId==null?"":initialUerId;
    }

    public String getInitialUserDeptName() {
        return initialUserDeptName==null?"":initialUserDeptName;
    }

    public String getInitiateUserDate() {
        return initiateUserDate==null?"":initiateUserDate;
    }

    public String getInitiateUserName() {
        return initiateUserName==null?"":initiateUserName;
    }

    public String getInitiateUserPhoto() {
        return initiateUserPhoto==null?"":initiateUserPhoto;
    }

    public String getInputDate() {
        return inputDate==null?"":inputDate;
    }

    public String getIsSecondSend() {
        // Kept as text rather than a boolean; when unset the getter returns "", so any comparison
        // against a specific flag value treats unset as not matching.
        return isSecondSend==null?"":isSecondSend;
    }

    public List<AffairDetailBean> getReplyList() {
        // Returns the stored list object itself, not a copy, so changes made through it show in
        // this instance; may be null.
        return replyList;
    }

    public String getReplyUserId() {
        return replyUserId==null?"":replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName==null?"":replyUserName;
    }

    public String getSecondSendUserId() {
        return secondSendUserId==null?"":secondSendUserId;
    }

    public String getSendUserId() {
        return sendUserId==null?"":sendUserId;
    }

    public String getSendUserName() {
        return sendUserName==null?"":sendUserName;
    }

    public String getTime() {
        return time==null?"":time;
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

    public String getUserId() {
        return userId==null?"":userId;
    }

    public String getWeightLevel() {
        return weightLevel==null?"":weightLevel;
    }

    /**
     * Setters store the argument as given, null included; the null is only hidden later by the
     * getter.
     */
    public void setAFFAIR_PROCESS(String AFFAIR_PROCESS) {
        this.AFFAIR_PROCESS = AFFAIR_PROCESS;
    }

    public void setAffairFile(String affairFile) {
        this.affairFile = affairFile;
    }

    public void setAffairId(String affairId) {
        this.affairId = affairId;
    }

    public void setAffairType(String affairType) {
        this.affairType = affairType;
    }

    public void setAffairTypeSubId(String affairTypeSubId) {
        this.affairTypeSubId = affairTypeSubId;
    }

    public void setBelongUnitStruId(String belongUnitStruId) {
        this.belongUnitStruId = belongUnitStruId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDeptStruId(String deptStruId) {
        this.deptStruId = deptStruId;
    }

    public void setFilenames(String filenames) {
        this.filenames = filenames;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setGroupOaId(String groupOaId) {
        this.groupOaId = groupOaId;
    }

    public void setInitialUerId(String initialUerId) {
        this.initialUerId = initialUerId;
    }

    public void setInitialUserDeptName(String initialUserDeptName) {
        this.initialUserDeptName = initialUserDeptName;
    }

    public void setInitiateUserDate(String initiateUserDate) {
        this.initiateUserDate = initiateUserDate;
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

    public void setIsSecondSend(String isSecondSend) {
        this.isSecondSend = isSecondSend;
    }

    public void setReplyList(List<AffairDetailBean> replyList) {
        // Keeps the caller's list reference, so later changes to that list are seen through
        // getReplyList.
        this.replyList = replyList;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setSecondSendUserId(String secondSendUserId) {
        this.secondSendUserId = secondSendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setTime(String time) {
        this.time = time;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeightLevel(String weightLevel) {
        this.weightLevel = weightLevel;
    }
}
