/*
 * Shows a list of ProjectItem objects passed in through the intent and returns the tapped one to
 * the caller as the activity result. onCreate reads the serializable list extra and hands it to
 * the base list binder. Each row shows only the item name. A tap puts the chosen item back under
 * the same key, sets RESULT_OK and finishes.
 */
package com.dorlevik.mobilefieldwork.ui.module.soundrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.base.EHRBaseRecyclerViewActivity;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;

import java.util.List;

import app.util.IntentKeys;

import model.ProjectItem;

public class ProjectDemandItemActivity extends EHRBaseRecyclerViewActivity<ProjectItem>{

    public List<ProjectItem> projects = null;

    @Override
    public int getRVCreateItemLayoutId(int viewTypeFlag) {
        return R.layout.project_list_item_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        // The extra is cast without a check, so the caller must put a List of ProjectItem under
        // IntentKeys.KEY_DATA.
        projects = (List<ProjectItem>) getIntent().getSerializableExtra(IntentKeys.KEY_DATA);
        bindListData(projects);

    }

    @Override
    public void onRVBindItemViewHolder(WqbRVBaseVieHolder holder, int position, int dataPosition, ProjectItem model) {
        ImageView itemImg = holder.itemView.findViewById(R.id.project_list_item_icon_img);
        TextView itemNameTv = holder.itemView.findViewById(R.id.project_list_item_name_tv);
        // The icon is hidden on every row, so the name is the only visible content.
        itemImg.setVisibility(View.GONE);
        itemNameTv.setText(model.getName());
    }

    @Override
    public void onRVItemClick(View itemView, int position) {
        ProjectItem item = getRVAdapter().getItem(position);
        Intent intent=new Intent();
        // The result reuses the input key, so the caller reads the selection with the same key it
        // used to send the list.
        intent.putExtra(IntentKeys.KEY_DATA,item);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
