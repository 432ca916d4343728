/*
 * Describes one person who has read a meeting, with user id, name, department name, photo and read
 * time as public mutable strings; toString prints all five under the label WorkMeetingReaderBean.
 */
package app.workbench;

import java.io.Serializable;

/**
 * 会议已读人员
 */
public class MeetingReaderBean implements Serializable {
    public String readUserPhoto;
    public String readTime;
    public String readUserName;
    public String readUserDeptName;
    public String readUserId;

    @Override
    public String toString() {
        return "WorkMeetingReaderBean{" +
                "readUserPhoto='" + readUserPhoto + '\'' +
                ", readTime='" + readTime + '\'' +
                ", readUserName='" + readUserName + '\'' +
                ", readUserDeptName='" + readUserDeptName + '\'' +
                ", readUserId='" + readUserId + '\'' +
                '}';
    }
}
