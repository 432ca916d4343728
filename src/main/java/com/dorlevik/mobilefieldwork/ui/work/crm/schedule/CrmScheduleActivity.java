/*
 * Hosts the CRM schedule screen. It places a CrmScheduleFragment in the frame layout, shows the
 * selected date in a header text view, and passes the add and today menu actions to that fragment.
 * Date changes come back through onDateChanged, which relies on dateInfoView having been found in
 * onCreate.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.module.calendar.fragment.CalendarAbsViewPagerFragment;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.fragment.CrmScheduleFragment;

import java.util.Calendar;

import app.util.DateUtils;
import app.util.ViewFinder;

public class CrmScheduleActivity extends WqbBaseActivity implements CalendarAbsViewPagerFragment.OnDateChangeListener {

    public CrmScheduleFragment scheduleFragment = null;
    public TextView dateInfoView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crm_schedule_activity);

        dateInfoView = ViewFinder.findView(this, R.id.crm_schedule_date_info_tv);
        // When the activity is recreated, the fragment manager has already restored the fragment,
        // so the early return keeps a second copy from being added on top of it.
        scheduleFragment = (CrmScheduleFragment) getSupportFragmentManager().findFragmentById(R.id.crm_schedule_frame_layout);
        if (scheduleFragment != null) return;
        scheduleFragment = new CrmScheduleFragment();

        getSupportFragmentManager().beginTransaction().add(R.id.crm_schedule_frame_layout, scheduleFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crm_schedule_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDateChanged(Calendar calendar) {
        // Only the day part is shown, because the pattern leaves out the calendar's hours and
        // minutes.
        String dateInfo = DateUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd");
        dateInfoView.setText(dateInfo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.crm_schedule_menu_id_add) {
            // The new-entry popup opens at the current moment, not at the date shown in the
            // header.
            scheduleFragment.showPopup(Calendar.getInstance().getTimeInMillis());

        } else if (item.getItemId() == R.id.crm_schedule_menu_id_today) {
            scheduleFragment.resetToToday();
        }
        return super.onOptionsItemSelected(item);
    }
}
