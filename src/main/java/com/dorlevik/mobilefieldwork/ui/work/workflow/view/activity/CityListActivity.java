package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.view.BladeView;
import com.dorlevik.rssdk.view.stickylistheaders.ExpandableStickyListHeadersListView;

import app.common.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.GsonUtil;
import app.util.IntentKeys;
import app.util.PinyinUtils;
import app.util.ViewFinder;

import callback.RequestCallback;

import app.view.StringResultView;

import task.BackgroundTask;
import task.AsyncRunner;

import response.ListResponse;

import app.presenter.impl.CityListRequest;

import app.localization.LocalizedStrings;

import app.log2.Logger;

import model.CityItem;

import adapters.CityListAdapter;

/**
 * 城市列表
 *
 */
public class CityListActivity extends WqbBaseActivity implements View.OnClickListener, StringResultView {
    public CityListAdapter adapter = null;
    public ExpandableStickyListHeadersListView listView = null;
    public BladeView bladeView = null;

    public EditText searchInput = null;
    public ImageButton deleteButton = null;
    public Button searchButton = null;

    public Map<String, Integer> letterPositions = null;
    public RequestCallback presenter;

    public String cacheFilePath;
    public List<CityItem> cityList = null;

    /**
     * 初始化view
     */
    public final void initView() {
        listView = ViewFinder.findView(this, R.id.city_list_listview);
        bladeView = ViewFinder.findView(this, R.id.city_list_blade_view);

        // search view
        ViewFinder.findView(this, R.id.search_root_layout).setVisibility(View.VISIBLE);
        searchInput = ViewFinder.findView(this, R.id.default_search_input_edt);
        deleteButton = ViewFinder.findViewWithClick(this, R.id.default_search_del_imgbtn, this);
        searchButton = ViewFinder.findViewWithClick(this, R.id.default_search_btn, this);
        ViewFinder.findViewWithClick(this, R.id.default_search_icon_img, this);
        searchInput.setHint(LocalizedStrings.getResourceText(R.string.default_search_hint_keyword));
    }

    /**
     * 初始化data
     */
    public final void initDate() {
        adapter = new CityListAdapter(this, LayoutInflater.from(context));
        listView.setAdapter(adapter);

        cacheFilePath = new StringBuilder(getCacheDir().getPath()).append(File.separator).append("_").append("city_file.dat").toString();
        File outFile = new File(cacheFilePath);
        if (outFile.exists()) {
            updateView(FileUtils.readText(outFile));
        } else {
            loadCities();
        }
    }

    /**
     * 初始化监听
     */
    public final void initListener() {
        bladeView.setOnItemClickListener(new BladeView.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                if ("#".equals(letter)) {
                    listView.setSelection(0);
                } else if (letterPositions != null && letterPositions.get(letter) != null) {
                    listView.setSelection((Integer) letterPositions.get(letter));
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent intent = new Intent();
                intent.putExtra(IntentKeys.EXTRA_DATA, ((CityItem) adapter.getItem(pos)).name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    deleteButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);
                    searchCities("");
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                    searchCities(s.toString().trim());
                }
            }
        });
    }

    /**
     * 拿到城市 开始分组
     */
    public final void groupCities(final List<CityItem> cities) {
        Logger.debug("cityList.size() = " + cities.size());
        final Map<String, Integer> positions = new HashMap<String, Integer>();
        AsyncRunner.execute(new BackgroundTask<List<CityItem>>() {
            @Override
            public List<CityItem> doInBackground(Object... param) {

                List<String> fistLetters = new ArrayList<String>();
                PinyinUtils pinyin = PinyinUtils.getInstance(context);
                Map<String, List<CityItem>> map = new HashMap<String, List<CityItem>>();

                String cityFirstStr = null;
                for (int index = 0; index < cities.size(); index++) {
                    cityFirstStr = pinyin.toPinyin(cities.get(index).name.substring(0, 1));

                    cities.get(index).pyFirstStr = cityFirstStr;

                    if (!fistLetters.contains(cityFirstStr)) {
                        fistLetters.add(cityFirstStr);
                    }

                    List<CityItem> nameList = map.get(cityFirstStr);

                    if (nameList == null) {
                        nameList = new ArrayList<CityItem>();
                    }
                    nameList.add(cities.get(index));

                    map.put(cityFirstStr, nameList);
                }
                Collections.sort(fistLetters);

                List<CityItem> resultCityList = new ArrayList<CityItem>();
                for (String letter : fistLetters) {
                    positions.put(letter, resultCityList.size());
                    resultCityList.addAll(map.get(letter));
                }

                return resultCityList;
            }

            @Override
            public void onPostExecute(List<CityItem> result) {
                letterPositions = positions;
                adapter.setData(result);
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 根据搜索内容展示到view
     */
    public final void searchCities(String key) {
        if (cityList == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            groupCities(cityList);
        } else {
            List<CityItem> searchCities = new ArrayList<CityItem>();
            for (CityItem item : cityList) {
                if (item.name.contains(key)) {
                    searchCities.add(item);
                }
            }

            groupCities(searchCities);
        }
    }

    /**
     * 加载城市
     */
    public final void loadCities() {
        showLoadingDialog();
        presenter.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.default_search_icon_img:
            case R.id.default_search_btn:
                searchCities(searchInput.getText().toString().trim());
                break;
            case R.id.default_search_del_imgbtn:
                if (searchInput != null) {
                    searchInput.setText("");
                    searchCities(searchInput.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list_activity);
        presenter = new CityListRequest(this, this);
        initView();
        initDate();
        initListener();
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void onSuccess(String returnStr) {
        FileUtils.writeText(cacheFilePath, returnStr);
        updateView(returnStr);
    }

    /**
     * 更新view
     */
    public final void updateView(String returnStr) {
        ListResponse<CityItem> response = GsonUtil.fromJson(returnStr, new TypeToken<ListResponse<CityItem>>() {
        }.getType());
        if (response != null && response.result != null) {
            cityList = response.result;
            groupCities(response.result);
        }
    }
}
