/*
 * Dual-mode screen: with no search keyword it shows the foldable department tree, and with a
 * keyword it shows matching users. searchKeyword decides the mode, and getItemType,
 * createItemView, bindItemView and onItemClick all branch on it. onSearch stores the keyword and
 * either restores the department rows or asks userPresenter to send. getStruId returns that
 * keyword through OrgUserListView. onUsersLoaded swaps in the user results and marks users already
 * saved in OrgSelectionStore. Clicking a leaf department opens its user list. Clicking a user
 * selects it, alone or together with others, depending on multiSelect.
 */
package com.dorlevik.mobilefieldwork.ui.module.org.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.honghai.ehr.R;

import app.common.ActivityNavigator;
import app.common.ImageLoader;
import app.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import model.OrgDeptBean;
import user.UserBean;

import app.org.UserListPresenter;

import app.callback.OrgUserListView;

import store.OrgSelectionStore;

public class OrgUserListByDeptFragment extends OrgBaseDeptListFragment implements OrgUserListView {
    public ImageLoader imageLoader = null;
    /**
     * 用户列表
     */
    public UserListPresenter userPresenter = null;
    /**
     * 是否多选
     */
    public boolean multiSelect = false;
    /**
     * 用户列表
     */
    public List<UserBean> userList = null;
    /**
     * 搜索关键字
     */
    public String searchKeyword = null;
    /**
     * 选择位置
     */
    public int selectedUserIndex = -1;

    public static Fragment newInstance(boolean multiSelect) {
        OrgUserListByDeptFragment fragment = new OrgUserListByDeptFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_boolean", multiSelect);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemType(int position) {
        // The type ignores position. Every row is a department row (0) while the keyword is null
        // or empty, and a user row (1) otherwise.
        if (TextUtils.isEmpty(searchKeyword))
            return 0;
        return 1;
    }

    @Override
    public int getViewTypeCount2() {
        // Two view types, one layout for each value getItemType returns.
        return 2;
    }

