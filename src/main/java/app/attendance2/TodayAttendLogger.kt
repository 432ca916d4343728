/*
 * Writes diagnostic log lines for refreshes of the day's attendance screen, grouped into sessions
 * that each have a short random id and a refresh sequence number. startSession turns logging on,
 * and every public log method returns without output while no session is active. logRefreshStart
 * increments the sequence and logs the stage last passed to setStage as the refresh reason. Init,
 * census, range-check, photo, punch and UI-snapshot events follow, and several of them close the
 * refresh by calling logRefreshEnd after leaving the lock. All mutable state is read and changed
 * inside synchronized(this), and every line goes through writeLog.
 */
package app.attendance2

import app.attend.bean.AttendKqBanciInfo
import app.attend.bean.AttendKqCensusItem
import app.attend.bean.AttendKqInit
import app.common.DateUtils
import app.log2.Logger
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max

/**
 * 今日考勤刷新诊断日志。
 *
 * 范围校验结果无变化时不重复打印。
 */
internal object TodayAttendLogger {

    /**
     * Gate checked at the top of every public method, so calls made before startSession or after
     * endSession are silently dropped.
     */
    @Volatile
    private var active = false
    /**
     * Reason for the next refresh; logRefreshStart reads it and then sets it to "refresh", so a
     * second refresh with no setStage in between is reported as 再次刷新.
     */
    private var stage = "enter"
    /**
     * Refresh counter for the current session; it stays 0 from startSession until the first
     * logRefreshStart, so entries logged in that gap show 序号=0.
     */
    private var sequence = 0
    private var sessionId = "-"
    /**
     * Previous UI snapshot for diffSnapshots; it is cleared only on session start and end, not per
     * refresh, so the diff can span refreshes that ended without a snapshot.
     */
    private var lastSnapshot: LinkedHashMap<String, String>? = null
    /**
     * Deduplication state for logRangeCheck; -1 never equals a real sequence, which starts at 0,
     * so the first range check of a refresh is always logged.
     */
    private var lastRangeSequence = -1
    private var lastRangeResult: String? = null
    private var lastDistance: Int? = null
    /**
     * Index order must match the six flag and time arrays built in needShiftNames and punchTimes:
     * segment 1 on and off, then segments 2 and 3.
     */
    private val shiftNames = arrayOf("班段1上班", "班段1下班", "班段2上班", "班段2下班", "班段3上班", "班段3下班")

    /**
     * Ignored while inactive, so a stage set before startSession is lost; startSession resets it
     * to "enter" anyway.
     */
    fun setStage(value: String) {
        synchronized(this) { if (active) stage = value }
    }

    fun startSession() {
        synchronized(this) {
            active = true
            // 每次开始会话都生成新的 sid，并重置序号和快照。
            sessionId = newSessionId()
            sequence = 0
            stage = "enter"
            lastSnapshot = null
            lastRangeSequence = -1
            lastRangeResult = null
            lastDistance = null
            writeLog("会话开始 sid=$sessionId")
        }
    }

    /**
     * Returns early when no session is active, so a repeated call writes the closing line only
     * once.
     */
    fun endSession() {
        synchronized(this) {
            if (!active) return
            // The sid and last sequence are captured before the reset below so the closing line
            // can still report them.
            val currentSessionId = sessionId
            val finalSequence = sequence
            active = false
            sessionId = "-"
            sequence = 0
            stage = "enter"
            lastSnapshot = null
            lastRangeSequence = -1
            lastRangeResult = null
            lastDistance = null
            writeLog("会话结束 sid=$currentSessionId 最后刷新序号=$finalSequence")
        }
    }

    fun logRefreshStart() {
        synchronized(this) {
            if (!active) return
            // 递增刷新序号，并清空上一轮范围校验的去重状态。
            sequence += 1
            lastRangeSequence = -1
            lastRangeResult = null
            lastDistance = null
            // The reason is read before stage is overwritten; reversing these two lines would
            // always log 再次刷新.
            val reason = stage
            stage = "refresh"
            // cacheAgeText reads the saved init time from AttendanceStore, so this line also shows
            // how stale the local init cache is.
            writeLog("开始刷新 sid=$sessionId 序号=$sequence 原因=${describeRefreshReason(reason)} 本地init缓存已过${cacheAgeText()}")
        }
    }

