/*
 * Shows a full-width dialog anchored to the bottom of the screen that pages through images in a
 * ViewPager2, with a horizontal strip of selected images beneath it. Its inputs are read from
 * SdkReleaser under the "rs_image_*" keys in onViewCreated and removed again in onDestroyView.
 * Selection toggles, submit, compress changes and edits go out through PhotoSelectionListener. The
 * dialog then redraws the title, the selection mark and the strip from each FileItem's isSelected
 * flag. selectedPosition ties the pager page to its matching strip row, which is found by uri.
 */
package com.dorlevik.rssdk.ui.imageselector

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import bean.FileItem
import com.dorlevik.rssdk.app.adapter.RVBaseVieHolder
import com.dorlevik.rssdk.app.adapter.RecyclerViewBaseAdapter
import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter
import com.dorlevik.rssdk.ui.imageedit.IMGEditActivity
import app.adapter.SimpleRecyclerDelegate
import app.log2.Logger
import com.dorlevik.rssdk.R.dimen as Dimens
import com.dorlevik.rssdk.R.drawable as DrawableRes2
import com.dorlevik.rssdk.R.drawable as Drawables
import com.dorlevik.rssdk.R.id as Ids
import com.dorlevik.rssdk.R.layout as Layouts
import com.dorlevik.rssdk.R.string as StringRes2
import com.dorlevik.rssdk.R.style as Styles
import helper.ResHelper as StringProvider
import util.ActivityLauncher
import app.util.ScreenUtils
import app.util.FileUtils
import app.util.ImageLoader
import app.util.ImageUtils
import app.util.IntentKeys
import app.util.MimeTypeUtils as MediaTypes
import app.util.SdkReleaser
import java.io.File

/**
 * 图片选择器 - ”图片查看弹窗“界面
 */
class RsImagePhotoDialogFragment : DialogFragment(),RecyclerViewBaseAdapter.ItemClickListener {

    /**
     * Every use goes through ?., so while no listener is set the dialog still updates its own
     * views but reports nothing outward.
     */
    private var mListener: PhotoSelectionListener? = null

    /**
     * 从相册获取到的全部照片
     */
    private var allImages = arrayListOf<FileItem>()

    /**
     * 已选择（发送）照片
     */
    private var selectedImages = arrayListOf<FileItem>()
    /**
     * Index in selectedAdapter.items of the strip row that matches the current page, or -1 when
     * the current page has no row; bindViewHolder highlights only the row at this index.
     */
    private var selectedPosition: Int = -1

    /**
     * 最多选择照片数量
     */
    private var maxCount: Int = 9

    /**
     * 上方标题栏
     */
    private lateinit var titleView: TextView

    /**
     * 底部发送按钮
     */
    private lateinit var submitButton: Button

    /**
     * 照片页面
     */
    private lateinit var viewPager: ViewPager2
    /**
     * Built over allImages itself, so changes made to those FileItem objects (as handleEditResult
     * does) are seen by later createFragment calls.
     */
    private lateinit var pagerAdapter: PhotoPagerAdapter

    /**
     * 压缩选项
     */
    private lateinit var compressCheckBox: CheckBox

    /**
     * 已选择照片列表
     */
    private lateinit var selectedRecyclerView: RecyclerView
    /**
     * Holds its own ArrayList filled from selectedImages, so adding or removing strip rows does
     * not change selectedImages, whose size is what updateSubmitState counts.
     */
    private lateinit var selectedAdapter: RecyclerViewCommonAdapter<FileItem, RVBaseVieHolder>

