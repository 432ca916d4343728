package com.dorlevik.rssdk.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新、上拉加载更多的容器基类：下拉基于SwipeRefreshLayout，上拉在列表滑到底部后触发
 */
public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

    /**
     * 刷新模式
     */
    public enum Mode {
        // 禁止刷新
        DISABLED,
        // 仅下拉刷新
        PULL_FROM_START,
        // 仅上拉加载
        PULL_FROM_END,
        // 上下拉都可以
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * 刷新回调：通过getCurrentMode()区分下拉、上拉
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 刷新回调：下拉、上拉分开回调
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean loadingMore = false;
    private OnRefreshListener<T> onRefreshListener = null;
    private OnRefreshListener2<T> onRefreshListener2 = null;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentMode = Mode.PULL_FROM_START;
                callRefreshListener();
            }
        });
        setMode(mode);
    }

    /**
     * 创建被刷新的视图
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        setEnabled(mode.permitsPullFromStart());
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * 当前（或最近一次）刷新的方向
     */
    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /**
     * 以下拉刷新状态开始刷新，并回调刷新监听
     */
    public void setRefreshing() {
        if (isRefreshing()) {
            return; // 已在刷新（与原库相同：不再重复回调）
        }
        currentMode = Mode.PULL_FROM_START;
        setRefreshing(true);
        callRefreshListener();
    }

    @Override
    public boolean isRefreshing() {
        return super.isRefreshing() || loadingMore;
    }

    /**
     * 刷新（加载）完成
     */
    public void onRefreshComplete() {
        loadingMore = false;
        setRefreshing(false);
    }

    /**
     * 被刷新视图已滑到底部，由子类调用：允许上拉时开始加载更多
     */
    protected void onReachedEnd() {
        if (!mode.permitsPullFromEnd() || isRefreshing()) {
            return;
        }
        if (onRefreshListener == null && onRefreshListener2 == null) {
            return;
        }
        loadingMore = true;
        currentMode = Mode.PULL_FROM_END;
        callRefreshListener();
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }
}
