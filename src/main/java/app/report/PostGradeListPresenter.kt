/*
 * Fetches the list of post grades and turns each entry of "jsonList" into a PostGrade holding only
 * code and name. Every entry is kept, with no filtering. The view gets null on error and an empty
 * list when "jsonList" is missing.
 */
package app.report

import android.content.Context
import http.HttpRequest
import app.attend.dialog.DailyUserPostGradeCallback
import app.util.JsonUtils.optStringSafely
import app.util.JsonUtils.parseJsonSafely
import dailyreport.model.PostGrade
import sender.DefaultRequestSender
import callback.RequestCallback
import response.ErrorInfo

class PostGradeListPresenter(
    private val context: Context,
    private val view: DailyUserPostGradeCallback
) : RequestCallback {

    private val requester : DefaultRequestSender = DefaultRequestSender(context, this)

    override fun onSuccess(result: String) {
        val root = parseJsonSafely(result)
        val jsonList = root.optJSONArray("jsonList")

        // A missing "jsonList" leaves the list empty rather than null, so callers can tell an
        // empty answer from an error.
        val data = ArrayList<PostGrade>()
        if (jsonList != null) {
            val size = jsonList.length()

            for (i in 0..<size) {
                val json = jsonList.optJSONObject(i)
                // A new PostGrade is built for each array slot, so the result has the same count
                // and order as the reply.
                val item = PostGrade()

                item.code = optStringSafely(json, "code")
                item.name = optStringSafely(json, "name")
                data.add(item)
            }
        }

        view.onFinishByDailyUserPostGrade(data)
    }

    override fun onFinish() {
    }

    override fun onError(error: ErrorInfo<*>) {
        view.onFinishByDailyUserPostGrade(null)
    }

    override fun send() {
        val login =HttpRequest.RequestBuilder("/AcmeSuite/vwork/app/sqlid/ssc_hr_post_grade_query/getList/common.mb")
        // Only the start offset is sent; no page size or other filter is given.
        login.addParam("start", "0")
        requester.send(login)
    }
}
