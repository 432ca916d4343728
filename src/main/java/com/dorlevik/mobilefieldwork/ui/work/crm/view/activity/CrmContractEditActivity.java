package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import java.util.Calendar;

import app.common.ActivityNavigator;
import app.common.DateFormatter;
import app.common.DateUtils;
import app.dialog.SingleSelectDialog;
import app.dialog2.DatePickerDialog;
import app.schedule.util.RemindUtils;
import app.transfer.TransferCallback;
import app.util.GsonUtil;
import app.util.IntentKeys;
import app.util.ViewFinder;
import crm.bean.CustomerContract;
import crm.bean.CustomerInfo;
import http.HttpRequest;
import response.ErrorInfo;

/**
 * 合同新增/编辑；IntentKeys.EXTRA_DATA 带合同信息时为编辑。
 * 保存成功返回 extra_data1 = 1 及 IntentKeys.EXTRA_DATA 合同信息
 */
public class CrmContractEditActivity extends WqbBaseActivity implements View.OnClickListener {
    public static final int REQUEST_CUSTOMER = 500;

    public TextView cusNameText = null;        // 客户
    public EditText titleEdit = null;          // 合同名称
    public EditText numEdit = null;            // 合同编号
    public TextView statusText = null;         // 合同状态
    public TextView typeText = null;           // 合同类型
    public TextView signDateText = null;       // 签单日期
    public TextView beginDateText = null;      // 开始日期
    public TextView endDateText = null;        // 结束日期
    public EditText moneyEdit = null;          // 合同金额
    public EditText discountEdit = null;       // 合同折扣
    public TextView paymodeText = null;        // 付款方式
    public EditText remarkEdit = null;         // 备注

    public CustomerContract contract = null;
    public boolean isEdit = false;

