/*
 * Holds one attendance complaint record: the complaining staff member, the work day and time span
 * concerned, the late, early-leave and overall attendance statuses, and three pairs of name and
 * type values. Every private field is a String read through a getter that returns an empty string
 * in place of null, so callers can compare or display values without null checks. Four public
 * fields sit outside that pattern and are read and written directly, with no default applied.
 * toString prints the raw fields rather than the getters, so an unset value shows there as null
 * instead of blank.
 */
package workflow.model;

import java.io.Serializable;

/**
 * Serializable, so every field must be serializable; all of them are String or boolean, which are.
 */
public class AttendanceComplaintBean implements Serializable {
    /**
     * The four public fields have no accessors, so unlike the private fields a null stored here
     * reaches readers as null, not as an empty string.
     */
    public String adjustStatus;//调休状态
    public String formatStatusName;
    public String isAdjust;
    /**
     * Starts false on every new instance and is the only non-String state in the bean.
     */
    public boolean isSelected = false;
    private String cdStatus;//迟到状态
    private String cdTime;//迟到时间
    private String completeFlag;//完成标记
    private String countId;//统计单流程实例编号
    private String endTime;//结束时间
    private String idCard;//身份证
    private String kqStatus;//考勤状态
    /**
     * The kq, qj and qq groups each hold a display name and a type value with separate setters, so
     * a caller changing one half of a pair must set the other half too to keep them consistent.
     */
    private String kqStatusBeiAnName;
    private String kqStatusBeiAnType;
    private String kqStatusInfo;//考情状态连接部分时间
    /**
     * Read through getNote, which yields an empty string while the field is unset.
     */
    private String note;//备注，即说明的内容
    private String pictureFile;//图片文件路径
    private String principalStaffId;//绩效考核工号
    private String qjTypeBeiAnName;
    private String qjTypeBeiAnType;
    private String qqTypeBeiAnName;
    private String qqTypeBeiAnType;
    private String sex;//性别
    private String staffId;//申告人编号 申告者的工号
    private String staffName;//员工名称
    private String startTime;//开始时间
    /**
     * Kept as text with no numeric check here, so any string can be stored and callers must parse
     * it themselves.
     */
    private String timeNum;//申诉时间长度
    private String workDay;//工作日
    private String ytStatus;
    private String ztStatus;//早退状态
    private String ztTime;//早退时间

    /**
     * Like every getter in this class, substitutes an empty string for null without storing it, so
     * the field stays null until a setter runs, and setting null later makes the getter return an
     * empty string again.
     */
    public String getCdStatus() {
        return cdStatus == null ? "" : cdStatus;
    }

    public String getCdTime() {
        return cdTime == null ? "" : cdTime;
    }

    public String getCompleteFlag() {
        return completeFlag == null ? "" : completeFlag;
    }

