/*
 * Holds one project entry for the daily report, with field names in snake_case. toMap and toString
 * both use those exact names as keys. Nothing checks or converts the five string fields.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目信息bean
 */
public class WorkDailyProjectItemBean implements RsJsonTag {

    private String leader_project_id;
    private String title;
    private String plan_text;
    private String finish_date;
    private String summary;

    /**
     * Builds a new HashMap with five keys identical to the field names, e.g. "leader_project_id".
     * Unset fields become null values, not missing keys.
     */
    public Map<String, String> toMap() {
        Map<String, String> projMap = new HashMap<String, String>();

        projMap.put("leader_project_id", this.leader_project_id);
        projMap.put("title", this.title);
        projMap.put("plan_text", this.plan_text);
        projMap.put("finish_date", this.finish_date);
        projMap.put("summary", this.summary);

        return projMap;
    }

    @Override
    public String toString() {
        // Keys appear in field declaration order. Values are inserted verbatim, so an unset title
        // gives "title":"null".
        StringBuffer bufferStr = new StringBuffer();
        bufferStr.append("{\"leader_project_id\":\"");
        bufferStr.append(getLeader_project_id());
        bufferStr.append("\", \"title\":\"");
        bufferStr.append(getTitle());
        bufferStr.append("\", \"plan_text\":\"");
        bufferStr.append(getPlan_text());
        bufferStr.append("\", \"finish_date\":\"");
        bufferStr.append(getFinish_date());
        bufferStr.append("\", \"summary\":\"");
        bufferStr.append(getSummary());
        bufferStr.append("\"}");

        return bufferStr.toString();
    }

    /**
     * The getters and setters keep the snake_case names of the fields and add no conversion.
     */
    public String getFinish_date() {
        return finish_date;
    }

    public String getLeader_project_id() {
        return leader_project_id;
    }

    public String getPlan_text() {
        return plan_text;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }


    public void setFinish_date(String finish_date) {
        this.finish_date = finish_date;
    }

    public void setLeader_project_id(String leader_project_id) {
        this.leader_project_id = leader_project_id;
    }

    public void setPlan_text(String plan_text) {
        this.plan_text = plan_text;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
