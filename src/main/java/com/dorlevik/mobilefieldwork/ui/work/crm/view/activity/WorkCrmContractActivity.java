package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment.WorkCrmMyContractListFragment;

import app.util.IntentKeys;

/**
 * 合同列表（我的合同）
 */
public class WorkCrmContractActivity extends WqbBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_crm_contract_activity);
        setActionBarTitleRes(R.string.work_crm_contract_txt);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.work_crm_contract_layout, WorkCrmMyContractListFragment.newInstance("0",
                            getIntent().getStringExtra(IntentKeys.EXTRA_DATA), getIntent().getStringExtra("extra_data1")))
                    .commit();
        }
    }
}