    @Override
    public View createItemView(LayoutInflater inflater, int position, OrgDeptBean itemData) {
        int itemType = getItemType(position);
        if (itemType == 0) {
            return inflater.inflate(R.layout.org_dept_list_item_layout, null);
        } else {
            return inflater.inflate(R.layout.org_user_list_item_layout, null);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the loaded users, and returns 0 before onViewCreated creates userList.
        return userList == null ? 0 : userList.size();
    }

    @Override
    public void bindItemView(final View convertView, int position, final OrgDeptBean itemData) {
        int itemType = getItemType(position);
        if (itemType == 0) {
            CheckBox radioBtn = ViewFinder.find(convertView, R.id.dept_list_item_selected_cb);
            ImageView arrowImg = ViewFinder.find(convertView, R.id.dept_list_item_switch_img);
            TextView nameTv = ViewFinder.find(convertView, R.id.dept_list_item_name_tv);
            TextView deptNumTv = ViewFinder.find(convertView, R.id.dept_list_item_deptnum_tv);

            nameTv.setText(itemData.struName);
            deptNumTv.setText(String.valueOf(itemData.userCount));

            int resId;
            // The checkbox serves as the fold indicator. It is checked when the row is folded and
            // made visible only for rows with sub-structures; INVISIBLE keeps its space in the row
            // for the others.
            radioBtn.setChecked(itemData.isFold);
            radioBtn.setVisibility(View.INVISIBLE);
            if (itemData.subSize != 0) {
                radioBtn.setVisibility(View.VISIBLE);
                // subSize and isFold choose among the fold, unfold and plain department icons.
                resId = itemData.isFold ? R.drawable.dept_list_item_fold_icon : R.drawable.dept_list_item_unfold_icon;
            } else {
                resId = R.drawable.dept_list_item_dept_icon;
            }
            arrowImg.setImageResource(resId);
            // Tapping the name opens the user list for this struId, but only when the department
            // has users. multiSelect is read at click time through isMultiSelect.
            nameTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemData.userCount > 0) {
                        ActivityNavigator.openUserList(getActivity(), itemData.struId,
                                isMultiSelect(OrgUserListByDeptFragment.this));
                    }
                }
            });

            // The count text is set above, but the label is hidden on this screen.
            deptNumTv.setVisibility(View.GONE);
            deptNumTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemData.userCount > 0) {
                        ActivityNavigator.openUserList(getActivity(), itemData.struId,
                                isMultiSelect(OrgUserListByDeptFragment.this));
                    }
                }
            });

            // Left padding is level times the indent, so deeper rows sit further right.
            convertView.setPadding(itemData.level * getIndentPx(),
                    getIndentPx(), getIndentPx(), getIndentPx());
        } else {
            ImageView headerIv = ViewFinder.find(convertView, R.id.user_list_item_header_img);
            TextView nameTv = ViewFinder.find(convertView, R.id.user_list_item_name_tv);
            TextView deptTv = ViewFinder.find(convertView, R.id.user_list_item_dept_tv);
            CheckBox checkedCb = ViewFinder.find(convertView, R.id.user_list_item_selected_cb);

            // User rows read from userList by adapter position rather than from itemData.
            UserBean userBean = userList.get(position);
            nameTv.setText(userBean.userName);
            deptTv.setText(userBean.deptName);
            imageLoader.loadImage(headerIv, userBean.userPhoto, userBean.userName);
            // The checkbox mirrors isSelected, which onUsersLoaded restores and onItemClick
            // toggles.
            checkedCb.setChecked(userBean.isSelected);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one ahead of the index into the adapter or userList.
        int realPos = position - 1;
        if (TextUtils.isEmpty(searchKeyword)) {
            OrgDeptBean itemBean = adapter.getItem(realPos);
            // A leaf (subSize 0) opens the user list. Any other row flips isFold, and the visible
            // rows are rebuilt from items.
            if (itemBean.subSize == 0) {
                ActivityNavigator.openUserList(getActivity(), itemBean.struId, multiSelect);
            } else {
                itemBean.isFold = !itemBean.isFold;
                refreshVisibleItems();
            }
        } else {
            UserBean userBean = userList.get(realPos);

            // Multi mode toggles the user and updates the store at once, saving or removing.
            if (multiSelect) {
                userBean.isSelected = !userBean.isSelected;
                // 多选删除
                if (!userBean.isSelected) {
                    OrgSelectionStore.removeUser(getActivity(), userBean);
                } else {
                    // 添加用户
                    OrgSelectionStore.saveUser(getActivity(), userBean);
                }
            } else {
                // Single mode unmarks the previous user and clears all stored users, so only the
                // new one stays saved. Example: with index 2 selected, a click at realPos 5
                // unmarks user 2, empties the store, then marks and saves user 5 and sets
                // selectedUserIndex to 5.
                if (-1 != selectedUserIndex) {
                    // 取消选中
                    UserBean lastUserBean = userList.get(selectedUserIndex);
                    lastUserBean.isSelected = false;
                }
                OrgSelectionStore.clearUsers(getActivity());
                selectedUserIndex = realPos;
                userBean.isSelected = true;

                OrgSelectionStore.saveUser(getActivity(), userBean);//添加
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        imageLoader = ImageLoader.getInstance(getActivity());
        userPresenter = new UserListPresenter(getActivity(), this);
        // userList starts empty, so onSearch can clear it and getItemCount returns 0 before any
        // search.
        userList = new ArrayList<UserBean>();
        if (getArguments() != null) {
            multiSelect = getArguments().getBoolean("extra_boolean");
        }
    }

    @Override
    public String getUserId() {
        return "/DorlevikPlatform/MobileInterface/ios.mb?method=getDeptTree";
    }

    @Override
    public void onUsersLoaded(List<UserBean> datas) {
        // A null result drops the keyword, so rows revert to the department type; the adapter
        // items are left as they were.
        if (datas == null) {
            searchKeyword = null;
            return;
        }

        // Reset here, then recomputed from the stored selections.
        selectedUserIndex = -1;
        // 查询已保存的
        List<UserBean> selectedUsers = OrgSelectionStore.getSelectedUsers(getActivity());
        // Each stored user whose isSelected is true is matched by userId against the results, and
        // the first match is marked. selectedUserIndex ends at the match of the last stored user
        // that matched. Example: stored [X, Y] and results [Y, Z, X] set the index to 2 for X,
        // then to 0 for Y.
        for (int i = 0; i < selectedUsers.size(); i++) {
            UserBean temp = selectedUsers.get(i);
            if (!temp.isSelected) {
                continue;
            }

            // The labelled break leaves only the inner loop.
            out:
            for (int j = 0; j < datas.size(); j++) {
                UserBean tempUser = datas.get(j);
                if (temp.userId.equals(tempUser.userId)) {
                    selectedUserIndex = j;
                    tempUser.isSelected = true;
                    break out;
                }
            }
        }

        // The adapter items are emptied; user rows then come from userList by position.
        userList = datas; //用户列表
        adapter.setItems(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearch(String keyword) {
        searchKeyword = keyword;
        // An empty keyword drops the users and puts the master department list from getItems back
        // into the adapter. Any other keyword starts a user search.
        if (TextUtils.isEmpty(keyword)) {
            userList.clear();
            adapter.setItems(getItems());
            adapter.notifyDataSetChanged();
        } else {
            userPresenter.send();
        }
    }

    @Override
    public String getStruId() {
        return searchKeyword;
    }

    /**
     * Static accessor used by the anonymous click listeners; it returns the flag's value at click
     * time.
     */
    public static boolean isMultiSelect(OrgUserListByDeptFragment fragment) {
        return fragment.multiSelect;
    }
}
