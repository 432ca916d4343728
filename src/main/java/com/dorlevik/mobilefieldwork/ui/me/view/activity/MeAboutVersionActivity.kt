/*
 * Shows an about screen with the app name and version, a togglable panel of device details, and
 * actions to clear caches, export logs, check for updates and open legal pages. A
 * VersionUpdateManager is created in onCreate with this activity as its UpdateFinishListener. An
 * update check runs from onCheckUpdateClick, which shows a loading dialog and calls
 * checkVersion(true), to onFinish4VersionUpdate, which dismisses the dialog. onActivityResult
 * restarts the check when request code 1002 comes back, the same value given to the manager's
 * constructor, and onDestroy resets the manager.
 */
package com.dorlevik.mobilefieldwork.ui.me.view.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.base.EHRTitleBarBaseActivity
import com.dorlevik.mobilefieldwork.ui.me.fragment.MeExportRunningLogDialogFragment
import app.common.ActivityNavigator
import app.common.DateFormatter
import app.dialog2.DialogActionListener
import app.localization.LocalizedStrings
import app.push.PushManager
import app.session.CookieHeartbeat
import app.util.AppContextHolder
import app.util.DateUtils
import app.util.DeviceUuidFactory
import app.util.ScreenUtils
import app.version.UpdateFinishListener
import common.SystemUtils
import app.version.VersionUpdateBean
import app.version.VersionUpdateManager
import task.AsyncRunner
import task.BackgroundTask
import java.util.Arrays

