package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.IntentKeys;
import crm.bean.CustomerInfo;

/**
 * 客户位置：在地图上标出客户地址（客户: IntentKeys.EXTRA_DATA）
 */
public class WorkCrmCusLocationActivity extends WqbBaseActivity {

    public CustomerInfo customer = null;
    public MapView mapView = null;
    public BaiduMap baiduMap = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_crm_cus_location_activity);
        setActionBarTitleRes(R.string.work_crm_cus_location_txt);

        customer = (CustomerInfo) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
        mapView = (MapView) findViewById(R.id.crm_customer_location_mapView);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17f));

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
        mapView.onDestroy();
        super.onDestroy();
    }
}
