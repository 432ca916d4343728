package presenter

import android.content.Context
import contract.QueryCallback

/** 按日报 id 查询点评 */
class ReplyPresenter(context: Context, callback: QueryCallback) :
    ReportPresenter(context, callback, "ssc_pt_report_reply_query")
