package com.dorlevik.mobilefieldwork.ui.module.file;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.IntentKeys;
import attachment.AttachmentFile;

/**
 * 选择本地文件（多选），确定后返回 IntentKeys.EXTRA_DATA: ArrayList<AttachmentFile>
 */
public class FileChooserActivity extends WqbBaseActivity {
    public ListView listView;
    public List<File> files = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setContentView(R.layout.default_frame_layout_activity);
        ((ViewGroup) findViewById(R.id.default_frame_layout_content)).addView(listView);

        File dir = Environment.getExternalStorageDirectory();
        File[] found = dir == null ? null : dir.listFiles();
        List<String> names = new ArrayList<>();
        if (found != null) {
            for (File file : found) {
                if (file.isFile()) {
                    files.add(file);
                    names.add(file.getName());
                }
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {
            ArrayList<AttachmentFile> selected = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                if (listView.isItemChecked(i)) {
                    File file = files.get(i);
                    AttachmentFile data = new AttachmentFile();
                    data.setFileName(file.getName());
                    data.setFilePath(file.getAbsolutePath());
                    data.setLastModified(file.lastModified());
                    selected.add(data);
                }
            }
            Intent result = new Intent();
            result.putExtra(IntentKeys.EXTRA_DATA, selected);
            setResult(RESULT_OK, result);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
