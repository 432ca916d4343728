package app.attend.dialog

import dailyreport.model.PostGradeItem

interface DailyUserPostGradeCallback {

    fun onFinishByDailyUserPostGrade(list: ArrayList<PostGradeItem>)

}
