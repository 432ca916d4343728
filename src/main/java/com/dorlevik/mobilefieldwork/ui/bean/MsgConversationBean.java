/*
 * Describes one row of the message conversation list: its kind (MsgType), a chat id, either a
 * local image resource or an image URL, a title and content, a display time with a timestamp, and
 * unread state. Read state is kept as a string whose values come from MsgState. The count of
 * unread messages is kept apart in an int.
 */
package com.dorlevik.mobilefieldwork.ui.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 功能描述：消息会话列表数据实体
 */
public class MsgConversationBean implements RsJsonTag {

    /**
     * Thirteen kinds in declaration order. Reordering them changes each constant's ordinal(),
     * which matters to any code that stores or compares ordinals.
     */
    public enum MsgType{WORKFLOW, WORKFLOW_UNREAD, JX_WAITTING, SYS_MSG, MENU_CONFIG, AFFAIR, APPROVE,DAILY,NOTICE,DOCMANAGE,CHECKDUTY,MSG_KF,KQ_REMIND}
    /**
     * Maps each read state to the string stored in unReadMsg: READ is "0", UNREAD is "1" and
     * READED_NOT_FINISH is "2". Compare unReadMsg with getValue(), not with name().
     */
    public enum MsgState{
        READ("0"),UNREAD("1"),READED_NOT_FINISH("2");

        private String value;
        MsgState(String value) {
            this.value=value;
        }
        public String getValue() {
            return value;
        }
    }

    private MsgType msgType;   //消息类型
    private String chatId;     //会话标识
    /**
     * Holds a local drawable resource id. 0 is the default and means no local image, since Android
     * never assigns 0 as a resource id.
     */
    private int imgFilePath=0; //图片地址--本地资源ID
    private String imgUrl;     //图片地址--网络图片路径
    private String title;      //标题
    private String content;    //消息内容
    private String time;       //显示时间
    private long timestamp;    //时间戳
    /**
     * Kept apart from unReadMsg; nothing in this class keeps the count and the state string in
     * step.
     */
    private int unReadMsgCount = 0;     //未读消息条数
    /**
     * Null until set; when set it should be one of the MsgState values, "0", "1" or "2".
     */
    private String unReadMsg;           //消息状态，取值见 MsgState
    private String additiveConfig;      // 附加字段配置
    public MsgType getMsgType() {
        return msgType;
    }

    public String getChatId() {
        return chatId;
    }

    public int getImgFilePath() {
        return imgFilePath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public String getUnReadMsg() {
        return unReadMsg;
    }

    public String getAdditiveConfig() {
        return additiveConfig;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setImgFilePath(int imgFilePath) {
        this.imgFilePath = imgFilePath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public void setUnReadMsg(String unReadMsg) {
        this.unReadMsg = unReadMsg;
    }

    public void setAdditiveConfig(String additiveConfig) {
        this.additiveConfig = additiveConfig;
    }

    /**
     * Prints every field except additiveConfig.
     */
    @Override
    public String toString() {
        return "MsgConversationBean{" +
                "msgType=" + msgType +
                ", chatId='" + chatId + '\'' +
                ", imgFilePath=" + imgFilePath +
                ", imgUrl='" + imgUrl + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", time='" + time + '\'' +
                ", timestamp=" + timestamp +
                ", unReadMsgCount=" + unReadMsgCount +
                ", unReadMsg='" + unReadMsg + '\'' +
                '}';
    }
}
