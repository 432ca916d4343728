package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow

/**
 * 下拉菜单：列出各项，点击后回调所点位置
 */
abstract class MenuPopup<T>(context: Context) {
    interface OnItemClickListener {
        fun onPopupWindowItemClick(popup: MenuPopup<*>, position: Int)
    }

    private val items = ArrayList<T>()
    private val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
    private val listView = ListView(context)
    private val popupWindow: PopupWindow
    private var listener: OnItemClickListener? = null

    init {
        listView.adapter = adapter
        listView.setBackgroundColor(Color.WHITE)
        listView.setOnItemClickListener { _, _, position, _ ->
            popupWindow.dismiss()
            listener?.onPopupWindowItemClick(this, position)
        }
        popupWindow = PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** 菜单项显示的文字 */
    abstract fun getItemText(item: T): String?

    fun setItems(data: List<T>) {
        items.clear()
        items.addAll(data)
        adapter.clear()
        for (item in items) {
            adapter.add(getItemText(item) ?: "")
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /** 显示在 anchor 下方，x、y 为偏移 */
    fun showAt(anchor: View, x: Int, y: Int) {
        popupWindow.showAsDropDown(anchor, x, y)
    }

    fun dismiss() {
        popupWindow.dismiss()
    }
}
