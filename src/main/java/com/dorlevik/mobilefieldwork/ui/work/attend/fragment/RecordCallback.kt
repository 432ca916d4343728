/*
 * Handles the field-punch response for AttendKqRecordByDateDialogFragment. It turns each JSON
 * entry into an AttendKqRecordItemBean marked as a field punch, appends these to the list of
 * regular records it was given, and sorts everything newest first. onFinish shows that shared list
 * in the fragment's adapter and sets the empty view by whether the list has entries. onError shows
 * the empty view.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.view.View
import app.attend.bean.AttendKqRecordItemBean
import app.localization.LocalizedStrings
import http.HttpError
import response.ErrorInfo
import app.transfer.TransferCallback
import app.util.DateUtils
import app.util.JsonUtils
class RecordCallback(
    private val list: ArrayList<AttendKqRecordItemBean>,
    private val fragment: AttendKqRecordByDateDialogFragment,
) : TransferCallback {
    override fun onSuccess(result: String) {
        // 解析外勤打卡记录，合并到已有列表并按时间倒序排列
        val jsonParse =
            JsonUtils.parseJsonSafely(result)
        val outDakaNode =
            jsonParse.optJSONArray("result")
        // With no field punches the method returns before sorting, so the regular records stay in
        // server order.
        if (null == outDakaNode || outDakaNode.length() == 0) {
            return
        }
        val outDakaList =
            ArrayList<AttendKqRecordItemBean>()
        val outDakaNodeLen = outDakaNode.length()
        for (i in 0 until outDakaNodeLen) {
            val nodeItem =
                outDakaNode.optJSONObject(i) ?: continue
            val bean = AttendKqRecordItemBean()
            // Type 1 makes the fragment's binding show the name, time and status badge.
            bean.localDakaType = 1
            bean.localBcName = LocalizedStrings.translateValue("外勤打卡")
            bean.kqTime = app.json.JsonConverter.optStringOrEmpty(
                nodeItem,
                "kq_time"
            )
            bean.localTimestamp =
                DateUtils.parseToMillis(bean.kqTime, "yyyy-MM-dd HH:mm:ss")
            bean.address =
                app.json.JsonConverter.optStringOrEmpty(nodeItem, "address")
            val checkStatus =
                app.json.JsonConverter.optStringOrEmpty(nodeItem, "checkStatus")
            // checkStatus "1" maps to passed, "2" to failed, and any other value to pending
            // review.
            if ("1" == checkStatus) {
                bean.localStatus = LocalizedStrings.translateValue("通过")
            } else if ("2" == checkStatus) {
                bean.localStatus = LocalizedStrings.translateValue("不通过")
            } else {
                bean.localStatus = LocalizedStrings.translateValue("待审核")
            }
            outDakaList.add(bean)
        }
        if (!outDakaList.isNullOrEmpty()) {
            list.addAll(outDakaList)
            // Sorts by localTimestamp in descending order: entries at 18:00 and 09:00 end up with
            // 18:00 first, and equal stamps compare as 0.
            list.sortWith(Comparator { o1, o2 ->
                compareByTimestamp(o1, o2)
            })
        }
    }

    override fun onError(result: ErrorInfo<HttpError>) {
        fragment.mEmptyView.visibility = View.VISIBLE
    }

    private fun compareByTimestamp(o1: AttendKqRecordItemBean, o2: AttendKqRecordItemBean): Int {
        return if (o1.localTimestamp > o2.localTimestamp) {
            -1
        } else if (o1.localTimestamp < o2.localTimestamp) {
            1
        } else {
            0
        }
    }

    override fun onFinish() {
        // The empty view is visible exactly when the merged list has no entries.
        fragment.mEmptyView.visibility =
            if (list.isEmpty()) View.VISIBLE else View.GONE
        fragment.adapter?.setItems(list)
        fragment.adapter?.notifyDataSetChanged()
    }
}
