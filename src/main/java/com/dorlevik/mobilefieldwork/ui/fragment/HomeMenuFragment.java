/*
 * Shows the department tree as a flat, indented pull-to-refresh list. The presenter loads the
 * tree, onDeptsLoaded flattens it depth-first into allUnitTrees while assigning each bean its
 * parent and level, and filterVisibleItems passes on only the beans whose isParentFold() is false.
 * Tapping the arrow on a node with children toggles its fold and refilters the list. Selecting a
 * row or a leaf reports the unit to the host activity's OnUnitSelectListener, then refolds the
 * tree. selectedPosition indexes the currently visible list and decides which row is highlighted.
 */
package com.dorlevik.mobilefieldwork.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import app.log2.Logger;
import app.util.ViewFinder;
import model.OrgDeptBean;
import app.org.DeptListPresenter;
import app.callback.ContactsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：菜单（部门）
 *
 */
public class HomeMenuFragment extends WqbBaseListviewFragment<OrgDeptBean> implements ContactsView {

    //当前选中位置
    public int selectedPosition;
    //缩进距离
    public int indentUnit;

    /**
     * Created in onViewCreated; finishRefresh and other presenter calls are valid only after that.
     */
    public DeptListPresenter menuPresenter = null;
    //组织列表原始数据
    public List<OrgDeptBean> allUnitTrees = null;
    //单位选择点击回调
    public OnUnitSelectListener unitSelectListener = null;

    /**
     * 当前选中单位信息回调
     */
    public interface OnUnitSelectListener {
        /**
         * 选择部门回调
         *
         * @param unit           部门Id
         * @param isAutoCollapse 是否自动折叠
         */
        void onUnitSelected(String unit, boolean isAutoCollapse);
    }

