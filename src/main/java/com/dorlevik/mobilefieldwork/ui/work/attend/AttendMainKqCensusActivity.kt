package com.dorlevik.mobilefieldwork.ui.work.attend

import android.os.Bundle
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import com.dorlevik.mobilefieldwork.ui.work.attend.fragment.AttendMainKqCensusFragment

/**
 * 考勤日历（统计）
 */
class AttendMainKqCensusActivity : WqbBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.attend_main_kq_census_activity)
        setActionBarTitleRes(R.string.activity_title_attend_kq_census_main)

        if (null == savedInstanceState) {
            supportFragmentManager.beginTransaction()
                .add(R.id.attend_main_kq_census_fragment_layout, AttendMainKqCensusFragment(), "kq")
                .commit()
        }
    }
}
