/*
 * Shows a grid of images for the user to pick from, with an optional camera tile in front, a
 * folder popup that swaps the grid's list, a preview dialog, and a commit step that may compress
 * the picks and returns them as the activity result. onViewCreated reads the arguments, builds the
 * grid adapter and the folder adapter, and starts loader 0 once storage read permission is held.
 * ImageLoaderCallback is handed this fragment and can reach its internal fields. mSelectedImages
 * is the shared selection: onItemClick edits it, showPhotoDialog passes it to the preview dialog
 * through SdkReleaser keys, and confirmSelection rewrites its items' paths before returning it.
 * onDestroyView cancels the task, removes those keys and releases the adapters and views.
 */
package com.dorlevik.rssdk.ui.imageselector

import app.adapter.ItemListAdapter
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bean.FileItem
import bean.ImageFolder
import com.dorlevik.rssdk.app.adapter.RecyclerViewBaseAdapter
import com.dorlevik.rssdk.app.fragment.RsBaseFragment
import com.dorlevik.rssdk.ui.imageedit.IMGEditActivity
import com.dorlevik.rssdk.ui.imageselector.builder.RsImageRVAdapter
import config.ImageSelectorArgs
import helper.ResHelper
import listener.OnRvItemClickListener
import app.log2.Logger
import provider.FolderViewProvider
import com.dorlevik.rssdk.R.id as IdRes
import com.dorlevik.rssdk.R.layout as LayoutRes
import com.dorlevik.rssdk.R.string as StringRes2
import task.BackgroundTask as LoaderTask
import util.ActivityLauncher
import app.util.MimeTypeUtils as AppStarter
import app.util.FileHelper
import app.util.FileUtils
import app.util.ImageUtils
import app.util.ScreenUtils
import app.util.SdkReleaser
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min

/**
 * The image adapter gets this fragment as both its item-click listener and its callback, so taps
 * on grid cells land in onItemClick or onRVItemClick.
 */
