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
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import java.util.List;

import app.crm.callback.CrmCustomerEditCallback;
import app.crm.callback.CrmCustomerTypeCallback;
import app.dialog.SingleSelectDialog;
import app.schedule.util.RemindUtils;
import app.util.IntentKeys;
import app.util.ViewFinder;
import crm.CustomerEditTask;
import crm.CustomerTypeLoader;
import crm.bean.CustomerInfo;
import crm.bean.CustomerTypeItem;

/**
 * 客户新增/编辑；IntentKeys.EXTRA_DATA 带客户信息时为编辑
 */
public class WorkCrmCusEditActivity extends WqbBaseActivity implements CrmCustomerEditCallback, CrmCustomerTypeCallback {
    public EditText nameEdit = null;
    public EditText shortNameEdit = null;
    public TextView typeEdit = null;
    public TextView kindEdit = null;
    public TextView stateEdit = null;
    public EditText peopleScaleEdit = null;
    public EditText fromEdit = null;
    public EditText telephoneEdit = null;
    public EditText emailEdit = null;
    public EditText urlEdit = null;
    public EditText addressEdit = null;
    public EditText descEdit = null;

    public CustomerInfo customer = null;
    public boolean isEdit = false;

    public CustomerEditTask editTask = null;
    public CustomerTypeLoader typeLoader = null;

    public String[] typeNames = new String[0];
    public String[] typeValues = new String[0];
    public String[] kindNames;
    public String[] kindValues;
    public String[] stateNames;
    public String[] stateValues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_crm_cus_edit_activity);

        if (getIntent() != null && getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA) != null) {
            customer = (CustomerInfo) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
            isEdit = true;
        } else {
            customer = new CustomerInfo();
        }
        setActionBarTitleRes(isEdit ? R.string.rs_crm_customer_edit : R.string.rs_crm_customer_add);

        initView();
        bindForm();

        editTask = new CustomerEditTask(this, this);
        typeLoader = new CustomerTypeLoader(this, this);
        typeLoader.send();
    }

    public final void initView() {
        nameEdit = ViewFinder.findView(this, R.id.work_crm_cus_name_edit);
        shortNameEdit = ViewFinder.findView(this, R.id.work_crm_cus_short_name_edit);
        typeEdit = ViewFinder.findView(this, R.id.work_crm_cus_type_edit);
        kindEdit = ViewFinder.findView(this, R.id.work_crm_cus_kind_edit);
        stateEdit = ViewFinder.findView(this, R.id.work_crm_cus_state_edit);
        peopleScaleEdit = ViewFinder.findView(this, R.id.work_crm_cus_people_scale_edit);
        fromEdit = ViewFinder.findView(this, R.id.work_crm_cus_from_edit);
        telephoneEdit = ViewFinder.findView(this, R.id.work_crm_cus_telephone_edit);
        emailEdit = ViewFinder.findView(this, R.id.work_crm_cus_email_edit);
        urlEdit = ViewFinder.findView(this, R.id.work_crm_cus_url_edit);
        addressEdit = ViewFinder.findView(this, R.id.work_crm_cus_address_edit);
        descEdit = ViewFinder.findView(this, R.id.work_crm_cus_desc_edit);

        // 客户性质：值为名称下标+1
        kindNames = getResources().getStringArray(R.array.work_crm_customer_kind_name);
        kindValues = new String[kindNames.length];
        for (int i = 0; i < kindNames.length; i++) {
            kindValues[i] = String.valueOf(i + 1);
        }
        stateNames = getResources().getStringArray(R.array.rs_crm_customer_state_name);
        stateValues = getResources().getStringArray(R.array.rs_crm_customer_state_values);

        typeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog(typeNames, typeValues, new SingleSelectDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(String name, String value) {
                        typeEdit.setText(name);
                        customer.customerType = value;
                        customer.customerTypeName = name;
                    }
                });
            }
        });
        kindEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog(kindNames, kindValues, new SingleSelectDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(String name, String value) {
                        kindEdit.setText(name);
                        customer.customerKind = value;
                    }
                });
            }
        });
        stateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog(stateNames, stateValues, new SingleSelectDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(String name, String value) {
                        stateEdit.setText(name);
                        customer.nowPhase = value;
                    }
                });
            }
        });
    }

    public final void showSelectDialog(String[] names, String[] values, SingleSelectDialog.ItemSelectListener listener) {
        SingleSelectDialog dialog = new SingleSelectDialog(this, names, values);
        dialog.setListener(listener);
        dialog.show();
    }

    /**
     * 编辑时显示原有信息
     */
    public final void bindForm() {
        if (!isEdit) {
            return;
        }
        nameEdit.setText(customer.customerName);
        shortNameEdit.setText(customer.shortName);
        typeEdit.setText(customer.customerTypeName);
        kindEdit.setText(RemindUtils.findKeyByValue(kindNames, kindValues, customer.customerKind));
        stateEdit.setText(RemindUtils.findKeyByValue(stateNames, stateValues, customer.nowPhase));
        peopleScaleEdit.setText(customer.peopleScale);
        fromEdit.setText(customer.customerFrom);
        telephoneEdit.setText(customer.customerTel);
        emailEdit.setText(customer.customerEmail);
        urlEdit.setText(customer.customerWebsate);
        addressEdit.setText(customer.customerAddr);
        descEdit.setText(customer.customerDesc);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {
            if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                showToastRes(R.string.rs_crm_customer_add_name_null);
            } else {
                showLoadingDialog();
                editTask.submit(isEdit);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public CustomerInfo getCrmCustomerInfoBean() {
        customer.customerName = nameEdit.getText().toString().trim();
        customer.shortName = shortNameEdit.getText().toString();
        customer.peopleScale = peopleScaleEdit.getText().toString();
        customer.customerFrom = fromEdit.getText().toString();
        customer.customerTel = telephoneEdit.getText().toString();
        customer.customerEmail = emailEdit.getText().toString();
        customer.customerWebsate = urlEdit.getText().toString();
        customer.customerAddr = addressEdit.getText().toString();
        customer.customerDesc = descEdit.getText().toString();
        return customer;
    }

    @Override
    public void onEditFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void onEditSuccess() {
        showToastRes(R.string.work_crm_edit_success_txt);
        Intent data = new Intent();
        data.putExtra(IntentKeys.EXTRA_DATA, customer);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCustomerTypeFinish(List<CustomerTypeItem> list) {
        if (list == null) {
            return;
        }
        typeNames = new String[list.size()];
        typeValues = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            typeNames[i] = list.get(i).typeName;
            typeValues[i] = list.get(i).typeId;
        }
    }
}
