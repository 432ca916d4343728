package com.dorlevik.mobilefieldwork.ui.home.affair.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import org.json.JSONObject;

import java.util.List;

import app.affair.AffairDetailCallback;
import app.affair.AffairDetailView;
import app.affair.bean.AffairDetail;
import app.affair.bean.AffairDetailBean;
import app.common.ActivityNavigator;
import app.common.DateFormatter;
import app.common.FileDownloader;
import app.common.FileUploader;
import app.common.ImageLoader;
import app.localization.LocalizedStrings;
import app.schedule.util.RemindUtils;
import app.util.ImageUtils;
import app.util.IntentKeys;
import http.HttpError;
import presenter.AffairDetailLoader;
import presenter.AffairManageSubmitter;
import upload.UploadResult;

/**
 * 待办详情：正文、附件、处理过程；处理（意见、状态）并可转交他人
 */
public class AffairDetailActivity extends WqbBaseActivity implements AffairDetailCallback, AffairDetailView, View.OnClickListener,
        FileUploader.UploadListener {

    public String affairId = null;
    public AffairDetail affairDetail = null;

    public TextView titleText, usernameText, contentText, showTipText, replyBarTitleText;
    public LinearLayout detailLayout, accessoryLayout, replyLayout;
    public RadioGroup stateRadioGroup;
    public SingleEditLayout transferLayout, bodyLayout, accessoryEditLayout;

    public String[] processNames;
    public String[] processValues;

    public AffairDetailLoader detailLoader = null;
    public AffairManageSubmitter submitter = null;
    public ImageLoader imageLoader = null;
    public FileDownloader fileDownloader = null;
    public FileUploader uploader = null;
    public String filePath = null;
    public String uploadedFilePath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_affair_detail_activity);
        setActionBarTitleRes(R.string.home_affair_detail_title);

        affairId = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
        processNames = getResources().getStringArray(R.array.home_affair_process_name);
        processValues = getResources().getStringArray(R.array.home_affair_process_value);

        titleText = findViewById(R.id.affair_detail_title_txt);
        usernameText = (TextView) findViewById(R.id.affair_username_txt);
        contentText = (TextView) findViewById(R.id.affair_detail_content_txt);
        showTipText = (TextView) findViewById(R.id.affair_detail_showtip_txt);
        detailLayout = findViewById(R.id.affair_detail_layout);
        accessoryLayout = (LinearLayout) findViewById(R.id.affair_detail_accessory_layout);
        replyBarTitleText = (TextView) findViewById(R.id.affair_detail_reply_bar_title_txt);
        replyLayout = (LinearLayout) findViewById(R.id.affair_detail_reply_layout);
        stateRadioGroup = findViewById(R.id.affair_reply_state_rg);
        transferLayout = findViewById(R.id.affair_reply_chaosong_sedt);
        bodyLayout = (SingleEditLayout) findViewById(R.id.affair_reply_body_sedt);
        accessoryEditLayout = (SingleEditLayout) findViewById(R.id.affair_reply_accessory_sedt);

        showTipText.setOnClickListener(this);
        transferLayout.setOnSelectListener(new SingleEditLayout.OnSelectListener() {// 转交人
            @Override
            public void onSelect(EditText contentEditText) {
                ActivityNavigator.openPersonSelector(context, false, 259);
            }
        });
        accessoryEditLayout.setOnSelectListener(new SingleEditLayout.OnSelectListener() {// 附件
            @Override
            public void onSelect(EditText contentEditText) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(intent, 2);
            }
        });
        ((RadioButton) findViewById(R.id.affair_reply_state_reply_rb)).setChecked(true);

        imageLoader = ImageLoader.getInstance(this);
        fileDownloader = new FileDownloader(this);
        uploader = new FileUploader(this, this);
        detailLoader = new AffairDetailLoader(this, this);
        submitter = new AffairManageSubmitter(this, this);
        loadDetail();
    }

    public final void loadDetail() {
        showLoadingDialog();
        detailLoader.load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        menu.findItem(R.id.menu_id_save).setTitle(LocalizedStrings.getResourceText(R.string.rs_base_submit));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {// 提交处理
            showLoadingDialog();
            if (!TextUtils.isEmpty(filePath)) {// 先上传附件
                uploader.upload(filePath);
            } else {
                submitter.submit();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 259 == requestCode && data != null) {// 转交人
            String[] fields = DateFormatter.getSelectedUserFields(data);
            transferLayout.setContent(fields[0]);// userName
            transferLayout.setTag(fields[3]);// id
        } else if (RESULT_OK == resultCode && 2 == requestCode && data != null) {// 附件
            Uri uri = data.getData();
            String path = uri == null ? null : ImageUtils.getFilePathFromUri(this, uri);
            if (!TextUtils.isEmpty(path)) {
                filePath = path;
                accessoryEditLayout.setContent(path.substring(path.lastIndexOf("/") + 1));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.affair_detail_showtip_txt) {
            if (detailLayout.isShown()) {
                detailLayout.setVisibility(View.GONE);
                showTipText.setText(LocalizedStrings.getResourceText(R.string.home_affair_show_detail));
            } else {
                detailLayout.setVisibility(View.VISIBLE);
                showTipText.setText(LocalizedStrings.getResourceText(R.string.home_affair_hide_detail));
            }
        }
    }

    /*********************************************************************
     *
     * 详情
     *
     *********************************************************************/
    @Override
    public String getAffairId4AffairDetail() {
        return affairId;
    }

    @Override
    public void onFinish4AffairDetail(AffairDetail detail) {
        dismissLoadingDialog();
        if (detail == null) {
            return;
        }
        affairDetail = detail;
        titleText.setText(detail.getTitle());
        usernameText.setText(detail.getInitiateUserName() + "  " + detail.getInputDate());
        contentText.setText(detail.getContent());
        fileDownloader.showFiles(accessoryLayout, detail.getAffairFile(), detail.getFilenames());
        showReplies(detail.getReplyList());
    }

    /**
     * 处理过程
     */
    public final void showReplies(List<AffairDetailBean> replies) {
        replyLayout.removeAllViews();
        int count = replies == null ? 0 : replies.size();
        replyBarTitleText.setText(LocalizedStrings.getFormattedText(R.string.home_affair_detail_process, count));
        if (count == 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (AffairDetailBean reply : replies) {
            View itemView = inflater.inflate(R.layout.home_affair_detail_reply_item, replyLayout, false);
            ImageView headImg = itemView.findViewById(R.id.affair_detail_reply_headicon_igv);
            TextView nameTxt = itemView.findViewById(R.id.affair_detail_reply_name_txt);
            TextView timeTxt = itemView.findViewById(R.id.affair_detail_reply_time_txt);
            TextView contentTxt = itemView.findViewById(R.id.affair_detail_reply_content_txt);
            TextView transferTxt = itemView.findViewById(R.id.affair_detail_reply_chaosong_txt);

            imageLoader.loadImage(headImg, reply.getUserPhoto(), reply.getUserName());
            nameTxt.setText(reply.getUserName() + "  " + RemindUtils.findKeyByValue(processNames, processValues, reply.getAffairProcess()));
            timeTxt.setText(reply.getTime());
            contentTxt.setText(reply.getAffairBody());
            if (TextUtils.isEmpty(reply.getToUserName())) {
                transferTxt.setVisibility(View.GONE);
            } else {
                transferTxt.setText(LocalizedStrings.getFormattedText(R.string.home_affair_detail_transfer, reply.getToUserName()));
            }
            fileDownloader.showFiles((LinearLayout) itemView.findViewById(R.id.affair_detail_reply_accessory_layout),
                    reply.getAffairDetAllFile(), reply.getFilenames());
            replyLayout.addView(itemView);
        }
    }

    /*********************************************************************
     *
     * 处理
     *
     *********************************************************************/
    @Override
    public String getAffairId() {
        return affairId;
    }

    @Override
    public String getManageToUserId() {
        return transferLayout.getTag() == null ? "" : (String) transferLayout.getTag();
    }

    @Override
    public String getAffairProcess() {
        return findViewById(stateRadioGroup.getCheckedRadioButtonId()).getTag().toString();
    }

    @Override
    public String getAffairBody() {
        return bodyLayout.getContent();
    }

    @Override
    public String getFilenames() {
        return accessoryEditLayout.getContent();
    }

    @Override
    public String getAffairDetailFile() {
        return uploadedFilePath;
    }

    @Override
    public void onFileUploadSuccess(UploadResult uploadResult) {
        uploadedFilePath = uploadResult.savePath;
        submitter.submit();
    }

    @Override
    public void onFileUploadFailure(HttpError error, int failedType) {
        dismissLoadingDialog();
        showToastRes(R.string.home_affair_upload_faild);
    }

    @Override
    public void updateView(String resultJson) {
        dismissLoadingDialog();
        try {
            if (new JSONObject(resultJson).getInt("state") == 1) {
                showToastRes(R.string.home_affair_reply_success);
                bodyLayout.setContent("");
                transferLayout.setContent("");
                transferLayout.setTag(null);
                accessoryEditLayout.setContent("");
                filePath = null;
                uploadedFilePath = "";
                loadDetail();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showToastRes(R.string.home_affair_reply_faild);
    }
}
