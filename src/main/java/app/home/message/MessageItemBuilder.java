package app.home.message;

import android.content.Context;
import android.text.TextUtils;

import com.honghai.ehr.R;

import app.common.AppSessionManager;

import app.localization.LocalizedStrings;

import app.log2.Logger;

import app.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import app.message.MessageItem;

/**
 * 消息分类条目解析
 *
 */
public class MessageItemBuilder {
    public static ArrayList<MessageItem> buildMessageItems(Context context, String respondString) {
        ArrayList<MessageItem> models = new ArrayList<MessageItem>();
        if (TextUtils.isEmpty(respondString)) {
            return models;
        }

        ArrayList<UserMenuBean> listTypeMenuBean = AppSessionManager.Companion.getInstance().getSubMenuList(AppSessionManager.Companion.getMessageMenuKey());
        if (listTypeMenuBean == null) {
            return models;
        }

        JSONObject jsObj = JsonUtils.parseJsonSafely(respondString);
        JSONObject respond = jsObj.optJSONObject("result");
        if (respond == null) {
            return models;
        }

        JSONObject thirdMsgNum = respond.optJSONObject("thirdMsgNum") ;

        for (UserMenuBean s : listTypeMenuBean) {
            MessageItem msgCount = new MessageItem();
            msgCount.setTitle(s.menuName);
            msgCount.setImgUrl(s.menuIcon);
            msgCount.setImgFilePath(s.menuIconId);
            String menuType = null;
            if (!TextUtils.isEmpty(s.additiveConfig)) {
                Logger.debug("additiveConfig = " + s.additiveConfig);
                JSONObject additObj = JsonUtils.parseJsonSafely(s.additiveConfig);

                String type = additObj.optString("type");
                if ("message".equals(type)) {
                    menuType = additObj.optString("key");
                    msgCount.setAdditiveConfig(s.additiveConfig);
                }
            }
            String moduleCode = s.moduleCode;
            if ("process_message".equals(moduleCode)) {
                int workFlowNum = respond.optInt("workFlowNum");
                msgCount.setMsgType(MessageItem.MsgType.WORKFLOW);
                if (workFlowNum == 0) {
                    msgCount.setContent(LocalizedStrings.getResourceText(R.string.home_msg_item_workflow_null));
                } else {
                    msgCount.setContent(LocalizedStrings.getFormattedText(R.string.home_msg_item_workflow_pending_num, workFlowNum));
                }
                msgCount.setUnReadMsgCount(workFlowNum);
                models.add(msgCount);
            } else if ("process_unread_message".equals(moduleCode)) {
                //流程提醒(未读)
                int workFlowNum = respond.optInt("workFlowToReadNum");
                msgCount.setMsgType(MessageItem.MsgType.WORKFLOW_UNREAD);
                if (workFlowNum == 0) {
                    msgCount.setContent(LocalizedStrings.getResourceText(R.string.home_msg_item_workflow_null));
                } else {
                    msgCount.setContent(LocalizedStrings.getFormattedText(R.string.home_msg_item_workflow_pending_num, workFlowNum));
                }
                msgCount.setUnReadMsgCount(workFlowNum);
                models.add(msgCount);
            } else if ("system_message".equals(moduleCode)) {
                int sysMsgNum = respond.optInt("unreadMessagesNum");
                msgCount.setMsgType(MessageItem.MsgType.SYS_MSG);
                if (sysMsgNum == 0) {
                    msgCount.setContent(LocalizedStrings.getResourceText(R.string.home_msg_item_sys_msg_null));
                } else {
                    msgCount.setContent(LocalizedStrings.getFormattedText(R.string.home_msg_item_sys_msg_pending_num, sysMsgNum));
                }
                msgCount.setUnReadMsgCount(sysMsgNum);
                models.add(msgCount);
            } else if ("notice_message".equals(moduleCode)) {
                int noticeNum = respond.optInt("unreadNoticeNum");
                msgCount.setMsgType(MessageItem.MsgType.NOTICE);
                if (noticeNum == 0) {
                    msgCount.setContent(LocalizedStrings.getResourceText(R.string.home_msg_item_notice_null));
                } else {
                    msgCount.setContent(LocalizedStrings.getFormattedText(R.string.home_msg_item_notice_pending_num, noticeNum));
                }
                msgCount.setUnReadMsgCount(noticeNum);
                models.add(msgCount);
            } else if ("kq_remind_message".equals(moduleCode)) {
                //考勤提醒
                int kqRemindNum = respond.optInt("unreadKqRemindNum");
                msgCount.setMsgType(MessageItem.MsgType.KQ_REMIND);
                if (kqRemindNum == 0) {
                    msgCount.setContent(LocalizedStrings.getResourceText(R.string.home_msg_item_kq_remind_null));
                } else {
                    msgCount.setContent(LocalizedStrings.getFormattedText(R.string.home_msg_item_kq_remind_pending_num,kqRemindNum));
                }
                msgCount.setUnReadMsgCount(kqRemindNum);
                models.add(msgCount);
            } else if ("jx_waitting_message".equals(moduleCode)) {
                //绩效待办
                int kqRemindNum = respond.optInt("jxWaittingNum");
                msgCount.setMsgType(MessageItem.MsgType.JX_WAITTING);
                if (kqRemindNum == 0) {
                    msgCount.setContent(LocalizedStrings.getResourceText(R.string.home_msg_item_jx_waitting_null));
                } else {
                    msgCount.setContent(LocalizedStrings.getFormattedText(R.string.home_msg_item_jx_waitting_pending_num, kqRemindNum));
                }
                msgCount.setUnReadMsgCount(kqRemindNum);
                models.add(msgCount);
            } else if ("affair_message".equals(moduleCode)) {
                int affair = respond.optInt("affairNum");
                msgCount.setMsgType(MessageItem.MsgType.AFFAIR);
                if (affair == 0) {
                    msgCount.setContent(LocalizedStrings.getResourceText(R.string.home_msg_item_affair_null));
                } else {
                    msgCount.setContent(LocalizedStrings.getFormattedText(R.string.home_msg_item_affair_pending_num,affair));
                }
                msgCount.setUnReadMsgCount(affair);
                models.add(msgCount);
            } else if ("approve_message".equals(moduleCode)) {
                int approve = respond.optInt("approveNum");
                msgCount.setMsgType(MessageItem.MsgType.APPROVE);
                if (approve == 0) {
                    msgCount.setContent(LocalizedStrings.getResourceText(R.string.home_msg_item_approve_null));
                } else {
                    msgCount.setContent(LocalizedStrings.getFormattedText(R.string.home_msg_item_approve_pending_num,approve));
                }
                msgCount.setUnReadMsgCount(approve);
                models.add(msgCount);
            } else if ("daily_message".equals(moduleCode)) {
                int daily = respond.optInt("dailyNum");
                msgCount.setMsgType(MessageItem.MsgType.DAILY);
                if (daily == 0) {
                    msgCount.setContent(LocalizedStrings.getResourceText(R.string.home_msg_item_daily_null));
                } else {
                    msgCount.setContent(LocalizedStrings.getFormattedText(R.string.home_msg_item_daily_pending_num,daily));
                }
                msgCount.setUnReadMsgCount(daily);
                models.add(msgCount);
            } else if ("document_message".equals(moduleCode)) {
                int documentNum = respond.optInt("documentNum");
                msgCount.setMsgType(MessageItem.MsgType.DOCMANAGE);
                if (documentNum == 0) {
                    msgCount.setContent(LocalizedStrings.getResourceText(R.string.home_msg_item_docmanage_null));
                } else {
                    msgCount.setContent(LocalizedStrings.getFormattedText(R.string.home_msg_item_docmanage_pending_num,documentNum));
                }
                msgCount.setUnReadMsgCount(documentNum);
                models.add(msgCount);
            } else if ("checkduty_message".equals(moduleCode)) {
                int kqFenceNum = respond.optInt("kqFenceNum");
                msgCount.setMsgType(MessageItem.MsgType.CHECKDUTY);
                if (kqFenceNum == 0) {
                    msgCount.setContent(LocalizedStrings.getResourceText(R.string.home_msg_item_checkduty_null));
                } else {
                    msgCount.setContent(LocalizedStrings.getFormattedText(R.string.home_msg_item_checkduty_pending_num,kqFenceNum));
                }
                msgCount.setUnReadMsgCount(kqFenceNum);
                models.add(msgCount);
            } else if ("qr_scan".equals(moduleCode)) {//扫码菜单，不显示消息条目
                continue;
            } else {
                int readnum = 0;
                if (thirdMsgNum != null) {
                    readnum = thirdMsgNum.optInt(menuType) ;
                }
                msgCount.setUnReadMsgCount(readnum);
                msgCount.setMsgType(MessageItem.MsgType.MENU_CONFIG);
                models.add(msgCount);
            }
        }
        return models;
    }
}
