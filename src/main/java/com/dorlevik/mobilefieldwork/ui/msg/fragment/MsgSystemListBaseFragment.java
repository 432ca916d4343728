/*
 * Handles taps on system-message list rows, sending each row either straight to a detail screen or
 * first through a server call that marks it read. The choice depends on message type, read state
 * and URL. handleMessageClick picks the path. Exam-paper rows go through openExamPaper, which
 * checks the exam window before going on. Unread rows go through dispatchMessageByFkId, which
 * picks one of two read-marking tasks, and every successful path ends in openMessageDetail. A
 * loading indicator is shown before each network step and dismissed in its callback; after a
 * successful mark the row's state is changed in place and the inherited adapter is refreshed.
 */
package com.dorlevik.mobilefieldwork.ui.msg.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorlevik.mobilefieldwork.http.HttpHelper;
import app.transfer.TransferCallback;
import response.ErrorInfo;

import http.HttpError;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.ui.bean.MsgConversationBean;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseListviewFragment2;
import com.dorlevik.mobilefieldwork.ui.msg.bean.SysMsgRemindListBean;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.view.activity.WorkDailyListActivity;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.CheckDutyDetailActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import app.common.ActivityNavigator;

import app.message.task.ReadByFkIdTask;
import app.message.task.ReadMsgTask;

import msg.LoadingCallback;
import msg.RefreshCallback;

import org.json.JSONObject;

import http.HttpRequest;

import app.util.IntentKeys;
import app.util.DateUtils;
import app.util.JsonUtils;

/**
 * 描述：消息分类界面
 */

