/*
 * Gathers twelve customer text fields and turns them into a string-keyed map. Callers fill the
 * bean through the setters and then call toMap, which returns one entry per field. The getters and
 * toString turn an unset (null) field into an empty string. toMap copies the raw fields instead,
 * so a field never set reaches the map as a null value rather than as an empty string.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * CRM客户信息需要上传的bean
 */
public class WorkCrmCustInfoBean implements RsJsonTag {
    /**
     * Every field starts null. Nothing here checks format, so the phone, email and other values
     * are exactly what the setters were given.
     */
    private String userId;
    private String customerName;
    private String shortName;
    private String customerAddr;
    private String customerTel;
    private String customerEmail;
    private String customerWebsate;
    private String customerDesc;
    private String nowPhase;
    private String peopleScale;
    private String customerFrom;
    private String customerType;

    /**
     * Keys are string literals written apart from the field names, so renaming a field leaves its
     * key unchanged. Each call builds a new HashMap, so editing the returned map does not change
     * the bean. HashMap accepts null values, so an unset field gives a key mapped to null, not a
     * missing key.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("customerName", customerName);
        map.put("shortName", shortName);
        map.put("customerAddr", customerAddr);
        map.put("customerTel", customerTel);
        map.put("customerEmail", customerEmail);
        map.put("customerWebsate", customerWebsate);
        map.put("customerDesc", customerDesc);
        map.put("nowPhase", nowPhase);
        map.put("peopleScale", peopleScale);
        map.put("customerFrom", customerFrom);
        map.put("customerType", customerType);

        return map;
    }

    @Override
    public String toString() {
        // Reads through the getters, so a null field prints as nothing. For example, with only
        // customerName set to A, the text begins  {"userId":" {"customerName":"A {"shortName":".
        // Every segment opens with a space and a quoted key.
        return new StringBuffer().append(" {\"userId\":\"").append(getUserId())
                .append(" {\"customerName\":\"").append(getCustomerName())
                .append(" {\"shortName\":\"").append(getShortName())
                .append(" {\"customerAddr\":\"").append(getCustomerAddr())
                .append(" {\"customerTel\":\"").append(getCustomerTel())
                .append(" {\"customerEmail\":\"").append(getCustomerEmail())
                .append(" {\"customerWebsate\":\"").append(getCustomerWebsate())
                .append(" {\"customerDesc\":\"").append(getCustomerDesc())
                .append(" {\"nowPhase\":\"").append(getNowPhase())
                .append(" {\"peopleScale\":\"").append(getPeopleScale())
                .append(" {\"customerFrom\":\"").append(getCustomerFrom())
                .append(" {\"customerType\":\"").append(getCustomerType())
                .toString();
    }

    /**
     * Each getter maps null to an empty string, so callers can use the result without a null
     * check. A field set to an empty string and a field never set look the same here.
     */
    public String getCustomerAddr() {
        return customerAddr == null ? "" : customerAddr;
    }

    public String getCustomerDesc() {
        return customerDesc == null ? "" : customerDesc;
    }

    public String getCustomerEmail() {
        return customerEmail == null ? "" : customerEmail;
    }

    public String getCustomerFrom() {
        return customerFrom == null ? "" : customerFrom;
    }

    public String getCustomerName() {
        return customerName == null ? "" : customerName;
    }

    public String getCustomerTel() {
        return customerTel == null ? "" : customerTel;
    }

    public String getCustomerType() {
        return customerType == null ? "" : customerType;
    }

    public String getCustomerWebsate() {
        return customerWebsate == null ? "" : customerWebsate;
    }

    public String getNowPhase() {
        return nowPhase == null ? "" : nowPhase;
    }

    public String getPeopleScale() {
        return peopleScale == null ? "" : peopleScale;
    }

    public String getShortName() {
        return shortName == null ? "" : shortName;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    /**
     * Setters store the argument as given, null included. The empty-string default is applied
     * later by the getters, not here.
     */
    public void setCustomerAddr(String customerAddr) {
        this.customerAddr = customerAddr;
    }

    public void setCustomerDesc(String customerDesc) {
        this.customerDesc = customerDesc;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerFrom(String customerFrom) {
        this.customerFrom = customerFrom;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setCustomerWebsate(String customerWebsate) {
        this.customerWebsate = customerWebsate;
    }

    public void setNowPhase(String nowPhase) {
        this.nowPhase = nowPhase;
    }

    public void setPeopleScale(String peopleScale) {
        this.peopleScale = peopleScale;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
