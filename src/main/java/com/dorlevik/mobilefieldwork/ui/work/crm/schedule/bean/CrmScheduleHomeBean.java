/*
 * Groups the schedules found for one queried date into two lists, kuaTian and unKuaTian, and keeps
 * the date that was searched. The list getters create an empty list on first access and store it,
 * so callers can add items without a null check. The setters store whatever they are given.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程信息实体类
 */
public class CrmScheduleHomeBean implements RsJsonTag {

    private List<WorkCrmScheduleInfoBean> unKuaTianList;
    private List<WorkCrmScheduleInfoBean> kuaTianList;
    private String searchDate;//查询的日期

    /**
     * When the field is null, an empty ArrayList is stored and returned, so this getter never
     * returns null. Later adds to that list stay on the bean. A setter that passes null resets the
     * field, and the next get replaces it with a fresh empty list.
     */
    public List<WorkCrmScheduleInfoBean> getKuaTianList() {
        if (kuaTianList == null) {
            kuaTianList = new ArrayList<>();
        }
        return kuaTianList;
    }


    public List<WorkCrmScheduleInfoBean> getUnKuaTianList() {
        if (unKuaTianList == null) {
            unKuaTianList = new ArrayList<>();
        }
        return unKuaTianList;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public void setKuaTianList(List<WorkCrmScheduleInfoBean> kuaTianList) {
        this.kuaTianList = kuaTianList;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    public void setUnKuaTianList(List<WorkCrmScheduleInfoBean> unKuaTianList) {
        this.unKuaTianList = unKuaTianList;
    }

    /**
     * Reads the fields directly rather than through the getters. A new bean prints
     * "unKuaTianList=null", but after one call to getUnKuaTianList() it prints "unKuaTianList=[]".
     */
    @Override
    public String toString() {
        return "CrmScheduleHomeBean{" +
                "unKuaTianList=" + unKuaTianList +
                ", kuaTianList=" + kuaTianList +
                ", searchDate='" + searchDate + '\'' +
                '}';
    }

}
