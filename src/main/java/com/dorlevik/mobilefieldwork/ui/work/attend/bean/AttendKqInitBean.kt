/*
 * Holds the data returned when attendance clock-in is initialised, as one mutable object whose
 * fields are read and written directly, with no logic beyond toString. Shift, attendance-point and
 * WiFi details are nested as AttendKqBanciInfoBean, AttendKqMiretoInfoBean, AttendKqPointInfoBean
 * and AttendKqWifiInfoBean values, so one instance carries the whole clock-in setup. Most flags
 * are nullable Strings rather than Booleans, so callers compare text and must handle null; only
 * ifOpenAfterMireto and ifOpenAfterMiretoHasXiuxiForLocal are real Booleans. Fields with a
 * non-null starting value keep it until overwritten: isAllowOutRangeDaka is "1",
 * ddOutposiDakaAutoIsNeedRemark is "0" and initTimestamp is 0.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.bean

import com.dorlevik.rssdk.bean.RsJsonTag

import java.util.ArrayList

/**
 * 功能：考勤打卡初始化接口返回对象实体
 */
class AttendKqInitBean : RsJsonTag {
    /**
     * 是否需要进行人脸识别照相	0 否	1是   ---人脸识别
     */
    var isFacePhoto: String? = null

    /**
     * 服务器当前时间	2022-07-19 21:21:31
     */
    var serverTime: String? = null

    /**
     * 班次信息
     */
    var banciInfo: AttendKqBanciInfoBean? = null

    /**
     * 提交考勤出错后重新提交用--重试机制
     */
    var accessToken: String? = null

    /**
     * 是否支持极简版
     */
    var minimalism: String? = null

    /**
     * 启用极简版host地址
     */
    var minimalismHost: String? = null

    /**
     * 是否限制指定考勤点,展示在打卡界面的地址位置（此参数仅展示在UI界面用，实际不用该地址打卡，要以下发的地址为准），false-不限制（默认）true--限制(	building 表示范围内考勤; interval 表示间隔考勤)
     */
    var isAllowOutRangeDaka: String = "1"

    /**
     * 是否启用野外（外勤）考勤,true/false
     */
    var isOpenOutsideDaka: String? = null

    /**
     * 野外考勤模式, none 无任何要求(直接打卡), manual 主动轨迹打卡, auto 自动轨迹打卡
     */
    var ddOutposiDakaAuto: String? = null

    /**
     * 是否启用野外考勤备注, 0 不启用, 1 启用,默认不启用
     */
    var ddOutposiDakaAutoIsNeedRemark: String? = "0"

    /**
     * 业务控制是否开启(外勤)打卡【默认false和true 】
     */
    var isOpenOutDaka: String? = null

    /**
     * 考勤管理人员id
     */
    var upUserId: String? = null

    /**
     * 上级是否提前 true-用户通过打卡需要经过上级同意在考勤	false 用户提交就是提交成功
     */
    var kqClockPageUpLeader: String? = null

    /**
     * 上级超过多少时间自动提交 --- 读取传值时间时间超过时
     */
    var kqClockPageUpLeaderSend: String? = null

    /**
     * 用户是否需要选择合格的考勤点或者合格的wifi 	true 需要	false	不需要 --true则代表默认是正常打卡，false-代表外勤打卡（但也模糊执行定位策略，定位策略匹配合格，则是正常打卡）
     */
    var isCheckAddrAndWifi: String? = null

    /**
     * 考勤点
     */
    var geoLocationList: ArrayList<AttendKqPointInfoBean>? = null

    /**
     * WiFi
     */
    var wifiInfoList: ArrayList<AttendKqWifiInfoBean>? = null

    /**
     * 描述	是否开启排班  true：开启，false：不开启	true / false
     */
    var ifOpenAfterMireto = false

    /**
     * 团队标识
     */
    var teamId: String? = null

    /**
     * 默认显示班次标识
     */
    var banciId: String? = null

    /**
     * 班次列表
     */
    var banciList: ArrayList<AttendKqMiretoInfoBean>? = null

    /**
     * 自主排班下排班 是/否 上/下班时 是否无视休息时间    true-无视
     */
    var ifOpenAfterMiretoHasXiuxiForLocal: Boolean = true

    /**
     * 内部参数：获取服务器时间后，记录本地时间戳用于计算时间
     */
    var initTimestamp = 0L

    /**
     * Builds a debug string listing every field in declaration order. Nested beans and lists
     * appear through their own toString, so list elements print in the formats defined in the
     * sibling bean classes, wrapped in the list's square brackets.
     */
    override fun toString(): String {
        // String concatenation turns unset fields into the text null, and only isAllowOutRangeDaka
        // is wrapped in single quotes. For a fresh instance the result begins with
        // isFacePhoto=null, contains isAllowOutRangeDaka='1' and ifOpenAfterMireto=false, and ends
        // with initTimestamp=0.
        return ("AttendKqInitBean(isFacePhoto=" + isFacePhoto + ", "
                + "serverTime=" + serverTime + ", "
                + "banciInfo=" + banciInfo + ", "
                + "accessToken=" + accessToken + ", "
                + "minimalism=" + minimalism + ", "
                + "minimalismHost=" + minimalismHost + ", "
                + "isAllowOutRangeDaka=" + "'" + isAllowOutRangeDaka + "'" + ", "
                + "isOpenOutsideDaka=" + isOpenOutsideDaka + ", "
                + "ddOutposiDakaAuto=" + ddOutposiDakaAuto + ", "
                + "ddOutposiDakaAutoIsNeedRemark=" + ddOutposiDakaAutoIsNeedRemark + ", "
                + "isOpenOutDaka=" + isOpenOutDaka + ", "
                + "upUserId=" + upUserId + ", "
                + "kqClockPageUpLeader=" + kqClockPageUpLeader + ", "
                + "kqClockPageUpLeaderSend=" + kqClockPageUpLeaderSend + ", "
                + "isCheckAddrAndWifi=" + isCheckAddrAndWifi + ", "
                + "geoLocationList=" + geoLocationList + ", "
                + "wifiInfoList=" + wifiInfoList + ", "
                + "ifOpenAfterMireto=" + ifOpenAfterMireto + ", "
                + "teamId=" + teamId + ", "
                + "banciId=" + banciId + ", "
                + "banciList=" + banciList + ", "
                + "ifOpenAfterMiretoHasXiuxiForLocal=" + ifOpenAfterMiretoHasXiuxiForLocal + ", "
                + "initTimestamp=" + initTimestamp + ")")
    }


}
