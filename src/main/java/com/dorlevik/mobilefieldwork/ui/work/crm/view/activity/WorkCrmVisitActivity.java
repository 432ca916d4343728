package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment.WorkCrmMyVisitListFragment;

import app.util.IntentKeys;

/**
 * 拜访记录列表（我的拜访）
 */
public class WorkCrmVisitActivity extends WqbBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_crm_visit_activity);
        setActionBarTitleRes(R.string.work_crm_visit_txt);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.work_crm_visit_layout, WorkCrmMyVisitListFragment.newInstance("0",
                            getIntent().getStringExtra(IntentKeys.EXTRA_DATA), getIntent().getStringExtra("extra_data1")))
                    .commit();
        }
    }
}
