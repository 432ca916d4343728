/*
 * Holds one user's profile as the remote contacts directory returns it. That covers department
 * levels and org ids, posts, phone numbers and mail, social counters, status flags and a list of
 * custom fields. All fields are private. About half have both a getter and a setter; the rest have
 * only a getter, and isEditPhoto has neither. Fields without setters can be filled only inside the
 * class or by reflection, such as a field-based JSON mapper. getUserPhoto is the only accessor
 * that changes a value, turning null into "".
 */
package com.dorlevik.mobilefieldwork.ui.contacts.bean;

import android.text.TextUtils;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 功能描述：用户信息（远程通讯录中返回的用户信息）
 */
public class ContactDetailBean implements RsJsonTag {

    private String deptName;       //部门名称
    private String deptOrgOne;     //部门级别1
    private String deptOrgTwo;     //部门级别2
    private String deptOrgFour;    //部门级别4
    /**
     * level, followNum, integral and shareNum are ints that read as 0 when absent, while the
     * matching fansNum is a String that stays null.
     */
    private int		  level;          //等级
    private int		  followNum;      //关注人数
    private String postName;          //岗位名称
    private String conPostName;       //兼职岗位名称
    private String mainPostName;      //主职岗位名称
    /**
     * isMutual, isMe and isOnJob are yes/no states kept as Strings. No values are fixed in this
     * class, so callers compare text and must allow for null.
     */
    private String isMutual;          //关注状态
    private String birthday;          //生日
    private String userId;            //用户id
    private String staffId;
    private String callPerson;        //关系
    private String mobile;            //手机号码
    private String eMail;             //电子邮箱
    /**
     * Stored next to mobile and callPhone. No code here derives either number from the other, so
     * each must be supplied in its own field.
     */
    private String encryptMobile;     //加密联系电话
    private String callPhone;         //联系电话
    private String chenhao;           //称号
    private String isMe;              //此人是否是我
    private String userPhoto;         //用户图片
    private String userName;          //用户名
    private String fansNum;           //粉丝数
    private String signature;         //个性签名
    private int integral;             //积分
    private String bossName;          //上级
    private String livePlace;         //生活地
    private String joinDate;          //入职时间
    private String deptId;            //用户所在部门
    private int shareNum;             //分享总数
    private String chatId;            //单聊ID
    private String belongUnitOrgId;   //所属组织ID
    private String belongUnitOrgName; //所属组织全名
    private String rootId;            //rootId
    private String isOnJob;                  // 是否在职
    private String isEditPhoto;              // 是否编辑照片
    private String technicalTitle;           // 职称
    private String dutyInfo;                 // 职务
    private String adminLevel;               // 行政级别
    private String identity;                 // 身份
    private String orgFullPath;              // 单位全名
    private String hsbExtMail;               // 个人邮箱
    private String deptOrgTwoId;             // 部门级别2的组织ID
    private String deptOrgFourId;            // 部门级别4的组织ID
    /**
     * Kept as an unparsed JSON string. Nothing in this class ties it to customFields, which
     * arrives as its own list.
     */
    private String customObject;             // 自定义信息（JSON）
    /**
     * Null unless supplied. getCustomFields returns this same list object, so a caller that
     * changes it changes the bean.
     */
    private java.util.List<CustomField> customFields; // 自定义字段

    /** 自定义字段：translation为其所跟随的固定字段名，空时放在最后 */
    public static class CustomField implements RsJsonTag {
        /**
         * Each entry is a name/value pair. type is free text with no values checked here, and all
         * four members are public and may be null.
         */
        public String fieldName;
        public String fieldValue;
        public String type;
        public String translation;
    }

    /**
     * This getter and the next two, like getCustomFields below, have no setter in this class.
     */
    public String getHsbExtMail() {
        return hsbExtMail;
    }

    public String getDeptOrgTwoId() {
        return deptOrgTwoId;
    }

    public String getDeptOrgFourId() {
        return deptOrgFourId;
    }

    public java.util.List<CustomField> getCustomFields() {
        return customFields;
    }


    /**
     * From here, getters for adminLevel, deptOrgOne/Two/Four, conPostName, mainPostName, dutyInfo,
     * encryptMobile, identity, isOnJob, orgFullPath, customObject and technicalTitle also have no
     * matching setter.
     */
    public String getAdminLevel() {
        return adminLevel;
    }

    public String getBelongUnitOrgId() {
        return belongUnitOrgId;
    }

