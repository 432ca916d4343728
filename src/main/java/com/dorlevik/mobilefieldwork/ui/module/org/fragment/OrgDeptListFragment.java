/*
 * Department picker over the flattened tree. It allows single or multiple choice, taken from the
 * "extra_boolean" argument that newInstance writes. Unit rows, whose struType contains "1", cannot
 * be clicked and show no label. Clicks on other rows toggle isSelected and are mirrored into
 * OrgSelectionStore. onDeptsLoaded passes the whole flattened list to onDataLoaded instead of the
 * fold-filtered copy the base class shows.
 */
package com.dorlevik.mobilefieldwork.ui.module.org.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.honghai.ehr.R;

import java.util.List;

import app.util.ViewFinder;

import model.OrgDeptBean;

import store.OrgSelectionStore;

public class OrgDeptListFragment extends OrgBaseDeptListFragment {
    /**
     * 是否多选
     */
    public boolean multiSelect = false;
    /**
     * 选择位置
     */
    public int selectedPosition = -1;

    public static Fragment newInstance(boolean multiSelect) {
        OrgDeptListFragment fragment = new OrgDeptListFragment();
        Bundle bundle = new Bundle();
        // onViewCreated reads the flag back under the same key.
        bundle.putBoolean("extra_boolean", multiSelect);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindItemView(View convertView, int position, OrgDeptBean itemData) {
        CheckBox radioBtn = ViewFinder.find(convertView, R.id.dept_list_item_selected_cb);
        ImageView arrowImg = ViewFinder.find(convertView, R.id.dept_list_item_switch_img);
        TextView nameTv = ViewFinder.find(convertView, R.id.dept_list_item_name_tv);
        TextView deptNumTv = ViewFinder.find(convertView, R.id.dept_list_item_deptnum_tv);

        radioBtn.setVisibility(View.GONE);
        arrowImg.setVisibility(View.GONE);
        // The label is hidden for unit rows. For departments it shows the selected text or stays
        // empty.
        deptNumTv.setVisibility(itemData.struType.contains("1") ? View.GONE : View.VISIBLE);
        deptNumTv.setText(itemData.isSelected ? getString(R.string.org_dept_selected_txt) : "");
        nameTv.setText(itemData.struName);

        convertView.setPadding(itemData.level * getIndentPx(),
                getIndentPx(), getIndentPx(), getIndentPx());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one ahead of the adapter index.
        int realPos = position - 1;
        OrgDeptBean orgBean = adapter.getItem(realPos);
        if (orgBean.struType.contains("1")) {
            return;// 单位不可点
        }

        // Multi mode toggles the row. A row that becomes unselected is removed from the store at
        // once; a selected one is saved below.
        if (multiSelect) {
            orgBean.isSelected = !orgBean.isSelected;
            // 多选删除
            if (!orgBean.isSelected) {
                OrgSelectionStore.removeDept(getActivity(), orgBean);
            }
        } else {
            // Single mode unmarks the previous row and removes it from the store before marking
            // the new one.
            if (-1 != selectedPosition) {
                // 单选
                OrgDeptBean lastOrgBean = adapter.getItem(selectedPosition);
                lastOrgBean.isSelected = false;
                // remove
                OrgSelectionStore.removeDept(getActivity(), adapter.getItem(selectedPosition));
            }
            selectedPosition = realPos;
            orgBean.isSelected = true;
        }
        // Both modes share this step: any row left selected is saved. In single mode a second
        // click on the same row saves it again.
        if (orgBean.isSelected) {
            OrgSelectionStore.saveDept(getActivity(), orgBean);//添加
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Without arguments multiSelect stays false.
        if (getArguments() != null) {
            multiSelect = getArguments().getBoolean("extra_boolean");
        }
    }

    @Override
    public String getUserId() {
        return "/DorlevikPlatform/MobileInterface/ios.mb?method=getDeptTree";
    }

    @Override
    public void onDeptsLoaded(List<OrgDeptBean> datas) {
        // A null result only dismisses loading, and the current items stay.
        if (datas == null) {
            dismissLoading();
            return;
        }
        // getItems returns the master list object itself, so this clear resets it before
        // addItemsRecursive refills it.
        getItems().clear();
        addItemsRecursive(null, datas);
        onDataLoaded(getItems());
    }
}
