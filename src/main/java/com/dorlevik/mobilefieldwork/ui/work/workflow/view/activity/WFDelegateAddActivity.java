package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import app.common.ActivityNavigator;
import app.common.DateFormatter;
import app.dialog2.DatePickerDialog;
import app.presenter.impl.SaveDelegateRequest;
import app.util.IntentKeys;
import app.util.ViewFinder;
import app.view.SetDelegateView;
import callback.RequestCallback;
import workflow.model.DelegateSetItem;
import workflow.model.OrganType;
import workflow.model.ProcessDefinitionBean;

/**
 * 新增/修改委托（类型：1 按流程，2 按流程类型，3 全部权限）：流程或流程类型、委托人、起止日期、说明
 */
public class WFDelegateAddActivity extends WqbBaseActivity implements SetDelegateView {
    public SingleEditLayout processTypeLayout = null;
    public SingleEditLayout processLayout = null;
    public SingleEditLayout handlerLayout = null;
    public SingleEditLayout startLayout = null;
    public SingleEditLayout endLayout = null;
    public EditText remarkEdit = null;

    public RequestCallback presenter;

    /** 委托类型 */
    public String type = "";
    /** 修改的委托; 新增时为 null */
    public DelegateSetItem item = null;

    public String packageId = "";
    public String defProcessId = "";
    public String processName = "";
    public String toUserId = "";
    public String toUserName = "";

    public SingleEditLayout.OnSelectListener onSelectListener = new SingleEditLayout.OnSelectListener() {
        @Override
        public void onSelect(EditText editText) {
            if (editText == processTypeLayout.getContentEditText()) {
                startActivityForResult(new Intent(context, WFDelegateSelProcessTypeActivity.class), 1);
            } else if (editText == processLayout.getContentEditText()) {
                startActivityForResult(new Intent(context, WorkFlowApplyActivity.class), 2);
            } else if (editText == handlerLayout.getContentEditText()) {
                ActivityNavigator.openPersonSelector(WFDelegateAddActivity.this, false, 3);
            } else {
                final SingleEditLayout dateLayout = editText == startLayout.getContentEditText() ? startLayout : endLayout;
                new DatePickerDialog(WFDelegateAddActivity.this, new DatePickerDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(long ms, int year, int month, int day, int hour, int minute) {
                        dateLayout.setContent(DateFormatter.formatDate(year, month, day));
                    }
                }).setTime(app.util.DateUtils.parseToMillis(dateLayout.getContent(), "yyyy-MM-dd"));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_flow_delegate_add_activity);
        presenter = new SaveDelegateRequest(this, this);

        type = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
        item = (DelegateSetItem) getIntent().getSerializableExtra("extra_data1");

        processTypeLayout = ViewFinder.findView(this, R.id.delegate_add_process_type_sedt);
        processLayout = ViewFinder.findView(this, R.id.delegate_add_process_sedt);
        handlerLayout = ViewFinder.findView(this, R.id.delegate_add_handler_sedt);
        startLayout = ViewFinder.findView(this, R.id.delegate_add_start_sedt);
        endLayout = ViewFinder.findView(this, R.id.delegate_add_end_sedt);
        remarkEdit = ViewFinder.findView(this, R.id.delegate_add_remark_edt);
        processTypeLayout.setVisibility("2".equals(type) ? View.VISIBLE : View.GONE);
        processLayout.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        processTypeLayout.setOnSelectListener(onSelectListener);
        processLayout.setOnSelectListener(onSelectListener);
        handlerLayout.setOnSelectListener(onSelectListener);
        startLayout.setOnSelectListener(onSelectListener);
        endLayout.setOnSelectListener(onSelectListener);

        if (item == null) {
            String today = app.util.DateUtils.formatNow("yyyy-MM-dd");
            startLayout.setContent(today);
            endLayout.setContent(today);
        } else {
            packageId = item.getPackageId();
            defProcessId = item.getDefProcessId();
            processName = item.getProcessName();
            toUserId = item.getToUserId();
            toUserName = item.getToUserName();
            processTypeLayout.setContent(processName);
            processLayout.setContent(processName);
            handlerLayout.setContent(toUserName);
            startLayout.setContent(item.getStartTime());
            endLayout.setContent(item.getEndTime());
            remarkEdit.setText(item.getDescription());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1) {
            OrganType organType = (OrganType) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
            packageId = organType.getTypeId();
            processName = organType.getName();
            processTypeLayout.setContent(processName);
        } else if (requestCode == 2) {
            ProcessDefinitionBean process = (ProcessDefinitionBean) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
            packageId = process.getPackageId();
            defProcessId = process.getDefProcessId();
            processName = process.getProcessName();
            processLayout.setContent(processName);
        } else if (requestCode == 3) {
            String[] fields = DateFormatter.getSelectedUserFields(data);
            toUserName = fields[0];
            toUserId = fields[3];
            handlerLayout.setContent(toUserName);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_id_save) {
            if (!"3".equals(type) && TextUtils.isEmpty(processName)) {
                showToastRes("2".equals(type) ? R.string.work_flow_delegate_add_process_type_null : R.string.work_flow_delegate_add_process_null);
            } else if (TextUtils.isEmpty(toUserId)) {
                showToastRes(R.string.work_flow_delegate_add_handler_null);
            } else {
                showLoadingDialog();
                presenter.send();
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public String getPackageId() {
        return packageId;
    }

    @Override
    public String getDefProcessId() {
        return defProcessId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getDelegateId() {
        return item.getDelegateId();
    }

    @Override
    public String getStartTime() {
        return startLayout.getContent();
    }

    @Override
    public String getEndTime() {
        return endLayout.getContent();
    }

    @Override
    public String getDescription() {
        return remarkEdit.getText().toString();
    }

    @Override
    public int getCurModelType() {
        return item == null ? 0 : 1;
    }

    @Override
    public String getProcessName() {
        return processName;
    }

    @Override
    public String getToUserId() {
        return toUserId;
    }

    @Override
    public String getToUserName() {
        return toUserName;
    }

    @Override
    public void onSuccessByEditSetDelegate(DelegateSetItem item) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSuccessByAddSetDelegate(String id) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
    }
}
