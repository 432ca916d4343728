/*
 * Shows search results of a single CRM type as a flat pull-to-refresh list of RelateSearchItem
 * rows: customers for type "1", contacts for type "2". Its parameters arrive as a serialized
 * RelateSearch in the launching intent. The type picks the row layout, the binding and the detail
 * screen; the title becomes the search hint; and a non-empty searchKey starts a search at once.
 * Every search, pull-down and load-more goes through reloadData, which sends the same
 * CustomerRelateSearchLoader request as the combined search page. Only the first section of the
 * reply is shown.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.crm.callback.CrmRelateSearchCallback;

import app.common.ImageLoader;
import app.common.ActivityNavigator;

import java.util.List;

import app.util.ViewFinder;

import callback.RequestCallback;


import crm.bean.RelateSearch;
import crm.bean.RelateSearchItem;

import crm.CustomerRelateSearchLoader;

import app.util.IntentKeys;

/**
 * CRM 搜索页
 */
public class WorkCrmRelateSingleSearchActivity extends WqbBaseListviewActivity<RelateSearchItem> implements CrmRelateSearchCallback {

    public String searchKey = "";
    public RequestCallback relateSearchPresenter = null;
    public ImageLoader imageLoader = null;
    /**
     * Defaults to "1" when no parameters arrive. The layout choice, binding and item clicks all
     * branch on it.
     */
    public String relateType = "1";
    /**
     * Null until onCreate reads the intent extra. getType reads its type directly.
     */
    public RelateSearch searchParams = null;

    @Override
    public PullToRefreshListView findListView() {
        PullToRefreshListView pullToRefreshListView = findViewById(R.id.base_list_view);
        // Clears the inner list's divider.
        pullToRefreshListView.getRefreshableView().setDivider(null);

        return pullToRefreshListView;
    }

    @Override
    public int getItemLayoutId() {
        // Only "1" selects the customer layout; any other value, including "2", gets the contact
        // layout.
        if (relateType.equals("1")) {
            return R.layout.work_crm_relate_search_customer_item;
        }
        return R.layout.work_crm_relate_search_contact_item;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.base_pull2refresh_listview_activity;
    }

    @Override
    public void onPullDownRefresh() {
        // Pull-down and load-more send the same request; the page number and size come from the
        // base list through the getters below.
        reloadData();
    }

    @Override
    public void onLoadMore() {
        reloadData();
    }

    @Override
    public void onSearch(String key) {
        super.onSearch(key);
        searchKey = key;
        reloadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = ImageLoader.getInstance(context);
        relateSearchPresenter = new CustomerRelateSearchLoader(this, this);
        toggleSearchBar(true);

        // Reads the RelateSearch passed in under IntentKeys.EXTRA_DATA.
        if (getIntent() != null) {
            searchParams = (RelateSearch) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
        }

        if (searchParams != null) {
            // relateType is set before any search, so rows are bound with the right layout.
            relateType = searchParams.type;
            setSearchHint(searchParams.title);
            // Only a non-empty key triggers an immediate search. With no key, the page waits for
            // the user to type.
            if (!TextUtils.isEmpty(searchParams.searchKey)) {
                searchKey = searchParams.searchKey;
                setSearchKey(searchKey);
                onSearch(searchParams.searchKey);
            }
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is shifted by one because of the pull-to-refresh header
                if (relateType.equals("1")) {
                    ActivityNavigator.startCustomerDetail(context, ((RelateSearchItem) adapter.getItem(position - 1)).relateDataId);
                } else if (relateType.equals("2")) {
                    ActivityNavigator.startContactDetail(context, null, ((RelateSearchItem) adapter.getItem(position - 1)).relateDataId);
                }
            }
        });
    }

    @Override
    public void onUpdateItemView(int position, View convertView, ViewGroup parent, final RelateSearchItem item) {
        // This binding matches the customer and contact sub-views built on the combined search
        // page, including hiding an empty phone row.
        if (relateType.equals("1")) {
            TextView nameTv = ViewFinder.findView(convertView, R.id.work_crm_contact_item_name_tv);
            TextView phoneTv = ViewFinder.findView(convertView, R.id.work_crm_contact_item_phone_tv);
            LinearLayout phoneLayout = ViewFinder.findView(convertView, R.id.work_crm_contact_item_phone_layout);

            nameTv.setText(item.linkTitle);
            phoneTv.setText(item.char1);
            phoneLayout.setVisibility(TextUtils.isEmpty(item.char1) ? View.GONE : View.VISIBLE);
        } else if (relateType.equals("2")) {
            ImageView headImageView = ViewFinder.findView(convertView, R.id.work_crm_contact_item_img);
            TextView nameTv = ViewFinder.findView(convertView, R.id.work_crm_contact_item_name_tv);
            TextView postTv = ViewFinder.findView(convertView, R.id.work_crm_contact_item_post_tv);
            TextView companyTv = ViewFinder.findView(convertView, R.id.work_crm_contact_item_company_tv);

            imageLoader.loadImage(headImageView, "", item.linkTitle);
            nameTv.setText(item.linkTitle);
            postTv.setText(item.char1);
            companyTv.setText(item.char2);
        }
    }

    public final void reloadData() {
        showLoadingDialog();
        relateSearchPresenter.send();
    }

    @Override
    public String getCurrentUserId() {
        return currentUser.getUserId();
    }

    @Override
    public String getType() {
        // Asks the loader for this page's single type only, unlike the combined page's "all".
        return searchParams.type;
    }

    @Override
    public String getRelateField() {
        return searchKey;
    }

    @Override
    public String getWorkCrmRelateSearchPage() {
        return String.valueOf(getListViewPageNum());
    }

    @Override
    public String getWorkCrmRelateSearchPageSize() {
        return String.valueOf(getListViewPageSize());
    }

    @Override
    public void onSearchSuccess(List<RelateSearch> result) {
        // Only the first section's relateList is shown. For example, a reply with one section of
        // 10 matches lists those 10, and an empty reply passes null to onDataLoaded.
        if (result.size() > 0) {
            onDataLoaded(result.get(0).relateList);
        } else {
            onDataLoaded(null);
        }
    }

    @Override
    public void onSearchFinish() {
        // Closes the dialog shown by reloadData once the request ends.
        dismissLoadingDialog();
    }
}
