/*
 * Shows a paged list of visit records tied to one customer, contact or sales opportunity, and
 * opens a visit's detail screen when a row is tapped. onViewCreated reads the arguments written by
 * newInstance, builds the detail loader and the visit-type names, then loads the first page.
 * Refresh, load-more and an OK activity result all go through loadVisitList, which posts a JSON
 * body and passes the parsed list to onDataLoaded. A tap stores the row's scheduleId, which
 * getScheduleId returns to the VisitDetailLoader built with this fragment; the result arrives in
 * onVisitDetailSuccess.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment;

import http.HttpRequest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseListviewFragment;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.crm.callback.CrmVisitDetailCallback;
import app.common.ActivityNavigator;
import app.common.DateUtils;
import app.log2.Logger;
import app.schedule.model.ScheduleInfoBean;
import app.schedule.util.RemindUtils;
import app.transfer.TransferCallback;
import app.util.GsonUtil;
import app.util.IntentKeys;
import app.util.JsonUtils;
import crm.VisitDetailLoader;
import crm.bean.CustomerVisitRecord;
import response.ErrorInfo;
import response.ListResponse;

import org.json.JSONObject;

/**
 * 回访情况
 */
public class WorkCrmMyVisitListFragment extends WqbBaseListviewFragment<CustomerVisitRecord> implements CrmVisitDetailCallback {
    public String isSubordinate;
    /**
     * Empty until a row is tapped; onItemClick overwrites it before each detail request.
     */
    public String scheduleId = "";
    /**
     * Sent under one of three JSON keys, chosen by relationType in loadVisitList.
     */
    public String relatedId = "";
    // 1:客户#2:联系人#3:销售机会
    public String relationType = "1";
    public VisitDetailLoader visitDetailHelper;
    public String[] visitTypeNames;

    /**
     * These argument keys must match the ones read in onViewCreated; nothing is read before the
     * view exists.
     */
    public static Fragment newInstance(String isSubordinate, String relatedId, String relationType) {
        Fragment fragment = new WorkCrmMyVisitListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.EXTRA_DATA, isSubordinate);
        bundle.putString("extra_data1", relatedId);
        bundle.putString("extra_data2", relationType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PullToRefreshListView findListView(View findContentView) {
        PullToRefreshListView listView = findContentView.findViewById(R.id.base_list_view);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        // One dimension sets the side and bottom margins and the divider height, so the gap
        // between cards equals the outer spacing.
        int onEdge = getActivity().getResources().getDimensionPixelSize(R.dimen.large);
        params.setMargins(onEdge, 0, onEdge, onEdge);
        listView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.transparent));
        listView.getRefreshableView().setDividerHeight(onEdge);
        return listView;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_pull2refresh_listview, null);
    }

    @Override
    public void finishRefresh() {
        // Refresh and load-more send the same request; the page number comes from getPage2.
        loadVisitList();
    }

    @Override
    public void finishLoadMore() {
        loadVisitList();
    }

    public final void loadVisitList() {
        showLoading();
        // userId, isSubordinate, customerId/contacterId/businessId, page, pageSize

        JSONObject jsonObj = new JSONObject();
        JsonUtils.putSafely(jsonObj, "userId", RemindUtils.defaultValue);
        JsonUtils.putSafely(jsonObj, "isSubordinate", isSubordinate);
        // The mapping is "1" to customerId and "3" to businessId; any other value, including "2",
        // is sent as contacterId.
        if ("1".equals(relationType)) {
            JsonUtils.putSafely(jsonObj, "customerId", relatedId);
        } else if ("3".equals(relationType)) {
            JsonUtils.putSafely(jsonObj, "businessId", relatedId);
        } else {
            JsonUtils.putSafely(jsonObj, "contacterId", relatedId);
        }
        // page and pageSize go out as strings, not JSON numbers.
        JsonUtils.putSafely(jsonObj, "page", String.valueOf(getPage2()));
        JsonUtils.putSafely(jsonObj, "pageSize", String.valueOf(getPageSize()));

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getMyVisitList");
        builder.setBody(jsonObj.toString());
        TransferCallback callback = new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                ListResponse<CustomerVisitRecord> res = (ListResponse<CustomerVisitRecord>) GsonUtil.fromJson(data,
                        new TypeToken<ListResponse<CustomerVisitRecord>>() {
                        }.getType());
                // A null response or null result skips onDataLoaded, so the list keeps its old
                // rows; errors are only logged.
                if (res != null && res.result != null) {
                    WorkCrmMyVisitListFragment.this.onDataLoaded(res.result);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                Logger.debug("onError = " + error.toString());
            }

            @Override
            public void onFinish() {
                // onFinish dismisses the spinner that showLoading opened at the start of this
                // method.
                WorkCrmMyVisitListFragment.this.dismissLoading();
            }
        };

        HttpHelper.getWithCallback(getActivity(), builder, callback);
    }

    @Override
    public View createItemView(LayoutInflater inflater, int position, CustomerVisitRecord itemData) {
        return inflater.inflate(R.layout.work_crm_visit_item, null);
    }

    @Override
    public void bindItemView(View convertView, int position, CustomerVisitRecord itemData) {
        TextView customerNameTxt = convertView.findViewById(R.id.crm_customer_item_name);
        TextView contacterNameTxt = convertView.findViewById(R.id.crm_item_contacter_name);
        TextView visitTypeTxt = convertView.findViewById(R.id.crm_item_visit_type);
        TextView stateTxt = convertView.findViewById(R.id.crm_item_phase);
        TextView visitTimeTxt = convertView.findViewById(R.id.crm_visit_date);

        customerNameTxt.setText(itemData.customerName);
        contacterNameTxt.setText(itemData.contacterName);
        visitTimeTxt.setText(DateUtils.shortDateTime(itemData.visitTime));
        stateTxt.setText(itemData.nowPhase);

        if (!TextUtils.isEmpty(itemData.visitType)) {
            // visitType is 1-based: "3" becomes index 2 in visitTypeNames, while "0" stays at
            // index 0. An empty visitType leaves the view's current text.
            int typeIndex = Integer.parseInt(itemData.visitType);
            if (typeIndex >= 1) {
                typeIndex -= 1;
            }
            visitTypeTxt.setText(visitTypeNames[typeIndex]);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, the fields keep their defaults: relationType "1" and an empty
        // relatedId.
        if (null != getArguments()) {
            isSubordinate = getArguments().getString(IntentKeys.EXTRA_DATA);
            relatedId = getArguments().getString("extra_data1");
            relationType = getArguments().getString("extra_data2");
        }
        // A missing or empty relationType falls back to "1", so the query goes out as customerId.
        if (TextUtils.isEmpty(relationType)) {
            relationType = "1";
        }
        visitDetailHelper = new VisitDetailLoader(getActivity(), this);
        visitTypeNames = getResources().getStringArray(R.array.rs_crm_visit_type_name);


        loadVisitList();
    }

    @Override
    public String getScheduleId() {
        return scheduleId;
    }

    @Override
    public void onVisitDetailFinish() {
        dismissLoading();
    }

    @Override
    public void onVisitDetailSuccess(ScheduleInfoBean scheduleInfoBean) {
        ActivityNavigator.startVisitDetail(getActivity(), scheduleInfoBean);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Positions include the pull-to-refresh header row, so position 1 maps to adapter item 0.
        scheduleId = adapter.getItem(position - 1).scheduleId;
        // The spinner opened here is dismissed in onVisitDetailFinish.
        showLoading();
        visitDetailHelper.send();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only a successful result reloads the list.
        if (-1 == resultCode) {
            finishLoadMore();
        }
    }
}
