/*
 * Holds display data for one user entry: two ids, photo, staff name, post, department and type
 * name, all nullable strings.
 */
package com.dorlevik.mobilefieldwork.ui.work.daily.bean

import com.dorlevik.rssdk.bean.RsJsonTag

class DailySubUsersItemBean : RsJsonTag {
    var userId: String? = null
    var userPhoto: String? = null
    var staffName: String? = null
    var staffId: String? = null
    var postName: String? = null
    var deptName: String? = null
    var typeName: String? = null
}
