package com.dorlevik.mobilefieldwork.ui.work.notice.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.PdfBrowserFragment;

import java.util.List;

import app.common.FileDownloader;
import app.common.UrlUtils;
import app.dialog.ReplyDialog;
import app.localization.LocalizedStrings;
import app.notice.NoticeDetail;
import app.notice.NoticeReplyItem;
import app.notice2.NoticeDetailRequest;
import app.util.IntentKeys;
import notice.ReplyView;
import utils.BundleKeys;

/**
 * 通知公告详情：正文(PDF或图片)、附件、回复列表与回复
 */
public class NoticeDetailActivity extends WqbBaseActivity implements ReplyView, ReplyDialog.ReplyListener {
    /**
     * 请求类型：1 获取详情，2 回复
     */
    public static final int REQUEST_DETAIL = 1;
    public static final int REQUEST_REPLY = 2;

    public String noticeId = null;
    public String replyBody = "";
    public int curRequestType = REQUEST_DETAIL;
    public boolean isContentShown = false;

    public NoticeDetailRequest presenter = null;
    public ReplyDialog replyDialog = null;
    public FileDownloader fileDownloader = null;

    public ImageView fullImg = null;
    public View pdfLayout = null;
    public View accessoryParentLayout = null;
    public LinearLayout accessoryLayout = null;
    public TextView replyTitleTv = null;
    public LinearLayout replyLayout = null;
    public TextView replyBottomLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_notice_detail_activity);

        noticeId = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
        if (TextUtils.isEmpty(noticeId)) {
            noticeId = getIntent().getStringExtra(BundleKeys.ID);
        }
        String categoryName = getIntent().getStringExtra("extra_data1");
        if (!TextUtils.isEmpty(categoryName)) {
            setActionBarTitleText(categoryName);
        }

        fullImg = findViewById(R.id.notice_detail_full_img);
        pdfLayout = findViewById(R.id.notice_detail_pdfView);
        accessoryParentLayout = findViewById(R.id.notice_detail_accessory_parent_layout);
        accessoryLayout = findViewById(R.id.notice_detail_accessory_layout);
        replyTitleTv = findViewById(R.id.notice_detial_reply_title);
        replyLayout = findViewById(R.id.reply_layout);
        replyBottomLayout = findViewById(R.id.notice_detail_reply_buttom_layout);
        replyBottomLayout.setText(LocalizedStrings.getResourceText(R.string.notice_detail_reply_title));

        replyBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyDialog.showDialog();
            }
        });

        replyDialog = new ReplyDialog(this);
        replyDialog.setListener(this);
        fileDownloader = new FileDownloader(this);

        presenter = new NoticeDetailRequest(this, this);
        loadDetail();
    }

    /**
     * 获取详情
     */
    public void loadDetail() {
        curRequestType = REQUEST_DETAIL;
        showLoadingDialog();
        presenter.send();
    }

    @Override
    public void onReply(String content) {
        replyDialog.dismissDialog();
        replyBody = content;
        curRequestType = REQUEST_REPLY;
        showLoadingDialog();
        presenter.send();
    }

    @Override
    public void onCancel() {
        replyDialog.dismissDialog();
    }

    @Override
    public String getNoticeId() {
        return noticeId;
    }

    @Override
    public String getReplyBody() {
        return replyBody;
    }

    @Override
    public int getCurRequestType() {
        return curRequestType;
    }

    /**
     * 回复结果：为空表示失败，成功后重新获取详情以显示新回复
     */
    @Override
    public void updateView(String msg) {
        dismissLoadingDialog();
        if (curRequestType == REQUEST_DETAIL) {
            showToastRes(R.string.notice_detail_load_fail);
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            showToastRes(R.string.notice_detail_reply_fail);
            return;
        }
        showToastRes(R.string.notice_detail_reply_success);
        replyBody = "";
        loadDetail();
    }

    @Override
    public void updateView(NoticeDetail detail) {
        dismissLoadingDialog();
        if (detail == null) {
            showToastRes(R.string.notice_detail_load_fail);
            return;
        }
        if (TextUtils.isEmpty(getIntent().getStringExtra("extra_data1"))) {
            setActionBarTitleText(detail.getTitle());
        }
        showContent(detail);
        showAccessories(detail.getFilenames());
        showReplies(detail.getReplyContextList());
        replyBottomLayout.setVisibility("1".equals(detail.getCanDiscuss()) ? View.VISIBLE : View.GONE);
    }

    /**
     * 正文：有PDF文件时显示PDF，否则显示图片
     */
    public void showContent(NoticeDetail detail) {
        if (isContentShown) {
            return;
        }
        isContentShown = true;
        if (!TextUtils.isEmpty(detail.getSwfFile())) {
            pdfLayout.setVisibility(View.VISIBLE);
            fullImg.setVisibility(View.GONE);
            PdfBrowserFragment pdfFragment = new PdfBrowserFragment();
            Bundle args = new Bundle();
            args.putString(IntentKeys.EXTRA_DATA, detail.getSwfFile());
            pdfFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.notice_detail_pdfView, pdfFragment).commit();
        } else {
            pdfLayout.setVisibility(View.GONE);
            fullImg.setVisibility(View.VISIBLE);
            Glide.with(this).load(UrlUtils.resolveFileUrl(detail.getAffairFile())).into(fullImg);
        }
    }

    /**
     * 附件：多个附件以逗号分隔，点击下载打开
     */
    public void showAccessories(String filenames) {
        accessoryLayout.removeAllViews();
        if (TextUtils.isEmpty(filenames)) {
            accessoryParentLayout.setVisibility(View.GONE);
            return;
        }
        accessoryParentLayout.setVisibility(View.VISIBLE);
        for (final String file : filenames.split(",")) {
            if (TextUtils.isEmpty(file.trim())) {
                continue;
            }
            final String fileName = file.substring(file.lastIndexOf("/") + 1).trim();
            TextView fileTv = new TextView(this);
            fileTv.setPadding(0, 10, 0, 10);
            fileTv.setTextColor(getResources().getColor(R.color.base_blue));
            fileTv.setText(fileName);
            fileTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fileDownloader.downloadFile(UrlUtils.resolveFileUrl(file.trim()), fileName);
                }
            });
            accessoryLayout.addView(fileTv);
        }
    }

    /**
     * 回复列表
     */
    public void showReplies(List<NoticeReplyItem> replies) {
        replyLayout.removeAllViews();
        int count = replies == null ? 0 : replies.size();
        replyTitleTv.setText(LocalizedStrings.getResourceText(R.string.notice_detail_reply_title) + "(" + count + ")");
        if (count == 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (NoticeReplyItem reply : replies) {
            View itemView = inflater.inflate(R.layout.work_notice_detail_reply_item, replyLayout, false);
            ImageView headerImg = itemView.findViewById(R.id.reply_list_header_img);
            TextView nameTv = itemView.findViewById(R.id.reply_list_status_tv);
            TextView contentTv = itemView.findViewById(R.id.reply_list_content_tv);

            nameTv.setText(reply.getUserName() + "  " + reply.getUserDeptName() + "  " + reply.getInputDate());
            contentTv.setText(reply.getAffairBody());
            Glide.with(this).load(UrlUtils.resolveFileUrl(reply.getReplyUserPhoto())).into(headerImg);
            replyLayout.addView(itemView);
        }
    }
}
