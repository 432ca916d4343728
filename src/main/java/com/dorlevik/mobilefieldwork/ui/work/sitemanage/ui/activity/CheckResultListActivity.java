/*
 * Shows a paged list of supervision check results loaded through CheckResultListRequest, which
 * calls back into this activity for the page number and with each page's results. Pulling from the
 * top resets to page 1. Pulling from the bottom moves to the next page. showResults replaces the
 * adapter's data for page 1 and appends it for later pages, then toggles the empty view or shows a
 * no-more-data toast. Tapping a row opens its detail screen, and an OK result from there reloads
 * from page 1.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

import adapter.CheckResultAdapter;
import app.workbench.CheckResult;
import views.CheckResultView;
import norvivia.request.CheckResultListRequest;
import app.util.IntentKeys;
import app.util.ViewFinder;

/** 监督检查结果列表 **/
public class CheckResultListActivity extends WqbBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, CheckResultView {

    public View emptyView = null; // 全局缺省页
    public PullToRefreshListView listView = null; // 列表控件
    public CheckResultAdapter adapter = null;// 列表适配器
    public CheckResultListRequest request = null;// 监督检查结果
    /**
     * Page to fetch next, starting at 1. The request reads it through getPageNum4CheckResult, so
     * it must be set before loadData is called.
     */
    public int pageNum = 1; // 当前页码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_result_list_activity);

        emptyView = ViewFinder.findView(this, R.id.base_empty_layout);
        listView = ViewFinder.findView(this, R.id.base_list_view);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new CheckResultAdapter(this, getLayoutInflater(), null);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling from the start restarts at page 1 and hides the empty view. Pulling from
                // the end advances one page, so pages 1, 2, 3 are requested in order.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    pageNum = 1;
                    if (null != emptyView) {
                        emptyView.setVisibility(View.GONE);
                    }
                    loadData();
                } else {
                    pageNum += 1;
                    loadData();
                }
            }
        });

        listView.setOnItemClickListener(this);

        request = new CheckResultListRequest(this, this);
        showLoadingDialog();
        loadData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFinish4CheckResult(List<CheckResult> checkResults) {
        showResults(checkResults);
    }

    @Override
    public int getPageNum4CheckResult() {
        return pageNum;
    }

    public void showResults(List<CheckResult> checkResults) {
        dismissLoadingDialog();
        // Empty or null results on page 1 show the empty view. On any later page they only show a
        // toast.
        if (null == checkResults || 0 == checkResults.size()) {
            if (1 == pageNum) {
                if (null != emptyView) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                showToastRes(R.string.wqb_base_no_more_data);
            }
        } else {
            if (null != emptyView) {
                emptyView.setVisibility(View.GONE);
            }
        }

        // Page 1 replaces the list and later pages append to it, so a refresh from the top
        // discards earlier pages.
        if (1 == pageNum) {
            adapter.setData(checkResults);
        } else {
            adapter.addData(checkResults);
        }
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    public void loadData() {
        request.send();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CheckResultDetailActivity.class);
        // The click position is shifted down by one before indexing the adapter, so the first
        // adapter item is at position 1.
        intent.putExtra(IntentKeys.EXTRA_DATA, adapter.getItem(position - 1));
        startActivityForResult(intent, 258);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads. Request code 258 matches the detail screen started in
        // onItemClick.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 258: {
                pageNum = 1;
                loadData();
                break;
            }
        }
    }
}
