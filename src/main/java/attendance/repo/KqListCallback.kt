package attendance.repo

import app.attend.bean.AttendKqCensusItem
import attendance.dialog.KqListCallback as KqListListener
import callback.ResultCallback
/** Supplies the date range of the attendance list query and forwards its result to [callback]. */
class KqListCallback(
    private val startDate: String,
    private val endDate: String,
    private val callback: ResultCallback<ArrayList<AttendKqCensusItem>>?,
) : KqListListener {

    override fun getEndDate4KqList(): String {
        return endDate
    }

    override fun getStartDate4KqList(): String {
        return startDate
    }

    /**
     * Assumes the list is an ArrayList, because any other List type makes the cast throw
     * ClassCastException. A null callback drops the result.
     */
    override fun onFinish4KqList(list: List<AttendKqCensusItem>) {
        callback?.onSuccess(list as ArrayList<AttendKqCensusItem>)
    }
}
