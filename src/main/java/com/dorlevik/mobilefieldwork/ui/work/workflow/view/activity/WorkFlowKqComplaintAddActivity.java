/*
 * Lets the user pick attendance exceptions from a paged pull-to-refresh list, enter a complaint
 * note, and submit the complaint as a workflow task. onCreate creates three requests and passes
 * this activity to each of them. The list request fills the adapter, tapping a row flips its
 * isSelected flag, and the save menu item joins the selected rows into comma-separated fields.
 * Submission is two chained requests: the complaint request runs first and its result is stored in
 * complaintResult, and only then is the process-task request sent. When the task succeeds, the
 * screen goes back to the list and finishes.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.common.ActivityNavigator;
import app.util.DateUtils;
import app.util.IntentKeys;
import app.util.ViewFinder;
import app.log2.Logger;
import app.localization.LocalizedStrings;
import app.view.KqComplaintListView;
import app.view.AddProcessTaskView;
import app.presenter.impl.AddKqComplaintRequest;
import app.presenter.impl.AddProcessTaskRequest;
import app.presenter.impl.AttendComplaintListRequest;
import workflow.model.AttendanceComplaintBean;
import workflow.model.ApproveUser;
import workflow.model.ComplaintResult;
import workflow.model.ProcessDefinitionBean;
import workflow.model.WorkflowTaskBean;
import callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：新增考勤投诉申请
 */
public class WorkFlowKqComplaintAddActivity extends WqbBaseListviewActivity<AttendanceComplaintBean> implements KqComplaintListView, AddProcessTaskView {
    public EditText         contentEdit       = null;// 投诉说明编辑框
    public RequestCallback  listRequest       = null;// 获取"考勤投诉-选择申请单"数据-网络请求器
    public RequestCallback  addKqComplaintRequest    = null;// 新增考勤投诉申请-网络请求器
    public RequestCallback  addProcessTaskRequest    = null;// 提交流程任务-网络请求器
    /**
     * Labels from the attend_status array, indexed by a row's numeric kqStatus; loaded in onCreate
     * and read in onUpdateItemView.
     */
    public String[]         statusNames              = null;
    public List<AttendanceComplaintBean> selectedItems   = null;// 已选择的考勤异常列表
    public List<ApproveUser> approveUsers      = null;
    public ComplaintResult   complaintResult   = null;// 考勤投诉结果Bean
    public ProcessDefinitionBean processDefinitionBean = null;// 流程定义信息Bean
    public WorkflowTaskBean     workflowTask    = null;
    
    public String                 note = null;// 考勤状态说明，逗号分隔
    public String                 kqStatus = null;// 考勤状态，逗号分隔
    /**
     * Like kqStatus, these hold one comma-separated entry per selected row and are assigned only
     * when a submit passes checkInput.
     */
    public String                 ztStatus = null;
    public String                 ytStatus = null;
    public String                 cdStatus = null;
    public String                 countId  = null;// 异常项ID         
    public String                 workDay  = null;// 日期
  
    @Override
    public PullToRefreshListView findListView() {
        return (PullToRefreshListView) ViewFinder.findView(this, R.id.base_list_view);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.work_flow_kq_complaint_item_layout;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.base_pull2refresh_listview_activity;
    }

    @Override
    public void onLoadMore() {
        // Load-more and pull-down both resend the same request; the page and size it asks for come
        // from getPage and getWFAttendComplaintPageSize, which read the base list's paging state.
        listRequest.send();
    }

    @Override
    public void onPullDownRefresh() {
        listRequest.send();
    }