public abstract class MsgSystemListBaseFragment extends WqbBaseListviewFragment2<SysMsgRemindListBean> {
    /**
     * Extracts the exam id from the row URL and asks the server whether the exam is open now. If
     * there is no id, the server call fails, or the reply has no result object, it falls back to
     * the normal read-marking path.
     */
    private void openExamPaper(final SysMsgRemindListBean bean, final MsgConversationBean.MsgType type) {
        // The id is the text after the first '=' in the first '&'-separated part that contains
        // "ks_id". For "a=1&ks_id=42" that part is "ks_id=42" and the id is "42". When no part
        // matches, tempStr stays empty, splitting it yields one element, and kesId stays null.
        String[] arr = bean.getUrl().split("&");
        String kesId = null;
        if (arr.length > 0) {
            String tempStr = "";
            for (String item : arr) {
                if (item.contains("ks_id")) {
                    tempStr = item;
                    break;
                }
            }
            String[] arr1 = tempStr.split("=");
            if (arr1.length > 1) {
                kesId = arr1[1];
            }
        }
        if (TextUtils.isEmpty(kesId)) {
            dispatchMessageByFkId(bean, type);
        } else {
            JSONObject body = new JSONObject();
            JsonUtils.putSafely(body, "ksId", kesId);
            HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getKsStudentsInfo");
            builder.setBody(body.toString());
            // Loading stays visible while the request runs. It is dismissed here in the two dialog
            // branches, or later by the read-marking callbacks.
            showLoading();
            HttpHelper.postWithCallback(getContext(), builder, new TransferCallback() {
                @Override
                public void onSuccess(@NonNull String response) {
                    JSONObject jsonObject = JsonUtils.parseJsonSafely(response);
                    JSONObject jsonObjectTemp = jsonObject.optJSONObject("result");
                    if (jsonObjectTemp != null) {
                        // Times are epoch milliseconds compared with the device clock. optLong
                        // yields 0 for a missing field, so a result with neither time counts as
                        // ended: 0 is not after now, and 0 <= now.
                        long now = System.currentTimeMillis();
                        long beginTime = jsonObjectTemp.optLong("TEST_START_TIME");
                        long endTime = jsonObjectTemp.optLong("TEST_END_TIME");
                        if (beginTime > now) {
                            dismissLoading();
                            String beginTimeStr = DateUtils.formatMillis(beginTime, "yyyy-MM-dd HH:mm:ss");
                            String endTimeStr = DateUtils.formatMillis(endTime, "yyyy-MM-dd HH:mm:ss");

                            showDialog("该考试未开始，请在 " + beginTimeStr + " 至 " + endTimeStr + " 进行考试",true, null);
                        } else if (endTime <= now) {
                            dismissLoading();
                            showDialog("该考试已结束",true, null);
                        } else {
                            // Inside the window the server may supply a fresh exam URL, which
                            // replaces the bean's URL before opening; an empty value keeps the
                            // original.
                            String url = jsonObjectTemp.optString("kaoshiUrl");
                            if (!TextUtils.isEmpty(url)) {
                                bean.setUrl(url);
                            }
                            dispatchMessageByFkId(bean, type);
                        }
                    } else {
                        dispatchMessageByFkId(bean, type);
                    }
                }

                @Override
                public void onError(@NonNull ErrorInfo<HttpError> field) {
                    dispatchMessageByFkId(bean, type);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Chooses the read-marking call. Rows with no fkId, and all workflow or JX_WAITTING rows, take
     * the ReadByFkIdTask path; every other row takes ReadMsgTask.
     */
    private void dispatchMessageByFkId(SysMsgRemindListBean bean, MsgConversationBean.MsgType type) {
        showLoading();
        if (TextUtils.isEmpty(bean.getFkId()) || type == MsgConversationBean.MsgType.WORKFLOW || type == MsgConversationBean.MsgType.JX_WAITTING) {
            approveMessageThenOpen(bean, type);
        } else {
            verifyMessageThenOpen(bean, type);
        }
    }

    /**
     * Marks one message read through ReadMsgTask, passing the user id, the row's fkId and its
     * msgId through the callback's keyword, page-number and page-size slots. Only on success with
     * a nonempty fkId is the row set to READ, the list redrawn and the detail opened. On failure
     * the loading indicator is dismissed and nothing opens.
     */
    private void verifyMessageThenOpen(final SysMsgRemindListBean bean, final MsgConversationBean.MsgType type) {
        new ReadMsgTask(getActivity(), new RefreshCallback() {
            @Override
            public String getKeyword() {
                return MsgSystemListBaseFragment.this.manager.getUserId();
            }

            @Override
            public String getPageNo() {
                return bean.getFkId();
            }

            @Override
            public String getPageSize() {
                return bean.getMsgId();
            }

            @Override
            public void setRefreshing(boolean isSuccess) {
                dismissLoading();

                if (isSuccess) {
                    if (TextUtils.isEmpty(bean.getFkId())) {
                        return;
                    }

                    bean.setState(MsgConversationBean.MsgState.READ.getValue());

                    adapter.notifyDataSetChanged();
                    openMessageDetail(bean, type);
                }
            }
        }).send();
    }

    /**
     * Workflow and JX_WAITTING rows already in READED_NOT_FINISH skip the server and open at once.
     * Otherwise ReadByFkIdTask is sent with the msgId as tag and the fkId as page title. Its
     * source is the state to record: READED_NOT_FINISH for those two types, READ for the rest.
     */
    private void approveMessageThenOpen(final SysMsgRemindListBean bean, final MsgConversationBean.MsgType type) {
        if ((type == MsgConversationBean.MsgType.WORKFLOW || type == MsgConversationBean.MsgType.JX_WAITTING) && MsgConversationBean.MsgState.READED_NOT_FINISH.getValue().equals(bean.getState())) {
            dismissLoading();
            openMessageDetail(bean, type);
        } else {
            new ReadByFkIdTask(getActivity(), new LoadingCallback() {
                @Override
                public String getTag() {
                    return bean.getMsgId();
                }

                @Override
                public String getSource() {
                    if (type == MsgConversationBean.MsgType.WORKFLOW || type == MsgConversationBean.MsgType.JX_WAITTING) {
                        return MsgConversationBean.MsgState.READED_NOT_FINISH.getValue();
                    } else {
                        return MsgConversationBean.MsgState.READ.getValue();
                    }
                }

                @Override
                public String getPageTitle() {
                    return bean.getFkId();
                }

                @Override
                public void setLoading(boolean isSuccess) {
                    dismissLoading();
                    if (isSuccess) {
                        // Applies locally the same state that getSource sent: READ first, then
                        // overwritten for the two workflow types, so the row matches the server
                        // without a reload.
                        bean.setState(MsgConversationBean.MsgState.READ.getValue());
                        if (type == MsgConversationBean.MsgType.WORKFLOW || type == MsgConversationBean.MsgType.JX_WAITTING) {
                            bean.setState(MsgConversationBean.MsgState.READED_NOT_FINISH.getValue());
                        }

                        adapter.notifyDataSetChanged();
                        openMessageDetail(bean, type);
                    }
                }
            }).send();
        }
    }

    /**
     * Entry point for a row tap, and the order of checks matters. CHECKDUTY rows open directly
     * whatever their state or URL. Exam-paper URLs are checked next, even for rows already read.
     * Only then does a READ state open without a server call; any other state is marked read
     * first.
     */
    protected void handleMessageClick(SysMsgRemindListBean bean, MsgConversationBean.MsgType msgType) {
        new StringBuilder().append("sysMsgRemindBean = ").append(bean.toString());

        if (msgType == MsgConversationBean.MsgType.CHECKDUTY) {
            openMessageDetail(bean, msgType);
        } else if (bean.getUrl().contains("/KaoShi/KsStudentsPaper.mc?method=insertKsStudentsPaperAndOppint")) {
            // 考试试卷跳转请求接口
            openExamPaper(bean, msgType);
        } else if (bean.getState().equals(MsgConversationBean.MsgState.READ.getValue())) {
            // 已读状态
            openMessageDetail(bean, msgType);
        } else {
            // 待办状态
            dispatchMessageByFkId(bean, msgType);
        }
    }

    /**
     * Routes a row to its detail screen by message type. Every screen started here with
     * startActivityForResult uses request code 258 (256 + 2), so one result handler code covers
     * them all. The affair and approve screens open through ActivityNavigator instead.
     */
    protected void openMessageDetail(SysMsgRemindListBean bean, MsgConversationBean.MsgType msgType) {
        if (msgType == MsgConversationBean.MsgType.AFFAIR) {
            //事务
            ActivityNavigator.openAffairDetail(getActivity(), bean.getFkId());
        } else if (msgType == MsgConversationBean.MsgType.APPROVE) {
            //审批
            ActivityNavigator.openApproveDetail(getActivity(), bean.getFkId(), 1);
        } else if (msgType == MsgConversationBean.MsgType.DAILY) {
            //日志
            Intent intent = new Intent(getActivity(), WorkDailyListActivity.class);
            intent.putExtra(IntentKeys.EXTRA_DATA, bean);
            startActivityForResult(intent, 256 + 2);
        } else if (msgType == MsgConversationBean.MsgType.WORKFLOW || msgType == MsgConversationBean.MsgType.WORKFLOW_UNREAD) {
            //工作流待办
            Intent intent = new Intent(getActivity(), WqbH5WebViewActivity.class);
            intent.putExtra(EXTRA.WebExtra.URL, "/DorlevikPlatform/jsp/workFlow/app/index.jsp");

            // The workflow page takes its arguments as a query string. For example, user "u1",
            // subType "wf_1" and fkId "9" give "userId=u1&msgType=wf_1&fkId=9".
            String params = "userId=" + manager.getUserId() + "&msgType=" + bean.getSubType()
                    + "&fkId=" + bean.getFkId();
            intent.putExtra(EXTRA.WebExtra.PARAMS, params);
            startActivityForResult(intent, 256 + 2);
        } else if (msgType == MsgConversationBean.MsgType.NOTICE) {
            //通知
            Intent intent = new Intent();

            // Notices of subType "5_2" open their own URL in the web view. Other notices use the
            // H5 notice page when the attached json has a contentType other than "0". When the
            // json is missing or its contentType is "0", they use the native notice screen with
            // the fkId.
            if ("5_2".equals(bean.getSubType())) {
                intent.setClass(getActivity(), WqbH5WebViewActivity.class);
                intent.putExtra(EXTRA.WebExtra.URL, bean.getUrl());
            } else {
                if (bean.getJson() != null && !"0".equals(bean.getJson().contentType)) {
                    intent.setClass(getActivity(), WqbH5WebViewActivity.class);
                    intent.putExtra(EXTRA.WebExtra.URL, "/DorlevikPlatform/jsp/outwork/transaction/noticenew/notice_new_h5.jsp?");

                    String params = String.format("userId=%1s&affairId=%2s", manager.getUserId(), bean.getFkId());
                    intent.putExtra(EXTRA.WebExtra.PARAMS, params);

                } else {
                    intent.setClass(getActivity(), NoticeDetailActivity.class);
                    intent.putExtra(IntentKeys.EXTRA_DATA, bean.getFkId());
                }
            }
            startActivityForResult(intent, 256 + 2);

        } else if (msgType == MsgConversationBean.MsgType.CHECKDUTY) {
            Intent mIntent = new Intent(getActivity(), CheckDutyDetailActivity.class);
            mIntent.putExtra(IntentKeys.EXTRA_DATA, bean.getFkId());
            startActivityForResult(mIntent, 256 + 2);

        } else {
            // For the remaining types a URL wins and is opened as given. If the subType contains
            // "wf", the URL extra is overwritten with the workflow page and given the same params
            // as the workflow branch.
            if (!TextUtils.isEmpty(bean.getUrl())) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WqbH5WebViewActivity.class);

                String url = bean.getUrl();
                intent.putExtra(EXTRA.WebExtra.URL, url);

                if (bean.getSubType().contains("wf")) {
                    intent.putExtra(EXTRA.WebExtra.URL, "/DorlevikPlatform/jsp/workFlow/app/index.jsp");
                    String params = "userId=" + manager.getUserId() + "&msgType=" + bean.getSubType()
                            + "&fkId=" + bean.getFkId();
                    intent.putExtra(EXTRA.WebExtra.PARAMS, params);
                }
                startActivityForResult(intent, 256 + 2);
            } else if (!TextUtils.isEmpty(bean.getFkId()) && (bean.getJson() != null
                    && "0".equals(bean.getJson().contentType))) {

                //无地址  走通知详情
                Intent noticeIntent = new Intent();
                // With no URL, a row that has an fkId and a json contentType of "0" opens the
                // native notice screen and also passes char1 under "extra_data1". A row that meets
                // neither condition opens nothing.
                noticeIntent.setClass(getActivity(), NoticeDetailActivity.class);
                noticeIntent.putExtra(IntentKeys.EXTRA_DATA, bean.getFkId());
                noticeIntent.putExtra("extra_data1", bean.getChar1());
                startActivityForResult(noticeIntent, 256 + 2);
            }
        }
    }

}