    public String getBelongUnitOrgName() {
        return belongUnitOrgName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBossName() {
        return bossName;
    }

    public String getCallPerson() {
        return callPerson;
    }

    public String getCallPhone() {
        return callPhone;
    }

    public String getChatId() {
        return chatId;
    }

    public String getChenhao() {
        return chenhao;
    }

    public String getConPostName() {
        return conPostName;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptOrgFour() {
        return deptOrgFour;
    }

    public String getDeptOrgOne() {
        return deptOrgOne;
    }

    public String getDeptOrgTwo() {
        return deptOrgTwo;
    }

    public String getDutyInfo() {
        return dutyInfo;
    }

    public String getEncryptMobile() {
        return encryptMobile;
    }

    public String getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getIdentity() {
        return identity;
    }

    public int getIntegral() {
        return integral;
    }

    public String getIsMe() {
        return isMe;
    }

    public String getIsMutual() {
        return isMutual;
    }

    public String getIsOnJob() {
        return isOnJob;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public int getLevel() {
        return level;
    }

    public String getLivePlace() {
        return livePlace;
    }

    public String getMainPostName() {
        return mainPostName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrgFullPath() {
        return orgFullPath;
    }

    public String getCustomObject() {
        return customObject;
    }

    public String getPostName() {
        return postName;
    }

    public String getRootId() {
        return rootId;
    }

    public int getShareNum() {
        return shareNum;
    }

    public String getSignature() {
        return signature;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getTechnicalTitle() {
        return technicalTitle;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Turns both null and "" into "". A bean whose photo was never set returns "" here, while
     * toString still prints null.
     */
    public String getUserPhoto() {
        return TextUtils.isEmpty(userPhoto)? "" : userPhoto;
    }

    /**
     * The lowercase e follows the field name eMail. The pair geteMail and seteMail are this
     * property's only accessors.
     */
    public String geteMail() {
        return eMail;
    }

    public void setBelongUnitOrgId(String belongUnitOrgId) {
        this.belongUnitOrgId = belongUnitOrgId;
    }

    public void setBelongUnitOrgName(String belongUnitOrgName) {
        this.belongUnitOrgName = belongUnitOrgName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBossName(String bossName) {
        this.bossName = bossName;
    }

    public void setCallPerson(String callPerson) {
        this.callPerson = callPerson;
    }

    public void setCallPhone(String callPhone) {
        this.callPhone = callPhone;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChenhao(String chenhao) {
        this.chenhao = chenhao;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIsMe(String isMe) {
        this.isMe = isMe;
    }

    public void setIsMutual(String isMutual) {
        this.isMutual = isMutual;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLivePlace(String livePlace) {
        this.livePlace = livePlace;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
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

    /**
     * Paired with geteMail above. Renaming the field or these methods changes the names that
     * callers and any name-based mapping use.
     */
    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    /**
     * Prints the raw userPhoto, which may be null unlike getUserPhoto's result. It leaves out
     * hsbExtMail, deptOrgTwoId, deptOrgFourId, customObject and customFields.
     */
    @Override
    public String toString() {
        return "ContactDetailBean{" +
                "deptName='" + deptName + '\'' +
                ", deptOrgOne='" + deptOrgOne + '\'' +
                ", deptOrgTwo='" + deptOrgTwo + '\'' +
                ", deptOrgFour='" + deptOrgFour + '\'' +
                ", level=" + level +
                ", followNum=" + followNum +
                ", belongUnitOrgId='" + belongUnitOrgId + '\'' +
                ", postName='" + postName + '\'' +
                ", conPostName='" + conPostName + '\'' +
                ", mainPostName='" + mainPostName + '\'' +
                ", isMutual='" + isMutual + '\'' +
                ", birthday='" + birthday + '\'' +
                ", userId='" + userId + '\'' +
                ", staffId='" + staffId + '\'' +
                ", callPerson='" + callPerson + '\'' +
                ", eMail='" + eMail + '\'' +
                ", mobile='" + mobile + '\'' +
                ", encryptMobile='" + encryptMobile + '\'' +
                ", callPhone='" + callPhone + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", userName='" + userName + '\'' +
                ", fansNum='" + fansNum + '\'' +
                ", chenhao='" + chenhao + '\'' +
                ", isMe='" + isMe + '\'' +
                ", integral=" + integral +
                ", bossName='" + bossName + '\'' +
                ", livePlace='" + livePlace + '\'' +
                ", joinDate='" + joinDate + '\'' +
                ", signature='" + signature + '\'' +
                ", deptId='" + deptId + '\'' +
                ", shareNum=" + shareNum +
                ", chatId='" + chatId + '\'' +
                ", belongUnitOrgName='" + belongUnitOrgName + '\'' +
                ", rootId='" + rootId + '\'' +
                ", isOnJob='" + isOnJob + '\'' +
                ", isEditPhoto='" + isEditPhoto + '\'' +
                ", technicalTitle='" + technicalTitle + '\'' +
                ", dutyInfo='" + dutyInfo + '\'' +
                ", adminLevel='" + adminLevel + '\'' +
                ", identity='" + identity + '\'' +
                ", orgFullPath='" + orgFullPath + '\'' +
                '}';
    }
}
