package app.message;

import java.io.Serializable;

/**
 * 消息分类条目（消息首页的一行）
 */
public class MessageItem implements Serializable {

    public enum MsgType {WORKFLOW, WORKFLOW_UNREAD, JX_WAITTING, SYS_MSG, MENU_CONFIG, AFFAIR, APPROVE, DAILY, NOTICE, DOCMANAGE, CHECKDUTY, MSG_KF, KQ_REMIND}

    /** 消息状态 */
    public enum State {
        READ("0"), UNREAD("1"), READED_NOT_FINISH("2");

        private final String value;

        State(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private MsgType msgType;   //消息类型
    private int imgFilePath = 0; //图片地址--本地资源ID
    private String imgUrl;     //图片地址--网络图片路径
    private String title;      //标题
    private String content;    //消息内容
    private int unReadMsgCount = 0;     //未读消息条数
    private String additiveConfig;      // 附加字段配置

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public int getImgFilePath() {
        return imgFilePath;
    }

    public void setImgFilePath(int imgFilePath) {
        this.imgFilePath = imgFilePath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public String getAdditiveConfig() {
        return additiveConfig;
    }

    public void setAdditiveConfig(String additiveConfig) {
        this.additiveConfig = additiveConfig;
    }

    @Override
    public String toString() {
        return "MessageItem{" +
                "msgType=" + msgType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", unReadMsgCount=" + unReadMsgCount +
                '}';
    }
}
