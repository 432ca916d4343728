/*
 * Passes actions from the photo preview dialog back to RsImageSelectorFragment. Positions from the
 * dialog index into allDatas. When mShowCamera is true, they are shifted by one before being used
 * as grid positions.
 */
package com.dorlevik.rssdk.ui.imageselector

import bean.FileItem
import app.log2.Logger
import java.util.concurrent.atomic.AtomicReference

class PhotoDialogListener(
    private val multiSelect: Boolean,
    private val allDatas: AtomicReference<List<FileItem>?>,
    private val fragment: RsImageSelectorFragment,
) :
    RsImagePhotoDialogFragment.PhotoSelectionListener {
    override fun onSubmit() {
        fragment.confirmSelection()
    }

    override fun onItemSelected(position: Int) {
        var position = position
        // In multi-select mode the item's flag is toggled and mSelectedImages is kept in step. A
        // newly selected item is appended, and a deselected one is removed by uri; matches are
        // collected first so the list is not changed while being iterated.
        if (multiSelect) {
            val item = allDatas.get()!![position] // 实际在"全部图片"中的位置
            Logger.debug("item = $item")
            item.isSelected = !item.isSelected
            val adapter = fragment.mImageAdapter
            adapter?.notifyDataSetChanged()
            if (item.isSelected) {
                fragment.mSelectedImages.add(item)
            } else {
                val tmps = fragment.mSelectedImages
                val removeList: MutableList<FileItem> = ArrayList()
                for (tmp in tmps) {
                    if (tmp.uri == item.uri) {
                        removeList.add(tmp)
                    }
                }
                for (tmp in removeList) {
                    fragment.mSelectedImages.remove(tmp)
                }
            }
            fragment.updateBottomState()
        } else {
            if (fragment.mShowCamera) { // 打开了拍照入口
                // For example, with the camera entry shown, dialog position 0 becomes grid
                // position 1.
                position++
            }
            fragment.onItemClick(position)
        }
    }

    override fun onItemEdited(position: Int) {
        var position = position
        val item = allDatas.get()!![position] // 实际在"全部图片"中的位置
        Logger.debug("item = $item")
        if (fragment.mShowCamera) { // 打开了拍照入口
            position++
        }

        // 更新Item
        if (multiSelect) {
            // Multi-select refreshes the whole grid, while single-select refreshes only the
            // shifted position.
            fragment.mImageAdapter?.notifyDataSetChanged()
        } else {
            fragment.mImageAdapter?.notifyItemChanged(position)
        }
    }

    override fun onCompressToggled(compress: Boolean) {
        fragment.mCompressCheckBox?.setChecked(compress)
    }
}
