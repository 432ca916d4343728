/*
 * Handles the camera flow's result. When it returns OK with an edited-image path, the file at that
 * path is wrapped in a FileItem marked as from the camera and appended to the fragment's
 * mSelectedImages. The whole selection list is then sent back as the activity result, and the
 * activity finishes. Any other result leaves both the selection and the activity unchanged.
 */
package com.dorlevik.rssdk.ui.imageselector

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import bean.FileItem
import config.ImageSelectorArgs
import app.log2.Logger
import app.util.ScreenUtils
import app.util.ImageUtils
import java.io.File

/**
 * 相机返回的回调
 */
class CameraResultCallback(private val fragment: RsImageSelectorFragment) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) { // 拍照返回
            // 注意：由于拍摄后启动的是"照片编辑",因此文件路径和拍摄的路径是不同的，
            // 返回的是编辑后新生成的路径，因此这里需要用该路径重新生成文件
            val editSavePath = result.data!!.getStringExtra("IMAGE_EDIT_SAVE_PATH")
            // A missing or empty path returns early, so nothing is added and the activity stays
            // open.
            if (TextUtils.isEmpty(editSavePath)) {
                return
            }
            Logger.debug("编辑图片. savePath = $editSavePath")
            ImageUtils.saveToPictures(fragment.activity, editSavePath)
            val file = File(editSavePath)
            var path = file.absolutePath
            val contentUri = ScreenUtils.getUriForFile(fragment.context, file)
            val item = FileItem(
                contentUri,
                path,
                file.name,
                System.currentTimeMillis()
            )
            item.isFromCamera = true // 拍照标记为拍摄的
            fragment.mSelectedImages.add(item)
            // The result carries every item selected before plus this new photo, not the photo
            // alone.
            val data = Intent()
            data.putParcelableArrayListExtra(
                ImageSelectorArgs.keyResultList,
                fragment.mSelectedImages
            )

            // 拍照直接返回
            fragment.activity?.setResult(Activity.RESULT_OK, data)
            fragment.activity?.finish()
        }
    }
}
