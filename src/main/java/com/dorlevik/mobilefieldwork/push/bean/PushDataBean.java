/*
 * Turns a push notification's Bundle into message fields, and those fields into an Intent that
 * opens the matching screen. parsePushMsg must run first: it reads the title and message, parses
 * the extras JSON for id, type and URL, and folds several affair codes into the two generic affair
 * codes. getJumpIntent then switches on the type to pick the screen to open. This is a detail
 * activity, a web view showing the workflow page or the message URL, a list activity, or the home
 * screen, and the id or user query parameters are attached.
 */
package com.dorlevik.mobilefieldwork.push.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import account.UserInfoHelper;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactDetailActivity;
import com.dorlevik.mobilefieldwork.ui.home.affair.view.activity.AffairDetailActivity;
import com.dorlevik.mobilefieldwork.ui.home.approval.view.activity.ApprovalDetailActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersItemBean;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.CheckDutyDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.DradaVoListActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.io.Serializable;

import org.json.JSONObject;

import utils.BundleKeys;
import utils.JsonUtils;

public class PushDataBean implements Serializable {

    private static final String DIALY_PAPER_STR      = "11";
    private static final String WEEK_PAPER_STR       = "12";
    public static final  String DOC_MANAGE = "80";//文档
    public static final  String CHECK_DUTY = "101_1";//考勤


    private static final String MSG_TYPE_APPROVE = "10";//审批
    private static final String MSG_TYPE_NOTICE  = "5";//通知公告
    public static final  String MSG_TYPE_NOTICE_H5  = "5_2";//通知公告H5

    private static final String AFFAIR_COPY_TO_PER    = "6_1";//事务助理时，抄送到本人
    private static final String AFFAIR_COPY_TO_DEPT   = "6_2";//事务助理时，抄送到部门
    private static final String AFFAIR_REPLY_PER      = "6_11";//事务助理时，转事由
    private static final String AFFAIR_REPLY_DEPT         = "6_21";//事务助理时，转事由，抄送到部门
    private static final String AFFAIR_APPROVE_PER        = "9_1";//事务助理时，转审批，抄送到本人
    private static final String AFFAIR_APPROVE_DEPT       = "9_2";//事务助理时，转审批，抄送到部门
    private static final String AFFAIR_REPLY_INT          = "6";//事务助理时，抄送到回复
    private static final String AFFAIR_ACCEPT_INT         = "9";//事务助理时，抄送到待阅
    private static final String MSG_TYPE_APPROVE_COPYTO   = "10_1";//审批抄送到 本人或部门
    private static final String MSG_TYPE_APPROVE_REPLY    = "10_2";//审批转事由到 我 或 部门
    private static final String WF_WAITTING     = "wf_waitting";
    private static final String WF_END     = "wf_end";
    private static final String WF_CS     = "wf_cs";
    private static final String WF_BACK     = "wf_back";

    private String msgId;
    private String msgType;
    private String msgUrl;//消息url
    private String msgTitle;//消息title
    private String msgContent;//消息内容

    public static final String EXTRA_TITLE    = "extra_title";//消息title
    public static final String EXTRA_MESSAGE  = "extra_msg";//消息内容
    public static final String EXTRA_EXTRA    = "extra_extras";//extra json string
    /**
     * The raw extras JSON text, kept only for toString.
     */
    private String extraStr;//extra jsonstring

