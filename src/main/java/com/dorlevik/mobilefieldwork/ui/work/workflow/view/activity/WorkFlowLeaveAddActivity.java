package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.SelectTypeActivity;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.view.PhotoGridView;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import java.util.ArrayList;
import java.util.List;

import app.common.ActivityNavigator;
import app.common.DateFormatter;
import app.common.DateUtils;
import app.common.FileUploader;
import app.dialog2.DatePickerDialog;
import app.localization.LocalizedStrings;
import app.presenter.impl.AddLeaveRequest;
import app.presenter.impl.AddProcessTaskRequest;
import app.util.IntentKeys;
import app.util.ViewFinder;
import app.view.AddLeaveView;
import app.view.AddProcessTaskView;
import callback.RequestCallback;
import http.HttpError;
import upload.UploadResult;
import workflow.model.LeaveDate;
import workflow.model.LeaveRecord;
import workflow.model.ProcessDefinitionBean;
import workflow.model.WorkflowTaskBean;

/**
 * 请假申请: 事由, 附件, 请假明细(类型, 开始, 结束, 天数; 可添加多条)
 */
public class WorkFlowLeaveAddActivity extends WqbBaseActivity implements
        AddLeaveView, AddProcessTaskView, FileUploader.UploadListener {

    public EditText contentEdit = null;
    public PhotoGridView picGridView = null;
    public LinearLayout dataListLayout = null;

    public ProcessDefinitionBean leaveBean;
    public LeaveRecord addResult;  // 请假申请成功返回的数据
    public RequestCallback presenter = null;
    public RequestCallback processPresenter = null;
    public FileUploader uploadHelper;
    public List<String> picPaths = new ArrayList<>();
    public String fileIds = "";

    /** 正在选择请假类型的明细 */
    public SingleEditLayout selectingType = null;

    public final void initView() {
        contentEdit = ViewFinder.findView(this, R.id.work_flow_leave_add_content_edit);
        picGridView = ViewFinder.findView(this, R.id.work_flow_leave_add_pic_gv);
        dataListLayout = ViewFinder.findView(this, R.id.work_flow_leave_add_datalist_layout);
        ViewFinder.findView(this, R.id.work_flow_leave_add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDateItem();
            }
        });
        addDateItem();
    }

    /**
     * 添加一条请假明细
     */
    public final void addDateItem() {
        final View item = LayoutInflater.from(this).inflate(R.layout.work_flow_leave_add_item, dataListLayout, false);
        dataListLayout.addView(item);
        final SingleEditLayout typeLayout = item.findViewById(R.id.work_flow_leave_add_type_sedit);
        final SingleEditLayout startTimeLayout = item.findViewById(R.id.work_flow_leave_add_stime_sedit);
        final SingleEditLayout endTimeLayout = item.findViewById(R.id.work_flow_leave_add_etime_sedit);

        String today = app.util.DateUtils.formatNow("yyyy-MM-dd");
        startTimeLayout.setContent(today + " 09:00:00");
        endTimeLayout.setContent(today + " 18:00:00");

        SingleEditLayout.OnSelectListener onSelectListener = new SingleEditLayout.OnSelectListener() {
            @Override
            public void onSelect(EditText editText) {
                // 选择请假类型
                if (editText == typeLayout.getContentEditText()) {
                    selectingType = typeLayout;
                    Intent intent = new Intent(context, SelectTypeActivity.class);
                    intent.putExtra(IntentKeys.EXTRA_DATA, R.array.work_flow_leave_type_name);
                    intent.putExtra("extra_data1", R.array.work_flow_leave_type_value);
                    startActivityForResult(intent, 1);
                }
                // 选择开始时间/结束时间
                else {
                    final SingleEditLayout timeLayout = editText == startTimeLayout.getContentEditText() ? startTimeLayout : endTimeLayout;
                    new DatePickerDialog(WorkFlowLeaveAddActivity.this,
                            new DatePickerDialog.DateSelectListener() {
                                @Override
                                public void onDateSelected(long ms, int year, int month,
                                                           int day, int hour, int minute) {
                                    timeLayout.setContent(DateFormatter.formatDate(year, month, day) + " "
                                            + DateUtils.formatTime(hour, minute, 0));
                                }
                            }).setTime(app.util.DateUtils.parseToMillis(timeLayout.getContent(),
                            "yyyy-MM-dd HH:mm:ss"));
                }
            }
        };
        typeLayout.setOnSelectListener(onSelectListener);
        startTimeLayout.setOnSelectListener(onSelectListener);
        endTimeLayout.setOnSelectListener(onSelectListener);

        item.findViewById(R.id.work_flow_leave_add_delete_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataListLayout.removeView(item);
                updateNums();
            }
        });
        updateNums();
    }

    /**
     * 明细序号; 只有一条时不可删除
     */
    public final void updateNums() {
        int count = dataListLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View item = dataListLayout.getChildAt(i);
            ((TextView) item.findViewById(R.id.work_flow_leave_add_num_txt)).setText(
                    LocalizedStrings.getResourceText(R.string.work_flow_leave_add_num_txt) + (i + 1));
            item.findViewById(R.id.work_flow_leave_add_delete_img).setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        }
    }

    public final SingleEditLayout itemLayout(int index, int id) {
        return (SingleEditLayout) dataListLayout.getChildAt(index).findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    selectingType.setTag(data.getExtras().getString(IntentKeys.EXTRA_DATA));
                    selectingType.setContent(data.getExtras().getString("extra_data1"));
                }
                break;
                case 17:
                case 18:
                case 261:
                    picGridView.onPickerResult(requestCode, resultCode, data);
                    picPaths = picGridView.getDatas();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_flow_leave_add_activity);

        presenter = new AddLeaveRequest(this, this);
        processPresenter = new AddProcessTaskRequest(this, this);
        uploadHelper = new FileUploader(this, this);

        leaveBean = (ProcessDefinitionBean) getIntent().getExtras().get(IntentKeys.EXTRA_DATA);

        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        menu.findItem(R.id.menu_id_save).setTitle(LocalizedStrings.getResourceText(R.string.rs_base_submit));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save && checkInput()) {
            showLoadingDialog();
            if (picPaths.size() > 0) {
                uploadHelper.startUpload(picPaths, null); // 先上传附件
            } else {
                presenter.send();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 输入内容检查
     */
    public final boolean checkInput() {
        if (TextUtils.isEmpty(contentEdit.getText())) {
            showToastRes(R.string.work_flow_leave_add_content_null);
            return false;
        }
        for (int i = 0; i < dataListLayout.getChildCount(); i++) {
            if (TextUtils.isEmpty(itemLayout(i, R.id.work_flow_leave_add_type_sedit).getText())) {
                showToastRes(R.string.work_flow_leave_add_type_null);
                return false;
            } else if (TextUtils.isEmpty(itemLayout(i, R.id.work_flow_leave_add_days_sedit).getText())) {
                showToastRes(R.string.work_flow_leave_add_days_null);
                return false;
            } else if (!DateUtils.isBefore(itemLayout(i, R.id.work_flow_leave_add_stime_sedit).getContent(),
                    itemLayout(i, R.id.work_flow_leave_add_etime_sedit).getContent(), "yyyy-MM-dd HH:mm:ss")) {
                showToast(LocalizedStrings.getResourceText(R.string.work_flow_leave_add_time_error));
                return false;
            }
        }
        return true;
    }

    @Override
    public void onFileUploadFailure(HttpError error, int uploadProcess) {
        showToastRes(R.string.wqb_crm_upload_faild);
        dismissLoadingDialog();
    }

    @Override
    public void onFileUploadSuccess(UploadResult uploadResult) {
        fileIds = uploadResult.fileId;
        presenter.send();
    }

    @Override
    public String getFileIds() {
        return fileIds;
    }

    @Override
    public String getLeaveTitle() {
        return contentEdit.getText().toString();
    }

    @Override
    public String getLeaveResult() {
        return contentEdit.getText().toString();
    }

    @Override
    public ArrayList<LeaveDate> getLeaveDateList() {
        ArrayList<LeaveDate> list = new ArrayList<>();
        for (int i = 0; i < dataListLayout.getChildCount(); i++) {
            list.add(new LeaveDate((String) itemLayout(i, R.id.work_flow_leave_add_type_sedit).getTag(),
                    itemLayout(i, R.id.work_flow_leave_add_stime_sedit).getContent(),
                    itemLayout(i, R.id.work_flow_leave_add_etime_sedit).getContent(),
                    itemLayout(i, R.id.work_flow_leave_add_days_sedit).getContent()));
        }
        return list;
    }

    /**
     * 请假申请成功: 发起流程
     */
    @Override
    public void onSuccessByAddLeave(LeaveRecord leaveRecord) {
        addResult = leaveRecord;
        processPresenter.send();
    }

    @Override
    public void onFinishByAddLeave() {
        dismissLoadingDialog();
    }

    @Override
    public void onSuccessByAddProcessTask(WorkflowTaskBean bean) {
        ActivityNavigator.goBackToList(context);
        finish();
    }

    @Override
    public void onFinishByAddProcessTask() {

    }

    @Override
    public String getBusinessKey() {
        return addResult.getLeaveId();
    }

    @Override
    public String getPackageId() {
        return leaveBean.getPackageId();
    }

    @Override
    public String getVersion() {
        return leaveBean.getVersion();
    }

    @Override
    public String getDefProcessId() {
        return leaveBean.getDefProcessId();
    }

    @Override
    public String getFormUrl() {
        return leaveBean.getFormUrl();
    }
}
