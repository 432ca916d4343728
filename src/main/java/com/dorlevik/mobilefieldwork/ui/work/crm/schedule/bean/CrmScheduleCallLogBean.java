/*
 * Holds one phone call record read from the device, together with the contact it was matched to.
 * All fields are public and are filled directly by whoever builds the bean. Nothing here keeps
 * callType in step with callTypeStr, or callTimestamp in step with callTimeStr, so whoever fills
 * them must set each pair together.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContacterBean;
import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 获取设备通话记录实体类
 */
public class CrmScheduleCallLogBean implements RsJsonTag {
    public String name;
    public String phoneNum;
    public String duration;
    public int callType;
    public String callTypeStr;
    public long callTimestamp;
    public String callTimeStr;

    // 对应的联系人
    public CrmCusContacterBean contacterBean;

    @Override
    public String toString() {
        // Prints contacterBean through its own toString, so an unmatched call shows
        // "contacterBean=null".
        return "CrmScheduleCallLogBean{" +
                "name='" + name + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", duration='" + duration + '\'' +
                ", callType=" + callType +
                ", callTypeStr='" + callTypeStr + '\'' +
                ", callTimestamp=" + callTimestamp +
                ", callTimeStr='" + callTimeStr + '\'' +
                ", contacterBean=" + contacterBean +
                '}';
    }
}