    /**
     * Only the first census item is detailed; a non-null totalStatus overrides that item's own
     * kq_status_total.
     */
    fun logCensus(items: ArrayList<AttendKqCensusItem>?, totalStatus: String?, leaveDayPunchable: Boolean) {
        synchronized(this) {
            if (!active) return
            val item = items?.firstOrNull()
            if (item == null) {
                // A null list and an empty list both produce 无数据, with the count shown as 0 for
                // null.
                writeLog("当天日报 sid=$sessionId 序号=$sequence 结果=无数据 条数=${items?.size ?: 0}")
                return
            }
            val status = totalStatus ?: item.kq_status_total
            val message = buildString {
                append("当天日报 sid=$sessionId 序号=$sequence 结果=有数据 条数=${items?.size ?: 0} ")
                append("总状态=${describeStatusCode(status)} 班段数=${valueOrNone(item.timeNum)} ")
                append("段1=${describeStatusCode(item.kq_status)} 段2=${describeStatusCode(item.kq_status2)} 段3=${describeStatusCode(item.kq_status3)} ")
                append("日报上班时间=${valueOrNone(item.sb_time)} 日报下班时间=${valueOrNone(item.xb_time)} ")
                append("休息日补卡=${yesNo(leaveDayPunchable)}")
            }
            writeLog(message)
        }
    }

    /**
     * Ends the refresh with census_fail after the lock is released; logRefreshEnd takes the same
     * lock and repeats the active check itself.
     */
    fun logCensusFailure(error: Any?) {
        synchronized(this) {
            if (!active) return
            writeLog("当天日报 sid=$sessionId 序号=$sequence 结果=失败 错误=${cleanText(error?.toString())}")
        }
        logRefreshEnd("census_fail")
    }

    /**
     * A null bean logs a failure and closes the refresh with no_init, while a non-null bean leaves
     * the refresh open for the events that follow.
     */
    fun logInit(bean: AttendKqInit?) {
        synchronized(this) {
            if (!active) return
            if (bean == null) {
                writeLog("考勤初始化 sid=$sessionId 序号=$sequence 结果=失败 网络数据=无")
            } else {
                val info = bean.banciInfo
                val message = buildString {
                    append("考勤初始化 sid=$sessionId 序号=$sequence 结果=成功 ")
                    append("方案id=${valueOrNone(bean.teamId)} 班次id=${valueOrNone(bean.banciId)} 班次=${valueOrNone(info?.bcName)} ")
                    append("打卡规则=${punchRuleText(info?.dkNumType)} 单次方式=${onceModeText(info?.dkOnenumType)} ")
                    // Null counts are shown as 无, for example 已打=1/应打=无.
                    append("已打=${info?.dkNum ?: "无"}/应打=${info?.needDkNum ?: "无"} ")
                    append(needShiftText(info)).append(' ').append(punchTimeText(info))
                }
                writeLog(message)
            }
        }
        // Checked outside the lock so that logRefreshEnd writes its line after the init line.
        if (bean == null) logRefreshEnd("no_init")
    }

    /**
     * Always closes the refresh with skip; the reason goes through describeAddedState, which
     * translates only not_added.
     */
    fun logInitSkip(reason: String) {
        synchronized(this) {
            if (!active) return
            writeLog("考勤初始化 sid=$sessionId 序号=$sequence 结果=跳过 原因=${describeAddedState(reason)}")
        }
        logRefreshEnd("skip")
    }

