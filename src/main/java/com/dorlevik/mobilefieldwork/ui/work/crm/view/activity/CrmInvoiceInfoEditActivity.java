package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import app.crm.callback.CrmInvoiceInfoEditCallback;
import app.util.IntentKeys;
import app.util.ViewFinder;
import crm.InvoiceInfoEditTask;
import crm.bean.InvoiceInfo;

/**
 * CRM客户的发票开户信息新增/编辑(客户id: IntentKeys.EXTRA_DATA; 编辑的发票: extra_data1)
 */
public class CrmInvoiceInfoEditActivity extends WqbBaseActivity implements CrmInvoiceInfoEditCallback {
    public EditText accountNameEdit = null;    // 账户名称
    public EditText bankNameEdit = null;       // 开户行
    public EditText accountEdit = null;        // 帐号
    public EditText invoiceTitleEdit = null;   // 发票抬头
    public EditText taxpayerIdEdit = null;     // 纳税人识别号
    public EditText contentEdit = null;        // 开票内容
    public EditText typeEdit = null;           // 发票类型
    public EditText remarkEdit = null;         // 备注

    public InvoiceInfoEditTask editTask = null;
    public InvoiceInfo invoiceInfo = null;
    public String customerId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crm_invoiceinfo_edit_activity);
        if (getIntent() != null) {
            if (getIntent().getStringExtra(IntentKeys.EXTRA_DATA) != null) {
                customerId = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
            }
            invoiceInfo = (InvoiceInfo) getIntent().getSerializableExtra("extra_data1");
        }
        setActionBarTitleRes(R.string.crm_invoiceinfo_title);

        accountNameEdit = ViewFinder.findView(this, R.id.crm_invoiceinfo_edit_accountname_edit);
        bankNameEdit = ViewFinder.findView(this, R.id.crm_invoiceinfo_edit_bankname_edit);
        accountEdit = ViewFinder.findView(this, R.id.crm_invoiceinfo_edit_account_edit);
        invoiceTitleEdit = ViewFinder.findView(this, R.id.crm_invoiceinfo_edit_invoicetitle_edit);
        taxpayerIdEdit = ViewFinder.findView(this, R.id.crm_invoiceinfo_edit_taxpayerId_edit);
        contentEdit = ViewFinder.findView(this, R.id.crm_invoiceinfo_edit_content_edit);
        typeEdit = ViewFinder.findView(this, R.id.crm_invoiceinfo_edit_type_edit);
        remarkEdit = ViewFinder.findView(this, R.id.crm_invoiceinfo_edit_remark_edit);

        if (invoiceInfo != null) {
            accountNameEdit.setText(invoiceInfo.accountName);
            bankNameEdit.setText(invoiceInfo.bankName);
            accountEdit.setText(invoiceInfo.account);
            invoiceTitleEdit.setText(invoiceInfo.invoiceTitle);
            taxpayerIdEdit.setText(invoiceInfo.taxpayerId);
            contentEdit.setText(invoiceInfo.content);
            typeEdit.setText(invoiceInfo.type);
            remarkEdit.setText(invoiceInfo.remark);
        }
        editTask = new InvoiceInfoEditTask(this, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {
            showLoadingDialog();
            editTask.send();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public InvoiceInfo getCrmInvoiceInfoBean() {
        InvoiceInfo info = new InvoiceInfo();
        if (invoiceInfo != null) {
            info.invoiceId = invoiceInfo.invoiceId;
        }
        info.customerId = customerId;
        info.accountName = accountNameEdit.getText().toString().trim();
        info.bankName = bankNameEdit.getText().toString().trim();
        info.account = accountEdit.getText().toString().trim();
        info.invoiceTitle = invoiceTitleEdit.getText().toString().trim();
        info.taxpayerId = taxpayerIdEdit.getText().toString().trim();
        info.content = contentEdit.getText().toString().trim();
        info.type = typeEdit.getText().toString().trim();
        info.remark = remarkEdit.getText().toString().trim();
        return info;
    }

    @Override
    public String getInvoiceInfoEditCustomerId() {
        return customerId;
    }

    @Override
    public void onFinishByCrmInvoiceInfoEdit(boolean success) {
        dismissLoadingDialog();
        if (success) {
            showToastRes(R.string.work_crm_edit_success_txt);
            setResult(RESULT_OK);
            finish();
        }
    }
}
