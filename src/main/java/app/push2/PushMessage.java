/*
 * Turns a push notification into an Intent that opens the screen it refers to. parsePushMsg reads
 * the title and content from a Bundle, then reads fkId, type and msg_url from the JSON extras,
 * folding several affair subtypes into two shared codes. getJumpIntent switches on that type to
 * pick an activity and its extras, using the user session for web-page parameters. Parsing must
 * run first: on an unparsed object the type is null and the Intent falls through to the default
 * branch.
 */
package app.push2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactDetailActivity;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.CheckDutyDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.DradaVoListActivity;

import app.common.AppConfig;
import app.common.AppSessionManager;
import app.util.IntentKeys;
import app.util.JsonUtils;

import java.io.Serializable;

import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersItemBean;

import org.json.JSONObject;

import session.UserSession;

/**
 * 推送消息数据类
 */
public class PushMessage implements Serializable {
    //----------------------------------------------------------------------------------------------
    public static final String EXTRA_TITLE = "extra_title";
    /**
     * Bundle keys read by parsePushMsg for the title, the message body and the JSON extras string.
     */
    public static final String EXTRA_MESSAGE = "extra_msg";
    public static final String EXTRA_EXTRA = "extra_extras";
    //----------------------------------------------------------------------------------------------
    private static final String WEEK_PAPER_STR = "12";//周报
    private static final String DIALY_PAPER_STR = "11";//日报
    private static final String MSG_TYPE_NOTICE = "5";//通知
    public static final String MSG_TYPE_NOTICE_H5 = "5_2";//通知
    private static final String MSG_TYPE_APPROVE = "10";//审批
    private static final String MSG_TYPE_APPROVE_COPYTO = "10_1";//抄送审批
    private static final String MSG_TYPE_APPROVE_REPLY = "10_2";//批示审批
    private static final String AFFAIR_REPLY_INT = "6";//回复
    private static final String AFFAIR_REPLY_PER = "6_11";//回复个人
    private static final String AFFAIR_REPLY_DEPT = "6_21";//回复部门
    private static final String AFFAIR_ACCEPT_INT = "9";//议息
    private static final String AFFAIR_COPY_TO_PER = "6_1";//抄送个人
    private static final String AFFAIR_APPROVE_PER = "9_1";//批示个人
    private static final String AFFAIR_COPY_TO_DEPT = "6_2";//抄送部门
    private static final String AFFAIR_APPROVE_DEPT = "9_2";//批示部门
    private static final String WF_WAITTING = "wf_waitting";//新流程待办
    private static final String WF_END = "wf_end";//新流程办结
    private static final String WF_CS = "wf_cs";//新流程流程抄送
    private static final String WF_BACK = "wf_back";//新流程流程追回
    public static final String DOC_MANAGE = "80"; //文件管理
    public static final String CHECK_DUTY = "101_1";//签到外勤未打卡
    //----------------------------------------------------------------------------------------------
    private String msgTitle;
    private String msgContent;
    private String extraStr;
    private String msgId;
    private String msgType;
    private String msgUrl;
    //----------------------------------------------------------------------------------------------
    public Intent getJumpIntent(Context context) {
        // The Intent has no target until a switch branch sets one; every branch, including
        // default, sets a class.
        Intent jumpIntent = new Intent();
        UserSession session = UserSession.getInstance(context);
        // A null type is switched as "", which matches no case and goes to default, instead of
        // throwing from a switch on a null String.
        switch (msgType == null ? "" : msgType) {
            // Types 1 through 4 all open the same list screen and add no extras.
            case "1":// 工作圈消息
            case "2":
            case "3":
            case "4":
                jumpIntent.setClass(context, DradaVoListActivity.class);
                break;
            case "0"://通讯录
                jumpIntent.setClass(context, ContactDetailActivity.class);
                // The contact screen gets a bean with only userId set, which is taken from the
                // message's fkId.
                OrgDeptTreeAndUsersItemBean contactItem = new OrgDeptTreeAndUsersItemBean();
                contactItem.userId = msgId;
                jumpIntent.putExtra(IntentKeys.EXTRA_DATA, contactItem);
                break;
            case MSG_TYPE_NOTICE://通知
                jumpIntent.setClass(context, NoticeDetailActivity.class);
                jumpIntent.putExtra(IntentKeys.EXTRA_DATA, msgId);
                // If either notice flag is on, the target is swapped to the web view, but the
                // EXTRA_DATA extra added above stays on the Intent. With user "u7" and fkId "42"
                // the params are "userId=u7&id=42".
                if (AppSessionManager.Companion.getInstance().isNoticeMessageEnabled() || AppSessionManager.Companion.getInstance().isNoticePdfEnabled()) {  // 通知走H5
                    jumpIntent.setClass(context, WqbH5WebViewActivity.class);
                    jumpIntent.putExtra(AppConfig.WebKeys.url, "/WorkPortal/front/mobile/index.html#/notice/detail");
                    jumpIntent.putExtra(AppConfig.WebKeys.params, String.format("userId=%1s&id=%2s", session.getUserId(), msgId));
                }
                break;
            case AFFAIR_REPLY_INT://回复
            case AFFAIR_ACCEPT_INT://议事
                // After parsing, "6" also covers 6_11 and 6_21, and "9" covers 6_1, 9_1, 6_2 and
                // 9_2, so all these open the affair detail screen.
                jumpIntent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.home.affair.view.activity.AffairDetailActivity");
                jumpIntent.putExtra(IntentKeys.EXTRA_DATA, msgId);
                break;
            case MSG_TYPE_APPROVE://审批
                // All three approval types open the same screen, and extra_data1 tells them apart:
                // 1 for approve, 0 for reply, 3 for copy-to.
                jumpIntent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.home.approval.view.activity.ApprovalDetailActivity");
                jumpIntent.putExtra(IntentKeys.EXTRA_DATA, msgId);
                jumpIntent.putExtra("extra_data1", 1);
                break;
            case MSG_TYPE_APPROVE_REPLY://批示审批
                jumpIntent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.home.approval.view.activity.ApprovalDetailActivity");
                jumpIntent.putExtra(IntentKeys.EXTRA_DATA, msgId);
                jumpIntent.putExtra("extra_data1", 0);
                break;
            case MSG_TYPE_APPROVE_COPYTO://抄送审批
                jumpIntent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.home.approval.view.activity.ApprovalDetailActivity");
                jumpIntent.putExtra(IntentKeys.EXTRA_DATA, msgId);
                jumpIntent.putExtra("extra_data1", 3);
                break;
            case WF_WAITTING://新审批待办
            case WF_END://新审批办结
            case WF_BACK://新审批追回
            case WF_CS://新审批抄送
                jumpIntent.setClass(context, WqbH5WebViewActivity.class);//新审批走webview
                jumpIntent.putExtra(AppConfig.WebKeys.url, "/WorkPortal/jsp/workFlow/app/index.jsp"); //新审批的url固定
                // The values are joined as they are. For example, user "u7", type "wf_end" and
                // fkId "42" give "userId=u7&msgType=wf_end&fkId=42".
                String params = "userId=" + session.getUserId() + "&msgType=" + msgType + "&fkId=" + msgId; //其他参数
                jumpIntent.putExtra(AppConfig.WebKeys.params, params);
                break;
            case CHECK_DUTY: //签到外勤详情
                jumpIntent.setClass(context, CheckDutyDetailActivity.class);
                jumpIntent.putExtra(IntentKeys.EXTRA_DATA, msgId);
                break;
            default:
                // org.json's optString returns "" for a missing msg_url, so a message without a
                // URL and with an unknown type opens HomeActivity.
                if (!TextUtils.isEmpty(msgUrl)) {
                    jumpIntent.setClass(context, WqbH5WebViewActivity.class);
                    jumpIntent.putExtra(AppConfig.WebKeys.url, msgUrl);
                    // Sends the session's user, staff and unit ids plus the root id, so the page
                    // can identify the current user.
                    String params2 = "userId=" + session.getUserId() + "&staffId=" + session.getStaffId() + "&struId=" + session.getBelongUnitStruId() + "&rootId=" + AppSessionManager.Companion.getInstance().getRootId(); //其他参数
                    jumpIntent.putExtra(AppConfig.WebKeys.params, params2);
                } else {
                    jumpIntent.setClass(context, HomeActivity.class);
                }
                break;
        }
        return jumpIntent;
    }

