package com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.daily.fragment.DailyDayWeekFragment;

import app.msg.CheckDutyItem;
import app.util.IntentKeys;

/**
 * 周报列表：查看本人或下属（下属详情传入发送人）的周报
 */
public class WorkWeekListActivity extends WqbBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_week_list_activity);

        String staffId = userSession.getStaffId();
        if (getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA) instanceof CheckDutyItem) {
            CheckDutyItem sender = (CheckDutyItem) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
            if (!TextUtils.isEmpty(sender.getSenderUserId())) {
                staffId = sender.getSenderUserId();
                ((TextView) findViewById(R.id.work_week_toolbar_title)).setText(sender.getSenderUserName());
            }
        }

        if (getSupportFragmentManager().findFragmentById(R.id.work_week_list_layout) != null) return;
        DailyDayWeekFragment fragment = new DailyDayWeekFragment();
        Bundle args = new Bundle();
        args.putString(IntentKeys.EXTRA_TYPE, staffId);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.work_week_list_layout, fragment).commit();
    }
}
