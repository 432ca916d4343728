/*
 * Shows a paged, pull-to-refresh list of leave records that can be cancelled, and hands a tapped
 * record to the cancel form. onCreate builds the list request, reads the process definition from
 * the intent, loads the status arrays, wires the item click and fetches the first page. Pull-down
 * and load-more both call loadLeaveCancelList, which shows the loading dialog and sends the
 * request. The page number and page size go out as strings through the view getters. Results pass
 * through onSuccess to onDataLoaded, and onFinish closes the dialog and ends the refresh. If the
 * cancel form returns RESULT_OK, this screen navigates back to the list and finishes.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.common.ActivityNavigator;
import app.presenter.impl.LeaveCancelListRequest;
import app.util.IntentKeys;
import app.view.LeaveCancelListView;

import java.io.Serializable;
import java.util.List;

import callback.RequestCallback;

import helper.LeaveTypeFormatter;

import workflow.model.LeaveDate;
import workflow.model.LeaveRecord2;
import workflow.model.ProcessDefinitionBean;

/**
 * 销假列表
 */
public class WFLeaveCancelListActivity extends WqbBaseListviewActivity<LeaveRecord2> implements LeaveCancelListView {
    /**
     * Created in onCreate before the first load; every refresh and page load resends this same
     * request object.
     */
    public RequestCallback listPresenter;
    public String[] statusNames;
    public String[] statusValues;
    /**
     * Read from the launching intent and forwarded unchanged to the cancel form under the key
     * "extra_data1".
     */
    public ProcessDefinitionBean leaveItem;

    @Override
    public PullToRefreshListView findListView() {
        return (PullToRefreshListView) findViewById(R.id.base_list_view);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.base_list_item_layout;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.base_pull2refresh_listview_activity;
    }

    @Override
    public void onLoadMore() {
        loadLeaveCancelList();
    }

    @Override
    public void onPullDownRefresh() {
        loadLeaveCancelList();
    }

    @Override
    public void onUpdateItemView(int position, View contentView, ViewGroup parent, LeaveRecord2 item) {
        ImageView headImg = contentView.findViewById(R.id.list_item_head_img);
        TextView nameTxt = contentView.findViewById(R.id.list_item_name_txt);
        TextView contentTxt = contentView.findViewById(R.id.list_item_title_txt);
        TextView timeTxt = contentView.findViewById(R.id.list_item_content_txt);
        TextView addressTxt = contentView.findViewById(R.id.list_item_date_txt);
        TextView distanceTxt = contentView.findViewById(R.id.list_item_state_txt);
        TextView resultTxt = contentView.findViewById(R.id.list_item_result_txt);

        nameTxt.setText( item.getLeaveTitle() );
        timeTxt.setText(item.getStartDate() + "~" + item.getEndDate());
        timeTxt.setTextColor(getResources().getColor(R.color.default_gray));
        headImg.setVisibility(View.GONE);
        addressTxt.setVisibility(View.GONE);
        distanceTxt.setVisibility(View.GONE);
        resultTxt.setVisibility(View.VISIBLE);

        // statusValues and statusNames are parallel arrays, so the code at index i maps to the
        // display name at index i. initView must fill both before any row is bound.
        for(int i=0 ; i<statusValues.length; i++){
            if(item.getStatus().equals( statusValues[i] )){
                resultTxt.setText(statusNames[i]);
            }
        }

        // Each leave date adds its formatted type followed by "|", then the total days go at the
        // end. For example, two dates of types A and B with 3 total days give "A|B|3".
        StringBuffer content = new StringBuffer();
        for(LeaveDate e : item.getKqLeaveDateList()){
            content.append(LeaveTypeFormatter.getInstance(context).convert(e.getLeaveType()) + "|");
        }
        contentTxt.setText( content + String.valueOf(item.getTotalDays() ));
        contentTxt.setTextColor(getResources().getColor(R.color.default_gray_dark));
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
        // Runs after both success and failure, so the pull-to-refresh header always stops
        // spinning.
        listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(List<LeaveRecord2> list) {
        onDataLoaded(list);
    }

    public final void loadLeaveCancelList() {
        showLoadingDialog();
        listPresenter.send();
    }

    @Override
    public String getWFLeaveCancelListPage() {
        // Page number and size come from the base list's paging state as strings.
        return String.valueOf(getListViewPageNum());
    }

    @Override
    public String getWFLeaveCancelListPageSize() {
        return String.valueOf(getListViewPageSize());
    }

    public final void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WFLeaveCancelListActivity.this.context, WFLeaveCancelAddActivity.class);
                // The adapter index is position minus one because the list counts one leading row
                // before the adapter's items.
                intent.putExtra(IntentKeys.EXTRA_DATA, (Serializable) adapter.getItem(position - 1));
                intent.putExtra("extra_data1", leaveItem);
                // Request code 0x101 is the only one onActivityResult reacts to.
                startActivityForResult(intent, 0x101);
            }
        });
    }

    public final void initView(){
        statusNames = getResources().getStringArray(R.array.work_flow_leave_status_name);
        statusValues = getResources().getStringArray(R.array.work_flow_leave_status_value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the cancel form closes this screen. Cancelling the form
        // leaves the list as it is.
        if (0x101 == requestCode && RESULT_OK == resultCode) {
            ActivityNavigator.goBackToList(this.context);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listPresenter = new LeaveCancelListRequest(this, this);
        // Expects the launching intent to carry extras; getExtras() returning null would throw
        // here.
        leaveItem = (ProcessDefinitionBean)getIntent().getExtras().get(IntentKeys.EXTRA_DATA);

        initView();
        initListener();

        // The first load comes after initView, because binding rows needs the status arrays.
        loadLeaveCancelList();
    }
}
