package contract

import app.report.model.DailySummaryBean

/** 日报列表 */
interface DailyListView {
    /** 列表类型：0 全部、1 我收到的、2 我发出的 */
    val pageSize: Int
    /** 当前页码 */
    val listCount: Int

    fun onListLoaded(list: ArrayList<DailySummaryBean>)
}
