/*
 * Shows a list of server environments to pick from or type in, and applies the chosen one to the
 * app session. onCreate reads whether back is allowed, sets up the search header and list, then
 * fills envBeans with a current-environment header, an optional manual-input row and the matching
 * entries of env_host_urls. Typing filters that list by name or rootId. A tap on a selectable row,
 * or onMeEnvSwitchSubmit from the manual row, goes through switchEnv, which stores the project
 * info and then opens login or closes with RESULT_OK.
 */
package com.dorlevik.mobilefieldwork.ui.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.module.i18n.I18nUtils;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;
import com.dorlevik.mobilefieldwork.ui.me.bean.MeEnvSwitchBean;
import com.dorlevik.rssdk.view.stickylistheaders.ExpandableStickyListHeadersListView;

import update.AppUpdater;
import app.common.AppUrls;
import app.common.AppSessionManager;

import app.common.DateFormatter;

import listeners.MeEnvSwitchListener;

import adapters.MeEnvSwitchAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewFinder;

/**
 * 切换环境
 */
public class MeEnvSwitchActivity extends WqbBaseActivity implements AdapterView.OnItemClickListener, MeEnvSwitchListener, View.OnClickListener {

    private ExpandableStickyListHeadersListView envListView = null;
    private MeEnvSwitchAdapter envAdapter = null;
    //搜索相关
    protected EditText searchInput = null;
    private ImageButton searchDelBtn = null;
    private Button searchBtn = null;
    private LinearLayout searchRootLayout;
    private ImageView searchIconImg;
    /**
     * Session singleton that gives the current rootId and takes the new project info.
     */
    private AppSessionManager envConfig = null;
    //所有环境列表
    private List<MeEnvSwitchBean> envBeans = new ArrayList<>();
    //默认不允许返回上一级页面
    private boolean allowBack = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_env_switch_activity);
        if (getIntent() != null) {
            allowBack = getIntent().getBooleanExtra("extra_boolean", false);
        }
        // Must be set before initListView, because initSearchViews reads envConfig.getRootId() to
        // pick the hint.
        envConfig = AppSessionManager.Companion.getInstance();
        // initListView creates envAdapter, which loadEnvList fills, so these two calls must stay
        // in this order.
        initListView();
        loadEnvList();
    }

    /**
     * 切换环境url
     */
    private void switchEnv(String rootId, String url, String envType) {
        // These checks matter mostly for manual input: if either value is empty, a toast shows and
        // nothing changes.
        if (TextUtils.isEmpty(rootId)) {
            showToast("请输入rootId");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            showToast("请输入url");
            return;
        }
        DateFormatter.hideKeyboard(this, searchInput);
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        new StringBuilder().append("setting entype = ").append(envType);
        // Only "0" maps to "prod"; any other value, such as "1" or null, maps to "test".
        envType = "0".equals(envType) ? "prod" : "test";
        envConfig.applyProjectInfo(rootId, url, envType);
        // After the session is updated, either the login screen opens and the update cache is
        // reset, or this screen returns RESULT_OK and closes.
        if (AppUpdater.shouldAutoLogin()) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            AppUpdater.resetUpdateCache(this);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 初始化环境列表
     */
    private void loadEnvList() {
        // 1、当前链接
        final MeEnvSwitchBean tipCurrBean = new MeEnvSwitchBean();
        tipCurrBean.tip = getString(R.string.me_env_current_url_tip);
        // The header row shows the current rootId as its name and the active base URL as its
        // address.
        tipCurrBean.hostName = AppSessionManager.Companion.getInstance().getRootId();
        tipCurrBean.hostUrl = AppUrls.baseUrl;
        tipCurrBean.viewType = 0;
        envBeans.add(tipCurrBean);
        // 2、输入环境工程
        if (!"grwl".equals(envConfig.getRootId())) {
            // Added only when rootId is not "grwl"; when added, it is the second row.
            MeEnvSwitchBean inputProjectBean = new MeEnvSwitchBean();
            inputProjectBean.tip = getString(R.string.me_env_input_project_tip);
            inputProjectBean.viewType = 1;
            envBeans.add(inputProjectBean);
        }
        // 3、默认环境列表
        final String tipEnvProjBean = getString(R.string.me_env_select_project_tip);
        String[] envList = getResources().getStringArray(R.array.env_host_urls);
        String[] envItems = null;
        String curHostName = "";
        MeEnvSwitchBean currBean = null;
        // Each array entry must split on "_" into at least four parts (name, url, rootId, type),
        // or the indexing below throws.
        for (String envItem : envList) {
            // 格式: 名称_url_rootId_环境类型
            envItems = envItem.split("_");
            currBean = new MeEnvSwitchBean();
            currBean.tip = tipEnvProjBean;
            currBean.hostName = envItems[0];
            currBean.hostUrl = envItems[1];
            currBean.rootId = envItems[2];
            currBean.enType = envItems[3];
            currBean.viewType = 2;
            //记录当前环境名称
            if (AppUrls.baseUrl.equals(currBean.hostUrl)) {
                // If several entries match the active URL, the name of the last one is kept.
                curHostName = currBean.hostName;
            }
            // Rootid "tech" sees every entry; any other rootId sees only entries with the same
            // rootId.
            if ("tech".equals(envConfig.getRootId())) {
                envBeans.add(currBean);
            } else if (envConfig.getRootId().equals(currBean.rootId)) {
                // 显示逻辑
                boolean isShow = true;
                // For "grwl", matching entries hide their URL and type "1" entries are dropped;
                // e.g. one ending "_grwl_1" is skipped, while one ending "_grwl_0" stays.
                if ("grwl".equals(envConfig.getRootId())) {
                    currBean.isShowUrl = false; // 不显示环境地址
                    isShow = !"1".equals(currBean.enType);
                }
                if (isShow) {
                    envBeans.add(currBean);
                }
            }
        }

        // Index 0 is the header row added first, so for "grwl" its address line shows the
        // environment name instead.
        if ("grwl".equals(envConfig.getRootId())) {
            envBeans.get(0).hostUrl = curHostName;
        }

        // E.g. if the active URL matches an entry named Test, the tip gets "  (Test)" appended;
        // with no match it stays as it is.
        if (!TextUtils.isEmpty(curHostName)) {
            tipCurrBean.tip += String.format("  (%s)", curHostName);
        }
        envAdapter.setData(envBeans);
        envAdapter.notifyDataSetChanged();
    }

    private void initListView() {
        initSearchViews();
        envListView = findViewById(R.id.me_env_switch_listview);
        envAdapter = new MeEnvSwitchAdapter(getLayoutInflater(), this);
        envListView.setAdapter(envAdapter);
        envListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only viewType 2 rows switch on tap; the header and manual-input rows ignore clicks.
        MeEnvSwitchBean bean = envAdapter.getItem(position);
        if (bean != null && 2 == bean.viewType) {
            new StringBuilder().append("position = ").append(position).append(", bean = ").append(bean.toString());
            switchEnv(bean.rootId, bean.hostUrl, bean.enType);
        }
    }

    @Override
    public void onMeEnvSwitchSubmit(String rootId, String url) {
        // Typed values always go in as type "1", so switchEnv maps them to "test".
        switchEnv(rootId, url, "1");
    }

    /**
     * 过滤环境工程项
     */
    private void filterEnvList(String keyword) {
        // With an empty list there is nothing to filter, and the adapter is left as it is.
        if (envBeans.size() == 0) {
            return;
        }
        // An empty keyword, such as after the clear button, restores the full list.
        if (TextUtils.isEmpty(keyword)) {
            envAdapter.setData(envBeans);
            envAdapter.notifyDataSetChanged();
            return;
        }
        // 过滤结果
        final List<MeEnvSwitchBean> filterList = new ArrayList<>();
        {
            MeEnvSwitchBean currBean = null;
            for (int i = 0; i < envBeans.size(); i++) {
                currBean = envBeans.get(i);
                // Case-sensitive substring match, tried on hostName and then on rootId; each row
                // is added at most once. The header matches by its hostName, which holds the
                // current rootId. The manual-input row has neither field, so it drops out of any
                // filtered result.
                if (!TextUtils.isEmpty(currBean.hostName) && currBean.hostName.contains(keyword)) {
                    filterList.add(currBean);
                } else if (!TextUtils.isEmpty(currBean.rootId) && currBean.rootId.contains(keyword)) {
                    filterList.add(currBean);
                }
            }
        }
        envAdapter.setData(filterList);
        envAdapter.notifyDataSetChanged();
    }

    /*------ 搜索头UI ---------*/

    protected void initSearchViews() {
        searchRootLayout = ViewFinder.findView(this, R.id.search_root_layout);
        searchRootLayout.setVisibility(View.VISIBLE);
        searchInput = ViewFinder.findView(this, R.id.default_search_input_edt);
        searchIconImg = ViewFinder.findView(this, R.id.default_search_icon_img);
        searchDelBtn = ViewFinder.findViewWithClick(this, R.id.default_search_del_imgbtn, this);
        searchBtn = ViewFinder.findViewWithClick(this, R.id.default_search_btn, this);
        searchInput.setHint(I18nUtils.getResString(R.string.default_search_hint_keyword));
        // The hint set above is replaced for every rootId except "grwl".
        if (!"grwl".equals(envConfig.getRootId())) {
            searchInput.setHint("请输入环境名称或rootId");
        }
        // 输入变化时过滤环境列表
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after each edit: the clear button shows only while there is text, and the
                // list is filtered again by the whole current text.
                if (TextUtils.isEmpty(editable)) {
                    searchDelBtn.setVisibility(View.GONE);
                } else {
                    searchDelBtn.setVisibility(View.VISIBLE);
                }
                filterEnvList(editable.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clearing the text fires afterTextChanged, which hides this button and restores the full
        // list.
        if (v.getId() == R.id.default_search_del_imgbtn) {
            searchInput.setText("");
        }
    }

    @Override
    protected void goBack() {
        // When back is not allowed, the inherited goBack is not called and the screen stays open.
        if (allowBack) {
            super.goBack();
        }
    }
}
