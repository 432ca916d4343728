/*
 * Describes one check item configured for a shift: its name, description, type, a reply, whether
 * it is in use, and text fields that list photo and file entries. Every field is a public String
 * set directly, and WorkShiftsSetListBean groups these items by shift.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 类描述：类型设置二级页面的列表项实体类
 */
public class WorkShiftsSetListItemBean implements RsJsonTag {

    /**
     * belongUnitOrgId : 1375832773633257472
     * operatTime : 20160907100548
     * isPhone : 0
     * checkItemName : 密切关注工程进展
     * inUse : 1
     * checkItemId : ec595de124a94de0a702e7486dcef448
     * desc : 密切关注工程进展
     * reply : 正常
     * checkItemType : 1
     * belongUnitOrgName :
     * operator : 97cc7c372f8c40c79fced2d288b9e5d5-1375832773633257472
     * shiftingContents : 4f345869ff34d56a1ff187e5b11b18df:/mnt/sdcard/Pictures/IMG_1481687833095.JPEG,ffa25a8cc88945f0bcdf522d142a98a5:/mnt/sdcard/Pictures/IMG_1481687839086.JPEG,839aa95cf4edeb04246af62dfefb3649:/mnt/sdcard/Pictures/IMG_1481687842985.JPEG,
     * shiftingFiles : /media/theme/gables/jm/xl/0dbcb4f1b35ad8f11432fb6d6cfc34b0.jpg,
     * shiftingPicIds : /media/theme/gables/2770711299254f8b8a033d59e3ba7739.JPEG,
     * picPathByEdit :
     */

    public String belongUnitOrgId;
    public String operatTime;
    /**
     * isPhone, inUse and checkItemType are numeric codes kept as text, "1" for example, so compare
     * them with String.equals.
     */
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
     * In the sample, shiftingContents, shiftingFiles and shiftingPicIds hold comma-separated
     * entries that end with a comma, and each shiftingContents entry joins two parts with a colon.
     * Nothing here splits them. String.split(",") drops the trailing empty piece, but a splitter
     * that keeps empty pieces yields an empty last entry.
     */
    public String shiftingContents;
    public String shiftingFiles;
    public String shiftingPicIds;
    public String picPathByEdit;

    @Override
    public String toString() {
        // Prints every field as stored, so unset fields appear as the word null.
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
