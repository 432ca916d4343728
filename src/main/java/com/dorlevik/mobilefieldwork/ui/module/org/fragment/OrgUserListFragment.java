/*
 * Shows the organisation's users in a list where they can be picked singly or in a group, and
 * keeps the current choice in OrgSelectionStore rather than only in the view. onViewCreated reads
 * the mode and any preselected users from the arguments, then asks UserListPresenter2 for data.
 * onFinishForUserList receives the list, seeds the store with the preselection on the first load
 * and marks rows by matching ids against the store. Each row's checkbox mirrors the bean's
 * isSelected flag, so clicks change both the bean and the store and then redraw. Search filters
 * the loaded list off the main thread.
 */
package com.dorlevik.mobilefieldwork.ui.module.org.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.base.fragment.EHRBaseRecyclerViewFragment;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;

import app.common.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.IntentKeys;
import app.util.ViewFinder;

import user.UserBean;

import app.org.UserListPresenter2;

import app.callback.UserListCallback;

import store.OrgSelectionStore;

import task.AsyncRunner;
import task.BackgroundTask;

/**
 * 人力资源-组织结构,人员选择
 *
 */
public class OrgUserListFragment extends EHRBaseRecyclerViewFragment<UserBean> implements UserListCallback {

    /**
     * Created in onViewCreated, so refreshData only works after the view exists.
     */
    public UserListPresenter2 presenter = null;
    public ImageLoader avatarLoader = null;

    /**
     * Full list from the latest result; null until the first result arrives, which is what marks
     * the first load and blocks searching.
     */
    public List<UserBean> userList = null;
    // 已选择数据列表
    public List<UserBean> preselectedUsers = null;
    // 多选还是单选
    public boolean multiSelect = false;

    // 记录选中
    public int selectedPosition = -1;

    public static Fragment newInstance(boolean isMulti) {
        return newInstanceWithUsers(isMulti, null);
    }

    /**
     * The list may be null, as newInstance passes, but a non-null list must be a Serializable
     * implementation such as ArrayList or the cast throws ClassCastException.
     */
    public static Fragment newInstanceWithUsers(boolean isMulti, List<UserBean> selectedList) {
        Fragment fragment = new OrgUserListFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_boolean", isMulti);
        bundle.putSerializable(IntentKeys.EXTRA_DATA, (Serializable) selectedList);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void refreshData() {
        presenter.send();
    }

    @Override
    public void onSearchSubmit(final String searchStr) {
        // Searches typed before the first load are ignored.
        if (userList == null) {
            return;
        }

        // An empty query puts the whole loaded list back.
        if (TextUtils.isEmpty(searchStr)) {
            getAdapter().setItems(userList);
            getAdapter().notifyDataSetChanged();
        } else {
            // 模糊匹配
            AsyncRunner.execute(new BackgroundTask<List<UserBean>>() {

                @Override
                public List<UserBean> doInBackground(Object... params) {
                    List<UserBean> result = new ArrayList<UserBean>();
                    for (UserBean bean : userList) {
                        // Plain case-sensitive substring match: "an" matches "Dan" but not "DAN".
                        if (bean.userName.contains(searchStr)) {
                            result.add(bean);
                        }
                    }
                    return result;
                }

                @Override
                public void onPostExecute(List<UserBean> object) {
                    if (object != null) {
                        // The filtered list holds the same bean objects as userList, so later
                        // clicks on it change flags in the full list too.
                        getAdapter().setItems(object);
                        getAdapter().notifyDataSetChanged();
                    }
                }

            });
        }
    }

    @Override
    public void onRVBindItemViewHolder(WqbRVBaseVieHolder holder, int position, int dataPosition, UserBean item) {
        ImageView headImg = ViewFinder.findView(holder.itemView, R.id.user_list_item_header_img);
        TextView nameTv = ViewFinder.findView(holder.itemView, R.id.user_list_item_name_tv);
        TextView deptTv = ViewFinder.findView(holder.itemView, R.id.user_list_item_dept_tv);
        CheckBox selectedCb = ViewFinder.findView(holder.itemView, R.id.user_list_item_selected_cb);

        nameTv.setText(item.userName);
        deptTv.setText(item.deptName);
        avatarLoader.loadImage(headImg, item.userPhoto, item.userName);
        // Selection state lives on the bean, so every rebind redraws it from there.
        selectedCb.setChecked(item.isSelected);
    }

    @Override
    public int getRVCreateItemLayoutId(int viewType) {
        return R.layout.org_user_list_item_layout;
    }

    @Override
    public void onFinishForUserList(List<UserBean> result) {
        // 隐藏loading
        hideLoading();

        // 结束刷新
        getRefreshRecyclerView().onRefreshComplete();

        if (result != null) {
            // Worked out before userList is replaced, otherwise it would always be false.
            boolean firstLoad = userList == null;
            userList = result;
            getAdapter().setItems(userList);
            // 存在已选择项
            if (preselectedUsers != null && preselectedUsers.size() > 0) {
                // The preselection is written only on the first result, so a pull-to-refresh does
                // not overwrite choices changed since.
                if (firstLoad) {
                    OrgSelectionStore.saveSelectedUsers(getActivity(), preselectedUsers);
                }
                // 标记已选中
                markSelectedUsers();
            } else {
                // Only needed here because markSelectedUsers notifies the adapter itself.
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRVItemClick(View view, int position) {
        if (multiSelect) {
            // Toggles the bean in the adapter's current items, which may be a search result, and
            // mirrors the new state into the store.
            getAdapter().getItem(position).isSelected = !getAdapter().getItem(position).isSelected;

            // 移除
            if (!getAdapter().getItem(position).isSelected) {
                OrgSelectionStore.removeUser(getActivity(), getAdapter().getItem(position));
            } else {
                // 添加
                OrgSelectionStore.saveUser(getActivity(), getAdapter().getItem(position));
            }
        } else {
            // 单选则取消其他选项
            for (UserBean bean : userList) {
                bean.isSelected = false;
            }
            // 清除原有选择
            OrgSelectionStore.clearUsers(getActivity());
            selectedPosition = position;
            getAdapter().getItem(position).isSelected = true;
            // 重新添加最新的选择项
            OrgSelectionStore.saveUser(getActivity(), getAdapter().getItem(position));
        }
        getAdapter().notifyDataSetChanged();
    }

    // 标记已选中用户
    public void markSelectedUsers() {
        List<UserBean> selectedUsers = OrgSelectionStore.getSelectedUsers(getActivity());
        // 以逗号包围每个 id,避免部分匹配
        StringBuffer selectedUserIds = new StringBuffer(",");
        for (int i = 0; i < selectedUsers.size(); i++) {
            selectedUserIds.append(selectedUsers.get(i).userId).append(",");
        }
        // Each flag is overwritten, so users dropped from the store lose a stale tick.
        for (int i = 0; i < userList.size(); i++) {
            if (selectedUserIds.toString().contains("," + userList.get(i).userId + ",")) {
                userList.get(i).isSelected = true;
            } else {
                userList.get(i).isSelected = false;
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one written in newInstanceWithUsers.
            multiSelect = getArguments().getBoolean("extra_boolean");
            //用户已经选择好的数据结果
            preselectedUsers = (List<UserBean>) getArguments().getSerializable(IntentKeys.EXTRA_DATA);
        }

        presenter = new UserListPresenter2(getActivity(), this);
        avatarLoader = ImageLoader.getInstance(getActivity());

        // Hidden again in onFinishForUserList.
        showLoading();
        presenter.send();
    }

}
