/*
 * Collects what a user enters to start an audit, all as strings: title, content, audit type,
 * folder class, uploaded file names, folder ids and the next auditor. The getters turn null into
 * an empty string. toMap passes on the raw values, which may be null, and toString renders the
 * values as text through the getters.
 */
package app.audit;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AuditSubmission implements Serializable {
    /**
     *
     * userId=用户ID
     * nextAuditUserId=审核人ID
     * title=标题
     * content=内容
     * auditType=审核类型
     * fileClass=文件夹类型
     * docpath=有文件上传的文件名
     * docpathname=文件夹ID 列表
     */
    private String userId;
    private String nextAuditUserId;
    /**
     * This field is not listed in the field notes above. It is carried through toMap and toString
     * like the others, but without a named key.
     */
    private String toUserId;
    private String title;
    private String content;
    private String auditType;
    private String fileClass;
    private String docpath;
    private String docpathname;//文件夹ID 列表

    public String getAuditType() {
        return auditType==null?"":auditType;
    }

    public String getContent() {
        return content==null?"":content;
    }

    public String getDocpath() {
        return docpath==null?"":docpath;
    }

    public String getDocpathname() {
        return docpathname==null?"":docpathname;
    }

    public String getFileClass() {
        return fileClass==null?"":fileClass;
    }

    public String getNextAuditUserId() {
        return nextAuditUserId==null?"":nextAuditUserId;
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

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDocpath(String docpath) {
        this.docpath = docpath;
    }

    public void setDocpathname(String docpathname) {
        this.docpathname = docpathname;
    }

    public void setFileClass(String fileClass) {
        this.fileClass = fileClass;
    }

    public void setNextAuditUserId(String nextAuditUserId) {
        this.nextAuditUserId = nextAuditUserId;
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

    /**
     * Creates a new map on each call with nine entries. Null fields stay null as values rather
     * than becoming empty strings.
     */
    public Map<String,String> toMap(){
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("nextAuditUserId",nextAuditUserId);
        // toUserId is put under an empty-string key, so it is read back with get("") and shares
        // that key with any other entry put there.
        map.put("",toUserId);
        map.put("title",title);
        map.put("content",content);
        map.put("auditType",auditType);
        map.put("fileClass",fileClass);
        map.put("docpath",docpath);
        map.put("docpathname",docpathname);
        return map;
    }

    @Override
    public String toString() {
        return " {\"userId\":\"" + getUserId() +
                " {\"nextAuditUserId\":\"" + getNextAuditUserId() +
                "" + getToUserId() +
                " {\"title\":\"" + getTitle() +
                " {\"content\":\"" + getContent() +
                " {\"auditType\":\"" + getAuditType() +
                " {\"fileClass\":\"" + getFileClass() +
                " {\"docpath\":\"" + getDocpath() +
                " {\"docpathname\":\"" + getDocpathname()
                ;
    }
}
