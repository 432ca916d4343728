/*
 * Holds one daily work report entry: user, date, plan, summary, finish date and state, and
 * project. toMap copies all nine fields into a string map keyed by field name. toString writes the
 * same nine fields as JSON-shaped text. Every field is a string, and none is parsed or checked.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作日报
 */
public class WorkDailyInfoBean implements RsJsonTag {

    private String userId;
    private String date;
    private String planText;
    private String summary;
    private String finishDate;
    private String finishState;
    private String projectName;
    private String projectId;
    private String dailyId;

    /**
     * Returns a new HashMap each time, with nine keys that equal the field names. Fields that were
     * never set are stored as null values, so the key is still present. The order of the puts has
     * no effect on the map.
     */
    public Map<String, String> toMap() {
        Map<String, String> paramsMap = new HashMap<String, String>();

        paramsMap.put("userId", this.userId);
        paramsMap.put("planText", this.planText);
        paramsMap.put("summary", this.summary);
        paramsMap.put("finishDate", this.finishDate);
        paramsMap.put("finishState", this.finishState);
        paramsMap.put("projectName", this.projectName);
        paramsMap.put("projectId", this.projectId);
        paramsMap.put("date", this.date);
        paramsMap.put("dailyId", this.dailyId);

        return paramsMap;
    }

    @Override
    public String toString() {
        // The output starts with a space, then " { ". The key order differs from the field order:
        // date and dailyId come last. Values are appended verbatim, so an unset summary produces
        // "summary":"null".
        StringBuffer bufferStr = new StringBuffer();
        bufferStr.append(" { \"userId\":\"");
        bufferStr.append(getUserId());
        bufferStr.append("\", \"planText\":\"");
        bufferStr.append(getPlanText());
        bufferStr.append("\", \"summary\":\"");
        bufferStr.append(getSummary());
        bufferStr.append("\", \"finishDate\":\"");
        bufferStr.append(getFinishDate());
        bufferStr.append("\", \"finishState\":\"");
        bufferStr.append(getFinishState());
        bufferStr.append("\", \"projectName\":\"");
        bufferStr.append(getProjectName());
        bufferStr.append("\", \"projectId\":\"");
        bufferStr.append(getProjectId());
        bufferStr.append("\", \"date\":\"");
        bufferStr.append(getDate());
        bufferStr.append("\", \"dailyId\":\"");
        bufferStr.append(getDailyId());
        bufferStr.append("\"}");
        return bufferStr.toString();
    }

    /**
     * Returns null when unset. Only the item bean's getter substitutes an empty string.
     */
    public String getDailyId() {
        return dailyId;
    }

    public String getDate() {
        return date;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getFinishState() {
        return finishState;
    }

    public String getPlanText() {
        return planText;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getSummary() {
        return summary;
    }

    public String getUserId() {
        return userId;
    }

    public void setDailyId(String dailyId) {
        this.dailyId = dailyId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setFinishState(String finishState) {
        this.finishState = finishState;
    }

    public void setPlanText(String planText) {
        this.planText = planText;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
