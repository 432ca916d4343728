package com.dorlevik.mobilefieldwork.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.honghai.ehr.R;

import java.io.File;

import app.common.FileUtils;
import app.localization.LocalizedStrings;
import app.log2.Logger;
import app.util.IntentKeys;

/**
 * 查看已下载的文件：显示文件名，用其它应用打开
 */
public class WqbFileBrowserActivity extends WqbBaseActivity {

    private String filePath = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wqb_file_browser_activity);

        filePath = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
        setActionBarTitleText(getIntent().getStringExtra("act_title"));
        Logger.debug("filePath = " + filePath);

        TextView nameTv = findViewById(R.id.file_browser_name_tv);
        nameTv.setText(new File(filePath).getName());

        Button openBtn = findViewById(R.id.file_browser_open_btn);
        openBtn.setText(LocalizedStrings.translateValue("\u5176\u5b83\u5e94\u7528\u6253\u5f00"));
        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWith();
            }
        });
    }

    /**
     * 选择其它应用打开文件
     */
    private void openWith() {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                ? androidx.core.content.FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file)
                : Uri.fromFile(file), FileUtils.getMimeType(file.getName()));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(intent, LocalizedStrings.translateValue("\u6253\u5f00\u65b9\u5f0f")));
        } catch (ActivityNotFoundException e) {
            Logger.warn("openWith is error.", e);
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
