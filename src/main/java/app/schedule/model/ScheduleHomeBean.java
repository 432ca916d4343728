/*
 * Holds the schedules for one search date, split into entries that stay within a day and entries
 * that span several days. Both list getters create an empty list on first access when none is set,
 * so callers can add to or iterate them without a null check. Calling a setter with null clears
 * the list until the next get recreates it.
 */
package app.schedule.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：日程信息对象
 * -----------------------------------------
 */
public class ScheduleHomeBean implements Serializable {

    // 列表1（不跨天日程）
    private List<ScheduleInfoBean> unKuaTianList;
    // 列表2（跨天日程）
    private List<ScheduleInfoBean> kuaTianList;

    // 搜索日期
    private String searchDate;

    public List<ScheduleInfoBean> getKuaTianList() {
        if (kuaTianList == null) {
            kuaTianList = new ArrayList<>();
        }
        return kuaTianList;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public List<ScheduleInfoBean> getUnKuaTianList() {
        if (unKuaTianList == null) {
            unKuaTianList = new ArrayList<>();
        }
        return unKuaTianList;
    }

    public void setKuaTianList(List<ScheduleInfoBean> kuaTianList) {
        this.kuaTianList = kuaTianList;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    public void setUnKuaTianList(List<ScheduleInfoBean> unKuaTianList) {
        this.unKuaTianList = unKuaTianList;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a list never fetched through its getter prints as null.
        return "CrmScheduleHomeBean{" +
        "unKuaTianList=" + unKuaTianList +
        ", kuaTianList=" + kuaTianList +
        ", searchDate='" + searchDate + '\'' +
        '}';
    }
}
