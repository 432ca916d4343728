/*
 * Single-method callback that is handed an integer type when one is chosen.
 */
package app.attend.dialog

interface DailyTypeCallback {

    fun dailyTypeCallback(type:Int)
}
