package com.dorlevik.mobilefieldwork.ui.work.workingcircle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.AccountHelper;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.DradaVoItemBean;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;

import app.common.ImageLoader;
import app.transfer.TransferCallback;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.util.ViewFinder;
import http.HttpError;
import http.HttpRequest;
import response.ErrorInfo;
import response.ListResponse;

/**
 * 工作圈（云共享）列表
 */
public class DradaVoListActivity extends WqbBaseListviewActivity<DradaVoItemBean> {
    public ImageLoader imageLoader = null;

    @Override
    public int getContentLayoutId() {
        return R.layout.work_dradavo_activity;
    }

    @Override
    public PullToRefreshListView findListView() {
        return ViewFinder.find(this, R.id.work_dradavo_listview);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = ImageLoader.getInstance(this);
        getListView().setMode(PullToRefreshBase.Mode.BOTH);
        onPullDownRefresh();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.work_dradavo_layout_list_item;
    }

    @Override
    public void onUpdateItemView(int position, View convertView, ViewGroup parent, DradaVoItemBean item) {
        ImageView headImg = ViewFinder.findView(convertView, R.id.dradavo_item_head_img);
        TextView nameTxt = ViewFinder.findView(convertView, R.id.dradavo_item_name_txt);
        TextView timeTxt = ViewFinder.findView(convertView, R.id.dradavo_item_time_txt);
        TextView contentTxt = ViewFinder.findView(convertView, R.id.dradavo_item_sharecontent_txt);
        TextView sourceTxt = ViewFinder.findView(convertView, R.id.dradavo_item_source_txt);
        TextView addrTxt = ViewFinder.findView(convertView, R.id.dradavo_item_addr_txt);
        TextView praiseTxt = ViewFinder.findView(convertView, R.id.dradavo_item_praise_txt);

        imageLoader.loadImage(headImg, item.userImg, item.shareUserName);
        nameTxt.setText(String.format("%s (%s)", item.shareUserName, item.deptName));
        timeTxt.setText(item.shareDate);
        contentTxt.setVisibility(TextUtils.isEmpty(item.shareContent) ? View.GONE : View.VISIBLE);
        contentTxt.setText(item.shareContent);
        sourceTxt.setVisibility(TextUtils.isEmpty(item.mobileType) ? View.GONE : View.VISIBLE);
        sourceTxt.setText(item.mobileType);
        addrTxt.setVisibility(TextUtils.isEmpty(item.shareAddr) ? View.GONE : View.VISIBLE);
        addrTxt.setText(item.shareAddr);
        praiseTxt.setVisibility(TextUtils.isEmpty(item.praiseUsers) ? View.GONE : View.VISIBLE);
        praiseTxt.setText(item.praiseUsers);
    }

    @Override
    public void onPullDownRefresh() {
        loadShareList();
    }

    @Override
    public void onLoadMore() {
        loadShareList();
    }

    public final void loadShareList() {
        showLoadingDialog();
        JSONObject data = new JSONObject();
        JsonUtils.putSafely(data, "userId", AccountHelper.getUserId());
        JsonUtils.putSafely(data, "page", getListViewPageNum());
        JsonUtils.putSafely(data, "pageSize", getListViewPageSize());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getMyOwShareListWithAndroid");
        builder.setBody(data.toString());
        HttpHelper.postWithCallback(this, builder, new TransferCallback() {
            @Override
            public void onSuccess(String result) {
                ListResponse<DradaVoItemBean> listResponse = GsonUtil.fromJson(result,
                        new TypeToken<ListResponse<DradaVoItemBean>>() {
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
