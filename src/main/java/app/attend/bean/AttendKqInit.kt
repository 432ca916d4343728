/*
 * Holds a settings record built around a nested AttendKqBanciInfo, lists of AttendKqPointInfoBean,
 * AttendKqWifiInfoBean and AttendKqMiretoInfo items, and several local-only fields. Serializing an
 * instance also writes the nested object and every list element. Each of those classes must
 * therefore be Serializable, or writing throws NotSerializableException.
 */
package app.attend.bean

import java.io.Serializable

class AttendKqInit : Serializable {
    var isFacePhoto: String? = null
    var verifyFace: String? = null   //兼容  1/2（老项目之前用verifyFace）
    var banciInfo: AttendKqBanciInfo? = null
    var accessToken: String? = null
    var minimalism: String? = null
    var minimalismHost: String? = null
    /**
     * Non-null with default "1", so before any assignment, out-of-range clock-in reads as allowed.
     */
    var isAllowOutRangeDaka: String = "1"    //在打卡范围之外是否允许打卡（0-否，1-是）
    var isOpenOutsideDaka: String? = null    //是否开启 外勤打卡 （0-否，1-是）
    var ddOutposiDakaAuto: String? = null //外勤打卡（0-手动打卡，1-自动打卡）
    /**
     * Nullable, yet it starts as "0" rather than null. Null only appears if a caller assigns it.
     */
    var ddOutposiDakaAutoIsNeedRemark: String? = "0"//外勤打卡 备注（0-非必填(默认)，1-必填）
    var isOpenOutDaka: String? = null   // 是否开启支持用户外勤打卡申请：
    var upUserId: String? = null    // 上级用户ID
    var kqClockPageUpLeader: String? = null    //打卡页面是否显示 我的上级 :0-不显示，1-显示
    var kqClockPageUpLeaderSend: String? = null
    var isCheckAddrAndWifi: String? = null    //打卡页面是否校验 指定地址范围及（Wi-Fi） :0-false,1-true(显示指定地址范围)
    /**
     * A null list and an empty list are different states, so readers must handle both.
     */
    var geoLocationList: ArrayList<AttendKqPointInfoBean>? = null
    var wifiInfoList: ArrayList<AttendKqWifiInfoBean>? = null
    var ifOpenAfterMireto: Boolean = false
    var teamId: String? = null
    var banciId: String? = null
    var banciList: ArrayList<AttendKqMiretoInfo>? = null
    /**
     * Starts true, while ifOpenAfterMireto above starts false.
     */
    var ifOpenAfterMiretoHasXiuxiForLocal: Boolean = true//班次是否包含休息  本地自己判断的

    //本地存储
    var initTimestamp: Long = 0
    var extOutsideDakaIsNeedRemark: String? = null// 外勤打卡备注是否开启:0-否,1-是
    var extOutsideDakaIsAutoAudit: String? = null//外勤打卡是否自动审核:0-否,1-是
    var isOpenOutDakaOtherConfigDaka: String? = null // 外勤打卡是否开启其他配置打卡（比如工作日历、Wi-Fi、范围外打卡），外勤打卡时，会影响这些功能：0-否,1-是
    var localIsOpenOutDaka: String? = null //本地判断
    /**
     * Embeds banciInfo's own toString and each list element's toString, so one call can produce a
     * long nested string.
     */
    override fun toString(): String {
        return "AttendKqInitBean(isFacePhoto=$isFacePhoto, verifyFace=$verifyFace, banciInfo=$banciInfo, accessToken=$accessToken, minimalism=$minimalism, minimalismHost=$minimalismHost, isAllowOutRangeDaka='$isAllowOutRangeDaka'," +
            " isOpenOutsideDaka=$isOpenOutsideDaka, ddOutposiDakaAuto=$ddOutposiDakaAuto, ddOutposiDakaAutoIsNeedRemark=$ddOutposiDakaAutoIsNeedRemark, isOpenOutDaka=$isOpenOutDaka," +
            " upUserId=$upUserId, kqClockPageUpLeader=$kqClockPageUpLeader, kqClockPageUpLeaderSend=$kqClockPageUpLeaderSend, isCheckAddrAndWifi=$isCheckAddrAndWifi," +
            " geoLocationList=$geoLocationList, wifiInfoList=$wifiInfoList, ifOpenAfterMireto=$ifOpenAfterMireto, teamId=$teamId, banciId=$banciId, banciList=$banciList, ifOpenAfterMiretoHasXiuxiForLocal=$ifOpenAfterMiretoHasXiuxiForLocal," +
            " initTimestamp=$initTimestamp, localIsOpenOutDaka=$localIsOpenOutDaka)"
    }


}
