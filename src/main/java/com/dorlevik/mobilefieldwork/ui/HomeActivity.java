package com.dorlevik.mobilefieldwork.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.builder.HomeViewPagerAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：各个页签放在 ViewPager 中
 */
public class HomeActivity extends WqbBaseActivity {
    public ViewPager viewPager = null;
    public HomeViewPagerAdapter2 pagerAdapter = null;
    public final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        viewPager = findViewById(R.id.home_viewpager);
        pagerAdapter = new HomeViewPagerAdapter2(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 切换服务器后重新加载首页
     */
    public void reloadActivity() {
        pagerAdapter.removeAllFragments();
        recreate();
    }
}
