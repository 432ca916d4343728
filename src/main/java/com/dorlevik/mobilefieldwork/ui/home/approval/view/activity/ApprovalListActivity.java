package com.dorlevik.mobilefieldwork.ui.home.approval.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.home.approval.view.fragment.ApproverListFragment;
import com.dorlevik.rssdk.view.viewpagerindicator.TabPageIndicator;

import app.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 公文审批列表（我发起的、待我审批的）
 */
public class ApprovalListActivity extends WqbBaseActivity {
    public ViewPager viewPager = null;
    public List<Fragment> fragments = null;
    public TabPageIndicator tabIndicator = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_approval_list_activity);
        TextView titleView = ViewFinder.findView(this, R.id.approval_list_title_txt);
        titleView.setText(R.string.home_approval_list_title);
        viewPager = findViewById(R.id.base_list_viewpager);
        tabIndicator = findViewById(R.id.base_list_indicator);

        fragments = new ArrayList<>();
        fragments.add(ApproverListFragment.newInstance(0));// 我发起的
        fragments.add(ApproverListFragment.newInstance(1));// 待我审批的
        viewPager.setAdapter(new ApprovalTabPagerAdapter(getSupportFragmentManager()));
        tabIndicator.setViewPager(viewPager);
    }

    public class ApprovalTabPagerAdapter extends FragmentPagerAdapter {
        public String[] pageTitles = null;

        public ApprovalTabPagerAdapter(FragmentManager fm) {
            super(fm);
            pageTitles = getResources().getStringArray(R.array.home_approval_list_tab);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }
}
