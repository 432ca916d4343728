/*
 * Shows, for a date range, one row per day with the scheduled shift's name, hours, place and
 * color. The range arrives as millisecond values in the arguments; onActivityCreated reads them
 * and immediately sends ShiftUserListRequest, which reads them back as yyyy-MM-dd strings through
 * getStartDate and getEndDate and delivers rows to onQueryListLoaded. Row layout and binding are
 * supplied to the base recycler fragment through getRVCreateItemLayoutId and
 * onRVBindItemViewHolder.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.IntentKeys;
import app.log2.Logger;
import app.mireto.MiretoQuery;
import app.roster.ShiftUserListRequest;
import app.util.DateUtils;
import app.localization.LocalizedStrings;
import app.util.ViewFinder;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.base.fragment.EHRBaseRecyclerViewFragment;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import app.view.ShiftUserView;

import java.util.List;

/**
 * 排班-查询
 */
public class WorkAdjustQueryFragment extends EHRBaseRecyclerViewFragment<MiretoQuery> implements ShiftUserView {

    /**
     * Epoch milliseconds; 0 when the argument is missing.
     */
    public long startDate;
    public long endDate;

    public ShiftUserListRequest queryPresenter = null;

    public WorkAdjustQueryFragment() {
        super();
    }

    public static WorkAdjustQueryFragment newInstance(long startDate, long endDate) {
        WorkAdjustQueryFragment fragment = new WorkAdjustQueryFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(IntentKeys.EXTRA_DATA, startDate);
        bundle.putLong("extra_data1", endDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            startDate = getArguments().getLong(IntentKeys.EXTRA_DATA, 0);
            endDate = getArguments().getLong("extra_data1", 0);
        }

        // Sent as soon as the dates are read, since the request pulls them through getStartDate
        // and getEndDate.
        queryPresenter = new ShiftUserListRequest(getActivity(), this);
        queryPresenter.send();
    }

    @Override
    public String getStartDate() {
        return DateUtils.formatMillis(startDate, "yyyy-MM-dd");
    }

    @Override
    public String getEndDate() {
        return DateUtils.formatMillis(endDate, "yyyy-MM-dd");
    }

    @Override
    public PullToRefreshBase.Mode getRefreshMode() {
        // Only pulling down from the top triggers a refresh.
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    @Override
    public int getRVCreateItemLayoutId(int viewType) {
        return R.layout.workadjust_bc_query_list_item_layout;
    }

    @Override
    public void onRVBindItemViewHolder(WqbRVBaseVieHolder viewHolder, int pos, int itemViewType, MiretoQuery item) {
        TextView dateInfoTv = ViewFinder.findView(viewHolder.itemView,R.id.workadjust_bc_query_item_dateinfo_tv);
        TextView workHoursTv = ViewFinder.findView(viewHolder.itemView, R.id.workadjust_bc_query_item_workhours_tv);
        ImageView colorImg = ViewFinder.findView(viewHolder.itemView, R.id.workadjust_bc_query_item_color_img);
        TextView nameTv = ViewFinder.findView(viewHolder.itemView, R.id.workadjust_bc_query_item_name_tv);

        // Any exception while binding, such as an unparsable color, is logged and leaves the row
        // partly bound instead of failing the list.
        try {

            dateInfoTv.setText(item.date);

            // A day with no shift shows the unscheduled text, a grey swatch and no hours.
            if (item.mireto == null) {
                workHoursTv.setVisibility(View.GONE);
                nameTv.setText(R.string.workadjust_banci_unschedule);
                colorImg.setBackgroundColor(Color.parseColor("#CCCCCC"));
            } else {
                workHoursTv.setVisibility(View.VISIBLE);
                nameTv.setVisibility(View.VISIBLE);

                workHoursTv.setText(item.mireto.workingHours);

                String color = item.mireto.bcColor;
                // %1s is %s with a minimum width of 1, so the place name follows a line break
                // unchanged.
                String placeName = String.format("\n%1s", item.mireto.workPlaceName);
                // 休息班次需要特殊处理
                if ("4".equals(item.mireto.bcId)) {
                    // Rest shifts (bcId "4") ignore the stored color and name: green swatch, the
                    // localized rest label written into the item itself, and no place line.
                    color = "#0ABE0A";
                    item.mireto.banciName = LocalizedStrings.getResourceText(R.string.workadjust_banci_xiuxi);
                    placeName = "";
                }

                // For banciName Day, times 08:00 and 17:00 and place Office this gives "Day
                // (08:00-17:00)" with Office on the next line.
                nameTv.setText(String.format("%1s (%2s-%3s)%4s",
                        item.mireto.banciName,
                        item.mireto.startTime,
                        item.mireto.endTime,
                        placeName));
                colorImg.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            Logger.warn("onRVBindItemViewHolder is error.", e);
        }
    }

    @Override
    public void onQueryListLoaded(List<MiretoQuery> list) {
        showListData(list);
    }
}
