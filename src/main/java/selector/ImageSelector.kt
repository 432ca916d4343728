package selector

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import bean.FileItem
import config.ImageSelectorArgs

/**
 * 打开图片选择页面（RsImageSelectorActivity）并取回选中的图片
 */
class ImageSelector private constructor() {
    private var maxSelectCount = 9
    private var selected = ArrayList<FileItem>()
    private var enableCrop = true

    fun interface SelectCallback {
        fun onSelected(list: ArrayList<FileItem>)
    }

    fun setMaxSelectCount(count: Int): ImageSelector {
        maxSelectCount = count
        return this
    }

    fun setSelected(list: ArrayList<FileItem>?): ImageSelector {
        selected = if (list == null) ArrayList() else ArrayList(list)
        return this
    }

    fun setEnableCrop(enable: Boolean): ImageSelector {
        enableCrop = enable
        return this
    }

    private fun buildIntent(context: Context): Intent {
        val intent = Intent()
        intent.setClassName(context, SELECTOR_ACTIVITY)
        intent.putExtra(ImageSelectorArgs.keyMaxCount, maxSelectCount)
        intent.putParcelableArrayListExtra(ImageSelectorArgs.keySelectedList, selected)
        return intent
    }

    fun startForResult(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(buildIntent(activity), requestCode)
    }

    fun startForResult(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(buildIntent(fragment.requireContext()), requestCode)
    }

    /**
     * 打开选择页面，选择结束后回调选中的图片（取消时为空列表）
     * @param host FragmentActivity 或 Fragment
     */
    fun launch(host: Any, callback: SelectCallback) {
        val activity: FragmentActivity = if (host is Fragment) host.requireActivity() else host as FragmentActivity
        val key = "ImageSelector#" + System.nanoTime()
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
            launcher?.unregister()
            callback.onSelected(getSelectedImages(REQUEST_CODE, result.resultCode, result.data))
        }
        launcher.launch(buildIntent(activity))
    }

    fun getSelectedImages(requestCode: Int, resultCode: Int, data: Intent?): ArrayList<FileItem> {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return ArrayList()
        }
        return data.getParcelableArrayListExtra<FileItem>(ImageSelectorArgs.keyResultList) ?: ArrayList()
    }

    companion object {
        private const val SELECTOR_ACTIVITY = "com.dorlevik.rssdk.ui.imageselector.RsImageSelectorActivity"
        private const val REQUEST_CODE = 0x12

        private val sharedInstance by lazy { ImageSelector() }

        fun getInstance(): ImageSelector = sharedInstance
    }
}
