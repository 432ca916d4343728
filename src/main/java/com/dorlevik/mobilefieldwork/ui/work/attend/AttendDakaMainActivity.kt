/*
 * Hosts two tab fragments, a clock-in screen and a statistics screen, in one container and
 * switches between them by hiding one and showing the other. onCreate reuses fragments the manager
 * already holds under the tags "daka" and "kq", or creates new ones, adds whichever are not yet
 * added, and starts on the clock-in tab. The tab click handlers and launchKqCensus, which
 * fragments can call through KqCallback, each set the action-bar title, the selected state of both
 * tab labels and the fragment visibility together. A remote setting can hide the bottom tab bar.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import attendance.dialog.KqCallback
import app.attendance2.AttendanceStore
import callback.ResultCallback
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import com.dorlevik.mobilefieldwork.ui.work.attend.fragment.AttendMainDkFragment
import com.dorlevik.mobilefieldwork.ui.work.attend.fragment.AttendMainKqCensusFragment
import app.localization.LocalizedStrings

class AttendDakaMainActivity : WqbBaseActivity(), KqCallback {
    private lateinit var kqCensusFragment: AttendMainKqCensusFragment// 统计
    /**
     * Typed only as Fragment because it may come back from findFragmentByTag, which this code does
     * not cast for this field.
     */
    private lateinit var dkFragment: Fragment// 打卡
    private lateinit var attendDkTv: TextView// 打卡
    private lateinit var attendKqTv: TextView// 统计

    /*
    监听：打卡
     */
    private fun onDkTabClicked(view: View) {
        setActionBarTitleRes(R.string.activity_title_attend_daka_main)

        attendDkTv.isSelected = true
        attendKqTv.isSelected = false

        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost that this visibility change may not be restored.
        supportFragmentManager.beginTransaction().also {
            it.hide(kqCensusFragment)
            it.show(dkFragment)
        }.commitAllowingStateLoss()
    }

    /*
    监听：统计
     */
    private fun onKqTabClicked(view: View) {
        launchKqCensus()
    }

    /*
    打开：统计
   */
    override fun launchKqCensus() {
        setActionBarTitleRes(R.string.activity_title_attend_kq_census_main)

        attendKqTv.isSelected = true
        attendDkTv.isSelected = false

        supportFragmentManager.beginTransaction().also {
            it.hide(dkFragment)
            it.show(kqCensusFragment)
        }.commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only to the clock-in fragment; the statistics fragment gets none
        // from here.
        dkFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.attend_daka_main_activity)

        // 打卡
        dkFragment = supportFragmentManager.findFragmentByTag("daka") ?: AttendMainDkFragment()
        // 统计
        kqCensusFragment = supportFragmentManager.findFragmentByTag("kq") as? AttendMainKqCensusFragment
            ?: AttendMainKqCensusFragment()
        // 添加
        supportFragmentManager.beginTransaction().also {
            // The isAdded checks keep a fragment the manager already restored under its tag from
            // being added a second time.
            if (!dkFragment.isAdded) it.add(R.id.attend_dk_main_fragment, dkFragment, "daka")
            if (!kqCensusFragment.isAdded) it.add(R.id.attend_dk_main_fragment, kqCensusFragment, "kq")
            // Showing clock-in and hiding statistics matches the default selected state set on the
            // clock-in label below.
            it.hide(kqCensusFragment)
            it.show(dkFragment)
        }.commit()

        attendDkTv = findViewById(R.id.selector_attend_dk_main_dk_tv)
        attendKqTv = findViewById(R.id.selector_attend_dk_main_kq_tv)

        // 打卡默认
        attendDkTv.isSelected = true
        attendDkTv.setOnClickListener { onDkTabClicked(it) }
        attendKqTv.setOnClickListener { onKqTabClicked(it) }

        attendDkTv.text = LocalizedStrings.translateValue("打卡")
        attendKqTv.text = LocalizedStrings.translateValue("统计")

        // 配置是否显示底部tab
        AttendanceStore.requestByCode(
            "mobile_dk_calendar_if_hide",
            callback = object : ResultCallback<String> {
                override fun onError(desc: Any) {
                }

                override fun onSuccess(t: String?) {
                    // Only the exact string "1" hides the bar; null, any other value or an error
                    // leaves it visible.
                    if ("1" == t) {// 隐藏底部tab
                        findViewById<View>(R.id.attend_dk_main_bottom_layout).visibility =
                            View.GONE
                    }
                }
            },
        )
    }

    /**
     * Passes the callback's refresh request on to the statistics fragment.
     */
    override fun onRefreshKqListData() {
        kqCensusFragment.refreshKqData()
    }

}
