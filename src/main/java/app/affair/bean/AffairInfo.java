/*
 * Serializable holder for the fields of an affair to be sent: requester, sender, department,
 * recipient, title, attachment data, time, content, type and weight level. Getters turn null into
 * an empty string, but toMap reads the raw fields. An unset field therefore becomes a null map
 * value, yet appears as empty text in toString. toString writes each field as a quoted label
 * followed by its getter value, in a fixed order.
 */
package app.affair.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * userId	用户id
 * sendUserId	下发人id
 * deptStruId	下发部门id
 * toUserId	下发对象id
 * title	标题
 * content	内容
 * affairType	类型
 */

public class AffairInfo implements Serializable {

    private String userId;
    private String sendUserId;
    private String deptStruId;
    private String toUserId;
    private String title;
    private String affairFile;
    private String filenames;
    /**
     * doTime is stored as text, with no parsing or format check.
     */
    private String doTime;
    private String content;
    private String affairType;
    private String weightLevel;

    public String getAffairFile() {
        return affairFile==null?"":affairFile;
    }

    public String getAffairType() {
        return affairType==null?"":affairType;
    }

    public String getContent() {
        return content==null?"":content;
    }

    public String getDeptStruId() {
        return deptStruId==null?"":deptStruId;
    }

    public String getDoTime() {
        return doTime==null?"":doTime;
    }

    public String getFilenames() {
        return filenames==null?"":filenames;
    }

    public String getSendUserId() {
        return sendUserId==null?"":sendUserId;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public String getToUserId() {
        return toUserId==null?"":toUserId;
    }

    public String getUserId() {
        return userId==null?"":userId;
    }

    public String getWeightLevel() {
        return weightLevel==null?"":weightLevel;
    }

    public void setAffairFile(String affairFile) {
        this.affairFile = affairFile;
    }

    public void setAffairType(String affairType) {
        this.affairType = affairType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeptStruId(String deptStruId) {
        this.deptStruId = deptStruId;
    }

    public void setDoTime(String doTime) {
        this.doTime = doTime;
    }

    public void setFilenames(String filenames) {
        this.filenames = filenames;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeightLevel(String weightLevel) {
        this.weightLevel = weightLevel;
    }

    /**
     * Always returns a new HashMap with exactly eleven keys named after the fields; values come
     * straight from the fields, so unset ones are stored as null entries rather than left out or
     * turned into empty strings.
     */
    public Map<String, String> toMap(){
        Map<String, String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("sendUserId",sendUserId);
        map.put("deptStruId",deptStruId);
        map.put("toUserId",toUserId);
        map.put("title",title);
        map.put("affairFile",affairFile);
        map.put("filenames",filenames);
        map.put("doTime",doTime);
        map.put("content",content);
        map.put("affairType",affairType);
        map.put("weightLevel",weightLevel);
        return map;
    }

    @Override
    public String toString() {
        // Builds the text in field order, each piece being a space, an opening brace, the quoted
        // field name, a colon and an opening quote, then the value from the getter; e.g. with only
        // userId set to u1 the output begins  {"userId":"u1 {"sendUserId":" and every other value
        // is empty.
        return  new StringBuffer().append(" {\"userId\":\"").append(getUserId())
                .append(" {\"sendUserId\":\"").append(getSendUserId())
                .append(" {\"deptStruId\":\"").append(getDeptStruId())
                .append(" {\"toUserId\":\"").append(getToUserId())
                .append(" {\"title\":\"").append(getTitle())
                .append(" {\"affairFile\":\"").append(getAffairFile())
                .append(" {\"filenames\":\"").append(getFilenames())
                .append(" {\"doTime\":\"").append(getDoTime())
                .append(" {\"content\":\"").append(getContent())
                .append(" {\"affairType\":\"").append(getAffairType())
                .append(" {\"weightLevel\":\"").append(getWeightLevel()).toString();
    }
}
