/*
 * Records one reader of a meeting, with the reader's name, department, photo and read time, as
 * five public String fields with no getters.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class WorkMeetingReaderBean implements RsJsonTag {

    /**
     * readUserPhoto :
     * readTime : 20160913
     * readUserName :
     * readUserDeptName :
     * readUserId : 78e486b7697149c2a05b092a12c78b28
     */

    public String readUserPhoto;
    public String readTime;
    public String readUserName;
    public String readUserDeptName;
    public String readUserId;

    @Override
    public String toString() {
        // Reads the fields directly, so unset fields print as the word null rather than as empty
        // text.
        return "WorkMeetingReaderBean{" +
                "readUserPhoto='" + readUserPhoto + '\'' +
                ", readTime='" + readTime + '\'' +
                ", readUserName='" + readUserName + '\'' +
                ", readUserDeptName='" + readUserDeptName + '\'' +
                ", readUserId='" + readUserId + '\'' +
                '}';
    }
}
