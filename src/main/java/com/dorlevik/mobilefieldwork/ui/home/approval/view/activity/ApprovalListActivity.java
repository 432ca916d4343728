package com.dorlevik.mobilefieldwork.ui.home.approval.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import app.audit.DocumentListItem;
import app.common.ActivityNavigator;
import app.common.BroadcastActions;
import app.common.DateUtils;
import app.common.ImageLoader;
import app.common.LocalBroadcastHelper;
import app.transfer.TransferCallback;
import app.util.GsonUtil;
import app.util.ViewFinder;
import http.HttpError;
import http.HttpRequest;
import response.ErrorInfo;
import response.ListResponse;

/**
 * 公文审批列表
 */
public class ApprovalListActivity extends WqbBaseListviewActivity<DocumentListItem> {
    public ImageLoader imageLoader = null;
    /** 流程列表状态名称和状态值 */
    public String[] stateNames, stateValues;
    /** 当前类型（0 我发起的，其它 待我审批的） */
    public int curType = 0;

    @Override
    public int getContentLayoutId() {
        return R.layout.home_approval_list_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = ImageLoader.getInstance(this);
        stateNames = getResources().getStringArray(R.array.home_approval_list_state_name);
        stateValues = getResources().getStringArray(R.array.home_approval_list_state_value);
        TextView titleView = ViewFinder.findView(this, R.id.approval_list_title_txt);
        titleView.setText(R.string.home_approval_list_title);
        getListView().setMode(PullToRefreshBase.Mode.BOTH);
        toggleSearchBar(true);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.ACTION_APPROVAL_LIST_REFRESH);
        LocalBroadcastHelper.Companion.getInstance3().registerReceiver(refreshReceiver, filter);
        onPullDownRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastHelper.Companion.getInstance3().unregisterReceiver(refreshReceiver);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.home_approval_list_item;
    }

    @Override
    public void onUpdateItemView(int position, View itemView, ViewGroup parent, DocumentListItem itemData) {
        ImageView headIgv = ViewFinder.findView(itemView, R.id.approver_list_head_icon_igv);
        TextView nameTxt = ViewFinder.findView(itemView, R.id.approver_list_name_txt);
        TextView stateTxt = ViewFinder.findView(itemView, R.id.approver_list_state_txt);
        TextView dateTxt = ViewFinder.findView(itemView, R.id.approver_list_date_txt);
        TextView titleTxt = ViewFinder.findView(itemView, R.id.approver_list_title_txt);
        if (curType == 0) {
            nameTxt.setText(itemData.getToUserName());
            imageLoader.loadImage(headIgv, itemData.getToUserPhoto(), itemData.getToUserName());
        } else {
            nameTxt.setText(itemData.getFromUserName());
            imageLoader.loadImage(headIgv, itemData.getFromUserPhoto(), itemData.getFromUserName());
        }
        dateTxt.setText(DateUtils.dateOnly(itemData.getInputDate()));
        titleTxt.setText(itemData.getTitle());
        stateTxt.setText("");
        for (int index = 0; index < stateValues.length; index++) {
            if (stateValues[index].equals(itemData.getIsDone())) {
                stateTxt.setText(stateNames[index]);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityNavigator.openApproveDetail(this, getLVAdapter().getItem(position - 1).getDocuId(), curType);
    }

    @Override
    public void onPullDownRefresh() {
        loadDocuments();
    }

    @Override
    public void onLoadMore() {
        loadDocuments();
    }

    @Override
    public void onSearch(String sKey) {
        loadDocuments();
    }

    public final void loadDocuments() {
        showLoadingDialog();
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getDocumentList");
        builder.addParam("type", String.valueOf(curType));
        builder.addParam("page", String.valueOf(getListViewPageNum()));
        builder.addParam("pageSize", String.valueOf(getListViewPageSize()));
        builder.addParam("searchText", searchInput == null || TextUtils.isEmpty(searchInput.getText()) ? "" : searchInput.getText().toString().trim());
        HttpHelper.getWithCallback(this, builder, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                ListResponse<DocumentListItem> listResponse = GsonUtil.fromJson(data,
                        new TypeToken<ListResponse<DocumentListItem>>() {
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

    /**
     * 接收广播用于刷新列表
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BroadcastActions.ACTION_APPROVAL_LIST_REFRESH.equals(intent.getAction())) {
                pageNum = 1;
                loadDocuments();
            }
        }
    };
}
