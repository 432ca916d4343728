/*
 * Declares two callbacks with no arguments and no result, onRefreshKqListData and launchKqCensus,
 * for implementers to supply.
 */
package attendance.dialog

interface KqCallback {
    fun onRefreshKqListData()

    fun launchKqCensus()
}
