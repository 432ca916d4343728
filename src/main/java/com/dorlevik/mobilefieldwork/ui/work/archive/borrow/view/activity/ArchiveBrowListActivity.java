package com.dorlevik.mobilefieldwork.ui.work.archive.borrow.view.activity;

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

import java.util.List;

import app.borrow.callback.ArchiveBrowCallback;
import app.borrow.model.BorrowListItem;
import app.common.ImageLoader;
import app.transfer.TransferCallback;
import app.util.GsonUtil;
import app.util.ViewFinder;
import http.HttpError;
import http.HttpRequest;
import response.ErrorInfo;
import response.ListResponse;

/**
 * 档案借阅列表
 */
public class ArchiveBrowListActivity extends WqbBaseListviewActivity<BorrowListItem> implements ArchiveBrowCallback {
    public ImageLoader imageLoader = null;

    @Override
    public int getContentLayoutId() {
        return R.layout.work_archive_brow_list_activity;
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
        return R.layout.work_archive_brow_list_item;
    }

    @Override
    public void onUpdateItemView(int position, View convertView, ViewGroup parent, BorrowListItem itemData) {
        ImageView headIgv = ViewFinder.findView(convertView, R.id.archive_brow_item_head_igv);
        TextView nameTxt = ViewFinder.findView(convertView, R.id.archive_brow_item_name_txt);
        TextView statusTxt = ViewFinder.findView(convertView, R.id.archive_brow_item_status_txt);
        TextView staffTxt = ViewFinder.findView(convertView, R.id.archive_brow_item_staff_txt);
        TextView typeTxt = ViewFinder.findView(convertView, R.id.archive_brow_item_type_txt);
        imageLoader.loadImage(headIgv, itemData.getApplicant_photo(), itemData.getApplicant_name());
        nameTxt.setText(itemData.getApplicant_name());
        statusTxt.setText(itemData.getStatus_desc());
        staffTxt.setText(itemData.getStaff_names());
        typeTxt.setText(itemData.getType_names());
    }

    @Override
    public void onPullDownRefresh() {
        loadBorrowList();
    }

    @Override
    public void onLoadMore() {
        loadBorrowList();
    }

    @Override
    public void onSearch(String sKey) {
        loadBorrowList();
    }

    public final void loadBorrowList() {
        showLoadingDialog();
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getArchiveBorrowList");
        builder.addParam("page", getArchiveBrowListPage());
        builder.addParam("pageSize", getArchiveBrowListPageSize());
        builder.addParam("handleStatus", getHandleStatus());
        builder.addParam("staffName", getStaffName4ArchiveBrowList());
        HttpHelper.getWithCallback(this, builder, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                ListResponse<BorrowListItem> listResponse = GsonUtil.fromJson(data,
                        new TypeToken<ListResponse<BorrowListItem>>() {
                        }.getType());
                ArchiveBrowListActivity.this.onSuccess(listResponse != null ? listResponse.result : null);
            }

            @Override
            public void onError(ErrorInfo<HttpError> error) {
                ArchiveBrowListActivity.this.onSuccess(null);
            }

            @Override
            public void onFinish() {
                ArchiveBrowListActivity.this.onFinish();
            }
        });
    }

    @Override
    public String getArchiveBrowListPage() {
        return String.valueOf(getListViewPageNum());
    }

    @Override
    public String getArchiveBrowListPageSize() {
        return String.valueOf(getListViewPageSize());
    }

    @Override
    public String getHandleStatus() {
        return "";
    }

    @Override
    public String getStaffName4ArchiveBrowList() {
        return searchInput == null ? "" : searchInput.getText().toString().trim();
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void onSuccess(List<BorrowListItem> list) {
        onDataLoaded(list);
    }
}
