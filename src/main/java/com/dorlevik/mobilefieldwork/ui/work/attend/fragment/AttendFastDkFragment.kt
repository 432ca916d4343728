/*
 * Shows a quick check-in prompt with a ten-second countdown. It fills the tip text, reminder type
 * and address from its arguments. Once the config load succeeds, it ticks the button label down on
 * sHandler and closes the activity at zero unless check-in was tapped. The address label is
 * rebuilt after location and init data arrive, using the attendance point's fixed address unless
 * useLocationAddress is set. A notification can also close the page.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.content.Intent
import android.os.Bundle
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.attendance2.AttendanceStore
import app.attend.bean.AttendKqInit
import app.attend.bean.AttendKqPointInfoBean
import callback.ResultCallback
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.work.attend.AttendDakaMainActivity
import app.common.AppConfig
import app.log2.Logger
import notification.NotificationCenter
import notification.NotificationListener
import app.richtext.SpannedTextBuilder
import task.AsyncRunner
import task.BackgroundTask
import app.util.IntentKeys
import app.util.JsonUtils
import app.util.SdkReleaser

class AttendFastDkFragment : AttendDkBaseFragment(), NotificationListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.attend_fast_dk_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewAddressTv = view.findViewById(R.id.attend_fast_dk_addr_tv)
        val countTipsTV = view.findViewById<TextView>(R.id.attend_fast_dk_content_text)
        val mCancelTV = view.findViewById<TextView>(R.id.attend_fast_dk_cancel_tv)
        mViewCheckInoutTv = view.findViewById(R.id.attend_fast_dk_confirm_tv)
        mViewCheckInoutTv.text = "立即打卡"

        // Defaults to the first type string; a non-empty "extra_data1" argument replaces it, and
        // the value keys the cancel timestamp saved on the cancel tap.
        var remindTypeStr = "上班"
        arguments?.let { arg ->
            countTipsTV.text = arg.getString(IntentKeys.EXTRA_DATA)
            val typeKey = arg.getString("extra_data1")
            if (typeKey != null && typeKey.isNotEmpty()) {
                remindTypeStr = typeKey
            }
            // Seeds both address fields from the lbsInfo JSON argument; optString with a null
            // fallback leaves a field null when its key is missing, and later location updates
            // overwrite both.
            val lbsInfocurentobj = JsonUtils.parseJsonSafely(arg.getString(AppConfig.KqKeys.lbsInfo))
            addressName = lbsInfocurentobj.optString("kqAddreessNameStr", null)
            addressStr = lbsInfocurentobj.optString("kqAddressStr", null)
        }
        mCancelTV.setOnClickListener {
            // 保存点击稍后再说的时间戳
            AttendanceStore.saveFastDkCancelTime(remindTypeStr)
            activity?.finish()
        }
        mViewCheckInoutTv.setOnClickListener {
            // A tap after the countdown reaches zero, with an earlier tap already recorded, opens
            // the main check-in screen instead of the mock dialog; e.g. tap with 7 seconds left,
            // wait for the label to reset, then tap again.
            if (mClickedCheckIn && mSecondCount == 0) {
                startActivity(Intent(activity, AttendDakaMainActivity::class.java))
                activity?.finish()
                return@setOnClickListener
            }
            // 连点操作
            mClickedCheckIn = true
            showMockDialog()
        }
        AttendanceStore.saveFastDkShowTime()
        // Only a successful config load starts the countdown, one second later; the error branch
        // starts nothing, so the label keeps its plain text.
        loadConfig("kq_daka_addr_use_location_addr", object : ResultCallback<String> {
            override fun onError(desc: Any) {
            }

            override fun onSuccess(result: String?) {
                loadHomeTimeData()
                sHandler.postDelayed(mCountDownRunnable, 1000L)
            }
        })
        NotificationCenter.instance.addListener("event_kq_notification", "kq_fast_dk_activity_finish", this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationCenter.instance.removeListener("event_kq_notification", "kq_fast_dk_activity_finish", this)
    }

    /*
     * 签到状态
     */
    var mClickedCheckIn = false

    //打卡地址
    var addressStr: String? = null
    var addressName: String? = null

    //倒计时秒数
    var mSecondCount = 10

    private lateinit var mViewAddressTv: TextView
    private lateinit var mViewCheckInoutTv: TextView

    //是否在考勤范围内
    var inRange = true

    /**
     * Counts mSecondCount down once per post: starting at 10, the label shows 9 down to 1 over
     * nine ticks, and the tenth tick reaches 0. At zero it closes the page if check-in was never
     * tapped, or drops the count from the label otherwise.
     */
    val mCountDownRunnable: Runnable = object : Runnable {
        override fun run() {
            mSecondCount--
            Logger.debug("mSecondCount = $mSecondCount")
            if (mSecondCount == 0) {
                // 倒计时结束：未点击打卡则关闭页面，否则恢复按钮文字
                if (!mClickedCheckIn) {
                    activity?.finish()
                } else {
                    mViewCheckInoutTv.text = "立即打卡"
                }
            } else {
                //定时更新界面
                mViewCheckInoutTv.text = "立即打卡($mSecondCount)"
                sHandler.postDelayed(this, 1000)
            }
        }
    }

    override fun onDestroy() {
        sHandler.removeCallbacks(mCountDownRunnable)
        super.onDestroy()
    }

    override fun onKqInitData(kqInitData: AttendKqInit?) {
        refreshAddress()
    }

    override fun onLocationUpdated() {
        super.onLocationUpdated()
        // Switches to the live location first; refreshAddress may then swap in the point's fixed
        // address when useLocationAddress is false.
        addressStr = getLocationActualAddress()
        addressName = locationDesc
        refreshAddress()
    }

    private fun refreshAddress() {
        val appContext = context?.applicationContext ?: return
        // The range check runs off the main thread and stores its result in inRange.
        AsyncRunner.execute(object : BackgroundTask<Boolean>() {
            override fun doInBackground(vararg p0: Any?): Boolean {
                inRange = AttendanceStore.checkInRange(appContext, fetchKqInit(), latitude, longitude)
                return inRange
            }

            override fun onPostExecute(b: Boolean?) {
                val kqPointInfo = SdkReleaser.get("kq_point_info") as AttendKqPointInfoBean?
                if (kqPointInfo != null) {
                    //这边采用规整的数据来进行打卡(服务器没开启使用定位地址和实际地址)
                    if (!useLocationAddress) {
                        addressName = kqPointInfo.kqAddressName
                        addressStr = kqPointInfo.kqAddress
                        Logger.debug("符合考勤范围，重新设置为规整地址. mKqAddressStr = $addressStr")
                    }
                }
                // The point entry is removed whether or not it was used, so a later refresh cannot
                // pick up a stale point.
                SdkReleaser.remove("kq_point_info")
                // Stops before resources and the view are read once the fragment is detached.
                if (!isAdded) return
                // Builds the name, then the address on its own line in default gray at 0.8 size;
                // either part is skipped when null or empty.
                val stb = SpannedTextBuilder()
                if (!addressName.isNullOrEmpty()) stb.addTextLn(addressName!!)
                if (!addressStr.isNullOrEmpty()) stb.addText("\n${addressStr!!}") {
                    appendColorValue(resources.getColor(R.color.default_gray))
                    appendSpans(RelativeSizeSpan(.8f))
                }
                mViewAddressTv.text = stb.builder
            }
        })
    }

    /**
     * Reports whichever name was set last: from the arguments, a location update or the attendance
     * point.
     */
    override fun getLocationNameValue(): String? {
        return addressName
    }

    override fun getLocationAddressValue(): String? {
        return addressStr
    }

    /**
     * Only the kq_fast_dk_activity_finish sub-key of event_kq_notification closes the activity;
     * other keys are ignored.
     */
    override fun onNotify(key: String, subKey: String, map: Map<String, Any?>?) {
        when (key) {
            "event_kq_notification" -> {
                when (subKey) {
                    "kq_fast_dk_activity_finish" -> {
                        //通过通知来关闭当前页面
                        activity?.finish()
                    }
                }
            }
        }
    }


}
