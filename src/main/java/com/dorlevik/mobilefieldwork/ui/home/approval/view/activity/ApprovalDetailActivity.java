package com.dorlevik.mobilefieldwork.ui.home.approval.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import java.util.Map;

import app.adapter.BaseListAdapter;
import app.audit.AuditDetailRequest;
import app.audit.AuditReplyRecord;
import app.audit.DocumentAuditRecord;
import app.common.ActivityNavigator;
import app.common.AppSessionManager;
import app.common.BroadcastActions;
import app.common.DateFormatter;
import app.common.FileDownloader;
import app.common.FileUploader;
import app.common.ImageLoader;
import app.common.LocalBroadcastHelper;
import app.localization.LocalizedStrings;
import app.transfer.TransferCallback;
import app.util.GsonUtil;
import app.util.ImageUtils;
import app.util.IntentKeys;
import app.util.ViewFinder;
import http.HttpError;
import http.HttpRequest;
import response.ErrorInfo;
import upload.UploadResult;

/**
 * 公文审批详情：标题、发起人、正文、附件，及审批记录；待我审批的公文可回复审批意见，并转下一审批人
 */
public class ApprovalDetailActivity extends WqbBaseActivity implements View.OnClickListener, FileUploader.UploadListener {
    /** 公文id */
    public String docuId = null;
    /** 类型：1 审批, 0 批示审批, 3 抄送审批 */
    public int type = 1;
    public DocumentAuditRecord document = null;

    public TextView titleText, usernameText, contentText, showTipText, replyLabelText;
    public View scrollView;
    public LinearLayout accessoryLayout;
    public ListView replyListView;
    public View approveLayout;
    public EditText approveContentEdit;
    public SingleEditLayout nextUserLayout, chaosongLayout, accessoryEditLayout;
    public String filePath = null;
    public FileUploader uploader = null;
    public BaseListAdapter<AuditReplyRecord> replyAdapter = null;

