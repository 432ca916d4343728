package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.view.PhotoGridView;

import app.common.FileUploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.IntentKeys;
import app.util.ViewFinder;

import callback.RequestCallback;

import app.presenter.impl.SaveApprovalRequest;

import app.view.SaveApprovalView;

import upload.UploadResult;

import http.HttpError;

import app.localization.LocalizedStrings;

/**
 * 抄送给我的阅知
 * 
 */
public class WFCCApproveActivity extends WqbBaseActivity implements SaveApprovalView, FileUploader.UploadListener {
	public EditText contentEdt;
	public PhotoGridView picGridView;
	
	public List<String> picPaths;
	public FileUploader uploadHelper;
	public RequestCallback presenter;

	public String taskId = ""; // 任务ID

	public final void initView() {
		picPaths = new ArrayList<String>();
		
		contentEdt = ViewFinder.findView(this, R.id.work_flow_cc_approve_content_edt);
		picGridView = ViewFinder.findView(this, R.id.work_flow_cc_approve_pic_gv);
	}

	/**
	 * 判断是否需要上传图片，如需要则上传，不需要则 执行提交
	 */
	public void checkIsExitPic() {
		if (!checkInput()) { // 检查基础输入
			return;
		}

		List<String> mPicPaths = new ArrayList<String>();
		mPicPaths.addAll(picPaths);

		showLoadingDialog();
		if (mPicPaths.size() > 0) {
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("wid", taskId);

			uploadHelper.startUpload(mPicPaths, paramsMap); // 开始上传附件
		} else {
			submitApproval(); // 开始提交
		}
	}

	/**
	 * 执行提交操作
	 */
	public final void submitApproval() {
		showLoadingDialog();
		presenter.send();
	}

	/**
	 * 检查必要数据输入
	 */
	public final boolean checkInput() {
		boolean canTrue = true;

		if (TextUtils.isEmpty(contentEdt.getText())) {
			showToastRes(R.string.work_flow_approval_content_null);

			canTrue = false;
		}

		return canTrue;
	}

	/**** 接口实现 ******************************************************************************* 开始 ****/
	@Override
	public String getApprovalTaskId() {
		return taskId;
	}

	@Override
	public String getIsThrough() {
		return "1";
	}

	@Override
	public String getRemark() {
		return contentEdt.getText().toString();
	}

	@Override
	public String getToUserIds() {
		return "";
	}

	@Override
	public String getToUserNames() {
		return "";
	}

	@Override
	public String getHasAttach() {
		if (picPaths.size() > 0) {
			return "1";
		} else {
			return "";
		}
	}

	@Override
	public void onSuccessBySaveApproval(String returnStr) {
		// 此时表示提交成功了
		finish();
	}

	@Override
	public void onFinishBySaveApproval() {
		dismissLoadingDialog();
	}

	/**** 接口实现 *************************************************************************** 结束 ****/

	/**** 上传接口回调 ***************************************************************************** 开始****/
	@Override
	public void onFileUploadFailure(HttpError error, int uploadProcess) {
		showToastRes(R.string.wqb_crm_upload_faild);
		dismissLoadingDialog();
	}

	@Override
	public void onFileUploadSuccess(UploadResult uploadResult) {
		submitApproval();
	}

	/**** 上传接口回调 ***************************************************************************** 结束****/

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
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
		setContentView(R.layout.work_flow_cc_approve_activity);

		uploadHelper = new FileUploader(this, this);
		presenter = new SaveApprovalRequest(this, this);

		taskId = (String) getIntent().getExtras().get(IntentKeys.EXTRA_DATA);

		initView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
		menu.findItem(R.id.menu_id_save).setTitle(
				LocalizedStrings.getResourceText(R.string.rs_base_submit));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_id_save: {
			checkIsExitPic();
			break;
		}
		}

		return super.onOptionsItemSelected(item);
	}
}
