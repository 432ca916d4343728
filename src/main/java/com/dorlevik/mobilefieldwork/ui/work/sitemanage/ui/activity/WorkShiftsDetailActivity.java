package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseRecyclerViewActivity;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.mobilefieldwork.view.PhotoGridView;

import java.util.ArrayList;
import java.util.Arrays;

import app.common.DateUtils;
import app.common.ImageLoader;
import app.util.IntentKeys;
import app.util.ViewFinder;
import app.workbench.ShiftsDetailBean;
import app.workbench.ShiftsDetailItem;
import app.workbench.ShiftsListBean;

import norvivia.request.ShiftsInfoRequest;

import views.ShiftsInfoView;

/**
 * 交接班详情界面：班次、状态、交班人及各检查项的交班/接班内容
 */
public class WorkShiftsDetailActivity extends WqbBaseRecyclerViewActivity<ShiftsDetailItem> implements ShiftsInfoView {
    public ShiftsInfoRequest infoPresenter = null;

    public int shiftsType = ShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER;
    public String shiftingDutyId = null;
    public String[] statusValues = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            shiftsType = intent.getIntExtra(IntentKeys.EXTRA_DATA, ShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER);
            shiftingDutyId = intent.getStringExtra("extra_data1");
        }
        setActionBarTitleRes(ShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER == shiftsType ? R.string.work_shifts_handover_list_activity_title
                : R.string.work_shifts_takeover_list_activity_title);
        statusValues = getResources().getStringArray(R.array.work_shifts_status_values);

        infoPresenter = new ShiftsInfoRequest(this, this);
        showLoadingDialog();
        infoPresenter.send();
    }

    @Override
    public String getShiftingDutyId4GetShiftsInfo() {
        return shiftingDutyId;
    }

    @Override
    public void onFinish4IGetShiftsInfo(ShiftsDetailBean info) {
        dismissLoadingDialog();
        if (null == info) {
            return;
        }

        View headerView = LayoutInflater.from(this).inflate(R.layout.work_shifts_detail_header_layout,
                refreshView.getRefreshableView(), false);
        TextView bcnameTv = ViewFinder.find(headerView, R.id.work_shifts_detail_bcname_tv);
        TextView statusTv = ViewFinder.find(headerView, R.id.work_shifts_detail_status_tv);
        TextView contentTv = ViewFinder.find(headerView, R.id.work_shifts_detail_content_tv);
        bcnameTv.setText(info.bcName);
        if (info.status >= 0 && info.status < statusValues.length) {
            statusTv.setText(statusValues[info.status]);
        }
        StringBuilder content = new StringBuilder();
        content.append(getString(R.string.work_shifts_list_item_handover_name_txt, "   " + info.handOverPeopleName)).append('\n')
                .append(getString(R.string.work_shifts_list_item_handover_time_txt, "   " + DateUtils.shortDateTime(info.shiftingDutyDate)));
        if (!TextUtils.isEmpty(info.takeOverPeople)) {
            content.append('\n').append(getString(R.string.work_shifts_list_item_takeover_name_txt, "   " + info.takeOverPeople)).append('\n')
                    .append(getString(R.string.work_shifts_list_item_takeover_time_txt, "   " + DateUtils.shortDateTime(info.receiveDutyDate)));
        }
        contentTv.setText(content.toString());
        getRVAdapter().setHeaderView(headerView);

        setRVData(info.itemList);
    }

    @Override
    public int getRVCreateItemLayoutId(int viewType) {
        return R.layout.work_shifts_detail_item_layout;
    }

    @Override
    public void onRVBindItemViewHolder(WqbRVBaseVieHolder holder, int position, int dataPosition, ShiftsDetailItem item) {
        TextView nameTv = ViewFinder.find(holder.itemView, R.id.work_shifts_detail_item_name_txt);
        TextView handoverDescTv = ViewFinder.find(holder.itemView, R.id.work_shifts_detail_item_handover_desc_tv);
        TextView handoverNameTv = ViewFinder.find(holder.itemView, R.id.work_shifts_detail_item_handover_name_tv);
        View takeoverLayout = ViewFinder.find(holder.itemView, R.id.work_shifts_detail_item_takeover_layout);
        TextView takeoverNameTv = ViewFinder.find(holder.itemView, R.id.work_shifts_detail_item_takeover_name_tv);
        TextView takeoverContentTv = ViewFinder.find(holder.itemView, R.id.work_shifts_detail_item_takeover_content_tv);
        ImageView handoverHeaderImg = ViewFinder.find(holder.itemView, R.id.work_shifts_detail_item_handover_header_img);
        PhotoGridView handoverPhotoGv = ViewFinder.find(holder.itemView, R.id.work_shifts_detail_item_handover_photo_gv);
        ImageView takeoverHeaderImg = ViewFinder.find(holder.itemView, R.id.work_shifts_detail_item_takeover_header_img);
        PhotoGridView takeoverPhotoGv = ViewFinder.find(holder.itemView, R.id.work_shifts_detail_item_takeover_photo_gv);

        nameTv.setText(item.checkItemName);
        handoverDescTv.setText(item.shiftingContent);
        handoverNameTv.setText(item.handOverPeopleName);
        ImageLoader.getInstance(this).loadImage(handoverHeaderImg, item.handOverPeoplePhoto, item.handOverPeopleName);
        showPhotos(handoverPhotoGv, item.shiftingPicPath);
        // 接班不合格的检查项才有接班内容
        if (TextUtils.isEmpty(item.receiveContent) && TextUtils.isEmpty(item.receivePicPath)) {
            takeoverLayout.setVisibility(View.GONE);
        } else {
            takeoverLayout.setVisibility(View.VISIBLE);
            takeoverNameTv.setText(item.takeOverPeopleName);
            takeoverContentTv.setText(item.receiveContent);
            ImageLoader.getInstance(this).loadImage(takeoverHeaderImg, item.takeOverPeoplePhoto, item.takeOverPeopleName);
            showPhotos(takeoverPhotoGv, item.receivePicPath);
        }
    }

    /**
     * 浏览交班/接班照片，点击查看大图
     */
    public final void showPhotos(PhotoGridView photoGv, String picPath) {
        photoGv.setIsBrowse(true);
        if (!TextUtils.isEmpty(picPath)) {
            photoGv.setVisibility(View.VISIBLE);
            photoGv.setPhotos(new ArrayList<String>(Arrays.asList(picPath.split(","))));
        } else {
            photoGv.setVisibility(View.GONE);
        }
    }
}
