/*
 * Carries one meeting record from a list as public mutable fields: dates, theme, content, place,
 * people, unit, files and status. Attached files sit in fileList as MeetingFileBean objects, and
 * their own toString output is nested into this class's output. The status field is a plain int,
 * and the nested MeetingStatus enum names the int codes 0, 1, 2 and 10 through getValue().
 */
package app.workbench;

import java.io.Serializable;
import java.util.List;

/**
 * 会议列表项
 */
public class MeetingListItem implements Serializable {
    public String startDate;
    public String operatTime;
    public String accUserName;
    public String endDate;
    public String meetingMonth;
    public String meetingTheme;
    public String meetingContent;
    public int buluFlag;
    public String meetingKeys;
    public String belongUnitStruName;
    public String meetingProcedure;
    public String filePathComplete;
    public String accUserId;
    public String parentMeetingId;
    /**
     * A plain int rather than the enum, so it must be compared with a MeetingStatus constant's
     * getValue(). An unset status stays 0, which is the same code as NEW.
     */
    public int status;
    /**
     * May be null, in which case toString prints fileList=null. Otherwise toString prints the
     * list's own output, which calls MeetingFileBean.toString on each element.
     */
    public List<MeetingFileBean> fileList;
    public String inviteUserName;
    public String inviteUserId;
    public String operator;
    public String meetingPlace;
    public String recorder;
    public String meetingId;
    public String belongUnitStruId;
    public int meetingType;
    public String deptId;
    public String week;
    public String filePath;

    @Override
    public String toString() {
        // The label printed here is WorkMeetingListItemBean, not the class name, so searches
        // through logged output must use that label.
        return "WorkMeetingListItemBean{" +
                "startDate='" + startDate + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", accUserName='" + accUserName + '\'' +
                ", endDate='" + endDate + '\'' +
                ", meetingMonth='" + meetingMonth + '\'' +
                ", meetingTheme='" + meetingTheme + '\'' +
                ", meetingContent='" + meetingContent + '\'' +
                ", buluFlag=" + buluFlag +
                ", meetingKeys='" + meetingKeys + '\'' +
                ", belongUnitStruName='" + belongUnitStruName + '\'' +
                ", meetingProcedure='" + meetingProcedure + '\'' +
                ", filePathComplete='" + filePathComplete + '\'' +
                ", accUserId='" + accUserId + '\'' +
                ", parentMeetingId='" + parentMeetingId + '\'' +
                ", status=" + status +
                ", fileList=" + fileList +
                ", inviteUserName='" + inviteUserName + '\'' +
                ", inviteUserId='" + inviteUserId + '\'' +
                ", operator='" + operator + '\'' +
                ", meetingPlace='" + meetingPlace + '\'' +
                ", recorder='" + recorder + '\'' +
                ", meetingId='" + meetingId + '\'' +
                ", belongUnitStruId='" + belongUnitStruId + '\'' +
                ", meetingType=" + meetingType +
                ", deptId='" + deptId + '\'' +
                ", week='" + week + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }

    public enum MeetingStatus {
        /**
         * The constants are declared out of numeric order, so ordinal() and getValue() differ:
         * NEW.ordinal() is 2 while NEW.getValue() is 0. Only getValue() matches the int codes that
         * status holds.
         */
        END(1), DEL(2), NEW(0), STARTING(10);
        private int value;

        MeetingStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
