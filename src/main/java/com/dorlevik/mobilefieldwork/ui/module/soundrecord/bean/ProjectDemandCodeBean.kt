/*
 * Groups three lists of code entries for a project: components, demand classifications and demand
 * types.
 */
package com.dorlevik.mobilefieldwork.ui.module.soundrecord.bean

import com.dorlevik.rssdk.bean.RsJsonTag

import java.util.ArrayList

class ProjectDemandCodeBean : RsJsonTag {
    var project_components: ArrayList<DemandCodeItemBean>? = null
    var project_demand_classify: ArrayList<DemandCodeItemBean>? = null
    var project_demand_type: ArrayList<DemandCodeItemBean>? = null
}
