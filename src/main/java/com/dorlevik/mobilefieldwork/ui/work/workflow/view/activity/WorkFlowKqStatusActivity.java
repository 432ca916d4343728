package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import app.util.IntentKeys;
import workflow.model.AttendanceComplaintBean;

/**
 * 考勤投诉备案——选择调整后的考勤状态, 返回 AttendanceComplaintBean
 */
public class WorkFlowKqStatusActivity extends WqbBaseActivity {
    public ListView listView;
    public String[] statusNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_affair_select_type_activity);

        statusNames = getResources().getStringArray(R.array.attend_status);
        listView = findViewById(R.id.affair_select_type_listview);
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.home_affair_select_type_item, R.id.affair_select_type_txt, statusNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AttendanceComplaintBean bean = new AttendanceComplaintBean();
                bean.setKqStatusBeiAnType(String.valueOf(position));
                bean.setKqStatusBeiAnName(statusNames[position]);
                Intent back = new Intent();
                back.putExtra(IntentKeys.EXTRA_DATA, bean);
                setResult(Activity.RESULT_OK, back);
                finish();
            }
        });
    }
}
