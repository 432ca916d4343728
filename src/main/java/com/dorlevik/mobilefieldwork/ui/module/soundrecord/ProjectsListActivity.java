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
import com.dorlevik.mobilefieldwork.ui.module.soundrecord.bean.ProjectBean;

import java.util.List;

import app.util.ImageLoader;
import app.common.UrlUtils;
import app.util.IntentKeys;
import utils.BundleKeys;

/**
 * 项目列表：选择模式（extra_boolean 为 true）下点击返回所选项目
 */
public class ProjectsListActivity extends EHRBaseRecyclerViewActivity<ProjectBean> {
    private boolean selectMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectMode = getIntent().getBooleanExtra("extra_boolean", false);
        bindListData((List<ProjectBean>) getIntent().getSerializableExtra(IntentKeys.KEY_DATA));
    }

    @Override
    public int getRVCreateItemLayoutId(int viewTypeFlag) {
        return R.layout.project_list_item_layout;
    }

    @Override
    public void onRVBindItemViewHolder(WqbRVBaseVieHolder holder, int position, int dataPosition, ProjectBean model) {
        ImageView itemImg = holder.itemView.findViewById(R.id.project_list_item_icon_img);
        TextView itemNameTv = holder.itemView.findViewById(R.id.project_list_item_name_tv);
        ImageLoader.load(itemImg, UrlUtils.resolveFileUrl(model.getProjectIcon()));
        itemNameTv.setText(model.getProjectName());
    }

    @Override
    public void onRVItemClick(View itemView, int position) {
        if (!selectMode) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(BundleKeys.PROJECT, getRVAdapter().getItem(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
