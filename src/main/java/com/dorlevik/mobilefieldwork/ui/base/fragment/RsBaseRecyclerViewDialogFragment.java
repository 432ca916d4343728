package com.dorlevik.mobilefieldwork.ui.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.rssdk.app.adapter.RecyclerViewBaseAdapter;
import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter;
import com.dorlevik.rssdk.app.fragment.RsBaseDialogFragment;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

import app.dialog2.DialogActionListener;
import app.dialog2.NotifyDialog;
import recycler.RVAdapterCallback;
import viewholder.ViewHolderFactory;

/**
 * 列表弹窗基类：布局中的PullToRefreshRecyclerView由子类提供
 */
public abstract class RsBaseRecyclerViewDialogFragment<T> extends RsBaseDialogFragment
        implements RVAdapterCallback<T, WqbRVBaseVieHolder>, RecyclerViewBaseAdapter.ItemClickListener {

    public View rootView = null;
    public PullToRefreshRecyclerView refreshRecyclerView = null;
    public RecyclerViewCommonAdapter<T, WqbRVBaseVieHolder> adapter = null;

    public abstract int getLayoutResId();

    public abstract PullToRefreshRecyclerView findRecyclerView();

    /**
     * 加载列表数据
     */
    public abstract void scheduleRefresh();

    /**
     * 弹窗高度
     */
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public PullToRefreshBase.Mode getRefreshMode() {
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshRecyclerView = findRecyclerView();
        refreshRecyclerView.setMode(getRefreshMode());
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerViewCommonAdapter<>(new ViewHolderFactory<>(this));
        refreshRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                scheduleRefresh();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
        }
    }

    public View getRootView() {
        return rootView;
    }

    public RecyclerViewCommonAdapter<T, WqbRVBaseVieHolder> getAdapter() {
        return adapter;
    }

    /**
     * 显示列表数据
     */
    public void bindData(List<T> list) {
        adapter.clearItems();
        if (list != null) {
            adapter.addItems(list);
        }
        adapter.notifyDataSetChanged();
        refreshRecyclerView.onRefreshComplete();
    }

    /**
     * 刷新单个Item
     */
    public void refreshItem(int position) {
        if (position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 清除view缓存
     */
    public void clearViewCache() {
        clearViews();
    }

    public void showMessageDialog(String msg, boolean isCancelHidden, DialogActionListener listener) {
        if (null == getActivity()) {
            return;
        }
        NotifyDialog dialog = new NotifyDialog(getActivity());
        dialog.setCancelHidden(isCancelHidden);
        dialog.setContent(msg);
        dialog.setListener(listener);
        dialog.show();
    }

    @Override
    public int getRVItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRVOtherViewItemCount() {
        return 0;
    }
}
