package com.dorlevik.mobilefieldwork.ui.home.approval.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import app.adapter.BaseListAdapter;
import app.audit.AuditReplyRecord;
import app.audit.DocumentAuditRecord;
import app.common.FileDownloader;
import app.common.ImageLoader;
import app.localization.LocalizedStrings;
import app.transfer.TransferCallback;
import app.util.GsonUtil;
import app.util.IntentKeys;
import app.util.ViewFinder;
import http.HttpError;
import http.HttpRequest;
import response.ErrorInfo;

/**
 * 公文审批详情：标题、发起人、正文、附件，及审批记录
 */
public class ApprovalDetailActivity extends WqbBaseActivity implements View.OnClickListener {
    /** 公文id */
    public String docuId = null;
    /** 类型：1 审批, 0 批示审批, 3 抄送审批 */
    public int type = 1;
    public DocumentAuditRecord document = null;

    public TextView titleText, usernameText, contentText, showTipText, replyLabelText;
    public View scrollView;
    public LinearLayout accessoryLayout;
    public ListView replyListView;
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
        titleText = (TextView) findViewById(R.id.approval_detail_title_txt);
        usernameText = (TextView) findViewById(R.id.approval_detail_username_txt);
        contentText = (TextView) findViewById(R.id.approval_detail_content_txt);
        accessoryLayout = (LinearLayout) findViewById(R.id.approval_detail_accessory_layout);
        showTipText = (TextView) findViewById(R.id.approval_detail_showtip_txt);
        replyLabelText = (TextView) findViewById(R.id.approval_detail_reply_label_txt);
        replyListView = (ListView) findViewById(R.id.approval_detail_reply_listview);
        showTipText.setOnClickListener(this);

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
        // 转下一级审批时显示审批人
        boolean next = "1".equals(reply.getIsNextAudit()) && !TextUtils.isEmpty(reply.getAuditUserName());
        nextTxt.setVisibility(next ? View.VISIBLE : View.GONE);
        nextTxt.setText(next ? LocalizedStrings.getFormattedText(R.string.home_approval_detail_next_audit, reply.getAuditUserName()) : "");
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
