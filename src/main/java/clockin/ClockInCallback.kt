package clockin

import app.attend.bean.AttendKqInit
import attendance.dialog.AttendanceView

/**
 * 极简打卡页面：提供定位信息、接收打卡结果；打卡控制器经 AttendanceView 读取
 */
interface ClockInCallback : AttendanceView {
    fun getLatitudeValue(): Double
    fun getLongitudeValue(): Double
    fun getLocationAddress(): String
    fun getAddressText(): String
    fun getLocTypeValue(): Int
    fun getLocationDescText(): String
    fun getMockGpsLevel(): Int
    fun isChinaLocation(): Boolean
    fun getBanciType(): Int
    fun getProvinceName(): String
    fun getExtraText(): String?
    fun onClockSuccess(result: String, ssid: String?)
    fun onClockFailed(errMsg: String?)
    fun onClockResult(resultStatus: String, result: String, dkAddress: String?)

    override fun fetchMockGpsCount(): Int = getMockGpsLevel()
    override fun fetchCurrentAddress(): String? = getAddressText()
    override fun fetchAreacode(): String? = getProvinceName()
    override fun fetchCurrentLongitude(): Double = getLongitudeValue()
    override fun fetchCurrentLatitude(): Double = getLatitudeValue()

    /** 极简打卡不校验考勤范围 */
    override fun fetchKqInit(): AttendKqInit? = null
    override fun fetchLocationType(): Int = getLocTypeValue()
    override fun fetchScene(): Int = getBanciType()
    override fun isNeedPhoto(): Boolean = false
    override fun isTimeSynced(): Boolean = true
    override fun fetchIsInChinaValue(): Boolean = isChinaLocation()
    override fun fetchExtraText(): String? = getExtraText()
    override fun getLocationNameValue(): String? = getLocationDescText()
    override fun getLocationAddressValue(): String? = getLocationAddress()

    override fun onDakaSuccess(resultStatus: String?, msgStr: String?, filePath: String?) =
        onClockResult(resultStatus ?: "1", msgStr ?: "", null)

    /** 打卡已提交，结果异常 */
    override fun onDakaFail(msgStr: String?, filePath: String?) = onClockResult("2", msgStr ?: "", null)

    override fun onDakaError(msgStr: String?) = onClockFailed(msgStr)
}