    //----------------------------------------------------------------------------------------------
    public void parsePushMsg(Bundle bundle) {
        // A null bundle leaves every field unchanged.
        if (bundle != null) {
            msgTitle = bundle.getString(EXTRA_TITLE);
            msgContent = bundle.getString(EXTRA_MESSAGE);
            try {
                extraStr = bundle.getString(EXTRA_EXTRA);
                // With no extras, only the title and content are set. msgId, msgType and msgUrl
                // keep their previous values, which are null on a new object, so getJumpIntent
                // goes to HomeActivity.
                if (TextUtils.isEmpty(extraStr)) {
                    return;
                }
                JSONObject jsonObj = JsonUtils.parseJsonSafely(extraStr);
                // optString gives "" for missing keys, so these fields become empty strings rather
                // than null once extras are parsed.
                msgId = jsonObj.optString("fkId");
                msgType = jsonObj.optString("type");
                msgUrl = jsonObj.optString("msg_url");// 跳转 url
                // 回复类统一处理为 6，抄送/批示类统一处理为 9
                if (AFFAIR_REPLY_PER.equals(msgType) || AFFAIR_REPLY_DEPT.equals(msgType)) {
                    msgType = AFFAIR_REPLY_INT;
                } else if ((AFFAIR_COPY_TO_PER.equals(msgType) || AFFAIR_APPROVE_PER.equals(msgType)
                        || AFFAIR_COPY_TO_DEPT.equals(msgType) || AFFAIR_APPROVE_DEPT.equals(msgType))) {
                    msgType = AFFAIR_ACCEPT_INT;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public String toString() {
        // msgUrl is not included in this text.
        return "PushDataBean{" +
                "msgTitle='" + msgTitle + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", extraStr=" + extraStr +
                ", msgId='" + msgId + '\'' +
                ", msgType='" + msgType + '\'' +
                '}';
    }
//----------------------------------------------------------------------------------------------
}
