package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseRecyclerViewActivity;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;

import java.util.List;

import app.log2.Logger;
import app.mireto.WorkShift;
import app.roster.BanciRuleListLoader;
import app.schedule.AdjustBanciListCallback;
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
    public int getRVCreateItemLayoutId(int viewType) {
        return R.layout.workadjust_banci_list_item_layout;
    }

    @Override
    public void onRVBindItemViewHolder(WqbRVBaseVieHolder holder, int position, int viewType, WorkShift item) {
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
