package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.Poi
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.utils.CoordinateConverter
import com.dorlevik.http.error.RsHttpError
import com.dorlevik.http.impl.RsHttpRequest
import com.dorlevik.mobilefieldwork.R
import com.dorlevik.mobilefieldwork.WqbApplication
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment
import com.dorlevik.mobilefieldwork.ui.work.attend.AttendKqRangeMapActivity
import com.dorlevik.mobilefieldwork.ui.work.attend.bean.AttendDKMainBean
import com.dorlevik.mobilefieldwork.ui.work.attend.bean.AttendKqInitBean
import com.dorlevik.mobilefieldwork.ui.work.attend.bean.AttendKqLocationBean
import com.dorlevik.mobilefieldwork.utils.AppConfig
import com.dorlevik.mobilefieldwork.utils.DateUtils
import com.dorlevik.mobilefieldwork.utils.DeviceInfo.DeviceStatus
import common.SystemUtils
import com.dorlevik.mobilefieldwork.view.dialog.CoordinateTypeDialog
import com.dorlevik.mobilefieldwork.view.dialog.DialogListener
import com.dorlevik.rssdk.bean.RsBaseField

import java.util.Calendar

import attend.AttendPresenter
import attend.KqInitLoader
import attend.LoadingHelper
import attend.ToastHelper

import calendar.AttendCalendarBean

import location.AttendMainCallback
import location.AutoAttendListener
import location.AutoAttendManager

import attendview.AttendDkCallback
import attendview.AttendDkDataSource
import attendview.AttendRecordHelper
import attendview.AttendResultDialog
import attendview.GeoCodeListener
import attendview.KqInitCallback

import helper.DistanceUtils
import helper.IntentKeys
import helper.JsonParser
import helper.JsonUtils
import helper.SpanUtils
import helper.ViewFinder

import http.ErrorDialog
import http.HttpCallback
import http.HttpClient

/**
 * 考勤打卡主Fragment
 */
