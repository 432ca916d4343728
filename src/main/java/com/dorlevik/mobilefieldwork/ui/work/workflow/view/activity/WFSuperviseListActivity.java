/*
 * Tabbed supervision screen with five list fragments in a ViewPager tied to a tab indicator. The
 * tabs are overtime processes, overtime activities, waiting items, aborted and completed, and
 * their titles come from a string array by position. Activity results are forwarded to the
 * fragment in the current tab. A new intent asks the current tab to reinitialize its search.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseListviewFragment;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WFSuperviseListFragment;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WFSuperviseWaitingListFragment;
import com.dorlevik.rssdk.view.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 流程督办列表页面
 */
public class WFSuperviseListActivity extends WqbBaseActivity {
    public ViewPager viewPager = null;
    public List<Fragment> fragments = null;
    public TabPageIndicator tabIndicator = null;
    public FragmentPagerAdapter pagerAdapter = null;

    public static final String TYPE_ABORTED = "aborted";//已终止
    public static final String TYPE_COMPLETED = "allcompleted";//已完成
    public static final String TYPE_OVERTIME = "overtime";//超时
    /**
     * Second argument for the overtime tabs, choosing process-level or activity-level overtime.
     * The other list tabs pass "".
     */
    public static final String OVERTIME_PROCESS = "1";
    public static final String OVERTIME_ACTIVITY = "2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_tabindicator_vp_activity);
        initView();
    }

    public final void initView() {
        viewPager = findViewById(R.id.base_list_viewpager);
        tabIndicator = findViewById(R.id.base_list_indicator);

        fragments = new ArrayList<Fragment>();
        // This order must match the tab titles array, since getPageTitle indexes it by the same
        // position.
        fragments.add(WFSuperviseListFragment.newInstance(TYPE_OVERTIME, OVERTIME_PROCESS));
        fragments.add(WFSuperviseListFragment.newInstance(TYPE_OVERTIME, OVERTIME_ACTIVITY));
        fragments.add(WFSuperviseWaitingListFragment.newInstance());
        fragments.add(WFSuperviseListFragment.newInstance(TYPE_ABORTED, ""));
        fragments.add(WFSuperviseListFragment.newInstance(TYPE_COMPLETED, ""));

        pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        public String[] pageTitles = null;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            pageTitles = getResources().getStringArray(R.array.work_flow_supervise_list_tab);
        }

        @Override
        public int getCount() {
            // The null guard gives an empty pager if the adapter is queried before the list
            // exists.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles array needs at least as many entries as there are fragments, or this
            // index goes out of range.
            return pageTitles[position];
        }
    }

    /** 选人页（由待办督办页签以本页打开）的结果交给当前页签 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int pos = viewPager.getCurrentItem();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pagerId>:<itemId>", and its
        // default item id is the position. The lookup finds the instance the FragmentManager
        // actually holds, which after recreation can differ from the list entry. The list entry is
        // the fallback.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + pagerAdapter.getItemId(pos));
        if (fragment == null) {
            fragment = fragments.get(pos);
        }
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the list entry rather than a tag lookup. Every tab fragment must extend
        // WqbBaseListviewFragment or this cast throws.
        WqbBaseListviewFragment fragment = (WqbBaseListviewFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        fragment.onSearchInitialized();
    }

}
