/*
 * Serializable data holder for one person's entry. Every field is a public String except the
 * isSelected flag. Prefixed fields (pbBcId, pbBcName, pbWorkingHours, pbStartTime, pbEndTime) sit
 * beside unprefixed bcId, bcName, workingHours, startTime and endTime, so one object carries two
 * parallel sets of these values.
 */
package app.mireto;

import java.io.Serializable;

public class MiretoPerson implements Serializable {
    /**
     * The only non-string field. It starts false, so an entry counts as unselected unless code or
     * data sets it.
     */
    public boolean isSelected = false;

    public String pbId;

    public String belongUnitOrgId;

    public String staffId;

    public String staffName;

    public String banzuId;

    public String banzuName;

    public String postId;

    public String postName;

    public String miretoType;

    public String bcId;

    public String operId;

    public String workingHours;

    public String miretoDay;

    public String startTime;

    public String endTime;

    public String pbBcId;

    public String pbBcName;

    public String pbWorkingHours;

    public String pbStartTime;

    public String pbEndTime;

    public String isAdjust;

    public String operator;

    public String operatTime;

    public String inUse;

    public String bcName;

    public String userPhoto;

    /**
     * Prints every field in declaration order, with string values quoted. isSelected comes last,
     * out of that order and unquoted. A null string shows as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "MiretoPeopleBean{" +
                "pbId='" + pbId + '\'' +
                ", belongUnitOrgId='" + belongUnitOrgId + '\'' +
                ", staffId='" + staffId + '\'' +
                ", staffName='" + staffName + '\'' +
                ", banzuId='" + banzuId + '\'' +
                ", banzuName='" + banzuName + '\'' +
                ", postId='" + postId + '\'' +
                ", postName='" + postName + '\'' +
                ", miretoType='" + miretoType + '\'' +
                ", bcId='" + bcId + '\'' +
                ", operId='" + operId + '\'' +
                ", workingHours='" + workingHours + '\'' +
                ", miretoDay='" + miretoDay + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", pbBcId='" + pbBcId + '\'' +
                ", pbBcName='" + pbBcName + '\'' +
                ", pbWorkingHours='" + pbWorkingHours + '\'' +
                ", pbStartTime='" + pbStartTime + '\'' +
                ", pbEndTime='" + pbEndTime + '\'' +
                ", isAdjust='" + isAdjust + '\'' +
                ", operator='" + operator + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", inUse='" + inUse + '\'' +
                ", bcName='" + bcName + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
