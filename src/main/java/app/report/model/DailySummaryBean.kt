/*
 * Holds a serializable daily report summary: date range, summary text, copy-to person, attachment,
 * creator and operator details, mood, and lists of report, plan and reply items. toString prints
 * all fields, and the lists print through ArrayList.toString.
 */
package app.report.model

import java.io.Serializable

class DailySummaryBean : Serializable {
	var reportId: String? = null
	var reportType: String? = null
	var startDate: String? = null
	var endDate: String? = null
	var summary: String? = null
	var copyForId: String? = null
	var copyForName: String? = null
	var attachmentPath: String? = null
	var attachmentName: String? = null
	var creatorId: String? = null
	var creator: String? = null
	var creatorPhoto: String? = null
	var operatorId: String? = null
	var operator: String? = null
	var createTime: String? = null
	var operateTime: String? = null
	var mood: String? = null
	/**
	 * Report and plan lines share DailyReportBean, so both lists print through its toString.
	 */
	var reportItems: ArrayList<DailyReportBean>? = null
	var planItems: ArrayList<DailyReportBean>? = null
	/**
	 * Java serialization of this bean succeeds only if every element added here is itself
	 * Serializable; otherwise it throws NotSerializableException.
	 */
	var replyItems: ArrayList<Any>? = null

	/**
	 * Unset fields print as null, because string concatenation turns a null into "null".
	 */
	override fun toString(): String {
		return ("DailySummmaryBean(reportId=" + this.reportId + ", reportType=" + this.reportType
				+ ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", summary=" + this.summary
				+ ", copyForId=" + this.copyForId + ", copyForName=" + this.copyForName + ", attachmentPath="
				+ this.attachmentPath + ", attachmentName=" + this.attachmentName + ", creatorId=" + this.creatorId
				+ ", creator=" + this.creator + ", creatorPhoto=" + this.creatorPhoto + ", operatorId="
				+ this.operatorId + ", operator=" + this.operator + ", createTime=" + this.createTime
				+ ", operateTime=" + this.operateTime + ", mood=" + this.mood + ", reportItems=" + this.reportItems
				+ ", planItems=" + this.planItems + ", replyItems=" + this.replyItems + ")")
	}
}
