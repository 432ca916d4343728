/*
 * A serializable message item. It holds fields received as strings, a nested JSON bean, and a
 * group of local fields. Getters for the received string fields never return null: they turn null
 * into an empty string. Getters for the local fields and for json return the stored value as is,
 * which may be null, or 0 and null for the number and enum fields. toString lists only the
 * received fields and json, not the local ones.
 */
package app.msg;

import java.io.Serializable;

import app.message.MessageItem;

public class CheckDutyItem implements Serializable {
    /**
     * Kept as a raw string; no parsing into a date happens here.
     */
    private String createTime;
    private String contents;

    private String state;
    private String fkId;
    private String url;
    private String senderUserId;
    private String senderUserName;
    private String senderUserPhoto;
    private String msgId;
    private String char1;
    private String char2;
    /**
     * The nested bean is serialized together with this item, since both implement Serializable.
     */
    private SysMsgRemindListJsonBean json;
    private String msgType;
    private String subType;

    /**
     * The local fields are set only through their setters here and are left out of toString.
     */
    private String localTitle;
    private String localImgUrl;
    private MessageItem.MsgType localMsgType;
    /**
     * Defaults to 0 until set.
     */
    private long localCreateTimestamp;
    private String localMsgCategoryKey;
    /**
     * Stored as an int, so it defaults to 0 rather than null when never set.
     */
    private int localImgFilePath;

    public String getChar1() {
        // Null becomes an empty string, so callers can call string methods without a null check.
        // For example, an unset char1 returns an empty string.
        return char1 == null ? "" : char1;
    }

    public String getChar2() {
        return char2 == null ? "" : char2;
    }

    public String getContents() {
        return contents == null ? "" : contents;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getFkId() {
        return fkId == null ? "" : fkId;
    }

    /**
     * Unlike the string getters, this returns null when json was never set.
     */
    public SysMsgRemindListJsonBean getJson() {
        return json;
    }

    public long getLocalCreateTimestamp() {
        return localCreateTimestamp;
    }

    public int getLocalImgFilePath() {
        return localImgFilePath;
    }

    public String getLocalImgUrl() {
        // May return null; no empty-string fallback applies to the local fields.
        return localImgUrl;
    }

    public String getLocalMsgCategoryKey() {
        return localMsgCategoryKey;
    }

    public MessageItem.MsgType getLocalMsgType() {
        // Returns null when no type was set.
        return localMsgType;
    }

    public String getLocalTitle() {
        return localTitle;
    }

    public String getMsgId() {
        return msgId == null ? "" : msgId;
    }

    public String getMsgType() {
        return msgType == null ? "" : msgType;
    }

    public String getSenderUserId() {
        return senderUserId == null ? "" : senderUserId;
    }

    public String getSenderUserName() {
        return senderUserName == null ? "" : senderUserName;
    }

    public String getSenderUserPhoto() {
        return senderUserPhoto == null ? "" : senderUserPhoto;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public String getSubType() {
        return subType == null ? "" : subType;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    /**
     * The parameter is named createDate, but it fills createTime, which is what getCreateTime
     * reads.
     */
    public void setCreateTime(String createDate) {
        this.createTime = createDate;
    }

    public void setFkId(String fkId) {
        this.fkId = fkId;
    }

    public void setJson(SysMsgRemindListJsonBean json) {
        this.json = json;
    }

    public void setLocalCreateTimestamp(long localCreateTimestamp) {
        this.localCreateTimestamp = localCreateTimestamp;
    }

    public void setLocalImgFilePath(int localImgFilePath) {
        this.localImgFilePath = localImgFilePath;
    }

    public void setLocalImgUrl(String localImgUrl) {
        this.localImgUrl = localImgUrl;
    }

    public void setLocalMsgCategoryKey(String localMsgCategoryKey) {
        this.localMsgCategoryKey = localMsgCategoryKey;
    }

    public void setLocalMsgType(MessageItem.MsgType localMsgType) {
        this.localMsgType = localMsgType;
    }

    public void setLocalTitle(String localTitle) {
        this.localTitle = localTitle;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public void setSenderUserPhoto(String senderUserPhoto) {
        this.senderUserPhoto = senderUserPhoto;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The output is labelled SysMsgRemindListBean and shows raw fields, so unset values print
        // as null here even though the getters return empty strings.
        return "SysMsgRemindListBean{" +
                "createTime='" + createTime + '\'' +
                ", contents='" + contents + '\'' +
                ", state='" + state + '\'' +
                ", fkId='" + fkId + '\'' +
                ", url='" + url + '\'' +
                ", senderUserId='" + senderUserId + '\'' +
                ", json=" + json +
                ", subType='" + subType + '\'' +
                ", senderUserName='" + senderUserName + '\'' +
                ", msgId='" + msgId + '\'' +
                ", char1='" + char1 + '\'' +
                ", char2='" + char2 + '\'' +
                ", msgType='" + msgType + '\'' +
                ", senderUserPhoto='" + senderUserPhoto + '\'' +
                '}';
    }
}
