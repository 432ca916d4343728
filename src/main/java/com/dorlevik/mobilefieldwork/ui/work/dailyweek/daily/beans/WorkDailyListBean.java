/*
 * Bundles the today and tomorrow report item lists with the list of feedback entries. All three
 * lists are public and may be null.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

public class WorkDailyListBean implements RsJsonTag {

    public List<WorkDailyItemBean> todayDaily;
    public List<WorkDailyItemBean> tomorrowDaily;
    /**
     * The field is spelled "feekbackList", but toString labels it "feedbackList". Key names used
     * for filling this field must match the field spelling.
     */
    public List<WorkDailyFeedbackItemBean> feekbackList;

    @Override
    public String toString() {
        // Relies on each list's own toString, which prints every element through that bean's
        // JSON-shaped toString.
        return "WorkDailyListBean [todayDaily=" + todayDaily + ", tomorrowDaily=" + tomorrowDaily + ", feedbackList=" + feekbackList + "]";
    }

}
