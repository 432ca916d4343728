package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;

import java.util.List;

import app.crm.callback.CrmInvoiceInfoListCallback;
import app.util.IntentKeys;
import app.util.ViewFinder;
import crm.InvoiceInfoListTask;
import crm.bean.InvoiceInfo;

/**
 * CRM客户的发票开户信息列表(客户id: IntentKeys.EXTRA_DATA)
 */
public class CrmInvoiceInfoListActivity extends WqbBaseListviewActivity<InvoiceInfo> implements CrmInvoiceInfoListCallback {
    public static final int REQUEST_EDIT = 257;

    public InvoiceInfoListTask listTask = null;
    public String customerId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitleRes(R.string.crm_invoiceinfo_title);
        if (getIntent() != null && getIntent().getStringExtra(IntentKeys.EXTRA_DATA) != null) {
            customerId = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
        }
        listTask = new InvoiceInfoListTask(this, this);
        showLoadingDialog();
        listTask.send();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.crm_invoiceinfo_item_layout;
    }

    @Override
    public void onUpdateItemView(int position, View view, ViewGroup parent, InvoiceInfo item) {
        TextView titleTv = ViewFinder.findView(view, R.id.crm_invoiceinfo_item_title_tv);
        TextView typeTv = ViewFinder.findView(view, R.id.crm_invoiceinfo_item_type_tv);
        TextView contentTv = ViewFinder.findView(view, R.id.crm_invoiceinfo_item_content_tv);
        TextView timeTv = ViewFinder.findView(view, R.id.crm_invoiceinfo_item_provide_time_tv);
        titleTv.setText(item.invoiceTitle);
        typeTv.setText(item.type);
        contentTv.setText(item.content);
        timeTv.setText(item.provideTime);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InvoiceInfo item = getLVAdapter().getItem(position - 1);
        if (item == null) {
            return;
        }
        Intent intent = new Intent(this, CrmInvoiceInfoEditActivity.class);
        intent.putExtra(IntentKeys.EXTRA_DATA, customerId);
        intent.putExtra("extra_data1", item);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_add) {
            Intent intent = new Intent(this, CrmInvoiceInfoEditActivity.class);
            intent.putExtra(IntentKeys.EXTRA_DATA, customerId);
            startActivityForResult(intent, REQUEST_EDIT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_EDIT == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            cleanPageNum();
            showLoadingDialog();
            listTask.send();
        }
    }

    @Override
    public String getCrmInvoiceInfoByCustomerId() {
        return customerId;
    }

    @Override
    public String getCrmInvoiceInfoPage() {
        return String.valueOf(getListViewPageNum());
    }

    @Override
    public String getCrmInvoiceInfoPageSize() {
        return String.valueOf(getListViewPageSize());
    }

    @Override
    public void onFinishByCrmInvoiceInfoList(List<InvoiceInfo> list) {
        onDataLoaded(list);
    }
}
