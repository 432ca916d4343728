/*
 * Shows a paged, pull-to-refresh list of customer dynamics and lets the user praise, comment on,
 * reply to and delete entries. A loader, a praise task and a delete dialog are built in
 * onViewCreated, and each calls back into this fragment for its parameters and results. Paging is
 * driven by the shared page field: a pull from the top resets it to 1 and replaces the adapter
 * data, while a pull from the end increments it and appends. selectedPosition, set when an item's
 * comment button or a reply is tapped, links the popup menu, praise and send actions to one list
 * row. Vertical scroll gestures on the list are forwarded to the host activity as collapse/expand
 * events.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment;

import comment.CommentActionListener;
import app.share.view.PraiseView;

import http.HttpRequest.RequestBuilder;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import app.collapse.CollapseListener;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment;
import com.dorlevik.mobilefieldwork.view.emotions.EmotionEditView;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.log2.Logger;

import app.crm.CooperationListAdapter;

import app.transfer.TransferCallback;

import app.crm.callback.CrmScheduleListCallback;

import java.util.List;

import app.util.IntentKeys;
import app.util.JsonUtils;
import app.util.ScreenUtils;
import app.util.ViewFinder;

import app.dialog2.BaseRemindDialog;

import org.json.JSONObject;

import callback.RequestCallback;

import app.schedule.util.RemindUtils;

import app.adapter.ItemListAdapter;

import response.ErrorInfo;

import crm.CustomerDynamicListLoader;

import dynamic.CustomerDynamic;
import model.ShareComment;

import app.share.task.PraiseTask;

public class WorkCrmCooperationListFragment extends WqbBaseFragment implements CommentActionListener, View.OnClickListener,
        EmotionEditView.OnSendClickListener, PraiseView, BaseRemindDialog.RemindCallback, CrmScheduleListCallback,
        GestureDetector.OnGestureListener {
    /**
     * 列表view
     */
    public PullToRefreshListView listView = null;
    /**
     * 列表适配器
     */
    public ItemListAdapter<CustomerDynamic> adapter = null;
    /**
     * 弹出menu
     */
    public PopupWindow popupWindow = null;
    /**
     * 底部编辑层
     */
    public EmotionEditView emotionView = null;
    /**
     * 经营在一起Adapter
     */
    public CooperationListAdapter dataHelper = null;
    /**
     * praiseTask
     */
    public RequestCallback praiseHelper = null;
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
    /**
     * 当前页
     */
    public int page = 1;
    /**
     * 每页数量
     */
    public int pageSize = 10;

    /**
     * Default "1"; onViewCreated overwrites it from the arguments bundle, and Bundle.getString
     * yields null if the key is absent.
     */
    public String type = "1";

    /**
     * Returned by getScheduleType for the list loader; like type, it becomes null if arguments
     * exist but lack the "extra_data1" key.
     */
    public String extraData = "";

    /**
     * 数据请求器
     */
    public RequestCallback loader = null;
    /**
     * 空布局
     */
    public LinearLayout emptyLayout = null;
    /**
     * 手势探测器
     */
    public GestureDetector gestureDetector = null;
    /**
     * 展开/隐藏 接口
     */
    public CollapseListener scrollListener = null;
    /**
     * 触摸模式。1：在内部ListView上探测手势；2：在下拉刷新控件上探测手势。
     */
    public int touchMode = 1;

    /**
     * Packs both values into the arguments bundle so they survive fragment recreation;
     * onViewCreated reads them back under the same two keys.
     */
    public static Fragment newInstance(String type, String extraData){
        Fragment fragment = new WorkCrmCooperationListFragment();
        Bundle args = new Bundle();
        args.putString(IntentKeys.EXTRA_TYPE,type);
        args.putString("extra_data1",extraData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts a load for the current page. Only for page 1 is the pull-to-refresh spinner shown
     * programmatically, since later pages are triggered by the user's own pull. The loader reads
     * the page and other parameters back through the getters below, and results arrive in
     * onSuccess and onFinish.
     */
    public final void finishLoading() {
        if (1 == page) {
            listView.setRefreshing();
        }
        loader.send();
    }

    /**
     * Accepts 1 or 2; any other value makes both touch listeners in onViewCreated ignore gestures.
     */
    public void setTouchMode(int mode) {
        touchMode = mode;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The loader, praise task and dialog all take this fragment as their callback, so they
        // must exist before onActivityCreated calls finishLoading.
        super.onViewCreated(view, savedInstanceState);
        if (null != getArguments()) {
            type = getArguments().getString(IntentKeys.EXTRA_TYPE);
            extraData = getArguments().getString("extra_data1");
        }

        loader = new CustomerDynamicListLoader(getActivity(), this);
        praiseHelper = new PraiseTask(getActivity(), this);
        deleteDialog = new BaseRemindDialog(getActivity(), this);
        deleteDialog.getDialog().setCanceledOnTouchOutside(true);
        deleteDialog.setCancelHidden(false);
        deleteDialog.setContent(R.string.work_circle_del_share_remind_txt);
        emptyLayout = ViewFinder.findView(view, R.id.base_empty_layout);
        // 控件初始化
        listView = ViewFinder.findView(view, R.id.work_dradavo_listview);
        // The adapter gets this fragment as its action listener, so row buttons reach
        // onShareComments, onReplyComments and onDelShareInfo here.
        dataHelper = new CooperationListAdapter(getActivity(), manager, this);
        dataHelper.setExpandListener(new CooperationListAdapter.ExpandListener() {
            @Override
            public void onExpandToggled() {
                // Invalidated rather than just changed, so the list rebuilds its row views after a
                // row expands or collapses.
                getAdapter(WorkCrmCooperationListFragment.this).notifyDataSetInvalidated();
            }
        });
        adapter = new ItemListAdapter<CustomerDynamic>(getActivity().getLayoutInflater(), dataHelper);
        listView.setAdapter(adapter);
        emotionView = ViewFinder.findView(view, R.id.work_dradavo_emo);
        emotionView.setOnSendClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling from the top restarts at page 1, so onSuccess replaces the data; any
                // other mode, that is, pulling from the end, advances one page and onSuccess
                // appends. Example: on page 3, a bottom pull loads page 4, a top pull reloads page
                // 1.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    page = 1;
                } else {
                    page++;
                }
                onRefreshFinished(WorkCrmCooperationListFragment.this);
            }
        });

        // 两边滑动响应手势
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Mode 2 feeds gestures from the outer pull-to-refresh view. The detector's result
                // is returned, so an event counts as consumed only when the detector reports it
                // handled.
                if (2 == touchMode) {
                    return gestureDetector.onTouchEvent(event);
                }
                return false;
            }
        });
        listView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Mode 1 feeds gestures from the inner ListView instead; only one of the two
                // listeners is active at a time.
                if (1 == touchMode) {
                    return gestureDetector.onTouchEvent(event);
                }
                return false;
            }
        });
    }

    /**
     * 删除分享信息反馈（失败）
     */
    public static void showDelShareFailure(WorkCrmCooperationListFragment fragment, int msgId) {
        // Static wrappers like this one let the anonymous request callbacks reach the fragment
        // through an explicit reference.
        fragment.showToast(msgId);
    }

    /**
     * 删除分享信息反馈（成功）
     */
    public static void showDelShareSuccess(WorkCrmCooperationListFragment fragment, int msgId) {
        fragment.showToast(msgId);
    }

    /**
     * 加载进度条对话框（隐藏，删除分享信息）
     */
    public static void hideProgressForDelete(WorkCrmCooperationListFragment fragment) {
        fragment.dismissLoading();
    }

    /**
     * 当结束刷新时，执行列表数据的加载
     */
    public static void onRefreshFinished(WorkCrmCooperationListFragment fragment) {
        // Named for the end of a pull gesture; it only calls finishLoading, which sends the
        // request for the page already set by the refresh listener.
        fragment.finishLoading();
    }

    public static int getTouchMode(WorkCrmCooperationListFragment fragment) {
        return fragment.touchMode;
    }

    public static GestureDetector getGestureDetector(WorkCrmCooperationListFragment fragment) {
        return fragment.gestureDetector;
    }

    /**
     * 评论反馈（失败）
     */
    public static void showCommentFailure(WorkCrmCooperationListFragment fragment, int msgId) {
        fragment.showToast(msgId);
    }

    /**
     * 评论反馈（成功）
     */
    public static void showCommentSuccess(WorkCrmCooperationListFragment fragment, int msgId) {
        fragment.showToast(msgId);
    }

    /**
     * 加载进度条对话框（隐藏，评论）
     */
    public static void hideProgressForComment(WorkCrmCooperationListFragment fragment) {
        fragment.dismissLoading();
    }

    /**
     * 提交评论请求
     */
    public final void submitComment(ShareComment commentBean) {
        // Shows the blocking progress dialog; onFinish hides it whether the request succeeded or
        // failed.
        Logger.debug("commentBean = " + commentBean.toString());
        showLoading();// 显示pDialog

        JSONObject jsonObj = new JSONObject();
        JsonUtils.putSafely(jsonObj, "shareId", commentBean.shareId);
        JsonUtils.putSafely(jsonObj, "shareComment", commentBean.shareComment);
        // replyUserId is sent only for replies; a plain comment leaves pendingComment's reply
        // fields empty, so the key is omitted.
        if (!TextUtils.isEmpty(commentBean.replyUserId)) {
            JsonUtils.putSafely(jsonObj, "replyUserId", commentBean.replyUserId);
        }
        RequestBuilder request = new RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=shareComments");
        request.setBody(jsonObj.toString());
        HttpHelper.getWithCallback(getActivity(), request, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                // The comment was already added to the list in onSend, so success only resets the
                // input bar and clears pendingComment so the next send starts a fresh object.
                showCommentSuccess(WorkCrmCooperationListFragment.this, R.string.work_circle_comment_success_txt);
                // 评论成功后，内容重置默认样式。
                getEmotionView(WorkCrmCooperationListFragment.this).clearInput();
                getEmotionView(WorkCrmCooperationListFragment.this).setHint("");
                getEmotionView(WorkCrmCooperationListFragment.this).hidePanel();
                setPendingComment(WorkCrmCooperationListFragment.this, null);
                getAdapter(WorkCrmCooperationListFragment.this).notifyDataSetChanged();
            }

            @Override
            public void onError(ErrorInfo error) {
                showCommentFailure(WorkCrmCooperationListFragment.this, R.string.work_circle_comment_failure_txt);
                // 评论失败后，从前台显示中移除该评论。
                for (int i = 0; i < adapter.getCount(); i++) {
                    CustomerDynamic dynamic = adapter.getItem(i);
                    if (null != dynamic && null != dynamic.shareComments) {
                        dynamic.shareComments.remove(commentBean);
                    }
                }
                getAdapter(WorkCrmCooperationListFragment.this).notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // Runs after either outcome, so the dialog from showLoading is always dismissed.
                hideProgressForComment(WorkCrmCooperationListFragment.this);
            }
        });
    }

    public static ItemListAdapter getAdapter(WorkCrmCooperationListFragment fragment) {
        return fragment.adapter;
    }

    public static EmotionEditView getEmotionView(WorkCrmCooperationListFragment fragment) {
        return fragment.emotionView;
    }

    /**
     * Returns the value it stored, so it can be used inside an expression.
     */
    public static ShareComment setPendingComment(WorkCrmCooperationListFragment fragment, ShareComment shareComment) {
        fragment.pendingComment = shareComment;
        return shareComment;
    }

    public static int nextPage(WorkCrmCooperationListFragment fragment) {
        // Post-increment: returns the page before advancing, e.g. with page 2 it returns 2 and
        // leaves page at 3.
        return fragment.page++;
    }

    /**
     * Unlike nextPage, returns the new value.
     */
    public static int setPage(WorkCrmCooperationListFragment fragment, int page) {
        fragment.page = page;
        return fragment.page;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity receives collapse/expand events only if it implements
        // CollapseListener; otherwise scrollListener stays null and onScroll just logs.
        if (activity instanceof CollapseListener) {
            scrollListener = (CollapseListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the container's layout params are not applied to the
        // returned view.
        return inflater.inflate(R.layout.work_crm_work_circle_list_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The detector is created here, after onViewCreated has installed the touch listeners that
        // call it, and then the first page is requested.
        gestureDetector = new GestureDetector(getActivity(), this);
        finishLoading();
    }

    // ---------< 点赞（start） >---------------------------------------------------------------//

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dradavo_praise_layout) {// 点击“赞”
            // A praise without a selected row is ignored; selectedPosition is set by
            // onShareComments when the popup opens.
            if (-1 == selectedPosition) {
                return;
            }
            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // 本地保存点赞信息
            final CustomerDynamic itemBean = adapter.getItem(selectedPosition);
            // "2" marks an item this user has already praised, so a second praise only shows a
            // toast and sends nothing.
            if ("2".equals(itemBean.isPraise)) {
                showToast(R.string.work_circle_has_praised);
                return;
            }
            showLoading();// 显示pDialog
            // 提交点赞信息
            praiseHelper.send();
            // The item is updated locally right after sending, before the server answers. Its
            // praiseUsers is a comma-separated list of names, e.g. "Ann" becomes "Ann,Bob", and an
            // empty list becomes just "Bob". onFinishForPraise then redraws the list.
            itemBean.isPraise = "2";
            if (!TextUtils.isEmpty(itemBean.praiseUsers)) {
                itemBean.praiseUsers += ",";
            }
            itemBean.praiseUsers += manager.getUserName();
        } else if (view.getId() == R.id.dradavo_comment_layout) {// 点击“评论”
            // Clearing pendingComment makes the next send a plain comment rather than a reply left
            // over from onReplyComments.
            pendingComment = null;
            emotionView.setHint("");
            emotionView.showPanel();
            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    // ---------< 点赞（end） >-----------------------------------------------------------------//

    // ---------< 获取数据（start） >-----------------------------------------------------------//

    @Override
    public String getPage() {
        return String.valueOf(page);
    }

    @Override
    public String getKeyword() {
        // Supplies pageSize, "10" by default, to the loader under this callback name.
        return String.valueOf(pageSize);
    }

    @Override
    public String getScheduleType() {
        return extraData;
    }

    @Override
    public String getShareIdForPraise() {
        // Reads the row chosen through the popup menu, so it depends on selectedPosition being a
        // valid index when the praise task asks.
        return adapter.getItem(selectedPosition).shareId;
    }

    @Override
    public String getUserId() {
        // A non-empty RemindUtils.defaultValue takes precedence over the logged-in user's ID.
        return TextUtils.isEmpty(RemindUtils.defaultValue) ? manager.getUserId() : RemindUtils.defaultValue;
    }

    // ---------< 获取数据（end） >-------------------------------------------------------------//

    // ---------< 评论（start） >---------------------------------------------------------------//

    /*
     * 回复评论
     */
    @Override
    public void onReplyComments(int position, ShareComment item) {
        Logger.debug("position = " + position + ", commentBean = " + item.toString());
        // The reply targets the row at this position; onSend reads it to find the share ID.
        this.selectedPosition = position;
        // 保存当前信息，等待评论时使用。
        pendingComment = new ShareComment();
        // Only reply fields are filled here; onSend adds the share ID, text and author when the
        // user sends.
        pendingComment.replyUserId = item.commentUserId;
        pendingComment.replyUserName = item.commentUserName;
        // The hint is the localized reply text followed by the target name and a colon, e.g. reply
        // prefix plus "Ann:".
        emotionView.setHint(String.format("%s%s:", getString(R.string.work_circle_reply_txt), item.commentUserName));
        emotionView.showPanel();
    }

    /*
     * 发表评论
     */
    @Override
    public void onSend(String comment) {
        Logger.debug("content = " + comment);
        // Nothing is sent until a row has been chosen through the popup or a reply tap.
        if (-1 == selectedPosition) {
            return;
        }
        CustomerDynamic item = adapter.getItem(selectedPosition);

        // A null pendingComment means a plain comment, so a new object without reply fields is
        // created.
        if (null == pendingComment) {
            pendingComment = new ShareComment();
        }
        this.pendingComment.shareId = item.shareId;
        this.pendingComment.shareComment = comment;
        this.pendingComment.commentUserId = manager.getUserId();
        this.pendingComment.commentUserName = manager.getUserName();
        // 前台显示
        item.shareComments.add(this.pendingComment);

        // 向服务端提交
        this.submitComment(this.pendingComment);
    }

    // ---------< 评论（end） >-----------------------------------------------------------------//

    // ---------< 实现ShareListCallback（删除&评论）（start） >----------------------------------//

    /*
     * 删除分享请求
     */
    @Override
    public void onDelShareInfo(int position) {
        Logger.debug("onDelShareInfo = " + adapter.getItem(position).toString());
        // The position is kept on the dialog, and onSureBtnClick reads it back when the user
        // confirms.
        deleteDialog.setPosition(position);
        deleteDialog.show();
    }

    /*
     * 点击评论
     */
    @Override
    public void onShareComments(View contentView, int position) {
        Logger.debug("onShareComments position = " + position);
        this.selectedPosition = position;
        // The menu width is half the screen, and the anchor's window coordinates position the
        // popup.
        int contentWidth = (int) ScreenUtils.getScreenWidth(getActivity());
        int location[] = new int[2];
        contentView.getLocationInWindow(location);
        // 显示弹出menu
        if (null == popupWindow) {
            final int MENU_WIDTH_2 = contentWidth / 2;
            View subView = this.getActivity().getLayoutInflater().inflate(R.layout.work_dradavo_layout_comment, null);
            subView.findViewById(R.id.dradavo_praise_layout).setOnClickListener(this);
            subView.findViewById(R.id.dradavo_comment_layout).setOnClickListener(this);
            popupWindow = new PopupWindow(MENU_WIDTH_2, LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setContentView(subView);
            // Places the half-width menu to the left of the anchor with small fixed nudges.
            // Example: screen 1080, anchor at x 900, y 400 gives width 540, x 900 - 540 + 16 =
            // 376, y 400 - 8 = 392.
            int offSetX = location[0] - MENU_WIDTH_2 + 16;
            int offSetY = location[1] - 8;

            popupWindow.showAtLocation(this.getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, offSetX, offSetY);
        } else {
            int offSetX = location[0] - contentWidth / 2 + 16;
            int offSetY = location[1] - 8;

            popupWindow.showAtLocation(this.getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, offSetX, offSetY);
        }
    }

    // ---------< 实现ShareListCallback（删除&评论）（end） >------------------------------------//

    // ---------< BaseRemindDialog.RemindCallback（start） >---------------------------------//

    /*
     * 确定删除，请求删除分享信息
     */
    @Override
    public void onSureBtnClick() {
        // The position stored by onDelShareInfo; a missing value aborts the delete.
        Integer pos = (Integer) deleteDialog.getPosition();
        if (null == pos) {
            return;
        }
        final CustomerDynamic item = adapter.getItem(pos);
        if (null == item) {
            return;
        }
        Logger.debug("del info = " + adapter.getItem(pos).toString());
        showLoading();// 显示pDialog
        JSONObject jsonObj = new JSONObject();
        JsonUtils.putSafely(jsonObj, "shareId", item.shareId);
        RequestBuilder request = new RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=delShareInfo");
        request.setBody(jsonObj.toString());
        HttpHelper.getWithCallback(getActivity(), request, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                showDelShareSuccess(WorkCrmCooperationListFragment.this, R.string.work_circle_del_share_success_txt);
                // Removes the item object captured before the request, not an index, so the right
                // entry goes even if rows shifted while the request was running.
                getAdapter(WorkCrmCooperationListFragment.this).getItems().remove(item);
                getAdapter(WorkCrmCooperationListFragment.this).notifyDataSetChanged();
            }

            @Override
            public void onError(ErrorInfo error) {
                // On failure the list is left unchanged, because nothing was removed before the
                // request.
                showDelShareFailure(WorkCrmCooperationListFragment.this, R.string.work_circle_del_share_failure_txt);
            }

            @Override
            public void onFinish() {
                hideProgressForDelete(WorkCrmCooperationListFragment.this);
            }
        });
    }

    /*
     * 取消删除
     */
    @Override
    public void onCancelBtnClick() {
    }

    // ---------< BaseRemindDialog.RemindCallback（end） >-----------------------------------//

    // ---------< OnGestureListener（start） >----------------------------------------------//
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the scroll delta since the previous event and is positive when the finger
        // moves up. A delta above 50 pixels collapses, below -50 expands, and smaller movements
        // are ignored; e.g. 60 collapses, -30 does nothing.
        if (distanceY > 50) {
            Logger.debug("up.");
            if (null != scrollListener) {
                scrollListener.onCollapsed();
            }
        } else if (distanceY < -50) {
            Logger.debug("down.");
            if (null != scrollListener) {
                scrollListener.onExpanded();
            }
        }
        // Returning false leaves the event unconsumed, so normal list scrolling still happens.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
    // ---------< OnGestureListener（end） >--------------------------------------------------//

    // ---------< Listener.callback >---------------------------------------------------------//

    @Override
    public void onSuccess(List<CustomerDynamic> data) {
        // Any non-empty result hides the empty layout, whatever the page.
        if (null != data && data.size() != 0) {
            if (null != emptyLayout) {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            // 第一页时，数据为空，显示空布局；非第一页，显示已无更多数据
            if (1 == page) {
                if (null != emptyLayout) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                showToast(R.string.wqb_base_no_more_data);
            }
        }
        // Page 1 replaces the adapter data, including a fresh pull to refresh; later pages append.
        if (page == 1) {
            adapter.setData(data);
        } else {
            adapter.addData(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        // Ends the pull-to-refresh animation started by the user or by finishLoading.
        listView.onRefreshComplete();
    }

    @Override
    public void onFinishForPraise(boolean isSuccess) {
        // Closes the dialog opened in onClick and redraws the row changed locally there.
        dismissLoading();
        adapter.notifyDataSetChanged();
    }
}
