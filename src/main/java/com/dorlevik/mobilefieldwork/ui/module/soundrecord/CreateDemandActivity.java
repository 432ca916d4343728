package com.dorlevik.mobilefieldwork.ui.module.soundrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.module.soundrecord.db.SoundRecordBean;
import com.dorlevik.mobilefieldwork.ui.module.soundrecord.db.SoundRecordDbManager;

import utils.BundleKeys;

/**
 * 录音生成需求：编辑录音的标题、内容并保存
 */
public class CreateDemandActivity extends WqbBaseActivity {
    private final SoundRecordDbManager dbManager = new SoundRecordDbManager();
    private SoundRecordBean record = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_record_create_demand_activity);
        record = dbManager.querySoundRecordById(getIntent().getLongExtra(BundleKeys.PROJECT, -1L));
        ((TextView) findViewById(R.id.soundRecordProjectSedit)).setText(record.getProject_name());
        ((EditText) findViewById(R.id.soundRecordDemandTitleEdit)).setText(record.getTitle());
        Object content = record.getMap().get("content");
        ((EditText) findViewById(R.id.soundRecordDemandContentEdit)).setText(content == null ? "" : content.toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.menu_id_save == item.getItemId()) {
            String title = ((EditText) findViewById(R.id.soundRecordDemandTitleEdit)).getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                showToast("请输入标题.");
                return true;
            }
            record.setTitle(title);
            record.setContent(((EditText) findViewById(R.id.soundRecordDemandContentEdit)).getText().toString().trim());
            dbManager.updateSoundRecord(record);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
