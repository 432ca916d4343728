/*
 * Carries one system reminder message: server fields, a nested json object, and client-side fields
 * for local type, image, title and timestamp. Getters for the server String fields turn null into
 * an empty string, so list code can show or compare them without null checks, while setters store
 * null as given. The nested json and every local field are returned raw, so they can be null or
 * zero until set.
 */
package com.dorlevik.mobilefieldwork.ui.msg.bean;

import com.dorlevik.mobilefieldwork.ui.bean.MsgConversationBean;
import com.dorlevik.rssdk.bean.RsJsonTag;

public class SysMsgRemindListBean implements RsJsonTag {

    /**
     * Maps a null char1 to an empty string; for example, after setChar1(null) this returns ""
     * while the field itself stays null.
     */
    public String getChar1() {
        return char1==null?"":char1;
    }

    public String getChar2() {
        return char2==null?"":char2;
    }

    public String getContents() {
        return contents==null?"":contents;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public String getFkId() {
        return fkId==null?"":fkId;
    }

    /**
     * Unlike the String getters, this returns the nested bean as stored. It is null when nothing
     * was set, so callers must check it before reading its fields.
     */
    public SysMsgRemindListJsonBean getJson() {
        return json;
    }

    public String getMsgId() {
        return msgId==null?"":msgId;
    }

    public String getMsgType() {
        return msgType==null?"":msgType;
    }

    public String getSenderUserId() {
        return senderUserId==null?"":senderUserId;
    }

    public String getSenderUserName() {
        return senderUserName==null?"":senderUserName;
    }

    public String getSenderUserPhoto() {
        return senderUserPhoto==null?"":senderUserPhoto;
    }

    public String getState() {
        return state==null?"":state;
    }

    public String getSubType() {
        return subType==null?"":subType;
    }

    public String getUrl() {
        return url==null?"":url;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFkId(String fkId) {
        this.fkId = fkId;
    }

    public void setJson(SysMsgRemindListJsonBean json) {
        this.json = json;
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


    /**发布时间*/
    private String createTime;
    /**消息内容*/
    private String contents;
    /**状态*/
    private String state;
    /**
     * Holds an id as text; its getter returns an empty string when it is null.
     */
    private String fkId;

    private String url;
    private String senderUserId;
    /**
     * Nested bean holding r_id and contentType.
     */
    private SysMsgRemindListJsonBean json;
    private String subType;
    private String senderUserName;
    private String msgId;
    private String char1;
    /**消息类型，根据类型展示不同消息样式*/
    private String msgType;

    /**头像*/
    private String senderUserPhoto;

    /**以下为前端自定义部分*/
    private MsgConversationBean.MsgType localMsgType;
    /**
     * Holds an int that stays 0 until setLocalImgFilePath is called.
     */
    private int localImgFilePath;
    private String localImgUrl;
    private String char2;
    private String localTitle;

    /**
     * Stays 0 until set, so any code ordering messages by this value sees unset entries as the
     * oldest.
     */
    private long localCreateTimestamp;

    /**
     * Returns the local message type enum, which is null until setLocalMsgType assigns one.
     */
    public MsgConversationBean.MsgType getLocalMsgType() {
        return localMsgType;
    }

    public int getLocalImgFilePath() {
        return localImgFilePath;
    }

    public String getLocalImgUrl() {
        return localImgUrl;
    }

    public String getLocalTitle() {
        return localTitle;
    }

    public void setLocalMsgType(MsgConversationBean.MsgType localMsgType) {
        this.localMsgType = localMsgType;
    }

    public void setLocalImgFilePath(int localImgFilePath) {
        this.localImgFilePath = localImgFilePath;
    }

    public void setLocalImgUrl(String localImgUrl) {
        this.localImgUrl = localImgUrl;
    }

    public void setLocalTitle(String localTitle) {
        this.localTitle = localTitle;
    }

    public long getLocalCreateTimestamp() {
        return localCreateTimestamp;
    }

    public void setLocalCreateTimestamp(long localCreateTimestamp) {
        this.localCreateTimestamp = localCreateTimestamp;
    }

    /**
     * Prints fourteen fields, char2 and json among them, with json printed through its own
     * toString. The other local fields are left out. The raw fields are printed, so a null shows
     * as null rather than the empty string the getters give.
     */
    @Override
    public String toString() {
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