    public String[] statusNames;
    public String[] statusValues;
    public String[] typeNames;
    public String[] typeValues;
    public String[] paymodeNames;
    public String[] paymodeValues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_crm_contract_edit_activity);

        if (getIntent() != null && getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA) != null) {
            contract = (CustomerContract) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
            isEdit = true;
        } else {
            contract = new CustomerContract();
            // 从客户页新建: extra_data1 客户id, extra_data2 客户名称
            contract.customerId = getIntent().getStringExtra("extra_data1");
            contract.contacterName = getIntent().getStringExtra("extra_data2");
        }
        setActionBarTitleRes(isEdit ? R.string.work_crm_contract_edit_txt : R.string.work_crm_contract_add_txt);

        cusNameText = ViewFinder.findViewWithClick(this, R.id.work_crm_contract_edit_customer_tv, this);
        titleEdit = ViewFinder.findView(this, R.id.work_crm_contract_edit_title_edit);
        numEdit = ViewFinder.findView(this, R.id.work_crm_contract_edit_num_edit);
        statusText = ViewFinder.findViewWithClick(this, R.id.work_crm_contract_edit_status_tv, this);
        typeText = ViewFinder.findViewWithClick(this, R.id.work_crm_contract_edit_type_tv, this);
        signDateText = ViewFinder.findViewWithClick(this, R.id.work_crm_contract_edit_sign_date_tv, this);
        beginDateText = ViewFinder.findViewWithClick(this, R.id.work_crm_contract_edit_begin_date_tv, this);
        endDateText = ViewFinder.findViewWithClick(this, R.id.work_crm_contract_edit_end_date_tv, this);
        moneyEdit = ViewFinder.findView(this, R.id.work_crm_contract_edit_money_edit);
        discountEdit = ViewFinder.findView(this, R.id.work_crm_contract_edit_discount_edit);
        paymodeText = ViewFinder.findViewWithClick(this, R.id.work_crm_contract_edit_paymode_tv, this);
        remarkEdit = ViewFinder.findView(this, R.id.work_crm_contract_edit_remark_edit);

        // 状态/类型/付款方式：值为名称下标+1（同详情页）
        statusNames = getResources().getStringArray(R.array.rs_crm_cus_contract_status_names);
        statusValues = indexValues(statusNames);
        typeNames = getResources().getStringArray(R.array.rs_crm_cus_contract_type_names);
        typeValues = indexValues(typeNames);
        paymodeNames = getResources().getStringArray(R.array.rs_crm_cus_contract_paymode_names);
        paymodeValues = indexValues(paymodeNames);

        bindForm();
    }

    public final String[] indexValues(String[] names) {
        String[] values = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            values[i] = String.valueOf(i + 1);
        }
        return values;
    }

    public final void bindForm() {
        cusNameText.setText(contract.contacterName);
        if (!isEdit) {
            return;
        }
        titleEdit.setText(contract.contractTitle);
        numEdit.setText(contract.contractNo);
        statusText.setText(RemindUtils.findKeyByValue(statusNames, statusValues, contract.contractStatus));
        typeText.setText(RemindUtils.findKeyByValue(typeNames, typeValues, contract.contractType));
        signDateText.setText(DateUtils.dateOnly(contract.signDate));
        beginDateText.setText(DateUtils.dateOnly(contract.beginDate));
        endDateText.setText(DateUtils.dateOnly(contract.endDate));
        moneyEdit.setText(contract.contractMoney);
        discountEdit.setText(contract.contractDiscount);
        paymodeText.setText(RemindUtils.findKeyByValue(paymodeNames, paymodeValues, contract.payMode));
        remarkEdit.setText(contract.remark);
    }

    public final void showSelectDialog(String[] names, String[] values, SingleSelectDialog.ItemSelectListener listener) {
        SingleSelectDialog dialog = new SingleSelectDialog(this, names, values);
        dialog.setListener(listener);
        dialog.show();
    }

    public final void showDatePicker(final TextView target) {
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(long date, int year, int month, int day, int hour, int min) {
                target.setText(DateFormatter.formatDate(year, month, day));
            }
        });
        dialog.setTime(Calendar.getInstance().getTimeInMillis());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.work_crm_contract_edit_customer_tv) {
            ActivityNavigator.openCustomerSelect(this, REQUEST_CUSTOMER);
        } else if (id == R.id.work_crm_contract_edit_sign_date_tv) {
            showDatePicker(signDateText);
        } else if (id == R.id.work_crm_contract_edit_begin_date_tv) {
            showDatePicker(beginDateText);
        } else if (id == R.id.work_crm_contract_edit_end_date_tv) {
            showDatePicker(endDateText);
        } else if (id == R.id.work_crm_contract_edit_status_tv) {
            showSelectDialog(statusNames, statusValues, new SingleSelectDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(String name, String value) {
                    statusText.setText(name);
                    contract.contractStatus = value;
                }
            });
        } else if (id == R.id.work_crm_contract_edit_type_tv) {
            showSelectDialog(typeNames, typeValues, new SingleSelectDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(String name, String value) {
                    typeText.setText(name);
                    contract.contractType = value;
                }
            });
        } else if (id == R.id.work_crm_contract_edit_paymode_tv) {
            showSelectDialog(paymodeNames, paymodeValues, new SingleSelectDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(String name, String value) {
                    paymodeText.setText(name);
                    contract.payMode = value;
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && REQUEST_CUSTOMER == requestCode && data != null) {
            CustomerInfo customer = (CustomerInfo) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
            if (customer != null) {
                contract.customerId = customer.customerId;
                // 详情页在“客户”一栏显示 contacterName
                contract.contacterName = customer.customerName;
                cusNameText.setText(customer.customerName);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {
            if (TextUtils.isEmpty(contract.customerId)) {
                showToastRes(R.string.crm_schedule_relate_cus_txt);
            } else if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                showToastRes(R.string.work_crm_contract_title_null);
            } else {
                save();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 保存合同
     */
    public final void save() {
        contract.contractTitle = titleEdit.getText().toString().trim();
        contract.contractNo = numEdit.getText().toString().trim();
        contract.signDate = signDateText.getText().toString();
        contract.beginDate = beginDateText.getText().toString();
        contract.endDate = endDateText.getText().toString();
        contract.contractMoney = moneyEdit.getText().toString().trim();
        contract.contractDiscount = discountEdit.getText().toString().trim();
        contract.remark = remarkEdit.getText().toString().trim();

        showLoadingDialog();
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(isEdit
                ? "/DorlevikPlatform/MobileInterface/ios.mb?method=updateContractInfo"
                : "/DorlevikPlatform/MobileInterface/ios.mb?method=addContractInfo");
        builder.setBody(GsonUtil.toJson(contract));
        HttpHelper.getWithCallback(this, builder, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                showToastRes(R.string.work_crm_edit_success_txt);
                Intent result = new Intent();
                result.putExtra("extra_data1", 1);
                result.putExtra(IntentKeys.EXTRA_DATA, contract);
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onError(ErrorInfo error) {
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }
}
