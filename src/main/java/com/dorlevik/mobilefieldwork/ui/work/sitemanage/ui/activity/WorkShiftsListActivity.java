/*
 * Lists shift handovers or takeovers, chosen by the int passed under IntentKeys.EXTRA_DATA, and
 * routes row taps and the action-bar button to the next screen. listPresenter fetches the list on
 * create and again whenever a screen started with request code 258 returns RESULT_OK. In handover
 * mode the button opens the edit screen. In takeover mode it opens the scanner, and a non-empty
 * scanned value opens the takeover screen under "extra_data1". Tapping a row opens the edit screen
 * for a failed handover and the detail screen for any other row.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.honghai.ehr.R;
import com.huawei.hms.ml.scan.HmsScan;
import com.dorlevik.mobilefieldwork.ui.ScanCodeActivity;
import com.dorlevik.mobilefieldwork.ui.WqbBaseRecyclerViewActivity;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import app.log2.Logger;

import app.common.DateUtils;

import app.localization.LocalizedStrings;

import java.util.List;

import app.workbench.ShiftsListBean;

import app.util.IntentKeys;
import app.util.ViewFinder;

import request.ShiftsListRequest;

import iview.IWorkShiftsListView;

/**
 * 交接班列表界面，根据启动类型显示交班或接班列表
 */
