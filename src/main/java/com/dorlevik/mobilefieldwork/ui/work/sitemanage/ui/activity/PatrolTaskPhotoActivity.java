package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.view.PhotoGridView;

import java.util.List;

import app.util.IntentKeys;
import app.util.ViewFinder;
import bean.PatrolTaskItem;

/**
 * 巡检内容的照片：查看、添加，保存后返回照片路径（逗号分隔）
 */
public class PatrolTaskPhotoActivity extends WqbBaseActivity {

    public PhotoGridView photoGrid = null;
    public PatrolTaskItem item = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_photo_task_activity);
        photoGrid = ViewFinder.findView(this, R.id.patrol_photo_task_gridview);

        item = (PatrolTaskItem) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
        if (item != null) {
            setActionBarTitleText(item.getContentName());
        }
        List<String> photos = (List<String>) getIntent().getSerializableExtra("extra_data1");
        photoGrid.setPhotos(photos);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {
            List<String> photos = photoGrid.getDatas();
            Intent data = new Intent();
            data.putExtra(IntentKeys.EXTRA_DATA, photos == null ? "" : TextUtils.join(",", photos));
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoGrid.onPickerResult(requestCode, resultCode, data);
    }
}
