/*
 * Lets the user reorder and delete entries of the cached menu list, then save the result. onCreate
 * loads the list from MenuCache into an ItemListAdapter shown in a DragSortListView, where drops
 * move items and a per-row remove icon slides the row left to reveal a delete label.
 * showDelPosition marks the one row whose label is revealed (-1 for none); the touch listener, the
 * binder and the click handlers all read or reset it. Any move or deletion sets isChanged so that
 * back asks for confirmation, and only the finish button writes the list back.
 */
package com.dorlevik.mobilefieldwork.ui.work.workbench

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.base.EHRTitleBarBaseActivity
import com.mobeta.android.dslv.DragSortListView
import app.log2.Logger
import app.localization.LocalizedStrings
import app.common.ImageLoader
import app.dialog2.DialogActionListener
import com.mobeta.android.dslv.DragSortController
import app.menu.MenuCache
import u3.ObjectAnimatorUtils
import app.adapter.ItemListAdapter
import app.adapter.ItemViewBinder2
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean as MenuItem2

/**
 * 快捷应用菜单编辑
 *
 */
class WorkbenchLocalMenuManageActivity : EHRTitleBarBaseActivity() {

    private lateinit var mAdapter: ItemListAdapter<MenuItem2>

    /**
     * Set by a real move or a deletion and never cleared, so after any edit every back press
     * prompts.
     */
    private var isChanged: Boolean = false
    /**
     * Position of the row whose delete label is slid out, or -1 when none is.
     */
    private var showDelPosition: Int = -1
    /**
     * Length in milliseconds of the reveal and hide slides.
     */
    private val showDelayDuration: Long = 250

