package com.dorlevik.mobilefieldwork.ui.work.archive.manager.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import app.archive.StaffFileInfo;
import app.common.ImageLoader;
import app.transfer.TransferCallback;
import app.util.GsonUtil;
import app.util.ViewFinder;
import http.HttpError;
import http.HttpRequest;
import response.ErrorInfo;
import response.ListResponse;

/**
 * 档案管理（员工电子档案列表）
 */
public class ArchiveMgrListActivity extends WqbBaseListviewActivity<StaffFileInfo> {
    public ImageLoader imageLoader = null;

    @Override
    public int getContentLayoutId() {
        return R.layout.work_archive_mgr_list_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = ImageLoader.getInstance(this);
        getListView().setMode(PullToRefreshBase.Mode.BOTH);
        toggleSearchBar(true);
        onPullDownRefresh();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.work_archive_mgr_list_item;
    }

    @Override
    public void onUpdateItemView(int position, View convertView, ViewGroup parent, StaffFileInfo itemData) {
        ImageView headIgv = ViewFinder.findView(convertView, R.id.archive_mgr_head_igv);
        TextView nameTxt = ViewFinder.findView(convertView, R.id.archive_mgr_name_txt);
        TextView descTxt = ViewFinder.findView(convertView, R.id.archive_mgr_desc_txt);
        imageLoader.loadImage(headIgv, itemData.getImg_url(), itemData.getStaff_name());
        nameTxt.setText(itemData.getStaff_name());
        descTxt.setText(getString(R.string.work_archive_mgr_list_desc_txt, itemData.getF_num(), itemData.getBt_num(), itemData.getSt_num()));
    }

    @Override
    public void onPullDownRefresh() {
        loadStaffFiles();
    }

    @Override
    public void onLoadMore() {
        loadStaffFiles();
    }

    @Override
    public void onSearch(String sKey) {
        loadStaffFiles();
    }

    public final void loadStaffFiles() {
        showLoadingDialog();
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getStaffFileList");
        builder.addParam("page", String.valueOf(getListViewPageNum()));
        builder.addParam("pageSize", String.valueOf(getListViewPageSize()));
        builder.addParam("staffName", searchInput == null ? "" : searchInput.getText().toString().trim());
        HttpHelper.getWithCallback(this, builder, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                ListResponse<StaffFileInfo> listResponse = GsonUtil.fromJson(data,
                        new TypeToken<ListResponse<StaffFileInfo>>() {
                        }.getType());
                onDataLoaded(listResponse != null ? listResponse.result : null);
            }

            @Override
            public void onError(ErrorInfo<HttpError> error) {
                onDataLoaded(null);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }
}
