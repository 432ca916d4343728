/*
 * Lists customers near a coordinate, taken either from the arguments or from a location fix. Both
 * coordinates start at -1, meaning unknown. onViewCreated either starts location, after a
 * permission check, or searches at once. onSearchInitialized is the single entry point for the
 * first load, refresh, load-more and every location update. With unknown coordinates it ends the
 * load empty; otherwise it sends a NearbyCustomerLoader request. The fragment is passed as that
 * loader's callback, so it supplies the query values through the getter overrides and gets the
 * list back in onSuccess and onFinish.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseListviewFragment;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.log2.Logger;

import app.crm.callback.CrmCustomerNearbyCallback;

import app.common.ActivityNavigator;

import java.util.List;

import app.common.DateUtils;
import app.util.ViewFinder;
import app.util.IntentKeys;

import app.schedule.util.RemindUtils;

import crm.bean.CustomerInfo;

import crm.NearbyCustomerLoader;

import location.LocationListener;
import location.LocationClient;

/**
 * 客户-周边客户
 */
public class WorkCrmNearbyCusListFragment extends WqbBaseListviewFragment<CustomerInfo> implements CrmCustomerNearbyCallback, LocationListener {

    /**
     * -1 marks a coordinate as unknown; both are checked against it before any request.
     */
    public double longitude = -1, latitude = -1;
    public NearbyCustomerLoader locationHelper = null;
    public LocationClient locationClient = null;
    public String keyword = "";
    public String[] customerKindNames;
    public String[] customerStateNames;
    public String[] customerStateValues;
    /**
     * False until the first request, so only later requests (refresh, load-more, new fixes) show
     * the spinner.
     */
    public boolean locationStarted = false;

