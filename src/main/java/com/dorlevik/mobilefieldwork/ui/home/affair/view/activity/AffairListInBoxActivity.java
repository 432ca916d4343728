package com.dorlevik.mobilefieldwork.ui.home.affair.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import java.util.List;

import app.affair.AffairListView;
import app.affair.bean.AffairListBean;
import app.common.ActivityNavigator;
import app.common.DateUtils;
import app.common.ImageLoader;
import app.transfer.TransferCallback;
import app.util.GsonUtil;
import app.util.ViewFinder;
import http.HttpError;
import http.HttpRequest;
import response.ErrorInfo;
import response.ListResponse;

/**
 * 待办事宜列表（收件箱/发件箱）
 */
public class AffairListInBoxActivity extends WqbBaseListviewActivity<AffairListBean> implements AffairListView, RadioGroup.OnCheckedChangeListener {
    /** 收件箱 */
    public static final String TYPE_INBOX = "0";
    /** 发件箱 */
    public static final String TYPE_OUTBOX = "1";

    public RadioGroup tabGroup = null;
    public ImageLoader imageLoader = null;
    public String affairType = TYPE_INBOX;

    @Override
    public int getContentLayoutId() {
        return R.layout.home_affair_list_inbox_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = ImageLoader.getInstance(this);
        getListView().setMode(PullToRefreshBase.Mode.BOTH);
        tabGroup = ViewFinder.findView(this, R.id.affair_inbox_bar_rg);
        tabGroup.setOnCheckedChangeListener(this);
        toggleSearchBar(true);
        onPullDownRefresh();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        affairType = checkedId == R.id.affair_outbox_tab_rb ? TYPE_OUTBOX : TYPE_INBOX;
        pageNum = 1;
        onPullDownRefresh();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.home_affair_list_inbox_item;
    }

    @Override
    public void onUpdateItemView(int position, View convertView, ViewGroup parent, AffairListBean itemData) {
        ImageView headIgv = ViewFinder.findView(convertView, R.id.affair_inbox_head_icon_igv);
        TextView nameTxt = ViewFinder.findView(convertView, R.id.affair_inbox_name_txt);
        TextView deptTxt = ViewFinder.findView(convertView, R.id.affair_inbox_dept_txt);
        TextView dateTxt = ViewFinder.findView(convertView, R.id.affair_inbox_date_txt);
        TextView titleTxt = ViewFinder.findView(convertView, R.id.affair_inbox_title_txt);
        TextView contentTxt = ViewFinder.findView(convertView, R.id.affair_inbox_content_txt);
        imageLoader.loadImage(headIgv, itemData.getInitiateUserPhoto(), itemData.getInitiateUserName());
        nameTxt.setText(itemData.getInitiateUserName());
        deptTxt.setText(itemData.getInitiateUserDeptName());
        dateTxt.setText(DateUtils.dateOnly(itemData.getInputDate()));
        titleTxt.setText(itemData.getTitle());
        contentTxt.setText(itemData.getContent());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityNavigator.openAffairDetail(this, getLVAdapter().getItem(position - 1).getAffairId());
    }

    @Override
    public void onPullDownRefresh() {
        loadAffairs();
    }

    @Override
    public void onLoadMore() {
        loadAffairs();
    }

    @Override
    public void onSearch(String sKey) {
        loadAffairs();
    }

    public final void loadAffairs() {
        showLoadingDialog();
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getAffairList");
        builder.addParam("page", getPageIndex());
        builder.addParam("pageSize", getListViewPageSize());
        builder.addParam("affairType", getAffairType());
        builder.addParam("affairStatus", getAffairStatus());
        builder.addParam("keyword", getKeyword());
        HttpHelper.getWithCallback(this, builder, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                ListResponse<AffairListBean> listResponse = GsonUtil.fromJson(data,
                        new TypeToken<ListResponse<AffairListBean>>() {
                        }.getType());
                showAffairs(listResponse != null ? listResponse.result : null);
            }

            @Override
            public void onError(ErrorInfo<HttpError> error) {
                showAffairs(null);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void showAffairs(List<AffairListBean> affairs) {
        onDataLoaded(affairs);
    }

    @Override
    public int getPageIndex() {
        return getListViewPageNum();
    }

    @Override
    public String getAffairType() {
        return affairType;
    }

    @Override
    public String getAffairStatus() {
        return "";
    }

    @Override
    public String getKeyword() {
        return searchInput == null ? "" : searchInput.getText().toString().trim();
    }
}
