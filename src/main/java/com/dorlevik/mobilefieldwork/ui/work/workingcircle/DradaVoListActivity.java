package com.dorlevik.mobilefieldwork.ui.work.workingcircle;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.AccountHelper;
import com.dorlevik.mobilefieldwork.view.emotions.EmotionEditView;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;

import app.dialog2.BaseRemindDialog;
import app.dradavo.ui.DradaVoAdapter;
import app.share.task.PraiseTask;
import app.share.view.PraiseView;
import app.transfer.TransferCallback;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.util.ScreenUtils;
import app.util.ViewFinder;
import comment.CommentActionListener;
import dynamic.CustomerDynamic;
import http.HttpError;
import http.HttpRequest;
import model.ShareComment;
import response.ErrorInfo;
import response.ListResponse;

/**
 * 工作圈（云共享）列表
 */
public class DradaVoListActivity extends WqbBaseListviewActivity<CustomerDynamic> implements CommentActionListener,
        EmotionEditView.OnSendClickListener, PraiseView, BaseRemindDialog.RemindCallback {
    public DradaVoAdapter dradaVoAdapter = null;
    /**
     * 弹出menu（赞/评论）
     */
    public PopupWindow popupWindow = null;
    /**
     * 底部编辑层
     */
    public EmotionEditView emotionView = null;
    public PraiseTask praiseHelper = null;
    /**
     * 评论保存变量
     */
    public ShareComment pendingComment = null;
    /**
     * 当前选中项位置
     */
    public int selectedPosition = -1;
    /**
     * 删除确认对话框
     */
    public BaseRemindDialog deleteDialog = null;

    @Override
    public int getContentLayoutId() {
        return R.layout.work_dradavo_activity;
    }

    @Override
    public PullToRefreshListView findListView() {
        return ViewFinder.find(this, R.id.work_dradavo_listview);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dradaVoAdapter = new DradaVoAdapter(this, currentUser, this);
        praiseHelper = new PraiseTask(this, this);
        deleteDialog = new BaseRemindDialog(this, this);
        deleteDialog.setCancelHidden(false);
        deleteDialog.setContent(R.string.work_circle_del_share_remind_txt);
        emotionView = ViewFinder.find(this, R.id.work_dradavo_emo);
        emotionView.setOnSendClickListener(this);
        getListView().setMode(PullToRefreshBase.Mode.BOTH);
        onPullDownRefresh();
    }

    @Override
    public View onCreateItemView(LayoutInflater inflater, int position, View convertView, ViewGroup parent, CustomerDynamic item) {
        return dradaVoAdapter.createItemView(inflater, position, convertView, parent, item);
    }

    @Override
    public void onUpdateItemView(int position, View convertView, ViewGroup parent, CustomerDynamic item) {
        dradaVoAdapter.updateItemView(position, convertView, parent, item);
    }

    @Override
    public void onPullDownRefresh() {
        loadShareList();
    }

    @Override
    public void onLoadMore() {
        loadShareList();
    }

    public final void loadShareList() {
        showLoadingDialog();
        JSONObject data = new JSONObject();
        JsonUtils.putSafely(data, "userId", AccountHelper.getUserId());
        JsonUtils.putSafely(data, "page", getListViewPageNum());
        JsonUtils.putSafely(data, "pageSize", getListViewPageSize());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getMyOwShareListWithAndroid");
        builder.setBody(data.toString());
        HttpHelper.postWithCallback(this, builder, new TransferCallback() {
            @Override
            public void onSuccess(String result) {
                ListResponse<CustomerDynamic> listResponse = GsonUtil.fromJson(result,
                        new TypeToken<ListResponse<CustomerDynamic>>() {
                        }.getType());
                onDataLoaded(listResponse != null ? listResponse.result : null);
            }

            @Override
            public void onError(ErrorInfo<HttpError> error) {
                onDataLoaded(null);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    // ---------< 点赞 / 评论菜单 >---------------------------------------------------------------//

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dradavo_praise_layout) {// 点击“赞”
            if (-1 == selectedPosition) {
                return;
            }
            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            final CustomerDynamic itemBean = adapter.getItem(selectedPosition);
            if ("2".equals(itemBean.isPraise)) {
                showToastRes(R.string.work_circle_has_praised);
                return;
            }
            showLoadingDialog();
            praiseHelper.send();
            itemBean.isPraise = "2";
            itemBean.praiseUsers = TextUtils.isEmpty(itemBean.praiseUsers) ? currentUser.getUserName()
                    : itemBean.praiseUsers + "," + currentUser.getUserName();
        } else if (view.getId() == R.id.dradavo_comment_layout) {// 点击“评论”
            pendingComment = null;
            emotionView.setHint("");
            emotionView.showPanel();
            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else {
            super.onClick(view);
        }
    }

    @Override
    public String getShareIdForPraise() {
        return adapter.getItem(selectedPosition).shareId;
    }

    @Override
    public void onFinishForPraise(boolean isSuccess) {
        dismissLoadingDialog();
        adapter.notifyDataSetChanged();
    }

    // ---------< 评论 >-------------------------------------------------------------------------//

    /*
     * 回复评论
     */
    @Override
    public void onReplyComments(int position, ShareComment item) {
        this.selectedPosition = position;
        // 保存当前信息，等待评论时使用。
        pendingComment = new ShareComment();
        pendingComment.replyUserId = item.commentUserId;
        pendingComment.replyUserName = item.commentUserName;
        emotionView.setHint(String.format("%s%s:", getString(R.string.work_circle_reply_txt), item.commentUserName));
        emotionView.showPanel();
    }

    /*
     * 发表评论
     */
    @Override
    public void onSend(String comment) {
        if (-1 == selectedPosition) {
            return;
        }
        CustomerDynamic item = adapter.getItem(selectedPosition);
        if (null == pendingComment) {
            pendingComment = new ShareComment();
        }
        pendingComment.shareId = item.shareId;
        pendingComment.shareComment = comment;
        pendingComment.commentUserId = currentUser.getUserId();
        pendingComment.commentUserName = currentUser.getUserName();
        // 前台显示
        if (null == item.shareComments) {
            item.shareComments = new java.util.ArrayList<ShareComment>();
        }
        item.shareComments.add(pendingComment);
        submitComment(pendingComment);
    }

    /**
     * 提交评论请求
     */
    public final void submitComment(final ShareComment commentBean) {
        showLoadingDialog();
        JSONObject jsonObj = new JSONObject();
        JsonUtils.putSafely(jsonObj, "shareId", commentBean.shareId);
        JsonUtils.putSafely(jsonObj, "shareComment", commentBean.shareComment);
        if (!TextUtils.isEmpty(commentBean.replyUserId)) {
            JsonUtils.putSafely(jsonObj, "replyUserId", commentBean.replyUserId);
        }
        HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=shareComments");
        request.setBody(jsonObj.toString());
        HttpHelper.getWithCallback(this, request, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                showToastRes(R.string.work_circle_comment_success_txt);
                // 评论成功后，内容重置默认样式。
                emotionView.clearInput();
                emotionView.setHint("");
                emotionView.hidePanel();
                pendingComment = null;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ErrorInfo error) {
                showToastRes(R.string.work_circle_comment_failure_txt);
                for (CustomerDynamic dynamic : adapter.getItems()) {
                    if (null != dynamic.shareComments) {
                        dynamic.shareComments.remove(commentBean);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    // ---------< 删除 & 评论菜单（CommentActionListener） >--------------------------------------//

    /*
     * 删除分享请求
     */
    @Override
    public void onDelShareInfo(int position) {
        deleteDialog.setPosition(position);
        deleteDialog.show();
    }

    /*
     * 点击评论：显示赞/评论菜单
     */
    @Override
    public void onShareComments(View contentView, int position) {
        this.selectedPosition = position;
        int contentWidth = (int) ScreenUtils.getScreenWidth(this);
        int location[] = new int[2];
        contentView.getLocationInWindow(location);
        if (null == popupWindow) {
            View subView = getLayoutInflater().inflate(R.layout.work_dradavo_layout_comment, null);
            subView.findViewById(R.id.dradavo_praise_layout).setOnClickListener(this);
            subView.findViewById(R.id.dradavo_comment_layout).setOnClickListener(this);
            popupWindow = new PopupWindow(contentWidth / 2, LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setContentView(subView);
        }
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, location[0] - contentWidth / 2 + 16, location[1] - 8);
    }

    /*
     * 确定删除，请求删除分享信息
     */
    @Override
    public void onSureBtnClick() {
        Integer pos = (Integer) deleteDialog.getPosition();
        if (null == pos) {
            return;
        }
        final CustomerDynamic item = adapter.getItem(pos);
        showLoadingDialog();
        JSONObject jsonObj = new JSONObject();
        JsonUtils.putSafely(jsonObj, "shareId", item.shareId);
        HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=delShareInfo");
        request.setBody(jsonObj.toString());
        HttpHelper.getWithCallback(this, request, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                showToastRes(R.string.work_circle_del_share_success_txt);
                adapter.getItems().remove(item);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ErrorInfo error) {
                showToastRes(R.string.work_circle_del_share_failure_txt);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /*
     * 取消删除
     */
    @Override
    public void onCancelBtnClick() {
    }
}