    override fun onBackPressed() {
        if (isChanged) {
            showConfirmBackDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showConfirmBackDialog() {
        // Confirming finishes without setResult, so edits are discarded and the caller gets no
        // RESULT_OK; cancelling keeps the screen open.
        showSimpleDialog(LocalizedStrings.translateOrDefault("内容不会保存，是否确认返回？", "mob_msg_0047"), false, object : DialogActionListener {
            override fun onConfirm(dialog: Dialog?) {
                finish()
            }

            override fun onCancel(dialog: Dialog?) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.workbench_local_menu_manage_activity)

        mAdapter = ItemListAdapter(layoutInflater, MenuItemBinder())

        findViewById<DragSortListView>(R.id.workbench_local_menu_manage_menu_dslv).also { listView ->

            val controller: DragSortController = DragSortController(listView).also { sc ->
                sc.setDragHandleId(R.id.workbench_local_menu_manage_item_sort_img)
                sc.setClickRemoveId(R.id.workbench_local_menu_manage_item_remove_img)
                sc.setRemoveEnabled(true)
                sc.setBackgroundColor(R.color.rs_white)
            }
            listView.setDragEnabled(true)
            listView.setFloatViewManager(controller)
            // Any touch while a label is revealed forces a rebind, and updateItemView then slides
            // that row back and clears showDelPosition; the event still goes to the controller,
            // whose return value decides consumption.
            listView.setOnTouchListener { view, motionEvent ->
                if (-1 != showDelPosition) {
                    mAdapter.notifyDataSetChanged()
                }
                Logger.debug("onTouch.")
                controller.onTouch(view, motionEvent)
            }
            // Remove-then-insert on the backing list: dragging from 0 to 2 turns [A,B,C,D] into
            // [B,C,A,D] because indexes shift after removal.
            listView.setDropListener { from, to ->
                Logger.debug("from = $from, to = $to")
                if (from == to) {
                    return@setDropListener
                }
                isChanged = true
                val item = mAdapter.getItem(from)
                mAdapter.removeItem(from)
                mAdapter.items.add(to, item)
                mAdapter.notifyDataSetChanged()
                Logger.debug("mAdapter.datas = " + mAdapter.items)
            }
            listView.setAdapter(mAdapter)
        }

        // The loaded list becomes the adapter's backing list, so drops and deletions mutate it
        // directly until saved.
        MenuCache.loadMenus().also {
            mAdapter.items = it
            mAdapter.notifyDataSetChanged()
        }

        // 完成
        val finishBtn: TextView = findViewById(R.id.workbench_local_menu_manage_finish_tv)
        finishBtn.text = LocalizedStrings.getResourceText(R.string.rs_base_done)
        finishBtn.setOnClickListener {
            // Saves the current order and reports RESULT_OK, the only path that keeps edits.
            MenuCache.saveMenus(mAdapter.items as ArrayList<MenuItem2>)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private inner class MenuItemBinder : ItemViewBinder2<MenuItem2>() {

        override fun createItemView(inflater: LayoutInflater, position: Int, convertView: View?, parent: ViewGroup, data: MenuItem2): View =
                inflater.inflate(R.layout.workbench_local_menu_manage_item_layout, parent, false)

        override fun updateItemView(position: Int, convertView: View, parent: ViewGroup, data: MenuItem2) {
            val layout = convertView.findViewById<RelativeLayout>(R.id.workbench_local_menu_manage_item_layout)
            val iconImg = convertView.findViewById<ImageView>(R.id.workbench_local_menu_manage_item_icon_img)
            val nameText: TextView = convertView.findViewById(R.id.workbench_local_menu_manage_item_name_tv)
            val delText: TextView = convertView.findViewById(R.id.workbench_local_menu_manage_item_del_tv)
            val removeImg = convertView.findViewById<ImageView>(R.id.workbench_local_menu_manage_item_remove_img)
            val bottomLine = convertView.findViewById<View>(R.id.workbench_local_menu_manage_item_bottom_line)

            nameText.text = data.menuName
            if (TextUtils.isEmpty(data.menuIcon)) {
                ImageLoader.displayResource(iconImg, data.menuIconId)
            } else {
                ImageLoader.displayImage(iconImg, data.menuIcon, data.menuIconId, data.menuIconId)
            }
            // The revealed row closes itself on its next bind, so one notifyDataSetChanged hides
            // an open label.
            if (showDelPosition == position) {
                hideDelFun(delText, layout)
                showDelPosition = -1
            }
            // Hides the divider under the last row only.
            bottomLine.visibility = if (position == mAdapter.count - 1) View.INVISIBLE else View.VISIBLE

            // Removes by data object rather than position; the 1 ms hide snaps the row back before
            // the list refreshes.
            delText.setOnClickListener {
                Logger.debug("delTv. position = $position")
                hideDelFun(delText, layout, 1)
                showDelPosition = -1
                mAdapter.items.remove(data)
                mAdapter.notifyDataSetChanged()
                isChanged = true
            }
            // While any label is open, a tap here only closes it via rebind; a second tap then
            // reveals this row's label.
            removeImg.setOnClickListener {
                if (-1 != showDelPosition) {
                    Logger.debug("mIsShowDelPosition = $showDelPosition")
                    mAdapter.notifyDataSetChanged()
                    return@setOnClickListener
                }
                showDelFun(delText, layout)
                showDelPosition = position
            }
        }

        private fun showDelFun(delTv: TextView, layout: RelativeLayout) {
            Logger.debug("showDelFun.")
            // Label and row move left by the label's width together, e.g. an 80 px label puts both
            // at translationX -80.
            val delAnimator = ObjectAnimatorUtils.ofFloat(delTv, "translationX", -delTv.width.toFloat())
            delAnimator.setDuration(showDelayDuration)
            val layoutAnimator = ObjectAnimatorUtils.ofFloat(layout, "translationX", -delTv.width.toFloat())
            layoutAnimator.setDuration(showDelayDuration)
            layoutAnimator.start()
            delAnimator.start()
        }

        /**
         * Returning both views to translationX 0 undoes showDelFun; the default duration matches
         * the reveal.
         */
        private fun hideDelFun(delTv: TextView, layout: RelativeLayout, duration: Long = showDelayDuration) {
            Logger.debug("hideDelFun. duration = $duration")
            val delAnimator = ObjectAnimatorUtils.ofFloat(delTv, "translationX", 0f)
            delAnimator.setDuration(duration)
            val layoutAnimator = ObjectAnimatorUtils.ofFloat(layout, "translationX", 0f)
            layoutAnimator.setDuration(duration)
            layoutAnimator.start()
            delAnimator.start()
        }
    }
}
