package com.dorlevik.mobilefieldwork.ui;

import android.os.Bundle;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbCommonMenuFragment;

import java.util.List;

import app.util.IntentKeys;

/**
 * 二级菜单页：展示某个菜单的子菜单列表
 */
public class WqbCommonMenuActivity extends WqbBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wqb_common_menu_activity);

        List<UserMenuBean> menus = (List<UserMenuBean>) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
        setActionBarTitleText(getIntent().getStringExtra("extra_data1"));

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.wqb_common_menu_frame_layout, WqbCommonMenuFragment.newInstance(menus))
                    .commit();
        }
    }
}
