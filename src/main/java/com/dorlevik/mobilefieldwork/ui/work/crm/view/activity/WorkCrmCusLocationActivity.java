package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.ActivityNavigator;
import app.crm.callback.CrmLocateCallback;
import app.util.IntentKeys;
import app.util.ViewFinder;
import crm.CustomerLocateLoader;
import crm.bean.CustomerInfo;
import location.LocationClient;
import location.LocationListener;

/**
 * 客户位置：在地图上标出客户地址（客户: IntentKeys.EXTRA_DATA），客户地址与最近拜访，定位自己、导航、新增拜访与拜访记录
 */
public class WorkCrmCusLocationActivity extends WqbBaseActivity implements View.OnClickListener, CrmLocateCallback, LocationListener {

    public CustomerInfo customer = null;
    public MapView mapView = null;
    public BaiduMap baiduMap = null;
    public TextView addressTv = null, visitContentTv = null;

    public CustomerLocateLoader locatePresenter = null;
    public LocationClient locationClient = null;
    /** 我的位置 */
    public double latitude = -1, longitude = -1;
    /** 点击定位按钮后，地图移到我的位置 */
    public boolean moveToMe = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_crm_cus_location_activity);
        setActionBarTitleRes(R.string.work_crm_cus_location_txt);

        customer = (CustomerInfo) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
        mapView = findViewById(R.id.crm_customer_location_mapView);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17f));
        baiduMap.setMyLocationEnabled(true);

        addressTv = ViewFinder.findView(this, R.id.work_crm_location_address_txt);
        visitContentTv = ViewFinder.findView(this, R.id.work_crm_location_visit_content_txt);
        ViewFinder.findViewWithClick(this, R.id.work_crm_me_location_img, this);
        ViewFinder.findViewWithClick(this, R.id.wqb_crm_location_navigation_txt, this);
        ViewFinder.findViewWithClick(this, R.id.wqb_crm_location_visit_add_txt, this);
        ViewFinder.findViewWithClick(this, R.id.wqb_crm_location_visit_list_txt, this);
        if (customer != null) {
            addressTv.setText(customer.customerAddr);
        }

        // 定位自己后，取客户位置信息（地址、拜访）
        locatePresenter = new CustomerLocateLoader(this, this);
        locationClient = new LocationClient.LocationClientBuilder(this).setListener(this).build();
        startLocation();

        if (customer == null || TextUtils.isEmpty(customer.latitude) || TextUtils.isEmpty(customer.longitude)) {
            showToastRes(R.string.work_crm_cus_location_null);
            return;
        }
        LatLng point;
        try {
            point = new LatLng(Double.parseDouble(customer.latitude), Double.parseDouble(customer.longitude));
        } catch (NumberFormatException e) {
            showToastRes(R.string.work_crm_cus_location_null);
            return;
        }
        // 客户位置标记，居中
        baiduMap.addOverlay(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.work_crm_cus_location_icon)));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));

        // 客户名称与地址
        TextView infoView = new TextView(getApplicationContext());
        infoView.setTextSize(12.0f);
        infoView.setText(TextUtils.isEmpty(customer.customerAddr) ? customer.customerName
                : customer.customerName + "\n" + customer.customerAddr);
        List<InfoWindow> infoWindows = new ArrayList<>();
        infoWindows.add(new InfoWindow(infoView, point, -50));
        baiduMap.showInfoWindows(infoWindows);
    }

    public final void startLocation() {
        if (checkAndRequestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1001)) {
            locationClient.start();
        }
    }

    @Override
    public void onPermissionResult(int requestCode, boolean isGranted) {
        super.onPermissionResult(requestCode, isGranted);
        if (1001 == requestCode && isGranted) {
            locationClient.start();
        }
    }

    @Override
    public void onLocationChange(BDLocation location) {
        if (null == location) {
            return;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius())
                .latitude(latitude).longitude(longitude).build());
        if (moveToMe) {
            moveToMe = false;
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        }
        if (customer != null) {
            locatePresenter.send();
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.work_crm_me_location_img == v.getId()) {
            moveToMe = true;
            startLocation();
        } else if (customer == null) {
            return;
        } else if (R.id.wqb_crm_location_navigation_txt == v.getId()) {
            if (TextUtils.isEmpty(customer.latitude) || TextUtils.isEmpty(customer.longitude)) {
                showToastRes(R.string.work_crm_cus_location_null);
                return;
            }
            // 地图应用导航到客户位置
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=latlng:"
                    + customer.latitude + "," + customer.longitude + "|name:" + Uri.encode(customer.customerName)
                    + "&coord_type=bd09ll&mode=driving&src=" + getPackageName()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 未安装地图应用
            }
        } else if (R.id.wqb_crm_location_visit_add_txt == v.getId()) {
            ActivityNavigator.startVisitAdd(this, customer);
        } else if (R.id.wqb_crm_location_visit_list_txt == v.getId()) {
            // 该客户的拜访记录
            Intent intent = new Intent(this, WorkCrmVisitActivity.class);
            intent.putExtra(IntentKeys.EXTRA_DATA, customer.customerId);
            intent.putExtra("extra_data1", "1");
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 257 == requestCode) {// 新增拜访后，刷新最近拜访
            locatePresenter.send();
        }
    }

    @Override
    public String getCustomerId() {
        return customer.customerId;
    }

    @Override
    public String getLatitude() {
        return String.valueOf(latitude);
    }

    @Override
    public String getLongitude() {
        return String.valueOf(longitude);
    }

    @Override
    public String getCurrentUserId() {
        return userSession.getUserId();
    }

    @Override
    public void onLocateFinish() {
    }

    @Override
    public void onLocateSuccess(CustomerInfo customerInfo) {
        addressTv.setText(customerInfo.customerAddr);
        if (TextUtils.isEmpty(customerInfo.latelyVisitTime)) {
            visitContentTv.setText(R.string.work_crm_location_visit_null);
        } else {
            visitContentTv.setText(getString(R.string.work_crm_location_visit_content, customerInfo.latelyVisitTime,
                    customerInfo.visitCount));
        }
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        locationClient.stop();
        mapView.onDestroy();
        super.onDestroy();
    }
}
