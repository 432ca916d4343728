/*
 * Holds the fields of one reply to an audit item as plain strings and offers them in three forms:
 * getters that turn null into an empty string, a map of the raw values from toMap, and a text form
 * from toString. Callers fill it through the setters and nothing checks the values. Any field may
 * therefore stay null until set, and the getters and toMap then disagree on how that null appears.
 */
package app.audit;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AuditDetailRequest implements Serializable {

    /**
     * userId=当前用户ID
     *
     * docuId=审批ID
     *
     * userName=当前用户名
     *
     * audiContent=回复审批内容
     *
     * isNextAudit=是否进入下一级审批
     *
     * auditUserId=审核领导的ID
     *
     * auditUserName=审核领导名
     *
     * receiveUserid=审核领导组的ID
     *
     * docAuditFile=上传附件的文件名称
     *
     * docpathname=文件夹ID
     */

    private String userId;
    private String docuId;
    private String userName;
    private String audiContent;
    private String isNextAudit;
    private String auditUserId;
    private String auditUserName;
    private String receiveUserid;
    private String docAuditFile;
    private String docpathname;

    /**
     * Each getter in this class maps a null field to an empty string. Callers never receive null
     * from them, even when the setter was never called or was passed null.
     */
    public String getAudiContent() {
        return audiContent==null?"":audiContent;
    }

    public String getAuditUserId() {
        return auditUserId==null?"":auditUserId;
    }

    public String getAuditUserName() {
        return auditUserName==null?"":auditUserName;
    }

    public String getDocAuditFile() {
        return docAuditFile==null?"":docAuditFile;
    }

    public String getDocpathname() {
        return docpathname==null?"":docpathname;
    }

    public String getDocuId() {
        return docuId==null?"":docuId;
    }

    public String getIsNextAudit() {
        return isNextAudit==null?"":isNextAudit;
    }

    public String getReceiveUserid() {
        return receiveUserid==null?"":receiveUserid;
    }

    public String getUserId() {
        return userId==null?"":userId;
    }

    public String getUserName() {
        return userName==null?"":userName;
    }

    public void setAudiContent(String audiContent) {
        this.audiContent = audiContent;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public void setDocAuditFile(String docAuditFile) {
        this.docAuditFile = docAuditFile;
    }

    public void setDocpathname(String docpathname) {
        this.docpathname = docpathname;
    }

    public void setDocuId(String docuId) {
        this.docuId = docuId;
    }

    public void setIsNextAudit(String isNextAudit) {
        this.isNextAudit = isNextAudit;
    }

    public void setReceiveUserid(String receiveUserid) {
        this.receiveUserid = receiveUserid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Builds a fresh HashMap on each call, with one entry per field (ten in all) keyed by the
     * field name. It reads the fields directly rather than through the getters, so an unset field
     * is stored as a null value, not as an empty string, and a receiver must allow for that.
     */
    public Map<String,String> toMap(){
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("docuId",docuId);
        map.put("userName",userName);
        map.put("audiContent",audiContent);
        map.put("isNextAudit",isNextAudit);
        map.put("auditUserId",auditUserId);
        map.put("auditUserName",auditUserName);
        map.put("receiveUserid",receiveUserid);
        map.put("docAuditFile",docAuditFile);
        map.put("docpathname",docpathname);
        return map;
    }
    
    @Override
    public String toString() {
        // Concatenates all ten fields in declaration order through their getters. A null field
        // therefore shows as an empty value after its key, and values are inserted as they are,
        // with no escaping.
        return " {\"userId\":\"" + getUserId() +
                " {\"docuId\":\"" + getDocuId() +
                " {\"userName\":\"" + getUserName() +
                " {\"audiContent\":\"" + getAudiContent() +
                " {\"isNextAudit\":\"" + getIsNextAudit() +
                " {\"auditUserId\":\"" + getAuditUserId() +
                " {\"auditUserName\":\"" + getAuditUserName() +
                " {\"receiveUserid\":\"" + getReceiveUserid() +
                " {\"docAuditFile\":\"" + getDocAuditFile() +
                " {\"docpathname\":\"" + getDocpathname()
                ;
    }
}
