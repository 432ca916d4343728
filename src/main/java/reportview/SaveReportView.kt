package reportview

import app.report.model.DailyReportBean
import app.report.model.DailySummaryBean

interface SaveReportView {
    fun getReportId(): String?
    fun getStartDate(): String
    fun getMood(): String
    fun getSummary(): String
    fun getCopyForId(): String?
    fun getCopyForName(): String?
    fun getDetailList(): List<DailyReportBean>
    fun showResult(result: DailySummaryBean?)
}
