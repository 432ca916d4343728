/*
 * Base for the schedule detail screens. onCreate reads the bean from the intent, wires the delete
 * confirmation and the bottom edit and delete buttons, and looks up the optional relate layouts.
 * It then lets the subclass build its views in initViews and starts the detail request.
 * ScheduleDetailTask and ScheduleDeleteTask call back into this class for the schedule id and to
 * deliver their results. Back, home and a successful delete return the bean in the launching
 * intent, and the edit screen is opened with request code 0x101, whose result reloads the detail.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import app.schedule.ScheduleDeleteTask;
import app.schedule.ScheduleDetailTask;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.schedule2.ScheduleDeleteCallback;
import app.schedule2.ScheduleDetailCallback;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import app.common.UrlUtils;
import app.common.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewFinder;
import app.util.ImageUtils;
import app.util.ImageLoader;
import app.util.IntentKeys;

import app.schedule.model.ScheduleInfoBean;
import app.schedule.model.ScheduleRelateBean;

import app.dialog2.BaseRemindDialog;
import app.crm.schedule.CrmScheduleMenuHelper;

/**
 * 功能：日程详情的基界面
 */
public abstract class CrmScheduleBaseDetailActivity extends WqbBaseActivity implements View.OnClickListener, ScheduleDeleteCallback, ScheduleDetailCallback {

    public ViewGroup fileContainer = null;
    public View locationLayout = null;
    public TextView locationTv = null;
    public View customerLayout = null;
    public TextView relatedTv = null;
    public TextView relateTitleTv = null;
    public TextView relateContentTv = null;
    public View businessLayout = null;
    public ImageView relateTypeImg = null;
    public TextView businessRelatedTv = null;
    public TextView businessTitleTv = null;
    public TextView businessContentTv = null;

    public ScheduleDetailTask detailPresenter = null;
    public ScheduleDeleteTask deletePresenter = null;
    public BaseRemindDialog confirmDialog = null;
    /**
     * Current bean for this screen. Each non-null detail result and each bean returned by the edit
     * screen replaces it, and it is handed back to the caller on finish.
     */
    public ScheduleInfoBean scheduleInfo = null;

    /**
     * Called from onCreate after scheduleInfo is read and the relate views are looked up, so
     * subclasses can bind from getScheduleInfoBean.
     */
    public abstract void initViews();

    public abstract int getLayoutId();

    /**
     * These three lookups may return null when the layout has no such row. onCreate and
     * onScheduleDetailFinish skip a row whose layout is null, and subclasses can override the
     * lookups.
     */
    public View getLocationLayout() {
        return ViewFinder.find(this, R.id.crm_schedule_relate_location_layout);
    }

    public View getCustomerLayout() {
        return ViewFinder.find(this, R.id.crm_schedule_relate_customer_layout);
    }

