package app.attend2

import android.content.Context
import app.attend.bean.AttendKqCensusItem
import app.common.AppUrls
import app.transfer.TransferCallback
import app.util.GsonUtil
import app.util.JsonUtils
import attendance.dialog.KqListCallback
import com.dorlevik.mobilefieldwork.http.HttpHelper
import http.HttpError
import http.HttpRequest
import org.json.JSONObject
import response.ErrorInfo

/**
 * 查询时间段内的考勤统计（每日一条）
 */
class KqListTask(private val context: Context?, private val listener: KqListCallback) : TransferCallback {

    private val items = ArrayList<AttendKqCensusItem>()

    fun execute() {
        val requestBuilder =
            HttpRequest.RequestBuilder(AppUrls.rewriteApiUrl("/DorlevikPlatform/MobileInterface/ios.mb?method=getKqList"))
        val requestParams = JSONObject()
        JsonUtils.putSafely(requestParams, "startDate", listener.startDate4KqList)
        JsonUtils.putSafely(requestParams, "endDate", listener.endDate4KqList)
        requestBuilder.setBody(requestParams.toString())
        HttpHelper.postWithCallback(context, requestBuilder, this)
    }

    override fun onSuccess(data: String) {
        val resultArray = JsonUtils.parseJsonSafely(data).optJSONArray("result") ?: return
        for (i in 0 until resultArray.length()) {
            val item = resultArray.optJSONObject(i) ?: continue
            GsonUtil.fromJson(item.toString(), AttendKqCensusItem::class.java)?.let { items.add(it) }
        }
    }

    override fun onError(error: ErrorInfo<HttpError>) {
        items.clear()
    }

    override fun onFinish() {
        listener.onFinish4KqList(items)
    }
}
