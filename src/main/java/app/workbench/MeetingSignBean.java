/*
 * Records one user's sign-in for a meeting, keeping isSign as a String rather than a boolean,
 * together with sign time, user id, photo and name; toString prints all five fields.
 */
package app.workbench;

import java.io.Serializable;

/**
 * 会议签到
 */
public class MeetingSignBean implements Serializable {
    public String isSign;
    public String signTime;
    public String userId;
    public String userPhoto;
    public String userName;

    @Override
    public String toString() {
        return "WorkMeetingSignBean{" +
                "isSign='" + isSign + '\'' +
                ", signTime='" + signTime + '\'' +
                ", userId='" + userId + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
