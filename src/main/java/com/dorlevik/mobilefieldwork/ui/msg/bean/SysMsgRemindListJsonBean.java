/*
 * Holds two public String fields, r_id and contentType, for the json object nested in a system
 * reminder, with a toString listing both.
 */
package com.dorlevik.mobilefieldwork.ui.msg.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class SysMsgRemindListJsonBean implements RsJsonTag{
    public String r_id;
    public String contentType;

    @Override
    public String toString() {
        return "SysMsgRemindListJsonBean{" +
                "r_id='" + r_id + '\'' +
                ", contentType='" + contentType + '\'' +
                '}';
    }
}
