/*
 * Groups a titled list of search result items with the type and search key that produced them.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

public class WorkCrmRelateSearchBean implements RsJsonTag {
    public static final String SEARCH_ALL = "all";
    public static final String SEARCH_CUSTOMER = "1";//客户
    public static final String SEARCH_CONTACT = "2";//联系人
    /**
     * The codes "1", "2" and "3" have the same values as WorkCrmRelateBean's first three type
     * constants. SEARCH_ALL is a word code instead.
     */
    public static final String SEARCH_AFFAIR = "3";

    public String title;
    public String type;
    /**
     * Starts as an empty string rather than null, unlike the other fields, and toString leaves it
     * out.
     */
    public String searchKey = "";

    /**
     * toString prints this list through List.toString, which calls each item's own toString.
     */
    public List<WorkCrmRelateSearchItemBean> relateList;

    @Override
    public String toString() {
        return "WorkCrmRelateSearchBean{" +
                "title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", relateList=" + relateList +
                '}';
    }
}
