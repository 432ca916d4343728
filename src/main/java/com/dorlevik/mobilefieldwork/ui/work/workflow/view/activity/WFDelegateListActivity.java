package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WFDelegateListFragment;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment.WFDelegateSetFragment;
import com.dorlevik.rssdk.view.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理设置列表界面（包括 待设置代理列表及已设置的代理列表）
 * 
 */
public class WFDelegateListActivity extends WqbBaseActivity {
	/** 待设置代理列表 */
	public static final int WAITTING_DELEGATE_LIST = 1;
	/** 已设置的代理列表 */
	public static final int DELEGATE_LIST = 2;

	public ViewPager viewPager = null;
	public List<Fragment> fragments = null;
	public TabPageIndicator tabIndicator = null;

	public FragmentPagerAdapter pagerAdapter = null;

	public final void initView() {
		viewPager = findViewById(R.id.base_list_viewpager);
		tabIndicator = findViewById(R.id.base_list_indicator);

		fragments = new ArrayList<Fragment>();

		fragments.add(WFDelegateListFragment.newInstance(WAITTING_DELEGATE_LIST));
		fragments.add(WFDelegateListFragment.newInstance(DELEGATE_LIST));
		fragments.add(WFDelegateSetFragment.newInstance());

		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_tabindicator_vp_activity);

		initView();
	}

	/** 选人页（由列表页签以本页打开）的结果交给当前页签 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int pos = viewPager.getCurrentItem();
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + pagerAdapter.getItemId(pos));
		if (fragment == null) {
			fragment = fragments.get(pos);
		}
		fragment.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * tab页对应适配器
	 */
	public class TabPagerAdapter extends FragmentPagerAdapter {
		public String[] titles = null;

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);

			titles = getResources().getStringArray(R.array.work_flow_delegate_list_tab);
		}

		@Override
		public int getCount() {
			return fragments == null ? 0 : fragments.size();
		}

		@Override
		public Fragment getItem(int pos) {
			return fragments.get(pos);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