    /**
     * Logs one range-check result but suppresses repeats: a line is skipped when every field
     * except distance matches the last logged line, the distance has not jumped, and the refresh
     * is the same.
     */
    fun logRangeCheck(
        reason: String,
        wifiChecked: Boolean? = null,
        wifiInRange: Boolean? = null,
        currentWifi: String? = null,
        locationChecked: Boolean? = null,
        locationInRange: Boolean? = null,
        nearestPlace: String? = null,
        nearestDistance: Double? = null,
        radius: Int? = null,
        requireAll: Boolean? = null,
        finalOutsideRange: Boolean,
        outOfRangeAttend: Boolean
    ) {
        synchronized(this) {
            if (!active) return
            // Double.MAX_VALUE is treated as no distance; other values are truncated, for example
            // 12.9 becomes 12.
            val distance = nearestDistance?.takeIf { it != Double.MAX_VALUE }?.toInt()
            // The key leaves out distance, which the distanceJump check below handles on its own;
            // null fields become "-" and text fields are cleaned first.
            val resultKey = joinCheckFields(
                reason, wifiChecked, wifiInRange, cleanText(currentWifi), locationChecked,
                locationInRange, cleanText(nearestPlace), radius, requireAll, finalOutsideRange, outOfRangeAttend
            )
            // A jump needs both the current and the last logged distance and a difference of at
            // least 5 m: with 100 last logged, 104 is not a jump and 105 is.
            val distanceJump = distance != null && lastDistance?.let { abs(distance - it) >= 5 } == true
            // lastDistance changes only when a line is written, so slow drift still surfaces: 100
            // logged, then 103 suppressed, then 106 logged because it is 6 m from 100.
            if (resultKey == lastRangeResult && !distanceJump && lastRangeSequence == sequence) return
            lastRangeResult = resultKey
            lastDistance = distance
            lastRangeSequence = sequence
            writeLog(
                buildString {
                    append("范围校验 sid=$sessionId 序号=$sequence 结论=${describeResultReason(reason)}")
                    if (wifiChecked != null) {
                        append(" WiFi校验=${yesNo(wifiChecked)}")
                        // describeRangeState renders true as 超范围, so this flag means out of range
                        // despite the parameter name; the WiFi name is appended only when WiFi was
                        // checked.
                        if (wifiChecked) append(" WiFi结果=${describeRangeState(wifiInRange)}").also {
                            if (!currentWifi.isNullOrEmpty()) append(" 当前WiFi=${cleanText(currentWifi)}")
                        }
                    }
                    if (locationChecked != null) {
                        append(" 地址校验=${yesNo(locationChecked)}")
                        if (locationChecked) {
                            append(" 地址结果=${describeRangeState(locationInRange)}")
                            if (distance != null) append(" 最近距离=${distance}米")
                            // A radius of zero or less is omitted from the line.
                            if (radius != null && radius > 0) append(" 有效范围=${radius}米")
                            if (!nearestPlace.isNullOrEmpty()) append(" 命中考勤点=${cleanText(nearestPlace)}")
                        }
                    }
                    if (requireAll != null) {
                        append(" 校验方式=").append(if (requireAll) "WiFi和地址都要满足" else "WiFi或地址满足其一即可")
                    }
                    append(" 最终超范围=${yesNo(finalOutsideRange)} 走外勤打卡=${yesNo(outOfRangeAttend)}")
                }
            )
        }
    }

    /**
     * The stage parameter shadows the stage field, so this method neither reads nor changes the
     * refresh reason; it also leaves the sequence untouched.
     */
    fun logPhotoPunch(
        stage: String,
        type: String? = null,
        address: String? = null,
        address2: String? = null,
        lat: Double? = null,
        lon: Double? = null,
        textAttached: Boolean? = null
    ) {
        synchronized(this) {
            if (!active) return
            writeLog(
                buildString {
                    append("拍照打卡 sid=$sessionId 当前序号=$sequence 阶段=${describeStage(stage)}")
                    if (!type.isNullOrEmpty()) append(" 类型=${describePunchType(type)}")
                    if (!address.isNullOrEmpty() || !address2.isNullOrEmpty()) {
                        // Only non-empty parts are joined with "-", for example "A" and null give
                        // "A".
                        val text = listOf(address, address2).filter { !it.isNullOrEmpty() }.joinToString("-")
                        append(" 带入地址=${cleanText(text)}")
                    }
                    if (lat != null && lon != null) append(" 经纬度=$lat,$lon")
                    if (textAttached != null) append(" 照片=${if (textAttached) "已上传" else "无"}")
                }
            )
        }
    }