    /**
     * The transparent style, bottom gravity, zero decor padding and MATCH_PARENT width make the
     * dialog span the screen width along the bottom edge, with its height set by the content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Logger.debug("onCreateDialog.")
        val dialog = Dialog(requireContext(), Styles.RSTransparentDialog)
        val win = dialog.window!!
        win.setGravity(Gravity.BOTTOM)
        win.decorView.setPadding(0, 0, 0, 0)
        val lp = win.attributes
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            win.attributes = lp
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the size comes from the window attributes set in
        // onCreateDialog.
        return inflater.inflate(Layouts.rs_image_photo_dialog_fragment, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears every key read in onViewCreated, so each new opening needs the values stored
        // again; otherwise the defaults there apply.
        SdkReleaser.remove("rs_image_folder")
        SdkReleaser.remove("rs_image_selected")
        SdkReleaser.remove("rs_image_position")
        SdkReleaser.remove("rs_image_max")
        SdkReleaser.remove("rs_image_compress")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 获取传过来的数据
        selectedImages = ((SdkReleaser.get("rs_image_selected")) as ArrayList<FileItem>?)
            ?: arrayListOf()
        // With no folder list, the pager shows a copy of just the selected images.
        allImages = ((SdkReleaser.get("rs_image_folder")) as ArrayList<FileItem>?)
            ?: arrayListOf<FileItem>().apply { addAll(selectedImages) }
        // Starting page index, 0 by default; a value past the last page is ignored at the
        // setCurrentItem check below.
        val selectedMaxPosition = SdkReleaser.get("rs_image_position") as Int? ?: 0
        // Keeps the default of 9 when no maximum was stored.
        maxCount = SdkReleaser.get("rs_image_max") as Int? ?: maxCount
        val isCompress = SdkReleaser.get("rs_image_compress") as Boolean? ?: false
        Logger.debug("rs_image_compress = " + isCompress)

        val closeImgView = view.findViewById<ImageView>(Ids.rs_image_photo_closed_img)
        titleView = view.findViewById<TextView>(Ids.rs_image_photo_title_tv)
        submitButton = view.findViewById<Button>(Ids.rs_image_photo_commit_btn)
        submitButton.isEnabled = true
        val editTextView = view.findViewById<TextView>(Ids.rs_image_photo_edit_tv)
        val selectedTextView = view.findViewById<TextView>(Ids.rs_image_photo_selection_tv)
        compressCheckBox = view.findViewById<CheckBox>(Ids.rs_image_photo_compress_checkbox)
        // Set before the change listener is attached further down, so restoring the stored state
        // does not call onCompressToggled.
        compressCheckBox.isChecked = isCompress
        selectedRecyclerView = view.findViewById<RecyclerView>(Ids.rs_image_photo_selected_rv)
        selectedAdapter = RecyclerViewCommonAdapter(SelectedImageAdapter())
        selectedRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        selectedRecyclerView.adapter = selectedAdapter
        // Strip taps arrive in onRVItemClick, which moves the pager to the tapped image.
        selectedAdapter.setOnItemClickListener(this)
        selectedAdapter.setItems(ArrayList<FileItem>().apply {
            addAll(selectedImages)
        })
        selectedAdapter.notifyDataSetChanged()

        viewPager = view.findViewById<ViewPager2>(Ids.rs_image_photo_content_vp)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Runs on each page change, including the first page shown once the adapter is set,
            // and resyncs the title, mark, edit button and strip highlight for that page.
            override fun onPageSelected(position: Int) {
                // 当前页数数字更新
                titleView.setText(
                    StringProvider.getDynamicString(
                        requireContext(),
                        "dynamic_rssdk_image_selector_photo_position",
                        StringRes2.mis_photo_position,
                        position + 1, allImages.size
                    )
                )
                // 是否选中状态
                val item = allImages[position]
                // The title gets the 1-based page and the total: page index 2 of 5 images gives 3
                // and 5.
                val selectedDrawable: Drawable
                if (item.isSelected) {
                    selectedDrawable =
                        resources.getDrawable(DrawableRes2.rs_image_selector_selected_bg)
                } else {
                    selectedDrawable =
                        resources.getDrawable(DrawableRes2.rs_image_selector_unselected_bg)
                }
                // setCompoundDrawables draws nothing unless the drawable has bounds, so a fixed
                // 48x48 pixel box is set here.
                selectedDrawable.setBounds(0, 0, 48, 48)
                selectedTextView.setCompoundDrawables(selectedDrawable, null, null, null)
                // 是否显示编辑按钮
                if (1 == MediaTypes.getMediaType(item.mimeType) && !MediaTypes.isGif(item.mimeType)) {
                    editTextView.visibility = View.VISIBLE
                } else {
                    editTextView.visibility = View.GONE
                }
                // 已选中照片列表更新状态
                selectedAdapter.notifyItemChanged(selectedPosition)
                selectedPosition = -1
                if (item.isSelected) {
                    for (i in 0 until selectedAdapter.items.size) {
                        if (item.uri == selectedAdapter.items[i].uri) {
                            selectedPosition = i
                            break
                        }
                    }
                }

                selectedAdapter.notifyItemChanged(selectedPosition)
            }
        })

        // Needs the fragment to be attached, because activity is force-unwrapped.
        pagerAdapter = PhotoPagerAdapter(activity!!, allImages)
        viewPager.adapter = pagerAdapter
        pagerAdapter.notifyDataSetChanged()
        // A stored position of 5 with 3 images leaves the pager on page 0.
        if (selectedMaxPosition < pagerAdapter.itemCount) {
            viewPager.setCurrentItem(selectedMaxPosition, false)
        }

        // Sets the first submit label and strip visibility; the pager callback does not touch
        // them.
        updateSubmitState()

        closeImgView.setOnClickListener {
            dismiss()
        }
        // Saves the edit to a new "edit<millis>.jpg" in the pictures directory, passing the source
        // uri and that path to IMGEditActivity; the result goes to handleEditResult.
        editTextView.setOnClickListener {
            val pos = viewPager.currentItem
            val item = allImages[pos]
            Logger.debug("编辑图片. curPos = " + pos + ", item = " + item)
            val saveFile = File(FileUtils.getPicturesDir(activity), "edit" + System.currentTimeMillis() + ".jpg")
            val bundle = Bundle()
            bundle.putParcelable("IMAGE_EDIT_URI", item.uri)
            bundle.putString("IMAGE_EDIT_SAVE_PATH", saveFile.absolutePath)
            ActivityLauncher.getInstance().launch(
                this@RsImagePhotoDialogFragment,
                IMGEditActivity::class.java,
                bundle
            ) { result: ActivityResult ->
                handleEditResult(result.resultCode, result.data)
            }
        }
        // With nothing selected, the current page is first reported through onItemSelected;
        // onSubmit then follows and the dialog closes.
        submitButton.setOnClickListener {
            if (selectedImages.size == 0) {
                val pos = viewPager.currentItem
                Logger.debug("selection...." + pos)
                mListener?.onItemSelected(pos)
            }
            notifySubmit()
            dismiss()
        }
        // The listener is called first, and everything after it reads item.isSelected and
        // selectedImages, so the toggle only shows correctly if the listener updates them before
        // returning.
        selectedTextView.setOnClickListener {
            val curPos = viewPager.currentItem
            Logger.debug("selection...." + curPos)
            mListener?.onItemSelected(curPos)
            updateSubmitState()

            // Same mark update as in onPageSelected, applied to the current page.
            val item = allImages[curPos]
            val selectedDrawable: Drawable
            if (item.isSelected) {
                selectedDrawable =
                    resources.getDrawable(DrawableRes2.rs_image_selector_selected_bg)
            } else {
                selectedDrawable =
                    resources.getDrawable(DrawableRes2.rs_image_selector_unselected_bg)
            }
            selectedDrawable.setBounds(0, 0, 48, 48)
            selectedTextView.setCompoundDrawables(selectedDrawable, null, null, null)

            // If the item is now unselected, its strip row is found by uri and removed, and the
            // rows after it are rebound because their positions shifted.
            if (!item.isSelected) {
                for (i in 0 until selectedAdapter.items.size) {
                    if (item.uri == selectedAdapter.items[i].uri) {
                        selectedPosition = -1

                        selectedAdapter.removeItem(i)
                        selectedAdapter.notifyItemRemoved(i)
                        selectedAdapter.notifyItemRangeChanged(i, selectedAdapter.itemCount - i)
                        break
                    }
                }
            } else {
                // A newly selected item is appended, scrolled into view and highlighted as the
                // last row.
                selectedAdapter.addItem(item)
                selectedAdapter.notifyItemInserted(selectedAdapter.itemCount)
                selectedRecyclerView.scrollToPosition(selectedAdapter.itemCount - 1)
                selectedPosition = selectedAdapter.itemCount - 1
            }

            Logger.debug("mSelectedList.size = " + selectedImages.size)
            Logger.debug("mRVAdapter.itemCount = " + selectedAdapter.itemCount)
        }
        // Only forwards the new state; the dialog keeps no compress value of its own.
        compressCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            Logger.debug("isChecked = " + isChecked)
            mListener?.onCompressToggled(isChecked)
        }
    }

    /**
     * Acts only on RESULT_OK with a non-null intent and a non-empty save path; any other result
     * leaves everything unchanged.
     */
    fun handleEditResult(resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // 获取编辑后图片的保存路径
            val savePath = intent.getStringExtra("IMAGE_EDIT_SAVE_PATH").orEmpty()
            if (TextUtils.isEmpty(savePath)) return
            Logger.debug("编辑图片. savePath = $savePath")
            val outFile = File(savePath)
            // Registers the saved file with the media store before its uri is taken.
            ImageUtils.scanMediaFile(activity, outFile)

            // Uses the page shown when the result arrives, so the edited data is written to
            // whichever image is current at that time.
            val curPos = viewPager.currentItem
            Logger.debug("编辑图片. curPos = $curPos")
            val item = allImages[curPos]
            // Rewrites the FileItem in place: path, uri and name point at the edited file, time is
            // in seconds (5500 ms gives 5), and size is the file length.
            item.path = savePath
            item.uri = ScreenUtils.getUriForFile(activity, outFile)
            item.fileName = outFile.name
            // 修改时间（秒）
            item.modifiedTime = outFile.lastModified() / 1000
            // 文件长度
            item.fileSize = outFile.length()
            // Redraws the strip row whose uri equals the item's new uri, if there is one.
            for (i in 0 until selectedAdapter.items.size) {
                if (item.uri == selectedAdapter.items[i].uri) {
                    selectedAdapter.notifyItemChanged(i)
                    break
                }
            }

            // 更新当前页面显示的图片
            val f = activity!!.supportFragmentManager.findFragmentByTag("f" + pagerAdapter.getItemId(curPos))
            if (f != null && f is RsImagePhotoItemFragment) {
                f.bindPhotoItem(item)
            }

            // The listener hears about the edit only after the item and both views are updated.
            mListener?.onItemEdited(curPos)
        }
    }

    fun setListener(listener: PhotoSelectionListener?) {
        this.mListener = listener
    }

    fun notifySubmit() {
        Logger.debug("submit......")
        mListener?.onSubmit()
    }

    /**
     * With 0 selected, the plain done label is shown and the strip is hidden. Otherwise the label
     * also carries the count and maximum, e.g. 2 and 9.
     */
    fun updateSubmitState() {
        val context = requireContext()
        val selectedCount = selectedImages.size
        if (selectedCount== 0) {
            submitButton.text = StringProvider.getString(context, StringRes2.mis_action_done)
            selectedRecyclerView.visibility = View.GONE
        } else {
            submitButton.text = StringProvider.getDynamicString(
                context, "dynamic_rssdk_image_selector_done_count", StringRes2.mis_action_button_string,
                StringProvider.getString(context, StringRes2.mis_action_done), selectedCount, maxCount
            )
            selectedRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * 照片翻页的适配器
     */
    inner class PhotoPagerAdapter(
        fragmentActivity: FragmentActivity,
        datas: ArrayList<FileItem>
    ) :
        FragmentStateAdapter(fragmentActivity) {

        /**
         * The same list object as allImages; its size is the page count.
         */
        var images = datas

        /**
         * Each page fragment gets its FileItem as a Parcelable under EXTRA_DATA, and a tap on it
         * toggles the strip. updateSubmitState can later hide the strip again.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = RsImagePhotoItemFragment()
            fragment.setClickListener {
                Logger.debug("图片单击事件....")
                if (selectedRecyclerView.visibility == View.VISIBLE) {
                    selectedRecyclerView.visibility = View.GONE
                } else {
                    selectedRecyclerView.visibility = View.VISIBLE
                }
            }
            val args = Bundle()
            args.putParcelable(IntentKeys.EXTRA_DATA, images[position])
            fragment.arguments = args
            return fragment
        }

        override fun getItemCount() = images.size
    }

    /**
     * Positions passed to onItemSelected and onItemEdited are pager page indexes into allImages.
     */
    interface PhotoSelectionListener {
        fun onSubmit()
        fun onItemSelected(position: Int)
        fun onItemEdited(position: Int)
        fun onCompressToggled(isChecked: Boolean)
    }

    /**
     * Moves the pager to the image whose uri matches the tapped row; a null item or no match
     * leaves everything unchanged.
     */
    override fun onRVItemClick(view: View, position: Int) {
        val item: FileItem? = selectedAdapter.getItem(position)
        if (item == null) {
            return
        }

        for (i in 0 until allImages.size) {
            if (item.uri != allImages[i].uri) {
                continue
            }
            viewPager.currentItem = i
            selectedPosition = position
            // Setting currentItem to a different page also runs onPageSelected, which works out
            // selectedPosition again by uri.
            selectedAdapter.notifyItemChanged(selectedPosition)
            break
        }
    }

    /**
     * Builds strip rows in code: a padded LinearLayout whose selector background shows the
     * highlight, holding one image view.
     */
    inner class SelectedImageAdapter :
        SimpleRecyclerDelegate<FileItem, RVBaseVieHolder>() {
        override fun bindViewHolder(
            holder: RVBaseVieHolder,
            position: Int,
            dataPosition: Int,
            item: FileItem?
        ) {
            val itemLayout = holder.itemView as LinearLayout
            // setSelected drives the selector background set in createViewHolder, so only the row
            // at selectedPosition appears highlighted.
            itemLayout.setSelected(selectedPosition == position)

            // Child 0 is the image view added in createViewHolder; a null item leaves whatever
            // image the recycled view held.
            val imageView = itemLayout.getChildAt(0) as AppCompatImageView
            item?.let {
                val uri = it.uri
                ImageLoader.load(imageView, uri)
            }
        }

        /**
         * Rows are square, sized by rs_img_photo_selected_size, with vertical margins twice the
         * horizontal ones.
         */
        override fun createViewHolder(parent: ViewGroup, viewType: Int): RVBaseVieHolder {
            val width = parent.context.resources.getDimensionPixelSize(Dimens.rs_img_photo_selected_size)
            val padding = parent.context.resources.getDimensionPixelSize(Dimens.rs_dp2)
            val margin = parent.context.resources.getDimensionPixelSize(Dimens.rs_small)

            val itemLayout = LinearLayout(parent.context)
            itemLayout.orientation = LinearLayout.VERTICAL
            itemLayout.setPadding(padding, padding, padding, padding)
            itemLayout.setBackgroundResource(Drawables.selector_image_photo_selected_item_bg)
            val itemLp = LinearLayout.LayoutParams(width, width)
            itemLp.setMargins(margin, margin * 2, margin, margin * 2)
            itemLayout.layoutParams = itemLp

            val imageView = AppCompatImageView(itemLayout.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val imageLp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            itemLayout.addView(imageView, imageLp)

            return RVBaseVieHolder(itemLayout)
        }
    }
}
