/*
 * "My approvals" screen with four tabs in a ViewPager: applications, waiting items, completed
 * items and copied items, titled from a string array. The top add button starts the apply flow,
 * and the right button opens the delegate list; both go through onClick. onNewIntent can switch
 * the tab from an int extra and then asks the visible tab to reinitialize its search.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseListviewFragment;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WorkFlowApplyListFragment;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WorkFlowCcListtFragment;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WorkFlowCompletedListFragment;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WorkFlowWaitingListFragment;
import com.dorlevik.rssdk.view.viewpagerindicator.TabPageIndicator;

import app.common.ActivityNavigator;
import app.localization.LocalizedStrings;
import app.log2.Logger;
import app.util.IntentKeys;
import app.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作流-我的审批列表页
 */
public class WorkFlowApprovalListActivity extends WqbBaseActivity implements
    View.OnClickListener {
  public ViewPager viewPager = null;
  public List<Fragment> fragments = null;
  public TabPageIndicator tabIndicator = null;
  public FragmentPagerAdapter pagerAdapter = null;
  /** 是否需要刷新页面 */
  public boolean mIsNeedRefresh = false;

  public ImageView addButton = null;
  public TextView rightButton = null;
  public TextView titleView = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.work_flow_approval_list_activity);

    initView();
    initListener();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Logger.debug("mViewPager.getCurrentItem: "+viewPager.getCurrentItem());
    if(intent!=null){
      Bundle bundle = intent.getExtras();
      // getInt returns 0 for a missing key, so an intent without this extra selects the
      // applications tab. Values other than 0 and 1 leave the current tab unchanged.
      int intExtra = bundle.getInt(IntentKeys.EXTRA_DATA);
      Logger.debug("EXTRA.DATA: "+intExtra);
      switch(intExtra){
          case 0://申请
              viewPager.setCurrentItem(0);
              break;
          case 1://待办
              viewPager.setCurrentItem(1);
              break;
          default:
              break;
      }
    }
    // Read after any tab switch, so the newly selected tab is the one refreshed. Every tab
    // fragment must extend WqbBaseListviewFragment for this cast.
    WqbBaseListviewFragment fragment = (WqbBaseListviewFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
    Logger.debug("mViewPager.getCurrentItem: "+viewPager.getCurrentItem());
    fragment.onSearchInitialized();
  }

  public final void initView() {
    viewPager = findViewById(R.id.base_list_viewpager);
    tabIndicator = findViewById(R.id.base_list_indicator);
    addButton = ViewFinder.findView(this, R.id.approval_list_top_add_txt);
    rightButton = ViewFinder.findView(this, R.id.approval_list_top_right_txt);
    titleView = ViewFinder.findView(this, R.id.approval_list_title_txt);
    titleView.setText(LocalizedStrings.getResourceText(R.string.work_workflow_title_approval_list));

    // Order must match the titles array and the 0 and 1 tab values handled in onNewIntent.
    fragments = new ArrayList<>();
    fragments.add(WorkFlowApplyListFragment.newInstance());
    fragments.add(WorkFlowWaitingListFragment.newInstance());//new 方法获取fragment
    fragments.add(WorkFlowCompletedListFragment.newInstance());
    fragments.add(WorkFlowCcListtFragment.newInstance());

    pagerAdapter = new ApprovalTabPagerAdapter(this.getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    tabIndicator.setViewPager(viewPager);
  }

  public class ApprovalTabPagerAdapter extends FragmentPagerAdapter {
    public String[] pageTitles = null;

    /**
     * Titles are loaded once, when the adapter is built; getPageTitle indexes this array by tab
     * position.
     */
    public ApprovalTabPagerAdapter(FragmentManager fm) {
      super(fm);
      pageTitles = getResources().getStringArray(
          R.array.work_flow_approval_list_tab);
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

  public final void initListener() {
    // Both buttons share this activity's onClick, which dispatches by view id.
    rightButton.setOnClickListener(this);
    addButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.approval_list_top_add_txt:
      ActivityNavigator.startApply(context, 0);
      break;
    case R.id.approval_list_top_right_txt:
      this.startActivity(new Intent(this, WFDelegateListActivity.class));
      break;
    default:
      break;
    }
  }

}
