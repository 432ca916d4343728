/*
 * Holds one project's details, icon, id, name and type, as read from intents here.
 */
package com.dorlevik.mobilefieldwork.ui.module.soundrecord.bean

import com.dorlevik.rssdk.bean.RsJsonTag

class ProjectBean : RsJsonTag {
    var projectDetails: String? = null
    var projectIcon: String? = null
    var projectId: String? = null
    var projectName: String? = null
    var projectType: String? = null
}
