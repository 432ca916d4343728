package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import org.json.JSONObject;

import app.common.DateUtils;
import app.schedule.util.RemindUtils;
import app.transfer.TransferCallback;
import app.util.GsonUtil;
import app.util.IntentKeys;
import app.util.JsonUtils;
import app.util.ViewFinder;
import crm.bean.CustomerBusiness;
import http.HttpRequest;
import response.ErrorInfo;
import response.ListResponse;

/**
 * 商机列表（我的商机）
 */
public class WorkCrmBusinessListActivity extends WqbBaseListviewActivity<CustomerBusiness> {
    public String[] busiFromNames;
    public String[] nowPhaseNames;
    public String[] nowPhaseValues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitleRes(R.string.work_crm_business_txt);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        busiFromNames = getResources().getStringArray(R.array.rs_crm_busi_from_name);
        nowPhaseNames = getResources().getStringArray(R.array.rs_crm_now_phasey_name);
        nowPhaseValues = getResources().getStringArray(R.array.rs_crm_now_phasey_values);

        loadBusinessList();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.work_crm_business_item;
    }

    @Override
    public void onPullDownRefresh() {
        loadBusinessList();
    }

    @Override
    public void onLoadMore() {
        loadBusinessList();
    }

    /**
     * 商机列表，参数同合同列表（MyContractInfo）
     */
    public final void loadBusinessList() {
        showLoadingDialog();
        JSONObject json = new JSONObject();
        JsonUtils.putSafely(json, "userId", RemindUtils.defaultValue);
        JsonUtils.putSafely(json, "isSubordinate", "0");
        JsonUtils.putSafely(json, "page", String.valueOf(getListViewPageNum()));
        JsonUtils.putSafely(json, "pageSize", String.valueOf(getListViewPageSize()));
        // 选择客户的商机（extra_data1: 客户id）
        String customerId = getIntent().getStringExtra("extra_data1");
        if (!TextUtils.isEmpty(customerId)) {
            JsonUtils.putSafely(json, "relateDataId", customerId);
            JsonUtils.putSafely(json, "relateType", "1");
        }

        HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=MyBusinessInfo");
        request.setBody(json.toString());
        HttpHelper.getWithCallback(this, request, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                ListResponse<CustomerBusiness> response = GsonUtil.fromJson(data,
                        new TypeToken<ListResponse<CustomerBusiness>>() {
                        }.getType());
                if (response != null) {
                    onDataLoaded(response.result);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * 选择商机时（startActivityForResult 打开），点击的商机作为结果返回
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra(IntentKeys.EXTRA_DATA, getLVAdapter().getItem(position - 1)));
            finish();
        }
    }

    @Override
    public void onUpdateItemView(int position, View view, ViewGroup parent, CustomerBusiness item) {
        TextView opportunityTv = ViewFinder.findView(view, R.id.crm_business_item_opportunity);
        TextView moneyTv = ViewFinder.findView(view, R.id.crm_business_item_money);
        TextView fromTv = ViewFinder.findView(view, R.id.crm_business_item_from);
        TextView findTv = ViewFinder.findView(view, R.id.crm_business_item_findDate);
        TextView nowTv = ViewFinder.findView(view, R.id.crm_business_item_nowPhase);

        opportunityTv.setText(item.opportunity);
        moneyTv.setText(item.planMoney);
        findTv.setText(DateUtils.dateOnly(item.findDate));
        nowTv.setText(RemindUtils.findKeyByValue(nowPhaseNames, nowPhaseValues, item.nowPhase));
        fromTv.setText("");
        try {
            int from = Integer.parseInt(item.busiFrom);
            if (from >= 1 && from <= busiFromNames.length) {
                fromTv.setText(busiFromNames[from - 1]);
            }
        } catch (Exception e) {
        }
    }
}
