package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import java.util.List;

import app.common.ActivityNavigator;
import app.common.FileUploader;
import app.localization.LocalizedStrings;
import app.presenter.impl.FormListRequest;
import app.presenter.impl.InsertFormTaskRequest;
import app.util.ImageUtils;
import app.util.IntentKeys;
import app.util.ViewFinder;
import app.view.AddFormView;
import app.view.WorkFlowFormListView;
import callback.RequestCallback;
import http.HttpError;
import upload.UploadResult;
import workflow.model.ProcessDefinitionBean;
import workflow.model.TaskMessage;
import workflow.model.WorkFlowFormListBean;

/**
 * 通用表单申请: 标题, 内容, 附件; 提交即发起流程. 页面标题为流程所用表单的名称(表单列表)
 */
public class WorkFlowCommonFormAddActivity extends WqbBaseActivity implements AddFormView,
        WorkFlowFormListView, FileUploader.UploadListener {

    public SingleEditLayout titleLayout = null;
    public SingleEditLayout contentLayout = null;
    public SingleEditLayout fileLayout = null;

    public ProcessDefinitionBean processBean;
    public RequestCallback presenter = null;
    public RequestCallback formListPresenter = null;
    public FileUploader uploadHelper;
    public String filePath = "";
    public String fileIds = "";

    public final void initView() {
        titleLayout = ViewFinder.findView(this, R.id.work_flow_common_form_add_title_sedt);
        contentLayout = ViewFinder.findView(this, R.id.work_flow_common_form_add_content_sedt);
        fileLayout = ViewFinder.findView(this, R.id.work_flow_common_form_add_file_sedt);
        // 选择附件
        fileLayout.setOnSelectListener(new SingleEditLayout.OnSelectListener() {
            @Override
            public void onSelect(EditText editText) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            String path = uri == null ? null : ImageUtils.getFilePathFromUri(this, uri);
            if (!TextUtils.isEmpty(path)) {
                filePath = path;
                fileLayout.setContent(path.substring(path.lastIndexOf("/") + 1));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_flow_common_form_add_activity);

        presenter = new InsertFormTaskRequest(this, this);
        formListPresenter = new FormListRequest(this, this);
        uploadHelper = new FileUploader(this, this);

        processBean = (ProcessDefinitionBean) getIntent().getExtras().get(IntentKeys.EXTRA_DATA);
        setActionBarTitleText(processBean.getProcessName());

        initView();
        formListPresenter.send();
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
            if (TextUtils.isEmpty(filePath)) {
                presenter.send();
            } else {
                uploadHelper.upload(filePath); // 先上传附件
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 输入内容检查
     */
    public final boolean checkInput() {
        if (TextUtils.isEmpty(titleLayout.getText())) {
            showToastRes(R.string.work_flow_common_form_add_title_null);
            return false;
        } else if (TextUtils.isEmpty(contentLayout.getText())) {
            showToastRes(R.string.work_flow_common_form_add_content_null);
            return false;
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
    public String getContent() {
        return contentLayout.getContent();
    }

    @Override
    public String getFormTitle() {
        return titleLayout.getContent();
    }

    @Override
    public String getProcessType() {
        return processBean.getProcessType();
    }

    @Override
    public String getDefProcessId() {
        return processBean.getDefProcessId();
    }

    @Override
    public String getVersion() {
        return processBean.getVersion();
    }

    @Override
    public String getFileIds() {
        return fileIds;
    }

    /**
     * 申请已提交, 流程已发起
     */
    @Override
    public void onSuccess(TaskMessage taskMessage) {
        ActivityNavigator.goBackToList(context);
        finish();
    }

    @Override
    public String getWorkFlowFormListPage() {
        return "1";
    }

    @Override
    public String getWorkFlowFormListPageSize() {
        return "100";
    }

    /**
     * 表单列表: 流程所用表单的名称作为页面标题
     */
    @Override
    public void onSuccess(List<WorkFlowFormListBean> formListBeans) {
        for (WorkFlowFormListBean form : formListBeans) {
            if (form.getFormId().equals(processBean.getFormId())) {
                setActionBarTitleText(form.getName());
            }
        }
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
    }
}
