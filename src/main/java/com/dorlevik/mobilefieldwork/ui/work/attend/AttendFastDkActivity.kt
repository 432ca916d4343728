/*
 * Shows a fast clock-in screen only for a fresh request and closes it whenever it stops being
 * visible. onCreate finishes at once if the intent lacks the request time, or if that time,
 * compared on the elapsedRealtime clock, is not 0 to 10000 ms old.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend

import android.os.Bundle
import android.os.SystemClock
import com.dorlevik.mobilefieldwork.ui.DefaultFrameLayoutActivity
import app.log2.Logger

class AttendFastDkActivity : DefaultFrameLayoutActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 需判断请求是否有效（超过10秒将不会答应）
        val requestElapsedRealTime: Long =
            intent.getLongExtra(EXTRA_FAST_DK_REQUEST_ELAPSED_REALTIME, -1)
        // 当前时间
        val currentElapsedRealTime: Long = SystemClock.elapsedRealtime()
        // 时间差
        val requestAgeMillis: Long = currentElapsedRealTime - requestElapsedRealTime
        // 若请求已失效，则取消该界面显示
        if (requestElapsedRealTime == -1L || !(0 <= requestAgeMillis && requestAgeMillis < 10001)) {
            // A request made 12000 ms ago gives requestAgeMillis 12000 and ends up here.
            Logger.debug("快速打卡请求已失效，取消展示. requestAgeMillis = $requestAgeMillis")
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        finish()
    }

    companion object {
        const val EXTRA_FAST_DK_REQUEST_ELAPSED_REALTIME: String =
            "extra_fast_dk_request_elapsed_realtime"
    }
}