    public ImageLoader imageLoader = null;
    public FileDownloader fileDownloader = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_approval_detail_activity);
        setActionBarTitleRes(R.string.home_approval_detail_title);

        docuId = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
        type = getIntent().getIntExtra("extra_data1", 1);

        scrollView = findViewById(R.id.approval_detail_scrollview);
        titleText = findViewById(R.id.approval_detail_title_txt);
        usernameText = (TextView) findViewById(R.id.approval_detail_username_txt);
        contentText = (TextView) findViewById(R.id.approval_detail_content_txt);
        accessoryLayout = findViewById(R.id.approval_detail_accessory_layout);
        showTipText = (TextView) findViewById(R.id.approval_detail_showtip_txt);
        replyLabelText = (TextView) findViewById(R.id.approval_detail_reply_label_txt);
        replyListView = findViewById(R.id.approval_detail_reply_listview);
        showTipText.setOnClickListener(this);
        approveLayout = findViewById(R.id.approve_btn_layout);
        approveContentEdit = findViewById(R.id.approval_content_edt);
        nextUserLayout = findViewById(R.id.approval_nextusername_sedt);
        chaosongLayout = (SingleEditLayout) findViewById(R.id.approval_chaosong_sedt);
        accessoryEditLayout = (SingleEditLayout) findViewById(R.id.approval_accessory_sedt);
        nextUserLayout.setOnSelectListener(new SingleEditLayout.OnSelectListener() {// 下一审批人
            @Override
            public void onSelect(EditText contentEditText) {
                ActivityNavigator.openPersonSelector(context, false, 259);
            }
        });
        chaosongLayout.setOnSelectListener(new SingleEditLayout.OnSelectListener() {// 抄送人
            @Override
            public void onSelect(EditText contentEditText) {
                ActivityNavigator.openPersonSelector(context, true, 260);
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
        uploader = new FileUploader(this, this);

        imageLoader = ImageLoader.getInstance(this);
        fileDownloader = new FileDownloader(this);
        replyAdapter = new BaseListAdapter<AuditReplyRecord>(getLayoutInflater()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.wf_approve_detail_list_item, parent, false);
                }
                bindReply(convertView, getItem(position));
                return convertView;
            }
        };
        replyListView.setAdapter(replyAdapter);

        loadDetail();
    }

    public final void loadDetail() {
        showLoadingDialog();
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getDocumentDetail");
        builder.addParam("docuId", docuId);
        builder.addParam("type", String.valueOf(type));
        HttpHelper.getWithCallback(this, builder, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                ErrorInfo<DocumentAuditRecord> response = GsonUtil.fromJson(data,
                        new TypeToken<ErrorInfo<DocumentAuditRecord>>() {
                        }.getType());
                if (response != null && response.result != null) {
                    showDocument(response.result);
                }
            }

            @Override
            public void onError(ErrorInfo<HttpError> error) {
                showToast(error.meg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    public final void showDocument(DocumentAuditRecord record) {
        document = record;
        titleText.setText(record.getTitle());
        usernameText.setText(record.getFromUserName() + "  " + record.getInputDate());
        contentText.setText(record.getContent());

        fileDownloader.showFiles(accessoryLayout, record.getDocpath(), null);

        int count = record.getAudiList() == null ? 0 : record.getAudiList().size();
        replyLabelText.setText(LocalizedStrings.getFormattedText(R.string.home_approval_detail_reply_label, count));
        replyAdapter.setItems(record.getAudiList());
        replyAdapter.notifyDataSetChanged();

        approveLayout.setVisibility(isWaitingOnMe() ? View.VISIBLE : View.GONE);
        invalidateOptionsMenu();
    }

    /**
     * 公文待当前用户审批（未办结）
     */
    public final boolean isWaitingOnMe() {
        return document != null && !"1".equals(document.getIsDone())
                && AppSessionManager.Companion.getInstance().getOaUser().getUserId().equals(document.getToUserId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isWaitingOnMe()) {
            obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
            menu.findItem(R.id.menu_id_save).setTitle(LocalizedStrings.getResourceText(R.string.rs_base_submit));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {// 提交审批意见
            if (TextUtils.isEmpty(approveContentEdit.getText().toString().trim())) {
                showToast(LocalizedStrings.translateValue("请输入审批意见"));
                return true;
            }
            showLoadingDialog();
            if (!TextUtils.isEmpty(filePath)) {// 先上传附件
                uploader.upload(filePath);
            } else {
                submitAudit("");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode || data == null) {
            return;
        }
        if (259 == requestCode) {// 下一审批人
            String[] fields = DateFormatter.getSelectedUserFields(data);
            nextUserLayout.setContent(fields[0]);// userName
            nextUserLayout.setTag(fields[3]);// id
        } else if (260 == requestCode) {// 抄送人
            String[] fields = DateFormatter.getSelectedUserFields(data);
            chaosongLayout.setContent(fields[0]);
            chaosongLayout.setTag(fields[3]);
        } else if (2 == requestCode) {// 附件
            Uri uri = data.getData();
            String path = uri == null ? null : ImageUtils.getFilePathFromUri(this, uri);
            if (!TextUtils.isEmpty(path)) {
                filePath = path;
                accessoryEditLayout.setContent(path.substring(path.lastIndexOf("/") + 1));
            }
        }
    }

    @Override
    public void onFileUploadSuccess(UploadResult uploadResult) {
        submitAudit(uploadResult.savePath);
    }

    @Override
    public void onFileUploadFailure(HttpError error, int failedType) {
        dismissLoadingDialog();
        showToastRes(R.string.home_affair_upload_faild);
    }

    /**
     * 审批意见：有下一审批人时转其审批，否则办结
     */
    public final void submitAudit(String docAuditFile) {
        String nextUserId = nextUserLayout.getTag() == null ? "" : (String) nextUserLayout.getTag();
        AuditDetailRequest audit = new AuditDetailRequest();
        audit.setUserId(AppSessionManager.Companion.getInstance().getOaUser().getUserId());
        audit.setUserName(AppSessionManager.Companion.getInstance().getOaUser().getUserName());
        audit.setDocuId(docuId);
        audit.setAudiContent(approveContentEdit.getText().toString().trim());
        audit.setIsNextAudit(TextUtils.isEmpty(nextUserId) ? "0" : "1");
        audit.setAuditUserId(nextUserId);
        audit.setAuditUserName(TextUtils.isEmpty(nextUserId) ? "" : nextUserLayout.getContent());
        audit.setReceiveUserid(chaosongLayout.getTag() == null ? "" : (String) chaosongLayout.getTag());
        audit.setDocAuditFile(docAuditFile);
        audit.setDocpathname(TextUtils.isEmpty(docAuditFile) ? "" : accessoryEditLayout.getContent());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=addDocumentDetail");
        for (Map.Entry<String, String> entry : audit.toMap().entrySet()) {
            builder.addParam(entry.getKey(), entry.getValue());
        }
        HttpHelper.postWithCallback(this, builder, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                showToast(LocalizedStrings.translateValue("提交成功"));
                approveContentEdit.setText("");
                nextUserLayout.setContent("");
                nextUserLayout.setTag(null);
                chaosongLayout.setContent("");
                chaosongLayout.setTag(null);
                accessoryEditLayout.setContent("");
                filePath = null;
                LocalBroadcastHelper.Companion.getInstance3().sendBroadcast(new Intent(BroadcastActions.ACTION_APPROVAL_LIST_REFRESH));
                loadDetail();
            }

            @Override
            public void onError(ErrorInfo<HttpError> error) {
                showToast(error.meg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    public final void bindReply(View itemView, AuditReplyRecord reply) {
        ImageView headerImg = ViewFinder.findView(itemView, R.id.wf_approve_detail_list_header_img);
        TextView nameTxt = ViewFinder.findView(itemView, R.id.wf_approve_detail_list_name_tv);
        TextView depTxt = ViewFinder.findView(itemView, R.id.wf_approve_detail_list_dep_tv);
        TextView dateTxt = ViewFinder.findView(itemView, R.id.wf_approve_detail_list_date_tv);
        TextView contentTxt = ViewFinder.findView(itemView, R.id.wf_approve_detail_list_content_tv);
        TextView nextTxt = ViewFinder.findView(itemView, R.id.wf_approve_detail_list_copy_tv);

        imageLoader.loadImage(headerImg, reply.getReplyUserPhoto(), reply.getReplyUserName());
        nameTxt.setText(reply.getReplyUserName());
        depTxt.setText(reply.getReplyUserDept());
        dateTxt.setText(reply.getReplyDate());
        contentTxt.setText(reply.getReplyContent());
        // 转下一级审批时显示审批人, 及抄送人
        boolean next = "1".equals(reply.getIsNextAudit()) && !TextUtils.isEmpty(reply.getAuditUserName());
        String nextText = next ? LocalizedStrings.getFormattedText(R.string.home_approval_detail_next_audit, reply.getAuditUserName()) : "";
        if (!TextUtils.isEmpty(reply.getReceiveUserName())) {
            nextText += (next ? "  " : "") + LocalizedStrings.getFormattedText(R.string.home_approval_detail_receive, reply.getReceiveUserName());
        }
        nextTxt.setVisibility(TextUtils.isEmpty(nextText) ? View.GONE : View.VISIBLE);
        nextTxt.setText(nextText);
        fileDownloader.showFiles((LinearLayout) ViewFinder.findView(itemView, R.id.wf_approve_detail_list_file_layout),
                reply.getDocAuditFile(), reply.getFilenames());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.approval_detail_showtip_txt) {
            if (scrollView.isShown()) {
                scrollView.setVisibility(View.GONE);
                showTipText.setText(LocalizedStrings.getResourceText(R.string.home_affair_show_detail));
            } else {
                scrollView.setVisibility(View.VISIBLE);
                showTipText.setText(LocalizedStrings.getResourceText(R.string.home_affair_hide_detail));
            }
        }
    }
}
