package reportview

interface ReportExistsView {
    fun getReportType(): String
    fun getStartDate(): String
    fun showExists(exists: Boolean)
}
