package com.dorlevik.mobilefieldwork.ui;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.ui.fragment.PdfBrowserFragment;
import com.honghai.ehr.R;

import app.util.IntentKeys;

/**
 * PDF浏览界面（入职指引等）：IntentKeys.EXTRA_DATA 为PDF地址，act_title 为标题
 */
public class PdfBrowserActivity extends WqbBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_layout_activity);
        setActionBarTitleText(getIntent().getStringExtra("act_title"));

        PdfBrowserFragment pdfFragment = new PdfBrowserFragment();
        Bundle args = new Bundle();
        args.putString(IntentKeys.EXTRA_DATA, getIntent().getStringExtra(IntentKeys.EXTRA_DATA));
        pdfFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.default_frame_layout_content, pdfFragment).commit();
    }
}
