/*
 * Groups one week's report data: a plan id, a start and end date, two lists of WorkWeekItemBean
 * entries and one list of WorkDailyFeedbackItemBean feedback.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.bean;

import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyFeedbackItemBean;
import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 功能：
 * 1、周报计划信息结构体
 */
public class WorkWeekListBean implements RsJsonTag {
    public String leaderPlanId;
    public String startDate;
    public String endDate;

    public List<WorkWeekItemBean> projectList;// 本周项目进展<即 本周工作内容>
    public List<WorkWeekItemBean> nextProjectList; // 下周项目进展<即 下周工作计划>
    public List<WorkDailyFeedbackItemBean> feekbackList; // 批示列表<即 领导讲话点拔>

    @Override
    public String toString() {
        // Prints only the three lists and leaves out leaderPlanId and both dates. A list that was
        // never set prints as null.
        return "WorkWeekListBean [projectList=" + projectList + ", nextProjectList="
                + nextProjectList + ", feekbackList=" + feekbackList + "]";
    }

}
