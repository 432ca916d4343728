/*
 * Shows a combined CRM search page where each result is a section (a RelateSearch with a type, a
 * title and a list of matches), and each section is drawn as one list row filled with customer or
 * contact sub-views built on the fly. A key entered in the search bar is stored in searchKey, then
 * reloadData shows a loading dialog and calls send on a CustomerRelateSearchLoader. The callback
 * getters below provide the user id, the type "all", the key and the paging values, and the
 * results come back through onSearchSuccess and onSearchFinish. Until the first success, the list
 * is hidden and a background layout with customer and contact shortcuts is shown instead. Tapping
 * a shortcut or a section's "more" link opens the single-type search page, passing a RelateSearch
 * as its parameters.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * CRM 搜索页
 */
public class WorkCrmRelateSearchActivity extends WqbBaseListviewActivity<RelateSearch> implements CrmRelateSearchCallback {

    /**
     * Empty until the first onSearch. getRelateField returns it as the search field, and the
     * "more" link copies it into the parameters of the next page.
     */
    public String searchKey = "";
    /**
     * Created in onCreate, and reloadData calls send on it, so no search can run before onCreate.
     */
    public RequestCallback relateSearchPresenter = null;
    public ImageLoader imageLoader = null;

    /**
     * Visible from onCreate until onSearchSuccess hides it and shows the list in its place.
     */
    public View backgroundLayout = null;
    public TextView customerItemView = null;
    public TextView contactItemView = null;

    @Override
    public PullToRefreshListView findListView() {
        return findViewById(R.id.base_list_view);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.work_crm_relate_search_item;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.work_crm_relate_search_activity;
    }

    @Override
    public void onSearch(String key) {
        super.onSearch(key);
        // The key must be stored before reloadData, because the request it starts reads the key
        // back through getRelateField.
        searchKey = key;
        reloadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built after super.onCreate so the inherited context and views are ready before any
        // search can be sent.
        relateSearchPresenter = new CustomerRelateSearchLoader(this, this);
        imageLoader = ImageLoader.getInstance(context);

        backgroundLayout = ViewFinder.findView(this, R.id.work_crm_search_background_layout);
        customerItemView = ViewFinder.findView(this, R.id.work_crm_search_customer_item);
        contactItemView = ViewFinder.findView(this, R.id.work_crm_search_contact_item);

        // The page opens on the shortcut background with the list hidden; only onSearchSuccess
        // swaps them.
        toggleSearchBar(true);
        backgroundLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

        // Must come after the lookups above, which give the views these listeners attach to.
        initListener();
    }

