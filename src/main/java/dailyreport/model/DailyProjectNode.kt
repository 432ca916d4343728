/*
 * Serializable project tree node linked upward through parent, carrying fold state and a depth
 * level that defaults to 1.
 */
package dailyreport.model

import java.io.Serializable

class DailyProjectNode : Serializable{
    var code: String? = null// 编号
    var name: String? = null
    var parentCode: String? = null
    var subSize = 0
    var isFold = false
    var level = 1
    var parent: DailyProjectNode? = null

    /**
     * Walks up the parent chain and is true if any ancestor is folded, so a node under a folded
     * grandparent is hidden even when its own parent is open; a root always gives false.
     */
    val isParentFold: Boolean
        get() = parent != null && (parent!!.isFold || parent!!.isParentFold)
}
