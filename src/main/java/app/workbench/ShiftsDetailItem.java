/*
 * Carries one checked item of a shift handover: the item's name and type, hand-over and take-over
 * content, pictures, people, result and confirmation state. Nearly every value is a public string
 * taken as given, flags such as isPhone, checkResult and confirmStatus included. Only isQualified
 * is a boolean.
 */
package app.workbench;

import java.io.Serializable;

/**
 * 交接班详情项
 */
public class ShiftsDetailItem implements Serializable {
    public String shiftingContent;
    public String takeOverPeoplePhoto;
    public String receiveContent;
    public String operatTime;
    public String checkItemName;
    public String isPhone;
    public String checkResult;
    public String receivePicPath;
    public String handOverPeoplePhoto;
    public String checkItemRecoreId;
    public String descriptions;
    public String operator;
    public String shiftingDutyId;
    public String shiftingDutyDate;
    public String shiftingPicPath;
    public String fileId;
    public String shiftingPicIds;
    public String confirmStatus;
    public String inUse;
    public String takeOverPeopleName;
    public String checkItemType;
    public String options;
    public String handOverPeopleName;
    /**
     * Starts as true for each instance built through the constructor, so an item counts as
     * qualified until something sets this field to false.
     */
    public boolean isQualified = true;

    @Override
    public String toString() {
        // String fields are printed in quotes, while isQualified is printed bare as true or false,
        // so output reads for example isQualified=true.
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
