package com.dorlevik.mobilefieldwork.ui.work.daily

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.attend.dialog.DailyTypeCallback
import app.attend.dialog.WorkDailyFeedbackDialog
import app.dialog2.DialogActionListener
import app.util.IntentKeys
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import com.dorlevik.mobilefieldwork.ui.work.daily.fragment.DailyDayFragment
import com.dorlevik.mobilefieldwork.ui.work.daily.fragment.DailyDayMonthFragment
import com.dorlevik.mobilefieldwork.ui.work.daily.fragment.DailyDayWeekFragment

/**
 * 日志主界面（日 / 周 / 月）
 */
class DailyMainActivity : WqbBaseActivity(), DailyTypeCallback {

    private var userId: String = ""
    private var staffId: String = ""

    /** 1:计划 2：汇总 */
    private var dailyType = 2

    private var dayFragment: DailyDayFragment? = null
    private var weekFragment: DailyDayWeekFragment? = null
    private var monthFragment: DailyDayMonthFragment? = null
    private var current: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.work_daily_main_activity)

        userId = intent.getStringExtra(IntentKeys.EXTRA_DATA) ?: userSession.userId
        staffId = intent.getStringExtra("extra_data1") ?: userSession.staffId
        val name = intent.getStringExtra("extra_data2")
        if (!name.isNullOrEmpty()) {
            findViewById<TextView>(R.id.work_daily_toolbar_title).text = name
        }

        findViewById<RadioGroup>(R.id.work_daily_rg).setOnCheckedChangeListener { group, checkedId ->
            when (group.indexOfChild(group.findViewById(checkedId))) {
                1 -> showWeek()
                2 -> showMonth()
                else -> showDay()
            }
        }
        if (savedInstanceState != null) {
            for (f in supportFragmentManager.fragments) {
                when (f) {
                    is DailyDayWeekFragment -> weekFragment = f
                    is DailyDayMonthFragment -> monthFragment = f
                    is DailyDayFragment -> dayFragment = f
                }
                if ((f is DailyDayFragment || f is DailyDayWeekFragment || f is DailyDayMonthFragment) && !f.isHidden) {
                    current = f
                }
            }
        }
        showDay()
    }

    private fun isSelf(): Boolean = staffId == userSession.staffId

    private fun showDay() {
        if (dayFragment == null) {
            dayFragment = DailyDayFragment().apply {
                arguments = Bundle().apply {
                    putString(IntentKeys.EXTRA_DATA, userId)
                    putString("extra_data1", staffId)
                }
            }
        }
        show(dayFragment!!)
    }

    private fun showWeek() {
        if (weekFragment == null) {
            weekFragment = DailyDayWeekFragment().apply {
                arguments = Bundle().apply { putString(IntentKeys.EXTRA_TYPE, staffId) }
            }
        }
        show(weekFragment!!)
    }

    private fun showMonth() {
        if (monthFragment == null) {
            monthFragment = DailyDayMonthFragment().apply {
                arguments = Bundle().apply { putString(IntentKeys.EMPLOYEE_ID, staffId) }
            }
        }
        show(monthFragment!!)
    }

    private fun show(fragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        current?.let { ft.hide(it) }
        if (fragment.isAdded) {
            ft.show(fragment)
        } else {
            ft.add(R.id.work_daily_layout, fragment)
        }
        ft.commitAllowingStateLoss()
        current = fragment
        invalidateOptionsMenu()
    }

    override fun dailyTypeCallback(type: Int) {
        dailyType = type
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isSelf()) {
            // 自己：新增、下级日志
            if (current !is DailyDayMonthFragment) {
                menu.add(0, R.id.menu_id_work_daily_add, 0, R.string.work_daily_menu_add)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
            menu.add(0, R.id.menu_id_work_daily_sub, 1, R.string.work_daily_menu_sub)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        } else if (current is DailyDayFragment) {
            // 上级查看下级：反馈
            menu.add(0, R.id.menu_id_work_daily_fb, 0, R.string.work_daily_menu_fb)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_id_work_daily_add -> {
                when (val f = current) {
                    is DailyDayFragment -> f.addDaily()
                    is DailyDayWeekFragment -> f.onCreateClick()
                }
                return true
            }
            R.id.menu_id_work_daily_sub -> {
                startActivity(Intent(this, DailySubUsersActivity::class.java))
                return true
            }
            R.id.menu_id_work_daily_fb -> {
                showFeedbackDialog()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showFeedbackDialog() {
        val dialog = WorkDailyFeedbackDialog(this)
        dialog.setListener(object : DialogActionListener {
            override fun onConfirm(d: Dialog?) {
                dayFragment?.submitFeedback(staffId, dialog.getContent())
            }

            override fun onCancel(d: Dialog?) {}
        })
        dialog.show()
    }
}
