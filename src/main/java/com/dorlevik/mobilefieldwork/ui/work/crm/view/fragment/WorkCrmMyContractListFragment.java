/*
 * Lists contracts page by page in a pull-to-refresh list. onViewCreated reads the subordinate flag
 * and an optional related-record id and type, loads the status and pay-mode name arrays, then
 * requests the first page. Refresh, load-more and a RESULT_OK return from another screen all call
 * loadContracts again. That method posts the filters and paging to the MyContractInfo method and
 * hands the parsed result list to onDataLoaded. Each row shows title, contacter name, amount, date
 * range, and status and pay-mode labels looked up from their codes; tapping a row opens that
 * contract's detail screen.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment;

import http.HttpRequest;

import android.app.Activity;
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

import app.common.ActivityNavigator;
import app.common.DateUtils;

import java.lang.reflect.Type;

import app.transfer.TransferCallback;
import app.schedule.util.RemindUtils;
import app.util.GsonUtil;
import app.util.IntentKeys;
import app.util.JsonUtils;
import app.util.ViewFinder;

import crm.bean.CustomerContract;

import org.json.JSONObject;

import response.ErrorInfo;
import response.ListResponse;

/**
 * Wqb - 我的合同、客户合同列表fragment
 * <p>兼容我的客户、其他下属客户合同列表</p>
 * 
 */
