package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment.WorkCrmMyCusListFragment;

import app.util.IntentKeys;
import crm.bean.CustomerInfo;

/**
 * 客户列表；IntentKeys.EXTRA_DATA 为 3 时为选择客户，点击后返回所选客户
 */
public class WorkCrmCusInfoListActivity extends WqbBaseActivity implements WorkCrmMyCusListFragment.CustomerItemClick {
    public int listType = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_crm_cus_info_list_activity);
        setActionBarTitleRes(R.string.work_crm_customer_txt);

        if (getIntent() != null) {
            listType = getIntent().getIntExtra(IntentKeys.EXTRA_DATA, 4);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.work_crm_cus_info_list_layout, WorkCrmMyCusListFragment.newInstance(listType))
                    .commit();
        }
    }

    @Override
    public void onCustomerItemClick(CustomerInfo info) {
        Intent data = new Intent();
        data.putExtra(IntentKeys.EXTRA_DATA, info);
        setResult(RESULT_OK, data);
        finish();
    }
}