    /**
     * Without a status, punchStatusText falls back to code 1 on success and 2 on failure.
     */
    fun logPunchResult(
        success: Boolean,
        status: String?,
        message: String?,
        dkId: String?
    ) {
        synchronized(this) {
            if (!active) return
            writeLog(
                "打卡" + (if (success) "成功" else "失败") + " sid=$sessionId 当前序号=$sequence " +
                    "状态=${punchStatusText(success, status)} 提示=${valueOrNone(message)} 考勤记录id=${valueOrNone(dkId)}"
            )
        }
    }

    /**
     * Builds a 13-field snapshot, writes a summary line, a card-detail line and a diff against the
     * previous snapshot, stores the snapshot, and then closes the refresh with ok.
     */
    fun logUiSnapshot(attendKqInitBean: AttendKqInit, datas: ArrayList<AttendKqBanciInfo>?, abnormalCount: Int, hideSpareTime: Boolean) {
        synchronized(this) {
            if (!active) return
            val info = attendKqInitBean.banciInfo
            val cardCount = datas?.size ?: 0
            // Cards whose localDakaType is 1 are counted as field punches; any other value counts
            // as normal, which matches describeCards.
            val outCount = datas?.count { it.localDakaType == 1 } ?: 0
            val snapshot = linkedMapOf(
                "方案id" to valueOrNone(attendKqInitBean.teamId),
                "班次id" to valueOrNone(attendKqInitBean.banciId),
                "班次" to valueOrNone(info?.bcName),
                "打卡规则" to punchRuleText(info?.dkNumType),
                "单次方式" to onceModeText(info?.dkOnenumType),
                "已打次数" to (info?.dkNum?.toString() ?: "无"),
                "应打次数" to (info?.needDkNum?.toString() ?: "无"),
                "需打卡班段" to needShiftNames(info),
                "实际打卡时间" to punchTimes(info),
                "卡片数" to cardCount.toString(),
                "外勤卡数" to outCount.toString(),
                "异常数" to abnormalCount.toString(),
                "隐藏班段时间" to yesNo(hideSpareTime)
            )
            writeLog("界面快照 sid=$sessionId 序号=$sequence 结果=成功 摘要已打=${snapshot["已打次数"]}/应打=${snapshot["应打次数"]} 异常数=$abnormalCount 卡片数=$cardCount 其中外勤=$outCount 隐藏班段时间=${yesNo(hideSpareTime)}")
            writeLog("卡片明细 sid=$sessionId 序号=$sequence ${describeCards(datas)}")
            // The diff has to run before lastSnapshot is replaced below, or it would compare the
            // snapshot with itself and always report no change.
            val diff = diffSnapshots(sequence, snapshot)
            if (diff.isNotEmpty()) writeLog(diff)
            lastSnapshot = snapshot
        }
        logRefreshEnd("ok")
    }

    /**
     * Renames caller fields onto logRangeCheck; the out-of-range flags go into the *InRange
     * parameters, which are rendered with true as 超范围.
     */
    fun logRangeCheckResult(
        phase: String,
        wifiEnabled: Boolean? = null,
        wifiOutOfRange: Boolean? = null,
        connectedSsid: String? = null,
        locationQueried: Boolean? = null,
        locationOutOfRange: Boolean? = null,
        matchedAddr: String? = null,
        minDistance: Double? = null,
        workRange: Int? = null,
        checkAddrAndWifi: Boolean? = null,
        resultOutOfRange: Boolean,
        resultOutOfDakaRange: Boolean
    ) {
        logRangeCheck(
            reason = phase,
            wifiChecked = wifiEnabled,
            wifiInRange = wifiOutOfRange,
            currentWifi = connectedSsid,
            locationChecked = locationQueried,
            locationInRange = locationOutOfRange,
            nearestPlace = matchedAddr,
            nearestDistance = minDistance,
            radius = workRange,
            requireAll = checkAddrAndWifi,
            finalOutsideRange = resultOutOfRange,
            outOfRangeAttend = resultOutOfDakaRange
        )
    }

