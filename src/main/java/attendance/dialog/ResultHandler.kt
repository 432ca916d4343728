/*
 * A single callback that receives an AttendKqInit result, which may be null.
 */
package attendance.dialog

import app.attend.bean.AttendKqInit

interface ResultHandler {
    fun onResult(result: AttendKqInit?)
}
