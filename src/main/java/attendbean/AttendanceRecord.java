package attendbean;

import java.io.Serializable;

/**
 * 某日考勤：日期与上下班状态
 */
public class AttendanceRecord implements Serializable {
    private String date;
    private String sbStatus1;
    private String xbStatus1;

    public String getDate() {
        return date;
    }

    public String getSbStatus1() {
        return sbStatus1;
    }

    public String getXbStatus1() {
        return xbStatus1;
    }
}
