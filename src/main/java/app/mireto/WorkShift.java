/*
 * Serializable data holder for one shift definition, plus three string constants: two hex colours
 * and one shift id. Most fields are strings, but workLength is a float and restTime an int. Those
 * two read as zero when absent, so zero cannot be told apart from a missing value.
 */
package app.mireto;

import java.io.Serializable;

public class WorkShift implements Serializable {

    //班次颜色
    public static final String BANCI_DEFAULT_COLOR = "#CCCCCC";
    /**
     * Colours use the #RRGGBB hex form that Android's Color.parseColor accepts.
     */
    public static final String BANCI_XIUXI_COLOR = "#0ABE0A";
    /**
     * The id is a string code, so compare it with equals.
     */
    public static final String BANCI_ID_XIUXI = "4";

    public String belongUnitOrgId;

    public String bcColor;

    public String crossDayType;

    public String operatTime;

    public String remark;

    public String banciName;

    /**
     * A float, so fractional lengths such as 7.5 are kept.
     */
    public float workLength;

    public String endTime;

    public String operator;

    public String startTime;

    public String workPlaceId;
    public String workPlaceName;

    public String bcId;

    public String inUse;

    /**
     * An int, unlike the string time fields, so it prints unquoted in toString.
     */
    public int restTime;

    public String shortName;

    @Override
    public String toString() {
        return "WorkAdjustBanciBean{" +
                "belongUnitOrgId='" + belongUnitOrgId + '\'' +
                ", bcColor='" + bcColor + '\'' +
                ", crossDayType='" + crossDayType + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", remark='" + remark + '\'' +
                ", banciName='" + banciName + '\'' +
                ", workLength=" + workLength +
                ", endTime='" + endTime + '\'' +
                ", operator='" + operator + '\'' +
                ", startTime='" + startTime + '\'' +
                ", workPlaceId='" + workPlaceId + '\'' +
                ", workPlaceName='" + workPlaceName + '\'' +
                ", bcId='" + bcId + '\'' +
                ", inUse='" + inUse + '\'' +
                ", restTime=" + restTime +
                ", shortName='" + shortName + '\'' +
                '}';
    }
}
