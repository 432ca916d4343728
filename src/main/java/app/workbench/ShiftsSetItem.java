/*
 * Describes one check item of a shift setting: its id, name, type, description, reply, unit,
 * operator and time, plus content, file and picture fields. All fields are public strings, taken
 * as given with no checks.
 */
package app.workbench;

import java.io.Serializable;

/**
 * 交接班设置项
 */
public class ShiftsSetItem implements Serializable {
    public String belongUnitOrgId;
    public String operatTime;
    public String isPhone;
    public String checkItemName;
    public String inUse;
    public String checkItemId;
    public String desc;
    public String reply;
    public String checkItemType;
    public String belongUnitOrgName;
    public String operator;
    /**
     * shiftingContents, shiftingFiles and shiftingPicIds are each a single String, and nothing
     * here splits them or checks their format.
     */
    public String shiftingContents;
    public String shiftingFiles;
    public String shiftingPicIds;
    public String picPathByEdit;

    @Override
    public String toString() {
        // Prints every field in quotes in declaration order under the label
        // WorkShiftsSetListItemBean, which ShiftsSetBean's toString nests for each list entry.
        return "WorkShiftsSetListItemBean{" +
                "belongUnitOrgId='" + belongUnitOrgId + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", isPhone='" + isPhone + '\'' +
                ", checkItemName='" + checkItemName + '\'' +
                ", inUse='" + inUse + '\'' +
                ", checkItemId='" + checkItemId + '\'' +
                ", desc='" + desc + '\'' +
                ", reply='" + reply + '\'' +
                ", checkItemType='" + checkItemType + '\'' +
                ", belongUnitOrgName='" + belongUnitOrgName + '\'' +
                ", operator='" + operator + '\'' +
                ", shiftingContents='" + shiftingContents + '\'' +
                ", shiftingFiles='" + shiftingFiles + '\'' +
                ", shiftingPicIds='" + shiftingPicIds + '\'' +
                ", picPathByEdit='" + picPathByEdit + '\'' +
                '}';
    }
}
