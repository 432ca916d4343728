/*
 * Holds one shift setting, its id, name and time window, with the check items for that shift in
 * ChangeShiftsSetList.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 类描述：类型设置二级页面的列表项实体类
 *
 */
public class WorkShiftsSetListBean implements RsJsonTag {

    /**
     * May be null when never assigned; toString then prints null, otherwise the text of each
     * WorkShiftsSetListItemBean.
     */
    public List<WorkShiftsSetListItemBean> ChangeShiftsSetList;
    public String startTime;
    public String bcId;
    public String banciName;
    public String endTime;

    @Override
    public String toString() {
        return "WorkShiftsSetListBean{" +
                "ChangeShiftsSetList=" + ChangeShiftsSetList +
                ", startTime='" + startTime + '\'' +
                ", bcId='" + bcId + '\'' +
                ", banciName='" + banciName + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
