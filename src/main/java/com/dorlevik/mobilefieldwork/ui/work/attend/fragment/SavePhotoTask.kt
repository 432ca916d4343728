/*
 * Saves a captured attendance photo off the main thread, then continues on the result.
 * doInBackground writes the bitmap to the file at JPEG-style quality 80 and reports success only
 * if a path came back and that file exists. onPostExecute either starts the upload through the
 * fragment, or hides the loading view, closes the photo dialog and shows an error. Either way,
 * both bitmaps are recycled and the layout's drawing cache is turned off, so neither bitmap may be
 * used after this task finishes.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.RelativeLayout
import asynctask.BaseAsyncTask
import com.honghai.ehr.R
import log.LogUtils
import java.io.File
import res.ResUtils
import utils.ImageUtils

class SavePhotoTask(val fragment: AttendPhotographFragment, val file: File, val bitmap: Bitmap,
                    val layout: RelativeLayout) : BaseAsyncTask() {

    override fun doInBackground(vararg p0: Any?): Boolean {
        var isSave = false
        try {
            // 保存照片
            val sPath = ImageUtils.saveBitmap(file.absolutePath, bitmap, 80)
            LogUtils.debug("考勤拍照-保存照片. sPath = $sPath")
            if (TextUtils.isEmpty(sPath)) {
                LogUtils.debug("考勤拍照-照片保存失败.")
                return false
            }
            // 再次判断文件是否存在
            val saveFile = File(sPath)
            if (!saveFile.exists()) {
                LogUtils.debug("考勤拍照-照片保存异常.")
                return false
            }

            isSave = true
        } catch (e: Exception) {
            // Any exception while saving leaves isSave false, so it is treated like an empty path.
            LogUtils.error("考勤拍照-照片保存出错.", e)
        }

        return isSave
    }

    override fun onPostExecute(result: Any?) {
        result as Boolean

        LogUtils.debug("考勤拍照-照片保存是否成功. result = $result")

        if (result) {
            // Uploads using the original file's path, not the path returned by saveBitmap.
            val sPath = file.absolutePath
            fragment.uploadPhoto(sPath)
        } else {
            // 关闭 loading
            fragment.hideLoading()
            // 模拟一次点击，关闭弹框
            fragment.onClick(fragment.mViewPhotographCancelTv)
            fragment.showErrorDialog(
                ResUtils.getString(R.string.work_attend_photo_take_pic_failed, "mob_msg_0033"), true, null)
        }

        // 释放 bitmap
        bitmap.recycle()
        // The fragment's own photo bitmap is recycled too, if it has one.
        fragment.getPhotoBitmap()?.recycle()
        layout.isDrawingCacheEnabled = false
    }
}