    /**
     * Closes the refresh with board_fail, so no snapshot is stored for this sequence.
     */
    fun logSnapshotFailure(error: Any?) {
        synchronized(this) {
            if (!active) return
            writeLog("界面快照 sid=$sessionId 序号=$sequence 结果=失败 错误=${cleanText(error?.toString())}")
        }
        logRefreshEnd("board_fail")
    }

    fun logCardSplit(size: Int) {
        synchronized(this) {
            if (!active) return
            writeLog("拆卡 sid=$sessionId 序号=$sequence 生成卡片数=$size")
        }
    }

    /**
     * A non-null showAudit prints 是 only for 1; any other value prints 否.
     */
    fun logOutWorkRecord(success: Boolean, count: Int, showAudit: Int? = null, error: Any? = null) {
        synchronized(this) {
            if (!active) return
            writeLog(
                buildString {
                    append("外勤记录 sid=$sessionId 序号=$sequence 结果=")
                    append(if (success) "成功" else "失败")
                    append(" 条数=$count")
                    if (showAudit != null) append(" 显示审核人=${if (showAudit == 1) "是" else "否"}")
                    if (error != null) append(" 错误=${cleanText(error.toString())}")
                }
            )
        }
    }

    /**
     * Closes the refresh with no_banci; the day's punch area is reported as not loaded.
     */
    fun logNoShiftInit() {
        synchronized(this) {
            if (!active) return
            writeLog("考勤初始化 sid=$sessionId 序号=$sequence 结果=无班次信息 当天打卡区域不加载")
        }
        logRefreshEnd("no_banci")
    }

    /**
     * Writes the closing line only and changes no state, so the sequence stays until the next
     * logRefreshStart.
     */
    fun logRefreshEnd(result: String) {
        synchronized(this) {
            if (!active) return
            writeLog("结束刷新 sid=$sessionId 序号=$sequence 结果=${refreshResultText(result)}")
        }
    }

    /**
     * Unknown reasons, including stages set by callers outside this list, are printed as given.
     */
    private fun describeRefreshReason(reason: String): String = when (reason) {
        "enter" -> "进入打卡页"
        "mireto" -> "选择班次后刷新"
        "event" -> "收到打卡结果事件后刷新"
        "refresh" -> "再次刷新"
        "dk_success" -> "打卡成功后刷新"
        "dk_fail" -> "打卡失败后刷新"
        else -> reason
    }

    private fun refreshResultText(result: String): String = when (result) {
        "ok" -> "完成"
        "skip" -> "跳过"
        "no_banci" -> "无班次"
        "no_init" -> "初始化失败"
        "census_fail" -> "日报失败且未继续"
        "board_fail" -> "组装当天打卡数据失败"
        else -> result
    }

    /**
     * Walks the union of keys, previous keys first, and treats a missing value as 无; for example
     * 已打次数 going from 1 to 2 gives "已打次数:1 -> 2". The prior sequence is labelled as sequence - 1.
     */
    private fun diffSnapshots(sequence: Int, current: LinkedHashMap<String, String>): String {
        val previous = lastSnapshot ?: return "对比 sid=$sessionId 序号=$sequence 说明=本次为进入页面后首次刷新"
        val changes = mutableListOf<String>()
        val keys = LinkedHashSet<String>().apply {
            addAll(previous.keys)
            addAll(current.keys)
        }
        for (key in keys) {
            val oldValue = previous[key] ?: "无"
            val newValue = current[key] ?: "无"
            if (oldValue != newValue) changes.add("$key:$oldValue -> $newValue")
        }
        return if (changes.isEmpty()) "对比 sid=$sessionId 序号=$sequence 对比上次序号=${sequence - 1} 结果=无变化"
        else "对比 sid=$sessionId 序号=$sequence 对比上次序号=${sequence - 1} 变化=[${changes.joinToString("；")}]"
    }

