/*
 * Serializable staff record holding photo, name, department, post, type, and both staff and user
 * ids, all as nullable strings.
 */
package dailyreport.model

import java.io.Serializable

/**
 * 人员实体
 */
class StaffBean : Serializable {
    var userPhoto: String? = null
    var staffName: String? = null//人名
    var deptName: String? = null//部门
    var postName: String? = null//职务
    var typeName: String? = null//类型
    var staffId: String? = null
    var userId: String? = null// 用户id
}
