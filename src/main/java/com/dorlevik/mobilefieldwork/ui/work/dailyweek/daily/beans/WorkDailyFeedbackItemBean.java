/*
 * Holds one feedback entry on a daily report: the author, an optional reply target, the content
 * and the input date. toMap turns the eight text fields into a string map keyed by field name.
 * toString writes the same eight fields as a JSON-shaped string. noDataFlag is left out of both,
 * so it only exists on the object itself.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈bean
 */
public class WorkDailyFeedbackItemBean implements RsJsonTag {
    /**
     * Starts false. It is not copied by toMap or toString, so it is lost in any map or string
     * built from this bean.
     */
    private boolean noDataFlag = false;

    private String content;
    private String inputDate;
    private String userId;
    private String userName;
    private String replyUserId;
    private String replyUserName;
    private String userPhoto;
    /**
     * Spelled "Feekback". toMap and toString use the same spelling as the key, so any lookup must
     * match it exactly.
     */
    private String dailyFeekbackId;


    /**
     * Each call builds a new HashMap with exactly eight entries. HashMap accepts null values, so
     * an unset field becomes a key mapped to null rather than a missing key. Changing the map does
     * not change the bean.
     */
    public Map<String, String> toMap() {
        Map<String, String> feedbackMap = new HashMap<String, String>();

        feedbackMap.put("content", this.content);
        feedbackMap.put("inputDate", this.inputDate);
        feedbackMap.put("userId", this.userId);
        feedbackMap.put("userName", this.userName);
        feedbackMap.put("replyUserId", this.replyUserId);
        feedbackMap.put("replyUserName", this.replyUserName);
        feedbackMap.put("userPhoto", this.userPhoto);
        feedbackMap.put("dailyFeekbackId", this.dailyFeekbackId);

        return feedbackMap;
    }

    @Override
    public String toString() {
        // Values are appended verbatim between quote marks. An unset content therefore gives
        // {"content":"null", ...}, with null as text rather than a JSON null.
        StringBuffer bufferStr = new StringBuffer();

        bufferStr.append("{\"content\":\"");
        bufferStr.append(getContent());
        bufferStr.append("\", \"inputDate\":\"");
        bufferStr.append(getInputDate());
        bufferStr.append("\", \"userId\":\"");
        bufferStr.append(getUserId());
        bufferStr.append("\", \"userName\":\"");
        bufferStr.append(getUserName());
        bufferStr.append("\", \"replyUserId\":\"");
        bufferStr.append(getReplyUserId());
        bufferStr.append("\", \"replyUserName\":\"");
        bufferStr.append(getReplyUserName());
        bufferStr.append("\", \"userPhoto\":\"");
        bufferStr.append(getUserPhoto());
        bufferStr.append("\", \"dailyFeekbackId\":\"");
        bufferStr.append(getDailyFeekbackId());
        bufferStr.append("\"}");

        return bufferStr.toString();
    }


    public String getContent() {
        return content;
    }

    public String getDailyFeekbackId() {
        return dailyFeekbackId;
    }

    public String getInputDate() {
        return inputDate;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    /**
     * Read and written only through this pair of methods. No other method of the class looks at
     * it.
     */
    public boolean isNoDataFlag() {
        return noDataFlag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDailyFeekbackId(String dailyFeekbackId) {
        this.dailyFeekbackId = dailyFeekbackId;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public void setNoDataFlag(boolean noDataFlag) {
        this.noDataFlag = noDataFlag;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

}
