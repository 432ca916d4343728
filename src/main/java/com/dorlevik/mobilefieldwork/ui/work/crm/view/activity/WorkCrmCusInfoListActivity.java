package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment.WorkCrmMyCusListFragment;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment.WorkCrmNearbyCusListFragment;

import app.util.IntentKeys;
import crm.bean.CustomerInfo;

/**
 * 客户列表（我的客户、周边客户）；IntentKeys.EXTRA_DATA 为 3 时为选择客户，点击后返回所选客户
 */
public class WorkCrmCusInfoListActivity extends WqbBaseActivity implements WorkCrmMyCusListFragment.CustomerItemClick, View.OnClickListener {
    public int listType = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_crm_cus_info_list_activity);
        setActionBarTitleRes(R.string.work_crm_customer_txt);

        if (getIntent() != null) {
            listType = getIntent().getIntExtra(IntentKeys.EXTRA_DATA, 4);
        }
        findViewById(R.id.work_crm_tab_my_cus_rl).setOnClickListener(this);
        findViewById(R.id.work_crm_tab_nearby_cus_rl).setOnClickListener(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.work_crm_cus_info_list_layout, WorkCrmMyCusListFragment.newInstance(listType), "my")
                    .commit();
        }
        showTab(true);
    }

    @Override
    public void onClick(View v) {
        showTab(v.getId() == R.id.work_crm_tab_my_cus_rl);
    }

    /**
     * 切换我的客户 / 周边客户（周边客户首次切换时创建，定位后加载）
     */
    public final void showTab(boolean myCus) {
        Fragment my = getSupportFragmentManager().findFragmentByTag("my");
        Fragment nearby = getSupportFragmentManager().findFragmentByTag("nearby");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!myCus && nearby == null) {
            transaction.add(R.id.work_crm_cus_info_list_layout, new WorkCrmNearbyCusListFragment(), "nearby");
        } else if (nearby != null) {
            if (myCus) transaction.hide(nearby); else transaction.show(nearby);
        }
        if (my != null) {
            if (myCus) transaction.show(my); else transaction.hide(my);
        }
        transaction.commit();

        int selected = getResources().getColor(R.color.base_blue), normal = getResources().getColor(R.color.default_gray_dark);
        ((TextView) findViewById(R.id.work_crm_tab_my_cus_txt)).setTextColor(myCus ? selected : normal);
        ((TextView) findViewById(R.id.work_crm_tab_nearby_cus_txt)).setTextColor(myCus ? normal : selected);
        findViewById(R.id.work_crm_tab_my_cus_line).setVisibility(myCus ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.work_crm_tab_nearby_cus_line).setVisibility(myCus ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onCustomerItemClick(CustomerInfo info) {
        Intent data = new Intent();
        data.putExtra(IntentKeys.EXTRA_DATA, info);
        setResult(RESULT_OK, data);
        finish();
    }
}
