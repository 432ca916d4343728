/*
 * Holds one approver attached to a workflow step: account, organisation and contact details kept
 * as plain strings, plus the step id, a group name and number, and three flags for folding,
 * selection and emptiness. Each property is a private field with a getter and setter that only
 * store and return it, with no checks. Until a setter runs, a string getter returns null, the
 * three flags read false and groupId reads 0. The class implements Serializable, so the whole
 * object, flags included, can be written out and read back as one unit. toString renders most
 * fields as one name=value line for logging.
 */
package workflow.model;

import java.io.Serializable;

/**
 * 流程审核人
 */
public class ApproveUser implements Serializable {

    /**
     * Status, flag, count and time values below are all raw strings, stored exactly as given;
     * nothing in this class parses or validates them, so callers must compare or convert the text
     * themselves and handle null.
     */
    private String accountStatus;
    private String address;
    private String belongUnitOrgName;
    private String belongUnitStruId;
    private String cantCode;
    private String char1;
    private String char2;
    private String createTime;
    private String deptOrgName;
    private String deptStruId;
    private String eMail;
    private String expiredTime;
    private String externalUser;
    private String inUse;
    private String isRelated;
    private String isSys;
    private String lockTime;
    /**
     * Text, not an int; code that needs a number must parse it and decide what to do with null or
     * non-numeric content.
     */
    private String maxSessions;
    private String mobile;

    private String msn;

    /**
     * Strings here, while TaskApproveDetail declares num1 and num2 as int, so copying values
     * between the two types needs a conversion in each direction.
     */
    private String num1;
    private String num2;

    private String operatTime;
    private String operator;
    private String pswdTime;
    private String pswdUptTime;
    private String qq;
    private String rootId;
    private String staffId;
    private String userId;
    private String userName;
    private String userPhoto;
    private String userPwd;
    private String userType;
    private String userYzm;
    /**
     * Returned as stored by getDefActivityId, with no fallback, so an approver that was never
     * placed on a step reports null.
     */
    private String defActivityId;//所在流程节点ID


    /**
     * Primitive flags, so a newly built object reports false for both until setIsParentFold or
     * setIsSelected is called.
     */
    private boolean isParentFold;//是否被折叠
    private boolean isSelected;//是否被选中

    private String groupName;//分组名称
    /**
     * Primitive int, so an approver whose group was never set reads 0 and cannot be told apart
     * from a real group numbered 0.
     */
    private int groupId;//分组ID
    /**
     * Unchecked string with no default; it stays null until setNeedAllcomplete runs.
     */
    private String needAllcomplete;
    /**
     * Defaults to false for a new object, like the other primitive flags.
     */
    private boolean isNoValue;//是否为空

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAddress() {
        return address;
    }

    public String getBelongUnitOrgName() {
        return belongUnitOrgName;
    }

    public String getBelongUnitStruId() {
        return belongUnitStruId;
    }

    public String getCantCode() {
        return cantCode;
    }

    public String getChar1() {
        return char1;
    }

