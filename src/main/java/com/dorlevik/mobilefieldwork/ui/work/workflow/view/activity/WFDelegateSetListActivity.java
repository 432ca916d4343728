package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;

import java.util.List;

import app.localization.LocalizedStrings;
import app.presenter.impl.DelegateSetListRequest;
import app.presenter.impl.UpdateDelegateRequest;
import app.util.IntentKeys;
import app.util.ViewFinder;
import app.view.DelegateSetListView;
import app.view.UpdateDelegateView;
import callback.RequestCallback;
import workflow.model.DelegateSetItem;

/**
 * 委托设置列表（类型：1 按流程，2 按流程类型，3 全部权限），可新增、修改、启用/停用、删除
 */
public class WFDelegateSetListActivity extends WqbBaseListviewActivity<DelegateSetItem> implements
        DelegateSetListView, UpdateDelegateView {
    /** 启用/停用 */
    public static final int ACTION_FLAG = 1;
    /** 删除 */
    public static final int ACTION_DELETE = 2;

    public RequestCallback listPresenter;
    public RequestCallback updatePresenter;

    /** 委托类型 */
    public String type = "";
    /** 当前操作 */
    public int curAction = ACTION_FLAG;
    /** 当前操作项 */
    public DelegateSetItem selectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getStringExtra(IntentKeys.EXTRA_DATA) != null) {
            type = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
        }
        listPresenter = new DelegateSetListRequest(this, this);
        updatePresenter = new UpdateDelegateRequest(this, this);
        loadList();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.work_flow_supervise_list_item;
    }

    @Override
    public void onUpdateItemView(int position, View view, ViewGroup parent, final DelegateSetItem item) {
        TextView titleText = ViewFinder.findView(view, R.id.supervise_item_title_txt);
        TextView userText = ViewFinder.findView(view, R.id.supervise_item_send_user_txt);
        TextView timeText = ViewFinder.findView(view, R.id.supervise_item_time_txt);
        TextView contentText = ViewFinder.findView(view, R.id.supervise_item_content_txt);
        TextView stateText = ViewFinder.findView(view, R.id.supervise_item_state_txt);
        TextView flagText = ViewFinder.findView(view, R.id.supervise_item_label1_txt);
        TextView deleteText = ViewFinder.findView(view, R.id.supervise_item_label2_txt);
        TextView updateText = ViewFinder.findView(view, R.id.delegate_item_update_txt);

        titleText.setText(item.getProcessName());
        userText.setText(item.getToUserName());
        timeText.setText(item.getStartTime() + " ~ " + item.getEndTime());
        contentText.setText(item.getDescription());
        boolean enabled = "1".equals(item.getFlag());
        stateText.setText(LocalizedStrings.getResourceText(enabled ? R.string.work_flow_delegate_set_enabled : R.string.work_flow_delegate_set_disabled));
        flagText.setText(LocalizedStrings.getResourceText(enabled ? R.string.work_flow_delegate_set_disable : R.string.work_flow_delegate_set_enable));
        deleteText.setText(LocalizedStrings.getResourceText(R.string.work_flow_delegate_set_delete));

        flagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update(item, ACTION_FLAG);
            }
        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update(item, ACTION_DELETE);
            }
        });
        updateText.setVisibility(View.VISIBLE);
        updateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDelegate(item);
            }
        });
    }

    /**
     * 新增(item 为 null)或修改委托
     */
    public final void openDelegate(DelegateSetItem item) {
        Intent intent = new Intent(this, WFDelegateAddActivity.class);
        intent.putExtra(IntentKeys.EXTRA_DATA, type);
        intent.putExtra("extra_data1", item);
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_add) {
            openDelegate(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 委托已保存: 刷新列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            pageNum = 1;
            loadList();
        }
    }

    public final void loadList() {
        showLoadingDialog();
        listPresenter.send();
    }

    public final void update(DelegateSetItem item, int action) {
        selectedItem = item;
        curAction = action;
        showLoadingDialog();
        updatePresenter.send();
    }

    @Override
    public void onPullDownRefresh() {
        loadList();
    }

    @Override
    public void onLoadMore() {
        loadList();
    }

    @Override
    public String getWFDelegateSetListPageSize() {
        return String.valueOf(getListViewPageSize());
    }

    @Override
    public String getWFDelegateSetListPage() {
        return String.valueOf(getListViewPageNum());
    }

    @Override
    public String getWFDelegateSetListType() {
        return type;
    }

    @Override
    public void onSuccessByGetSetList(List<DelegateSetItem> list) {
        onDataLoaded(list);
    }

    @Override
    public void onFinishByGetSetList() {
        dismissLoadingDialog();
        listView.onRefreshComplete();
    }

    @Override
    public int getCurType() {
        return curAction;
    }

    @Override
    public String getFlag() {
        return "1".equals(selectedItem.getFlag()) ? "0" : "1";
    }

    @Override
    public String getDelegateId() {
        return selectedItem.getDelegateId();
    }

    @Override
    public void onSuccessByUpdateSet(String result) {
        pageNum = 1;
        loadList();
    }

    @Override
    public void onFinishByUpdateSet() {
        dismissLoadingDialog();
    }
}
