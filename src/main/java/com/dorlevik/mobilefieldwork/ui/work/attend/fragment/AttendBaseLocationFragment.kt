/*
 * Gets the device position through a location client, keeps the latest coordinates, address,
 * description, province, result type, in-China flag and mock-GPS probability as fields, and gives
 * subclasses hook methods to react. onViewCreated first restores earlier values from the lbsInfo
 * argument and then builds the client. requestLocation clears the fields, checks system settings
 * and runtime permission, and starts the client. Each result arrives in onLocationChange, which
 * fills the fields and calls onLocationUpdated. reverseGeocodeCurrent either reuses the address
 * the SDK sent or asks for a reverse geocode, whose answer comes back through
 * onGetReverseGeoCodeResult to onAddressResolved. The needAddress flag decides whether the client
 * itself returns addresses, and setting it rebuilds the client.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.baidu.location.BDLocation
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment
import app.log2.Logger
import app.common.AppConfig
import common.SystemUtils
import app.common.DeviceStatus
import app.localization.LocalizedStrings
import app.util.AppContextHolder
import app.util.JsonUtils
import app.attend2.AppInitializer
import app.dialog2.DialogActionListener
import org.json.JSONObject
import location.GeoCodeListener
import location.LocationClient
import location.LocationListener
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 考勤定位基类：封装百度定位及逆地理编码
 */
