/*
 * Holds one daily report item. It keeps text, project, dates, finish state and ids as strings,
 * plus a local noDataFlag that is not printed. toString writes the nine text fields as JSON-shaped
 * text. The class also exposes three int constants that callers can use to tell item kinds apart.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 日报
 */
public class WorkDailyItemBean implements RsJsonTag {
    /**
     * These three values are distinct, which lets them be told apart in a switch. Any new constant
     * needs a value not already taken.
     */
    public static final int FLAG_TODAY = 1;
    public static final int FLAG_TOMORROW = 2;
    public static final int FLAG_COMMENT = 3;

    /**
     * Starts false and is not written by toString.
     */
    private boolean noDataFlag = false;

    private String dailyText;
    private String dailyProjectName;
    private String inputDate;
    private String finishState;
    private String dailyDate;
    private String dailySummary;
    private String dailyId;
    private String finishDate;
    private String leaderProjectId;

    @Override
    public String toString() {
        // Builds the string through the getters, so dailyId prints as "" when unset while other
        // unset fields print as "null". Example: a new bean gives "dailyId":"" but
        // "dailyText":"null".
        StringBuffer bufferStr = new StringBuffer();

        bufferStr.append("{\"dailyText\":\"");
        bufferStr.append(getDailyText());
        bufferStr.append("\", \"dailyProjectName\":\"");
        bufferStr.append(getDailyProjectName());
        bufferStr.append("\", \"inputDate\":\"");
        bufferStr.append(getInputDate());
        bufferStr.append("\", \"finishState\":\"");
        bufferStr.append(getFinishState());
        bufferStr.append("\", \"dailyDate\":\"");
        bufferStr.append(getDailyDate());
        bufferStr.append("\", \"dailySummary\":\"");
        bufferStr.append(getDailySummary());
        bufferStr.append("\", \"dailyId\":\"");
        bufferStr.append(getDailyId());
        bufferStr.append("\", \"finishDate\":\"");
        bufferStr.append(getFinishDate());
        bufferStr.append("\", \"leaderProjectId\":\"");
        bufferStr.append(getLeaderProjectId());
        bufferStr.append("\"}");

        return bufferStr.toString();
    }


    public String getDailyDate() {
        return dailyDate;
    }

    /**
     * This is the only getter that converts null to "". Callers can call equals or length on the
     * result without a null check. Other getters can still return null.
     */
    public String getDailyId() {
        return dailyId == null ? "" : dailyId;
    }

    public String getDailyProjectName() {
        return dailyProjectName;
    }

    public String getDailySummary() {
        return dailySummary;
    }

    public String getDailyText() {
        return dailyText;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getFinishState() {
        return finishState;
    }

    public String getInputDate() {
        return inputDate;
    }

    public String getLeaderProjectId() {
        return leaderProjectId;
    }

    public boolean isNoDataFlag() {
        return noDataFlag;
    }

    public void setDailyDate(String dailyDate) {
        this.dailyDate = dailyDate;
    }

    public void setDailyId(String dailyId) {
        this.dailyId = dailyId;
    }

    public void setDailyProjectName(String dailyProjectName) {
        this.dailyProjectName = dailyProjectName;
    }

    public void setDailySummary(String dailySummary) {
        this.dailySummary = dailySummary;
    }

    public void setDailyText(String dailyText) {
        this.dailyText = dailyText;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setFinishState(String finishState) {
        this.finishState = finishState;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public void setLeaderProjectId(String leaderProjectId) {
        this.leaderProjectId = leaderProjectId;
    }

    public void setNoDataFlag(boolean noDataFlag) {
        this.noDataFlag = noDataFlag;
    }
}
