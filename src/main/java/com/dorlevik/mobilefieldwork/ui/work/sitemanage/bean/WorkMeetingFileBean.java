/*
 * Carries one file attached to a meeting as four public String fields with no getters, so other
 * code reads and writes them directly.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class WorkMeetingFileBean implements RsJsonTag {

    /**
     * fileId : 9dfd1fae676a4e01b83fc6a1c6d52098
     * savePath : /media/file/hnqf/META-INFO/jm/xus/2f16a5031e5b181c997411df7f8fee9d.pdf
     * hrefUrl : /file/hnqf/META-INFO/jm/xus/2f16a5031e5b181c997411df7f8fee9d.pdf
     * fileName : 十二五以来背景材料.pdf
     */

    public String fileId;
    public String savePath;
    public String hrefUrl;
    public String fileName;

    /**
     * Reads the fields directly, so unset fields print as the word null; a WorkMeetingListItemBean
     * prints this text for each entry of its fileList.
     */
    @Override
    public String toString() {
        return "WorkMeetingFileBean{" +
                "fileId='" + fileId + '\'' +
                ", savePath='" + savePath + '\'' +
                ", hrefUrl='" + hrefUrl + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
