/*
 * Displays one image in an RsImagePhotoView and forwards single taps to an optional click
 * listener. The image comes from the FileItem under IntentKeys.EXTRA_DATA in the arguments once
 * the view exists, and it can be replaced later through bindPhotoItem. Both paths load the
 * FileItem's path through ImageLoader and skip a null item.
 */
package com.dorlevik.rssdk.ui.imageselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorlevik.rssdk.app.fragment.RsBaseFragment
import com.dorlevik.rssdk.ui.imageselector.view.RsImagePhotoView
import bean.FileItem
import app.util.ImageLoader
import app.util.IntentKeys

/**
 *  单纯图片展示功能Fragment
 **/
class RsImagePhotoItemFragment : RsBaseFragment() {
    private var clickListener: View.OnClickListener? = null

    fun onPhotoTap(v: View) {
        // The listener is read at tap time, so it can be set or changed at any point after the
        // view exists.
        clickListener?.onClick(v)
    }

    private var photoView: RsImagePhotoView? = null
    fun bindPhotoItem(fi: FileItem?) {
        // This does nothing before onCreateView has created photoView, so a call made earlier is
        // silently lost.
        photoView?.let {
            if (null != fi) {
                ImageLoader.load(it, fi.path)
            }
        }
    }

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        photoView = RsImagePhotoView(inflater.context)
        return photoView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing argument or a missing extra leaves the view empty until bindPhotoItem
            // supplies an item.
            val fi: FileItem? = it.getParcelable(IntentKeys.EXTRA_DATA)
            photoView?.let {
                if (null != fi) {
                    ImageLoader.load(it, fi.path)
                }
            }
        }
        photoView?.let {
            it.setSingleTapClickListener { v ->
                onPhotoTap(v)
            }
        }
    }

}
