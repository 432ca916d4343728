package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.FileUploader;
import app.util.IntentKeys;
import app.util.JsonUtils;
import app.util.ViewFinder;
import bean.PatrolTask;
import bean.PatrolTaskGroup;
import bean.PatrolTaskItem;
import http.HttpError;
import norvivia.request.PatrolTaskUploadRequest;
import upload.UploadResult;
import views.PatrolTaskUploadView;

/**
 * 巡检结果上传：逐条上传修改过的巡检内容的照片，再提交巡检结果
 */
public class UploadPatrolTaskActivity extends WqbBaseListviewActivity<PatrolTaskItem>
        implements FileUploader.UploadListener, FileUploader.ProgressListener, PatrolTaskUploadView {

    public PatrolTask task = null;
    public List<PatrolTaskItem> items = new ArrayList<>();
    public int uploadIndex = 0;
    public FileUploader uploader = null;
    public PatrolTaskUploadRequest uploadRequest = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        task = (PatrolTask) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
        if (task != null) {
            for (PatrolTaskGroup group : task.getTaskItem()) {
                for (PatrolTaskItem item : group.getTaskItemList()) {
                    if (item.getIsModify()) {
                        items.add(item);
                    }
                }
            }
        }
        adapter.setData(items);
        adapter.notifyDataSetChanged();

        uploader = new FileUploader(this, this, this);
        uploadRequest = new PatrolTaskUploadRequest(this, this);

        showLoadingDialog();
        uploadNext();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.patrol_task_upload_item_layout;
    }

    @Override
    public void onUpdateItemView(int position, View view, ViewGroup parent, PatrolTaskItem item) {
        TextView labelTxt = ViewFinder.findView(view, R.id.patrol_task_upload_project_label_txt);
        TextView valueTxt = ViewFinder.findView(view, R.id.patrol_task_upload_project_value_txt);
        ProgressBar progress = ViewFinder.findView(view, R.id.patrol_task_upload_progress);
        TextView progressTxt = ViewFinder.findView(view, R.id.patrol_task_upload_progress_Txt);
        labelTxt.setText(item.getItemName());
        valueTxt.setText(item.getContentName());
        progress.setProgress(item.getProgress());
        progressTxt.setText(item.getProgress() + "%");
    }

    /**
     * 上传下一条巡检内容的照片，全部完成后提交巡检结果
     */
    public final void uploadNext() {
        if (uploadIndex >= items.size()) {
            uploadRequest.send();
            return;
        }
        String filePath = items.get(uploadIndex).getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            onFileUploadSuccess(null);
        } else {
            uploader.upload(new ArrayList<>(Arrays.asList(filePath.split(","))));
        }
    }

    @Override
    public void onProgressChange(int current, int total) {
        if (uploadIndex < items.size() && total > 0) {
            items.get(uploadIndex).setProgress((current - 1) * 100 / total);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFileUploadSuccess(UploadResult result) {
        PatrolTaskItem item = items.get(uploadIndex);
        if (result != null && !TextUtils.isEmpty(result.savePath)) {
            item.setFilePath(result.savePath);
        }
        item.setProgress(100);
        adapter.notifyDataSetChanged();
        uploadIndex++;
        uploadNext();
    }

    @Override
    public void onFileUploadFailure(HttpError error, int position) {
        dismissLoadingDialog();
        showToastRes(R.string.wqb_image_upload_failure);
        finish();
    }

    @Override
    public String getTaskTitleId4PatrolTaskUpload() {
        return task == null ? "" : task.getTaskTitleId();
    }

    @Override
    public String getSign4PatrolTaskUpload() {
        return "1";
    }

    @Override
    public JSONArray getParamArray4PatrolTaskUpload() {
        JSONArray array = new JSONArray();
        for (PatrolTaskItem item : items) {
            JSONObject json = new JSONObject();
            JsonUtils.putSafely(json, "contentId", item.getContentId());
            JsonUtils.putSafely(json, "patrolResult", item.getPatrolResult());
            JsonUtils.putSafely(json, "remark", item.getRemark());
            JsonUtils.putSafely(json, "filePath", item.getFilePath());
            array.put(json);
        }
        return array;
    }

    @Override
    public void onSuccess4PatrolTaskUpload(boolean success) {
        dismissLoadingDialog();
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
