/*
 * Holds one meeting file's id, save path, link and file name as public mutable strings, and
 * toString prints all four under the label WorkMeetingFileBean, showing unset fields as null.
 */
package app.workbench;

import java.io.Serializable;

/**
 * 会议文件
 */
public class MeetingFileBean implements Serializable {
    public String fileId;
    public String savePath;
    public String hrefUrl;
    public String fileName;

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
