/*
 * Holds one sound-recording record whose properties all read and write through `map`, so the map
 * is the only storage and can be built from or copied into a row as is. The secondary constructor
 * fills in defaults for a new local recording. Properties it leaves unset have no map entry.
 */
package com.dorlevik.mobilefieldwork.ui.module.soundrecord.db

import java.io.Serializable

class SoundRecordBean(
    val map: MutableMap<String, Any>
) : Serializable {
    /**
     * Map delegation casts the stored value to the declared type, and reading a key that is absent
     * throws NoSuchElementException.
     */
    var _id: Long by map
    var user_id: String by map
    var user_name: String by map
    var title: String by map
    var content: String by map
    var demand_type: String by map
    var demand_module: String by map
    var demand_classify: String by map
    var file_id: String by map
    var file_name: String by map
    var file_save_path: String by map
    var file_loc_path: String by map
    var project_id: String by map
    var project_name: String by map
    var demand_assignee: String by map
    var demand_assignee_name: String by map
    var address: String by map
    var file_size: Long by map
    var is_commit: Int by map
    var c_date: Long by map
    var c_date_str: String by map

    constructor(
        projectId: String?, projectName: String?, address: String?,
        fileLocPath: String
    ) : this(HashMap()) {
        // Null project details fall back to "-1" and "未分类", and a null address falls back to an
        // empty string.
        project_id = projectId ?: "-1"
        project_name = projectName ?: "未分类"
        this.address = address ?: ""
        file_loc_path = fileLocPath
        // The title is the file name, i.e. everything after the last '/'
        title = fileLocPath.substring(fileLocPath.lastIndexOf("/") + 1, fileLocPath.length)
        demand_classify = "0"
    }

    override fun toString(): String {
        return "SoundRecordBean(map=$map)"
    }

}
