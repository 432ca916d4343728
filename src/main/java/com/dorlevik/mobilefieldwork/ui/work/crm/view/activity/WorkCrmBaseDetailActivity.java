package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.rssdk.view.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import app.collapse.CollapseListener;

/**
 * CRM详情页（客户、联系人）的公共部分：头部（图标、标题、左右说明）、分页标签、底部操作栏
 */
public abstract class WorkCrmBaseDetailActivity extends WqbBaseActivity implements CollapseListener, ViewPager.OnPageChangeListener {
    public View topView = null;
    public ImageView topImg = null;
    public TextView titleTv = null;
    public TextView leftTv = null;
    public TextView rightTv = null;
    public TabPageIndicator indicator = null;
    public ViewPager viewPager = null;
    public DetailPagerAdapter adapter = null;
    public List<Fragment> fragments = new ArrayList<Fragment>();
    public String[] tabTitles = null;

    /** 底部操作栏 */
    public abstract View createBottomView();

    /** 分页标签 */
    public abstract String[] getTabTitles();

    /** 读取参数，加载数据 */
    public abstract void setupData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_crm_base_detail_activity);
        topView = findViewById(R.id.work_crm_base_detail_top_view);
        topImg = findViewById(R.id.work_crm_base_detail_top_img);
        titleTv = findViewById(R.id.work_crm_base_detail_top_title_tv);
        leftTv = findViewById(R.id.work_crm_base_detail_left_tv);
        rightTv = findViewById(R.id.work_crm_base_detail_right_tv);
        indicator = findViewById(R.id.work_crm_base_detail_indicator);
        viewPager = findViewById(R.id.work_crm_base_detail_viewpager);

        View bottomView = createBottomView();
        if (bottomView != null) {
            ((LinearLayout) findViewById(R.id.work_crm_base_detail_bottom_layout)).addView(bottomView,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        tabTitles = getTabTitles();
        adapter = new DetailPagerAdapter();
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(this);

        setupData();
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getLeftTv() {
        return leftTv;
    }

    public TextView getRightTv() {
        return rightTv;
    }

    public ImageView getTopImg() {
        return topImg;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCollapsed() {
        topView.setVisibility(View.GONE);
    }

    @Override
    public void onExpanded() {
        topView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** 各分页的fragment，标题取自getTabTitles() */
    public class DetailPagerAdapter extends FragmentStatePagerAdapter {

        public DetailPagerAdapter() {
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles != null && position < tabTitles.length ? tabTitles[position] : "";
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (indicator != null && indicator.viewPager != null) {
                indicator.notifyDataSetChanged();
            }
        }
    }
}