    public View getBusinessLayout() {
        return ViewFinder.find(this, R.id.crm_schedule_relate_business_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        if (getIntent() != null) {
            // The extra may be absent, which leaves scheduleInfo null. getScheduleIdForDetail then
            // returns null.
            scheduleInfo = (ScheduleInfoBean) getIntent().getSerializableExtra("extra_data1");
        }
        detailPresenter = new ScheduleDetailTask(this, this);
        deletePresenter = new ScheduleDeleteTask(this, this);
        confirmDialog = new BaseRemindDialog(this, new BaseRemindDialog.RemindCallback() {
            @Override
            public void onSureBtnClick() {
                // The delete request starts only after the user confirms. Its result arrives in
                // onScheduleDelFinish, which dismisses this loading dialog.
                showLoadingDialog();
                deletePresenter.send();
            }

            @Override
            public void onCancelBtnClick() {

            }
        });
        confirmDialog.setCancelHidden(false);
        confirmDialog.setContent(R.string.crm_schedule_del_remind_text);
        ViewFinder.findWithClick(this, R.id.crm_schedule_detail_bottom_edit_tv, this);
        ViewFinder.findWithClick(this, R.id.crm_schedule_detail_bottom_del_tv, this);

        locationLayout = getLocationLayout();
        if (null != locationLayout) {
            locationTv = ViewFinder.find(locationLayout, R.id.crm_schedule_relate_item_location_tv);
        }
        customerLayout = getCustomerLayout();
        if (null != customerLayout) {
            relatedTv = ViewFinder.find(customerLayout, R.id.crm_schedule_relate_item_related_tv);
            relateTitleTv = ViewFinder.find(customerLayout, R.id.crm_schedule_relate_item_title_tv);
            relateContentTv = ViewFinder.find(customerLayout, R.id.crm_schedule_relate_item_content_tv);
        }
        businessLayout = getBusinessLayout();
        if (null != businessLayout) {
            relateTypeImg = ViewFinder.find(businessLayout, R.id.crm_schedule_relate_item_type_img);
            businessRelatedTv = ViewFinder.find(businessLayout, R.id.crm_schedule_relate_item_related_tv);
            businessTitleTv = ViewFinder.find(businessLayout, R.id.crm_schedule_relate_item_title_tv);
            businessContentTv = ViewFinder.find(businessLayout, R.id.crm_schedule_relate_item_content_tv);
            // The business row gets its label and icon once here, because the detail result only
            // fills its title and content.
            businessRelatedTv.setText(R.string.crm_schedule_relate_bus_txt);
            relateTypeImg.setImageResource(R.drawable.crm_schedule_relate_business_icon);
        }

        // initViews must run after the bean and relate views are set up. The request is sent last
        // so its callback finds the subclass views ready.
        initViews();
        showLoadingDialog();
        detailPresenter.send();
    }

    /**
     * Called only from onScheduleDetailFinish after scheduleInfo has been set, so the bean is
     * non-null here. Attachments are shown read-only: the add button is hidden and an empty fileId
     * hides the whole section. Otherwise the container is cleared first so a reload does not
     * duplicate items.
     */
    public final void renderFiles() {
        ViewGroup fileLayout = ViewFinder.find(this, R.id.crm_schedule_file_layout);
        fileContainer = ViewFinder.find(this, R.id.crm_schedule_file_item_layout);
        if (fileLayout == null || fileContainer == null) {
            return;
        }

        TextView addFilTv = ViewFinder.find(this, R.id.crm_schedule_add_file_tv);
        addFilTv.setVisibility(View.GONE);
        if (TextUtils.isEmpty(scheduleInfo.fileId)) {
            fileLayout.setVisibility(View.GONE);
        } else {
            fileContainer.removeAllViews();
            // fileId holds comma-separated entries, and addFileItem skips empty ones, so "a,,b"
            // adds two items.
            String[] fileIds = scheduleInfo.fileId.split(",");
            for (int i = 0; i < fileIds.length; i++) {
                addFileItem(fileIds[i]);
            }
        }
    }

    public ScheduleInfoBean getScheduleInfoBean() {
        return scheduleInfo;
    }

    public void addFileItem(final String fileUrl) {

        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }

        // Inflated with no parent, then added to fileContainer at the end of this method.
        View fileItemView = getLayoutInflater().inflate(R.layout.crm_schedule_file_item_layout, null);
        ImageView previewImg = ViewFinder.find(fileItemView, R.id.crm_schedule_file_item_preview_img);
        TextView fileNameTv = ViewFinder.find(fileItemView, R.id.crm_schedule_file_item_filename_tv);
        ImageView delImg = ViewFinder.find(fileItemView, R.id.crm_schedule_file_item_del_img);
        fileItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens the photo browser on a one-element list holding this entry, starting
                // at index 0.
                List<String> dataList = new ArrayList<>();
                dataList.add(fileUrl);
                ActivityNavigator.openPhotoBrowser(CrmScheduleBaseDetailActivity.this, dataList, 0, false);
            }
        });
        delImg.setVisibility(View.GONE);
        // The name shown is the text after the last slash, so "docs/a/photo.jpg" shows
        // "photo.jpg". An entry with no slash leaves the name view unchanged.
        int startIndex = fileUrl.lastIndexOf("/");
        if (-1 != startIndex) {
            fileNameTv.setText(fileUrl.substring(startIndex + 1));
        }

        // An entry containing "http" is loaded through ImageLoader after UrlUtils resolves it. Any
        // other entry is decoded as a local path with 50 and 50 as the requested size, and a null
        // bitmap leaves the preview as inflated.
        if (fileUrl.contains("http")) {
            ImageLoader.displayWithDefault(previewImg, UrlUtils.resolveFileUrl(fileUrl), 0, 0);
        } else {
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(fileUrl, 50, 50);
            if (bitmap != null) {
                previewImg.setImageBitmap(bitmap);
            }
        }
        fileContainer.addView(fileItemView);
    }

    @Override
    public void onBackPressed() {
        // Back returns the current bean to the caller instead of only closing.
        finishWithResult();
    }

    public final void finishWithResult() {
        // The launching intent is reused, so its original extras go back along with the bean under
        // IntentKeys.SCHEDULE_INFO.
        Intent data = getIntent();
        data.putExtra(IntentKeys.SCHEDULE_INFO, scheduleInfo);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        // 0x101 is the request code used to open the edit screen in onClick. A returned bean
        // replaces scheduleInfo, and the detail is fetched again so the views show the saved data.
        // Any result other than RESULT_OK is ignored.
        if (requestCode == 0x101 && data != null) {
            ScheduleInfoBean info = (ScheduleInfoBean) data.getSerializableExtra(IntentKeys.SCHEDULE_INFO);
            if (info != null) {
                scheduleInfo = info;
                detailPresenter.send();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crm_schedule_detail_bottom_edit_tv) {
            Intent data = getIntent();
            // The editor class is chosen from the bean's scheduleType. The same intent, with its
            // extras, is sent to that editor.
            data.setClass(this, CrmScheduleMenuHelper.getEditActivityClass(scheduleInfo.scheduleType));
            startActivityForResult(data, 0x101);
        } else if (v.getId() == R.id.crm_schedule_detail_bottom_del_tv) {
            confirmDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 返回箭头
        if (item.getItemId() == android.R.id.home) {
            // Consumes the toolbar home press. checkState runs, then the screen closes with the
            // same result that back gives.
            checkState();
            finishWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScheduleIdForDel() {
        return scheduleInfo.scheduleId;
    }

    @Override
    public void onScheduleDelFinish(boolean isSuccess) {
        dismissLoadingDialog();
        if (isSuccess) {
            final Intent data = getIntent();
            data.putExtra(IntentKeys.SCHEDULE_INFO, scheduleInfo);
            data.putExtra("extra_model", 2);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public String getScheduleIdForDetail() {
        // A missing bean gives a null id rather than an exception.
        return scheduleInfo == null ? null : scheduleInfo.scheduleId;
    }

    @Override
    public void onScheduleDetailFinish(ScheduleInfoBean info) {
        dismissLoadingDialog();
        // A null result keeps the previous bean and views.
        if (info == null) {
            return;
        }

        scheduleInfo = info;
        renderFiles();

        ScheduleRelateBean locateRelate = null;
        ScheduleRelateBean customerRelate = null;
        ScheduleRelateBean busRelate = null;
        // relateList must be non-null for this loop. It is walked in order, and the last entry of
        // each type wins. Types other than "1", "2" and "3" are ignored.
        for (ScheduleRelateBean bean : info.relateList) {
            if ("1".equals(bean.relateType)) {
                busRelate = bean;
            } else if ("2".equals(bean.relateType)) {
                customerRelate = bean;
            } else if ("3".equals(bean.relateType)) {
                locateRelate = bean;
            }
        }
        // The address is shown only when it is non-empty. Otherwise the location text keeps its
        // previous value.
        if (locationLayout != null && !TextUtils.isEmpty(info.address)) {
            locationTv.setText(info.address);
        }

        // The customer row switches from its placeholder to title and content only when a type "1"
        // relation exists, and that relation's name becomes the title. A type "2" relation, if
        // present, supplies the content as its name followed by " | " and char1.
        if (customerLayout != null && busRelate != null) {
            relatedTv.setVisibility(View.GONE);
            relateTitleTv.setVisibility(View.VISIBLE);
            relateContentTv.setVisibility(View.VISIBLE);
            relateTitleTv.setText(busRelate.relateDataName);
            if (customerRelate != null) {
                relateContentTv.setText(customerRelate.relateDataName);
                relateContentTv.append(" | " + customerRelate.char1);
            }
        }

        // The business row is filled from the type "3" relation, with its name as the title and
        // char2 as the content, and its placeholder is hidden.
        if (businessLayout != null && locateRelate != null) {
            businessRelatedTv.setVisibility(View.GONE);
            businessTitleTv.setVisibility(View.VISIBLE);
            businessContentTv.setVisibility(View.VISIBLE);
            businessTitleTv.setText(locateRelate.relateDataName);
            businessContentTv.setText(locateRelate.char2);
        }
    }
}
