package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;

import java.util.List;

import app.crm.callback.CrmRelateFileDelCallback;
import app.crm.callback.CrmRelateFileListCallback;
import app.util.IntentKeys;
import app.util.ViewFinder;
import crm.RelateFileDelTask;
import crm.RelateFileListTask;
import crm.bean.RelateFile;

/**
 * CRM客户/联系人的关联附件列表(关联数据id: IntentKeys.EXTRA_DATA; 关联类型: extra_data1)
 */
public class CrmRelateFileListActivity extends WqbBaseListviewActivity<RelateFile> implements CrmRelateFileListCallback,
        CrmRelateFileDelCallback {
    public RelateFileListTask listTask = null;
    public RelateFileDelTask delTask = null;
    public String relateDataId = "";
    public String relateType = "";
    public String relatetoIdForDel = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitleRes(R.string.crm_relatefile_title);
        if (getIntent() != null) {
            if (getIntent().getStringExtra(IntentKeys.EXTRA_DATA) != null) {
                relateDataId = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
            }
            if (getIntent().getStringExtra("extra_data1") != null) {
                relateType = getIntent().getStringExtra("extra_data1");
            }
        }
        listTask = new RelateFileListTask(this, this);
        delTask = new RelateFileDelTask(this, this);
        showLoadingDialog();
        listTask.send();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.crm_relatelist_item_layout;
    }

    @Override
    public void onUpdateItemView(int position, View view, ViewGroup parent, final RelateFile item) {
        TextView titleTv = ViewFinder.findView(view, R.id.crm_relatelist_item_title_tv);
        TextView creatorTv = ViewFinder.findView(view, R.id.crm_relatelist_item_creator_tv);
        TextView timeTv = ViewFinder.findView(view, R.id.crm_relatelist_item_create_time_tv);
        ImageView delImg = ViewFinder.findView(view, R.id.crm_relatelist_item_del_img);
        titleTv.setText(item.relateDataName);
        creatorTv.setText(item.creator);
        timeTv.setText(item.createTime);
        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relatetoIdForDel = item.relatetoId;
                showLoadingDialog();
                delTask.send();
            }
        });
    }

    @Override
    public void onPullDownRefresh() {
        listTask.send();
    }

    @Override
    public void onLoadMore() {
        listTask.send();
    }

    @Override
    public String getCrmRelateFileRelateDataId() {
        return relateDataId;
    }

    @Override
    public String getCrmRelateFileRelateType() {
        return relateType;
    }

    @Override
    public void onFinishByCrmRelateFileList(List<RelateFile> list) {
        onDataLoaded(list);
    }

    @Override
    public String getCrmRelateFileDelRelatetoId() {
        return relatetoIdForDel;
    }

    @Override
    public void onFinishByCrmRelateFileDel(boolean success) {
        dismissLoadingDialog();
        if (success) {
            showToastRes(R.string.wqb_crm_del_success);
            setResult(RESULT_OK);
            cleanPageNum();
            listTask.send();
        }
    }
}
