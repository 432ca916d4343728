/*
 * Carries one plan record as plain public strings, with beginDate and endDate kept as text and not
 * parsed.
 */
package com.dorlevik.mobilefieldwork.ui.work.cultivate.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class CultivateBean implements RsJsonTag {
    public String scanCodeType;
    public String endDate;
    public String planTitle;
    public String planId;
    public String descr;
    public String beginDate;

    /**
     * Prints the fields in a different order from their declaration. An unset field shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "CultivateBean{" +
                "scanCodeType='" + scanCodeType + '\'' +
                ", endDate='" + endDate + '\'' +
                ", planTitle='" + planTitle + '\'' +
                ", planId='" + planId + '\'' +
                ", descr='" + descr + '\'' +
                ", beginDate='" + beginDate + '\'' +
                '}';
    }
}