    @Override
    public PullToRefreshListView findListView(View contentView) {
        return (PullToRefreshListView) ViewFinder.find(contentView, R.id.base_list_view);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_pull2refresh_listview, null);
    }

    @Override
    public void finishRefresh() {
        // A pull refresh reloads through the presenter; the results come back in onDeptsLoaded.
        menuPresenter.load(true);
    }

    /**
     * 筛选出父级未折叠的所有item
     */
    public final void filterVisibleItems() {
        // Rebuilt from the full flat list on every call, so the rows keep tree order and fold
        // changes show up at once.
        List<OrgDeptBean> listData = new ArrayList<>();
        for (OrgDeptBean bean : allUnitTrees) {
            if (!bean.isParentFold()) {
                listData.add(bean);
            }
        }
        onDataLoaded(listData);
    }

    /**
     * 选择部门
     *
     * @param position 位置
     */
    public final void selectRow(int position) {
        selectedPosition = position;
        // The position is in visible-list coordinates, so the bean must be read before the list is
        // refiltered below.
        OrgDeptBean bean = adapter.getItem(position);
        if (null != unitSelectListener) {
            // Passes true for isAutoCollapse to tell the listener that this selection collapses
            // the menu.
            unitSelectListener.onUnitSelected(bean.struId, true);
        }
        //选中部门后折叠所有父级以及自动选择第一项
        selectedPosition = 0;
        // After a selection, level-1 departments are left unfolded and every deeper bean is
        // folded, while the highlight resets to the first row.
        for (OrgDeptBean unitBean : allUnitTrees) {
            unitBean.isFold = (1 != unitBean.level);
        }
        filterVisibleItems();
        // Scrolls the list back to the highlighted first row.
        listView.getRefreshableView().setSelection(selectedPosition);
    }

    @Override
    public View createItemView(LayoutInflater inflater, int position, OrgDeptBean item) {
        return inflater.inflate(R.layout.home_menu_item_layout, null);
    }

    @Override
    public void bindItemView(final View itemView, final int position, final OrgDeptBean item) {
        TextView nameTv = ViewFinder.find(itemView, R.id.home_menu_item_name_tv);
        final ImageView expandArrow = ViewFinder.find(itemView, R.id.home_menu_item_arrow_img);

        // Highlight follows selectedPosition; every other row gets the selector background.
        if (selectedPosition == position) {
            itemView.setBackgroundColor(getResources().getColor(R.color.default_listview_item_pressed_color));
        } else {
            itemView.setBackgroundResource(R.drawable.selector_home_menu_item_bg);
        }

        // Rows without a name return here and skip the text, the icon, the arrow listener and the
        // indent.
        if (TextUtils.isEmpty(item.struName)) {
            return;
        }
        nameTv.setText(item.struName);
        expandArrow.setImageResource(item.isFold ? R.drawable.menu_item_fold_icon : R.drawable.menu_item_unfold_icon);
        // A node with no children always shows the department icon, replacing the fold or unfold
        // arrow.
        if (item.subSize == 0) {
            expandArrow.setImageResource(R.drawable.menu_item_dept_icon);
        }
        expandArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a leaf the arrow acts like a row click; on a parent it highlights this row,
                // toggles its fold and refilters the list.
                if (item.subSize == 0) {
                    selectRow(position);
                } else {
                    selectedPosition = position;
                    item.isFold = !item.isFold;
                    filterVisibleItems();
                }
            }
        });
        //设置缩进
        int paddingLeft = item.level * indentUnit;
        // The indent grows with depth: with an indentUnit of 16px, a level-3 row gets 48px of left
        // padding and 16px on the other sides.
        itemView.setPadding(paddingLeft, indentUnit, indentUnit, indentUnit);
    }

    /**
     * 设置每一项item缩进Level以及记录所有item
     *
     * @param parent 父级
     * @param beans  子列表
     */
    public final void assignLevels(OrgDeptBean parent, List<OrgDeptBean> beans) {
        // Appends in pre-order, each parent before its subtree, so the flat list reads like a
        // fully expanded tree; callers must clear allUnitTrees first, as onDeptsLoaded does.
        for (OrgDeptBean bean : beans) {
            bean.parent = parent;
            if (parent != null) {
                bean.level = parent.level + 1;
            } else {
                // Top-level beans have no parent, so they get level 1 and their children get level
                // 2, and so on.
                Logger.debug("parent == null. bean = " + bean.toString());
                bean.level = 1;
            }
            // Both branches add the bean, but only a non-empty subList causes recursion into the
            // children.
            if (bean.subList != null && bean.subList.size() > 0) {
                allUnitTrees.add(bean);
                assignLevels(bean, bean.subList);
            } else {
                allUnitTrees.add(bean);
            }
        }
    }

    //-----------------------------------------------------------------------------
    //  life cycle
    //-----------------------------------------------------------------------------

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Selections are reported only when the host activity implements the listener; otherwise
        // they are not passed on.
        if (activity instanceof OnUnitSelectListener) {
            unitSelectListener = (OnUnitSelectListener) activity;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //position前面多了一个headerView
        position = position - 1;
        // The list has a header view, so ListView position 1 maps to adapter item 0.
        selectRow(position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only pulling down from the top triggers a refresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The dimension is truncated to whole pixels for the padding arithmetic in bindItemView.
        indentUnit = (int) getResources().getDimension(R.dimen.rs_large);

        // The list must exist before the first load, because onDeptsLoaded clears it and
        // assignLevels appends to it.
        allUnitTrees = new ArrayList<>();
        menuPresenter = new DeptListPresenter(getActivity(), this);
        // Starts the initial load; its results also arrive in onDeptsLoaded.
        menuPresenter.send();
    }

    @Override
    public String getUserId() {
        // Returns the request path for the getBelongUnitTree method, not a user id.
        return "/DorlevikPlatform/MobileInterface/ios.mb?method=getBelongUnitTree";
    }

    @Override
    public void onDeptsLoaded(List<OrgDeptBean> beans) {
        // The refresh indicator and the loading dialog are cleared first, so they also close when
        // the load returns null.
        listView.onRefreshComplete();
        dismissLoading();

        // A null result keeps the previous tree and list unchanged.
        if (null == beans) {
            listView.onRefreshComplete();
            return;
        }
        // The old flat list is cleared so assignLevels does not append duplicates.
        allUnitTrees.clear();
        assignLevels(null, beans);

        // 是否全部折叠了
        boolean isAllFold = false ? true : false;
        // isAllFold is always false, so every top-level bean is unfolded; fold flags on deeper
        // beans keep the values they arrived with.
        for (OrgDeptBean bean : beans) {
            bean.isFold = isAllFold;
        }

        // The new flat list goes to the adapter, filtered by fold state.
        filterVisibleItems();
        Logger.debug("mAllUnitTreeDatas.size() = " + allUnitTrees.size());
    }

}
