/*
 * Receives a nullable list of PostGrade items when post-grade selection finishes.
 */
package app.attend.dialog

import dailyreport.model.PostGrade as PostGradeItem

interface DailyUserPostGradeCallback {

    fun onFinishByDailyUserPostGrade(list: ArrayList<PostGradeItem>?)

}