class MeAboutVersionActivity : EHRTitleBarBaseActivity(), UpdateFinishListener {
    /**
     * Stays null until onCreate assigns it; the later callbacks reach it through safe calls, so
     * they do nothing while it is null.
     */
    var versionUpdater: VersionUpdateManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.me_about_version_activity)

        val pkgInfoTv = findViewById<TextView>(R.id.me_about_version_pkg_info_tv)
        val exportLogLayout = findViewById<RelativeLayout>(R.id.me_about_export_log_layout)
        setTitlebarRightIconBackgroundResource(R.drawable.actionbar_icon_more)
        // Toggles the device-info text and the export-log row together, keyed only on the text
        // view's current visibility, so the two always switch as a pair; their starting visibility
        // comes from the layout.
        setTitlebarRightOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View) {
                if (android.view.View.VISIBLE == pkgInfoTv.visibility) {
                    pkgInfoTv.visibility = android.view.View.GONE
                    exportLogLayout.visibility = android.view.View.GONE
                } else {
                    pkgInfoTv.visibility = android.view.View.VISIBLE
                    exportLogLayout.visibility = android.view.View.VISIBLE
                }
            }
        })

        // The listener is registered straight after construction so that any finished check
        // reports back to onFinish4VersionUpdate on this activity.
        versionUpdater = VersionUpdateManager(this, 1002)
        versionUpdater!!.setUpdateListener(this)

        findViewById<TextView>(R.id.me_about_version_clean_cache_tv).text = LocalizedStrings.translateKey("清除缓存")
        findViewById<android.view.View>(R.id.me_about_version_clean_cache_layout).setOnClickListener { onCleanCacheClick(it) }
        exportLogLayout.setOnClickListener { onExportLogClick(it) }

        val deviceInfo = DeviceUuidFactory.getInstance(this).getDeviceInfo()
        // The first entry is assigned and the rest are appended, so this line replaces whatever
        // text the layout held before the device details are added.
        pkgInfoTv.text = LocalizedStrings.translateValue("设备标识符")
        pkgInfoTv.append("：" + deviceInfo.deviceUuid + "\n")
        pkgInfoTv.append(LocalizedStrings.translateValue("App首次启动时间") + "：" + DateUtils.formatMillis(deviceInfo.firstLaunchTime, "yyyy-MM-dd HH:mm:ss") + "\n")
        pkgInfoTv.append(LocalizedStrings.translateValue("App安装时间") + "：" + DateUtils.formatMillis(deviceInfo.firstInstallTime, "yyyy-MM-dd HH:mm:ss") + "\n")
        pkgInfoTv.append(LocalizedStrings.translateValue("App更新时间") + "：" + DateUtils.formatMillis(deviceInfo.lastUpdateTime, "yyyy-MM-dd HH:mm:ss") + "\n")
        // Unlike the entries above, the push token line gets no trailing newline, because the WiFi
        // block below begins with its own blank line.
        pkgInfoTv.append(LocalizedStrings.translateValue("App推送标识") + "：" + PushManager.getToken2())

        val ss = SystemUtils.getWifiInfo(this)
        // Arrays.toString renders the array as a bracketed, comma-separated list, or as the text
        // "null" when the array itself is null.
        pkgInfoTv.append("\n\n" + LocalizedStrings.translateValue("WiFi信息") + "：" +
                Arrays.toString(ss))

        findViewById<TextView>(R.id.me_about_cur_version_name_tv).text = LocalizedStrings.getResourceText(R.string.app_name)
        findViewById<TextView>(R.id.me_about_cur_version_code_tv).text = "Version " + ScreenUtils.getVersionName(this)
        findViewById<android.view.View>(R.id.me_about_version_update_ver_layout).setOnClickListener { onCheckUpdateClick(it) }
        findViewById<TextView>(R.id.me_about_version_update_tv).text = LocalizedStrings.getResourceText(R.string.me_about_check_new_version_txt)
        findViewById<TextView>(R.id.me_about_export_log_tv).text = LocalizedStrings.translateValue("导出日志")

        findViewById<TextView>(R.id.me_about_version_company_tv).text = LocalizedStrings.getResourceText(R.string.me_about_version_company_info_txt)
        findViewById<android.view.View>(R.id.me_about_version_beian_tv).setOnClickListener { onBeianClick(it) }

        val userAgreementLayout = findViewById<LinearLayout>(R.id.me_about_version_user_agreement_layout)
        // The user agreement and privacy policy links are only shown for eHR builds
        if ("eHR_64".contains("eHR")) {
            userAgreementLayout.visibility = android.view.View.VISIBLE

            val userAgreementTv = findViewById<TextView>(R.id.me_about_version_user_agreement_tv)
            val privacyPolicyTv = findViewById<TextView>(R.id.me_about_version_privacy_policy_tv)
            userAgreementTv.text = LocalizedStrings.translateValue("用户协议")
            userAgreementTv.setOnClickListener { onUserAgreementClick(it) }
            privacyPolicyTv.text = LocalizedStrings.translateValue("隐私政策")
            privacyPolicyTv.setOnClickListener { onPrivacyPolicyClick(it) }
        } else {
            userAgreementLayout.visibility = android.view.View.GONE
        }
    }

    private fun onCleanCacheClick(view: android.view.View) {
        showSimpleDialog(LocalizedStrings.translateValue("确定要清除App缓存吗？"), false, object : DialogActionListener {
            override fun onCancel(dialog: Dialog) {}

            override fun onConfirm(dialog: Dialog) {
                // The loading dialog covers the whole clearing sequence and is dismissed only in
                // onPostExecute, after the disk cache is gone.
                showLoadingDialog()

                CookieHeartbeat.getInstance().cleanCookies()

                val context = AppContextHolder.getInstance().getContext()
                // The cookies and Glide's memory cache are cleared here on the main thread, since
                // Glide requires clearMemory to run on the main thread.
                Glide.get(context).clearMemory()

                // Glide requires clearDiskCache to run off the main thread, so it is done in a
                // background task. The confirmation toast waits until that task finishes.
                AsyncRunner.execute(object : BackgroundTask<Boolean>() {
                    override fun doInBackground(vararg params: Any?): Boolean {
                        Glide.get(context).clearDiskCache()
                        return true
                    }

                    override fun onPostExecute(result: Boolean?) {
                        dismissLoadingDialog()
                        showToast(LocalizedStrings.translateValue("缓存已清除"))
                    }
                })
            }
        })
    }

    private fun onExportLogClick(view: android.view.View) {
        val fragment = MeExportRunningLogDialogFragment()
        // The fixed tag lets the fragment manager find this dialog by name.
        fragment.show(getSupportFragmentManager(), "MeExportRunningLogDialogFragment")
    }

    private fun onCheckUpdateClick(view: android.view.View) {
        // This dialog is dismissed only in onFinish4VersionUpdate, so it stays up until the
        // manager calls back.
        showLoadingDialog()
        versionUpdater?.checkVersion(true)
    }

    private fun onBeianClick(view: android.view.View) {
        DateFormatter.openUrl(this, "https://beian.miit.gov.cn")
    }

    private fun onUserAgreementClick(view: android.view.View) {
        ActivityNavigator.openUserAgreement(this)
    }

    private fun onPrivacyPolicyClick(view: android.view.View) {
        ActivityNavigator.openPrivacyPolicy(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results whose request code matches the one passed to the manager's constructor
        // restart the check; other results only reach the base class.
        if (1002 == requestCode) {
            versionUpdater?.startCheck()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown, so the manager is reset each time this activity is
        // destroyed.
        versionUpdater?.reset()
    }

    override fun onFinish4VersionUpdate(versionUpdateBean: VersionUpdateBean?) {
        dismissLoadingDialog()
        // A null result shows the me_about_version_new_txt message; this method does nothing more
        // for a non-null result beyond dismissing the dialog.
        if (null == versionUpdateBean) {
            showToast(LocalizedStrings.getResourceText(R.string.me_about_version_new_txt))
        }
    }
}
