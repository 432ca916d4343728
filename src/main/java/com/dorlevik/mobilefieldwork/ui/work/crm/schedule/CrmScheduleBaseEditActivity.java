package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.AccountHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.common.ActivityNavigator;
import app.common.DateFormatter;
import app.common.FileUploader;
import app.schedule.ScheduleSaveTask;
import app.schedule.model.ScheduleInfoBean;
import app.schedule.model.ScheduleRelateBean;
import app.schedule.util.RemindUtils;
import app.schedule2.ScheduleFormView;
import app.util.DateUtils;
import app.util.ImageUtils;
import app.util.IntentKeys;
import app.util.ViewFinder;
import crm.bean.CustomerBusiness;
import crm.bean.CustomerInfo;
import http.HttpError;
import upload.UploadResult;
import user.UserBean;

/**
 * 功能：日程编辑的基界面
 * <p/>
 * 编辑：extra_data1 带日程信息；新建：IntentKeys.EXTRA_DATA 带日程时间(毫秒)。
 * 保存成功后以 IntentKeys.SCHEDULE_INFO 返回日程信息。
 */
public abstract class CrmScheduleBaseEditActivity extends WqbBaseActivity implements ScheduleFormView,
        View.OnClickListener, FileUploader.UploadListener {

    public static final int REQUEST_HANDLER = 258;
    public static final int REQUEST_CUSTOMER = 500;
    public static final int REQUEST_BUSINESS = 501;
    public static final int REQUEST_FILE = 502;

    public ScheduleInfoBean scheduleInfo = null;
    public ScheduleSaveTask presenter = null;
    public FileUploader uploader = null;

    public long remindTimestamp = 0;            // 日程时间
    public String handlerName = null;           // 处理人
    public String handlerId = null;             // 处理人id
    public String fileId = null;                // 附件id
    public List<String> filePaths = new ArrayList<>();

    public ScheduleRelateBean customerRelate;   // 关联客户
    public ScheduleRelateBean contactRelate;    // 联系人
    public ScheduleRelateBean businessRelate;   // 关联商机

    public View locationLayout = null;
    public TextView locationTv = null;
    public View customerLayout = null;
    public TextView customerRelatedTv = null;
    public TextView customerTitleTv = null;
    public TextView customerContentTv = null;
    public View businessLayout = null;
    public TextView businessRelatedTv = null;
    public TextView businessTitleTv = null;
    public TextView businessContentTv = null;
    public ViewGroup fileContainer = null;

    public abstract ScheduleSaveTask createPresenter();

    public abstract void initViews();

    public abstract int getLayoutId();

    public View getRelateCustomerView() {
        return null;
    }

    public View getRelateBusinessView() {
        return null;
    }

    public View getRelateLocationView() {
        return null;
    }

    /**
     * 保存成功后返回的日程信息
     */
    public ScheduleInfoBean buildScheduleInfoBean() {
        ScheduleInfoBean info = getScheduleInfoBean();
        if (info == null) {
            info = new ScheduleInfoBean();
        }
        return info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        if (getIntent() != null) {
            scheduleInfo = (ScheduleInfoBean) getIntent().getSerializableExtra("extra_data1");
            remindTimestamp = getIntent().getLongExtra(IntentKeys.EXTRA_DATA, 0);
        }
        handlerName = AccountHelper.getUserName();
        handlerId = AccountHelper.getStaffId();
        if (scheduleInfo != null) {
            if (!TextUtils.isEmpty(scheduleInfo.startTime)) {
                remindTimestamp = DateUtils.parseToMillis(scheduleInfo.startTime, "yyyy-MM-dd HH:mm:ss");
            }
            if (!TextUtils.isEmpty(scheduleInfo.handler)) {
                handlerName = scheduleInfo.handler;
                handlerId = scheduleInfo.handlerId;
            }
            fileId = scheduleInfo.fileId;
            if (scheduleInfo.relateList != null) {
                for (ScheduleRelateBean bean : scheduleInfo.relateList) {
                    if ("1".equals(bean.relateType)) {
                        customerRelate = bean;
                    } else if ("2".equals(bean.relateType)) {
                        contactRelate = bean;
                    } else if ("3".equals(bean.relateType)) {
                        businessRelate = bean;
                    }
                }
            }
        }
        if (0 == remindTimestamp) {
            remindTimestamp = Calendar.getInstance().getTimeInMillis();
        }

        presenter = createPresenter();
        uploader = new FileUploader(this, this);

        locationLayout = getRelateLocationView();
        if (null != locationLayout) {
            locationTv = ViewFinder.find(locationLayout, R.id.crm_schedule_relate_item_location_tv);
            if (null != locationTv && !TextUtils.isEmpty(getScheduleAddress())) {
                locationTv.setText(getScheduleAddress());
            }
        }
        customerLayout = getRelateCustomerView();
        if (null != customerLayout) {
            customerRelatedTv = ViewFinder.find(customerLayout, R.id.crm_schedule_relate_item_related_tv);
            customerTitleTv = ViewFinder.find(customerLayout, R.id.crm_schedule_relate_item_title_tv);
            customerContentTv = ViewFinder.find(customerLayout, R.id.crm_schedule_relate_item_content_tv);
            customerLayout.setOnClickListener(this);
            refreshCustomerRelate();
        }
        businessLayout = getRelateBusinessView();
        if (null != businessLayout) {
            ImageView typeImg = ViewFinder.find(businessLayout, R.id.crm_schedule_relate_item_type_img);
            businessRelatedTv = ViewFinder.find(businessLayout, R.id.crm_schedule_relate_item_related_tv);
            businessTitleTv = ViewFinder.find(businessLayout, R.id.crm_schedule_relate_item_title_tv);
            businessContentTv = ViewFinder.find(businessLayout, R.id.crm_schedule_relate_item_content_tv);
            businessRelatedTv.setText(R.string.crm_schedule_relate_bus_txt);
            typeImg.setImageResource(R.drawable.crm_schedule_relate_business_icon);
            businessLayout.setOnClickListener(this);
            refreshBusinessRelate();
        }
        fileContainer = ViewFinder.find(this, R.id.crm_schedule_file_item_layout);
        if (null != ViewFinder.find(this, R.id.crm_schedule_add_file_tv)) {
            ViewFinder.findWithClick(this, R.id.crm_schedule_add_file_tv, this);
        }

        initViews();
    }

    public final void refreshCustomerRelate() {
        if (null != customerLayout && null != customerRelate) {
            customerRelatedTv.setVisibility(View.GONE);
            customerTitleTv.setVisibility(View.VISIBLE);
            customerContentTv.setVisibility(View.VISIBLE);
            customerTitleTv.setText(customerRelate.relateDataName);
            if (contactRelate != null) {
                customerContentTv.setText(contactRelate.relateDataName);
                customerContentTv.append(" | " + contactRelate.char1);
            }
        }
    }

    public final void refreshBusinessRelate() {
        if (null != businessLayout && null != businessRelate) {
            businessRelatedTv.setVisibility(View.GONE);
            businessTitleTv.setVisibility(View.VISIBLE);
            businessContentTv.setVisibility(View.VISIBLE);
            businessTitleTv.setText(businessRelate.relateDataName);
            businessContentTv.setText(businessRelate.char2);
        }
    }

    /**
     * 关联客户（从客户页新建日程时带入）
     */
    public void setRelateCustomer(CustomerInfo customerInfo) {
        if (customerInfo == null) {
            return;
        }
        customerRelate = ScheduleRelateBean.customer(customerRelate, this, customerInfo);
        contactRelate = ScheduleRelateBean.contact(contactRelate, this, customerInfo);
        refreshCustomerRelate();
    }

    public ScheduleInfoBean getScheduleInfoBean() {
        return scheduleInfo;
    }

    public long getRemindTimestamp() {
        return remindTimestamp;
    }

    public void setRemindTimestamp(long timestamp) {
        this.remindTimestamp = timestamp;
    }

    public void setScheduleHandlerStr(String handler) {
        this.handlerName = handler;
    }

    public void setScheduleHandlerIdStr(String handlerId) {
        this.handlerId = handlerId;
    }

    /**
     * 选择处理人
     */
    public void openUserSelector() {
        ActivityNavigator.openPersonSelector(this, false, REQUEST_HANDLER);
    }

    /**
     * 选中处理人
     */
    public void onDetailLoaded(UserBean userBean) {
        handlerName = userBean.userName;
        handlerId = userBean.staffId;
    }

    public boolean checkInput() {
        if (TextUtils.isEmpty(getScheduleTitle())) {
            showToastRes(R.string.crm_schedule_input_title_hint);
            return false;
        } else if (TextUtils.isEmpty(getSchedulePlan())) {
            showToastRes(R.string.crm_schedule_input_plan_hint);
            return false;
        }
        return true;
    }

    public final boolean isForEdit() {
        return !TextUtils.isEmpty(getScheduleScheduleId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {
            if (checkInput()) {
                showLoadingDialog();
                if (filePaths.isEmpty()) {
                    presenter.submit(isForEdit());
                } else {
                    uploader.upload(filePaths);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (null != customerLayout && v == customerLayout) {
            ActivityNavigator.openCustomerSelect(this, REQUEST_CUSTOMER);
        } else if (null != businessLayout && v == businessLayout) {
            if (null == customerRelate) {
                showToastRes(R.string.crm_schedule_relate_cus_txt);
            } else {
                // 进入CRM客户商机相关页面选择
                ActivityNavigator.startBusinessSelect(this, REQUEST_BUSINESS, customerRelate.relateDataId);
            }
        } else if (v.getId() == R.id.crm_schedule_add_file_tv) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_FILE);
        }
    }

    public final void addFileItem(final String filePath) {
        if (null == fileContainer) {
            return;
        }
        final View itemView = getLayoutInflater().inflate(R.layout.crm_schedule_file_item_layout, null);
        ImageView previewImg = ViewFinder.find(itemView, R.id.crm_schedule_file_item_preview_img);
        TextView fileNameTv = ViewFinder.find(itemView, R.id.crm_schedule_file_item_filename_tv);
        ImageView delImg = ViewFinder.find(itemView, R.id.crm_schedule_file_item_del_img);
        fileNameTv.setText(filePath.substring(filePath.lastIndexOf("/") + 1));
        previewImg.setImageBitmap(ImageUtils.decodeSampledBitmap(filePath, 50, 50));
        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filePaths.remove(filePath);
                fileContainer.removeView(itemView);
            }
        });
        fileContainer.addView(itemView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode || null == data) {
            return;
        }
        if (REQUEST_HANDLER == requestCode) {
            String[] fields = DateFormatter.getSelectedUserFields(data);
            if (fields != null && fields.length > 3) {
                UserBean userBean = new UserBean();
                userBean.userName = fields[0];
                userBean.staffId = fields[3];
                userBean.userId = fields[3];
                onDetailLoaded(userBean);
            }
        } else if (REQUEST_CUSTOMER == requestCode) {
            setRelateCustomer((CustomerInfo) data.getSerializableExtra(IntentKeys.EXTRA_DATA));
        } else if (REQUEST_BUSINESS == requestCode) {
            // 选择的商机
            CustomerBusiness customerBusiness = (CustomerBusiness) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
            customerBusiness.nowPhaseStr = RemindUtils.findKeyByValue(getResources().getStringArray(R.array.rs_crm_now_phasey_name),
                    getResources().getStringArray(R.array.rs_crm_now_phasey_values), customerBusiness.nowPhase);
            businessRelate = ScheduleRelateBean.business(businessRelate, this, customerBusiness);
            refreshBusinessRelate();
        } else if (REQUEST_FILE == requestCode) {
            Uri uri = data.getData();
            String path = uri == null ? null : ImageUtils.getFilePathFromUri(this, uri);
            if (!TextUtils.isEmpty(path)) {
                filePaths.add(path);
                addFileItem(path);
            }
        }
    }

    @Override
    public void onFileUploadSuccess(UploadResult uploadResult) {
        if (uploadResult != null) {
            fileId = TextUtils.isEmpty(fileId) ? uploadResult.fileId : fileId + "," + uploadResult.fileId;
        }
        filePaths.clear();
        presenter.submit(isForEdit());
    }

    @Override
    public void onFileUploadFailure(HttpError error, int position) {
        dismissLoadingDialog();
        showToastRes(R.string.crm_schedule_file_upload_fail);
    }

    @Override
    public void onScheduleFinish(ScheduleInfoBean bean) {
        dismissLoadingDialog();
        if (null == bean) {
            return;
        }
        ScheduleInfoBean info = buildScheduleInfoBean();
        if (!TextUtils.isEmpty(bean.scheduleId)) {
            info.scheduleId = bean.scheduleId;
        }
        info.fileId = getScheduleFileId();
        info.handler = getScheduleHandler();
        info.handlerId = getScheduleHandlerId();
        info.scheduleType = getScheduleScheduleType();
        info.title = getScheduleTitle();
        info.plan = getSchedulePlan();
        info.state = getScheduleState();
        info.startTime = getScheduleStartTime();
        List<ScheduleRelateBean> relateList = new ArrayList<>();
        if (customerRelate != null) relateList.add(customerRelate);
        if (contactRelate != null) relateList.add(contactRelate);
        if (businessRelate != null) relateList.add(businessRelate);
        info.relateList = relateList;

        Intent data = new Intent();
        data.putExtra(IntentKeys.SCHEDULE_INFO, info);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public String getScheduleToUserId() {
        return null;
    }

    @Override
    public String getScheduleScheduleId() {
        return scheduleInfo == null ? null : scheduleInfo.scheduleId;
    }

    @Override
    public String getScheduleHandlerId() {
        return handlerId;
    }

    @Override
    public String getScheduleHandler() {
        return handlerName;
    }

    @Override
    public String getScheduleStartTime() {
        return DateUtils.formatMillis(remindTimestamp, "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public String getScheduleEndTime() {
        return scheduleInfo == null ? null : scheduleInfo.endTime;
    }

    @Override
    public String getScheduleAddress() {
        return scheduleInfo == null ? null : scheduleInfo.address;
    }

    @Override
    public String getScheduleLatitude() {
        return scheduleInfo == null ? null : scheduleInfo.latitude;
    }

    @Override
    public String getScheduleLongitude() {
        return scheduleInfo == null ? null : scheduleInfo.longitude;
    }

    @Override
    public String getScheduleState() {
        return scheduleInfo == null ? null : scheduleInfo.state;
    }

    @Override
    public String getScheduleWeightLevel() {
        return scheduleInfo == null ? null : scheduleInfo.weightLevel;
    }

    @Override
    public String getScheduleResult() {
        return scheduleInfo == null ? null : scheduleInfo.result;
    }

    @Override
    public String getScheduleFileId() {
        return fileId;
    }

    @Override
    public String getScheduleFileNames() {
        return null;
    }

    @Override
    public String getScheduleAffairType() {
        return scheduleInfo == null ? null : scheduleInfo.affairType;
    }

    @Override
    public String getScheduleRemindMothed() {
        return scheduleInfo == null ? null : scheduleInfo.remindMothed;
    }

    @Override
    public String getScheduleAffairFile() {
        return null;
    }

    @Override
    public ScheduleRelateBean getBusinessRelateBean() {
        return businessRelate;
    }

    @Override
    public ScheduleRelateBean getContactRelateBean() {
        return contactRelate;
    }

    @Override
    public ScheduleRelateBean getCustomerRelateBean() {
        return customerRelate;
    }
}
