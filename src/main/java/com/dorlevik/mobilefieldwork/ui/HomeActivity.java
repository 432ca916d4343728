package com.dorlevik.mobilefieldwork.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.module.timingtask.AlertMessageTask;
import com.dorlevik.mobilefieldwork.module.timingtask.LoginConfirmationTask;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.mobilefieldwork.ui.builder.HomeViewPagerAdapter2;
import com.dorlevik.mobilefieldwork.ui.fragment.HomeTabNewContactsFragment;
import com.dorlevik.mobilefieldwork.ui.fragment.HomeTabNewMsgFragment;
import com.dorlevik.mobilefieldwork.ui.fragment.HomeTabPersonFragment;
import com.dorlevik.mobilefieldwork.ui.fragment.HomeTabWorkNewFragment;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginConfirmationActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.AppSessionManager;
import app.localization.LocalizedStrings;
import app.util.IntentKeys;
import callback.ResultCallback;
import za.TaskManager;

/**
 * 首页：一级菜单模块为页签，页签内容放在 ViewPager 中
 */
public class HomeActivity extends WqbBaseActivity {
    public ViewPager viewPager = null;
    public LinearLayout tabLayout = null;
    public HomeViewPagerAdapter2 pagerAdapter = null;
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<View> tabViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // 信息提醒（个人信息完善、生日祝福、强制公告）定时任务
        TaskManager.Companion.getInstance().addTask(new AlertMessageTask());
        // 桌面端登录确认定时任务：有待确认的登录时打开登录确认页
        TaskManager.Companion.getInstance().addTask(new LoginConfirmationTask(new ResultCallback<String>() {
            @Override
            public void onSuccess(String tempToken) {
                startActivity(new Intent(HomeActivity.this, LoginConfirmationActivity.class).putExtra(IntentKeys.LOGIN_DATA, tempToken));
            }

            @Override
            public void onError(Object desc) {
            }
        }));

        viewPager = findViewById(R.id.home_viewpager);
        tabLayout = findViewById(R.id.home_tab_layout);
        for (UserMenuBean menu : AppSessionManager.Companion.getInstance().getAllMenuModules()) {
            Fragment fragment = createTabFragment(menu);
            if (fragment != null) {
                addTab(menu, fragment);
            }
        }
        pagerAdapter = new HomeViewPagerAdapter2(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
    }

    /**
     * 一级菜单模块对应的页签
     */
    public Fragment createTabFragment(UserMenuBean menu) {
        Fragment fragment = null;
        if (AppSessionManager.Companion.getWorksMenuKey().equals(menu.moduleCode)) {
            fragment = new HomeTabWorkNewFragment();
        } else if (AppSessionManager.Companion.getContactsMenuKey().equals(menu.moduleCode)) {
            fragment = new HomeTabNewContactsFragment();
        } else if (AppSessionManager.Companion.getMessageMenuKey().equals(menu.moduleCode)) {
            fragment = new HomeTabNewMsgFragment();
        } else if (AppSessionManager.Companion.getMeMenuKey().equals(menu.moduleCode)) {
            fragment = new HomeTabPersonFragment();
        }
        if (fragment != null) {
            Bundle args = new Bundle();
            args.putString("ehr_toolbar_title", menu.menuName);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public void addTab(UserMenuBean menu, Fragment fragment) {
        final int position = fragments.size();
        fragments.add(fragment);
        View tab = LayoutInflater.from(this).inflate(R.layout.home_tab_item_layout, tabLayout, false);
        TextView title = tab.findViewById(R.id.home_tab_title_tv);
        title.setText(LocalizedStrings.translateValue(menu.menuName));
        ImageView icon = tab.findViewById(R.id.home_tab_icon_img);
        if (menu.menuIconId != 0) {
            icon.setImageResource(menu.menuIconId);
        }
        tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
        tabLayout.addView(tab);
        tabViews.add(tab);
    }

    public void selectTab(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == position);
        }
    }

    /**
     * 页签发起的跳转结果交给各页签处理（如工作台管理返回后刷新常用菜单）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        for (TaskManager.TimingTask task : TaskManager.Companion.getInstance().getTasks(AlertMessageTask.class)) {
            ((AlertMessageTask) task).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 切换服务器后重新加载首页
     */
    public void reloadActivity() {
        pagerAdapter.removeAllFragments();
        recreate();
    }
}
