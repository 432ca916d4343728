/*
 * Lists customers for "my customers" or a customer search, paged in a pull-to-refresh list.
 * onViewCreated reads the list type (default 4) and an extra string, shows the search box only for
 * type 3, loads the label arrays and creates a MyCustomerListLoader with this fragment as its
 * CrmCustomerNearbyCallback. Every load (initial, search, refresh, load-more) goes through
 * onSearchInitialized, which shows loading and calls presenter.send(); results come back through
 * onSuccess and onFinish. The host activity must implement CustomerItemClick or attaching fails.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseListviewFragment;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.crm.callback.CrmCustomerNearbyCallback;

import app.common.ActivityNavigator;

import java.util.List;

import app.util.DateUtils;
import app.util.IntentKeys;
import app.util.ViewFinder;

import callback.RequestCallback;

import app.schedule.util.RemindUtils;

import crm.bean.CustomerInfo;

import crm.MyCustomerListLoader;

/**
 * 功能：我的客户；客户查询：FragmentPage
 * 
 */
public class WorkCrmMyCusListFragment extends WqbBaseListviewFragment<CustomerInfo>
		implements CrmCustomerNearbyCallback {
	/**
	 * Created in onViewCreated. Any path into onSearchInitialized, such as onSearch, must not run
	 * before that.
	 */
	public RequestCallback presenter = null;

	/**
	 * Set by onSearch and handed out through getOrderBy.
	 */
	public String keyword = "";
	/**
	 * Defaults to "8" and is handed out through getOrderType.
	 */
	public String stateFilter = "8";
	/**
	 * Type 3 shows the search box and passes taps to the activity; type 4 opens the customer
	 * detail screen.
	 */
	public int listType;
	
	public String[] kindNames;
	public String[] stateNames, stateValues;
	
	public CustomerItemClick listener = null;
	public String selectedCustomerId;

	public String extraData = "";

	/**
	 * Uses an empty string for the extra data.
	 */
	public static Fragment newInstance(int listType) {
		return newInstance(listType, "");
	}

	public static Fragment newInstance(int listType, String extraData) {
		Fragment fragment = new WorkCrmMyCusListFragment();
		Bundle args = new Bundle();
		args.putInt(IntentKeys.EXTRA_DATA, listType);
		args.putString("extra_data1", extraData);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 利用该接口可以在activity处理客户点击事件
	 */
	public interface CustomerItemClick {
		public void onCustomerItemClick(CustomerInfo info);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Any other activity makes this throw IllegalAccessError, so a successfully attached
		// fragment always has a listener.
		if (activity instanceof CustomerItemClick) {
			listener = (CustomerItemClick) activity;
		} else {
			throw new IllegalAccessError("the activity must be implements WorkCrmMyCusListFragment.CustomerItemClick");
		}
	}

	/**
	 * Only stores the value; it is used from the next load on, without reloading.
	 */
	public void setStateFilter(String stateFilter) {
		this.stateFilter = stateFilter;
	}

	/**
	 * 查询条件
	 */
	@Override
	public void onSearch(String key) {
		// The keyword is stored before reloading, so getOrderBy already returns it when the loader
		// runs.
		super.onSearch(key);
		keyword = key;
		onSearchInitialized();
	}

	@Override
	public PullToRefreshListView findListView(View contentView) {
		PullToRefreshListView listView = (PullToRefreshListView) contentView
				.findViewById(R.id.base_list_view);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView
				.getLayoutParams();
		int padding = getActivity().getResources().getDimensionPixelSize(
				R.dimen.large);
		params.setMargins(padding, 0, padding, padding);
		listView.getRefreshableView().setDivider(
				getResources().getDrawable(R.drawable.transparent));
		listView.getRefreshableView().setDividerHeight(padding);
		return listView;
	}

	@Override
	public void onSearchInitialized() {
		super.onSearchInitialized();
		// Paired with dismissLoading in onFinish.
		showLoading();
		presenter.send();
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.base_pull2refresh_listview, null);
	}

	@Override
	public void finishRefresh() {
		onSearchInitialized();
	}

	@Override
	public void finishLoadMore() {
		onSearchInitialized();
	}

	// ---------------------------------------------------------------------
	// CrmCustomerNearbyCallback------------------------------
	// ---------------------------------------------------------------------

	@Override
	public String getOrderBy() {
		return keyword;
	}

	@Override
	public String getOrderType() {
		return stateFilter;
	}

	/**
	 * The page comes from getPage2. getSearchKey below returns the page size as a string, not a
	 * search term.
	 */
	@Override
	public String getPage() {
		return String.valueOf(getPage2());
	}

	@Override
	public String getSearchKey() {
		return String.valueOf(getPageSize());
	}

	@Override
	public String getSearchType() {
		return extraData;
	}

	/**
	 * Both coordinates are null, so no location is supplied from this list.
	 */
	@Override
	public String getLatitude() {
		return null;
	}

	@Override
	public String getLongitude() {
		return null;
	}

	@Override
	public String getUserId() {
		return RemindUtils.defaultValue;
	}

	// ---------------------------------------------------------------------
	// Adapter------------------------------
	// ---------------------------------------------------------------------

	@Override
	public View createItemView(LayoutInflater inflater, int position,
			CustomerInfo item) {
		return inflater.inflate(R.layout.work_crm_my_cus_info_item, null);
	}

	@Override
	public void bindItemView(View itemView, int position, CustomerInfo object) {

		TextView nameView = ViewFinder.findView(itemView,
				R.id.crm_customer_item_name);
		TextView managerView = ViewFinder.findView(itemView,
				R.id.crm_customer_item_manager);
		TextView stateView = ViewFinder.findView(itemView,
				R.id.crm_customer_item_state);
		TextView sizeView = ViewFinder.findView(itemView,
				R.id.crm_customer_item_size);
		TextView timeView = ViewFinder.findView(itemView,
				R.id.crm_customer_item_time);
		TextView hotView = ViewFinder
				.findView(itemView, R.id.crm_customer_item_hot);

		nameView.setText(object.customerName);
		managerView.setText(object.customerManagerName);
		timeView.setText(DateUtils.extractDate(object.operatTime));
		hotView.setText(object.bz1);
		// Passes nowPhase and both parallel state arrays to RemindUtils.findKeyByValue to get the
		// label shown.
		stateView
				.setText(RemindUtils.findKeyByValue(stateNames, stateValues, object.nowPhase));

		// Kind codes are 1-based: "2" shows kindNames[1]. A code of 0, a non-number or a code past
		// the array end throws, and the catch leaves the text as it was.
		try {
			if (!TextUtils.isEmpty(object.customerKind)) {
				int keys = Integer.parseInt(object.customerKind);
				sizeView.setText(kindNames[keys - 1]);
			} else {
				sizeView.setText("");
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		// The adapter index is one less than the list position, so position 1 reads item 0.
		CustomerInfo customer = adapter.getItem(position - 1);
		selectedCustomerId = customer.customerId;
		// 4：打开客户详情；3：点击交给activity处理
		if (listType == 4)
			ActivityNavigator.startCustomerDetail(getActivity(), selectedCustomerId);
		else if (listType == 3 && listener != null)
			listener.onCustomerItemClick(customer);
	}

	@Override
	public void onFinish() {
		// Ends both the loading dialog and the pull-to-refresh animation, whether the load
		// succeeded or not.
		dismissLoading();
		listView.onRefreshComplete();
	}

	@Override
	public void onSuccess(List<CustomerInfo> customerList) {
		// Hands the page to the base class, which adds it to the adapter.
		onDataLoaded(customerList);
	}
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        if (getArguments() != null) {
            // Falls back to type 4 when the key is missing.
            listType = getArguments().getInt(IntentKeys.EXTRA_DATA, 4);
            extraData = getArguments().getString("extra_data1");
        }

        if (listType == 3) {
            setSearchVisible(true);
        } else {
            setSearchVisible(false);
        }
        
        kindNames = getResources().getStringArray(R.array.work_crm_customer_kind_name);
        stateNames = getResources().getStringArray(R.array.rs_crm_customer_state_name);
        stateValues = getResources().getStringArray(R.array.rs_crm_customer_state_values);
        
        // The loader is given this fragment as its callback, so the getters above and
        // onSuccess/onFinish are how it exchanges data.
        presenter = new MyCustomerListLoader(getActivity(), this);

        onSearchInitialized();
	}

}
