package app.message.task;

import app.message.MessageItem.MsgType;

/**
 * 按消息分类请求的任务基类：把消息分类换成接口参数
 */
public abstract class MsgTypeTask {

    /**
     * @return {subTypes, msgType, subType}；msgType 取消息菜单的 moduleCode，配置类菜单由 additiveConfig 给出
     */
    public String[] getTypeParams(MsgType msgType) {
        String type = "";
        if (msgType != null) {
            switch (msgType) {
                case WORKFLOW:
                    type = "process_message";
                    break;
                case WORKFLOW_UNREAD:
                    type = "process_unread_message";
                    break;
                case SYS_MSG:
                    type = "system_message";
                    break;
                case NOTICE:
                    type = "notice_message";
                    break;
                case KQ_REMIND:
                    type = "kq_remind_message";
                    break;
                case JX_WAITTING:
                    type = "jx_waitting_message";
                    break;
                case AFFAIR:
                    type = "affair_message";
                    break;
                case APPROVE:
                    type = "approve_message";
                    break;
                case DAILY:
                    type = "daily_message";
                    break;
                case DOCMANAGE:
                    type = "document_message";
                    break;
                case CHECKDUTY:
                    type = "checkduty_message";
                    break;
                default:
                    break;
            }
        }
        return new String[]{"", type, ""};
    }
}
