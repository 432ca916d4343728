/*
 * Holds one shift setting with its bcId, banciName, start and end time, plus its list of
 * ShiftsSetItem entries. toString nests each item's own output.
 */
package app.workbench;

import java.io.Serializable;
import java.util.List;

/**
 * 交接班设置
 */
public class ShiftsSetBean implements Serializable {
    /**
     * Starts with a capital letter, and toString prints it under this exact name; it may be null,
     * which prints as null.
     */
    public List<ShiftsSetItem> ChangeShiftsSetList;
    public String startTime;
    public String bcId;
    public String banciName;
    public String endTime;

    @Override
    public String toString() {
        return "WorkShiftsSetListBean{" +
                "ChangeShiftsSetList=" + ChangeShiftsSetList +
                ", startTime='" + startTime + '\'' +
                ", bcId='" + bcId + '\'' +
                ", banciName='" + banciName + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
