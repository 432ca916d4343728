/*
 * Writes the captured attendance bitmap to the given file as JPEG in the background. On
 * completion, the activity uploads that path if the save succeeded; otherwise it dismisses
 * loading, runs the cancel click handler and shows a failure dialog.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend

import android.graphics.Bitmap
import android.widget.RelativeLayout
import app.localization.LocalizedStrings
import app.log2.Logger
import task.BackgroundTask
import app.util.ImageUtils
import com.honghai.ehr.R
import java.io.File

/**
 * 考勤拍照-照片保存task
 */
class PhotoSaveTask(private val activity: AttendPhotographActivity, private val file: File,
                    private val bitmap: Bitmap, private val layout: RelativeLayout) : BackgroundTask<Boolean>() {

    override fun onPostExecute(result: Boolean?) {
        // A null result counts as a failed save.
        onSaveFinished(result == true)
    }

    override fun doInBackground(vararg params: Any?): Boolean {
        return try {
            // JPEG quality is 80, and any exception becomes a false result instead of propagating.
            ImageUtils.saveBitmapAsJpeg(file.absolutePath, bitmap, 80)
            true
        } catch (e: Exception) {
            Logger.warn("考勤拍照-照片保存失败.", e)
            false
        }
    }

    fun onSaveFinished(success: Boolean) {
        Logger.debug("onSuccess. result = $success")
        if (success) {
            activity.uploadImage(file.absolutePath)
        } else {
            activity.dismissLoadingDialog()
            activity.onClick(activity.cancelTextView)
            activity.showSimpleDialog(LocalizedStrings.getResourceString(R.string.work_attend_photo_take_pic_failed, "mob_msg_0033"),
                    true, null)
        }
        // This runs after both branches, so neither bitmap may be used once the task finishes.
        bitmap.recycle()
        activity.photoBitmap?.recycle()
        layout.isDrawingCacheEnabled = false
    }
}
