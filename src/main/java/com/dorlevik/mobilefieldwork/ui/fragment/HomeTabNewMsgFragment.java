package com.dorlevik.mobilefieldwork.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.base.core.RsBaseTitlebarView;
import com.dorlevik.mobilefieldwork.ui.base.fragment.EHRBaseRecyclerViewFragment;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.mobilefieldwork.ui.msg.MsgSystemListActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import app.common.AppSessionManager;
import app.common.ImageLoader;
import app.common.UrlUtils;
import app.home.message.MessageItemBuilder;
import app.message.MessageItem;
import app.message.task.MsgNumTask;
import app.util.IntentKeys;
import msg.MsgNumCallback;

/**
 * 首页-消息Tab：按消息菜单的子菜单列出消息分类及未读数，点击进入该分类的消息列表
 */
public class HomeTabNewMsgFragment extends EHRBaseRecyclerViewFragment<MessageItem> implements MsgNumCallback {

    private MsgNumTask msgNumTask = null;

    @Override
    public int getLayoutResId() {
        return R.layout.home_tab_new_msg_fragment;
    }

    @Override
    public PullToRefreshBase.Mode getRefreshMode() {
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RsBaseTitlebarView titlebarView = view.findViewById(R.id.rs_base_titlebar_view);
        boolean showBack = getArguments() != null && getArguments().getBoolean("act_show_back_icon", false);
        View leftLayout = view.findViewById(R.id.rs_base_titlebar_left_layout);
        leftLayout.setVisibility(showBack ? View.VISIBLE : View.GONE);
        titlebarView.setTitlebarLeftOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        for (UserMenuBean menu : AppSessionManager.Companion.getInstance().getAllMenuModules()) {
            if (AppSessionManager.Companion.getMessageMenuKey().equals(menu.moduleCode)) {
                titlebarView.setTitlebarTitleText(menu.menuName);
                break;
            }
        }

        msgNumTask = new MsgNumTask(getActivity(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到消息页刷新未读数
        msgNumTask.send();
    }

    @Override
    public void refreshData() {
        msgNumTask.send();
    }

    @Override
    public String getUserId4MsgNumMsg() {
        return contextHelper.getUserId();
    }

    @Override
    public void onFinish4MsgNumMsg(String result) {
        if (result == null) {
            hideLoading();
            refreshRecyclerView.onRefreshComplete();
            return;
        }
        showListData(MessageItemBuilder.buildMessageItems(getActivity(), result));
    }

    @Override
    public int getRVCreateItemLayoutId(int viewType) {
        return R.layout.home_msg_item_layout;
    }

    @Override
    public void onRVBindItemViewHolder(WqbRVBaseVieHolder holder, int position, int dataPosition, MessageItem item) {
        ImageView img = holder.itemView.findViewById(R.id.home_msg_item_img);
        TextView nameTv = holder.itemView.findViewById(R.id.home_msg_item_name_tv);
        TextView contentTv = holder.itemView.findViewById(R.id.home_msg_item_content_tv);
        TextView countTv = holder.itemView.findViewById(R.id.home_msg_item_msg_count_tv);

        if (TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.displayResource(img, item.getImgFilePath());
        } else {
            ImageLoader.displayImage(img, UrlUtils.resolveFileUrl(item.getImgUrl()), item.getImgFilePath(), item.getImgFilePath());
        }
        nameTv.setText(item.getTitle());
        contentTv.setText(item.getContent());

        int count = item.getUnReadMsgCount();
        if (count > 0) {
            countTv.setText(String.valueOf(count));
            countTv.setVisibility(View.VISIBLE);
        } else {
            countTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRVItemClick(View view, int position) {
        MessageItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), MsgSystemListActivity.class);
        intent.putExtra(IntentKeys.EXTRA_DATA, item);
        intent.putExtra("act_title", item.getTitle());
        startActivity(intent);
    }
}
