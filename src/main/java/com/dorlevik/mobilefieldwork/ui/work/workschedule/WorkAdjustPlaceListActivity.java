/*
 * Shows a paged list of work places, each with its colour and name, loaded through
 * WorkPlaceListRequest, while the list view methods expose the base list's page number and size.
 * The extra_model intent value chooses the screen's role: in selection mode a tapped place is
 * returned to the caller, and otherwise it opens the edit screen in query mode. The add menu item
 * and item taps both start the edit screen for code 258, and an OK result from it resets paging
 * and reloads the list.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.mireto.WorkPlace;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseRecyclerViewActivity;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;

import app.log2.Logger;

import app.roster.WorkPlaceListRequest;

import app.view.WorkPlaceListView;

import app.common.AppConfig.ModelAction;

import app.localization.LocalizedStrings;

import app.util.ViewFinder;
import app.util.IntentKeys;

import java.util.List;

/**
 * <p>地点列表界面（修正方案）</p>
 */
public class WorkAdjustPlaceListActivity extends WqbBaseRecyclerViewActivity<WorkPlace> implements WorkPlaceListView {

    public WorkPlaceListRequest presenter = null;
    /**
     * Null until onCreate, which falls back to MODEL_QUERY when the intent carries no mode.
     */
    public ModelAction viewModel = null;

    @Override
    public void loadPlaceList() {
        // Loading and refreshing send the same request.
        presenter.send();
    }

    @Override
    public void refreshPlaceList() {
        presenter.send();
    }

    @Override
    public int getPage4AdjustPlaceList() {
        return getRVListPageNum();
    }

    @Override
    public int getPageSize4AdjustPlaceList() {
        return getRVListPageSize();
    }

    @Override
    public int getRVCreateItemLayoutId(int viewType) {
        return R.layout.workadjust_place_list_item_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) return;

        if (258 == requestCode) {
            // Paging is reset before the reload, because the edit screen returns OK only after a
            // place has been saved or deleted.
            cleanRVListPageNum();
            refreshPlaceList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getIntent()) viewModel = (ModelAction) getIntent().getSerializableExtra("extra_model");
        if (null == viewModel) viewModel = ModelAction.MODEL_QUERY;

        presenter = new WorkPlaceListRequest(this, this);

        // The list is requested as soon as the screen is created.
        refreshPlaceList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = obtainMenuInflater();
        menuInflater.inflate(R.menu.actionbar_add, menu);
        menu.findItem(R.id.menu_id_add).setTitle(LocalizedStrings.getResourceText(R.string.rs_base_add));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onFinish4AdjustPlaceList(List<WorkPlace> finalPlaceLst) {
        dismissLoadingDialog();
        setRVData(finalPlaceLst);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_add) {
            // 页面跳转到添加
            Intent intent = new Intent(this, WorkAdjustPlaceEditActivity.class);
            intent.putExtra("extra_model", ModelAction.MODEL_ADD);
            startActivityForResult(intent, 258);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRVItemClick(View itemView, int position) {
        WorkPlace item = (WorkPlace) getRVAdapter().getItem(position);
        Intent intent = new Intent();
        // Selection mode returns the tapped place as the result and closes; any other mode opens
        // it read-only for viewing.
        if (ModelAction.MODEL_SEL == viewModel) {
            intent.putExtra(IntentKeys.EXTRA_DATA, item);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            intent.setClass(this, WorkAdjustPlaceEditActivity.class);// 页面跳转到编辑
            intent.putExtra(IntentKeys.EXTRA_DATA, item);
            intent.putExtra("extra_model", ModelAction.MODEL_QUERY);
            startActivityForResult(intent, 258);
        }
    }

    @Override
    public void onRVBindItemViewHolder(WqbRVBaseVieHolder holder, int position, int dataPosition, WorkPlace item) {
        try {
            ImageView colorView = ViewFinder.findView(holder.itemView, R.id.workadjust_place_item_color_img);
            TextView nameTV = ViewFinder.findView(holder.itemView, R.id.workadjust_place_item_name_tv);
            nameTV.setText(item.workPlaceName);
            // The name is set before the colour, so a null or unparsable colour, which makes
            // Color.parseColor throw, still leaves the name shown.
            colorView.setBackgroundColor(Color.parseColor(item.workPlaceColor));
        } catch (Exception e) {
            Logger.warn("onRVBindItemViewHolder is error.", e);
        }
    }
}
