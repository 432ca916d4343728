/*
 * Shows the device's live position on a map together with the attendance points, each drawn as a
 * shaded circle of its effective range, a marker and an info window with its address and range. A
 * location client is built with a high-accuracy, 3000 ms periodic option and started once location
 * permission is granted; each fix updates the location layer, centers the map the first time,
 * flags a likely mocked GNSS fix and shows an address. The address comes from the fix itself or,
 * failing that, from a reverse geocode request. A failed reverse geocode turns retryReqAddress on
 * and rebuilds and restarts the client, and from then on only addresses carried in fixes are
 * shown.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend

import android.Manifest.permission
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.attend.bean.AttendKqInit
import app.attend.bean.AttendKqPointInfoBean
import com.baidu.location.BDLocation
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import app.localization.LocalizedStrings.getFormattedResource
import app.localization.LocalizedStrings.getResourceText
import location.GeoCodeListener
import location.LocationClient
import location.LocationListener
import app.log2.Logger
import app.util.AppContextHolder
import app.util.IntentKeys

class AttendKqRangeMapActivity : WqbBaseActivity(), LocationListener, GeoCodeListener {
    private lateinit var tvLocation: TextView
    private lateinit var tvLocationMock: TextView
    private lateinit var mapView: MapView
    private lateinit var baiduMap: BaiduMap

    /**
     * Replaced wholesale by initLocationClient, which stops the previous client first.
     */
    private var locationClient: LocationClient? = null

    /**
     * Read from the intent in onCreate; null means no attendance points are drawn.
     */
    private var initBean: AttendKqInit? = null

    // 是否已放至当前位置
    private var hasCentered = false

    // 是否重发逆转地址信息
    private var retryReqAddress = false

    /**
     * A fresh option is built for every client; asking for the address and location description
     * lets fixes carry addrStr, which onLocationChange prefers over a separate reverse geocode.
     */
    private fun createLocationOption(): LocationClientOption {
        val option = LocationClientOption()
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy) // 定位模式
        option.setCoorType("bd09ll") // 设置返回经纬度坐标系类型
        option.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC) // 定位首次时进行准确定位
        // With 3000 fixes arrive about every three seconds, so onLocationChange runs repeatedly
        // while the client is started.
        option.setScanSpan(3000) // 定位时间间隔（大于等于1000ms）
        option.setOpenGnss(true) // 打开gps
        option.setLocationNotify(false) // 设置是否当GPS有效时按照1S1次频率输出GPS结果

        // 停止定位时不杀死定位进程
        option.setIgnoreKillProcess(true)

        // Wi-Fi缓存超时时间，单位ms
        option.setWifiCacheTimeOut(10000)

        // 不允许模拟GNSS定位结果
        option.setEnableSimulateGnss(false)

        // 使用新版逆地理编码
        option.setNeedNewVersionRgc(true)
        option.SetIgnoreCacheException(false)

        // 设置是否需要地址信息
        option.setIsNeedAddress(true)

        // 设置是否需要地址位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationDescribe(true)

        // true:返回当前定位结果周边的poi信息；false:不返回poi信息
        option.setIsNeedLocationPoiList(false)

        return option
    }

    /**
     * Stops the old client before replacing it, so only the new one keeps delivering fixes to this
     * activity.
     */
    private fun initLocationClient() {
        locationClient?.stop()

        // 实例化LocationClient.Builder对象
        val builder = LocationClient.LocationClientBuilder(AppContextHolder.getInstance().getContext())
        // 设置LocationClient配置
        val option = createLocationOption()
        locationClient = builder.setListener(this)
            .setOption(option)
            .build()
        // Reverse geocode results requested through reverseGeoCode come back to
        // onGetReverseGeoCodeResult through this listener.
        locationClient?.setGeoCodeListener(this)
    }

    /*
   开始定位
    */
    private fun startLocating() {
        // 检查定位权限
        if (!checkAndRequestPermissions(arrayOf(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION), 1001)) {
            // Returns early while permissions are missing; onPermissionResult handles request code
            // 1001 by calling this method again when they are granted.
            return
        }
        Logger.debug("LBS", "开始请求定位....")
        // A start failure is only logged, which leaves the map without live fixes.
        try {
            locationClient?.start()
        } catch (e: Exception) {
            Logger.debug("LBS", "百度定位SDK启动异常: ${e.message}")
        }
    }

    override fun onPermissionResult(requestCode: Int, granted: Boolean) {
        super.onPermissionResult(requestCode, granted)
        // 定位权限回调处理
        if (requestCode == 1001) {
            // A denial shows a toast and leaves the client unstarted.
            if (granted) {
                startLocating()
            } else {
                showToast(app.localization.LocalizedStrings.getResourceString(R.string.work_attend_location_permisssion_txt, "mob_msg_0011"))
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.attend_kq_range_map_activity)

        // A missing extra gives null and skips the point drawing below; an extra of another type
        // makes this cast throw.
        initBean = intent.getSerializableExtra(IntentKeys.EXTRA_DATA) as AttendKqInit?
        /*
        定位
         */
        initLocationClient()
        // The mock label is set up here but is shown only when onLocationChange sees a high mock
        // probability.
        tvLocationMock = findViewById(R.id.attend_kq_range_location_mock_tv)
        tvLocationMock.text =
            getResourceText(R.string.work_attend_main_dk_mock_gps_txt)
        tvLocation = findViewById(R.id.attend_kq_range_location_tv)
        /*
        百度地图
         */
        mapView = findViewById(R.id.attend_kq_range_mapview)
        // 初始化
        baiduMap = mapView.map
        // 缩放至级别
        val mapStatusUp = MapStatusUpdateFactory.zoomTo(18f)
        // newLatLng later moves only the center, so this zoom level stays after the first
        // centering.
        baiduMap.setMapStatus(mapStatusUp)
        // The location layer must be enabled for setMyLocationData in onLocationChange to draw the
        // position.
        baiduMap.setMyLocationEnabled(true)
        baiduMap.mapType = BaiduMap.MAP_TYPE_NORMAL

        // 设置定位图层样式配置（如自定义定位图标样式）
        val mLocationAd = BitmapDescriptorFactory.fromResource(
            R.drawable.attend_kq_range_map_location_icon
        )
        // The custom icon replaces the default marker of the location layer.
        val myLocConfiguration = MyLocationConfiguration(
            MyLocationConfiguration.LocationMode.NORMAL, false, mLocationAd
        )
        baiduMap.setMyLocationConfiguration(myLocConfiguration)
        // 手动刷新定位
        startLocating()

        initBean?.let {
            Logger.debug("mAttendKqInitBean = $it")
            // A null list ends the block without drawing; an empty list passes the size check
            // below and draws nothing.
            val geoLocationList = it.geoLocationList ?: return@let
            if (geoLocationList.size > 0) {
                val infoWindows = ArrayList<InfoWindow>()
                for (kqPointInfoBean: AttendKqPointInfoBean in geoLocationList) {
                    Logger.debug("bean = $kqPointInfoBean")
                    // 画圈范围
                    val rangeCenter =
                        LatLng(kqPointInfoBean.latitude, kqPointInfoBean.longitude)
                    // The circle radius is in meters, so effectiveRange is taken as meters.
                    val circle = CircleOptions().center(rangeCenter)
                        .radius(kqPointInfoBean.effectiveRange).fillColor(0x200000FF)
                    baiduMap.addOverlay(circle)
                    // 考勤固定锚点范围
                    val rangeBmp = BitmapDescriptorFactory
                        .fromResource(R.drawable.attend_kq_range_map_kq_point_icon)
                    val rangeOverlay =
                        MarkerOptions().position(rangeCenter).icon(rangeBmp)
                    baiduMap.addOverlay(rangeOverlay)

                    // 提醒文字
                    val infoWindowView = TextView(applicationContext)
                    infoWindowView.setBackgroundResource(R.drawable.attend_kq_range_map_kq_point_bg)
                    infoWindowView.textSize = 12.0f
                    infoWindowView.setTextColor(resources.getColor(R.color.rs_white))

                    // The text is filled by getFormattedResource, then literal backslash-n
                    // sequences become real line breaks, then String.format runs again with the
                    // same address and range, which only changes the text if placeholders are
                    // still left after the first pass.
                    var rangeRemind = getFormattedResource(
                        R.string.work_attend_kq_range_map_remind,
                        "dynamic_msg_kq_range_map_remind",
                        kqPointInfoBean.kqAddress,
                        kqPointInfoBean.effectiveRange
                    )
                    rangeRemind = rangeRemind.replace("\\n","\n")
                    rangeRemind = String.format(rangeRemind, kqPointInfoBean.kqAddress, kqPointInfoBean.effectiveRange)
                    infoWindowView.text = rangeRemind
                    val infoWindow = InfoWindow(infoWindowView, rangeCenter, -50)
                    // The windows are collected and shown in one call after the loop, so all
                    // points' windows appear on the map together.
                    infoWindows.add(infoWindow)

                }
                // 显示
                baiduMap.showInfoWindows(infoWindows)
            }
        }
    }

    /**
     * The client and location layer are stopped before mapView.onDestroy, so map teardown comes
     * after the fix source is shut down.
     */
    override fun onDestroy() {
        locationClient?.stop()
        baiduMap.setMyLocationEnabled(false)
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult) {
        Logger.debug("LBS", "onGetGeoCodeResult.")
    }

    @SuppressLint("SetTextI18n")
    override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
        // A null result and an error result take the same path: the first failure turns
        // retryReqAddress on, which also rebuilds and restarts the client, and later failures only
        // log.
        result ?: let {
            Logger.debug("LBS", "onGetReverseGeoCodeResult. 结果异常.")
            if (!retryReqAddress) {
                setIsRetryReqAddresss(true)
                Logger.debug("LBS", "onGetReverseGeoCodeResult. 逆转地理信息异常，开启返回定位地址信息并重新定位.")
            }
            return
        }

        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Logger.debug("LBS", "onGetReverseGeoCodeResult. 结果异常." + result.error)
            if (!retryReqAddress) {
                setIsRetryReqAddresss(true)
                Logger.debug("LBS", "onGetReverseGeoCodeResult. 逆转地理信息异常，开启返回定位地址信息并重新定位.")
            }
            return
        }
        Logger.debug("LBS", "onGetReverseGeoCodeResult. reverseGeoCodeResult.getAddress() = " + result.address)
        // 提醒语
        tvLocation.text = getFormattedResource(
            R.string.work_attend_kq_range_map_location,
            "dynamic_msg_cur_location",
            result.address
        )
    }


    @SuppressLint("SetTextI18n")
    override fun onLocationChange(location: BDLocation?) {
        // A null fix is ignored and changes nothing on screen.
        location ?: return

        Logger.debug("LBS", "location.getLatitude() = " + location.latitude)
        Logger.debug("LBS", "location.getLongitude() = " + location.longitude)
        Logger.debug("LBS", "location.getAddrStr() = " + location.addrStr)
        Logger.debug("LBS", "location.getLocationDescribe() = " + location.locationDescribe)
        Logger.debug("LBS", "location.direction = " + location.direction)

        // 获取模拟gps的概率值
        val mockGnssProbability: Int = location.mockGnssProbability
        Logger.debug("LBS", "mockGnssProbability = $mockGnssProbability")
        // Only probabilities above 1 show the mock warning; 0 or 1 hide it, and each fix evaluates
        // it again.
        tvLocationMock.visibility =
            if (mockGnssProbability > 1) View.VISIBLE else View.GONE
        /*
        定位、地图
         */
        // 构造定位数据
        val locData = MyLocationData.Builder()
            .accuracy(location.radius)
            // 此处设置开发者获取到的方向信息，顺时针0-360
            .direction(location.direction).latitude(location.latitude)
            .longitude(location.longitude).build()
        // 设置定位数据
        baiduMap.setMyLocationData(locData)
        // hasCentered lets only the first fix move the camera; later fixes move just the location
        // dot, so the user can pan freely.
        if (!hasCentered) {// 放至当前位置
            hasCentered = true
            val update = MapStatusUpdateFactory.newLatLng(
                LatLng(
                    location.latitude, location.longitude
                )
            )
            baiduMap.animateMapStatus(update)
        }

        // 定位结果已带地址，直接显示
        if (!TextUtils.isEmpty(location.addrStr)) {
            // A fix with a non-empty addrStr is shown directly, and no reverse geocode is sent for
            // it.
            tvLocation.text = getFormattedResource(
                R.string.work_attend_kq_range_map_location,
                "dynamic_msg_cur_location",
                location.addrStr
            )
            return
        }

        // 已开启重试，则不再逆转地址信息
        if (retryReqAddress) {
            // In retry mode a fix without an address leaves the last shown text unchanged.
            return
        }

        val latitude = location.latitude
        val longitude = location.longitude
        // Double.MIN_VALUE or -1.0 in either coordinate counts as no valid position, so no request
        // is sent; for example latitude -1.0 with any longitude is rejected.
        if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE && latitude != -1.0 && longitude != -1.0) {
            Logger.debug(
                "LBS", "开始逆转地址信息：" + "longitude = $longitude" + ", latitude = $latitude"
            )
            val point = LatLng(latitude, longitude)
            // Each qualifying fix sends a new request, so with the 3000 ms interval requests
            // repeat for as long as fixes come without an address and retry mode is off.
            locationClient?.reverseGeoCode(ReverseGeoCodeOption().location(point).newVersion(1).radius(0))
        } else {
            Logger.debug(
                "LBS", "经纬度坐标不合法，无法逆转地址信息. longitude = $longitude, latitude = $latitude"
            )
        }

    }

    override fun onPause() {
        // The MapView needs the activity's pause and resume forwarded to it, as it got destroy in
        // onDestroy.
        mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        mapView.onResume()
        super.onResume()
    }

    /**
     * 设置 是否需要重试请求逆转地址信息
     *
     * @param isRetryReqAddress 是否需要重试请求逆转地址信息
     */
    private fun setIsRetryReqAddresss(isRetryReqAddress: Boolean) {
        // Both callers pass true; the client is rebuilt and restarted even when permission is
        // still missing, in which case startLocating returns early.
        Logger.debug("LBS", "isRetryReqAddress：$isRetryReqAddress")
        this.retryReqAddress = isRetryReqAddress
        initLocationClient()
        startLocating()
    }

}