open class AttendBaseLocationFragment : WqbBaseFragment(), LocationListener,
    GeoCodeListener {

    // 百度定位SDK相关
    private var locationClient: LocationClient? = null

    private var scene: Int = 0

    // 纬度：-1表示无效值
    var latitude: Double = -1.0

    // 经度：-1表示无效值
    var longitude: Double = -1.0

    // 是否需要逆向获取地址信息
    private val needAddress: AtomicBoolean = AtomicBoolean(false)

    // 定位地址描述
    var locationDesc: String? = null
        /**
         * Filled from the arguments in onViewCreated and by each non-empty description in
         * onLocationChange. Reverse geocoding fills it only while it is empty, and
         * resetLocationState sets it back to null.
         */
        private set

    // 定位地址信息（定位结果或逆向获取）
    private var locationActualAddress: String? = null

    // 定位SDK返回的地址信息
    private var locationAddress: String? = null

    // 定位点所在省份
    var province: String = ""
        /**
         * An empty string means unknown. onLocationChange overwrites it only with a non-empty
         * province, so the last known province stays when a result has none.
         */
        private set

    // 定位结果类型
    var locType: Int = 0
        /**
         * Holds the SDK type code of the latest result. resetLocationState sets it to 0.
         */
        private set

    // 定位是否在中国境内
    var inChina: Boolean = true
        /**
         * Starts as true and is set again from getLocationWhere on every result.
         */
        private set


    /**
     * Holds the outcome of the last permission check in startLocating or
     * onRequestPermissionsResult. checkLocationStatus reports LOCATION_PERMISSION when this is
     * DENIED. It starts as GRANTED, so no permission problem is reported before the first request.
     */
    private var locationPermission: Int = PackageManager.PERMISSION_GRANTED

    // 虚假GPS定位概率: -1：未获取到
    var mockGpsProbability: Int = -1
        /**
         * Stays -1 until arguments or a location result supply a value.
         */
        private set

    // 上次弹窗提示时间
    private var lastWarningTime: Long = -1

    // 定位时间间隔；单位：ms；默认：3000
    open fun getScanSpan(): Int {
        // buildLocationOption reads this whenever a client is built, so an override takes effect
        // from the next client build. onStop stops the client only when the value is above zero.
        return 3000
    }

    fun getScene(): Int {
        return scene
    }

    fun getLocationActualAddress(): String? {
        return locationActualAddress
    }

    fun setLocationActualAddress(address: String?) {
        // Null or empty input is ignored, so this setter can never clear the address.
        // resetLocationState is the way to clear it.
        if (address == null || address.isEmpty()) {
            return
        }
        locationActualAddress = address
    }

    /**
     * 子类需要接收定位结果时，覆盖此方法
     */
    open fun onLocationUpdated() {
    }

    /**
     * 子类需要处理地址信息（逆地理结果）时，覆盖此方法
     */
    open fun onAddressResolved() {
    }

    /**
     * 权限被拒绝时，子类可扩展此方法
     */
    open fun onPermissionDenied() {
    }

    /**
     * 用户在定位权限提示对话框中取消时，子类可扩展此方法
     */
    open fun onPermissionRequestConfirmed() {
    }

    /**
     * Checks permission, reports device status, then starts the client. If starting throws, it
     * deletes SDK cache files, rebuilds the client and tries exactly once more.
     */
    private fun startLocating() {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        // When this returns false, the state is marked denied and nothing starts.
        // onRequestPermissionsResult handles REQUEST_LOCATION_PERMISSION and calls requestLocation
        // once every requested permission is granted.
        if (!ensurePermissions(permissions, REQUEST_LOCATION_PERMISSION)) {
            locationPermission = PackageManager.PERMISSION_DENIED
            return
        }
        locationPermission = PackageManager.PERMISSION_GRANTED
        // Runs before the client starts, so the subclass gets a status report even if starting
        // then fails.
        checkLocationStatus()

        Logger.debug(LOG_TAG, "开始请求定位....")
        try {
            if (locationClient != null) {
                locationClient!!.start()
            }
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "百度定位SDK启动异常.", e)
            // The cache is cleared before the rebuild, so the new client starts without the
            // deleted files. A second failure only shows a toast and leaves the rebuilt client in
            // place.
            clearBaiduCache()
            createLocationClient()
            try {
                if (locationClient != null) {
                    locationClient!!.start()
                }
            } catch (ex: Exception) {
                Logger.error(LOG_TAG, "百度定位SDK重试仍异常.", ex)
                showToast("定位服务启动失败，请重试")
            }
        }
    }

    /**
     * The client is destroyed only here and in createLocationClient. onStop only stops it.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 销毁定位客户端
        if (locationClient != null) {
            locationClient!!.destroy()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments: Bundle? = getArguments()
        if (arguments != null) {
            // Restores values from an earlier location passed in as JSON. A missing key gives -1.0
            // for the coordinates, null for the two address strings, an empty string for province
            // and -1 for mockGpsProbability.
            val lbsInfoJsonStr: String? = arguments.getString(AppConfig.KqKeys.lbsInfo)
            val jsonObject: JSONObject = JsonUtils.parseJsonSafely(lbsInfoJsonStr)
            latitude = jsonObject.optDouble("latitude", -1.0)
            longitude = jsonObject.optDouble("longitude", -1.0)
            locationDesc = jsonObject.optString("locationActualAddDescStr", null)
            locationActualAddress = jsonObject.optString("locationActualAddressStr", null)
            province = jsonObject.optString("locationActualProvinceStr")
            mockGpsProbability = jsonObject.optInt("mockGpsProbability", -1)
        }
        // The client is built after the fields are restored, using whatever needAddress holds at
        // this moment.
        createLocationClient()
    }

    override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult) {
        // ignored
        Logger.debug(LOG_TAG, "onGetGeoCodeResult.")
    }

    /**
     * On a null or failed result, address lookup is switched into the SDK itself.
     * setLocationNeedAddress(true) rebuilds the client with address options on and then requests a
     * fresh location. needAddress never goes back to false, so this fallback happens at most once.
     */
    override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {
        if (reverseGeoCodeResult == null) {
            Logger.debug(LOG_TAG, "onGetReverseGeoCodeResult. 结果异常.")
            if (!needAddress.get()) {
                setLocationNeedAddress(true)
                Logger.debug(
                    LOG_TAG,
                    "onGetReverseGeoCodeResult. 逆转地理信息异常，开启返回定位地址信息并重新定位.",
                )
            }
            return
        }
        if (reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Logger.debug(
                LOG_TAG,
                "onGetReverseGeoCodeResult. 结果异常." + reverseGeoCodeResult.error,
            )
            if (!needAddress.get()) {
                setLocationNeedAddress(true)
                Logger.debug(
                    LOG_TAG,
                    "onGetReverseGeoCodeResult. 逆转地理信息异常，开启返回定位地址信息并重新定位.",
                )
            }
            return
        }
        Logger.debug(
            LOG_TAG,
            "onGetReverseGeoCodeResult. reverseGeoCodeResult.getAddress() = " + reverseGeoCodeResult.address,
        )
        // Only empty fields are filled. An address from the SDK or from the arguments takes
        // precedence over the geocoded one.
        if (TextUtils.isEmpty(locationActualAddress)) {
            locationActualAddress = reverseGeoCodeResult.address
            Logger.debug(
                LOG_TAG,
                "onGetReverseGeoCodeResult. mLocationActualAddressStr = " + locationActualAddress,
            )
        }
        if (TextUtils.isEmpty(locationDesc)) {
            locationDesc = reverseGeoCodeResult.sematicDescription
            Logger.debug(
                LOG_TAG,
                "onGetReverseGeoCodeResult. mLocationActualAddDescStr = " + locationDesc,
            )
        }
        // Called only when the result had no error, after both fields have had their chance to be
        // filled.
        onAddressResolved()
    }

    /**
     * Handles every location result: logs it, sets the in-China flag, warns about poor accuracy,
     * records offline or failed fixes, then updates the coordinates and address fields and calls
     * onLocationUpdated last.
     */
    override fun onLocationChange(location: BDLocation) {

        val locationInfo: StringBuffer = StringBuffer()
        locationInfo.append("定位信息：").append("\n")
        locationInfo.append("  latitude=").append(location.getLatitude()).append("\n")
        locationInfo.append("  longitude=").append(location.getLongitude()).append("\n")
        locationInfo.append("  addr=").append(location.getAddrStr()).append("\n")
        locationInfo.append("  describe=").append(location.getLocationDescribe()).append("\n")
        locationInfo.append("  building=").append(location.getBuildingName()).append("\n")
        locationInfo.append("  locTypeDesc=").append(location.getLocTypeDescription()).append("\n")
        locationInfo.append("  countryCode=").append(location.getCountryCode()).append("\n")
        locationInfo.append("  coorType=").append(location.getCoorType()).append("\n")
        locationInfo.append("  networkLocationType=").append(location.getNetworkLocationType())
            .append("\n")
        locationInfo.append("  locType=").append(location.getLocType()).append("\n")
        locationInfo.append("  locationID=").append(location.getLocationID()).append("\n")
        locationInfo.append("  altitude=").append(location.getAltitude()).append("\n")
        locationInfo.append("  radius=").append(location.getRadius()).append("\n")
        locationInfo.append("  hasRadius=").append(location.hasRadius()).append("\n")
        locationInfo.append("  time=").append(location.getTime()).append("\n")
        locationInfo.append("  timeStamp=").append(location.getTimeStamp()).append("\n")
        locationInfo.append("  delayTime=").append(location.getDelayTime())

        Logger.debug(LOG_TAG, locationInfo.toString())

        // Any value other than LOCATION_WHERE_IN_CN, including an unknown one, counts as outside
        // China.
        val locationWhere: Int = location.getLocationWhere()
        if (BDLocation.LOCATION_WHERE_IN_CN == locationWhere) {
            this.inChina = true
            Logger.debug(
                LOG_TAG,
                "location.getLocationWhere() = " + locationWhere + ", 在中国境内, isLocationInCN = " + this.inChina,
            )
        } else {
            this.inChina = false
            Logger.debug(
                LOG_TAG,
                "location.getLocationWhere() = " + locationWhere + ", 在中国境外, isLocationInCN = " + this.inChina,
            )
        }

        // 判断定位精度偏差是否大于阈值，超过则提示用户
        if (location.getRadius() >= 150) {
            // 为了避免频繁弹窗，设置一个最小时间间隔（10秒）
            val currentTime = System.currentTimeMillis()
            // 避免频繁弹窗
            if (currentTime - lastWarningTime > 10 * 1000L) {
                // lastWarningTime starts at -1, so the first result with a radius of 150 or more
                // always shows the toast. Example: a toast at 100000 ms suppresses the one at
                // 105000 ms (5000 is not above 10000), and the next one can show at 110001 ms.
                lastWarningTime = currentTime
                Logger.debug(
                    LOG_TAG,
                    "当前定位精度偏差较大，请到空旷位置尝试，以便通过GPS信号得到更精确的定位"
                )
                showToast(
                    LocalizedStrings.translateValue(
                        "当前定位精度偏差较大，请到空旷位置尝试，以便通过GPS信号得到更精确的定位",
                    ),
                )
            }
        }

        var errorMsg: String
        // This local shadows the locationDesc field, which is why the field is written below as
        // this.locationDesc.
        val locationDesc: String? = location.getLocTypeDescription()
        // The field is set before any checks, so it reflects failed and offline results too.
        locType = location.getLocType()
        val locationID: String? = location.getLocationID()
        // Offline results are recorded through AppInitializer. Processing still goes on to update
        // the fields.
        if (locType == BDLocation.TypeOffLineLocation || location.getLocType() == BDLocation.TypeOffLineLocationFail) {
            errorMsg = "此次定位为离线定位. "
            if (locationClient != null && locationClient!!.getSdkInfo() != null) {
                errorMsg =
                    "此次定位为离线定位. 当前SDK版本 = " + locationClient!!.getSdkInfo().getVersion() + ", "
            }
            errorMsg += ("locationID = " + locationID + ", 定位类型 = " + locType) +
                    "，定位类型相关描述信息 = " + locationDesc
            AppInitializer.getInstance().appendRecord(errorMsg)
        }

        // 虚拟定位概率及策略
        mockGpsProbability = location.getMockGnssProbability()
        Logger.debug(LOG_TAG, "mMockGpsProbability = " + mockGpsProbability)
        // A positive strategy only adds log lines about the real location. No field changes
        // because of it.
        val mockGnssStrategy: Int = location.getMockGnssStrategy()
        if (mockGnssStrategy > 0) {
            Logger.debug(LOG_TAG, "mockGnssStrategy = " + mockGnssStrategy)
            val dis: Double = location.getDisToRealLocation()
            val realLocation: BDLocation? = location.getReallLocation()
            if (realLocation != null) {
                val realLocType: Int = realLocation.getLocType()
                val realLocTime: String? = realLocation.getTime()
                Logger.debug(
                    "虚假定位",
                    ("[LBS] dis = " + dis + ", realLocType = " + realLocType +
                            ", realLat = " + realLocation.getLatitude() + ", realLng = " + realLocation.getLongitude()
                            + ", realLocCoorType = " + realLocation.getCoorType() + ", realLocTime = " + realLocTime),
                )
            }
        }

        // The coordinates are always overwritten, even when the result signals failure with
        // Double.MIN_VALUE. That is why reverseGeocodeCurrent rejects both Double.MIN_VALUE and
        // -1.0.
        latitude = location.getLatitude()
        longitude = location.getLongitude()
        if (Double.MIN_VALUE == latitude || Double.MIN_VALUE == longitude) {
            errorMsg = "定位失败. "
            if (locationClient != null && locationClient!!.getSdkInfo() != null) {
                errorMsg = "定位失败. 当前SDK版本 = " + locationClient!!.getSdkInfo().getVersion() + ", "
            }
            errorMsg += ("locationID = " + locationID + ", 定位类型 = " + locType) +
                    "，定位类型相关描述信息 = " + locationDesc
            AppInitializer.getInstance().appendRecord(errorMsg)
        }
        if (!TextUtils.isEmpty(location.getProvince())) {
            province = location.getProvince()
        }

        // Always overwritten, even with null or empty. reverseGeocodeCurrent uses it to tell
        // whether the latest result carried an SDK address.
        locationAddress = location.getAddrStr();

        // Only non-empty values replace the address and description, so earlier ones survive a
        // result without them.
        if (!TextUtils.isEmpty(location.getAddrStr())) {
            locationActualAddress = location.getAddrStr()
        }
        if (!TextUtils.isEmpty(location.getLocationDescribe())) {
            this.locationDesc = location.getLocationDescribe()
        }
        // Called after every field is updated, so overrides see consistent values.
        onLocationUpdated()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // Any single DENIED marks the whole request denied. An empty grantResults array leaves
            // the value GRANTED and goes on to requestLocation.
            var hasPermissionGranted = PackageManager.PERMISSION_GRANTED
            for (result in grantResults) {
                if (PackageManager.PERMISSION_DENIED == result) {
                    hasPermissionGranted = PackageManager.PERMISSION_DENIED
                    break
                }
            }
            locationPermission = hasPermissionGranted
            // The status report runs before the hooks, so it reflects the permission result just
            // received.
            checkLocationStatus()
            if (PackageManager.PERMISSION_DENIED == hasPermissionGranted) {
                // 应用无法获取“定位权限”提示对话框
                onPermissionDenied()
                showPermissionDialog(R.string.work_attend_location_permisssion_txt, "mob_msg_0011")
            } else {
                // 应用已获取“定位权限”
                Logger.debug("granted permission.")
                // This uses the default resetState = true, so earlier fields are cleared before
                // the new attempt.
                requestLocation()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // A span of zero or less skips stopping. Otherwise the client is stopped on every onStop
        // and is not restarted here.
        if (getScanSpan() > 0 && locationClient != null) {

            // 停止定位服务
            locationClient!!.stop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Delegates to clearViews, which subclasses can override.
        clearViews()
    }

    /**
     * When checkLocationEnabled returns false, nothing starts here. Its dialogs then decide the
     * next step: opening settings, a hook call, or startLocating without another reset.
     */
    fun requestLocation(resetState: Boolean = true) {
        if (resetState) {
            resetLocationState()
        }
        if (checkLocationEnabled()) {
            startLocating()
        }
    }

    /**
     * @param isNeedStartLocation 是否需要开启定位
     */
    fun setLocationNeedAddress(isNeedStartLocation: Boolean = false) {
        // Only the first call has any effect. Later calls return here without rebuilding the
        // client or requesting a location.
        if (needAddress.get()) {
            return
        }

        needAddress.compareAndSet(false, true)

        Logger.debug(
            LOG_TAG,
            "setIsNeedAddress. 定位时是否需要地址信息：" + needAddress.get() + ", isNeedStartLocation = " + isNeedStartLocation,
        )

        // Options are read only when a client is built, so the client is rebuilt here to pick up
        // address lookup.
        createLocationClient()
        if (isNeedStartLocation) {
            // The new request is posted through runDelayed instead of being called directly, and
            // it resets the location fields.
            runDelayed({
                requestLocation(true)
            }, 0)
        }
    }

    /**
     * 检查定位服务是否可用; 可用：true
     */
    fun checkLocationEnabled(): Boolean {
        // Without an activity it returns false and shows no dialog.
        if (getActivity() == null) {
            return false
        }
        // Missing permission reports status and shows a dialog. Confirm opens the location
        // settings, and cancel calls onPermissionRequestConfirmed.
        if (!SystemUtils.isLocationPermissionGranted(getActivity())) {
            checkLocationStatus()
            showDialog(
                LocalizedStrings.getResourceString(
                    R.string.work_attend_dk_permission_location,
                    "mob_msg_0012"
                ),
                LocalizedStrings.getResourceText(R.string.rs_base_grant_permission),
                LocalizedStrings.getResourceText(R.string.rs_base_cancel), false, false,
                object : DialogActionListener {
                    override fun onConfirm(dialog: Dialog) {
                        SystemUtils.openLocationSettings(getActivity())
                    }

                    override fun onCancel(dialog: Dialog?) {
                        this@AttendBaseLocationFragment.onPermissionRequestConfirmed()
                    }
                },
            )
            // Both failure branches return false right away. What happens next depends on the
            // dialog buttons.
            return false
        }
        val locationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val networkProvider = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        Logger.debug(
            "networkProvider = " + networkProvider + ", " + (if (networkProvider) "网络定位已开启" else "网络定位已关闭"),
        )
        // With the network provider off, the cancel button still starts locating through
        // startLocating. That path skips both resetLocationState and this check.
        if (!networkProvider) {
            checkLocationStatus()
            showDialog(
                LocalizedStrings.getResourceString(
                    R.string.work_attend_dk_permission_hight_accuracy_location,
                    "mob_msg_0013"
                ),
                LocalizedStrings.getResourceText(R.string.rs_base_grant_permission),
                LocalizedStrings.getResourceText(R.string.work_attend_dk_continue_location),
                false, false,
                object : DialogActionListener {
                    override fun onConfirm(dialog: Dialog) {
                        SystemUtils.openLocationSettings(getActivity())
                    }

                    override fun onCancel(dialog: Dialog?) {
                        Logger.debug("未开启网络定位，继续定位.")
                        startLocating()
                    }
                },
            )
            return false
        }
        return true
    }

    /**
     * 定位信息重置（定位地址信息、经度、纬度）
     */
    fun resetLocationState() {
        // Clears the coordinates, address, description, province and type. It leaves inChina,
        // mockGpsProbability, needAddress and locationAddress alone, so reverseGeocodeCurrent can
        // still see the last SDK address.
        latitude = -1.0
        longitude = -1.0
        locationDesc = null
        locationActualAddress = null
        province = ""
        locType = 0
    }

    /**
     * 清除百度定位SDK缓存
     */
    fun clearBaiduCache() {
        // Any exception is logged and swallowed, so a failed clear never stops the restart in
        // startLocating.
        try {
            val context: Context = AppContextHolder.getInstance().getContext()

            // 清除SharedPreferences中的百度定位缓存
            val prefsDir = File(context.getApplicationInfo().dataDir, "shared_prefs")
            if (prefsDir.exists() && prefsDir.isDirectory) {
                val prefFiles = prefsDir.listFiles()
                if (prefFiles != null) {
                    for (file in prefFiles) {
                        // Names are matched by substring, so any preferences file whose name
                        // contains one of these words is deleted, whoever wrote it. The delete
                        // result is ignored.
                        if (file.getName().contains("baidu") ||
                            file.getName().contains("Baidu") ||
                            file.getName().contains("location") ||
                            file.getName().contains("lbs")
                        ) {
                            Logger.debug("LBS", "清除百度定位缓存文件: " + file.getName())
                            file.delete()
                        }
                    }
                }
            }

            // 清除内部存储中的百度定位文件
            val filesDir = context.getFilesDir()
            if (filesDir.exists() && filesDir.isDirectory) {
                val files = filesDir.listFiles()
                if (files != null) {
                    for (file in files) {
                        if (file.getName().contains("baidu") ||
                            file.getName().contains("Baidu") ||
                            file.getName().contains("indoorLocation")
                        ) {
                            Logger.debug("LBS", "清除百度定位缓存文件: " + file.getName())
                            // Matching directories are removed with their contents, and plain
                            // files are deleted one by one.
                            if (file.isDirectory()) {
                                file.deleteRecursively()
                            } else {
                                file.delete()
                            }
                        }
                    }
                }
            }

            Logger.debug("LBS", "百度定位SDK缓存清除完成")
        } catch (e: Exception) {
            Logger.debug("LBS", "清除百度定位缓存异常: " + e.message)
        }
    }

    /**
     * Builds the options from getScanSpan and needAddress at call time. Changing either has no
     * effect until createLocationClient runs again.
     */
    private fun buildLocationOption(): LocationClientOption {
        val option: LocationClientOption = LocationClientOption()
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        option.setCoorType("bd09ll")
        option.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC)
        option.setScanSpan(getScanSpan())
        option.setOpenGnss(true)
        option.setLocationNotify(false)
        option.setIgnoreKillProcess(true)
        option.setWifiCacheTimeOut(5 * 1000)
        option.setEnableSimulateGnss(false)
        // Both address options follow needAddress, so the SDK sends addr strings only after
        // setLocationNeedAddress has been called.
        option.setNeedNewVersionRgc(needAddress.get())
        option.setIsNeedAddress(needAddress.get())
        option.setIsNeedLocationDescribe(true)
        option.setOpenAutoNotifyMode(1000, 1, 1)
        option.setIsNeedLocationPoiList(false)
        option.SetIgnoreCacheException(false)
        return option
    }

    /**
     * Destroys any existing client before building a new one with this fragment as listener. The
     * listener is given both to the builder and to registerListener.
     */
    private fun createLocationClient() {
        if (locationClient != null && locationClient != null) {
            locationClient!!.destroy()
        }
        val locationClientBuilder: LocationClient.LocationClientBuilder =
            LocationClient.LocationClientBuilder(AppContextHolder.getInstance().getContext())
        val locationClientOption = buildLocationOption()
        locationClient = locationClientBuilder.setListener(this).setOption(locationClientOption)
            .build()
        if (locationClient != null) {
            locationClient!!.registerListener(this)
        }
    }

    /**
     * Decides how to obtain an address. If address lookup is on and the SDK already sent one, it
     * does nothing. If an SDK address exists without lookup, it copies it into an empty actual
     * address and calls onAddressResolved. Otherwise valid coordinates start an asynchronous
     * reverse geocode. Example: after resetLocationState, latitude is -1.0, so only the log branch
     * runs.
     */
    fun reverseGeocodeCurrent() {
        if (needAddress.get() && !TextUtils.isEmpty(locationAddress)) {
            Logger.debug(LOG_TAG, "当前已有定位地址信息，无需再逆转.")
            return
        }
        if (!TextUtils.isEmpty(locationAddress)) {
            Logger.debug(LOG_TAG, "当前已有定位地址信息：$locationAddress")
            // When the actual address is already set, it is kept and onAddressResolved is not
            // called on this path.
            if (TextUtils.isEmpty(locationActualAddress)) {
                locationActualAddress = locationAddress
                Logger.debug(LOG_TAG, "当前已有考勤真实地址：$locationActualAddress")
                onAddressResolved()
            }
        } else if (Double.MIN_VALUE != latitude
            && Double.MIN_VALUE != longitude
            && -1.0 != latitude
            && -1.0 != longitude
        ) {
            Logger.debug(
                LOG_TAG,
                "开始逆转地址信息：mLongitude = $longitude, mLatitude = $latitude",
            )
            val latLng: LatLng = LatLng(latitude, longitude)
            // The answer arrives later in onGetReverseGeoCodeResult. With no client, nothing is
            // requested and no callback follows.
            if (locationClient != null) {
                locationClient!!.reverseGeoCode(
                    ReverseGeoCodeOption()
                        .location(latLng)
                        .newVersion(1).radius(0),
                )
            }
        } else {
            Logger.debug(
                LOG_TAG,
                "经纬度坐标不合法，无法逆转地址信息. mLongitude = $longitude, mLatitude = $latitude",
            )
        }
    }

    /**
     * 检查定位权限、GPS状态
     */
    fun checkLocationStatus() {
        // Runs the checks in a fixed order and reports only the first failure. With no network
        // connection, it returns before any other check and keeps the coordinates. The permission
        // and provider failures set both coordinates back to -1.0.
        if (getActivity() == null) {
            return
        }
        if (!SystemUtils.isNetworkConnected(getContext())) {
            reportDeviceStatus(
                DeviceStatus.NET_DISABLE,
                LocalizedStrings.getResourceString(
                    R.string.home_attend_net_unavailable,
                    "mob_msg_0023",
                ),
            )
            return
        }
        if (!SystemUtils.isLocationPermissionGranted(getActivity())) {
            latitude = -1.0
            longitude = -1.0
            reportDeviceStatus(
                DeviceStatus.LOCATION_PROVIDER,
                LocalizedStrings.getResourceString(
                    R.string.work_attend_dk_permission_location,
                    "mob_msg_0012",
                ),
            )
            return
        }
        val locationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val networkProvider = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (!networkProvider) {
            latitude = -1.0
            longitude = -1.0
            reportDeviceStatus(
                DeviceStatus.NETWORK_PROVIDER,
                LocalizedStrings.getResourceString(
                    R.string.work_attend_dk_permission_hight_accuracy_location,
                    "mob_msg_0013",
                ),
            )
            return
        }
        // This checks the stored outcome of the runtime permission request, which can differ from
        // the system check at the permission step above.
        if (PackageManager.PERMISSION_DENIED == locationPermission) {
            latitude = -1.0
            longitude = -1.0
            reportDeviceStatus(
                DeviceStatus.LOCATION_PERMISSION,
                LocalizedStrings.getResourceString(
                    R.string.work_attend_location_permisssion_txt,
                    "mob_msg_0011",
                ),
            )
            return
        }
        // Reached only when every check passes, and it passes no reminder text.
        reportDeviceStatus(DeviceStatus.STATUS_OK, null)
    }

    /**
     * The base version only logs. Subclasses override it to show the status and reminder.
     */
    open fun reportDeviceStatus(deviceStatus: DeviceStatus, remindStr: String?) {
        Logger.debug("deviceStatus = " + deviceStatus + ", remindStr = " + remindStr)
    }

    open fun clearViews() {
        // Called from onDestroyView. Overrides can release more view state here.
        views.clear()
    }

    companion object {
        private const val LOG_TAG: String = "LBS"
        /**
         * Must match the request code checked in onRequestPermissionsResult.
         */
        private const val REQUEST_LOCATION_PERMISSION: Int = 1001
    }

    /**
     * In the code here only clearViews touches this map, emptying it when the view is destroyed.
     */
    private val views: MutableMap<Int, View?> = LinkedHashMap<Int, View?>()
}
