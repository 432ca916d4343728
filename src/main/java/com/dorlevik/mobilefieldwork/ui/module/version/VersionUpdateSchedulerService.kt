/*
 * Runs a recurring version check as a scheduled job. onStartJob clears any old update notification
 * and stops if no user is logged in. Otherwise it starts an asynchronous check and keeps the job
 * open. The presenter's callback schedules the next run, shows an expiry notification if a result
 * arrived, and then finishes the job with the saved jobParameters. Each run that reaches the
 * callback schedules the next one.
 */
package com.dorlevik.mobilefieldwork.ui.module.version

import android.annotation.TargetApi
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import app.common.AppSessionManager
import app.common.JobSchedulerHelper
import app.common.NotificationHelper
import app.log2.Logger
import app.util.DateUtils
import app.version.VersionUpdateBean
import app.version.VersionUpdatePresenter
import com.dorlevik.mobilefieldwork.ui.HomeActivity
import java.util.Calendar

@TargetApi(21)
class VersionUpdateSchedulerService : JobService() {

    @JvmField
    var jobParameters: JobParameters? = null

    override fun onStartJob(params: JobParameters?): Boolean {
        Logger.debug("onStartJob. ${DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")}")
        // This is saved so the asynchronous callback can pass it to jobFinished later.
        jobParameters = params

        // 消除可能存在的版本更新通知
        NotificationHelper.cancelNotification(applicationContext, 9002)

        // 检查用户登录状态
        val userId = AppSessionManager.getInstance().getOaUser().userId
        if (TextUtils.isEmpty(userId)) {
            Logger.debug("[用户未登录] 没有用户信息.")
            // This early return finishes the job, and this run schedules no next check.
            return false
        }

        // 检查新版本
        checkVersion()
        // Returning true keeps the job running until onVersionChecked calls jobFinished.
        return true
    }

    override fun onStopJob(parameters: JobParameters?): Boolean {
        // Returning false means a job the system stopped is not retried.
        return false
    }

    fun checkVersion() {
        val applicationContext = applicationContext
        VersionUpdatePresenter(applicationContext) { bean -> onVersionChecked(bean) }.checkVersion()
    }

    private fun onVersionChecked(bean: VersionUpdateBean?) {
        // 须重新规划下次任务
        scheduleNextCheck()

        if (bean != null) {
            val updateTime = DateUtils.parseToMillis(bean.update_time, "yyyy-MM-dd HH:mm:ss")
            val currMillis = System.currentTimeMillis()
            val deltaMillis = updateTime - currMillis
            val content: String
            if (deltaMillis > 0) {
                // Integer division truncates the time left. For example, 36 hours gives 1 day, and
                // anything under 24 hours gives 0, which shows the "today" message.
                val days = (deltaMillis / (1000L * 60 * 60 * 24)).toInt()
                content = if (days == 0) {
                    "当前APP版本将在今天内过期，请尽快更新，以免影响正常使用."
                } else {
                    "当前APP版本将在${days}天后无法使用，请尽快更新，以免影响正常使用."
                }
            } else {
                content = "当前APP版本已过期，请及时更新，否则将无法继续使用APP."
            }
            showUpdateNotification("提示更新", content)
        }
        // This also runs when bean is null, so the job is always released.
        jobFinished(jobParameters, false)
    }

    fun scheduleNextCheck() {
        val currMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        // The next run moves to tomorrow from 11:00 onward. At 10:45 the target is today at 11:30,
        // a 45-minute delay. At 11:10 the target is tomorrow at 11:30.
        if (calendar.get(Calendar.HOUR_OF_DAY) > 10) {
            calendar.add(Calendar.DATE, 1)
        }
        calendar[Calendar.HOUR_OF_DAY] = 11
        calendar[Calendar.MINUTE] = 30
        calendar[Calendar.SECOND] = 0

        val minDelayMillis = calendar.timeInMillis - currMillis
        Logger.debug("minLatencyMillis = " + minDelayMillis / 1000)
        val serviceComponent = ComponentName(this, VersionUpdateSchedulerService::class.java)
        JobSchedulerHelper.schedule(applicationContext, minDelayMillis, 9001, serviceComponent)
    }

    fun showUpdateNotification(title: String, content: String) {
        val context = applicationContext
        val intent = Intent(context, HomeActivity::class.java)
        // This flag lets HomeActivity know it was opened from the update notification.
        intent.putExtra("ver_update_key", true)
        // Notification id 9002 matches the one cancelled in onStartJob.
        NotificationHelper.showNotification(context, intent, 9002, title, content, 0)
    }

}
