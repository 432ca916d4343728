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
import crm.bean.CustomerBusiness;
import crm.bean.CustomerInfo;
import http.HttpRequest;
import response.ErrorInfo;

/**
 * 商机新增/编辑；IntentKeys.EXTRA_DATA 带商机信息时为编辑。
 * 保存成功返回 extra_data1 = 1 及 IntentKeys.EXTRA_DATA 商机信息
 */
public class CrmBusinessEditActivity extends WqbBaseActivity implements View.OnClickListener {
    public static final int REQUEST_CUSTOMER = 500;

    public TextView customerNameText = null;   // 客户名称
    public EditText opportunityEdit = null;    // 机会
    public TextView signDateText = null;       // 签约日期
    public EditText moneyEdit = null;          // 机会金额
    public TextView dateText = null;           // 发现日期
    public EditText descEdit = null;           // 商机描述
    public TextView fromText = null;           // 商机来源
    public TextView typeText = null;           // 商机类型
    public TextView nowPhaseText = null;       // 当前阶段

    public CustomerBusiness business = null;
    public boolean isEdit = false;

    public String[] busiFromNames;
    public String[] busiFromValues;
    public String[] busiTypeNames;
    public String[] busiTypeValues;
    public String[] nowPhaseNames;
    public String[] nowPhaseValues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_crm_business_edit_activity);

        if (getIntent() != null && getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA) != null) {
            business = (CustomerBusiness) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
            isEdit = true;
        } else {
            business = new CustomerBusiness();
            // 从客户页新建: extra_data1 客户id, extra_data2 客户名称
            business.customerId = getIntent().getStringExtra("extra_data1");
            business.customerName = getIntent().getStringExtra("extra_data2");
        }
        setActionBarTitleRes(isEdit ? R.string.work_crm_business_edit_txt : R.string.work_crm_business_add_txt);

        customerNameText = ViewFinder.findViewWithClick(this, R.id.work_crm_business_edit_customer_tv, this);
        opportunityEdit = ViewFinder.findView(this, R.id.work_crm_business_edit_opportunity_edit);
        signDateText = ViewFinder.findViewWithClick(this, R.id.work_crm_business_edit_sign_date_tv, this);
        moneyEdit = ViewFinder.findView(this, R.id.work_crm_business_edit_money_edit);
        dateText = ViewFinder.findViewWithClick(this, R.id.work_crm_business_edit_find_date_tv, this);
        descEdit = ViewFinder.findView(this, R.id.work_crm_business_edit_desc_edit);
        fromText = ViewFinder.findViewWithClick(this, R.id.work_crm_business_edit_from_tv, this);
        typeText = ViewFinder.findViewWithClick(this, R.id.work_crm_business_edit_type_tv, this);
        nowPhaseText = ViewFinder.findViewWithClick(this, R.id.work_crm_business_edit_phase_tv, this);

        // 来源/类型：值为名称下标+1
        busiFromNames = getResources().getStringArray(R.array.rs_crm_busi_from_name);
        busiFromValues = indexValues(busiFromNames);
        busiTypeNames = getResources().getStringArray(R.array.rs_crm_busi_type_name);
        busiTypeValues = indexValues(busiTypeNames);
        nowPhaseNames = getResources().getStringArray(R.array.rs_crm_now_phasey_name);
        nowPhaseValues = getResources().getStringArray(R.array.rs_crm_now_phasey_values);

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
        customerNameText.setText(business.customerName);
        if (!isEdit) {
            return;
        }
        opportunityEdit.setText(business.opportunity);
        signDateText.setText(DateUtils.dateOnly(business.planSignDate));
        moneyEdit.setText(business.planMoney);
        dateText.setText(DateUtils.dateOnly(business.findDate));
        descEdit.setText(business.busiDesc);
        fromText.setText(RemindUtils.findKeyByValue(busiFromNames, busiFromValues, business.busiFrom));
        typeText.setText(RemindUtils.findKeyByValue(busiTypeNames, busiTypeValues, business.busiType));
        nowPhaseText.setText(RemindUtils.findKeyByValue(nowPhaseNames, nowPhaseValues, business.nowPhase));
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
        if (id == R.id.work_crm_business_edit_customer_tv) {
            ActivityNavigator.openCustomerSelect(this, REQUEST_CUSTOMER);
        } else if (id == R.id.work_crm_business_edit_sign_date_tv) {
            showDatePicker(signDateText);
        } else if (id == R.id.work_crm_business_edit_find_date_tv) {
            showDatePicker(dateText);
        } else if (id == R.id.work_crm_business_edit_from_tv) {
            showSelectDialog(busiFromNames, busiFromValues, new SingleSelectDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(String name, String value) {
                    fromText.setText(name);
                    business.busiFrom = value;
                }
            });
        } else if (id == R.id.work_crm_business_edit_type_tv) {
            showSelectDialog(busiTypeNames, busiTypeValues, new SingleSelectDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(String name, String value) {
                    typeText.setText(name);
                    business.busiType = value;
                }
            });
        } else if (id == R.id.work_crm_business_edit_phase_tv) {
            showSelectDialog(nowPhaseNames, nowPhaseValues, new SingleSelectDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(String name, String value) {
                    nowPhaseText.setText(name);
                    business.nowPhase = value;
                    business.nowPhaseStr = name;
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
                business.customerId = customer.customerId;
                business.customerName = customer.customerName;
                customerNameText.setText(customer.customerName);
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
            if (TextUtils.isEmpty(business.customerId)) {
                showToastRes(R.string.crm_schedule_relate_cus_txt);
            } else if (TextUtils.isEmpty(opportunityEdit.getText().toString().trim())) {
                showToastRes(R.string.work_crm_business_opportunity_null);
            } else {
                save();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 保存商机
     */
    public final void save() {
        business.opportunity = opportunityEdit.getText().toString().trim();
        business.planSignDate = signDateText.getText().toString();
        business.planMoney = moneyEdit.getText().toString().trim();
        business.findDate = dateText.getText().toString();
        business.busiDesc = descEdit.getText().toString().trim();

        showLoadingDialog();
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(isEdit
                ? "/AppServer/MobileInterface/ios.mb?method=updateCustBusiness"
                : "/AppServer/MobileInterface/ios.mb?method=addCustBusiness");
        builder.setBody(GsonUtil.toJson(business));
        HttpHelper.getWithCallback(this, builder, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                showToastRes(R.string.work_crm_edit_success_txt);
                Intent result = new Intent();
                result.putExtra("extra_data1", 1);
                result.putExtra(IntentKeys.EXTRA_DATA, business);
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
