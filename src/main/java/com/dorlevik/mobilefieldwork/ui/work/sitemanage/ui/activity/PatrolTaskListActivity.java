package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.IntentKeys;
import app.util.ViewFinder;
import app.workbench.PatrolTaskBean;
import norvivia.request.PatrolTaskListRequest;
import views.PatrolTaskListView;

/**
 * 巡更任务列表："1" 巡更填写，"2" 巡更结果
 */
public class PatrolTaskListActivity extends WqbBaseListviewActivity<PatrolTaskBean> implements PatrolTaskListView {
    public PatrolTaskListRequest request = null;
    public String curType = "1";
    public List<PatrolTaskBean> loaded = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
        if (!TextUtils.isEmpty(type)) {
            curType = type;
        }
        request = new PatrolTaskListRequest(this, this);
        showLoadingDialog();
        request.send();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.patrol_task_list_item;
    }

    @Override
    public void onUpdateItemView(int position, View view, ViewGroup parent, PatrolTaskBean item) {
        TextView titleTxt = ViewFinder.findView(view, R.id.patrol_task_list_item_title_txt);
        TextView contentTxt = ViewFinder.findView(view, R.id.patrol_task_list_item_content_txt);
        TextView manageTxt = ViewFinder.findView(view, R.id.patrol_task_list_item_manage_txt);
        TextView timeTxt = ViewFinder.findView(view, R.id.patrol_task_list_item_time_txt);
        TextView stateTxt = ViewFinder.findView(view, R.id.patrol_task_list_item_state_txt);
        ProgressBar progress = ViewFinder.findView(view, R.id.patrol_task_list_item_progress);
        TextView progressTxt = ViewFinder.findView(view, R.id.patrol_task_list_item_progress_txt);

        titleTxt.setText(item.getTaskName());
        contentTxt.setText(item.getSchemeName());
        manageTxt.setText(item.getSchemeLeaderName());
        timeTxt.setText(item.getPortalDate());
        stateTxt.setText(item.getPatrolStatus());
        progressTxt.setText(item.getSchedule());
        progress.setProgress(parsePercent(item.getSchedule()));
    }

    /** 进度："50"、"50%" 或 "3/6" */
    public static int parsePercent(String schedule) {
        String value = schedule.replace("%", "").trim();
        try {
            int slash = value.indexOf('/');
            if (slash > 0) {
                int done = Integer.parseInt(value.substring(0, slash).trim());
                int total = Integer.parseInt(value.substring(slash + 1).trim());
                return total == 0 ? 0 : done * 100 / total;
            }
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PatrolTaskBean item = getLVAdapter().getItem(position - 1);
        if (null == item) {
            return;
        }
        Intent intent = new Intent(this, PatrolTaskDetailActivity.class);
        intent.putExtra(IntentKeys.EXTRA_DATA, curType);
        intent.putExtra("extra_data1", item);
        startActivityForResult(intent, 4101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 4101 == requestCode) {
            cleanPageNum();
            request.send();
        }
    }

    @Override
    public void onPullDownRefresh() {
        request.send();
    }

    @Override
    public void onLoadMore() {
        request.send();
    }

    @Override
    public String getIPatrolTaskListSubUserId() {
        return "";
    }

    @Override
    public String getIPatrolTaskListPage() {
        return String.valueOf(getListViewPageNum());
    }

    @Override
    public String getIPatrolTaskListPageSize() {
        return String.valueOf(getListViewPageSize());
    }

    @Override
    public String getIPatrolTaskListCurType() {
        return curType;
    }

    @Override
    public void onSuccessByPatrolTaskList(List<PatrolTaskBean> list) {
        loaded = list;
    }

    @Override
    public void onFinishByPatrolTaskList() {
        dismissLoadingDialog();
        List<PatrolTaskBean> list = loaded;
        loaded = null;
        onDataLoaded(null == list ? new ArrayList<PatrolTaskBean>() : list);
    }
}
