/*
 * Serializable holder of the fields for one action on an affair. Setters fill String fields and
 * getters map null to an empty string. toMap copies the raw fields into a key/value map, while
 * toString builds a text dump through the getters.
 */
package app.affair.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 协助点评bean
 */
public class AffairManageBean implements Serializable {
    private String userId;
    private String affairId;
    private String affairBody;
    private String manageToUserId;
    private String manageToUserName;
    private String affairDetailFile;
    private String filenames;
    private String affairProcess;

    public String getAffairBody() {
        return affairBody == null ? "" : affairBody;
    }

    public String getAffairDetailFile() {
        return affairDetailFile == null ? "" : affairDetailFile;
    }

    public String getAffairId() {
        return affairId == null ? "" : affairId;
    }

    public String getAffairProcess() {
        return affairProcess == null ? "" : affairProcess;
    }

    public String getFilenames() {
        return filenames == null ? "" : filenames;
    }

    public String getManageToUserId() {
        return manageToUserId == null ? "" : manageToUserId;
    }

    public String getManageToUserName() {
        // Unlike the other getters, this uses TextUtils.isEmpty, which treats both null and "" as
        // empty; either way the result is "".
        return TextUtils.isEmpty(manageToUserName) ? "" : manageToUserName;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setAffairBody(String affairBody) {
        this.affairBody = affairBody;
    }

    public void setAffairDetailFile(String affairDetailFile) {
        this.affairDetailFile = affairDetailFile;
    }

    public void setAffairId(String affairId) {
        this.affairId = affairId;
    }

    public void setAffairProcess(String affairProcess) {
        this.affairProcess = affairProcess;
    }

    public void setFilenames(String filenames) {
        this.filenames = filenames;
    }

    public void setManageToUserId(String manageToUserId) {
        this.manageToUserId = manageToUserId;
    }

    public void setManageToUserName(String manageToUserName) {
        this.manageToUserName = manageToUserName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Builds a fresh HashMap from the raw fields rather than the getters, so an unset field
     * appears as a key with a null value instead of "". The map always holds exactly seven keys,
     * and manageToUserName is not among them. Example: with only userId set to "u1", the map has
     * seven entries, userId mapped to "u1" and the other six mapped to null.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("affairId", affairId);
        map.put("affairBody", affairBody);
        map.put("manageToUserId", manageToUserId);
        map.put("affairDetailFile", affairDetailFile);
        map.put("filenames", filenames);
        map.put("affairProcess", affairProcess);
        return map;
    }

    @Override
    public String toString() {
        // Reads every value through its getter, so an unset field prints as an empty value after
        // its key.
        return new StringBuffer()
                .append(" {\"userId\":\"").append(getUserId())
                .append(" {\"affairId\":\"").append(getAffairId())
                .append(" {\"affairBody\":\"").append(getAffairBody())
                .append(" {\"manageToUserId\":\"").append(getManageToUserId())
                .append(" {\"affairDetailFile\":\"").append(getAffairDetailFile())
                .append(" {\"filenames\":\"").append(getFilenames())
                .append(" {\"affairProcess\":\"").append(getAffairProcess())
                .toString();
    }
}
