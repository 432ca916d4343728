/*
 * Serializable data holder for one record. Almost every field is a String. The exception is
 * dateTimestamp, a primitive long, so it reads 0 rather than null when the data leaves it out. Two
 * string constants are declared at class level as codes.
 */
package app.mireto;

import java.io.Serializable;

public class MiretoRecord implements Serializable {

    //排班类型
    public static final String MIRETO_TYPE_TEMP = "1";//临时排班
    /**
     * Both type codes are strings, so compare them with equals, not ==.
     */
    public static final String MIRETO_TYPE_RESULT = "2";

    public String belongUnitOrgId;

    public String staffId;

    public String remark;

    public String banciName;

    public String bcColor;

    public String type;

    public String endTime;

    public String operator;

    public String startTime;

    public String workingHours;

    public String workPlaceId;

    public String bcId;

    public String pbId;

    public String staffPhoto;

    public String staffName;

    public String restTime;

    public String workPlaceColor;

    public String miretoDay;

    public String workPlaceName;

    public String pbStatus;

    public String dateStr;
    /**
     * A primitive long with a default of 0. A zero here cannot be told apart from a value that was
     * never set.
     */
    public long dateTimestamp;

    /**
     * Lists every field in declaration order, quoting the strings and leaving dateTimestamp
     * unquoted.
     */
    @Override
    public String toString() {
        return "WorkAdjustMiretoBean{" +
                "belongUnitOrgId='" + belongUnitOrgId + '\'' +
                ", staffId='" + staffId + '\'' +
                ", remark='" + remark + '\'' +
                ", banciName='" + banciName + '\'' +
                ", bcColor='" + bcColor + '\'' +
                ", type='" + type + '\'' +
                ", endTime='" + endTime + '\'' +
                ", operator='" + operator + '\'' +
                ", startTime='" + startTime + '\'' +
                ", workingHours='" + workingHours + '\'' +
                ", workPlaceId='" + workPlaceId + '\'' +
                ", bcId='" + bcId + '\'' +
                ", pbId='" + pbId + '\'' +
                ", staffPhoto='" + staffPhoto + '\'' +
                ", staffName='" + staffName + '\'' +
                ", restTime='" + restTime + '\'' +
                ", workPlaceColor='" + workPlaceColor + '\'' +
                ", miretoDay='" + miretoDay + '\'' +
                ", workPlaceName='" + workPlaceName + '\'' +
                ", pbStatus='" + pbStatus + '\'' +
                ", dateStr='" + dateStr + '\'' +
                ", dateTimestamp=" + dateTimestamp +
                '}';
    }
}