    /**
     * Each card is numbered from 1 and the entries are joined with "；"; null or empty input gives
     * 无卡片.
     */
    private fun describeCards(datas: ArrayList<AttendKqBanciInfo>?): String {
        if (datas.isNullOrEmpty()) return "无卡片"
        return datas.mapIndexed { index, info ->
            val type = if (info.localDakaType == 1) "外勤" else "正常"
            val punchTime = info.localDkTimeStr.valueOrNone()
            val status = info.sbTimeStatus.valueOrNone()
            // Only the exact string "1" counts as abnormal; null and every other value read as
            // normal.
            val abnormal = if ("1" == info.sbTimeIsAbnormal) "异常" else "正常"
            "第${index + 1}张[名称=${info.bcName.valueOrNone()},类型=$type,打卡时间=$punchTime,状态=$status,是否异常=$abnormal]"
        }.joinToString("；")
    }

    /**
     * Known codes show a label with the code in brackets; anything else falls back to valueOrNone,
     * so null becomes 无.
     */
    private fun punchRuleText(type: String?): String = when (type) {
        "0" -> "免打卡(0)"
        "1" -> "单次打卡(1)"
        "2" -> "多次打卡(2)"
        "3" -> "两次自由打卡(3)"
        else -> type.valueOrNone()
    }

    private fun onceModeText(mode: String?): String = when (mode) {
        "0" -> "任意时间点(0)"
        "1" -> "只打上班卡(1)"
        "2" -> "只打下班卡(2)"
        "3" -> "上班或下班(3)"
        else -> mode.valueOrNone()
    }

    private fun needShiftText(info: AttendKqBanciInfo?): String =
        "需打卡班段=${needShiftNames(info)}"

    /**
     * A flag equal to exactly 1 marks that segment as requiring a punch; names are joined with
     * "、".
     */
    private fun needShiftNames(info: AttendKqBanciInfo?): String {
        if (info == null) return "无"
        val names = mutableListOf<String>()
        val flags = intArrayOf(info.p1sbdk, info.p1xbdk, info.p2sbdk, info.p2xbdk, info.p3sbdk, info.p3xbdk)
        flags.forEachIndexed { index, value -> if (1 == value) names.add(shiftNames[index]) }
        return if (names.isEmpty()) "无" else names.joinToString("、")
    }

    private fun punchTimeText(info: AttendKqBanciInfo?): String =
        "实际打卡时间=${punchTimes(info)}"

    /**
     * A segment is listed if it has a recorded time or requires a punch: p1sbdk=1 with an empty
     * sbDkTime gives 班段1上班=未打卡, and a segment with flag 0 but a time is still listed with that
     * time.
     */
    private fun punchTimes(info: AttendKqBanciInfo?): String {
        if (info == null) return "无"
        val flags = intArrayOf(info.p1sbdk, info.p1xbdk, info.p2sbdk, info.p2xbdk, info.p3sbdk, info.p3xbdk)
        val times = arrayOf(
            formatTime(info.sbDkTime), formatTime(info.xbDkTime),
            formatTime(info.sbDkTime2), formatTime(info.xbDkTime2),
            formatTime(info.sbDkTime3), formatTime(info.xbDkTime3)
        )
        val result = mutableListOf<String>()
        shiftNames.indices.forEach { index ->
            val time = times[index]
            if (time.isNotEmpty() || 1 == flags[index]) {
                result.add("${shiftNames[index]}=${if (time.isNotEmpty()) time else "未打卡"}")
            }
        }
        return if (result.isEmpty()) "无" else result.joinToString("、")
    }

    /**
     * Null becomes "-" and values are joined with "|", which gives the deduplication key for
     * logRangeCheck.
     */
    private fun joinCheckFields(vararg values: Any?): String =
        values.joinToString("|") { it?.toString() ?: "-" }

    private fun describeResultReason(reason: String): String = when (reason) {
        "done" -> "完成"
        "no_init" -> "无考勤配置"
        "no_rule" -> "未配置WiFi和地址范围"
        "wifi_only" -> "只校验WiFi"
        "no_location" -> "有地址范围但定位无效(本次未更新最终超范围结论)"
        else -> reason
    }

    private fun describePunchType(type: String): String = when (type) {
        "face" -> "人脸打卡"
        "out" -> "外勤拍照"
        "photo" -> "考勤拍照"
        else -> type
    }

    private fun describeStage(stage: String): String = when (stage) {
        "enter" -> "进入拍照页"
        "resubmit" -> "用原定位重新打卡"
        "location_timeout" -> "定位超时退出"
        "upload_fail" -> "照片上传失败"
        "cancel" -> "取消拍照"
        else -> stage
    }

