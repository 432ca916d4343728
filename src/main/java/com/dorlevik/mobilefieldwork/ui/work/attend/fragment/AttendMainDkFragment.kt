/*
 * Runs the clock-in screen: it shows the user, date, shift summary and per-shift punch cards,
 * decides whether the current WiFi or position is inside the configured attendance range, and
 * gates the punch button behind optional face-enrollment checks. Init data arrives in
 * onKqInitData. That triggers the shift list through AttendPresenter, the face state through
 * loadConfig callbacks, and the range check through loadLocationData. The range check writes
 * isOutOfRange and isOutOfDakaRange, which scheduleUpdateButton turns into the button's background
 * and label. refreshCount acts as a generation number that outdates earlier face checks, and
 * faceCheckPending blocks a second check while one runs. Notification listeners are added in
 * onViewCreated and removed in onDestroyView, and the network receiver is registered in onStart
 * and unregistered in onStop.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.mapapi.search.core.PoiInfo
import com.google.android.material.imageview.ShapeableImageView
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.work.attend.AttendKqRangeMapActivity
import com.dorlevik.mobilefieldwork.ui.work.attend.AttendLocalRecordsActivity
import com.dorlevik.mobilefieldwork.ui.work.attend.controller.FaceAttendController

import u3.ObjectAnimatorUtils
import app.attend.bean.AttendKqBanciInfo
import app.attend.bean.AttendKqInit
import app.attend.bean.AttendKqPointInfoBean
import callback.ResultCallback
import app.common.ActivityNavigator
import app.common.AppSessionManager
import common.SystemUtils
import app.common.ImageLoader
import app.common.DeviceStatus
import app.dialog2.DialogActionListener
import update.AppUpdater
import app.localization.LocalizedStrings
import attendance.dialog.LocationPresenter
import attendance.dialog.LocationPickListener
import app.log2.Logger
import app.attendance2.TodayAttendLogger
import notification.NotificationCenter
import notification.NotificationListener
import attendance.repo.AttendPresenter
import app.richtext.SpannedTextBuilder
import app.attend2.AppInitializer
import task.AsyncRunner
import app.util.AppContextHolder
import app.util.DateUtils
import app.util.IntentKeys
import app.util.ScreenUtils
import app.util.SpannableUtils
import app.util.ViewFinder
import app.dialog.WatermarkDrawable

import java.util.Arrays

class AttendMainDkFragment : AttendDkBaseFragment(), View.OnClickListener, LocationPickListener,
    NotificationListener {

    /**
     * Mirrors the "kq_is_hide_mireto_time" config: when true, shift cards show only bcName without
     * localPTimeStr, and the value is logged as hideSpareTime.
     */
    fun isSimpleBanciListMode(): Boolean {
        return isSimpleBanciList
    }

    /**
     * 直接选班次功能
     */
    fun checkMiretoSelected(): Boolean {
        // A true result tells onClick to abort the punch because the shift-picker dialog was
        // opened instead; missing init data returns false and lets the punch continue.
        val kqInitInfoBean = fetchKqInit() ?: return false
        // Both conditions are required, so ifOpenAfterMireto with a null or empty banciList still
        // returns false and never opens an empty picker.
        if (kqInitInfoBean.ifOpenAfterMireto && !kqInitInfoBean.banciList.isNullOrEmpty()) {
            showToast("直接选班次，选定后，才能打卡.")
            showBanciListDialog(kqInitInfoBean)
            return true
        }
        return false
    }

    /**
     * Expects faceCheckPending to have been set by checkFaceBeforeDaka and clears it on every exit
     * path. onFaceReady runs only when the server reports the face as enrolled.
     */
    internal fun ensureFaceEnrolled(withApproval: Boolean, onFaceReady: () -> Unit, showRequiredMessage: Boolean) {
        // A detached fragment or finishing activity cannot show dialogs, so the pending flag is
        // cleared here; otherwise every later punch tap would be ignored.
        if (!isAdded || (activity?.isFinishing == true)) {
            faceCheckPending = false
            return
        }
        val session = AppSessionManager.getInstance()
        val controller = FaceAttendController(requireContext().applicationContext)
        val rootId = session.getRootId()
        val staffId = manager.staffId
        // The flag is cleared before the isAdded check, so a reply arriving after detach still
        // releases the lock for the next check.
        controller.fetchPhotosWithApproval(rootId, staffId, withApproval) { ok, isEnrolled, msg ->
            faceCheckPending = false
            if (!isAdded) return@fetchPhotosWithApproval
            if (!ok) {
                // A null or blank server message, for example "  ", falls back to the localized
                // enrollment-check-failed text.
                val message = msg?.takeUnless { it.isBlank() }
                    ?: LocalizedStrings.getResourceText(R.string.attend_face_enrollment_check_failed)
                showDialog(message, true, null)
                return@fetchPhotosWithApproval
            }
            // Only the enrolled case continues to the punch action; the not-enrolled case opens
            // the enrollment screen, and the punch is not performed.
            if (isEnrolled) {
                onFaceReady()
            } else {
                // The required-message dialog is optional: onClick passes true through
                // checkFaceBeforeDaka, so a user tap sees it before the enrollment screen opens.
                if (showRequiredMessage) {
                    showConfirmDialog(R.string.attend_face_enrollment_required, true, null)
                }
                val intent = ActivityNavigator.createIntent(
                    requireContext(),
                    AttendFaceEnrollmentFragment::class.java,
                    LocalizedStrings.getResourceText(R.string.attend_face_enrollment_title), true
                )
                startActivity(intent)
            }
        }
    }

    /**
     * checkId is compared with refreshCount, and a mismatch means a newer refresh or onDestroyView
     * has outdated this check. Here the pending flag is cleared only for the current check on the
     * approval path.
     */
    internal fun startFaceCheck(checkId: Int, retryCount: Int, withApproval: Boolean, showRequiredMessage: Boolean) {
        if (!isAdded || (activity?.isFinishing == true)) {
            if (checkId == refreshCount && withApproval) faceCheckPending = false
            return
        }
        val session = AppSessionManager.getInstance()
        val controller = FaceAttendController(requireContext().applicationContext)
        val rootId = session.getRootId()
        val staffId = manager.staffId
        // FaceEnrollmentCheck receives the check id, this fragment, the approval flag, the retry
        // count and the message flag, so the photo-list result can be matched to this request.
        controller.fetchPhotoList(
            rootId,
            staffId,
            FaceEnrollmentCheck(checkId, this, withApproval, retryCount, showRequiredMessage)
        )
    }

    /**
     * Entry point for freshly loaded init data. The range check is always re-run first, even when
     * the data is null, so hints and the button reflect the missing configuration.
     */
    override fun onKqInitData(
         kqInitInfoBean: AttendKqInit?
    ) {
        TodayAttendLogger.logInit(kqInitInfoBean)
        // 定位数据
        loadLocationData(null)
        // With no init data, bumping refreshCount outdates any face check still in flight, and the
        // face-management entry is hidden.
        if (kqInitInfoBean == null) {
            refreshCount++
            mViewFaceManageLayout.setVisibility(View.GONE)
            return
        }
        // Runs before the shift UI so that the first init after creation can request enrollment;
        // see updateFaceCheckState.
        updateFaceCheckState(kqInitInfoBean)
        // 当前考勤班次
        if (kqInitInfoBean.banciInfo == null) {
            // No current shift: the whole shift-info block is hidden, and the per-shift cards are
            // not rebuilt.
            TodayAttendLogger.logNoShiftInit()
            mViewBanciInfoLayout.setVisibility(View.GONE)
        } else {
            mViewBanciInfoLayout.setVisibility(View.VISIBLE)
            val kqBanciInfoBean: AttendKqBanciInfo = kqInitInfoBean.banciInfo!!
            // An empty shift name hides the block, but loadBanciDkInfo below still runs. A named
            // shift shows as name(begin-end), with both times passed through
            // DateUtils.extractTime.
            if (!kqBanciInfoBean.bcName.isNullOrEmpty()) {
                mViewBanciNameTv.setText(
                    "${kqBanciInfoBean.bcName}" +
                            "(${DateUtils.extractTime(kqBanciInfoBean.beginTime)}-${DateUtils.extractTime(kqBanciInfoBean.endTime)})"
                )
            } else {
                mViewBanciInfoLayout.setVisibility(View.GONE)
            }
            // 加载班次打卡数据
            loadBanciDkInfo(kqInitInfoBean)
        }

    }

    /**
     * In "zyfd" mode the scan span is fixed at 10 * 1000 = 10000; every other mode keeps the
     * inherited value.
     */
    override fun getScanSpan(): Int {
        return if ("zyfd" == kqMode) {
            10 * 1000
        } else super.getScanSpan()
    }

    /**
     * Generation counter for face checks: updateFaceVerify, a null init and onDestroyView each
     * increment it, and a callback holding an older checkId no longer matches.
     */
    internal var refreshCount: Int = 0
    /**
     * True while a face config or enrollment request is outstanding; checkFaceBeforeDaka drops
     * punch taps while it is set.
     */
    internal var faceCheckPending: Boolean = false

    /**
     * Without approval this goes straight to startFaceCheck with no required message. With
     * approval, the "kq_face_is_need_audit" config is fetched first and handled by
     * FaceCheckCallback2 with the same check id.
     */
    internal fun handleFaceAuditResult(checkId: Int, retryCount: Int, withApproval: Boolean) {
        if (!withApproval) {
            startFaceCheck(checkId, retryCount, withApproval = false, showRequiredMessage = false)
            return
        }
        loadConfig(
            "kq_face_is_need_audit",
            FaceCheckCallback2(checkId, this, retryCount)
        )
    }

    /**
     * Only the two subkeys registered in onViewCreated, punch success and punch failure, under
     * "event_kq_notification" reload the home data; anything else is ignored.
     */
    override fun onNotify(
        key: String,
        subKey: String,
        map: Map<String, Any?>?
    ) {
        if ("event_kq_notification" != key) {
            return
        }
        if ("kq_dk_success" == subKey || "kq_dk_failed" == subKey) {
            TodayAttendLogger.setStage("event")
            // Posting with a zero delay queues the reload instead of running it inside the
            // notification dispatch.
            runDelayed({ this.loadHomeTimeData() }, 0L)
        }
    }

    /*刷新人脸校验状态*/
    private fun updateBanciInfo(kqInitInfoBean: AttendKqInit) {
        // 人脸采集校验标记
        updateFaceVerify(kqInitInfoBean, requestEnroll = false)
    }

    /**
     * Each call issues a new checkId, which outdates any FaceResultCallback from an earlier call.
     * The face-management entry is hidden before the config request in every case.
     */
    private fun updateFaceVerify(kqInitInfoBean: AttendKqInit, requestEnroll: Boolean) {
        refreshCount++
        val checkId = refreshCount
        // Only the exact string "1" enables face verification; null or any other value turns it
        // off.
        val faceVerifyEnabled = "1" == kqInitInfoBean.verifyFace
        if (!faceVerifyEnabled) {
            mViewFaceManageLayout.setVisibility(View.GONE)
            return
        }
        // When enrollment is requested, the pending flag makes punch taps wait until that check
        // finishes.
        if (requestEnroll) {
            faceCheckPending = true
        }
        mViewFaceManageLayout.setVisibility(View.GONE)
        loadConfig(
            "kq_face_daka_pic_num",
            FaceResultCallback(checkId, this, requestEnroll)
        )
    }

    /**
     * Saved under KEY_FACE_CHECK_DONE in onSaveInstanceState and restored in onViewCreated, so a
     * recreated fragment does not request enrollment again.
     */
    private var faceEnrollmentChecked: Boolean = false

    /**
     * Only the first init after creation requests enrollment. For example, the first call passes
     * true and sets the flag, and every later call passes false.
     */
    private fun updateFaceCheckState(kqInitInfoBean: AttendKqInit) {
        val shouldRequestEnroll = !faceEnrollmentChecked
        if (shouldRequestEnroll) {
            faceEnrollmentChecked = true
        }
        updateFaceVerify(kqInitInfoBean, shouldRequestEnroll)
    }

    /**
     * From the home tab, the tab menu entry is preferred and "kaoqin_log_btn" is the fallback. The
     * records button shows only when the found menu has menuFlag "1", and a missing menu hides it.
     */
    private fun updateKqLogButton(fromEhrHome: Boolean) {
        val session = AppSessionManager.getInstance()
        val menu = if (fromEhrHome) {
            session.findMenu("tab_menu_check_kq_log") ?: session.findMenu("kaoqin_log_btn")
        } else {
            session.findMenu("kaoqin_log_btn")
        }
        val visible = menu?.menuFlag == "1"
        mViewTitleBarRightTv.setVisibility(if (visible) View.VISIBLE else View.GONE)
        if (visible) {
            mViewTitleBarRightTv.setText(LocalizedStrings.getResourceText(R.string.home_activity_title_attend_list))
            mViewTitleBarRightTv.setOnClickListener{
                startActivity(Intent(activity,AttendLocalRecordsActivity::class.java))
            }
        }
    }


    /*显示班次选择弹窗*/
    private fun showBanciListDialog(kqInitInfoBeans: AttendKqInit) {
        // The picker receives the whole init object as a serializable argument. Confirming reloads
        // the home data under stage "mireto", and cancelling leaves everything as it is.
        val behavior = AttendMainBanciListDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable(IntentKeys.EXTRA_DATA, kqInitInfoBeans)
        behavior.arguments = bundle
        behavior.setDismissCallback(object : DialogActionListener {
            override fun onConfirm(dialog: Dialog?) {
                TodayAttendLogger.setStage("mireto")
                loadHomeTimeData()
            }

            override fun onCancel(dialog: Dialog?) {}
        })
        behavior.show(childFragmentManager, "AttendMainBanciListDialogFragment")
    }

    /*刷新打卡按钮*/
    private fun scheduleUpdateButton() {
        // Posted with zero delay, so the button reads isOutOfRange and isOutOfDakaRange as they
        // are when the post runs, not when it was scheduled.
        runDelayed({
            if (isOutOfRange) {
                mViewAttendDkBtn.setBackgroundResource(R.drawable.attend_dk_main_new_dk_btn_unusual_bg)
            } else {
                mViewAttendDkBtn.setBackgroundResource(R.drawable.attend_dk_main_new_dk_btn_normal_bg)
            }
            // 服务器时间未获取到时使用本地时间
            val timeStr = DateUtils.formatMillis(
                (if (mServeTimestamp <= 0L) System.currentTimeMillis() / 1000 else mServeTimestamp) * 1000,
                "HH:mm:ss"
            )
            // The time shown after this label comes from mServeTimestamp in seconds, multiplied to
            // milliseconds. A value of 0 or less falls back to the device clock, which is divided
            // by 1000 first, so milliseconds are dropped. The label itself switches to the
            // outside-range wording only when isOutOfDakaRange is set.
            val contentStr = LocalizedStrings.getResourceText(
                if (isOutOfDakaRange) R.string.work_attend_main_dk_outsize_daka
                else R.string.work_attend_main_dk_clock_in
            )
            // The label and then the HH:mm:ss time are appended, with the time in LargeTextStyle,
            // for example label followed by 12:05:30.
            val builder = SpannedTextBuilder()
            builder.addText(contentStr)
            builder.addText(timeStr, LargeTextStyle)
            mViewAttendDkBtn.setText(builder.builder)
        }, 0L)
    }


    /**
     * kqMode is assigned before any config callback is registered, because those callbacks compare
     * it with "zyfd" and "grwl". The initial load via loadHomeTimeData and the listener
     * registration come last, after all views are bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val session = AppSessionManager.getInstance()
        // kqMode holds the session root id, which is later compared with the literal modes "zyfd"
        // and "grwl".
        kqMode = session.getRootId()
        TodayAttendLogger.startSession()
        this.mAttendPresenter = AttendPresenter()
        // With no saved state this is false, so the first init after a fresh start requests face
        // enrollment.
        faceEnrollmentChecked = savedInstanceState?.getBoolean(KEY_FACE_CHECK_DONE) ?: false
        val arguments = arguments
        var pageTitle = arguments?.getString("ehr_toolbar_title")
        /**-----------titleBar start----------**/
        pageTitle = if (TextUtils.isEmpty(pageTitle)) LocalizedStrings.getResourceText(R.string.home_tab_name_check) else pageTitle
        // Opened from the home tab, the screen hides its back button; otherwise the back button
        // finishes the activity.
        val backLayout = view.findViewById<LinearLayout>(R.id.rs_base_titlebar_left_layout)
        backLayout.setOnClickListener{activity?.finish()}
        backLayout.setVisibility(if (fromEhrHome) View.GONE else View.VISIBLE)

        val titleTv = view.findViewById<TextView>(R.id.rs_base_titlebar_content_tv)
        titleTv.setText(LocalizedStrings.translateValue(pageTitle))
        // When the session's enType is "1", the title shows an extra drawable on its right.
        if ("1" == session.getEnType()) {
            titleTv.setCompoundDrawablesWithIntrinsicBounds(
                null, null, resources.getDrawable(R.drawable.ic_vw_test_logo), null
            )
        }
        mViewTitleBarRightTv = view.findViewById<TextView>(R.id.rs_base_titlebar_right_tv)
        updateKqLogButton(fromEhrHome)

        val watermarkImg = view.findViewById<ImageView>(R.id.attend_dk_main_watermark_img)
        val waterMPLD = WatermarkDrawable()
        waterMPLD.setText(session.getWaterContent())
        watermarkImg.setBackground(waterMPLD)

        mViewNetworkInfoText = ViewFinder.findView(view, R.id.attend_dk_main_device_info_title_tv)
        // The status hint opens the matching settings screen for the current deviceStatus, a
        // permission dialog for a missing permission, or a location refresh for a location error.
        // STATUS_OK has no branch, and reportDeviceStatus hides the hint then.
        mViewNetworkInfoText.setOnClickListener {
            if (DeviceStatus.NET_DISABLE == deviceStatus) {
                SystemUtils.openNetworkSettings(activity)
            } else if (DeviceStatus.LOCATION_PROVIDER == deviceStatus) {
                SystemUtils.openLocationSettings(activity)
            } else if (DeviceStatus.NETWORK_PROVIDER == deviceStatus) {
                SystemUtils.openLocationSettings(activity)
            } else if (DeviceStatus.LOCATION_PERMISSION == deviceStatus) {
                showPermissionDialog(R.string.work_attend_location_permisssion_txt, "mob_msg_0011")
            } else if (DeviceStatus.LOCATION_ERROE == deviceStatus) {
                onRefresh()
            }
        }

        // The mock-GPS warning text is set once here; onLocationUpdated shows it only when
        // mockGpsProbability is above 1.
        mViewLocaionMockTv = view.findViewById<TextView>(R.id.attend_dk_main_location_mock_tv)
        mViewLocaionMockTv.setText(LocalizedStrings.getResourceText(R.string.work_attend_main_dk_mock_gps_txt))
        /**-----------titleBar end----------**/
        val userHeaderImg = view.findViewById<ShapeableImageView>(R.id.attend_dk_main_user_header_img)
        val userNameTv = view.findViewById<TextView>(R.id.attend_dk_main_user_name_tv)
        val userDeptNameTv = view.findViewById<TextView>(R.id.attend_dk_main_user_dept_tv)
        // Clicking the date goes through onClick to launchCheck.
        mViewTopDateInfoTv = ViewFinder.findViewWithClick(view, R.id.attend_dk_main_date_tv, this)
        // 班次信息
        mViewBanciInfoLayout = view.findViewById<RelativeLayout>(R.id.attend_dk_main_banci_info_layout)
        mViewBanciNameTv = view.findViewById<TextView>(R.id.attend_dk_main_banci_name_tv)
        mViewBanciDkInfoTv = view.findViewById<TextView>(R.id.attend_dk_main_banci_dk_info_tv)
        // 位置
        mViewLocationAddressNameTv = view.findViewById<TextView>(R.id.attend_dk_main_location_addr_name_tv)
        mViewLocationAddressTv = view.findViewById<TextView>(R.id.attend_dk_main_location_address_tv)
        mViewRefreshLocationImg = ViewFinder.findViewWithClick(
            view, R.id.attend_dk_main_location_refresh_img, this
        )
        // WiFi考勤范围提醒
        mViewKqWifiRangeRemindTv = ViewFinder.findView(view, R.id.attend_dk_main_kq_wifi_range_tv)
        //考勤范围提醒
        mViewKqRangeRemindTv = ViewFinder.findView(view, R.id.attend_dk_main_kq_range_tv)

        mViewAttendDkBtn = ViewFinder.findViewWithClick(view, R.id.attend_dk_main_dk_btn, this)
        // The face-management entry starts hidden and, when clicked, opens the enrollment screen
        // through onClick.
        mViewFaceManageLayout = ViewFinder.findViewWithClick(
            view, R.id.attend_dk_main_face_manage_layout, this
        )
        mViewFaceManageLayout.setVisibility(View.GONE)
        view.findViewById<TextView>(R.id.attend_dk_main_face_manage_title_tv)
            .setText(LocalizedStrings.getResourceText(R.string.attend_face_manage_title))
        view.findViewById<TextView>(R.id.attend_dk_main_face_manage_desc_tv)
            .setText(LocalizedStrings.getResourceText(R.string.attend_face_manage_desc))
        ViewFinder.findViewWithClick<View>(
            view, R.id.attend_dk_main_location_img, this
        )
        ViewFinder.findViewWithClick<View>(
            view, R.id.attend_dk_main_location_address_layout, this
        )
        // 考勤信息，班次等
        mViewKqInfoLayout = view.findViewById<LinearLayout>(R.id.attend_dk_main_kq_info_layout)

        // 刷新动画
        mRefreshAnimator = ObjectAnimatorUtils.ofFloat(
            mViewRefreshLocationImg, "rotation", 0.0f, 360.0f
        )
        // The refresh icon spins 0 to 360 degrees linearly every 1000 ms and repeats until
        // onLocationUpdated cancels it. The refresh click starts it only if it is not already
        // running.
        mRefreshAnimator.setInterpolator(LinearInterpolator())
        mRefreshAnimator.setRepeatCount(ValueAnimator.INFINITE)
        mRefreshAnimator.setRepeatMode(ValueAnimator.RESTART)
        mRefreshAnimator.setDuration(1000)
        // 设置首屏
        mViewBanciInfoLayout.setVisibility(View.GONE)

        userNameTv.setText(manager.userName)
        userDeptNameTv.setText(manager.deptName)
        // The date starts from the device clock; onHeartbeat later replaces it with the server
        // date.
        mViewTopDateInfoTv.setText(DateUtils.formatNow("yyyy.MM.dd"))
        AppUpdater.applyAvatarShape(userHeaderImg)
        ImageLoader.getInstance(activity).loadImage(
            userHeaderImg, manager.headPhoto,
            manager.userName
        )

        // Picking a place in the presenter calls back into onLocationSelected on this fragment.
        locationPresenter = LocationPresenter(activity)
        locationPresenter!!.setLocationPickListener(this)

        AppInitializer.getInstance().uploadPending()

        // The callback branches on useLocationAddress rather than on responseData. When it is
        // false, only the range check is re-run. When it is true, a new location is requested and
        // a refresh is triggered. Errors are ignored.
        loadConfig("kq_daka_addr_use_location_addr", object : ResultCallback<String> {
            override fun onSuccess(responseData: String?) {
                if (!useLocationAddress) {
                    loadLocationData(null)
                } else {
                    Logger.debug("考勤个性化配置：定位开启地址信息同步返回")
                    requestLocation()
                    onRefresh()
                }
            }

            override fun onError(desc: Any) {}
        })

        /*是否显示考勤范围地图按钮*/
        loadConfig("kq_daka_is_not_show_map_range_btn", object : ResultCallback<String> {
            override fun onError(desc: Any) {}
            override fun onSuccess(responseData: String?) {
                // In "grwl" mode the range-map link is always hidden. Any other mode shows it
                // unless the response is exactly "1", so a null response shows it. The range check
                // is then re-run so the hint text picks up the link.
                isShowRangeMap = if ("grwl" != kqMode) {
                    "1" != responseData
                } else {
                    false
                }
                Logger.debug("isShowRangeMap = " + isShowRangeMap)
                loadLocationData(null)
            }
        })

        loadConfig("mobile_dk_calendar_if_hide", object : ResultCallback<String> {
            override fun onError(desc: Any) {}
            override fun onSuccess(responseData: String?) {
                // When hideCalendarEntry is set, the date view loses its compound drawables; the
                // click listener is left in place.
                if (hideCalendarEntry) {
                    mViewTopDateInfoTv.setCompoundDrawables(null, null, null, null)
                }
            }
        })


        loadConfig("kq_is_hide_mireto_time", object : ResultCallback<String> {
            override fun onError(desc: Any) {}
            override fun onSuccess(responseData: String?) {
                // Only "1" enables simple mode. No refresh is triggered here, so only cards built
                // afterwards use the new value.
                isSimpleBanciList = "1" == responseData
            }
        })

        loadHomeTimeData()

        // The two registrations match the two removals in onDestroyView and the subkeys tested in
        // onNotify.
        NotificationCenter.instance.addListener("event_kq_notification", "kq_dk_success", this)
        NotificationCenter.instance.addListener("event_kq_notification", "kq_dk_failed", this)
    }

    /**
     * Face verification off means onPass runs at once. A check already pending, or a finishing
     * activity, silently drops the tap. Otherwise the pending flag is set and the audit config
     * decides the approval mode.
     */
    private fun checkFaceBeforeDaka(kqInitInfoBean: AttendKqInit, onPass: () -> Unit, showRequiredMessage: Boolean) {
        val faceVerifyEnabled = "1" == kqInitInfoBean.verifyFace
        if (!faceVerifyEnabled) {
            onPass()
            return
        }
        if (faceCheckPending || (activity?.isFinishing == true)) {
            return
        }
        faceCheckPending = true
        loadConfig(
            "kq_face_is_need_audit",
            object : ResultCallback<String> {
                // A failed config read is treated as "no approval required", so the enrollment
                // check still runs.
                override fun onError(desc: Any) {
                    ensureFaceEnrolled(withApproval = false, onPass, showRequiredMessage)
                }

                override fun onSuccess(responseData: String?) {
                    // Only the exact response "1" requires approval.
                    val needAudit = "1" == responseData
                    ensureFaceEnrolled(withApproval = needAudit, onPass, showRequiredMessage)
                }
            }
        )
    }

    /**
     * Hands the callback and this fragment to FaceLoadTask on AsyncRunner. Callers pass null when
     * they only need the fragment state refreshed and not the matched point.
     */
    internal fun loadLocationData(callback: ResultCallback<AttendKqPointInfoBean?>?) {
        AsyncRunner.execute(FaceLoadTask(callback, this))
    }

    /**
     * Decides isOutOfRange and isOutOfDakaRange from the WiFi and geo rules in the init data and
     * returns the nearest geo point that contains the position, or null. Each outcome is logged
     * with a phase of no_init, no_rule, wifi_only, no_location or done.
     */
    internal fun locateAndCheckRange(): AttendKqPointInfoBean? {
        Logger.debug("[LBS] 真实定位地址. mLocationActualAddressStr = ${getLocationActualAddress()}")
        // A detached fragment returns null without touching any range state or view.
        if(!isAdded){
            Logger.error("考勤页面 isAdded() = false")
            return null
        }
        if(null == getContext() || null == activity){
            return null
        }
        val kqInitInfoBeans = fetchKqInit()
        // No init data is treated as inside the range: hints are hidden, the button is refreshed
        // and an address is still requested. isOutOfDakaRange is not reset on this path.
        if(null == kqInitInfoBeans){
            Logger.debug("[LBS] 没有考勤配置信息")
            isOutOfRange = false
            TodayAttendLogger.logRangeCheckResult(
                phase = "no_init",
                resultOutOfRange = false,
                resultOutOfDakaRange = false
            )
            scheduleUpdateButton()
            setViewVisibility(mViewKqWifiRangeRemindTv, View.GONE)
            setViewVisibility(mViewKqRangeRemindTv, View.GONE)
            setLocationNeedAddress(true)
            return null
        }
        val wifiInfoList = kqInitInfoBeans.wifiInfoList
        val geoLocationList = kqInitInfoBeans.geoLocationList
        // Neither WiFi nor geo rules are configured, so the result is the same as having no init:
        // inside the range, no hints shown.
        if (wifiInfoList.isNullOrEmpty() && geoLocationList.isNullOrEmpty()) {
            Logger.debug( "[LBS] 没有配置考勤范围/WiFi校验" )
            isOutOfRange = false
            TodayAttendLogger.logRangeCheckResult(
                phase = "no_rule",
                wifiEnabled = false,
                locationQueried = false,
                resultOutOfRange = false,
                resultOutOfDakaRange = false
            )
            scheduleUpdateButton()
            setViewVisibility(mViewKqWifiRangeRemindTv, View.GONE)
            setViewVisibility(mViewKqRangeRemindTv, View.GONE)
            setLocationNeedAddress(true)
            return null
        }
        // WiFi counts as outside the range until a configured access point matches.
        var isWifiOutOfRange = true
        var connectedSsid = ""
        val wifiList = kqInitInfoBeans.wifiInfoList
        if (!wifiList.isNullOrEmpty()) {
            Logger.debug(
                "[LBS] 进行WiFi校验. wifiInfoList.size = " + kqInitInfoBeans.wifiInfoList!!.size
            )
            setViewVisibility(mViewKqWifiRangeRemindTv, View.VISIBLE)
            var wifiRangeRemindStr = LocalizedStrings.getResourceText(R.string.work_attend_main_dk_not_connected_wifi)
            var wifiRangeRemindImg = 0
            var wifiRangeRemindTxtColor = 0
            val wifiInfos = ScreenUtils.getWifiInfos()
            Logger.debug(
                "[LBS] 进行WiFi校验. wifiInfos = " + Arrays.toString(wifiInfos)
            )
            // As the log shows, index 0 holds the connected MAC and index 1 the SSID. The last two
            // characters of a non-empty MAC are cut before comparing, for example
            // "AA:BB:CC:DD:EE:F1" becomes "AA:BB:CC:DD:EE:".
            val realWifiMac = wifiInfos.get(0)
            val wifiMac = if (TextUtils.isEmpty(realWifiMac)) {
                ""
            } else {
                realWifiMac.substring(0, realWifiMac.length - 2)
            }
            // 当前连接的wifi信息
            val wifiSSID = wifiInfos.get(1)
            connectedSsid = wifiSSID ?: ""
            Logger.debug(
                "[LBS] 当前设备所连接的WIFI信息：wifiSSID = $wifiSSID, wifiMac = $wifiMac, realWifiMac = $realWifiMac"
            )
            // Configured access points are matched only when the device reports a MAC, so with an
            // empty MAC even an equal SSID is not checked. A match on the shortened MAC, ignoring
            // case, or on an equal SSID stops the loop at the first hit.
            if (!TextUtils.isEmpty(wifiMac)) {
                // 匹配到了wifi考勤点
                val wifiInfoList2 = kqInitInfoBeans.wifiInfoList!!
                for (wifiInfoBean in wifiInfoList2) {
                    val mac = wifiInfoBean.mac
                    // Configured MACs are shortened the same way, so "aa:bb:cc:dd:ee:f2" also
                    // matches the example above. An empty configured MAC stays empty and can match
                    // only by SSID.
                    val macTemp = if (TextUtils.isEmpty(mac)) {
                        mac
                    } else {
                        mac!!.substring(0, mac.length - 2)
                    }
                    if (wifiMac.equals(
                            macTemp, ignoreCase = true
                        ) || wifiSSID == wifiInfoBean.ssid
                    ) {
                        isWifiOutOfRange = false
                        Logger.debug( "[LBS] 已连接指定WIFI：$wifiInfoBean" )
                        // 已在指定的wifi流程中
                        break
                    }
                }
            } else {
                Logger.debug("[LBS] 进行WiFi校验. wifiMac is empty")
            }
            // 出现在范围内
            if (!isWifiOutOfRange) {
                wifiRangeRemindImg = R.drawable.attend_dk_main_kq_wifi_range_icon
                wifiRangeRemindTxtColor = R.color.default_gray_dark
                wifiRangeRemindStr = LocalizedStrings.getFormattedResource(
                    R.string.work_attend_main_dk_connected_wifi, "dynamic_msg_connected_wifi", wifiSSID
                )
            } else {
                wifiRangeRemindImg = R.drawable.attend_dk_main_kq_wifi_outrange_icon
                wifiRangeRemindTxtColor = R.color.default_color_red
            }
            // The values are copied into vals before posting, so the posted UI update sees fixed
            // values.
            val wifiImg = wifiRangeRemindImg
            val wifiTxtColor = wifiRangeRemindTxtColor
            val wifiTips = wifiRangeRemindStr
            showKqWifiRange(wifiImg, wifiTxtColor, wifiTips)
        } else {
            // With no WiFi rules the hint is hidden and WiFi stays out of range, so under the AND
            // setting below the geo result alone decides.
            Logger.debug("[LBS] 没有配置WiFi校验")
            setViewVisibility(mViewKqWifiRangeRemindTv, View.GONE)
            isWifiOutOfRange = true
        }

        // WiFi-only rules: the range result equals the WiFi result. Punching outside the range
        // also needs localIsOpenOutDaka "1". For example, an unmatched WiFi with "1" gives
        // true/true, and with "0" gives true/false.
        if (geoLocationList.isNullOrEmpty()) {
            isOutOfRange = isWifiOutOfRange
            Logger.debug(
                "[LBS] 考勤范围/WiFi校验结果. isWifiOutRange = " + isWifiOutOfRange + ", isOutRange = " + isOutOfRange
            )
            isOutOfDakaRange = isWifiOutOfRange && "1" == kqInitInfoBeans.localIsOpenOutDaka
            TodayAttendLogger.logRangeCheckResult(
                phase = "wifi_only",
                wifiEnabled = !wifiList.isNullOrEmpty(),
                wifiOutOfRange = isWifiOutOfRange,
                connectedSsid = connectedSsid,
                locationQueried = false,
                resultOutOfRange = isOutOfRange,
                resultOutOfDakaRange = isOutOfDakaRange
            )
            scheduleUpdateButton()
            setViewVisibility(mViewKqRangeRemindTv, View.GONE)
            setLocationNeedAddress(true)
        } else {
            Logger.debug(
                "[LBS] 进行考勤地址范围校验. geoLocationList.size = " + kqInitInfoBeans.geoLocationList!!.size
            )
            // 有考勤范围点 进行范围校验
            val longitude = this.longitude
            val latitude = this.latitude
            // -1.0 marks a missing position, and Double.MIN_VALUE or 0.0 are also rejected. On
            // these paths isOutOfRange and isOutOfDakaRange keep their previous values, the button
            // is not rescheduled and null is returned.
            if (-1.0 != longitude && -1.0 != latitude) {
                if (Double.MIN_VALUE == longitude || Double.MIN_VALUE == latitude || 0.0 == longitude || 0.0 == latitude) {
                    Logger.debug( "[LBS] 进行考勤地址范围校验. longitude or latitude is invalid" )
                    TodayAttendLogger.logRangeCheckResult(
                        phase = "no_location",
                        wifiEnabled = !wifiList.isNullOrEmpty(),
                        wifiOutOfRange = if (wifiList.isNullOrEmpty()) null else isWifiOutOfRange,
                        connectedSsid = connectedSsid,
                        locationQueried = true,
                        locationOutOfRange = null,
                        resultOutOfRange = isOutOfRange,
                        resultOutOfDakaRange = isOutOfDakaRange
                    )
                    setViewVisibility(mViewKqRangeRemindTv, View.GONE)
                } else {
                    setViewVisibility(mViewKqRangeRemindTv, View.VISIBLE)
                    Logger.debug(
                        "[LBS] useLocationAddress = " + useLocationAddress + ", " + (if (useLocationAddress) "将使用原始位置信息." else "将使用考勤方案配置的地址信息.")
                    )
                    val curLongitude = this.longitude
                    val curLatitude = this.latitude
                    val startTime = System.currentTimeMillis()

                    // 遍历所有打卡点
                    var result: AttendKqPointInfoBean? = null
                    // Picks the nearest point whose distance is strictly below its own
                    // effectiveRange. For example, A at 120 with range 200 and B at 80 with range
                    // 100 gives B. A point closer than both but outside its range is skipped.
                    var minDistance = Double.MAX_VALUE
                    for (kqLocationBean in kqInitInfoBeans.geoLocationList!!.iterator()) {
                        val distance: Double = ScreenUtils.getDistance(
                            curLongitude, curLatitude,
                            kqLocationBean.longitude, kqLocationBean.latitude
                        )
                        if (distance < kqLocationBean.effectiveRange) {
                            if (distance < minDistance) {
                                Logger.debug( "[LBS] minDistance = $distance, kqLocationBean = $kqLocationBean" )
                                minDistance = distance
                                result = kqLocationBean
                                // 使用考勤方案配置的规整地址
                                if (!useLocationAddress) {
                                    val kqAddress = kqLocationBean.kqAddress
                                    if (!TextUtils.isEmpty(kqAddress)) {
                                        locationName = kqLocationBean.kqAddressName
                                        locationAddress2 = kqLocationBean.kqAddress
                                        Logger.debug(
                                            "[LBS] 符合考勤范围，重新设置为规整地址. mKqAddressStr = $locationAddress2"
                                        )
                                    }
                                }
                            }
                        }
                    }
                    Logger.debug(
                        "[LBS] 校验考勤范围耗时 " + (System.currentTimeMillis() - startTime) + " 毫秒"
                    )
                    Logger.debug("[LBS] result = $result")
                    val result2 = result
                    // No containing point means the coordinates are out of range. A reverse
                    // geocode of the current position is then queued, and the hint uses the
                    // out-of-range text and icon.
                    val isCoordinateOutOfRange = result2 == null
                    // 默认显示文本
                    var rangeRemindTip: String =
                        LocalizedStrings.getResourceText(R.string.work_attend_main_dk_enter_attendance_range)
                    var drawableId = R.drawable.attend_dk_main_kq_in_range_icon
                    // 校验离开考勤范围地址
                    if (isCoordinateOutOfRange) {
                        rangeRemindTip =
                            LocalizedStrings.getResourceText(R.string.work_attend_main_dk_out_of_attendance_range)
                        drawableId = R.drawable.attend_dk_main_kq_out_range_icon
                        runDelayed({ this.reverseGeocodeCurrent() }, 0L)
                    }
                    val sb = SpannableStringBuilder()
                    SpannableUtils.append(sb, rangeRemindTip)
                    Logger.debug(
                        "[LBS] 是否显示 \"查看考勤范围\" 地图按钮(isShowRangeMap)：" + isShowRangeMap
                    )

                    // The range-map link is an uncoloured-underline span in #0099FF that opens the
                    // map screen with the whole init object. LinkMovementMethod is set in the
                    // posted block below so the span is clickable.
                    if (isShowRangeMap) {
                        // 查看考勤范围入口
                        val clickableSpan: ClickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                val intent = Intent(
                                    activity,
                                    AttendKqRangeMapActivity::class.java
                                )
                                intent.putExtra(IntentKeys.EXTRA_DATA, kqInitInfoBeans)
                                startActivity(intent)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }
                        }
                        sb.append(" ")
                        SpannableUtils.append(
                            sb,
                            LocalizedStrings.getResourceText(R.string.work_attend_main_dk_check_attendance_range),
                            clickableSpan,
                            ForegroundColorSpan(Color.parseColor("#0099FF"))
                        )
                    }
                    // The hint update is posted. It checks the context and activity again, because
                    // the page may be gone by the time it runs, and logs any exception instead of
                    // throwing.
                    runDelayed({
                        try {
                            if (null == context || null == activity) {
                                Logger.error(
                                    "[LBS] 页面已销毁，无法设置考勤范围图标."
                                )
                                return@runDelayed
                            }
                            val drawable = AppContextHolder.getInstance().getContext()
                                .getDrawable(drawableId)
                            mViewKqRangeRemindTv.setCompoundDrawablesWithIntrinsicBounds(
                                drawable,
                                null,
                                null,
                                null
                            )
                            mViewKqRangeRemindTv.setText(sb)
                            mViewKqRangeRemindTv.setMovementMethod(LinkMovementMethod.getInstance())
                        } catch (e: java.lang.Exception) {
                            Logger.error(
                                "[LBS] 设置考勤范围图标异常.", e
                            )
                        }
                    }, 0L)

                    // isCheckAddrAndWifi：判断Wifi和地址范围校验是否是【或】条件 ，1：是，0：否
                    isOutOfRange = if ("1" == kqInitInfoBeans.isCheckAddrAndWifi) {
                        // or
                        isCoordinateOutOfRange || isWifiOutOfRange
                    } else {
                        // and
                        isCoordinateOutOfRange && isWifiOutOfRange
                    }
                    Logger.debug(
                        "[LBS] 考勤范围/WiFi校验结果. isWifiOutRange = " + isWifiOutOfRange + ", isCoordinateOutRange = " + isCoordinateOutOfRange + ", isOutRange = " + isOutOfRange
                    )

                    // isOutOfRange above uses OR when isCheckAddrAndWifi is "1" and AND otherwise.
                    // For example, coordinates out with WiFi matched gives out under "1" and in
                    // under any other value. Punching outside the range then additionally needs
                    // localIsOpenOutDaka "1".
                    isOutOfDakaRange =
                        isOutOfRange && "1" == kqInitInfoBeans.localIsOpenOutDaka
                    TodayAttendLogger.logRangeCheckResult(
                        phase = "done",
                        wifiEnabled = !wifiList.isNullOrEmpty(),
                        wifiOutOfRange = if (wifiList.isNullOrEmpty()) null else isWifiOutOfRange,
                        connectedSsid = connectedSsid,
                        locationQueried = true,
                        locationOutOfRange = isCoordinateOutOfRange,
                        matchedAddr = result2?.kqAddressName ?: result2?.kqAddress,
                        minDistance = if (result2 == null) null else minDistance,
                        workRange = result2?.effectiveRange,
                        checkAddrAndWifi = "1" == kqInitInfoBeans.isCheckAddrAndWifi,
                        resultOutOfRange = isOutOfRange,
                        resultOutOfDakaRange = isOutOfDakaRange
                    )
                    scheduleUpdateButton()
                    // Only this path returns a point, and only when one contains the current
                    // position.
                    return result2
                }

            } else {
                // Same handling as the invalid-coordinate case above: the range hint is hidden and
                // previous range flags are kept.
                Logger.debug( "[LBS] 进行考勤地址范围校验. longitude or latitude is -1.0" )
                TodayAttendLogger.logRangeCheckResult(
                    phase = "no_location",
                    wifiEnabled = !wifiList.isNullOrEmpty(),
                    wifiOutOfRange = if (wifiList.isNullOrEmpty()) null else isWifiOutOfRange,
                    connectedSsid = connectedSsid,
                    locationQueried = true,
                    locationOutOfRange = null,
                    resultOutOfRange = isOutOfRange,
                    resultOutOfDakaRange = isOutOfDakaRange
                )
                setViewVisibility(mViewKqRangeRemindTv, View.GONE)
            }
        }
        return null
    }


    /*显示考勤WiFI校验信息*/
    private fun showKqWifiRange(
        drawableResId: Int,
        drawableTintResId: Int,
        content: String
    ) {
        // drawableTintResId is applied as the text colour, not as a drawable tint. The update is
        // posted and reads resources through the app context holder.
        runDelayed({
            val context = AppContextHolder.getInstance().getContext()
            val kqWifiRangeRemindImgDrawable = context.getDrawable(drawableResId)
            mViewKqWifiRangeRemindTv.setCompoundDrawablesWithIntrinsicBounds(
                kqWifiRangeRemindImgDrawable,
                null,
                null,
                null
            )
            val wifiTxtColor = context.getColor(drawableTintResId)
            mViewKqWifiRangeRemindTv.setTextColor(wifiTxtColor)
            mViewKqWifiRangeRemindTv.setText(content)
        }, 0L)

    }


    // 地址显示信息
    internal lateinit var mViewLocationAddressNameTv: TextView   // 位置名称
    /**
     * Holds the address detail. It is cleared and hidden on a refresh click and shown again after
     * onLocationUpdated or onLocationSelected.
     */
    internal lateinit var mViewLocationAddressTv: TextView
    // 地址刷新按钮相关定义 start
    private lateinit var mViewRefreshLocationImg: ImageView
    /**
     * Set to -1 by the refresh click and to 0 by onLocationUpdated.
     */
    private var locationRequestCount = -1  // 计时
    private lateinit var mRefreshAnimator: android.animation.ObjectAnimator
    // 地址刷新按钮相关定义 end

    /*刷新定位信息*/
    override fun onRefresh() {
        // 触发刷新按钮
        onClick(mViewRefreshLocationImg)
    }

    /**
     * Drives the periodic range check in onTick: -1 disables it, and 0 or more counts ticks since
     * the last check or location update.
     */
    internal var kqRangeCheckCount = -1  // 计时

    private lateinit var mViewKqWifiRangeRemindTv: TextView       // 考勤WiFi范围提示：WiFi校验提示信息
    private lateinit var mViewKqRangeRemindTv: TextView           // 考勤打卡地址范围提示：定位打卡范围提示TextView

    private lateinit var mViewAttendDkBtn: Button   // 打卡主按钮
    /**
     * The face-management entry; updateFaceVerify hides it on every refresh.
     */
    internal lateinit var mViewFaceManageLayout: View
    internal lateinit var mViewTopDateInfoTv: TextView
    internal lateinit var mViewKqInfoLayout: LinearLayout           // 考勤信息，班次等
    /**
     * Captured in onCreateView; createBanciItem uses it, so cards can only be built after the view
     * exists.
     */
    private lateinit var mInflater: LayoutInflater             // 打卡班次信息item Layout Inflater
    private lateinit var mViewTitleBarRightTv: TextView
    private lateinit var mViewBanciInfoLayout: RelativeLayout
    private lateinit var mViewBanciNameTv: TextView
    internal lateinit var mViewBanciDkInfoTv: TextView

    /**
     * The inflater is kept for createBanciItem before the layout is returned unattached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.mInflater = inflater
        return inflater.inflate(R.layout.attend_dk_main_fragment, container, false)
    }

    /**
     * Incrementing refreshCount outdates every face check started against this view, so their
     * callbacks cannot act on a destroyed view.
     */
    override fun onDestroyView() {
        refreshCount++
        TodayAttendLogger.endSession()
        super.onDestroyView()
        NotificationCenter.instance.removeListener("event_kq_notification", "kq_dk_success", this)
        NotificationCenter.instance.removeListener("event_kq_notification", "kq_dk_failed", this)
    }

    /**
     * Persists whether enrollment was already requested, so recreation does not prompt again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_FACE_CHECK_DONE, faceEnrollmentChecked)
        super.onSaveInstanceState(outState)
    }

    /**
     * Each tick refreshes the button time and the presenter and controller clocks. The range
     * re-check runs only when kqRangeCheckCount is 0 or more.
     */
    override fun onTick() {
        // 刷新按钮色值
        scheduleUpdateButton()

        locationPresenter?.refreshTime()

        // 定时校验地址范围
        attendPunchController?.onTimeRefreshing()
        if (kqRangeCheckCount < 0) {
            return
        }
        // 记录
        kqRangeCheckCount++
        if (kqRangeCheckCount > 4) {
            Logger.debug(
                "定时器触发考勤范围检测.... mCheckKqRangeTime = $kqRangeCheckCount"
            )
            kqRangeCheckCount = -1
            loadLocationData(
                object : ResultCallback<AttendKqPointInfoBean?> {
                    override fun onError(desc: Any) {}
                    override fun onSuccess(responseData: AttendKqPointInfoBean?) {
                        kqRangeCheckCount = 0
                    }
                })
        }

    }

    /**
     * The server timestamp is in seconds, so it is multiplied by 1000 before formatting the date.
     */
    override fun onHeartbeat() {
        mViewTopDateInfoTv.setText(DateUtils.formatMillis(mServeTimestamp * 1000, "yyyy.MM.dd"))
    }

    /*班次信息、打卡、等item视图*/
    private fun loadBanciDkInfo(kqInitInfoBeans: AttendKqInit) {
        // Requires a non-null banciInfo, which onKqInitData guarantees by calling this only from
        // its non-null branch. Its dkNum and needDkNum feed the summary line.
        val banciDateBean = kqInitInfoBeans.banciInfo!!
        mAttendPresenter.loadTodayShift(kqInitInfoBeans, object : ResultCallback<ArrayList<AttendKqBanciInfo>> {
            override fun onError(desc: Any) {
                TodayAttendLogger.logSnapshotFailure(desc)
            }

            override fun onSuccess(responseData: ArrayList<AttendKqBanciInfo>?) {
                // Old cards and summary text are cleared first, so a reload never stacks rows.
                mViewKqInfoLayout.removeAllViews()
                mViewBanciDkInfoTv.setText("")
                // 设置打卡班次信息Item
                if (!responseData.isNullOrEmpty()) {
                    mViewBanciDkInfoTv.setVisibility(View.VISIBLE)
                    var itemView: View
                    //记录异常个数
                    var outKqCount = 0
                    // A shift counts as abnormal only when localDakaType is 0 and sbTimeIsAbnormal
                    // is "1". For example, three shifts of which two meet both conditions give 2.
                    for (banciInfo in responseData) {
                        if (0 == banciInfo.localDakaType && "1" == banciInfo.sbTimeIsAbnormal) {
                            // 异常
                            outKqCount++
                        }
                    }
                    TodayAttendLogger.logUiSnapshot(
                        attendKqInitBean = kqInitInfoBeans,
                        datas = responseData,
                        abnormalCount = outKqCount,
                        hideSpareTime = isSimpleBanciListMode()
                    )
                    val context = AppContextHolder.getInstance().getContext()
                    //已打卡班次 未打卡班次 异常打卡班次
                    val spannableStringBuilder = SpannedTextBuilder()
                    spannableStringBuilder.addTextLn(LocalizedStrings.translateValue("已打卡"))
                    spannableStringBuilder.addTextLn("\u2000")
                    spannableStringBuilder.addText(
                        "${banciDateBean.dkNum}",
                        BaseBlueTextStyle(context)
                    )
                    spannableStringBuilder.addTextLn("\u202F")
                    spannableStringBuilder.addTextLn("/")
                    spannableStringBuilder.addTextLn("\u202F")
                    spannableStringBuilder.addTextLn("${banciDateBean.needDkNum}")
                    spannableStringBuilder.addTextLn("\u2000")

                    spannableStringBuilder.addTextLn(LocalizedStrings.translateValue("异常"))
                    spannableStringBuilder.addTextLn("\u2000")
                    spannableStringBuilder.addText(
                        "$outKqCount",
                        DefaultRedTextStyle(context)
                    )

                    //打卡统计信息
                    mViewBanciDkInfoTv.setText(spannableStringBuilder.builder)

                    //系统屏幕宽度、间距 用作计算item宽度
                    val screenInfo = ScreenUtils.getScreenSize(context)
                    // Horizontal insets total 2.5 × interval on each side. For example, with a
                    // width of 1080 and an interval of 20, one card is 1080 − 100 = 980 wide. Two
                    // cards are (1080 − 100 − 20 − 0.5) / 2 = 479 each after truncation.
                    val interval: Int =
                        context.getResources().getDimensionPixelOffset(R.dimen.rs_media)
                    val itemWidth: Int = if (1 == responseData.size) {
                        // 只有一个时占满整行
                        (screenInfo[0] - (2.5 * interval * 2)).toInt()
                    } else {
                        ((screenInfo[0] - (2.5 * interval * 2) - interval - 0.5f)
                                / 2).toInt()
                    }
                    Logger.debug(
                        ("screenInfo[0] = " + screenInfo[0] + ", margining = " + interval
                                + ", itemWidth = " + itemWidth)
                    )
                    // Rows are the size rounded up to an even count and halved; for example, 5
                    // shifts give (5 − 1) / 2 + 1 = 3 rows.
                    val loop: Int = (responseData.size - 1) / 2 + 1
                    for (i in 0..<loop) {
                        val layout = LinearLayout(context)
                        layout.setOrientation(LinearLayout.HORIZONTAL)
                        var stop: Int = 2 * i + 2
                        // stop is clamped to the list size, so the last row of 5 covers only index
                        // 4.
                        if (stop >= responseData.size) {
                            stop = responseData.size
                        }
                        // 每行遍历
                        for (ii in 2 * i..<stop) {
                            val banciInfo =
                                responseData.get(ii)
                            itemView = createBanciItem(banciInfo)
                            val layoutParams: LinearLayout.LayoutParams =
                                LinearLayout.LayoutParams(
                                    itemWidth,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            // The second card in a row gets a left gap, and every row after the
                            // first gets a top gap, each of one interval.
                            layoutParams.setMargins(
                                if (ii > 2 * i) interval else 0, if (i > 0) interval else 0, 0, 0
                            )
                            layout.addView(itemView, layoutParams)
                        }
                        mViewKqInfoLayout.addView(layout)
                    }
                } else {
                    // An empty or null list hides the summary; the card area was already cleared
                    // above.
                    TodayAttendLogger.logUiSnapshot(
                        attendKqInitBean = kqInitInfoBeans,
                        datas = responseData,
                        abnormalCount = 0,
                        hideSpareTime = isSimpleBanciListMode()
                    )
                    mViewBanciDkInfoTv.setVisibility(View.GONE)
                }
            }
        })
    }

    /*构建考勤view的item*/
    internal fun createBanciItem(banciInfoBeans: AttendKqBanciInfo): View {
        // Inflated without a parent, so the caller supplies the layout params when adding the card
        // to a row.
        val itemView =
            mInflater.inflate(R.layout.attend_dk_main_kq_info_item_layout, null)
        // 状态图标
        val attendTimeStatusImgTv = itemView.findViewById<ImageView>(
            R.id.attend_dk_main_kq_info_item_kq_status_unusual_img
        )
        // 班次名称、时间
        val attendTimeTv = itemView.findViewById<TextView>(
            R.id.attend_dk_main_kq_info_item_kq_title_tv
        )
        // 班长姓名
        val attendLeaderNameTv = itemView.findViewById<TextView>(
            R.id.attend_dk_main_kq_info_item_up_leader_name_tv
        )
        //是否已打卡
        val attendDakaImgTv = itemView.findViewById<ImageView>(
            R.id.attend_dk_main_kq_info_item_kq_is_dk_img
        )
        //打卡时间
        val attendDkTimeTv = itemView.findViewById<TextView>(
            R.id.attend_dk_main_kq_info_item_kq_sbtime_tv
        )
        //打卡状态
        val attendDkStatusTv = itemView.findViewById<TextView>(
            R.id.attend_dk_main_kq_info_item_kq_sbstatus_tv
        )

        // Simple mode shows only the shift name; otherwise localPTimeStr follows after two spaces.
        attendTimeTv.setText(
            if (isSimpleBanciListMode()) {
                "${banciInfoBeans.bcName}"
            } else {
                "${banciInfoBeans.bcName}  ${banciInfoBeans.localPTimeStr}"
            }
        )

        val context = AppContextHolder.getInstance().getContext()
        // 打卡时间
        if (banciInfoBeans.localDkTimeStr.isNullOrEmpty()) {
            // Three states: null or empty shows the not-clocked-in text, "-" shows nothing, and
            // any other value shows the time with the clocked-in icon.
            attendDkTimeTv.setText(LocalizedStrings.getResourceText(R.string.work_attend_main_dk_not_clock_in))
            attendDakaImgTv.setVisibility(View.GONE)
        } else if ("-" == banciInfoBeans.localDkTimeStr) {
            // 无需打卡，则显示空
            attendDkTimeTv.setText("")
            attendDakaImgTv.setVisibility(View.GONE)
        } else {
            attendDkTimeTv.setText(banciInfoBeans.localDkTimeStr)
            attendDakaImgTv.setVisibility(View.VISIBLE)
        }

        attendDkStatusTv.setText(banciInfoBeans.sbTimeStatus)
        // localDakaType 1 with localOutDakaStatus "0" shows orange text with the orange icon.
        // Otherwise the text is red with the icon visible if abnormal, or blue with the icon
        // INVISIBLE, which keeps its space in the layout.
        if (1 == banciInfoBeans.localDakaType && "0" == banciInfoBeans.localOutDakaStatus) {
            // 状态
            attendDkStatusTv.setTextColor(
                context.getColor(R.color.default_color_orange)
            )
            attendTimeStatusImgTv.setImageResource(
                R.drawable.attend_dk_main_kq_info_item_kq_status_orange_icon
            )
            attendTimeStatusImgTv.setVisibility(View.VISIBLE)
        } else {
            attendTimeStatusImgTv.setImageResource(
                R.drawable.attend_dk_main_kq_info_item_kq_status_unusual_icon
            )
            // 异常
            if ("1" == banciInfoBeans.sbTimeIsAbnormal) {
                attendDkStatusTv.setTextColor(
                    context.getColor(R.color.default_color_red)
                )
                attendTimeStatusImgTv.setVisibility(View.VISIBLE)
            } else {
                attendDkStatusTv.setTextColor(
                    context.getColor(R.color.base_blue)
                )
                attendTimeStatusImgTv.setVisibility(View.INVISIBLE)
            }
        }
        // 班长姓名
        val upLeaderName = banciInfoBeans.localUpLeaderName
        // The leader name row collapses when there is no name.
        if (upLeaderName.isNullOrEmpty()) {
            attendLeaderNameTv.setVisibility(View.GONE)
        } else {
            attendLeaderNameTv.setVisibility(View.VISIBLE)
            attendLeaderNameTv.setText(banciInfoBeans.localUpLeaderName)
        }
        return itemView
    }


    /**
     * A fresh fix restarts both counters at 0, which re-enables the periodic range check, and
     * stops the refresh animation. locationAddress2 is set before the range check runs, so that
     * check can replace it with a configured address, and the callback then displays whichever
     * value remains.
     */
    override fun onLocationUpdated() {
        super.onLocationUpdated()
        // 计时开始
        locationRequestCount = 0
        kqRangeCheckCount = 0

        mViewLocaionMockTv.setVisibility(
            if (mockGpsProbability > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )

        // 地址刷新结束动画
        mRefreshAnimator.cancel()
        // 显示地址信息
        locationAddress2 = getLocationActualAddress()
        // The name changes to locationDesc only when an actual address exists; otherwise the
        // previous name stays.
        if (!TextUtils.isEmpty(getLocationActualAddress())) {
            locationName = locationDesc
        }
        mViewLocationAddressTv.setVisibility(View.VISIBLE)

        // 定位后进行考勤范围、WiFi校验
        loadLocationData(object : ResultCallback<AttendKqPointInfoBean?> {
            override fun onError(desc: Any) {}
            override fun onSuccess(responseData: AttendKqPointInfoBean?) {
                mViewLocationAddressNameTv.setText(locationName)
                mViewLocationAddressTv.setText(locationAddress2)
                // The presenter and the punch controller are updated only when an address is
                // present.
                if (!TextUtils.isEmpty(locationAddress2)) {
                    locationPresenter?.setLocationText(locationName, locationAddress2)
                    attendPunchController?.onLocationChanged(
                        locationName, locationAddress2, longitude, latitude
                    )
                }
            }
        })
    }

    /**
     * Fills the address from the resolved location only when nothing has set locationAddress2 yet,
     * so a configured address is never overwritten here.
     */
    override fun onAddressResolved() {
        super.onAddressResolved()

        //地址为空时使用定位地址
        if (TextUtils.isEmpty(locationAddress2)) {
            locationAddress2 = getLocationActualAddress()
            if (!TextUtils.isEmpty(getLocationActualAddress())) {
                locationName = locationDesc
            }
            mViewLocationAddressNameTv.setText(locationName)
            mViewLocationAddressTv.setText(locationAddress2)
        }
    }

    private inner class NetworkChangeReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only CONNECTIVITY_ACTION triggers a new network and location status check.
            val action: String = intent.getAction()!!
            Logger.debug( "action = $action" )
            // 网络变化
            if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                // 校验网络/位置状态
                checkLocationStatus()
            }
        }
    }

    private lateinit var mViewNetworkInfoText: TextView     // 网络/定位状态提示
    private lateinit var mViewLocaionMockTv: TextView

    /*设备网络/定位状态变化*/
    override fun reportDeviceStatus(deviceStatus: DeviceStatus, remindStr: String?) {
        // The status is stored for onClick and the hint click. Any status other than STATUS_OK
        // shows the hint text.
        super.reportDeviceStatus(deviceStatus, remindStr)
        Logger.debug(
            "remindStr = " + remindStr
        )
        // 记录设备状态
        this.deviceStatus = deviceStatus
        // 状态提示
        mViewNetworkInfoText.setText(remindStr)
        mViewNetworkInfoText.setVisibility(if (DeviceStatus.STATUS_OK != deviceStatus) View.VISIBLE else View.GONE)
    }

    /*onStart注册网络变化广播*/
    override fun onStart() {
        // Each start refreshes the face state without requesting enrollment, requests a new
        // location, and registers the receiver with the "attendDaka" permission on sHandler. The
        // receiver is created once and reused.
        super.onStart()
        // 更新班次信息状态
        val kqInitInfoBeans = fetchKqInit()
        if (null != kqInitInfoBeans) {
            updateBanciInfo(kqInitInfoBeans)
        }
        // 刷新定位
        onRefresh()
        // 前半: 动态注册广播接收者
        if (null == this.networkChatReceiver) {
            this.networkChatReceiver = NetworkChangeReceiver()
        }
        // 后半：配置intent-filter
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION) // 网络变化
        activity!!.registerReceiver(
            this.networkChatReceiver, filter, "attendDaka",
            sHandler
        )
    }

    override fun onStop() {
        // The receiver exists only after onStart has run, and it is unregistered on every stop to
        // match that registration.
        super.onStop()
        // 卸载广播接收
        if (null != this.networkChatReceiver) {
            activity!!.unregisterReceiver(this.networkChatReceiver)
        }
    }


    /*点击事件*/
    override fun onClick(v: View) {
        // The face entry always opens enrollment directly, without the face check that guards the
        // punch button.
        if (v.id == R.id.attend_dk_main_face_manage_layout) {
            startActivity(
                ActivityNavigator.createIntent(
                    requireContext(),
                    AttendFaceEnrollmentFragment::class.java,
                    LocalizedStrings.getResourceText(R.string.attend_face_enrollment_title), true
                )
            )
        } else if (v.getId() == R.id.attend_dk_main_dk_btn) {
            // 网络不可用时提示
            if (DeviceStatus.NET_DISABLE == deviceStatus) {
                // Punch order: without network only a toast is shown. Next comes the shift-picker
                // check, then the face gate when verifyFace is "1", and finally showMockDialog.
                showToast(
                    LocalizedStrings.getResourceString(
                        R.string.work_attend_record_no_network_permission_txt, "mob_msg_0026"
                    )
                )
            } else {
                // 当周期选班功能时
                if(checkMiretoSelected()){return}

                val kqInitInfoBeans = fetchKqInit()
                if (kqInitInfoBeans != null && "1" == kqInitInfoBeans.verifyFace) {
                    checkFaceBeforeDaka(kqInitInfoBeans, { showMockDialog() }, true)
                } else {
                    showMockDialog()
                }
            }


        } else if (v.getId() == R.id.attend_dk_main_location_refresh_img) {
            // 重置校验考地址考勤范围计时
            locationRequestCount = -1
            // Both counters go to -1, so onTick stops periodic checks until onLocationUpdated sets
            // them to 0 again. The address and range hints are cleared while the new fix is
            // awaited.
            kqRangeCheckCount = -1
            // 重新定位
            requestLocation(true)

            // 触发按钮动画
            if (false == mRefreshAnimator.isRunning()) {
                mRefreshAnimator.start()
            }
            // 更新地址提示信息
            mViewLocationAddressNameTv.setText(
                LocalizedStrings.getResourceText(R.string.work_attend_wait_for_location_txt)
            )
            mViewLocationAddressTv.setText("")
            mViewLocationAddressTv.setVisibility(View.GONE)
            // 清空考勤范围提示信息
            mViewKqWifiRangeRemindTv.setVisibility(View.GONE)
            mViewKqRangeRemindTv.setVisibility(View.GONE)


        } else if (v.getId() == R.id.attend_dk_main_date_tv) {
            // 切换至考勤日历
            launchCheck()
        }
    }

    /*地址选择后 重新刷新数据*/
    override fun onLocationSelected(poiInfo: PoiInfo) {
        // 使用选中的地址
        latitude = poiInfo.location.latitude
        // A picked place replaces the coordinates and addresses, and the range check then runs
        // against it.
        longitude = poiInfo.location.longitude
        setLocationActualAddress(poiInfo.address)

        locationName = poiInfo.name
        locationAddress2 = poiInfo.address
        Logger.debug(
            "poiInfo.location.latitude = $latitude"
        )
        Logger.debug(
            "poiInfo.location.longitude = $longitude"
        )
        Logger.debug(
            "poiInfo.address = $locationAddress2"
        )
        Logger.debug(
            "poiInfo.name = $locationName"
        )

        // 使用指定地址进行范围校验
        mViewLocationAddressTv.setVisibility(View.VISIBLE)
        loadLocationData(object : ResultCallback<AttendKqPointInfoBean?> {
            override fun onError(desc: Any) {}
            override fun onSuccess(responseData: AttendKqPointInfoBean?) {

                // 用户手动选择考勤地址信息时，不进行考勤地址规整操作
                if ("zyfd" == kqMode) {
                    Logger.debug(
                        "用户手动选择考勤地址信息时，示例公司不进行考勤地址规整操作"
                    )
                    locationName = poiInfo.name
                    locationAddress2 = poiInfo.address
                }

                mViewLocationAddressNameTv.setText(locationName)
                mViewLocationAddressTv.setText(locationAddress2)
            }
        })
    }

    /**
     * Returns whatever the range check or the place pick last stored.
     */
    override fun getLocationNameValue(): String? {
        return locationName
    }

    override fun getLocationAddressValue(): String? {
        return locationAddress2
    }

    internal var locationName: String? = null     // 考勤位置名称：若来源定位，则为当前位置名字；否则为规整地址名称
    internal var locationAddress2: String? = null  // 打卡地址：若来源定位，则为当前定位位置信息；否则为规整地址详细信息
    /**
     * Set from the session root id in onViewCreated.
     */
    internal var kqMode: String? = null

    private var isOutOfRange = false           // 是否在工作方案中设置的范围之内：true：不在范围内，false：在范围内
    private var isOutOfDakaRange = false       // 打卡是否允许超出考勤范围之外打卡：true：范围之外强行打卡，false：不允许

    /**
     * Starts as STATUS_OK until reportDeviceStatus reports otherwise.
     */
    private var deviceStatus: DeviceStatus = DeviceStatus.STATUS_OK

    internal var locationPresenter: LocationPresenter? = null
    private lateinit var mAttendPresenter: AttendPresenter

    /**
     * Created lazily in onStart and kept across stop and start cycles.
     */
    private var networkChatReceiver: NetworkChangeReceiver? = null

    /*是否显示考勤范围地图按钮*/
    internal var isShowRangeMap: Boolean = true
    internal var isSimpleBanciList = false      // 【复杂班次模式】班次列表考勤时间是否显示

    companion object {
        /**
         * Bundle key for faceEnrollmentChecked in the saved instance state.
         */
        private const val KEY_FACE_CHECK_DONE = "face_enrollment_entry_checked"
    }

}
