/*
 * Holds one checklist line of a shift handover: the item checked, its type and result, the text
 * and photos from the person handing over and the one taking over, and the ids that tie the line
 * to its handover. Every field is a public String stored as given, except the isQualified flag,
 * which is not among the sample fields. WorkShiftsDetailBean keeps a list of these in itemList.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class WorkShiftsDetailItemBean implements RsJsonTag {

    /**
     * shiftingContent : ww
     * takeOverPeoplePhoto : f68c2504ec3a4cf2a2154ea68aa88222:/mnt/sdcard/Pictures/IMG_1480061042991.JPEG
     * receiveContent : ll
     * operatTime : 20160929165255
     * checkItemName : 检查各项设备设施是否正常
     * isPhone : 1
     * checkResult : 正常
     * receivePicPath :
     * handOverPeoplePhoto : /media/employee/hnqf/META-INFO/ce/wz/686e3a396fd0a7e25c2b29fa58f7f3a4.png
     * checkItemRecoreId : f83008dd3cc34bd88eb27e2dc77ad81d
     * descriptions :
     * operator : 97cc7c372f8c40c79fced2d288b9e5d5
     * shiftingDutyId : 2e77e0c3516041bc83bffde5bce88b8b
     * shiftingPicIds :
     * shiftingDutyDate : 20160929165255
     * shiftingPicPath : 15f0eea86b8948a5852166b7329ec9a6:/mnt/sdcard/Pictures/IMG_1480064125536.JPEG
     * fileId :
     * confirmStatus :
     * inUse :
     * takeOverPeopleName :
     * checkItemType : 4
     * options :
     * handOverPeopleName :
     */
    public String shiftingContent;
    public String takeOverPeoplePhoto;
    public String receiveContent;
    public String operatTime;
    public String checkItemName;
    /**
     * Kept as text like the other flags, "1" in the sample, so compare it as a string.
     */
    public String isPhone;
    public String checkResult;
    public String receivePicPath;
    public String handOverPeoplePhoto;
    public String checkItemRecoreId;
    public String descriptions;
    public String operator;
    public String shiftingDutyId;
    public String shiftingPicIds;
    public String shiftingDutyDate;
    /**
     * The sample value joins two parts with a colon; this class stores the string whole and does
     * no splitting, so any parsing is up to the caller.
     */
    public String shiftingPicPath;
    public String fileId;
    public String confirmStatus;
    public String inUse;
    public String takeOverPeopleName;
    public String checkItemType;
    public String options;
    public String handOverPeopleName;

    /**
     * Starts true for each instance built through the constructor, so an item counts as qualified
     * until some code sets this to false.
     */
    public boolean isQualified = true;
    @Override
    public String toString() {
        // Prints fileId before shiftingPicIds, unlike the declaration order, and shows isQualified
        // unquoted as true or false; unset String fields print as the word null.
        return "WorkShiftsDetailItemBean{" +
                "shiftingContent='" + shiftingContent + '\'' +
                ", takeOverPeoplePhoto='" + takeOverPeoplePhoto + '\'' +
                ", receiveContent='" + receiveContent + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", checkItemName='" + checkItemName + '\'' +
                ", isPhone='" + isPhone + '\'' +
                ", checkResult='" + checkResult + '\'' +
                ", receivePicPath='" + receivePicPath + '\'' +
                ", handOverPeoplePhoto='" + handOverPeoplePhoto + '\'' +
                ", checkItemRecoreId='" + checkItemRecoreId + '\'' +
                ", descriptions='" + descriptions + '\'' +
                ", operator='" + operator + '\'' +
                ", shiftingDutyId='" + shiftingDutyId + '\'' +
                ", shiftingDutyDate='" + shiftingDutyDate + '\'' +
                ", shiftingPicPath='" + shiftingPicPath + '\'' +
                ", fileId='" + fileId + '\'' +
                ", shiftingPicIds='" + shiftingPicIds + '\'' +
                ", confirmStatus='" + confirmStatus + '\'' +
                ", inUse='" + inUse + '\'' +
                ", takeOverPeopleName='" + takeOverPeopleName + '\'' +
                ", checkItemType='" + checkItemType + '\'' +
                ", options='" + options + '\'' +
                ", handOverPeopleName='" + handOverPeopleName + '\'' +
                ", isQualified=" + isQualified +
                '}';
    }
}