class AttendMainDkNewFragment : WqbBaseFragment(),
    AutoAttendListener,
    AttendMainCallback,
    AttendDkCallback,
    View.OnClickListener,
    AttendDkDataSource,
    GeoCodeListener,
    AMapLocationListener {
    private var locationDescribe: String? = null
    private var locationAddress: String? = null
    private var locationActualAddress: String? = null

    private var serverTimestamp: Long = 0 // 服务器时间戳，精确到秒
    private var mockGpsProbability: Int = 0
    private var tenantCode: String? = null

    private lateinit var netBar: RelativeLayout
    private lateinit var netText: TextView
    private lateinit var topTimeTv: TextView
    private lateinit var topDateInfoTv: TextView
    private lateinit var timeUnSyncImg: ImageView
    private lateinit var attendDkImg: ImageView
    private lateinit var attendKqImg: ImageView
    private lateinit var coordinateImg: ImageView
    private lateinit var attendDkBtn: Button
    private lateinit var attendMainFragment: AttendMainFragment
    private lateinit var attendMainKqFragment: AttendMainKqFragment
    private lateinit var kqRangeRemindTv: TextView

    private var locationClient: AutoAttendManager? = null
    private var amapLocationClient: AMapLocationClient? = null

    private var loadingHelper: LoadingHelper? = null
    private var attendPresenter: AttendPresenter? = null
    private var attendRecordHelper: AttendRecordHelper? = null

    private var connectivityReceiver: ConnectivityReceiver? = null

    // 考勤相关
    private var kqInitInfo: AttendKqInitBean? = null
    private var coordinateType: Int = 0
    private var permissionResult: Int = 0

    // 网络状态
    private var deviceStatus: DeviceStatus = DeviceStatus.STATUS_OK

    private var latitude: Double = -1.0
    private var longitude: Double = -1.0
    private var localTimeSynced: Boolean = true

    private val uiHandler: Handler = Handler(Looper.getMainLooper())
    private var timeTicker: Runnable? = object : Runnable {
        override fun run() {
            if (serverTimestamp <= 0) {
                serverTimestamp = System.currentTimeMillis() / 1000
            }
            topTimeTv.text = DateUtils.formatTime(serverTimestamp * 1000, "HH:mm:ss")
            serverTimestamp++

            // 刷新打卡Fragment上的数据
            attendMainFragment.onTimeTick()

            attendPresenter?.onTick()

            attendRecordHelper?.let {
                if (it.isShowing()) {
                    it.refreshTime()
                }
            }

            // 延时启动
            uiHandler.postDelayed(this, 1000)
        }
    }

    override fun getAttendDate(): String {
        return DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
    }

    override fun onAttendDataLoaded(t: List<AttendDKMainBean>?) {
        t ?: return

        // 只取第一条数据
        val kqMainBean = if (t.isNotEmpty()) {
            t[0]
        } else {
            AttendDKMainBean()
        }

        val calendarBean = AttendCalendarBean()
        calendarBean.calendar = Calendar.getInstance()
        kqMainBean.calendarBean = calendarBean

        attendMainKqFragment.updateKqData(kqMainBean)
    }

    override fun onLocationRefresh() {
        resetLocationState()
        checkLocationAndStart(true)
    }

    override fun onPoiSelected(poiInfo: PoiInfo) {
        latitude = poiInfo.location.latitude
        longitude = poiInfo.location.longitude
        locationDescribe = poiInfo.name
        locationAddress = poiInfo.address
        updateKqRangeRemind(false)
    }

    override fun getCoordinateType4AttendDk(): Int {
        return coordinateType
    }

    override fun getKqInitInfo4AttendDk(): AttendKqInitBean? {
        return kqInitInfo
    }

    /**
     * 获取纬度
     */
    override fun getLatitude4AttendDk(): Double {
        return latitude
    }

    /**
     * 真实定位地址
     */
    override fun getLocationActualAddress4AttendDk(): String? {
        return locationActualAddress
    }

    override fun getLocationAddStr4AttendDk(): String? {
        return locationAddress
    }

    override fun getLocationDescribeStr4AttendDk(): String? {
        return locationDescribe
    }

    /**
     * 获取经线
     */
    override fun getLongitude4AttendDk(): Double {
        return longitude
    }

    /**
     * 本地时间是否与服务器同步
     */
    override fun isLocalTimeSync4AttendDk(): Boolean {
        return localTimeSynced
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tenantCode = AppConfig.getInstance().getTenantCode()

        val context = WqbApplication.getWqbApplication().applicationContext
        val builder = AutoAttendManager.Builder(context)
        val option = builder.createOption(2000)
        builder.setListener(this)
        builder.setOption(option)
        locationClient = builder.build()
        locationClient?.setListener(this)

        amapLocationClient =
            AMapLocationClient(this.activity!!.applicationContext)
        configureAMapClient()
        amapLocationClient?.setLocationListener(this)

        attendRecordHelper = AttendRecordHelper(activity)

        attendPresenter = AttendPresenter(activity!!, this)
        loadingHelper = LoadingHelper(activity, this)

        // 设置日期显示
        val calendar = Calendar.getInstance()
        val dateStr = DateUtils.formatTime(calendar.timeInMillis, "yyyy.MM.dd")
        val weekArray = resources.getStringArray(R.array.week_array)
        val weekStr = weekArray[calendar.get(Calendar.DAY_OF_WEEK) - 1]
        topDateInfoTv.text = "%1s %2s".format(dateStr, weekStr)

        loadingHelper?.hide()
        ToastHelper.getInstance().reset()

        // 考勤初始化数据
        loadKqInitData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        attendPresenter?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        if (R.id.attendDkBtn == v.id) {
            if (DeviceStatus.NET_DISABLE == deviceStatus) {
                // 无网络连接
                onError4AttendDk(getString(R.string.kq_str_02))
                return
            }
            attendPresenter?.submitAttend()
        } else if (R.id.attendCoordinateImg == v.id) {
            onSwitchCoordinateSystem4AttendDk()
        } else if (R.id.timeUnSyncImg == v.id) {
            syncServerTime()
        } else if (R.id.attendDkImg == v.id) {
            attendDkImg.isSelected = true
            attendKqImg.isSelected = false

            childFragmentManager
                .beginTransaction()
                .hide(attendMainKqFragment)
                .show(attendMainFragment)
                .commitAllowingStateLoss()
        } else if (R.id.attendKqImg == v.id) {
            attendDkImg.isSelected = false
            attendKqImg.isSelected = true

            childFragmentManager
                .beginTransaction()
                .hide(attendMainFragment)
                .show(attendMainKqFragment)
                .commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_kq_dk_new, container, false)
    }

    override fun onDestroy() {
        attendPresenter?.release()
        super.onDestroy()

        timeTicker = null
        locationClient?.release()
        amapLocationClient?.onDestroy()
    }

    override fun onError4AttendDk(error: String?) {
        dismissLoading()
        if (error.isNullOrEmpty()) {
            return
        }

        ErrorDialog(activity!!, error).show()
    }

    override fun onFail4AttendDk(result: String, errorEmployee: String?) {
        dismissLoading()

        loadingHelper?.hide()

        if (TextUtils.isEmpty(errorEmployee)) {
            ErrorDialog(activity!!, result).show()
        } else {
            showSubmitResult(result, false, errorEmployee)
        }
    }

    override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {
        if (reverseGeoCodeResult == null
            || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR
        ) {
            return
        }

        // 百度地图地址有名称和地址详情信息
        if (TextUtils.isEmpty(this.locationAddress)) {
            this.locationAddress = reverseGeoCodeResult.address
            this.locationDescribe = reverseGeoCodeResult.sematicDescription

            this.attendMainFragment.updateLocation(this.locationDescribe, this.locationAddress)
            this.attendPresenter?.saveLocation(
                this.locationDescribe,
                this.locationAddress,
                this.longitude,
                this.latitude
            )

            // 已解决问题处于定位失败状态
            if (!TextUtils.isEmpty(this.locationAddress)) {
                if (DeviceStatus.LOCATION_ERROE == this.deviceStatus) {
                    this.netBar.visibility = View.GONE
                }
            }
        }

        if (TextUtils.isEmpty(locationActualAddress)) {
            locationActualAddress = reverseGeoCodeResult.address
        }

        if (TextUtils.isEmpty(locationAddress)) {
            ToastHelper.getInstance().showToast(getString(R.string.attend_oa_title_13))
        }

        this.attendMainFragment.updatePoiList(
            reverseGeoCodeResult.poiList
        )
    }

    override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult) {
        // nothing
    }

    override fun onLocationChange(location: BDLocation) {
        resetLocationState()

        mockGpsProbability = location.getMockGpsProbability()
        if (mockGpsProbability > 0) {
            this.amapLocationClient?.startLocation()
            return
        }

        this.latitude = location.latitude
        this.longitude = location.longitude
        this.locationAddress = location.addrStr

        // 优先获取到内容
        if (location.getPoiList() != null && location.getPoiList().size > 0) {
            for (poi: Poi in location.getPoiList()) {
                if (TextUtils.isEmpty(this.locationDescribe)) {
                    this.locationDescribe = poi.getName()
                    break
                }
            }
        }

        if (TextUtils.isEmpty(this.locationDescribe)) {
            this.locationDescribe = location.getLocationDescribe()
        }

        updateKqRangeRemind()

        if (TextUtils.isEmpty(this.locationAddress)) {
            dismissLoading()
            // 定位失败
            this.deviceStatus = DeviceStatus.LOCATION_ERROE
            netText.setText(R.string.attend_oa_title_13)
            netBar.visibility = View.VISIBLE
        } else {
            attendMainFragment.updateLocation(this.locationDescribe, this.locationAddress)
            attendPresenter?.saveLocation(
                this.locationDescribe,
                this.locationAddress,
                this.longitude,
                this.latitude
            )
        }

        // 反编码获取地址与详细信息
        locationClient?.reverseGeoCode(ReverseGeoCodeOption().location(LatLng(location.latitude,location.longitude)))
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        resetLocationState()
        if (aMapLocation == null) {
            showAlertDialog("高德定位失败,请重新选择坐标系重新定位.\n请检查手机网络连接是否正常.", "确定", "切换坐标系", false, object : DialogListener {
                override fun onPositive(dialog: Dialog) {
                }

                override fun onNegative(dialog: Dialog) {
                    onSwitchCoordinateSystem4AttendDk()
                }
            })
            return
        }

        if (aMapLocation.errorCode != 0) {
            // 定位失败
            showAlertDialog(
                "高德定位失败请重新选择坐标系重新定位.\n" +
                        "errorCode:" + aMapLocation.errorCode +
                        ", errInfo:" + aMapLocation.errorInfo,
                "确定",
                "切换坐标系",
                false,
                object : DialogListener {
                    override fun onPositive(dialog: Dialog) {
                    }

                    override fun onNegative(dialog: Dialog) {
                        onSwitchCoordinateSystem4AttendDk()
                    }
                })

            val errorText = "高德定位失败, code:" + aMapLocation.errorCode + ", errInfo:" + aMapLocation.errorInfo
            return
        }

        // 定位成功回调信息，设置相关消息
        this.locationAddress = aMapLocation.address
        this.locationDescribe = aMapLocation.description

        var logText = "[高德定位] 原始坐标 latitude = ${aMapLocation.latitude}, latitude = ${aMapLocation.latitude}"

        applyConvertedLocation(LatLng(aMapLocation.latitude, aMapLocation.longitude), "高德定位")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 1001) {
            this.permissionResult = grantResults.firstOrNull { -1 == it } ?: 0
            checkDeviceStatus()

            if (-1 == permissionResult) {
                showTipById(R.string.dialog_error_msg_012)
            } else {
                attendMainFragment.refresh()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        syncServerTime()
        resetLocationState()
        attendMainFragment.refresh()

        if (connectivityReceiver == null) {
            connectivityReceiver = ConnectivityReceiver()
        }

        // 监听网络变化
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        activity!!.registerReceiver(
            this.connectivityReceiver,
            intentFilter,
            "attendDaka",
            this@AttendMainDkNewFragment.uiHandler
        )
    }

    override fun onStop() {
        super.onStop()
        this.locationClient?.stop()
        this.amapLocationClient?.stopLocation()

        if (connectivityReceiver != null) {
            activity!!.unregisterReceiver(connectivityReceiver)
        }

        uiHandler.removeCallbacks(timeTicker)
    }

    override fun onSuccess4AttendDk(result: String, isSuccess: Boolean, kqId: String) {
        dismissLoading()
        onClick(attendKqImg)

        loadingHelper?.hide()
        if (TextUtils.isEmpty(kqId)) {
            attendRecordHelper?.saveRecord(result, isSuccess)
        } else {
            showSubmitResult(result, isSuccess, kqId)
        }
    }

    override fun onSwitchCoordinateSystem4AttendDk() {
        // 坐标系统选择
        val coords: CoordinateTypeDialog = CoordinateTypeDialog(activity!!, coordinateType)
        coords.setOnConfirmListener(object : DialogListener {
            override fun onPositive(dialog: Dialog) {
                coordinateType = coords.getSelectedType()

                // 重新定位
                locationClient?.stop()
                amapLocationClient?.stopLocation()

                attendMainFragment.refresh()
            }

            override fun onNegative(dialog: Dialog) {}
        })
        coords.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun getCurrentDate(): String {
        return DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
    }

    private fun resetLocationState() {
        this.latitude = -1.0
        this.longitude = -1.0
        this.locationDescribe = null
        this.locationAddress = null
        this.locationActualAddress = null

        this.kqRangeRemindTv.text = ""
    }

    private fun configureAMapClient() {
        val option = AMapLocationClientOption().apply {
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            setGpsFirst(true)
            setOnceLocation(false)
            setOnceLocationLatest(true)
            setSensorEnable(true)
            setWifiScan(true)
            setNeedAddress(true)
            setMockEnable(false)
            setHttpTimeOut(8000L)
            setLocationCacheEnable(false)
            setInterval(2000L)
            setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn)
        }
        amapLocationClient?.setLocationOption(option)
        amapLocationClient?.stopLocation()
    }

    /**
     * 初始化
     */
    private fun initViews(view: View) {
        netBar = ViewFinder.findView<RelativeLayout>(view, R.id.netBar)
        netText = ViewFinder.findView(view, R.id.netText)
        netBar.setOnClickListener(object:View.OnClickListener {
            override fun onClick(v: View?) {
                if (DeviceStatus.NET_DISABLE == deviceStatus) {
                    // 设备网络
                    SystemUtils.openNetworkSettings(activity)
                } else if (DeviceStatus.LOCATION_PROVIDER == deviceStatus) {
                    // 定位服务
                    SystemUtils.openLocationSettings(activity)
                } else if (DeviceStatus.NETWORK_PROVIDER == deviceStatus) {
                    // 提高精度->定位模式
                    SystemUtils.openLocationSettings(activity)
                } else if (DeviceStatus.LOCATION_PERMISSION == deviceStatus) {
                    // 系统权限
                    showTipById(R.string.dialog_error_msg_012)
                } else if (DeviceStatus.LOCATION_ERROE == deviceStatus) {
                    // 定位失败
                    attendMainFragment.refresh()
                }
            }
        })
        netBar.visibility = View.GONE

        topTimeTv = ViewFinder.findView<TextView>(view, R.id.topTimeTv)
        topDateInfoTv = ViewFinder.findView<TextView>(view, R.id.topDateInfoTv)
        val deptNameTv: TextView = ViewFinder.findView<TextView>(view, R.id.deptNameTv)
        val statusTv: Button = ViewFinder.findView<Button>(view, R.id.statusTv)
        timeUnSyncImg = ViewFinder.findViewAndClick(view, R.id.timeUnSyncImg, this)

        attendDkImg = ViewFinder.findViewAndClick(view, R.id.attendDkImg, this)
        attendKqImg = ViewFinder.findViewAndClick(view, R.id.attendKqImg, this)

        attendDkBtn = ViewFinder.findViewAndClick(view, R.id.attendDkBtn, this)

        kqRangeRemindTv = ViewFinder.findView<TextView>(view, R.id.kqRangeRemindTv)
        coordinateImg = ViewFinder.findViewAndClick(view, R.id.attendCoordinateImg, this)

        deptNameTv.text = oaUser.deptName
        statusTv.text = oaUser.getStatusText()

        attendMainFragment = AttendMainFragment()
        attendMainFragment.setDataSource(this)
        attendMainKqFragment = AttendMainKqFragment()

        childFragmentManager
            .beginTransaction()
            .add(R.id.container, attendMainFragment, "daka")
            .add(R.id.container, attendMainKqFragment, "kq")
            .hide(attendMainKqFragment)
            .show(attendMainFragment)
            .commit()

        attendDkImg.isSelected = true

    }

    // 同步服务器时间
    private fun syncServerTime() {
        localTimeSynced = true
        timeUnSyncImg.visibility = View.GONE
        uiHandler.removeCallbacks(timeTicker)

        serverTimestamp = 0
        if ("zyfd" == tenantCode) {
            uiHandler.postDelayed(timeTicker, 200)
            return
        }

        topTimeTv.text = ""
        val request = RsHttpRequest.Builder("/DorlevikPlatform/appSetting/heartbeat/refresh.mb")
        request.addParam("lastLoginTime", AppConfig.getInstance().getLastLoginTime())
        val beginTime: Long = System.currentTimeMillis() / 1000
        HttpClient.post(
            WqbApplication.getContext(), request, object : HttpCallback {
                override fun onError(result: RsBaseField<RsHttpError>) {
                    timeUnSyncImg.visibility = View.VISIBLE
                }

                override fun onFinish() {
                    uiHandler.postDelayed(timeTicker, 20)
                }

                override fun onSuccess(result: String) {
                    val endTime: Long = System.currentTimeMillis() / 1000
                    val reqTime: Long = endTime - beginTime
                    val jsonObj = JsonUtils.parseObject(result)
                    val serverTime: String = jsonObj.optString("serverTime")
                    if (!serverTime.isNullOrEmpty()) {
                        serverTimestamp = DateUtils.parseTime(serverTime, "yyyy-MM-dd HH:mm:ss") / 1000
                        if (serverTimestamp > 0 && reqTime > 0) {
                            serverTimestamp += (reqTime / 2)
                        }

                        val dif: Long = Math.abs(serverTimestamp - endTime)

                        if (dif > 10) {
                            // 与服务器时间误差超过10秒钟
                            localTimeSynced = false
                            timeUnSyncImg.visibility = View.VISIBLE
                            showConfirmDialog(
                                "当前设备时间与服务器时间不同步，请尽快完成打卡。",
                                true,
                                null
                            )
                        }
                    } else {
                        timeUnSyncImg.visibility = View.VISIBLE
                    }
                }
            })
    }

    private fun loadKqInitData() {
        val loader = KqInitLoader(this.activity!!,
            object : KqInitCallback {
                override fun onSuccess(result: String) {
                    dismissLoading()
                    kqInitInfo = JsonParser.fromJson(result, AttendKqInitBean::class.java)
                    if (kqInitInfo != null) {
                        kqInitInfo!!.initTimestamp = System.currentTimeMillis() / 1000
                    }
                    updateKqRangeRemind()
                }
            })

        showLoading()
        loader.start()
    }

    private fun showSubmitResult(showTxt: String, isSuccess: Boolean, employee: String?) {
        AttendResultDialog(this.activity).show(showTxt, isSuccess, employee)
    }

    private fun checkLocationAndStart(isRestart: Boolean) {
        if (activity != null) {
            if (!SystemUtils.isLocationServiceEnabled(activity)) {
                checkDeviceStatus()
                showSettingsDialog(
                    "为正常使用考勤打卡功能，请前往设置开启位置信息服务.",
                    "设置",
                    "取消",
                    false,
                    false,
                    object : DialogListener {
                        override fun onPositive(dialog: Dialog) {
                            SystemUtils.openLocationSettings(activity)
                        }

                        override fun onNegative(dialog: Dialog) {
                        }
                    })
                return
            }

            val locationManager = activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val networkProvider = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (!networkProvider!!) {
                checkDeviceStatus()
                showSettingsDialog(
                    "为提高定位准确性，请前往设置开启位置信息服务,并选择高精确度定位模式.",
                    "设置",
                    "取消",
                    false,
                    false,
                    object : DialogListener {
                        override fun onPositive(dialog: Dialog) {
                            SystemUtils.openLocationSettings(activity)
                        }

                        override fun onNegative(dialog: Dialog) {
                        }
                    })
                return
            }
        }

        if (checkPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 1001
            )
        ) {
            this.permissionResult = 0
            checkDeviceStatus()

            if (this.coordinateType != 1) {
                if (mockGpsProbability > 0) {
                    this.amapLocationClient?.startLocation()
                    return
                }

                if (isRestart) {
                    locationClient?.restart()
                } else {
                    locationClient?.start()
                }
            } else {
                // 高德定位服务
                amapLocationClient?.startLocation()
            }
        } else {
            this.permissionResult = -1
        }
    }

    private fun checkDeviceStatus() {
        if (!SystemUtils.isNetworkAvailable(activity!!)) {
            deviceStatus = DeviceStatus.NET_DISABLE

            netText.setText(R.string.attend_oa_title_19)
            netBar.visibility = View.VISIBLE
        } else if (!SystemUtils.isLocationServiceEnabled(activity)) {
            deviceStatus = DeviceStatus.LOCATION_PROVIDER
            netText.setText(R.string.attend_oa_title_18)
            netBar.visibility = View.VISIBLE

            this.latitude = -1.0
            this.longitude = -1.0
        } else {
            // 定位服务已开启，网络定位还需要开启.
            val locationManager = activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val networkProvider = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (!networkProvider!!) {
                this.deviceStatus = DeviceStatus.NETWORK_PROVIDER
                netText.setText(R.string.attend_oa_title_20)
                netBar.visibility = View.VISIBLE

                this.latitude = -1.0
                this.longitude = -1.0
            } else {
                if (permissionResult == -1) {
                    this.deviceStatus = DeviceStatus.LOCATION_PERMISSION
                    netText.setText(R.string.dialog_error_msg_012)
                    netBar.visibility = View.VISIBLE

                    this.latitude = -1.0
                    this.longitude = -1.0
                } else {
                    this.deviceStatus = DeviceStatus.STATUS_OK
                    netBar.visibility = View.GONE
                }
            }
        }
    }

    private fun applyConvertedLocation(originLatLng: LatLng, source: String) {
        // 坐标系转换
        val converter: CoordinateConverter = CoordinateConverter().from(CoordinateConverter.CoordType.COMMON)
        converter.coord(originLatLng)

        val convertLatLng: LatLng = converter.convert()
        var logText = "[" + source + "] 转换坐标 latitude = " + convertLatLng.latitude + ", latitude = " + convertLatLng.latitude

        this.latitude = convertLatLng.latitude
        this.longitude = convertLatLng.longitude

        updateKqRangeRemind()

        if (TextUtils.isEmpty(locationAddress)) {
            dismissLoading()
            this.deviceStatus = DeviceStatus.LOCATION_ERROE
            this.netText.setText(R.string.attend_oa_title_13)
            this.netBar.visibility = View.VISIBLE
        } else {
            this.attendMainFragment.updateLocation(locationDescribe, locationAddress)
            this.attendPresenter?.saveLocation(locationDescribe, locationAddress, longitude, latitude)
        }

        // 反编码获取地址与详细信息
        locationClient?.reverseGeoCode(ReverseGeoCodeOption().location(convertLatLng))
    }

    private fun updateKqRangeRemind(ignoreAddress: Boolean = true) {
        locationActualAddress = locationAddress

        if (kqInitInfo == null
            || kqInitInfo!!.geoLocationList.isNullOrEmpty()
        ) {
            kqRangeRemindTv.visibility = View.GONE
            return
        }

        val longitude: Double = getLongitude4AttendDk()
        val latitude: Double = getLatitude4AttendDk()
        if (-1.0 == longitude || -1.0 == latitude) {
            kqRangeRemindTv.visibility = View.GONE
            return
        }

        if (Double.MIN_VALUE == longitude || Double.MIN_VALUE == latitude
            || 0.0 == longitude || 0.0 == latitude
        ) {
            kqRangeRemindTv.visibility = View.GONE
            return
        }

        val isOriginalAddress = "cspc" == tenantCode || "yakang" == tenantCode

        // 可配置多个考勤地点
        kqRangeRemindTv.visibility = View.VISIBLE
        var isOutside: Boolean = false
        for (kqLocationBean: AttendKqLocationBean in kqInitInfo!!.geoLocationList!!) {
            val dis: Double = DistanceUtils.calculateDistance(longitude, latitude, kqLocationBean.longitude, kqLocationBean.latitude)

            isOutside = !(dis < kqLocationBean.effectiveRange)
            if (!isOutside) {
                // 在考勤范围
                if (!isOriginalAddress) {
                    // 当在考勤方案范围内,使用当前考勤地址
                    val tmpAttendAddress = kqLocationBean.kqAddress
                    if (!tmpAttendAddress.isNullOrEmpty()
                        && ignoreAddress
                    ) {
                        this.locationDescribe = kqLocationBean.kqAddressName
                        this.locationAddress = kqLocationBean.kqAddress
                    }
                }
                break
            }
        }

        var logoImg = ImageSpan(this.context, R.drawable.attend_oa_in)
        var remind = ""
        if (isOutside) {
            // 考勤点范围外
            logoImg = ImageSpan(this.context, R.drawable.attend_oa_out)
            remind = "\t\t您未进入考勤范围\t"
        } else {
            // 在考勤范围
            remind = "\t\t您已进入考勤范围\t"
        }

        val spannable = SpannableStringBuilder()
        SpanUtils.append(spannable, remind)
        spannable.setSpan(logoImg, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if ("grwl" != tenantCode) {
            SpanUtils.append(spannable, "查看考勤范围", object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent: Intent = Intent(activity, AttendKqRangeMapActivity::class.java)
                    intent.putExtra(IntentKeys.INT_KEY_KQ_INIT_INFO, kqInitInfo)
                    startActivity(intent)
                }
            }, ForegroundColorSpan(Color.parseColor("#0099FF")))
        }

        kqRangeRemindTv.text = spannable
        kqRangeRemindTv.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 状态栏目监控网络变化
     */
    private inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action!!

            if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                checkDeviceStatus()
            }
        }
    }
}
