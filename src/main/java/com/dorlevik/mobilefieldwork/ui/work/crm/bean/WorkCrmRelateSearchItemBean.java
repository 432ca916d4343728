/*
 * Holds one search result item as 33 public String fields with no accessors, defaults or
 * validation, so each field starts null until filled. WorkCrmRelateSearchBean keeps a list of
 * these items, and its toString includes this class's toString for each element. Numeric-looking
 * values such as the coordinates and goodHits are kept as text, so any arithmetic on them needs
 * parsing first.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class WorkCrmRelateSearchItemBean implements RsJsonTag{
    public String operatTime;
    public String linkTitle;
    public String shareLink;
    public String shareDate;
    public String shareGroupIds;
    public String shareId;
    public String inUse;
    public String shareToUsers;
    /**
     * Longitude is stored as text. Double.parseDouble on it throws NullPointerException when the
     * field is unset and NumberFormatException when the text is not a number.
     */
    public String shareLongitude;
    public String shareGroupNames;
    /**
     * Stored as a String, so comparing or adding counts needs Integer.parseInt first, with the
     * same null and format failures as the coordinates.
     */
    public String goodHits;
    public String shareUserName;
    public String shareContentType;
    public String filed1;
    public String linkContentOmit;
    public String shareOrgIds;
    public String shareLocType;
    /**
     * This field name starts with an uppercase letter, unlike the others, and the toString label
     * uses the same spelling.
     */
    public String BelongUnitStruId;
    /**
     * Latitude is text, like shareLongitude, and needs the same parsing and null check before any
     * numeric use.
     */
    public String shareLatitude;
    public String isOpen;
    public String remind;
    public String shareOrgNames;
    public String dynamicType;
    public String relateDataType;
    public String affairId;
    public String char1;
    public String relateDataId;
    public String shareUserId;
    public String char4;
    public String shareType;
    public String char3;
    public String shareGpsAddr;
    public String char2;


    @Override
    public String toString() {
        // Lists all 33 fields in declaration order, each value in single quotes, so an unset field
        // appears as 'null' with the quotes. Add or remove a line here whenever a field is added
        // or removed.
        return "WorkCrmRelateSearchItemBean{" +
                "operatTime='" + operatTime + '\'' +
                ", linkTitle='" + linkTitle + '\'' +
                ", shareLink='" + shareLink + '\'' +
                ", shareDate='" + shareDate + '\'' +
                ", shareGroupIds='" + shareGroupIds + '\'' +
                ", shareId='" + shareId + '\'' +
                ", inUse='" + inUse + '\'' +
                ", shareToUsers='" + shareToUsers + '\'' +
                ", shareLongitude='" + shareLongitude + '\'' +
                ", shareGroupNames='" + shareGroupNames + '\'' +
                ", goodHits='" + goodHits + '\'' +
                ", shareUserName='" + shareUserName + '\'' +
                ", shareContentType='" + shareContentType + '\'' +
                ", filed1='" + filed1 + '\'' +
                ", linkContentOmit='" + linkContentOmit + '\'' +
                ", shareOrgIds='" + shareOrgIds + '\'' +
                ", shareLocType='" + shareLocType + '\'' +
                ", BelongUnitStruId='" + BelongUnitStruId + '\'' +
                ", shareLatitude='" + shareLatitude + '\'' +
                ", isOpen='" + isOpen + '\'' +
                ", remind='" + remind + '\'' +
                ", shareOrgNames='" + shareOrgNames + '\'' +
                ", dynamicType='" + dynamicType + '\'' +
                ", relateDataType='" + relateDataType + '\'' +
                ", affairId='" + affairId + '\'' +
                ", char1='" + char1 + '\'' +
                ", relateDataId='" + relateDataId + '\'' +
                ", shareUserId='" + shareUserId + '\'' +
                ", char4='" + char4 + '\'' +
                ", shareType='" + shareType + '\'' +
                ", char3='" + char3 + '\'' +
                ", shareGpsAddr='" + shareGpsAddr + '\'' +
                ", char2='" + char2 + '\'' +
                '}';
    }
}