public class WorkShiftsListActivity extends WqbBaseRecyclerViewActivity<ShiftsListBean>
        implements IWorkShiftsListView {
    // 启动时赋值给相应变量：跳入交班必须有值
    public int shiftsType = ShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER;

    public ShiftsListRequest listPresenter = null;
    /**
     * Labels indexed by ShiftsListBean.status, loaded in onCreate before the first bind.
     */
    public String[] statusValues = null;

    @Override
    public PullToRefreshBase.Mode getPullToRefreshMode() {
        return PullToRefreshBase.Mode.DISABLED;
    }

    /**
     * 显示加载框并重新拉取列表
     */
    public final void reloadList() {
        showLoadingDialog();
        listPresenter.load();
    }

    @Override
    public String getTakeOrHand4WorkShiftsList() {
        // Request parameter: "1" in handover mode and "2" for any other type.
        return ShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER == shiftsType ? "1" : "2";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves handover mode as the default.
            shiftsType = intent.getIntExtra(IntentKeys.EXTRA_DATA, ShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER);
        }
        if (ShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER == shiftsType) {
            setActionBarTitleRes(R.string.work_shifts_handover_list_activity_title);
        } else {
            setActionBarTitleRes(R.string.work_shifts_takeover_list_activity_title);
        }

        listPresenter = new ShiftsListRequest(this, this);
        statusValues = getResources().getStringArray(R.array.work_shifts_status_values);

        reloadList();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_add, menu);

        // 接班时右上角改为扫一扫
        if (ShiftsListBean.WORK_SHIFTS_TYPE_TAKEOVER == shiftsType) {
            // In takeover mode the add item keeps its id but gets a scan icon, so
            // onOptionsItemSelected still matches menu_id_add.
            MenuItem addMenuItem = menu.findItem(R.id.menu_id_add);
            addMenuItem.setTitle(LocalizedStrings.getResourceText(R.string.rs_base_add));
            addMenuItem.setIcon(R.drawable.work_shifts_scan_qrcode_bg);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_id_add) {
            Intent intent = new Intent();
            // 交班进入新建交班界面
            if (ShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER == shiftsType) {
                intent.setClass(this, WorkShiftsEditActivityEdit.class);
                // Started with 258 so that a successful submit, which sets RESULT_OK, reloads the
                // list in onActivityResult.
                startActivityForResult(intent, 258);
            }
            // 接班进入扫一扫界面
            else {
                intent.setClass(this, ScanCodeActivity.class);
                // Results for 4114 are read as an HmsScan parcelable in onActivityResult.
                startActivityForResult(intent, 4114);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK != resultCode) {
            return;
        }

        // 4113 results carry the text under "qr_content" in the extras, and 4114 results carry an
        // HmsScan under "SCAN_RESULT". Both branches stop silently on a missing or empty value.
        if (requestCode == 4113 && null != data) {
            handleScanResult(data);
        } else if (requestCode == 4114 && null != data) {
            HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
            if (null == hmsScan) {
                return;
            }

            String resultVal = hmsScan.getOriginalValue();
            if (TextUtils.isEmpty(resultVal)) {
                return;
            }

            Intent intent = new Intent(this, WorkShiftsTakeoverActivity.class);
            intent.putExtra("extra_data1", resultVal);
            // The takeover screen is also started with 258, so returning RESULT_OK from it reloads
            // the list.
            startActivityForResult(intent, 258);
        } else if (requestCode == 258) {
            // 刷新当前列表
            reloadList();
        }
    }


    /**
     * 处理扫码界面返回的二维码内容，进入接班界面
     * <p>
     * @param data
     */
    public final void handleScanResult(Intent data) {
        Bundle bundle = data.getExtras();
        String resultVal = null;

        if (bundle != null) {
            resultVal = bundle.getString("qr_content");
        }

        if (TextUtils.isEmpty(resultVal)) {
            return;
        }

        Logger.debug("scan result = " + resultVal);
        Intent intent = new Intent(this, WorkShiftsTakeoverActivity.class);
        intent.putExtra("extra_data1", resultVal);
        startActivityForResult(intent, 258);
    }

    @Override
    public void onFinish4WorkShiftsList(List<ShiftsListBean> dataList) {
        dismissLoadingDialog();
        // A null list keeps the rows already shown.
        if (null != dataList) {
            setRVData(dataList);
        }
    }

    @Override
    public int getRVCreateItemLayoutId(int viewType) {
        return R.layout.work_shifts_list_item_layout;
    }

    @Override
    public void onRVBindItemViewHolder(WqbRVBaseVieHolder vieHolder, int index, int dataPosition, ShiftsListBean itemBean) {
        TextView bcnameTv = ViewFinder.find(vieHolder.itemView, R.id.work_shifts_list_item_bcname_tv);
        TextView statusTv = ViewFinder.find(vieHolder.itemView, R.id.work_shifts_list_item_status_tv);
        TextView handoverNameTv = ViewFinder.find(vieHolder.itemView, R.id.work_shifts_list_item_handover_name_tv);
        TextView handoverTimeTv = ViewFinder.find(vieHolder.itemView, R.id.work_shifts_list_item_handover_time_tv);
        TextView takeoverNameTv = ViewFinder.find(vieHolder.itemView, R.id.work_shifts_list_item_takeover_name_tv);
        TextView takeoverTimeTv = ViewFinder.find(vieHolder.itemView, R.id.work_shifts_list_item_takeover_time_tv);

        bcnameTv.setText(itemBean.bcName);
        // 根据状态字段判定为交接后的什么状态
        // 失败状态使用单独的颜色
        statusTv.setTextColor(getResources().getColor(2 == itemBean.status ? R.color.work_shifts_list_status_faile_txt_color :
                R.color.work_shifts_list_status_txt_color));
        // Status values outside the label array's range are skipped, leaving the text view as it
        // was. Status 2 is the one drawn in the failure color.
        if (itemBean.status >= 0 && itemBean.status < statusValues.length) {
            statusTv.setText(statusValues[itemBean.status]);
        }
        // The three spaces pad each value after its label in the format string.
        handoverNameTv.setText(getString(R.string.work_shifts_list_item_handover_name_txt, "   " + itemBean.handOverPeopleName));
        handoverTimeTv.setText(getString(R.string.work_shifts_list_item_handover_time_txt, "   " + DateUtils.shortDateTime(itemBean.shiftingDutyDate)));
        takeoverNameTv.setText(getString(R.string.work_shifts_list_item_takeover_name_txt, "   " + itemBean.takeOverPeople));
        takeoverTimeTv.setText(getString(R.string.work_shifts_list_item_takeover_time_txt, "   " + DateUtils.shortDateTime(itemBean.receiveDutyDate)));
    }

    @Override
    public void getRVItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row gets 32 pixels on the left, top and right, and none below.
        outRect.set(32, 32, 32, 0);
    }

    @Override
    public void onRVItemClick(View v, int position) {
        super.onRVItemClick(v, position);

        ShiftsListBean item = getRVAdapter().getItem(position);

        Intent intent = new Intent();
        // Only failed handovers (status 2) are editable, and only in handover mode. The edit
        // screen reads "extra_data1" as the duty id to edit.
        if (ShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER == shiftsType && 2 == item.status) {  // 失败状态才有编辑！！！
            intent.setClass(this, WorkShiftsEditActivityEdit.class);
        }
        // 其它情况进入详情
        else {
            intent.setClass(this, WorkShiftsDetailActivity.class);
        }
        intent.putExtra(IntentKeys.EXTRA_DATA, shiftsType);
        intent.putExtra("extra_data1", item.shiftingDutyId);

        startActivityForResult(intent, 258);
    }
}
