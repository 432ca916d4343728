/*
 * Holds one record as mutable properties with defaults: a name, begin and end times, three
 * numbered sets of times with matching status and abnormal strings, integer counters, and a
 * local-only group kept on the device. Every property has a default, so the no-argument
 * constructor yields a usable empty object. No method checks or links the values; callers set and
 * read them directly, and toString prints every field for logging.
 */
package app.attend.bean

import java.io.Serializable

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a property changes it, and bytes written before the change will no longer
 * read back.
 */
class AttendKqBanciInfo : Serializable {
    /**
     * Nullable strings default to null, so an unset value reads as null, not as an empty string.
     */
    var bcName: String? = null
    var beginTime: String? = null
    var endTime: String? = null
    var dkNumType: String? = null
    var dkOnenumType: String? = null
    /**
     * Int counters default to 0, so an unset count cannot be told apart from a real zero.
     */
    var needDkNum: Int = 0
    var dkNum: Int = 0
    /**
     * Default serialization matches fields by name, so the p2Xb-before-p2Sb declaration order has
     * no effect on the stored form.
     */
    var p1SbTime: String? = null
    var p1XbTime: String? = null
    var p2XbTime: String? = null
    var p2SbTime: String? = null
    var p3SbTime: String? = null
    var p3XbTime: String? = null
    /**
     * The first set has no suffix, while the second and third use 2 and 3.
     */
    var sbDkTime: String? = null
    var xbDkTime: String? = null
    var sbDkTime2: String? = null
    var xbDkTime2: String? = null
    var sbDkTime3: String? = null
    var xbDkTime3: String? = null
    var sbTimeStatus: String? = null
    var sbTimeIsAbnormal: String? = null
    var xbTimeStatus: String? = null
    var xbTimeIsAbnormal: String? = null
    var sbTime2Status: String? = null
    var sbTime2IsAbnormal: String? = null
    var xbTime2Status: String? = null
    var xbTime2IsAbnormal: String? = null
    var sbTime3Status: String? = null
    var sbTime3IsAbnormal: String? = null
    var xbTime3Status: String? = null
    var xbTime3IsAbnormal: String? = null
    var p1sbdk: Int = 0
    var p1xbdk: Int = 0
    var p2sbdk: Int = 0
    var p2xbdk: Int = 0
    var p3sbdk: Int = 0
    var p3xbdk: Int = 0

    //本地存储
    var localTimestamp: Long = -1// 缓存的服务器时间戳
    var localDakaType: Int = 0// 打卡类型：0-正常（默认），1-异常，-1-无网路重连上传打卡，-2-其他
    /**
     * Non-null with default "1", so readers need no null check here, unlike the other local
     * strings.
     */
    var localOutDakaStatus: String = "1"// 外勤打卡中状态(1-默认，2-提交中)
    /**
     * Defaults to -1, so a check against -1 tells "not set" apart from a real epoch value of 0.
     */
    var localPTimestamp: Long = -1// 打卡页面提交前本地缓存的时间戳
    var localPTimeStr: String? = null// 打卡时间
    var localDkTimeStr: String? = null// 真实打卡时间
    var localKqTotalStatus: String? = null// 全部考勤状态
    var localKqStatus: String? = null// 考勤1状态
    var localKqStatus2: String? = null// 考勤2状态
    var localKqStatus3: String? = null// 考勤3状态
    var localUpLeaderName: String? = null// 上级审核人名字


    /**
     * Templates print null properties as "null", and localOutDakaStatus is wrapped in single
     * quotes, for example localOutDakaStatus='1'.
     */
    override fun toString(): String {
        return "AttendKqBanciInfoBean(bcName=$bcName, beginTime=$beginTime, endTime=$endTime, dkNumType=$dkNumType, dkOnenumType=$dkOnenumType, needDkNum=$needDkNum, dkNum=$dkNum, p1SbTime=$p1SbTime, p1XbTime=$p1XbTime, p2XbTime=$p2XbTime, p2SbTime=$p2SbTime, p3SbTime=$p3SbTime, p3XbTime=$p3XbTime, sbDkTime=$sbDkTime," +
            " xbDkTime=$xbDkTime, sbDkTime2=$sbDkTime2, xbDkTime2=$xbDkTime2, sbDkTime3=$sbDkTime3, xbDkTime3=$xbDkTime3, sbTimeStatus=$sbTimeStatus, sbTimeIsAbnormal=$sbTimeIsAbnormal," +
            " xbTimeStatus=$xbTimeStatus, xbTimeIsAbnormal=$xbTimeIsAbnormal, sbTime2Status=$sbTime2Status, sbTime2IsAbnormal=$sbTime2IsAbnormal, xbTime2Status=$xbTime2Status, xbTime2IsAbnormal=$xbTime2IsAbnormal," +
            " sbTime3Status=$sbTime3Status, sbTime3IsAbnormal=$sbTime3IsAbnormal, xbTime3Status=$xbTime3Status, xbTime3IsAbnormal=$xbTime3IsAbnormal, p1sbdk=$p1sbdk, p1xbdk=$p1xbdk, p2sbdk=$p2sbdk, p2xbdk=$p2xbdk, p3sbdk=$p3sbdk, p3xbdk=$p3xbdk," +
            " localTimestamp=$localTimestamp, localDakaType=$localDakaType, localOutDakaStatus='$localOutDakaStatus', localPTimestamp=$localPTimestamp, localPTimeStr=$localPTimeStr, localDkTimeStr=$localDkTimeStr, localKqTotalStatus=$localKqTotalStatus, localKqStatus=$localKqStatus, localKqStatus2=$localKqStatus2," +
            " localKqStatus3=$localKqStatus3, localUpLeaderName=$localUpLeaderName)"
    }


}
