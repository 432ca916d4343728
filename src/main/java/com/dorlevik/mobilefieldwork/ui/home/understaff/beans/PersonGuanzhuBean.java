/*
 * Pairs a user id with the id of a user they follow. toMap turns the pair into parameters keyed
 * "userId" and "attentionUserId", and the getters read null as an empty string.
 */
package com.dorlevik.mobilefieldwork.ui.home.understaff.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

public class PersonGuanzhuBean implements RsJsonTag {
    private String attentionUserId;
    private String userId;

    /**
     * Reads the fields directly, so an unset id goes into the map as null, not as the empty string
     * the getters return.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap();
        map.put("userId", this.userId);
        map.put("attentionUserId", this.attentionUserId);
        return map;
    }

    public String toString() {
        return new StringBuffer().append(" {\"userId\":\"").append(getUserId()).append(" {\"attentionUserId\":\"").append(getAttentionUserId()).toString();
    }

    public String getAttentionUserId() {
        return this.attentionUserId == null ? "" : this.attentionUserId;
    }

    public String getUserId() {
        return this.userId == null ? "" : this.userId;
    }

    public void setAttentionUserId(String attentionUserId) {
        this.attentionUserId = attentionUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
