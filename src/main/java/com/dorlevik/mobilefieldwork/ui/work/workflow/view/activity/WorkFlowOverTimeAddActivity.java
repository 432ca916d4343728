/*
 * Form for applying for overtime, followed by a second request that starts the matching workflow
 * task. initView pre-fills today's date, 09:00 to 18:00 and 9.0 hours, and routes taps on the four
 * picker fields to one shared listener. Saving runs checkInput and then AddOvertimeRequest. Only
 * that request's success triggers AddProcessTaskRequest, whose getters read the first result's id
 * and the process definition from the launch intent. The second success returns to the list and
 * closes this screen.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.SelectTypeActivity;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import app.common.ActivityNavigator;
import app.common.DateFormatter;
import app.common.DateUtils;

import app.dialog.OvertimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.dorlevik.mobilefieldwork.ui.fragment.AccountHelper;
import app.util.ViewFinder;

import app.util.IntentKeys;

import app.localization.LocalizedStrings;

import app.dialog2.DatePickerDialog;

import callback.RequestCallback;

import app.presenter.impl.AddOvertimeRequest;
import app.presenter.impl.AddProcessTaskRequest;

import workflow.model.ApproveUser;
import workflow.model.AddOvertimeResult;
import workflow.model.WorkflowTaskBean;
import workflow.model.ProcessDefinitionBean;

import app.view.AddOvertimeView;
import app.view.AddProcessTaskView;

public class WorkFlowOverTimeAddActivity extends WqbBaseActivity implements
        AddOvertimeView, AddProcessTaskView {

    public EditText contentEdit = null;
    public SingleEditLayout typeLayout = null;
    public SingleEditLayout startTimeLayout = null;
    public SingleEditLayout endTimeLayout = null;
    public SingleEditLayout hoursLayout = null;

    /**
     * otDate holds only the day, while startTime and endTime hold only the time; the layouts show
     * the two joined.
     */
    public String otDate = "";  // 加班日期
    public String startTime = ""; // 开始时间
    public String endTime = "";  // 结束时间

    public String typeName; // 加班类型名称

    public String overtimeType; // 加班类型id

    /**
     * Read from the launch intent. getPackageId, getVersion, getDefProcessId and getFormUrl all
     * read it, so it must be present before the process request.
     */
    public ProcessDefinitionBean overtimeBean;

    /**
     * Null until the overtime request succeeds. getBusinessKey reads its id, which is why the
     * process request is sent only from onSuccessByAddOvertime.
     */
    public AddOvertimeResult addResult;  //加班申请成功返回的数据
    public WorkflowTaskBean processAddResult; //流程任务返回的数据
    public RequestCallback presenter = null;
    public RequestCallback processPresenter = null;

    /**
     * Created empty in initView; nothing in this class adds to it.
     */
    public List<ApproveUser> fileList;

    //提交加班申请请求
    public final void submitRequest() {
        // The dialog opened here is closed in onFinishByAddOvertime, and requestProcess opens none
        // of its own.
        showLoadingDialog();
        presenter.send();
    }

    //提交流程任务
    public final void requestProcess() {
        processPresenter.send();
    }

    /**
     * 自定义重写点击事件
     */
    public SingleEditLayout.OnSelectListener onSelectListener = new SingleEditLayout.OnSelectListener() {
        @Override
        public void onSelect(EditText editText) {
            // 选择加班类型
            if (editText == typeLayout.getContentEditText()) {
                // Passes the resource ids of the name and value arrays. The chosen pair comes back
                // in onActivityResult under request code 1.
                Intent intent = new Intent(context, SelectTypeActivity.class);
                intent.putExtra(IntentKeys.EXTRA_DATA, R.array.work_flow_overtime_type_name);
                intent.putExtra("extra_data1", R.array.work_flow_overtime_type_value);
                startActivityForResult(intent, 1);
            }
            // 选择开始时间
            else if (editText == startTimeLayout.getContentEditText()) {
                // The picker opens at the time currently shown in the field, parsed with the same
                // yyyy-MM-dd HH:mm:ss pattern the fields are written in.
                new DatePickerDialog(WorkFlowOverTimeAddActivity.this,
                        new DatePickerDialog.DateSelectListener() {
                            @Override
                            public void onDateSelected(long ms, int year, int month,
                                                       int day, int hour, int minute) {
                                // Picking a start also sets the shared day, and the end field is
                                // redrawn with that day, so both fields show the same date.
                                // Seconds are fixed at 0.
                                otDate = DateFormatter.formatDate(year, month, day);
                                startTime = DateUtils.formatTime(hour, minute, 0);
                                startTimeLayout.setContent(otDate + " " + startTime);
                                endTimeLayout.setContent(otDate + " " + endTime);

                                calculateHours();
                            }
                        }).setTime(app.util.DateUtils.parseToMillis(startTimeLayout.getContent(),
                        "yyyy-MM-dd HH:mm:ss"));
            }
            // 选择结束时间
            else if (editText == endTimeLayout.getContentEditText()) {
                new DatePickerDialog(WorkFlowOverTimeAddActivity.this,
                        new DatePickerDialog.DateSelectListener() {
                            @Override
                            public void onDateSelected(long ms, int year, int month,
                                                       int day, int hour, int minute) {
                                // Only the time changes; the end keeps the date chosen with the
                                // start.
                                endTime = DateUtils.formatTime(hour, minute, 0);
                                endTimeLayout.setContent(otDate + " " + endTime);
                                calculateHours();
                            }
                        }).setTime(app.util.DateUtils.parseToMillis(endTimeLayout.getContent(),
                        "yyyy-MM-dd HH:mm:ss"));
            }
            // 选择加班时长
            else if (editText == hoursLayout.getContentEditText()) {
                // The first tap on the hours field only installs this listener in place of the
                // shared one. From the next tap on, OvertimeDialog opens with the current value,
                // and a confirmed value replaces the field text.
                hoursLayout.setOnSelectListener(new SingleEditLayout.OnSelectListener() {
                    @Override
                    public void onSelect(EditText editText) {
                        OvertimeDialog.showDialog(context, hoursLayout.getContent(), 2, 1d, new OvertimeDialog.OvertimeListener() {
                            @Override
                            public void onConfirm(String content) {
                                hoursLayout.setContent(content);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
            }
        }
    };

    public final void initView() {
        fileList = new ArrayList<>();

        typeLayout = findViewById(R.id.work_flow_overtime_add_type_sedit);
        startTimeLayout = findViewById(R.id.work_flow_overtime_add_stime_sedit);
        endTimeLayout = findViewById(R.id.work_flow_overtime_add_etime_sedit);
        contentEdit = ViewFinder.findView(this, R.id.work_flow_overtime_add_content_edit);
        hoursLayout = ViewFinder.findView(this, R.id.work_flow_overtime_add_hours_sedit);

        // These defaults match the 9.0 hours below: 09:00 to 18:00. The times carry a leading
        // space because they are joined to the date without one here, so getStarttime returns "
        // 09:00:00" until a start is picked. The picker callbacks store times without the space
        // and add it themselves.
        otDate = app.util.DateUtils.formatNow("yyyy-MM-dd");
        startTime = " 09:00:00";
        endTime = " 18:00:00";
        startTimeLayout.setContent(otDate + startTime);
        endTimeLayout.setContent(otDate + endTime);
        hoursLayout.setContent("9.0");

        typeLayout.setOnSelectListener(onSelectListener);
        startTimeLayout.setOnSelectListener(onSelectListener);
        endTimeLayout.setOnSelectListener(onSelectListener);
        hoursLayout.setOnSelectListener(onSelectListener);
    }

    /**
     * 选择完加班类型后刷新页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the previous type untouched, since only RESULT_OK is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // The name is read from extra_data1 and the id from EXTRA_DATA; the id is also
                    // kept as the layout's tag.
                    typeName = data.getExtras().getString("extra_data1");
                    overtimeType = data.getExtras().getString(IntentKeys.EXTRA_DATA);
                    typeLayout.setTag(overtimeType);
                    typeLayout.setContent(typeName);
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_flow_overtime_add_activity);

        presenter = new AddOvertimeRequest(this, this);
        processPresenter = new AddProcessTaskRequest(this, this);

        // getExtras() returning null would throw here, so callers must pass the
        // ProcessDefinitionBean under EXTRA_DATA.
        overtimeBean = (ProcessDefinitionBean) getIntent().getExtras().get(IntentKeys.EXTRA_DATA);

        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        menu.findItem(R.id.menu_id_save).setTitle(LocalizedStrings.getResourceText(R.string.rs_base_submit));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onFinishByAddOvertime() {
        dismissLoadingDialog();
    }

    @Override
    public void onFinishByAddProcessTask() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // checkInput shows its own toast, so a failed check sends nothing.
        if (item.getItemId() == R.id.menu_id_save && checkInput()) {
            submitRequest();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 加班申请成功
     */
    @Override
    public void onSuccessByAddOvertime(AddOvertimeResult bean) {
        addResult = bean;
        // The process task is chained here because its business key is the id in this result.
        requestProcess();
    }

    @Override
    public void onSuccessByAddProcessTask(WorkflowTaskBean bean) {
        processAddResult = bean;
        // Returns to the list, then finishes this screen so it does not stay on the back stack.
        ActivityNavigator.goBackToList(context);
        finish();
    }

    /**
     * 输入内容检查
     */
    public final boolean checkInput() {
        // Checks stop at the first failure, in this order: content, type, hours, then time order.
        // For example, with content, type and hours filled but start 09:00 and end 08:00 on the
        // same date, only the time-order toast is shown.
        if (TextUtils.isEmpty(contentEdit.getText())) {
            showToastRes(R.string.work_flow_overtime_add_content_null);
            return false;
        } else if (TextUtils.isEmpty(typeLayout.getText())) {
            showToastRes(R.string.work_flow_overtime_add_type_null);
            return false;
        } else if (TextUtils.isEmpty(hoursLayout.getText())) {
            showToastRes(R.string.work_flow_overtime_add_long_null);
            return false;
        } else if (!DateUtils.isBefore(startTimeLayout.getContent(), endTimeLayout.getContent(), "yyyy-MM-dd HH:mm:ss")) {
            showToast(LocalizedStrings.getResourceText(R.string.work_flow_leave_add_time_error));
            return false;
        }
        return true;
    }

    @Override
    public String getLeaveTitle() {
        return contentEdit.getText().toString();
    }

    @Override
    public String getWorkOvertimeType() {
        return overtimeType;
    }

    @Override
    public String getOvetTimeTitle() {
        return String.valueOf(contentEdit.getText());
    }

    @Override
    public String getOtDate() {
        return otDate;
    }

    @Override
    public String getStarttime() {
        return startTime;
    }

    @Override
    public String getEndtime() {
        return endTime;
    }

    @Override
    public String getOtLong() {
        return hoursLayout.getContent();
    }

    /**
     * 加班时长
     */
    public final void calculateHours() {
        // The result goes into the hours field as String.valueOf of a double, for example 9.0, and
        // it overwrites any value set through the hours dialog.
        double otLong = getOtLong(startTime, endTime);
        hoursLayout.setContent(String.valueOf(otLong));
    }

    /**
     * Parses only the time parts and takes whole hours from the difference. For example, 09:00:00
     * to 18:30:00 is 34,200,000 ms, which divides to 9 and is shown as 9.0. An end before the
     * start gives 0, and a parse failure also leaves 0 after printing the stack trace.
     */
    public float getOtLong(String startTime, String endTime) {
        float temp = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

        try {
            Date date1 = sdf.parse(startTime);
            Date date2 = sdf.parse(endTime);

            // whole hours only: the division is done on longs
            temp = (date2.getTime() - date1.getTime()) / (1000 * 3600);
            temp = temp > 0 ? temp : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return temp;
    }

    @Override
    public String getBusinessKey() {
        // Only valid after onSuccessByAddOvertime has stored addResult; before that, addResult is
        // null.
        return addResult.getOtId();
    }

    @Override
    public String getPackageId() {
        return overtimeBean.getPackageId();
    }

    @Override
    public String getVersion() {
        return overtimeBean.getVersion();
    }

    @Override
    public String getDefProcessId() {
        return overtimeBean.getDefProcessId();
    }

    @Override
    public String getFormUrl() {
        return overtimeBean.getFormUrl();
    }

    /**
     * Applicant name, id and department are read from AccountHelper at call time.
     */
    public String getApplicant() {
        return AccountHelper.getUserName();
    }

    public String getApplicantId() {
        return AccountHelper.getUserId();
    }

    public String getApplicantDeptname() {
        return AccountHelper.getDeptName();
    }

    /**
     * Handler department, id and name are all sent as empty strings.
     */
    public String getHandlePersonDeptName() {
        return "";
    }

    public String getHandlerPerson() {
        return "";
    }

    public String getHandlerPersonName() {
        return "";
    }

    /**
     * The org id is given the department name, the same value getApplicantDeptname returns.
     */
    public String getOrgId() {
        return AccountHelper.getDeptName();
    }

    public String getApplyTime() {
        return app.util.DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
    }

    public String getStatus() {
        return "001";
    }
}
