package order

import android.content.Context
import app.model.NameValue
import popup.MenuPopup

/**
 * 菜式选择菜单
 */
class MenuTypePopup(context: Context) : MenuPopup<NameValue>(context) {
    override fun getItemText(item: NameValue): String? = item.value
}
