/*
 * Turns a nested department tree into a flat, indented list that can hide folded rows.
 * onViewCreated creates the presenter, reads the indent size and allocates the backing list, then
 * calls presenter.send(). The ContactsView callback onDeptsLoaded flattens the result into items
 * and shows only the unfolded subset. items is the master list shared with subclasses, while the
 * adapter holds a filtered copy, so any fold change must go through refreshVisibleItems to reach
 * the screen. Subclasses supply row binding, click handling and the getUserId value.
 */
package com.dorlevik.mobilefieldwork.ui.module.org.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseListviewFragment;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewFinder;

import model.OrgDeptBean;

import app.org.DeptListPresenter;

import app.callback.ContactsView;

public abstract class OrgBaseDeptListFragment extends WqbBaseListviewFragment<OrgDeptBean>
        implements ContactsView {

    /**
     * Null until onViewCreated runs.
     */
    public DeptListPresenter presenter = null;

    /**
     * 原数据
     */
    public List<OrgDeptBean> items = null;
    /**
     * 左边距
     */
    public int indentPx;


    @Override
    public PullToRefreshListView findListView(View contentView) {
        return ViewFinder.find(contentView, R.id.base_list_view);
    }

    @Override
    public View createContentView(LayoutInflater l, ViewGroup v, Bundle bundle) {
        return l.inflate(R.layout.base_pull2refresh_listview, null);
    }

    @Override
    public void finishRefresh() {
        // A finished pull gesture reloads through the presenter.
        presenter.load(true);
    }

    /**
     * 刷新界面
     */
    public void refreshVisibleItems() {
        // A new list is built on each call, so the adapter never holds the master list itself.
        // Rows whose isParentFold() is true are dropped and the original order is kept.
        List<OrgDeptBean> vItems = new ArrayList<OrgDeptBean>();
        for (OrgDeptBean goodsBean : items) {
            if (!goodsBean.isParentFold())
                vItems.add(goodsBean);
        }
        adapter.setItems(vItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * 原数据
     */
    public List<OrgDeptBean> getItems() {
        return items;
    }

    /**
     * 左边距
     */
    public int getIndentPx() {
        return indentPx;
    }

    @Override
    public View createItemView(LayoutInflater inflater, int position, OrgDeptBean itemData) {

        return inflater.inflate(R.layout.org_dept_list_item_layout, null);
    }

    /**
     * 递归组织列表
     */
    public void addItemsRecursive(OrgDeptBean parent, List<OrgDeptBean> tmpItems) {
        // Depth-first pre-order walk: each node is appended before its children, roots get level 1
        // and children get one more than their parent. Example: A with children B and C, and C
        // with child D, gives A(1), B(2), C(2), D(3).
        for (OrgDeptBean goodsBean : tmpItems) {
            goodsBean.parent = parent;
            if (parent != null)
                goodsBean.level = parent.level + 1;
            else
                goodsBean.level = 1;

            // Both branches append the node; only a non-empty subList leads to recursion.
            if (goodsBean.subList != null && goodsBean.subList.size() > 0) {
                items.add(goodsBean);
                addItemsRecursive(goodsBean, goodsBean.subList);
            } else {
                items.add(goodsBean);
            }
        }
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        presenter = new DeptListPresenter(getActivity(), this);
        // One indent step per tree level. Subclasses set left padding to level times this value,
        // so with 16px a level-3 row is padded 48px.
        indentPx = (int) getResources().getDimension(R.dimen.rs_large);
        // items must exist before send() so that onDeptsLoaded can clear and fill it.
        items = new ArrayList<OrgDeptBean>();
        presenter.send();
    }

    @Override
    public void onDeptsLoaded(List<OrgDeptBean> datas) {
        // The refresh indicator is stopped first, so it also ends when datas is null.
        listView.onRefreshComplete();
        if (datas == null) {
            dismissLoading();
            return;
        }
        // Clearing before the refill keeps a reload from duplicating rows.
        items.clear();
        addItemsRecursive(null, datas);
        refreshVisibleItems();
        dismissLoading();
    }
}
