package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import app.common.ActivityNavigator;
import app.common.FileUploader;
import app.crm.callback.CrmRelateFileAddCallback;
import app.util.ImageUtils;
import app.util.IntentKeys;
import app.util.ViewFinder;
import crm.RelateFileAddTask;
import crm.bean.CustomerBusiness;
import crm.bean.CustomerInfo;
import http.HttpError;
import upload.UploadResult;

/**
 * CRM新增关联附件: 选择客户(及其商机)和附件, 上传后关联
 */
public class CrmRelateFileAddActivity extends WqbBaseActivity implements CrmRelateFileAddCallback,
        FileUploader.UploadListener, View.OnClickListener {
    public static final int REQUEST_CUSTOMER = 500;
    public static final int REQUEST_BUSINESS = 501;
    public static final int REQUEST_FILE = 502;

    public View customerLayout = null;
    public TextView customerRelatedTv = null;
    public TextView customerTitleTv = null;
    public TextView customerContentTv = null;
    public View businessLayout = null;
    public TextView businessRelatedTv = null;
    public TextView businessTitleTv = null;
    public TextView businessContentTv = null;
    public TextView fileTv = null;

    public CustomerInfo customerInfo = null;
    public CustomerBusiness businessInfo = null;
    public UploadResult uploadResult = null;
    public String filePath = null;

    public FileUploader uploader = null;
    public RelateFileAddTask addTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crm_relatefile_add_activity);
        setActionBarTitleRes(R.string.rs_crm_customer_add_relatefile);

        customerLayout = ViewFinder.findViewWithClick(this, R.id.crm_relatefile_add_cus_layout, this);
        customerRelatedTv = ViewFinder.findView(customerLayout, R.id.crm_schedule_relate_item_related_tv);
        customerTitleTv = ViewFinder.findView(customerLayout, R.id.crm_schedule_relate_item_title_tv);
        customerContentTv = ViewFinder.findView(customerLayout, R.id.crm_schedule_relate_item_content_tv);

        businessLayout = ViewFinder.findViewWithClick(this, R.id.crm_relatefile_add_business_layout, this);
        businessRelatedTv = ViewFinder.findView(businessLayout, R.id.crm_schedule_relate_item_related_tv);
        businessTitleTv = ViewFinder.findView(businessLayout, R.id.crm_schedule_relate_item_title_tv);
        businessContentTv = ViewFinder.findView(businessLayout, R.id.crm_schedule_relate_item_content_tv);
        ImageView typeImg = ViewFinder.findView(businessLayout, R.id.crm_schedule_relate_item_type_img);
        businessRelatedTv.setText(R.string.crm_schedule_relate_bus_txt);
        typeImg.setImageResource(R.drawable.crm_schedule_relate_business_icon);

        fileTv = ViewFinder.findViewWithClick(this, R.id.crm_schedule_add_file_tv, this);

        uploader = new FileUploader(this, this);
        addTask = new RelateFileAddTask(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v == customerLayout) {
            ActivityNavigator.openCustomerSelect(this, REQUEST_CUSTOMER);
        } else if (v == businessLayout) {
            if (null == customerInfo) {
                showToastRes(R.string.crm_schedule_relate_cus_txt);
            } else {
                ActivityNavigator.startBusinessSelect(this, REQUEST_BUSINESS, customerInfo.customerId);
            }
        } else if (v.getId() == R.id.crm_schedule_add_file_tv) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            startActivityForResult(intent, REQUEST_FILE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {
            if (null == customerInfo) {
                showToastRes(R.string.crm_schedule_relate_cus_txt);
            } else if (TextUtils.isEmpty(filePath)) {
                showToastRes(R.string.crm_relatefile_add_file_null);
            } else {
                showLoadingDialog();
                uploader.upload(filePath);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode || null == data) {
            return;
        }
        if (REQUEST_CUSTOMER == requestCode) {
            customerInfo = (CustomerInfo) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
            if (customerInfo != null) {
                businessInfo = null;
                businessRelatedTv.setVisibility(View.VISIBLE);
                businessTitleTv.setVisibility(View.GONE);
                businessContentTv.setVisibility(View.GONE);
                customerRelatedTv.setVisibility(View.GONE);
                customerTitleTv.setVisibility(View.VISIBLE);
                customerContentTv.setVisibility(View.VISIBLE);
                customerTitleTv.setText(customerInfo.customerName);
                if (!TextUtils.isEmpty(customerInfo.contacterName)) {
                    customerContentTv.setText(customerInfo.contacterName + " | " + customerInfo.contacterPhone);
                }
            }
        } else if (REQUEST_BUSINESS == requestCode) {
            businessInfo = (CustomerBusiness) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
            if (businessInfo != null) {
                businessRelatedTv.setVisibility(View.GONE);
                businessTitleTv.setVisibility(View.VISIBLE);
                businessContentTv.setVisibility(View.VISIBLE);
                businessTitleTv.setText(businessInfo.opportunity);
                businessContentTv.setText(businessInfo.nowPhaseStr);
            }
        } else if (REQUEST_FILE == requestCode) {
            Uri uri = data.getData();
            String path = uri == null ? null : ImageUtils.getFilePathFromUri(this, uri);
            if (!TextUtils.isEmpty(path)) {
                filePath = path;
                fileTv.setText(path.substring(path.lastIndexOf("/") + 1));
            }
        }
    }

    @Override
    public void onFileUploadSuccess(UploadResult result) {
        uploadResult = result;
        addTask.send();
    }

    @Override
    public void onFileUploadFailure(HttpError error, int position) {
        dismissLoadingDialog();
        showToastRes(R.string.crm_schedule_file_upload_fail);
    }

    @Override
    public CustomerBusiness getAddCrmRelateFileBusInfo() {
        return businessInfo;
    }

    @Override
    public CustomerInfo getAddCrmRelateFileCusInfo() {
        return customerInfo;
    }

    @Override
    public UploadResult getAddCrmRelateFileInfo() {
        return uploadResult;
    }

    @Override
    public void onFinishByCrmRelateFileAdd(boolean success) {
        dismissLoadingDialog();
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
