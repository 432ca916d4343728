/*
 * Holds one serializable daily report line: ids, import and day types, content, status, creator
 * and operate time. toString prints every field, and unset fields appear as null.
 */
package app.report.model

import java.io.Serializable

class DailyReportBean : Serializable {
	var reportId: String? = null
	var reportDetailId: String? = null
	var importType: String? = null
	var dayType: String? = null
	var content: String? = null
	var status: String? = null
	var creatorId: String? = null
	var operateTime: String? = null

	/**
	 * DailySummaryBean.toString calls this for each bean in its item lists.
	 */
	override fun toString(): String {
		return ("DailyReportBean(reportId=" + this.reportId + ", reportDetailId=" + this.reportDetailId
				+ ", importType=" + this.importType + ", dayType=" + this.dayType + ", content=" + this.content
				+ ", status=" + this.status + ", creatorId=" + this.creatorId + ", operateTime=" + this.operateTime
				+ ")")
	}
}
