/*
 * Holds the full record of one shift handover: the people handing over and taking over, their
 * photos, the shift window and shift type, and the checklist results as WorkShiftsDetailItemBean
 * entries in itemList. It shares every field name with WorkShiftsListBean and adds only itemList.
 * All fields are public and assigned directly, and status is the only int.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 类描述：交接班详情bean
 *
 */
public class WorkShiftsDetailBean implements RsJsonTag {

    /**
     * takeOverPeople :
     * belongUnitOrgId : 123456
     * operatTime : 20160929161155
     * status : 1
     * receiveDutyDate : 20160929165543
     * takeOverPeopleId : 78e486b7697149c2a05b092a12c78b28
     * takeOverFollowPhotos : /media/employee/hnqf/jm/wl/213a4d30991f85dc950d5bb55472ae7d.jpg
     * takeOverPeopleImg : f68c2504ec3a4cf2a2154ea68aa88222/mnt/sdcard/Pictures/IMG_1480061042991.JPEG
     * endTime : 9:00
     * handOverPeopleImg : /media/employee/hnqf/META-INFO/ce/wz/686e3a396fd0a7e25c2b29fa58f7f3a4.png
     * operator :
     * shiftingDutyId : 2e77e0c3516041bc83bffde5bce88b8b
     * shiftingDutyDate : 20160929165255
     * startTime : 8:00
     * handOverPeopleId : 97cc7c372f8c40c79fced2d288b9e5d5
     * handOverPeopleName :
     * executeTeam : 设计部
     * bcId : 8
     * inUse : 1
     * takeOverFollowItems : yy
     * bcName : 夜班
     * belongUnitOrgName :
     */
    public String takeOverPeople;
    public String belongUnitOrgId;
    public String operatTime;
    public String receiveDutyDate;
    public String takeOverPeopleId;
    public String takeOverFollowPhotos;
    public String takeOverPeopleImg;
    /**
     * startTime and endTime are text such as 8:00 in the sample, with no leading zero, so string
     * comparison does not follow clock order: "10:00" sorts before "8:00". Parse them before
     * comparing.
     */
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
     * May be null when never assigned; toString then prints null, otherwise the list's text built
     * from each item's toString, which makes the output grow with the checklist.
     */
    public List<WorkShiftsDetailItemBean> itemList;
    /**
     * Stays 0 if never assigned; no codes for it are defined in this class.
     */
    public int status;

    @Override
    public String toString() {
        // Lists status right after operatTime, as WorkShiftsListBean.toString does, rather than
        // where it is declared, and appends itemList at the end; unset String fields print as the
        // word null.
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
