package dailyreport.model

import java.io.Serializable

/**
 * 岗位职级
 */
class PostGrade : Serializable {
    var code: String? = null
    var name: String? = null
    var isSelected = false// 是否已选中
}
