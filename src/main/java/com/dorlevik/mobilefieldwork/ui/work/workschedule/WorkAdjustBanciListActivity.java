package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseRecyclerViewActivity;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;

import java.util.List;

import app.common.AppConfig.ModelAction;
import app.localization.LocalizedStrings;
import app.log2.Logger;
import app.mireto.WorkShift;
import app.roster.BanciRuleListLoader;
import app.schedule.AdjustBanciListCallback;
import app.util.IntentKeys;
import app.util.ViewFinder;

/**
 * <p>班次列表界面（修正方案）</p>
 */
public class WorkAdjustBanciListActivity extends WqbBaseRecyclerViewActivity<WorkShift> implements AdjustBanciListCallback {

    public BanciRuleListLoader presenter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BanciRuleListLoader(this, this);
        showLoadingDialog();
        presenter.send();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 258 == requestCode) {
            cleanRVListPageNum();
            presenter.send();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_add, menu);
        menu.findItem(R.id.menu_id_add).setTitle(LocalizedStrings.getResourceText(R.string.rs_base_add));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_add) {
            // 页面跳转到添加
            Intent intent = new Intent(this, WorkAdjustBanciEditActivity.class);
            intent.putExtra("extra_model", ModelAction.MODEL_ADD);
            startActivityForResult(intent, 258);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRVItemClick(View itemView, int position) {
        // 页面跳转到编辑
        Intent intent = new Intent(this, WorkAdjustBanciEditActivity.class);
        intent.putExtra(IntentKeys.EXTRA_DATA, (WorkShift) getRVAdapter().getItem(position));
        intent.putExtra("extra_model", ModelAction.MODEL_QUERY);
        startActivityForResult(intent, 258);
    }

    @Override
    public int getRVCreateItemLayoutId(int viewType) {
        return R.layout.workadjust_banci_list_item_layout;
    }

    @Override
    public void onRVBindItemViewHolder(WqbRVBaseVieHolder holder, int position, int dataPosition, WorkShift item) {
        ImageView colorView = ViewFinder.findView(holder.itemView, R.id.workadjust_banci_item_color_img);
        TextView nameTv = ViewFinder.findView(holder.itemView, R.id.workadjust_banci_item_name_tv);
        nameTv.setText(String.format("%1s (%2s-%3s)", item.banciName, item.startTime, item.endTime));
        try {
            colorView.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(item.bcColor) ? WorkShift.BANCI_DEFAULT_COLOR : item.bcColor));
        } catch (Exception e) {
            Logger.warn("bcColor is error.", e);
        }
    }

    @Override
    public int getPage4AdjustBanciList() {
        return getRVListPageNum();
    }

    @Override
    public int getPageSize4AdjustBanciList() {
        return getRVListPageSize();
    }

    @Override
    public void onFinish4AdjustBanciList(List<WorkShift> list) {
        dismissLoadingDialog();
        setRVData(list);
    }
}
