/*
 * Records one attendee's sign-in state for a meeting as public Strings; isSign is text, not a
 * boolean, so test it as a string, for example "0".equals(isSign).
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class WorkMeetingSignBean implements RsJsonTag {


    /**
     * isSign : 0
     * signTime : 20160912
     * userId : 78e486b7697149c2a05b092a12c78b28
     * userPhoto : 7ff4cd0a6c0645cfbc48450fe63f6e63.JPEG
     * userName :
     */

    public String isSign;
    public String signTime;
    public String userId;
    public String userPhoto;
    public String userName;

    @Override
    public String toString() {
        // Prints each field as stored, so unset fields appear as the word null.
        return "WorkMeetingSignBean{" +
                "isSign='" + isSign + '\'' +
                ", signTime='" + signTime + '\'' +
                ", userId='" + userId + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