public class WorkCrmMyContractListFragment extends
                WqbBaseListviewFragment<CustomerContract> {
    /**
     * Label arrays indexed by code minus one. They are filled in onViewCreated before the first
     * load, so bindItemView can use them.
     */
    public String[] statusNames    = null;
    public String[] payModeNames   = null;
    
    /**
     * Sent as isSubordinate on every request.
     */
    public String subordinateFlag;
    /**
     * relateDataId and relateType are added to the request only when non-empty.
     */
    public String relateDataId;
    public String relateType;
    
    @Override
    public PullToRefreshListView findListView(View contentView) {
        PullToRefreshListView listView = (PullToRefreshListView) contentView
                .findViewById(R.id.base_list_view);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView
                .getLayoutParams();
        int padding = getActivity().getResources().getDimensionPixelSize(
                R.dimen.large);
        params.setMargins(padding, 0, padding, padding);
        listView.getRefreshableView().setDivider(
                getResources().getDrawable(R.drawable.transparent));
        listView.getRefreshableView().setDividerHeight(padding);
        return listView;
    }
    
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_pull2refresh_listview, null);
    }

    @Override
    public void finishRefresh() {
        loadContracts();
    }

    @Override
    public void finishLoadMore() {
        loadContracts();
    }
    
    /** 合同信息列表 */
    public final void loadContracts() {
        // Paired with dismissLoading in onFinish, so the indicator clears whether the request
        // succeeds or fails.
        showLoading();
        JSONObject json = new JSONObject();
        // The user id always comes from RemindUtils.defaultValue, not from the arguments.
        JsonUtils.putSafely(json, "userId", RemindUtils.defaultValue);
        JsonUtils.putSafely(json, "isSubordinate", subordinateFlag);
        JsonUtils.putSafely(json, "page", String.valueOf(getPage2()));
        JsonUtils.putSafely(json, "pageSize", String.valueOf(getPageSize()));
        JsonUtils.putSafely(json, "pageSize", String.valueOf(getPageSize()));
        
        // Empty or null filters are left out of the JSON body entirely rather than sent as empty
        // strings.
        if(!TextUtils.isEmpty(relateDataId)){
            JsonUtils.putSafely(json, "relateDataId", relateDataId);
        }
        if(!TextUtils.isEmpty(relateType)){
            JsonUtils.putSafely(json, "relateType", relateType);
        }
        
        HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=MyContractInfo");
        request.setBody(json.toString());

        HttpHelper.getWithCallback(getActivity(), request,
                new TransferCallback() {

                    @Override
                    public void onSuccess(String data) {
                        // The anonymous TypeToken subclass keeps the generic
                        // ListResponse<CustomerContract> type that Gson needs to build the list
                        // elements.
                        Type type = new TypeToken<ListResponse<CustomerContract>>() {
                        }.getType();
                        ListResponse<CustomerContract> response = GsonUtil.fromJson(data,
                                type);
                        // Only the result list is passed on; the base class's onDataLoaded adds
                        // the page to the adapter.
                        onDataLoaded(response.result);
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(ErrorInfo error) {

                    }
                });
    }

    /**
     * Records the list position of the last tapped row.
     */
    public int selectedPosition = 0;
    
    // --------------------------------------------------------------------------
    // Adapter--------------------------------------------------------------------------
    
    @Override
    public View createItemView(LayoutInflater inflater, int position,
                    CustomerContract contract) {
        return inflater.inflate(R.layout.work_crm_contract_item, null);
    }

    @Override
    public void bindItemView(View itemView, int position, CustomerContract contract) {
        TextView titleView = ViewFinder.findView(itemView,
                R.id.crm_contract_item_title);
        TextView nameView = ViewFinder.findView(itemView,
                R.id.crm_contract_item_cus_name);
        TextView stateView = ViewFinder.findView(itemView,
                R.id.crm_contract_item_state);
        TextView moneyView = ViewFinder.findView(itemView,
                R.id.wqb_crm_cus_contarct_money);
        TextView payModeView = ViewFinder.findView(itemView,
                R.id.wqb_crm_cus_contarct_paymode);
        TextView periodView = ViewFinder.findView(itemView,
                R.id.crm_contract_item_begin_end);

        titleView.setText(contract.contractTitle);
        nameView.setText(contract.contacterName);
        moneyView.setText(contract.contractMoney);
        // The period is blank only when both dates are empty. If only one is set, both are still
        // passed to DateUtils.dateOnly and joined with " 至 ".
        if(TextUtils.isEmpty(contract.beginDate) && TextUtils.isEmpty(contract.endDate)){
            periodView.setText("");
        }else {
            periodView.setText(DateUtils.dateOnly(contract.beginDate) + " 至 " + DateUtils.dateOnly(contract.endDate));
        }

        // Status codes 1 to 4 map to statusNames[0] through [3]; for example, "2" shows
        // statusNames[1]. Other numbers leave the text as it is. A non-numeric code makes
        // Integer.parseInt throw, and nothing here catches it.
        if(!TextUtils.isEmpty(contract.contractStatus)){
            int keys = Integer.parseInt(contract.contractStatus);
            if(keys>=1&&keys<=4)
                stateView.setText(statusNames[keys - 1]);
        }
        // Pay-mode codes 1 to 6 map to payModeNames[0] through [5] by the same minus-one rule as
        // status.
        if(!TextUtils.isEmpty(contract.payMode)){
            int keys = Integer.parseInt(contract.payMode);
            if(keys>=1&&keys<=6)
            payModeView.setText(payModeNames[keys - 1]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success from the screen that returned, paging is reset before reloading, so the list
        // restarts from the first page.
        if (resultCode == Activity.RESULT_OK) {
            resetPage();
            loadContracts();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
        super.onItemClick(parent, view, position, id);

        selectedPosition = position;

        // The adapter index is one less than the list position: position 1 reads item 0.
        CustomerContract contract = adapter.getItem(position - 1);
        ActivityNavigator.startContractDetail(getActivity(), contract.contractId);
    }

    /**
     * Puts the three strings under the keys that onViewCreated reads back.
     */
    public static Fragment newInstance(String subordinateFlag, String relateDataId, String relateType) {
        Fragment fragment = new WorkCrmMyContractListFragment();
        Bundle args = new Bundle();
        args.putString(IntentKeys.EXTRA_DATA, subordinateFlag);
        args.putString("extra_data1", relateDataId);
        args.putString("extra_data2", relateType);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            subordinateFlag = getArguments().getString(IntentKeys.EXTRA_DATA);
            relateDataId    = getArguments().getString("extra_data1");
            relateType      = getArguments().getString("extra_data2");
        }
        
        statusNames = getResources().getStringArray(R.array.rs_crm_cus_contract_status_names);
        payModeNames = getResources().getStringArray(R.array.rs_crm_cus_contract_paymode_names);
        
        // First load; it runs after the arguments and name arrays are set, because the request and
        // row binding both use them.
        loadContracts();
    }
}