    public String getCountId() {
        return countId == null ? "" : countId;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getIdCard() {
        return idCard == null ? "" : idCard;
    }

    public String getKqStatus() {
        return kqStatus == null ? "" : kqStatus;
    }

    public String getKqStatusBeiAnName() {
        return kqStatusBeiAnName == null ? "" : kqStatusBeiAnName;
    }

    public String getKqStatusBeiAnType() {
        return kqStatusBeiAnType == null ? "" : kqStatusBeiAnType;
    }

    public String getKqStatusInfo() {
        return kqStatusInfo == null ? "" : kqStatusInfo;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public String getPictureFile() {
        return pictureFile == null ? "" : pictureFile;
    }

    public String getPrincipalStaffId() {
        return principalStaffId == null ? "" : principalStaffId;
    }

    public String getQjTypeBeiAnName() {
        return qjTypeBeiAnName == null ? "" : qjTypeBeiAnName;
    }

    public String getQjTypeBeiAnType() {
        return qjTypeBeiAnType == null ? "" : qjTypeBeiAnType;
    }

    public String getQqTypeBeiAnName() {
        return qqTypeBeiAnName == null ? "" : qqTypeBeiAnName;
    }

    public String getQqTypeBeiAnType() {
        return qqTypeBeiAnType == null ? "" : qqTypeBeiAnType;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public String getStaffId() {
        return staffId == null ? "" : staffId;
    }

    public String getStaffName() {
        return staffName == null ? "" : staffName;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getTimeNum() {
        return timeNum == null ? "" : timeNum;
    }

    public String getWorkDay() {
        return workDay == null ? "" : workDay;
    }

    public String getYtStatus() {
        return ytStatus == null ? "" : ytStatus;
    }

    public String getZtStatus() {
        return ztStatus == null ? "" : ztStatus;
    }

    public String getZtTime() {
        return ztTime == null ? "" : ztTime;
    }

    public void setCdStatus(String cdStatus) {
        this.cdStatus = cdStatus;
    }

    public void setCdTime(String cdTime) {
        this.cdTime = cdTime;
    }

    public void setCompleteFlag(String completeFlag) {
        this.completeFlag = completeFlag;
    }

    public void setCountId(String countId) {
        this.countId = countId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setKqStatus(String kqStatus) {
        this.kqStatus = kqStatus;
    }

    /**
     * Setter parameter names here and in the other BeiAn setters differ from the fields, but each
     * value is stored unchanged into the field named by the setter.
     */
    public void setKqStatusBeiAnName(String mKqStatusName) {
        this.kqStatusBeiAnName = mKqStatusName;
    }

    public void setKqStatusBeiAnType(String mKqStatus) {
        this.kqStatusBeiAnType = mKqStatus;
    }

    public void setKqStatusInfo(String kqStatusInfo) {
        this.kqStatusInfo = kqStatusInfo;
    }

    public void setPictureFile(String pictureFile) {
        this.pictureFile = pictureFile;
    }

    public void setPrincipalStaffId(String principalStaffId) {
        this.principalStaffId = principalStaffId;
    }

    public void setQjTypeBeiAnName(String mQjType) {
        this.qjTypeBeiAnName = mQjType;
    }

    public void setQjTypeBeiAnType(String mQjTypeId) {
        this.qjTypeBeiAnType = mQjTypeId;
    }

    public void setQqTypeBeiAnName(String qqTypeBeiAnName) {
        this.qqTypeBeiAnName = qqTypeBeiAnName;
    }

    public void setQqTypeBeiAnType(String qqType) {
        this.qqTypeBeiAnType = qqType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeNum(String timeNum) {
        this.timeNum = timeNum;
    }

    public void setWorkDay(String workDay) {
        this.workDay = workDay;
    }

    public void setYtStatus(String ytStatus) {
        this.ytStatus = ytStatus;
    }

    public void setZtStatus(String ztStatus) {
        this.ztStatus = ztStatus;
    }

    public void setZtTime(String ztTime) {
        this.ztTime = ztTime;
    }

    /**
     * Reads the fields directly instead of through the getters and covers the public fields too,
     * so an unset String prints as null; for example a bean with only staffId set to 123 prints
     * staffId='123' and cdTime='null'. The prefix is fixed text, and fields appear in their own
     * order, not declaration order.
     */
    @Override
    public String toString() {
        return "WFKqComplaintBean{" +
                "pictureFile='" + pictureFile + '\'' +
                ", idCard='" + idCard + '\'' +
                ", sex='" + sex + '\'' +
                ", staffId='" + staffId + '\'' +
                ", cdTime='" + cdTime + '\'' +
                ", kqStatus='" + kqStatus + '\'' +
                ", timeNum='" + timeNum + '\'' +
                ", workDay='" + workDay + '\'' +
                ", cdStatus='" + cdStatus + '\'' +
                ", countId='" + countId + '\'' +
                ", ytStatus='" + ytStatus + '\'' +
                ", kqStatusInfo='" + kqStatusInfo + '\'' +
                ", completeFlag='" + completeFlag + '\'' +
                ", endTime='" + endTime + '\'' +
                ", ztStatus='" + ztStatus + '\'' +
                ", startTime='" + startTime + '\'' +
                ", principalStaffId='" + principalStaffId + '\'' +
                ", ztTime='" + ztTime + '\'' +
                ", staffName='" + staffName + '\'' +
                ", kqStatusBeiAnName='" + kqStatusBeiAnName + '\'' +
                ", kqStatusBeiAnType='" + kqStatusBeiAnType + '\'' +
                ", qqTypeBeiAnName='" + qqTypeBeiAnName + '\'' +
                ", qqTypeBeiAnType='" + qqTypeBeiAnType + '\'' +
                ", qjTypeBeiAnName='" + qjTypeBeiAnName + '\'' +
                ", qjTypeBeiAnType='" + qjTypeBeiAnType + '\'' +
                ", formatStatusName='" + formatStatusName + '\'' +
                ", isAdjust='" + isAdjust + '\'' +
                ", adjustStatus='" + adjustStatus + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
