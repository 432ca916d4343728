/*
 * Holds one weekly-report plan entry as public, mutable String fields with no validation or
 * defaults, so every field stays null until it is assigned. The three int constants are section
 * codes for a week report, and toString prints every field in declaration order.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 功能：
 * 1、周报计划项信息体
 */
public class WorkWeekItemBean implements RsJsonTag {
    /**
     * The section codes are 1, 2 and 3. The class has no field that holds a code, so a caller
     * keeps it beside an entry, not inside it.
     */
    public static final int FLAG_THIS_WEEK = 1;// 本周工作内容
    public static final int FLAG_NEXT_WEEK = 2; // 下周工作计划
    public static final int FLAG_COMMENT = 3; // 批示/点拔<即 领导讲话点拔>

    public String leaderProjectId;// 关联leaderPlanId的项目ID
    public String leaderPlanId;// 关联重点工作ID
    public String title;// 计划标题
    public String planText;// 计划内容
    public String summary;// 工作总结
    public String finishDate;// 完成日期
    public String toUserId;
    public String toUserName;
    public String userId;
    public String inputDate;// 录入日期
    public String date;


    @Override
    public String toString() {
        // Reads the fields directly, so an unset field appears as the text null inside its quotes,
        // for example title='null'.
        return "WorkWeekItemBean{" +
                "leaderProjectId='" + leaderProjectId + '\'' +
                ", leaderPlanId='" + leaderPlanId + '\'' +
                ", title='" + title + '\'' +
                ", planText='" + planText + '\'' +
                ", summary='" + summary + '\'' +
                ", finishDate='" + finishDate + '\'' +
                ", toUserId='" + toUserId + '\'' +
                ", toUserName='" + toUserName + '\'' +
                ", userId='" + userId + '\'' +
                ", inputDate='" + inputDate + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