    /**
     * Arguments are read back in onViewCreated with -1 as the default, so omitted values count as
     * unknown.
     */
    public static WorkCrmNearbyCusListFragment newInstance(double longitude, double latitude) {
        WorkCrmNearbyCusListFragment fragment = new WorkCrmNearbyCusListFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble(IntentKeys.EXTRA_DATA, longitude);
        bundle.putDouble("extra_data1", latitude);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PullToRefreshListView findListView(View findContentView) {
        PullToRefreshListView listView = findContentView.findViewById(R.id.base_list_view);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        int onEdge = getActivity().getResources().getDimensionPixelSize(R.dimen.large);
        params.setMargins(onEdge, 0, onEdge, onEdge);
        listView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.transparent));
        listView.getRefreshableView().setDividerHeight(onEdge);
        return listView;
    }

    @Override
    public String getOrderBy() {
        return keyword;
    }

    @Override
    public void onSearchInitialized() {
        super.onSearchInitialized();
        // Example: with latitude still -1, a pull-to-refresh shows the toast and ends the load
        // with no data instead of sending a request.
        if (-1 == latitude || -1 == longitude) {
            showToast("定位中");
            // Passing null lets the base list finish its refresh state without adding rows.
            onDataLoaded(null);
        } else {
            if (locationStarted) {
                showLoading();
            }
            locationStarted = true;
            locationHelper.send();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

    @Override
    public View createItemView(LayoutInflater inflater, int position, CustomerInfo itemData) {
        return inflater.inflate(R.layout.work_crm_nearby_cus_info_item, null);
    }

    @Override
    public void bindItemView(View convertView, int position, CustomerInfo itemData) {
        TextView customerNameTxt = ViewFinder.findView(convertView, R.id.crm_customer_item_name);
        TextView customerManagerTxt = ViewFinder.findView(convertView, R.id.crm_customer_item_manager);
        TextView customerStateTxt = ViewFinder.findView(convertView, R.id.crm_customer_item_state);
        TextView customerSizeTxt = ViewFinder.findView(convertView, R.id.crm_customer_item_size);
        TextView customerTimeTxt = ViewFinder.findView(convertView, R.id.crm_customer_item_time);
        TextView customerDistanceTxt = ViewFinder.findView(convertView, R.id.crm_customer_item_distance);

        customerNameTxt.setText(itemData.shortName);
        customerManagerTxt.setText(itemData.customerManager);
        customerTimeTxt.setText(DateUtils.shortDateTime(itemData.operatTime));
        customerDistanceTxt.setText(RemindUtils.formatDistance(itemData.distance));

        // customerKind is 1-based: "1" shows customerKindNames[0].
        if (!TextUtils.isEmpty(itemData.customerKind)) {
            int kindIndex = Integer.parseInt(itemData.customerKind);
            customerSizeTxt.setText(customerKindNames[kindIndex - 1]);
        } else {
            customerSizeTxt.setText("");
        }

        // customerStateNames and customerStateValues are passed together to turn the raw nowPhase
        // into its display name.
        String stateName = RemindUtils.findKeyByValue(customerStateNames, customerStateValues, itemData.nowPhase);
        customerStateTxt.setText(stateName);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (null != getArguments()) {
            longitude = getArguments().getDouble(IntentKeys.EXTRA_DATA, -1);
            latitude = getArguments().getDouble("extra_data1", -1);
        }
        customerKindNames = getResources().getStringArray(R.array.work_crm_customer_kind_name);
        customerStateNames = getResources().getStringArray(R.array.rs_crm_customer_state_name);
        customerStateValues = getResources().getStringArray(R.array.rs_crm_customer_state_values);

        locationHelper = new NearbyCustomerLoader(getActivity(), this);


        // Built with this fragment as listener, so each fix arrives in onLocationChange.
        locationClient = new LocationClient.LocationClientBuilder(getActivity()).setListener(this).build();
        // Without coordinates from the caller, locate first
        if (-1 == longitude || -1 == latitude) {
            startLocation();
        } else {
            onSearchInitialized();
        }
    }

    public final void startLocation() {
        // Without permission, a request is made and the start is left to
        // onRequestPermissionsResult.
        if (!checkLocationPermission()) {
            return;
        }
        Logger.debug("startLocation....");
        // A start failure is only logged; the list then stays empty with the "定位中" state.
        try {
            locationClient.start();
        } catch (Exception e) {
            Logger.debug("百度定位SDK启动异常: " + e.getMessage());
        }
    }

    public final boolean checkLocationPermission() {
        // Coarse is checked first and fine only if coarse is granted; either denial asks for both
        // under request code 1001.
        int checkResult = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Logger.debug("[ACCESS_COARSE_LOCATION] permission = " + checkResult);
        if (PackageManager.PERMISSION_GRANTED == checkResult) {
            checkResult = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            Logger.debug("[ACCESS_FINE_LOCATION] permission = " + checkResult);
        }
        if (PackageManager.PERMISSION_DENIED == checkResult) {
            requestPermissions(
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    1001);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Stops location updates so no fix reaches this fragment after it is destroyed.
        locationClient.stop();
        super.onDestroy();
    }

    @Override
    public String getSearchKey() {
        // The page size, turned into a string, is given as the search key.
        return String.valueOf(getPageSize());
    }

    @Override
    public String getSearchType() {
        return "";
    }

    @Override
    public String getUserId() {
        return RemindUtils.defaultValue;
    }

    @Override
    public String getLongitude() {
        return String.valueOf(longitude);
    }

    @Override
    public String getLatitude() {
        return String.valueOf(latitude);
    }

    @Override
    public String getOrderType() {
        // No order type is sent; ordering uses only getOrderBy, which returns keyword.
        return null;
    }

    @Override
    public String getPage() {
        return String.valueOf(getPage2());
    }

    @Override
    public void onFinish() {
        dismissLoading();
        // Collapses the pull-to-refresh header whether the request succeeded or failed.
        listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(List<CustomerInfo> customerInfoBeans) {
        onDataLoaded(customerInfoBeans);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Logger.debug("onItemClick.position = " + position);
        // Shifted by one for the pull-to-refresh header row, as in the visit list.
        CustomerInfo item = adapter.getItem(position - 1);
        ActivityNavigator.startCustomerDetail(getActivity(), item.customerId);
    }

    @Override
    public void onLocationChange(BDLocation location) {
        if (null == location) {
            Logger.debug("onLocationChange");
            return;
        }
        // Each fix overwrites both coordinates and runs the search again, so repeated fixes send
        // repeated requests.
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        onSearchInitialized();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 matches the code used in checkLocationPermission; other request codes are ignored
        // here.
        if (1001 == requestCode) {
            boolean permissionResultIsAllowed = true;
            // A single denied permission is enough to treat the whole request as refused.
            for (int item : grantResults) {
                if (PackageManager.PERMISSION_DENIED == item) {
                    permissionResultIsAllowed = false;
                    break;
                }
            }
            if (!permissionResultIsAllowed) {
                // On refusal, location is not started, and the coordinates stay at -1.
                showPermissionDialog(R.string.rs_permisssion_location_txt, "mob_msg_0008");
            } else {
                Logger.debug("granted permission.");
                try {
                    locationClient.start();
                } catch (Exception e) {
                    Logger.debug("百度定位SDK启动异常: " + e.getMessage());
                }
            }
        }
    }
}