    @Override
    public void onUpdateItemView(int position, View convertView, ViewGroup parent, AttendanceComplaintBean item) {
        TextView StatusTextView = ViewFinder.findView(convertView, R.id.wf_attend_complaint_item_status_tv);
        TextView WorkdayTextView = ViewFinder.findView(convertView, R.id.wf_attend_complaint_item_workday_tv);
        ImageView selectImgView = ViewFinder.findView(convertView, R.id.wf_attend_complaint_item_selected_img);

        try {
        	selectImgView.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            WorkdayTextView.setText(DateUtils.extractDate(item.getWorkDay()));             
            // Only statuses 3 and 5 prefix the label from statusNames: kqStatus "3" with info "X"
            // shows "<label 3>(X)", while any other value shows the info text alone.
            int statusIndex = Integer.valueOf(item.getKqStatus());
            if (statusIndex == 3 || statusIndex == 5) {
            	StatusTextView.setText(String.format("%s(%s)", statusNames[statusIndex], item.getKqStatusInfo()));
            }else {
            	StatusTextView.setText(item.getKqStatusInfo());
            }
        } catch (Exception e) {
        	
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedItems = new ArrayList<>();
        approveUsers = new ArrayList<>();
        listRequest = new AttendComplaintListRequest(this, this);
        addKqComplaintRequest = new AddKqComplaintRequest(this, this);
        addProcessTaskRequest = new AddProcessTaskRequest(this, this);
        // The launching intent must carry a ProcessDefinitionBean under EXTRA_DATA;
        // getDefProcessId, getPackageId, getVersion and getFormUrl all read from it.
        processDefinitionBean = (ProcessDefinitionBean) getIntent().getExtras().get(IntentKeys.EXTRA_DATA);
        statusNames = getResources().getStringArray(R.array.attend_status);
        contentEdit = ViewFinder.findView(this, R.id.wf_attend_complaint_header_content_edit);
        // BOTH enables pull-down refresh and pull-up load-more, which map to onPullDownRefresh and
        // onLoadMore.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表带有两个头部视图，需减去偏移
                if (position - 2 < 0) {
                    return;
                }
                ((AttendanceComplaintBean) adapter.getItem(position - 2)).isSelected = !((AttendanceComplaintBean) adapter.getItem(position - 2)).isSelected;
                adapter.notifyDataSetChanged();
            }
        });
        // Dismissed in onFinish once this first list load ends.
        showLoadingDialog();
        listRequest.send();    
    }
    
    @Override
    public void onSuccess(List<AttendanceComplaintBean> list) {
        onDataLoaded(list);
    }

    @Override
    public View initHeaderView() {
        return getLayoutInflater().inflate(R.layout.work_flow_kq_complaint_header, null);
    }

    @Override
    public void onFinish() {
        // Ends the pull gesture indicator as well as the dialog, because the same callback serves
        // the initial load, refreshes and load-more.
        listView.onRefreshComplete();
        dismissLoadingDialog();
    }

    @Override
    public void onSuccessByAddKqComplaint(ComplaintResult complaintResult) {
        // Stored before the task request is sent, because getLeaveTitle and getBusinessKey read
        // this object.
        this.complaintResult = complaintResult;
        submitProcessTask();
    }

    public final void submitProcessTask() {
        addProcessTaskRequest.send();
    }

    @Override
    public void onFinishByAddProcessTask() {
        dismissLoadingDialog();
    }
    

    @Override
    public void onSuccessByAddProcessTask(WorkflowTaskBean taskBean) {
        // Reached only after both the complaint and the task requests have succeeded.
        ActivityNavigator.goBackToList(context);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mMenuInflater = obtainMenuInflater();
        mMenuInflater.inflate(R.menu.actionbar_save, menu);
        menu.findItem(R.id.menu_id_save).setTitle(LocalizedStrings.getResourceText(R.string.rs_base_submit));
        return super.onCreateOptionsMenu(menu);
    }
    
    /**
     * 菜单项点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {
    		StringBuffer statusInfoStingBuffer = new StringBuffer();// 考勤状态说明
    		StringBuffer kqStatusStingBuffer = new StringBuffer();// 考勤状态
    		StringBuffer ztStatusStingBuffer = new StringBuffer();
    		StringBuffer ytStatusStingBuffer = new StringBuffer();
    		StringBuffer cdStatusStingBuffer = new StringBuffer();
    		StringBuffer workDayStingBuffer = new StringBuffer();// 日期
    		StringBuffer countIdStingBuffer = new StringBuffer();// 异常项ID
            // 取出已选择的考勤异常列表
            selectedItems.clear();
            for (AttendanceComplaintBean complaintBean : adapter.getItems()) {
                if (complaintBean.isSelected) {
                    selectedItems.add(complaintBean);
                    statusInfoStingBuffer.append(complaintBean.getKqStatusInfo() + ",");
                    // Empty status values are replaced by one space, so every entry is non-empty:
                    // a row with "3" followed by a row with "" builds "3, ," and becomes "3, "
                    // after trimming.
                    kqStatusStingBuffer.append(("".equals(complaintBean.getKqStatus()) ? " " : complaintBean.getKqStatus()) + ",");
                    ztStatusStingBuffer.append(("".equals(complaintBean.getZtStatus()) ? " " : complaintBean.getZtStatus()) + ",");
                    ytStatusStingBuffer.append(("".equals(complaintBean.getYtStatus()) ? " " : complaintBean.getYtStatus()) + ",");
                    cdStatusStingBuffer.append(("".equals(complaintBean.getCdStatus()) ? " " : complaintBean.getCdStatus()) + ",");
                    workDayStingBuffer.append(complaintBean.getWorkDay() + ",");
                    countIdStingBuffer.append(complaintBean.getCountId() + ",");
                }
            }
            Logger.debug("mContentEdit = " + contentEdit.getText().toString().trim());
            Logger.debug("selected items = " + selectedItems.toString());
            // 判断内容、选择列表是否输入完整
            if (checkInput()) {
                // checkInput guarantees at least one selected row, so each buffer ends in a comma
                // and each substring below drops just that comma. If the check fails, the fields
                // keep their earlier values.
                note = statusInfoStingBuffer.toString();
                kqStatus = kqStatusStingBuffer.toString();
                ztStatus = ztStatusStingBuffer.toString();
                ytStatus = ytStatusStingBuffer.toString();
                cdStatus = cdStatusStingBuffer.toString();
                workDay = workDayStingBuffer.toString();
                countId = countIdStingBuffer.toString();
                note = note.substring(0, note.length() - 1);
                kqStatus = kqStatus.substring(0, kqStatus.length() - 1);
                ztStatus = ztStatus.substring(0, ztStatus.length() - 1);
                ytStatus = ytStatus.substring(0, ytStatus.length() - 1);
                cdStatus = cdStatus.substring(0, cdStatus.length() - 1);
                workDay = workDay.substring(0, workDay.length() - 1);
                countId = countId.substring(0, countId.length() - 1);
                // Dismissed in onFinishByAddProcessTask, after the second chained request ends.
                showLoadingDialog();
                addKqComplaintRequest.send();
            }
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * 判断内容、选择列表是否输入完整
     */
    public final boolean checkInput() {
        // The title is the trimmed note text, so whitespace-only input counts as empty. It is
        // checked before the selection, so at most one toast shows.
        if (TextUtils.isEmpty(getKqComplaintTitle())) {
            showToastRes(R.string.work_flow_kq_complaint_content_null);
            return false;
        } else if (selectedItems.size() == 0) {
            showToastRes(R.string.work_flow_kq_complaint_list_null);
            return false;
        }
        return true;
    }

    @Override
    public int getWFAttendComplaintPageSize() {
        // The page size and page number come from the base list activity and are used by the list
        // request.
        return getListViewPageSize();
    }

    @Override
    public int getPage() {
        return getListViewPageNum();
    }

    @Override
    public String getZtStatus() {
        // These getters hand the joined fields built on submit to the complaint request; they
        // return null before the first valid submit.
        return ztStatus;
    }
    
    @Override
    public String getYtStatus() {
        return ytStatus;
    }
    
    @Override
    public String getCdStatus() {
        return cdStatus;
    }
    
    @Override
    public String getCountId() {
        return countId;
    }
    
    @Override
    public String getWorkDay() {
        return workDay;
    }

    @Override
    public String getKqStatus() {
        return kqStatus;
    }
    
    @Override
    public String getNote() {
        return note;
    }

    @Override
    public String getKqComplaintTitle() {
        return contentEdit.getText().toString().trim();
    }

    @Override
    public String getDefProcessId() {
        // These four getters read the process definition taken from the intent in onCreate.
        return processDefinitionBean.getDefProcessId();
    }

    @Override
    public String getPackageId() {
        return processDefinitionBean.getPackageId();
    }

    @Override
    public String getVersion() {
        return processDefinitionBean.getVersion();
    }

    @Override
    public String getFormUrl() {
        return processDefinitionBean.getFormUrl();
    }

    @Override
    public String getLeaveTitle() {
        // Valid only after onSuccessByAddKqComplaint has stored complaintResult; the complaint id
        // serves as the task's business key.
        return complaintResult.getTitle();
    }

    @Override
    public String getBusinessKey() {
        return complaintResult.getComplaintId();
    }
}