    @Override
    public void onUpdateItemView(int position, View convertView, ViewGroup parent, final RelateSearch item) {
        TextView titleTV = ViewFinder.findView(convertView, R.id.relate_search_item_title_txt);
        TextView moreTV = ViewFinder.findView(convertView, R.id.relate_search_more_txt);
        LinearLayout itemLayout = ViewFinder.findView(convertView, R.id.relate_search_item_layout);

        titleTV.setText(item.title);
        moreTV.setText(getString(R.string.work_crm_search_more) + item.title);
        // The "more" link shows only when a section has 3 or more matches; for example, 2 matches
        // hide it and 3 show it.
        moreTV.setVisibility(item.relateList.size() >= 3 ? View.VISIBLE : View.GONE);

        // The row view may be a recycled one, so sub-views from an earlier section are cleared
        // before new ones are added.
        itemLayout.removeAllViews();
        if (item.relateList.size() > 0) {
            // Type "1" sections get customer sub-views and type "2" sections get contact
            // sub-views; any other type leaves the row empty apart from its title.
            if ("1".equals(item.type)) {
                for (RelateSearchItem relateSearchItem : item.relateList) {
                    View customerView = createCustomerView(relateSearchItem);
                    itemLayout.addView(customerView);
                }
            } else if ("2".equals(item.type)) {
                for (RelateSearchItem relateSearchItem : item.relateList) {
                    View customerView = createContactView(relateSearchItem);
                    itemLayout.addView(customerView);
                }
            }
        }

        // The listener captures this row's item, so "more" opens the single search for that
        // section's type with the current searchKey. The next page then runs that search at once.
        moreTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelateSearch relateSearch = new RelateSearch();
                relateSearch.type = item.type;
                relateSearch.title = getString(R.string.work_crm_search_txt) + item.title;
                relateSearch.searchKey = searchKey;
                ActivityNavigator.startRelateSingleSearch(context, relateSearch);
            }
        });
    }

    public final View createContactView(final RelateSearchItem item) {
        // Inflated with no parent, so the view stays detached until onUpdateItemView adds it to
        // the row.
        View contactView = LayoutInflater.from(this).inflate(R.layout.work_crm_relate_search_contact_item, null);

        ImageView headImageView = ViewFinder.findView(contactView, R.id.work_crm_contact_item_img);
        TextView nameTv = ViewFinder.findView(contactView, R.id.work_crm_contact_item_name_tv);
        TextView postTv = ViewFinder.findView(contactView, R.id.work_crm_contact_item_post_tv);
        TextView companyTv = ViewFinder.findView(contactView, R.id.work_crm_contact_item_company_tv);

        imageLoader.loadImage(headImageView, "", item.linkTitle);
        // For contacts, linkTitle is the name, char1 the post and char2 the company.
        nameTv.setText(item.linkTitle);
        postTv.setText(item.char1);
        companyTv.setText(item.char2);

        // Opens contact details using the match's relateDataId.
        contactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startContactDetail(context, null, item.relateDataId);
            }
        });

        return contactView;
    }

    public final View createCustomerView(final RelateSearchItem item) {
        View customerView = LayoutInflater.from(this).inflate(R.layout.work_crm_relate_search_customer_item, null);

        TextView nameTv = ViewFinder.findView(customerView, R.id.work_crm_contact_item_name_tv);
        TextView phoneTv = ViewFinder.findView(customerView, R.id.work_crm_contact_item_phone_tv);
        LinearLayout phoneLayout = ViewFinder.findView(customerView, R.id.work_crm_contact_item_phone_layout);

        nameTv.setText(item.linkTitle);
        phoneTv.setText(item.char1);
        // TextUtils.isEmpty is true for both null and "", so the whole phone row is hidden when
        // char1 has no phone.
        phoneLayout.setVisibility(TextUtils.isEmpty(item.char1) ? View.GONE : View.VISIBLE);

        customerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens customer details using the match's relateDataId.
                ActivityNavigator.startCustomerDetail(context, item.relateDataId);
            }
        });

        return customerView;
    }

    /**
     * The shortcuts pass no searchKey, so the single search page opens with only a hint and waits
     * for input.
     */
    public final void initListener() {
        customerItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelateSearch relateSearch = new RelateSearch();
                relateSearch.type = "1";
                relateSearch.title = getString(R.string.work_crm_search_customer);

                ActivityNavigator.startRelateSingleSearch(context, relateSearch);
            }
        });

        contactItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelateSearch relateSearch = new RelateSearch();
                relateSearch.type = "2";
                relateSearch.title = getString(R.string.work_crm_search_contact);

                ActivityNavigator.startRelateSingleSearch(context, relateSearch);
            }
        });
    }

    /**
     * Every search goes through here; the dialog shown here is dismissed in onSearchFinish.
     */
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
        // "all" asks for every type in one reply, grouped into the sections that onUpdateItemView
        // draws.
        return "all";
    }

    @Override
    public String getRelateField() {
        return searchKey;
    }

    @Override
    public String getWorkCrmRelateSearchPage() {
        // Paging values come from the base list and are sent as strings.
        return String.valueOf(getListViewPageNum());
    }

    @Override
    public String getWorkCrmRelateSearchPageSize() {
        return String.valueOf(getListViewPageSize());
    }

    @Override
    public void onSearchSuccess(List<RelateSearch> result) {
        // Swaps the shortcut background for the list and passes all sections to the base class.
        backgroundLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        onDataLoaded(result);
    }

    @Override
    public void onSearchFinish() {
        // Runs once the request ends and closes the dialog shown by reloadData.
        dismissLoadingDialog();
    }
}