class RsImageSelectorFragment : RsBaseFragment(), RecyclerViewBaseAdapter.ItemClickListener,
    OnRvItemClickListener {

    private var mPopupWindow: ListPopupWindow? = null
    /**
     * Created near the end of onViewCreated and read by initPopupWindow to size and fill the
     * popup; set to null in onDestroyView.
     */
    internal var mFolderAdapter: ItemListAdapter<ImageFolder>? = null
    /**
     * Built with the computed cell size and the camera flag; its items are replaced whenever a
     * folder is picked in the popup.
     */
    internal var mImageAdapter: RsImageRVAdapter? = null

    private var mShadowBgView: View? = null
    private var mTopLayout: View? = null
    private var mPreviewTv: TextView? = null
    private var mCommitBtn: Button? = null
    private var mCategoryTv: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    internal var mCompressCheckBox // 是否压缩图片的CheckBox
            : CheckBox? = null
    private lateinit var mInflater: LayoutInflater
    internal var isDataLoading = false // 标记是否正在加载数据
    internal var mLoaderTask: LoaderTask<*>? = null // 任务对象

    // 配置参数
    internal var mShowCamera = true
    /**
     * Keeps the order of selection; it is replaced by the argument list only when that list is
     * non-empty, and confirmSelection rewrites path and uri of its items in place.
     */
    internal var mSelectedImages = ArrayList<FileItem>()
    /**
     * Here it only chooses the default category label: 0 uses mis_folder_all, anything else uses
     * mis_folder_image.
     */
    internal var mFolderMode = 1 // 目录模式：0 全部文件，1 仅图片文件
    /**
     * Passed as the quality to each compressImageFileJpeg call in confirmSelection.
     */
    private var mCompressQuality = 70
    /**
     * Enforced in onItemClick once the selection size equals it; also shown in the done-button
     * label and handed to the preview dialog.
     */
    private var mMaxCount = 9


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored because the folder adapter is built from it later in onViewCreated; being
        // lateinit, it must be set before that point.
        mInflater = inflater
        return inflater.inflate(LayoutRes.rs_image_selector_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 获取参数配置
        var mColumnNumber = 4
        val argBundle: Bundle? = arguments
        argBundle?.let { it ->
            mShowCamera = it.getBoolean(ImageSelectorArgs.keyShowCamera, true)
            mCompressQuality =
                it.getInt(ImageSelectorArgs.keyCompressQuality, 70)
            mFolderMode = it.getInt(ImageSelectorArgs.keyFolderMode, 1)
            mMaxCount =
                it.getInt(ImageSelectorArgs.keyMaxCount, 9)
            mColumnNumber = it.getInt(ImageSelectorArgs.keyColumnCount, 4)
            val selectedList =
                it.getParcelableArrayList<FileItem>(ImageSelectorArgs.keySelectedList)
            if (selectedList != null && selectedList.size > 0) {
                mSelectedImages = selectedList
            }
        }

        // 初始化组件
        mTopLayout = view.findViewById(IdRes.rs_image_selector_top_layout)
        mShadowBgView = view.findViewById(IdRes.rs_image_shadow_bg_view)
        mCommitBtn = view.findViewById(IdRes.rs_image_selector_commit_btn)
        mPreviewTv = view.findViewById(IdRes.rs_image_selector_preview_tv)
        mCompressCheckBox = view.findViewById(IdRes.rs_image_selector_compress_checkbox)
        mRecyclerView = view.findViewById(IdRes.rs_image_selector_recyclerview)

        // 初始化recyclerview参数
        mRecyclerView?.addItemDecoration(ImageGridSpacingDecoration())
        val layoutManager = GridLayoutManager(context, mColumnNumber)
        mRecyclerView?.layoutManager = layoutManager
        mRecyclerView?.setHasFixedSize(true)

        // Cell width is the screen width minus the 2dp gaps between columns, split over the
        // columns; e.g. 1080 px wide, 2dp = 6 px, 4 columns gives (1080 − 18) / 4 = 265 after
        // truncation.
        var itemSize: Int = ((ScreenUtils.getScreenSize(context)[0] -
                ScreenUtils.dpToPx(context, 2f) * (mColumnNumber - 1)) / mColumnNumber).toInt()

        // 初始化adapter
        mImageAdapter = RsImageRVAdapter(itemSize, mShowCamera, null)
        mImageAdapter?.setOnItemClickListener(this)
        mImageAdapter?.setCallback(this)
        mRecyclerView?.adapter = mImageAdapter

        // 初始化目录
        mCategoryTv = view.findViewById(IdRes.rs_image_selector_category_tv)
        val defaultDirDisplayName = ResHelper.getString(
            requireContext(),
            if (mFolderMode == 0) StringRes2.mis_folder_all
            else StringRes2.mis_folder_image
        )


        mCategoryTv?.text = defaultDirDisplayName
        mCategoryTv?.setOnClickListener {
            // The popup is built lazily on the first tap, after mFolderAdapter exists; its height
            // is computed only then, from the folder count at that moment.
            if (mPopupWindow == null) {
                // 初始化目录弹框
                initPopupWindow()
            }
            if (mPopupWindow?.isShowing == true) {
                mPopupWindow?.dismiss()
            } else {
                mPopupWindow?.show()
                // The shadow fades in over 300 ms here; the dismiss listener set in
                // initPopupWindow hides it again.
                mShadowBgView?.visibility = View.VISIBLE // 显示阴影背景
                val anim = AlphaAnimation(0f, 1f)
                anim.duration = 300
                mShadowBgView?.startAnimation(anim)
            }
        }

        // 初始化控件状态
        val closeBtn: ImageView = view.findViewById(IdRes.rs_image_selector_closed_img)
        closeBtn.setOnClickListener { activity?.finish() }
        // 完成按钮
        mCommitBtn?.setOnClickListener {
            // 点击完成
            if (mSelectedImages.size > 0) {
                confirmSelection()
            } else {
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
            }
        }


        // 底部预览按钮
        mPreviewTv?.setOnClickListener {
            if (mSelectedImages.size > 0) {
                // Passing true makes the dialog page over a copy of the selection, starting at its
                // first item, instead of the current folder.
                showPhotoDialog(0, true)
            }
        }
        // Run before any loading so labels already reflect images preselected through the
        // arguments.
        updateBottomState() // 更新底部状态
        /**
         * 初始化相册选择的弹窗，popupWindow在显示的时候才创建
         */
        mFolderAdapter = ItemListAdapter(mInflater, FolderViewProvider())

        /**
         * 初始化图片加载器
         */
        if (ensurePermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                PERMISSION_REQUEST_CODE_READ_EXTERNAL
            )) {
            // Starts loader 0 only when the permission is already held; otherwise
            // onRequestPermissionsResult starts it after request code 101 is granted.
            activity?.supportLoaderManager?.initLoader(0, null, mLoaderCallback)
        }
    }

    /**
     * 初始化目录弹窗
     */
    private fun initPopupWindow() {
        // 设置弹窗的最大高度
        val point = Point()
        val wm = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(point)

        mPopupWindow = ListPopupWindow(activity!!).apply {
            width = point.x // 设置popupWindow的宽度为屏幕的宽度
            val adapter = mFolderAdapter
            // Height is the smaller of four fifths of the screen and 48dp per folder; e.g. 2000 px
            // tall at density 3: 10 folders gives min(1600, 1440) = 1440, 20 folders gives 1600;
            // with no folders it wraps content.
            height = if (adapter != null && adapter.count > 0)
                min(
                    point.y * 4 / 5,
                    adapter.count * ScreenUtils.dpToPx(context, 48f)
                )
            else WindowManager.LayoutParams.WRAP_CONTENT // 文件夹的高度，当不超过窗口高度去最大高度

            isModal = true
            anchorView = mTopLayout
            setAdapter(mFolderAdapter)
            setOnItemClickListener { _, _, position, _ ->
                dismiss()
                // Clears every folder's flag before marking the chosen one so only one shows as
                // selected, then swaps the grid list; mSelectedImages is left alone, so picks
                // survive a folder switch.
                val folder = mFolderAdapter?.getItem(position)
                if (folder != null) {

                    // 更新选择文件夹
                    mFolderAdapter?.items?.forEach { dir ->
                        dir.setSelected(false)
                    }
                    folder.setSelected(true)
                    mCategoryTv?.text = folder.getName()
                    // 更新图片列表
                    mImageAdapter?.items = folder.getImages()
                    mImageAdapter?.notifyDataSetChanged()
                }
            }
        }
        // Fires on any dismissal, whether from a folder tap or from the category toggle, so the
        // shadow never stays visible.
        mPopupWindow?.setOnDismissListener {
            mShadowBgView?.visibility = View.GONE
        }
    }


    override fun onDestroyView() {
        // 取消任务
        mLoaderTask?.cancel(true)
        mLoaderTask = null
        // 注销加载器
        activity?.supportLoaderManager?.destroyLoader(0)
        super.onDestroyView()
        // Removes the five keys that showPhotoDialog puts.
        SdkReleaser.remove("rs_image_folder")
        SdkReleaser.remove("rs_image_selected")
        SdkReleaser.remove("rs_image_position")
        SdkReleaser.remove("rs_image_max")
        SdkReleaser.remove("rs_image_compress")
        mPopupWindow?.dismiss()
        mPopupWindow = null
        mFolderAdapter = null
        mImageAdapter = null
        mRecyclerView?.adapter = null
        mRecyclerView = null
    }

    /**
     * A property initializer, so it already holds a value when onViewCreated calls initLoader,
     * despite its place in the class.
     */
    private val mLoaderCallback = ImageLoaderCallback(this)

    /**
     * 读取存储权限的请求码
     */
    private val PERMISSION_REQUEST_CODE_READ_EXTERNAL = 101
    override fun onRVItemClick(view: View, position: Int) {
        // 显示相机时，第一个条目为拍照入口
        if (mShowCamera) {
            // With the camera shown, adapter position 0 is the camera tile; other positions pass
            // through unchanged, and showPhotoDialog shifts them.
            if (position == 0) {
                checkCameraPermission()
                return
            }
            showPhotoDialog(position)
        } else {
            showPhotoDialog(position)
        }
    }

    /**
     * 展示图片预览
     */
    private fun showPhotoDialog(
        position: Int,  // 当前展示的图片的位置
        isNeedReplace: Boolean = false // 是否需要重新创建
    ) {
        var currentPosition = position
        if (mImageAdapter != null && mImageAdapter?.items != null) {
            // The same reference is handed to PhotoDialogListener, so the listener sees whichever
            // list the dialog was opened with.
            val dataList = AtomicReference<List<FileItem>?>(mImageAdapter?.items)
            if (isNeedReplace) {
                @Suppress("UNCHECKED_CAST")
                dataList.set(mSelectedImages.clone() as ArrayList<FileItem>) // 重新创建
            } else if (mShowCamera) {
                // E.g. with the camera tile shown, tapped position 3 becomes index 2 in the
                // adapter items.
                --currentPosition // 相机占了一个位置
            }

            // 传输参数
            SdkReleaser.put("rs_image_folder", dataList.get())
            SdkReleaser.put("rs_image_selected", mSelectedImages)
            SdkReleaser.put("rs_image_position", currentPosition)
            SdkReleaser.put("rs_image_max", mMaxCount)
            SdkReleaser.put("rs_image_compress", mCompressCheckBox?.isChecked)

            // 创建FragmentDialog
            val dialog = RsImagePhotoDialogFragment()
            dialog.setListener(PhotoDialogListener(isNeedReplace, dataList, this))
            dialog.show(childFragmentManager, "RsImagePhotoFragment")
        }
    }

    /**
     * 检查相机权限
     */
    private fun checkCameraPermission() {
        // 检查拍摄时，是否有相机与文件读写权限，19为拍照权限请求码
        if (ensurePermissions(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 19
            )) {
            // Opens the camera only if both camera and storage write are already granted;
            // otherwise the result handler under code 19 does it.
            openCamera()
        }
    }

    /**
     * 处理权限申请结果
     * @param grantResults 为PackageManager.PERMISSION_DENIED表示未授权，PackageManager.PERMISSION_GRANTED表示授权
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result array, as after an interrupted request, is ignored for both codes.
        if (grantResults.isEmpty()) {
            return
        }
        if (requestCode == PERMISSION_REQUEST_CODE_READ_EXTERNAL) {
            // Only the first result is checked because a single permission is requested under this
            // code.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activity?.supportLoaderManager?.initLoader(0, null, mLoaderCallback)
            }
        } else if (19 == requestCode) {
            // The first denied camera or storage permission shows its own toast and stops; the
            // camera opens only when neither of those two is denied.
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (Manifest.permission.CAMERA == permissions[i]) {
                        // 没有相机权限
                        showToast(
                            ResHelper.getString(
                                requireContext(),
                                StringRes2.permission_rationale_camera
                            ).toString()
                        )
                        return
                    } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE == permissions[i]) {
                        // 没有存储权限
                        showToast(
                            ResHelper.getString(
                                requireContext(),
                                StringRes2.permission_rationale_write_storage
                            ).toString()
                        )
                        return
                    }
                }
            }
            openCamera() // 打开相机
        }
    }

    /**
     * 拍照
     */
    private fun openCamera() {
        // 在存储目录创建临时文件
        val tempFile = File(
            FileUtils.getDefaultStorageDir(context),
            "edit" + System.currentTimeMillis() + ".jpg"
        )
        // 获取临时文件的uri
        val uri = ScreenUtils.getUriForFile(context, tempFile)
        // Despite its name, this is the fragment, used as the host for the launcher and the result
        // callback.
        val mActivity = this@RsImageSelectorFragment
        // The capture is written to the temp file's uri; on RESULT_OK the same uri is the edit
        // source and the temp file's path is the save path, with CameraResultCallback receiving
        // the edit result.
        ActivityLauncher.getInstance().takePhoto(this, uri) {
            if (Activity.RESULT_OK == it.resultCode) {
                val pathBundle = Bundle()
                pathBundle.putParcelable("IMAGE_EDIT_URI", uri)
                pathBundle.putString(
                    "IMAGE_EDIT_SAVE_PATH",
                    tempFile.absolutePath
                )
                // 图片编辑
                ActivityLauncher.getInstance()
                    .startActivityForResult(
                        mActivity, IMGEditActivity::class.java, pathBundle,
                        CameraResultCallback(mActivity)
                    )
            }
        }
    }

    /**
     * 确定选择
     */
    internal fun confirmSelection() {
        // Directory under the default storage dir where compressed copies are written.
        val resultFile = File(
            FileUtils.getDefaultStorageDir(context),
            "ImageSelector"
        )
        Logger.debug("imageSelectorFile = " + resultFile.absolutePath)
        // Checked means keep originals; unchecked or a missing checkbox both lead to compression.
        val isOriginal = mCompressCheckBox?.isChecked ?: false
        Logger.debug("是否选择原图：" + isOriginal)
        if (!isOriginal) {
            // 当不是原图时，压缩图片
            for (i in mSelectedImages.indices) {
                val item = mSelectedImages[i]
                // Only items whose media type is 1 and that are not GIFs are compressed; the rest
                // keep their path and uri.
                if (AppStarter.getMediaType(item.mimeType) == 1 && !AppStarter.isGif(item.mimeType)) {
                    // 压缩
                    val targetFilePath =
                        File(resultFile, "${i}_" + item.fileName).absolutePath
                    Logger.debug("压缩前的路径：" + item.path)
                    Logger.debug("压缩前的uri：" + item.uri)
                    var compressFile = ImageUtils.compressImageFileJpeg(
                        item.path,
                        targetFilePath,
                        item.width,
                        item.height,
                        mCompressQuality
                    )
                    // 找不到文件开始处理uri
                    if (compressFile == null) {
                        Logger.debug("通过原始路径压缩图片异常.")
                        val srcFilePath: String? =
                            FileHelper.getPath(context, item.uri)
                        if (!TextUtils.isEmpty(srcFilePath)) {
                            Logger.debug("根据uri获取路径：" + srcFilePath)
                            compressFile = ImageUtils.compressImageFileJpeg(
                                srcFilePath,
                                targetFilePath,
                                item.width,
                                item.height,
                                mCompressQuality
                            )
                            Logger.debug("再次尝试压缩图片：" + compressFile)
                        }
                    }
                    // Only a compressed file that exists replaces path and uri; failed items keep
                    // their originals, so the result may mix compressed and original files.
                    if (compressFile != null && compressFile.exists()) {
                        // 更新选中文件的path与uri
                        item.path = compressFile.absolutePath
                        item.uri = ScreenUtils.getUriForFile(context, compressFile)
                        Logger.debug("压缩后的路径：" + item.path)
                        Logger.debug("压缩后的uri：" + item.uri)
                    }
                }
            }
            Logger.debug("mResultList = $mSelectedImages")
        }
        val it = Intent()
        // The selection list goes back under keyResultList with RESULT_OK, whether or not any item
        // was compressed.
        it.putParcelableArrayListExtra(ImageSelectorArgs.keyResultList, mSelectedImages)
        activity?.setResult(Activity.RESULT_OK, it)
        activity?.finish()
    }

    /**
     * 更新底部控件按钮，已选择图片数以及预览按钮
     */
    internal fun updateBottomState() {
        val context = requireContext()
        // With nothing picked, plain labels are shown and commit is disabled.
        if (mSelectedImages.isEmpty()) {
            mCommitBtn?.text = ResHelper.getString(context, StringRes2.mis_action_done)
            mPreviewTv?.text = ResHelper.getString(context, StringRes2.mis_preview)
            mPreviewTv?.isSelected = false
            mCommitBtn?.isEnabled = false
        } else {
            mCommitBtn?.isEnabled = true
            // getDynamicString gets a key, a fallback resource and format arguments: the done
            // text, the count and the max, e.g. 3 and 9.
            mCommitBtn?.text = ResHelper.getDynamicString(
                context, "dynamic_rssdk_image_selector_done_count",
                StringRes2.mis_action_button_string,
                ResHelper.getString(context, StringRes2.mis_action_done),
                mSelectedImages.size, mMaxCount
            )
            mPreviewTv?.text = ResHelper.getDynamicString(
                context, "dynamic_rssdk_image_selector_preview_count",
                StringRes2.mis_preview_count, mSelectedImages.size
            )
            mPreviewTv?.isSelected = true
        }
    }

    /**
     * 图片条目的点击事件
     *
     * @param position 点击的条目的一个下标
     */
    override fun onItemClick(position: Int) {
        val item = mImageAdapter?.getItem(position)
        if (item == null) {
            return
        }
        Logger.debug("item = $item")
        // The limit only blocks adding; e.g. with max 9 and 9 picked, tapping an unpicked cell
        // shows the toast, while deselecting still works.
        if (!item.isSelected && mSelectedImages.size == mMaxCount) {
            Toast.makeText(
                activity, ResHelper.getString(
                    requireContext(),
                    StringRes2.mis_msg_amount_limit
                ), Toast.LENGTH_SHORT
            ).show()
            return
        }
        // 切换选中与未选中状态
        item.isSelected = !item.isSelected
        mImageAdapter?.notifyItemChanged(position)
        if (item.isSelected) {
            // 选择的条目
            mSelectedImages.add(item)
        } else {
            // 移除时使用uri作为判定
            val toRemove: MutableList<FileItem> = ArrayList()
            for (fileItem in mSelectedImages) {
                if (fileItem.uri == item.uri) {
                    toRemove.add(fileItem)
                }
            }
            for (fileItem in toRemove) {
                mSelectedImages.remove(fileItem)
            }
        }
        // Refreshes the labels and commit state after every add or removal.
        updateBottomState()
    }
}
