/*
 * Node of a quick-log title tree: each bean links to its parent and keeps its own fold flag, code,
 * parentCode and display level.
 */
package com.dorlevik.mobilefieldwork.ui.work.daily.bean

import com.dorlevik.rssdk.bean.RsJsonTag

/**
 * 类描述：快速日志模块指标..
 */
class DailyQuickTitleBean : RsJsonTag {

    /**
     * 是否折叠当前的菜单
     */
    var isFold = false
    var code: String? = null
    var name: String? = null
    var parentCode: String? = null
    var subSize = 0

    /**
     * 相对于显示的层级 默认1
     */
    var level = 1


    //上一级的对象
    var parent: DailyQuickTitleBean? = null
    /**
     * Walks up the parent chain and returns true at the first folded ancestor. The node's own
     * isFold is never checked, so a root always returns false.
     */
    fun isParentFold(): Boolean {
        if (parent == null) { // 没有上级
            return false
        } else if (parent!!.isFold) { // 有上级能判断
            return true // 直接折叠
        } else {// 有上级但没有折叠判断上级折叠状态
            return parent!!.isParentFold()
        }
    }


}
