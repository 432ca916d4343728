/*
 * Shows a list of labels from a string-array resource and hands the picked entry back to the
 * caller as an activity result. onCreate reads the two array resource ids from the launching
 * intent. Only when both are present does initView fill the list and initListener attach the click
 * handler; otherwise the screen stays empty. The labels array and the values array are paired by
 * index.
 */
package com.dorlevik.mobilefieldwork.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.honghai.ehr.R;

import app.util.IntentKeys;

/**
 * 特殊通用的列表选择类型页面
 */

public class SelectTypeActivity extends WqbBaseActivity {

    public ListView    listView;
    public ArrayAdapter<String> adapter;
    public String[]    names;
    public String[]    values;
    public String      selectedValue;
    public int         namesResId, valuesResId;

    /**
     * 设置列表点击监听,选中后返回结果
     */
    public final void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same position indexes both arrays, so the values array needs at least as
                // many entries as the labels array.
                selectedValue = values[position];

                Intent iBack = new Intent();
                iBack.putExtra(IntentKeys.EXTRA_DATA, selectedValue);
                // The returned keys mirror the incoming ones: EXTRA_DATA carries the value and
                // "extra_data1" the label, whereas on entry they carried the two resource ids.
                iBack.putExtra("extra_data1", names[position]);

                setResult(Activity.RESULT_OK, iBack);
                finish();
            }
        });
    }

    /**
     * 初始化
     */
    public final void initView() {
        listView = findViewById(R.id.affair_select_type_listview);
        names = getResources().getStringArray(namesResId);
        values = getResources().getStringArray(valuesResId);
        adapter = new ArrayAdapter<>(this, R.layout.home_affair_select_type_item, R.id.affair_select_type_txt, names);
        listView.setAdapter(adapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_affair_select_type_activity);

        namesResId = getIntent().getIntExtra(IntentKeys.EXTRA_DATA, -1);
        valuesResId = getIntent().getIntExtra("extra_data1",-1);

        if (-1 != namesResId && -1!= valuesResId) {
            initView();
            initListener();
        }
    }

}