    public Intent getJumpIntent(Context context) {
        Intent intent = new Intent();
        UserInfoHelper userInfoHelper = UserInfoHelper.getInstance(context);
        // A null type is switched as an empty string, which matches no case and so reaches the
        // default branch; switching on null itself would throw.
        switch (msgType == null ? "" : msgType) {
            case MSG_TYPE_NOTICE://通知公告
                intent.setClass(context, NoticeDetailActivity.class);
                intent.putExtra(BundleKeys.ID, msgId);
                break;
            // parsePushMsg maps 6_1, 6_2, 9_1 and 9_2 to 9, and 6_11 and 6_21 to 6, so all of
            // these arrive here.
            case AFFAIR_ACCEPT_INT://事务助理 9
            case AFFAIR_REPLY_INT://事务助理 6
                intent.setClass(context, AffairDetailActivity.class);
                intent.putExtra(BundleKeys.ID, msgId);
                break;
            case MSG_TYPE_APPROVE://我的审批
                intent.setClass(context, ApprovalDetailActivity.class);
                intent.putExtra(BundleKeys.ID, msgId);
                // extra_data1 picks the approval view: 1 for the plain approval type, 3 for
                // copy-to and 0 for reply.
                intent.putExtra("extra_data1", 1);
                break;
            case MSG_TYPE_APPROVE_COPYTO://审批 抄送到本人
                intent.setClass(context, ApprovalDetailActivity.class);
                intent.putExtra(BundleKeys.ID, msgId);
                intent.putExtra("extra_data1", 3);
                break;
            case MSG_TYPE_APPROVE_REPLY://审批 转事由到 我 或 某部门
                intent.setClass(context, ApprovalDetailActivity.class);
                intent.putExtra(BundleKeys.ID, msgId);
                intent.putExtra("extra_data1", 0);
                break;
            case CHECK_DUTY:
                intent.setClass(context, CheckDutyDetailActivity.class);
                intent.putExtra(BundleKeys.ID, msgId);
                break;
            // All four workflow codes open the same workflow page, with type and id in the query
            // string, for example userId=U&msgType=wf_end&fkId=42.
            case WF_WAITTING:
            case WF_END:
            case WF_CS:
            case WF_BACK:
                intent.setClass(context, WqbH5WebViewActivity.class);
                intent.putExtra(EXTRA.WebExtra.URL, "/DorlevikPlatform/jsp/workFlow/app/index.jsp");
                String params = "userId="+userInfoHelper.getUserId()+"&msgType="+msgType+"&fkId="+msgId;
                intent.putExtra(EXTRA.WebExtra.PARAMS,params);
                break;
            // Type 0 opens a contact: the id is wrapped as the userId of an org item bean, which
            // is passed as an object extra under the ID key.
            case "0":
                intent.setClass(context, ContactDetailActivity.class);
                OrgDeptTreeAndUsersItemBean bean = new OrgDeptTreeAndUsersItemBean();
                bean.userId = msgId;
                intent.putExtra(BundleKeys.ID,bean);
                break;
            // Types 1 to 4 all open the same list screen with no extras.
            case "1":
            case "2":
            case "3":
            case "4":
                intent.setClass(context, DradaVoListActivity.class);
                break;
            default:
                // With no URL the home screen opens; otherwise the URL loads in the web view with
                // userId, staffId, struId and rootId as query parameters.
                if(TextUtils.isEmpty(msgUrl)){
                    intent.setClass(context, HomeActivity.class);
                }else{
                    intent.setClass(context, WqbH5WebViewActivity.class);
                    intent.putExtra(EXTRA.WebExtra.URL,msgUrl);
                    String params1 = "userId="+userInfoHelper.getUserId()+"&staffId="+userInfoHelper
                            .getStaffId()+"&struId="+userInfoHelper
                            .getStruId()+"&rootId="+userInfoHelper.getRootId();
                    intent.putExtra(EXTRA.WebExtra.PARAMS,params1);

                }
                break;
        }

        return intent;
    }

    /**
     * Does nothing for a null bundle. When the extras are empty, only title and message are set;
     * id, type and URL keep their earlier values, which are null on a fresh instance and so send
     * getJumpIntent to the home screen.
     */
    public void parsePushMsg(Bundle bundle) {
        if (bundle != null) {
            msgTitle = bundle.getString(EXTRA_TITLE);
            msgContent = bundle.getString(EXTRA_MESSAGE);
            try {
                extraStr = bundle.getString(EXTRA_EXTRA);
                if(TextUtils.isEmpty(extraStr)){
                    return;
                }
                // optString gives "" for missing keys, so an absent type goes to the default
                // branch, and an absent msg_url still leads to the home screen.
                JSONObject obj = JsonUtils.parseObject(extraStr);
                msgId = obj.optString("fkId");
                msgType = obj.optString("type");
                msgUrl = obj.optString("msg_url");
                // For example, 6_21 becomes 6 and 9_2 becomes 9, while other codes such as 10_1
                // are kept as sent.
                if(AFFAIR_REPLY_PER.equals(msgType) || AFFAIR_REPLY_DEPT.equals(msgType) ){
                    msgType = AFFAIR_REPLY_INT;
                }else if(AFFAIR_COPY_TO_PER.equals(msgType) || AFFAIR_APPROVE_PER.equals(msgType) ||
                        AFFAIR_COPY_TO_DEPT.equals(msgType) || AFFAIR_APPROVE_DEPT.equals(msgType)){
                    msgType=AFFAIR_ACCEPT_INT;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        return "PushDataBean{" +
                "msgTitle='" + msgTitle + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", extraStr=" + extraStr +
                ", msgId='" + msgId + '\'' +
                ", msgType='" + msgType + '\'' +
                '}';
    }
}
