package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseRecyclerViewActivity;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import java.util.List;

import app.common.ActivityNavigator;
import app.common.ImageLoader;
import app.mireto.StaffManage;
import app.roster.StaffManageAddRequest;
import app.roster.StaffManageDeleteRequest;
import app.roster.StaffManageListRequest;
import app.util.IntentKeys;
import app.util.ViewFinder;
import app.view.StaffListCallback;
import app.view.StaffManageCallback;
import app.view.StaffManageDeleteView;

/**
 * <p>排班人员管理（修正方案）：列出排班人员，添加选中的人员（EXTRA_DATA：员工ID，逗号分隔），删除人员</p>
 */
public class WorkAdjustStaffManageActivity extends WqbBaseRecyclerViewActivity<StaffManage>
        implements StaffManageCallback, StaffListCallback, StaffManageDeleteView {

    public StaffManageListRequest listPresenter = null;
    public StaffManageAddRequest addPresenter = null;
    public StaffManageDeleteRequest delPresenter = null;

    /** 待添加的员工ID */
    public String addStaffIds = null;
    /** 待删除的人员 */
    public StaffManage delItem = null;
    /** 添加人员 */
    public SingleEditLayout staffNameEdit = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listPresenter = new StaffManageListRequest(this, this);
        addPresenter = new StaffManageAddRequest(this, this);
        delPresenter = new StaffManageDeleteRequest(this, this);

        // 添加人员：选人结果交给排班列表（请求 258），它以选中的人员打开本界面添加
        ViewGroup rootLayout = (ViewGroup) refreshView.getParent();
        staffNameEdit = (SingleEditLayout) getLayoutInflater().inflate(R.layout.workadjust_staff_manage_staffname_layout, rootLayout, false);
        rootLayout.addView(staffNameEdit, 1);
        staffNameEdit.setOnSelectListener(new SingleEditLayout.OnSelectListener() {
            @Override
            public void onSelect(EditText contentEditText) {
                ActivityNavigator.openPersonSelector(WorkAdjustStaffManageActivity.this, true, 258);
            }
        });

        addStaffIds = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
        showLoadingDialog();
        if (TextUtils.isEmpty(addStaffIds)) {
            listPresenter.send();
        } else {
            addPresenter.send();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 258 == requestCode) { // 选人结果
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public int getRVCreateItemLayoutId(int viewType) {
        return R.layout.workadjust_staff_manage_item_layout;
    }

    @Override
    public void onRVBindItemViewHolder(WqbRVBaseVieHolder holder, int position, int dataPosition, final StaffManage item) {
        ImageView headerImg = ViewFinder.findView(holder.itemView, R.id.workadjust_staff_manage_item_header_img);
        TextView nameTv = ViewFinder.findView(holder.itemView, R.id.workadjust_staff_manage_item_name_tv);
        ImageView delImg = ViewFinder.findView(holder.itemView, R.id.workadjust_staff_manage_item_del_img);

        ImageLoader.getInstance(this).loadImage(headerImg, item.userPhoto, item.staffName);
        nameTv.setText(item.staffName);
        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delItem = item;
                showLoadingDialog();
                delPresenter.send();
            }
        });
    }

    @Override
    public int getPage4AdjustStaffManageList() {
        return getRVListPageNum();
    }

    @Override
    public int getPageSize4AdjustStaffManageList() {
        return getRVListPageSize();
    }

    @Override
    public void onFinish4AdjustStaffManageList(List<StaffManage> list) {
        dismissLoadingDialog();
        setRVData(list);
    }

    @Override
    public String getStaffId4StaffManage() {
        return addStaffIds;
    }

    @Override
    public void onFinish4StaffManage(boolean isSuccess) {
        if (isSuccess) {
            setResult(RESULT_OK);
        }
        cleanRVListPageNum();
        listPresenter.send();
    }

    @Override
    public String getPbStaffManageId4StaffManageDel() {
        return delItem == null ? null : delItem.pbStaffManageId;
    }

    @Override
    public void onFinish4StaffManageDel(boolean isSuccess) {
        if (isSuccess) {
            setResult(RESULT_OK);
            cleanRVListPageNum();
            listPresenter.send();
        } else {
            dismissLoadingDialog();
        }
    }
}
