/*
 * Holds one contact-search result, either a staff member or a department, as nullable string
 * fields on an RsJsonTag type. ContactSearchAdapter uses type to pick the row layout, inUse "2" to
 * mark departed entries, and the first character of tip as the group key.
 */
package com.dorlevik.mobilefieldwork.ui.contacts.bean

import com.dorlevik.rssdk.bean.RsJsonTag

/**
 * 通讯录搜索item实体
 */
class ContactSearchItemBean : RsJsonTag {

    var changeId: String? = null

    /**组织成员ID*/
    var staffId: String? = null

    /**名称*/
    var name: String? = null

    /**指当人userId*/
    var userId: String? = null

    /**头像 */
    var userPhoto: String? = null

    /**结构ID */
    var struId: String? = null

    /**人员主岗所在公司(部门)ID */
    var rootId: String? = null

    /**人员岗位名称 */
    var postName: String? = null

    /**结构搜索路径 */
    var path: String? = null

    var struTreeCode: String? = null

    /**staff-人员；其他为部门 */
    var type: String? = null

    /**2离职 */
    var inUse: String? = null

    /**离职开始日期 */
    var beginDate: String? = null

    /**离职结束日期 */
    var endDate: String? = null

    /**分组头文字，取首字符作为分组标识 */
    var tip: String? = null

    /**
     * Prints all fifteen fields, in the order they are declared.
     */
    override fun toString(): String {
        return "ContactSearchItemBean(changeId=$changeId, staffId=$staffId, name=$name, userId=$userId, userPhoto=$userPhoto, struId=$struId, rootId=$rootId, postName=$postName, path=$path, struTreeCode=$struTreeCode, type=$type, inUse=$inUse, beginDate=$beginDate, endDate=$endDate, tip=$tip)"
    }

}
