/*
 * Serializable holder for a user's profile fields: ids, photo, contact details, post, unit,
 * department, name and chat id. Getters turn null into an empty string, while toMap copies the raw
 * fields. Unset fields therefore appear as null values in the map but as empty text in toString.
 * Setters store values unchecked.
 */
package app.affair.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserInfo implements Serializable {

    /**
     userId	用户id
     staffId	工号
     userPhoto	用户头像
     mobile	手机号码
     postOrgName	职位名称
     belongUnitOrgName	单位名称
     eMail	邮箱
     userName	用户名称
     deptName	部门名称
     chatId	聊天服务Id
     */

    private String userId;
    private String staffId;
    private String userPhoto;
    private String mobile;
    private String postOrgName;
    private String belongUnitOrgName;
    /**
     * The field name eMail yields the accessor names getEMail and setEMail and the map key eMail;
     * keep these in step when renaming.
     */
    private String eMail;
    private String userName;
    private String deptName;
    private String chatId;

    public String getBelongUnitOrgName() {
        return belongUnitOrgName==null?"":belongUnitOrgName;
    }

    public String getChatId() {
        return chatId==null?"":chatId;
    }

    public String getDeptName() {
        return deptName==null?"":deptName;
    }

    public String getEMail() {
        return eMail==null?"":eMail;
    }

    public String getMobile() {
        return mobile==null?"":mobile;
    }

    public String getPostOrgName() {
        return postOrgName==null?"":postOrgName;
    }

    public String getStaffId() {
        return staffId==null?"":staffId;
    }

    public String getUserId() {
        return userId==null?"":userId;
    }

    public String getUserName() {
        return userName==null?"":userName;
    }

    public String getUserPhoto() {
        return userPhoto==null?"":userPhoto;
    }

    public void setBelongUnitOrgName(String belongUnitOrgName) {
        this.belongUnitOrgName = belongUnitOrgName;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPostOrgName(String postOrgName) {
        this.postOrgName = postOrgName;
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
     * Returns a new HashMap with exactly ten keys matching the field names; values are the raw
     * fields, so an unset mobile, for example, is stored as a null value under mobile rather than
     * as an empty string.
     */
    public Map<String, String> toMap(){
        Map<String, String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("staffId",staffId);
        map.put("userPhoto",userPhoto);
        map.put("mobile",mobile);
        map.put("postOrgName",postOrgName);
        map.put("belongUnitOrgName",belongUnitOrgName);
        map.put("eMail",eMail);
        map.put("userName",userName);
        map.put("deptName",deptName);
        map.put("chatId",chatId);
        return map;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order as a space, an opening brace, the quoted
        // name, a colon and an opening quote, then the getter value; with only userName set to abc
        // the output contains  {"userName":"abc followed directly by  {"deptName":" and the
        // remaining labels with empty values.
        return new StringBuffer().append(" {\"userId\":\"").append(getUserId())
                .append(" {\"staffId\":\"").append(getStaffId())
                .append(" {\"userPhoto\":\"").append(getUserPhoto())
                .append(" {\"mobile\":\"").append(getMobile())
                .append(" {\"postOrgName\":\"").append(getPostOrgName())
                .append(" {\"belongUnitOrgName\":\"").append(getBelongUnitOrgName())
                .append(" {\"eMail\":\"").append(getEMail())
                .append(" {\"userName\":\"").append(getUserName())
                .append(" {\"deptName\":\"").append(getDeptName())
                .append(" {\"chatId\":\"").append(getChatId()).toString();
    }
}
