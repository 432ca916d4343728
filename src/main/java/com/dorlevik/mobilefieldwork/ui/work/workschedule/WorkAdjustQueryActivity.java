package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.fragment.WorkAdjustQueryFragment;

import java.util.Calendar;

import app.common.AppSessionManager;
import app.common.ImageLoader;
import app.util.DateUtils;
import app.util.ViewFinder;
import session.UserSession;

/**
 * 排班-班次调整查询（员工按月查看自己的班次）
 */
public class WorkAdjustQueryActivity extends WqbBaseActivity implements ViewPager.OnPageChangeListener {
    /** 月份页数，当前月位于中间 */
    public static final int MONTH_COUNT = 240;

    public TextView dateInfoTv = null;
    public ViewPager viewPager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workadjust_query_activity);

        ImageView headerImg = ViewFinder.findView(this, R.id.workadjust_query_header_img);
        TextView nameTv = ViewFinder.findView(this, R.id.workadjust_query_name_tv);
        dateInfoTv = ViewFinder.findView(this, R.id.workadjust_query_dateinfo_tv);
        viewPager = ViewFinder.findView(this, R.id.workadjust_query_viewpager);

        UserSession user = AppSessionManager.Companion.getInstance().getOaUser();
        nameTv.setText(user.getUserName());
        ImageLoader.getInstance(this).loadImage(headerImg, user.getHeadPhoto(), user.getUserName());

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Calendar start = getMonthCalendar(position);
                Calendar end = getMonthCalendar(position);
                end.add(Calendar.MONTH, 1);
                end.add(Calendar.DATE, -1);
                return WorkAdjustQueryFragment.newInstance(start.getTimeInMillis(), end.getTimeInMillis());
            }

            @Override
            public int getCount() {
                return MONTH_COUNT;
            }
        });
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(MONTH_COUNT / 2);
        onPageSelected(MONTH_COUNT / 2);
    }

    /**
     * 页码对应月份的第一天
     */
    public Calendar getMonthCalendar(int position) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.MONTH, position - MONTH_COUNT / 2);
        return cal;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        dateInfoTv.setText(DateUtils.formatMillis(getMonthCalendar(position).getTimeInMillis(), "yyyy-MM"));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