    private fun describeAddedState(reason: String): String = when (reason) {
        "not_added" -> "页面已离开(isAdded=false)"
        else -> reason
    }

    /**
     * Null, empty and the literal text "null" in any case all give 无; an unlisted code gives 未知
     * with the code, for example 未知(99).
     */
    private fun describeStatusCode(code: String?): String {
        if (code.isNullOrEmpty() || "null".equals(code, ignoreCase = true)) return "无"
        val name = when (code) {
            "0" -> "休息"
            "1" -> "正常"
            "2" -> "旷工"
            "3" -> "缺勤"
            "4" -> "脱岗"
            "5" -> "漏打卡"
            "6" -> "请假"
            "7" -> "出差"
            "8" -> "工时不足"
            "9" -> "未打卡"
            "10" -> "未加班"
            "11" -> "异常"
            "12" -> "正常加班"
            "13" -> "外出"
            "14" -> "特殊假期"
            else -> "未知"
        }
        return "$name($code)"
    }

    private fun punchStatusText(success: Boolean, status: String?): String {
        val resultStatus = if (status.isNullOrEmpty()) (if (success) "1" else "2") else status
        val name = when (resultStatus) {
            "1" -> "打卡成功"
            "2" -> "考勤异常"
            "3" -> "打卡失败"
            "1.1" -> "无效卡"
            "2.1" -> "休息日打卡"
            else -> "未知"
        }
        return "$name($resultStatus)"
    }

    /**
     * Treats "-" as empty as well, otherwise the text is cleaned.
     */
    private fun valueOrNone(value: String?): String =
        if (value.isNullOrEmpty() || "-" == value) "无" else cleanText(value)

    /**
     * Line breaks and tabs become spaces so that each entry stays on a single log line; the
     * substring reqHeaders is shortened to reqH.
     */
    private fun cleanText(value: String?): String {
        if (value.isNullOrEmpty()) return "无"
        return value
            .replace('\n', ' ')
            .replace('\r', ' ')
            .replace('\t', ' ')
            .replace("reqHeaders", "reqH")
            .trim()
    }

    private fun yesNo(value: Boolean): String = if (value) "是" else "否"
    /**
     * Null means the check did not run, true means out of range, and false means in range.
     */
    private fun describeRangeState(value: Boolean?): String =
        when (value) {
            null -> "未校验"
            true -> "超范围"
            else -> "在范围内"
        }

    private fun cacheAgeText(): String {
        val age = cacheAgeSeconds()
        return if (age < 0) "无缓存" else "${age}秒"
    }

    /**
     * The saved time is compared with the current time in seconds; a value of zero or less means
     * no cache, giving -1, and a saved time in the future is clamped to 0.
     */
    private fun cacheAgeSeconds(): Long {
        val saveTime = AttendanceStore.getKqInitTime()
        if (saveTime <= 0L) return -1L
        val nowSeconds = System.currentTimeMillis() / 1000L
        return max(0L, nowSeconds - saveTime)
    }

    /**
     * This extension and valueOrNone(String?) would have the same JVM signature, so JvmName gives
     * the extension a separate name.
     */
    @JvmName("valueOrNoneOf")
    private fun String?.valueOrNone(): String = valueOrNone(this)

    /**
     * Uses the first 8 hex characters of a random UUID after its dashes are removed.
     */
    private fun newSessionId(): String =
        UUID.randomUUID().toString().replace("-", "").substring(0, 8)

    /**
     * Returns "" for no time, which punchTimes reads as not punched, and keeps the raw text when
     * DateUtils.timeOnly yields nothing.
     */
    private fun formatTime(raw: String?): String {
        if (raw.isNullOrEmpty()) return ""
        val time = DateUtils.timeOnly(raw)
        return if (time.isNullOrEmpty()) raw else time
    }

    /**
     * Every call in this object is made while holding the lock, so lines from concurrent calls are
     * written whole and in order.
     */
    private fun writeLog(message: String) {
        Logger.debug("KQ_TODAY", message, null, 1)
    }

}
