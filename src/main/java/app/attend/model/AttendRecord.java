/*
 * A serializable record of one staff member's attendance, with a numeric status and its display
 * and report texts.
 */
package app.attend.model;

import java.io.Serializable;

public class AttendRecord implements Serializable {
    public String USER_ID;
    public String STAFF_ID;
    public String staff_name;

    /**
     * Stays -1 until a status is assigned.
     */
    public int status = -1;
    public String statusStr;
    public String reportStr;

    @Override
    public String toString() {
        // The log output is labelled AutoAttendTestBean, not with this class name.
        return "AutoAttendTestBean{" +
                "USER_ID='" + USER_ID + '\'' +
                ", STAFF_ID='" + STAFF_ID + '\'' +
                ", staff_name='" + staff_name + '\'' +
                ", status=" + status +
                ", statusStr='" + statusStr + '\'' +
                ", reportStr='" + reportStr + '\'' +
                '}';
    }
}
