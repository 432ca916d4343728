/*
 * Holds the full record of one shift handover as public mutable fields: hand-over and take-over
 * people with their ids and images, duty dates, start and end times, team, unit and the checked
 * items. Its scalar fields match those of ShiftsListBean one for one. The extra itemList holds one
 * ShiftsDetailItem per checked item.
 */
package app.workbench;

import java.io.Serializable;
import java.util.List;

/**
 * 交接班详情
 */
public class ShiftsDetailBean implements Serializable {
    public String takeOverPeople;
    public String belongUnitOrgId;
    public String operatTime;
    /**
     * An int, so an unset status is 0. toString wraps it in quotes like the string fields, for
     * example status='0'.
     */
    public int status;
    public String receiveDutyDate;
    public String takeOverPeopleId;
    public String takeOverPeopleImg;
    public String takeOverFollowPhotos;
    public String endTime;
    public String handOverPeopleImg;
    public String operator;
    public String shiftingDutyId;
    public String shiftingDutyDate;
    public String startTime;
    public String handOverPeopleId;
    public String handOverPeopleName;
    public String executeTeam;
    public String bcId;
    public String inUse;
    public String takeOverFollowItems;
    public String bcName;
    public String belongUnitOrgName;
    /**
     * May be null, in which case toString prints itemList=null. Otherwise toString prints each
     * item's own output under the label WorkShiftsDetailItemBean.
     */
    public List<ShiftsDetailItem> itemList;

    @Override
    public String toString() {
        // The printed order differs slightly from the declaration order: takeOverFollowPhotos
        // comes before takeOverPeopleImg here, which matches ShiftsListBean's output.
        return "WorkShiftsDetailBean{" +
                "takeOverPeople='" + takeOverPeople + '\'' +
                ", belongUnitOrgId='" + belongUnitOrgId + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", status='" + status + '\'' +
                ", receiveDutyDate='" + receiveDutyDate + '\'' +
                ", takeOverPeopleId='" + takeOverPeopleId + '\'' +
                ", takeOverFollowPhotos='" + takeOverFollowPhotos + '\'' +
                ", takeOverPeopleImg='" + takeOverPeopleImg + '\'' +
                ", endTime='" + endTime + '\'' +
                ", handOverPeopleImg='" + handOverPeopleImg + '\'' +
                ", operator='" + operator + '\'' +
                ", shiftingDutyId='" + shiftingDutyId + '\'' +
                ", shiftingDutyDate='" + shiftingDutyDate + '\'' +
                ", startTime='" + startTime + '\'' +
                ", handOverPeopleId='" + handOverPeopleId + '\'' +
                ", handOverPeopleName='" + handOverPeopleName + '\'' +
                ", executeTeam='" + executeTeam + '\'' +
                ", bcId='" + bcId + '\'' +
                ", inUse='" + inUse + '\'' +
                ", takeOverFollowItems='" + takeOverFollowItems + '\'' +
                ", bcName='" + bcName + '\'' +
                ", belongUnitOrgName='" + belongUnitOrgName + '\'' +
                ", itemList=" + itemList +
                '}';
    }
}
