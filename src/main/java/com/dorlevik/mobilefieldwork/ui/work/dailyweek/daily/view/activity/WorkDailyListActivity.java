package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.daily.fragment.DailyDayFragment;

import app.msg.CheckDutyItem;
import app.util.IntentKeys;

/**
 * 日报列表：查看本人或下属（消息、下属详情传入发送人）的日报
 */
public class WorkDailyListActivity extends WqbBaseActivity {

    private CheckDutyItem sender = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_daily_list_activity);

        if (getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA) instanceof CheckDutyItem) {
            sender = (CheckDutyItem) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
        }

        String userId = userSession.getUserId();
        String staffId = userSession.getStaffId();
        if (sender != null && !TextUtils.isEmpty(sender.getSenderUserId())) {
            userId = sender.getSenderUserId();
            staffId = sender.getSenderUserId();
            ((TextView) findViewById(R.id.work_daily_toolbar_title)).setText(sender.getSenderUserName());
        }

        if (getSupportFragmentManager().findFragmentById(R.id.work_daily_layout) != null) return;
        DailyDayFragment fragment = new DailyDayFragment();
        Bundle args = new Bundle();
        args.putString(IntentKeys.EXTRA_DATA, userId);
        args.putString("extra_data1", staffId);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.work_daily_layout, fragment).commit();
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }
}
