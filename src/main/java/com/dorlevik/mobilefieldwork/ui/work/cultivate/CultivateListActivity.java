/*
 * Lists the current user's training plans. It fetches them over HTTP, parses the JSON into a
 * ListResponse and hands the result list to the base list activity for display. Tapping a row
 * opens CultivateDetailActivity with the menu item and the chosen plan. The initial load and each
 * pull-down refresh both go through loadPlanList, which shows a loading dialog until the request
 * finishes.
 */
package com.dorlevik.mobilefieldwork.ui.work.cultivate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import app.cultivate.CultivatePlan;

import java.io.Serializable;

import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;

import http.HttpRequest;

import response.ErrorInfo;
import response.ListResponse;

import app.transfer.TransferCallback;

import app.util.GsonUtil;
import app.util.IntentKeys;
import app.util.ViewFinder;

public class CultivateListActivity extends WqbBaseListviewActivity<CultivatePlan> {
    /**
     * Read from the intent in onCreate and forwarded unchanged to the detail screen, which uses it
     * for the title and QR URL.
     */
    public UserMenuBean menuItem = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only pull-from-start is enabled, so the list can be refreshed but never pulls more from
        // the end.
        getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        menuItem = (UserMenuBean) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
        // Starts the first load directly, so the list fills without a user pull.
        onPullDownRefresh();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.work_cultivate_item_layout;
    }

    @Override
    public void onUpdateItemView(int position, View convertView, ViewGroup parent, CultivatePlan cultivatePlan) {
        TextView titleTV = ViewFinder.findView(convertView, R.id.work_cultivate_item_title_tv);
        TextView descTV = ViewFinder.findView(convertView, R.id.work_cultivate_item_desc_tv);
        TextView timeTV = ViewFinder.findView(convertView, R.id.work_cultivate_item_time_tv);
        titleTV.setText(cultivatePlan.planTitle);
        descTV.setText(cultivatePlan.descr);
        // The time string is built from the resource format with beginDate and endDate as its two
        // arguments.
        timeTV.setText(getString(R.string.work_cultivate_list_time_txt,cultivatePlan.beginDate,cultivatePlan.endDate));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //方案
        Intent intent = new Intent(this, CultivateDetailActivity.class);
        intent.putExtra(IntentKeys.EXTRA_DATA, menuItem);
        // Position minus one maps the clicked row to the adapter index. The cast requires
        // CultivatePlan to be Serializable, since the detail screen reads it back with
        // getSerializableExtra.
        intent.putExtra("extra_data1", (Serializable) getLVAdapter().getItem(position - 1));
        startActivity(intent);
    }

    @Override
    public void onPullDownRefresh() {
        loadPlanList();
    }

    public final void loadPlanList() {
        // The dialog shown here is dismissed in onFinish, after either onSuccess or onError.
        showLoadingDialog();
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/pxCoursePerson.mb?method=getMyPlanInfo");
        HttpHelper.getWithCallback(this, builder, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                ListResponse<CultivatePlan> listResponse = GsonUtil.fromJson(data,
                        new TypeToken<ListResponse<CultivatePlan>>() {
                        }.getType());
                // If parsing yields null, onDataLoaded still receives null, so the base class is
                // told the load ended with no data.
                if (listResponse != null) {
                    onDataLoaded(listResponse.result);
                } else {
                    onDataLoaded(null);
                }
            }

            @Override
            public void onError(ErrorInfo error) {

            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }
}