    public String getChar2() {
        return char2;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the field as is; unlike the getters in LeaveRecord there is no empty-string
     * substitute, so callers must allow for null.
     */
    public String getDefActivityId() {
        return defActivityId;
    }

    public String getDeptOrgName() {
        return deptOrgName;
    }

    public String getDeptStruId() {
        return deptStruId;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getExternalUser() {
        return externalUser;
    }

    /**
     * Never null, since the field is an int; 0 stands for both "unset" and group 0.
     */
    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getInUse() {
        return inUse;
    }

    public String getIsRelated() {
        return isRelated;
    }

    public String getIsSys() {
        return isSys;
    }

    public String getLockTime() {
        return lockTime;
    }

    public String getMaxSessions() {
        return maxSessions;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsn() {
        return msn;
    }



    public String getNeedAllcomplete() {
        return needAllcomplete;
    }

    public String getNum1() {
        return num1;
    }

    public String getNum2() {
        return num2;
    }

    public String getOperatTime() {
        return operatTime;
    }

    public String getOperator() {
        return operator;
    }

    public String getPswdTime() {
        return pswdTime;
    }

    public String getPswdUptTime() {
        return pswdUptTime;
    }

    public String getQq() {
        return qq;
    }

    public String getRootId() {
        return rootId;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserYzm() {
        return userYzm;
    }

    /**
     * The lowercase e after get keeps the bean property name as eMail under standard JavaBeans
     * naming, matching seteMail.
     */
    public String geteMail() {
        return eMail;
    }

    /**
     * A boolean getter with the is prefix; together with setNoValue it forms one bean property
     * named noValue.
     */
    public boolean isNoValue() {
        return isNoValue;
    }

    /**
     * Reports whatever setIsParentFold last stored; false if it was never called.
     */
    public boolean isParentFold() {
        return isParentFold;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBelongUnitOrgName(String belongUnitOrgName) {
        this.belongUnitOrgName = belongUnitOrgName;
    }

    public void setBelongUnitStruId(String belongUnitStruId) {
        this.belongUnitStruId = belongUnitStruId;
    }

    public void setCantCode(String cantCode) {
        this.cantCode = cantCode;
    }

    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefActivityId(String defActivityId) {
        this.defActivityId = defActivityId;
    }

    public void setDeptOrgName(String deptOrgName) {
        this.deptOrgName = deptOrgName;
    }

    public void setDeptStruId(String deptStruId) {
        this.deptStruId = deptStruId;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setExternalUser(String externalUser) {
        this.externalUser = externalUser;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    /**
     * Only writes the flag; nothing else in this object changes when an entry is folded or
     * unfolded.
     */
    public void setIsParentFold(boolean isParentFold) {
        this.isParentFold = isParentFold;
    }

    public void setIsRelated(String isRelated) {
        this.isRelated = isRelated;
    }

    /**
     * Only writes the flag; selecting one approver does not clear the flag on any other object.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setIsSys(String isSys) {
        this.isSys = isSys;
    }

    public void setLockTime(String lockTime) {
        this.lockTime = lockTime;
    }

    public void setMaxSessions(String maxSessions) {
        this.maxSessions = maxSessions;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }



    public void setNeedAllcomplete(String needAllcomplete) {
        this.needAllcomplete = needAllcomplete;
    }

    /**
     * The parameter is named noValue, so it does not shadow the field isNoValue and the assignment
     * needs no this prefix.
     */
    public void setNoValue(boolean noValue) {
        isNoValue = noValue;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public void setOperatTime(String operatTime) {
        this.operatTime = operatTime;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPswdTime(String pswdTime) {
        this.pswdTime = pswdTime;
    }

    public void setPswdUptTime(String pswdUptTime) {
        this.pswdUptTime = pswdUptTime;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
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

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserYzm(String userYzm) {
        this.userYzm = userYzm;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    @Override
    public String toString() {
        // Built by plain string concatenation, so a null string field prints inside its quotes as
        // the word null, for example userName='null', while the boolean flags and groupId print
        // unquoted, for example groupId=0.
        return "WFApproveUserBean{" +
                "accountStatus='" + accountStatus + '\'' +
                ", address='" + address + '\'' +
                ", belongUnitOrgName='" + belongUnitOrgName + '\'' +
                ", belongUnitStruId='" + belongUnitStruId + '\'' +
                ", cantCode='" + cantCode + '\'' +
                ", char1='" + char1 + '\'' +
                ", char2='" + char2 + '\'' +
                ", createTime='" + createTime + '\'' +
                ", deptOrgName='" + deptOrgName + '\'' +
                ", deptStruId='" + deptStruId + '\'' +
                ", eMail='" + eMail + '\'' +
                ", expiredTime='" + expiredTime + '\'' +
                ", externalUser='" + externalUser + '\'' +
                ", inUse='" + inUse + '\'' +
                ", isRelated='" + isRelated + '\'' +
                ", isSys='" + isSys + '\'' +
                ", lockTime='" + lockTime + '\'' +
                ", maxSessions='" + maxSessions + '\'' +
                ", mobile='" + mobile + '\'' +
                ", msn='" + msn + '\'' +
                ", num1='" + num1 + '\'' +
                ", num2='" + num2 + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", operator='" + operator + '\'' +
                ", pswdTime='" + pswdTime + '\'' +
                ", pswdUptTime='" + pswdUptTime + '\'' +
                ", qq='" + qq + '\'' +
                ", rootId='" + rootId + '\'' +
                ", staffId='" + staffId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", userPwd='" + userPwd + '\'' +
                ", userType='" + userType + '\'' +
                ", userYzm='" + userYzm + '\'' +
                ", defActivityId='" + defActivityId + '\'' +
                ", isParentFold=" + isParentFold +
                ", isSelected=" + isSelected +
                ", groupName='" + groupName + '\'' +
                ", groupId=" + groupId +
                ", needAllcomplete='" + needAllcomplete + '\'' +
                '}';
    }
}
