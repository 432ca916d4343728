package app.attend.dialog

import dailyreport.model.DailyDayProjectItem

interface DailyProjectCallback {

    fun onFinishByDailyDayProject(list: ArrayList<DailyDayProjectItem>)

    fun getCodeByDailyDayProject():String

}
