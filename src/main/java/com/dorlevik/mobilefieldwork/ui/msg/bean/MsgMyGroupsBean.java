/*
 * Carries one group from a list of groups as fifteen String fields, including four extra slots,
 * char1 to char4. The fields are public and also have getters and setters. Reading or writing a
 * field directly and going through its accessor touch the same state, with no checks or
 * conversion. Flags and counts such as isOpen and total stay text, so callers must parse or
 * compare them as strings.
 */
package com.dorlevik.mobilefieldwork.ui.msg.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class MsgMyGroupsBean implements RsJsonTag {

    /**
     * Returns char1 unchanged, null included. char1 to char4 are generic slots, and this class
     * does not define what they hold.
     */
    public String getChar1() {
        return char1;
    }

    public String getChar2() {
        return char2;
    }

    public String getChar3() {
        return char3;
    }

    public String getChar4() {
        return char4;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public String getGroupIntroduction() {
        return groupIntroduction;
    }

    public String getGroupMaster() {
        return groupMaster;
    }

    public String getGroupMasterName() {
        return groupMasterName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupNumType() {
        return groupNumType;
    }

    public String getGroupType() {
        return groupType;
    }

    /**
     * Returns isOpen as a String rather than a boolean, so callers must compare its text against
     * the values they expect.
     */
    public String getIsOpen() {
        return isOpen;
    }

    /**
     * Returns total as text. Parsing it to a number is left to the caller, so a null or
     * non-numeric value fails there, not here.
     */
    public String getTotal() {
        return total;
    }

    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    public void setChar3(String char3) {
        this.char3 = char3;
    }

    public void setChar4(String char4) {
        this.char4 = char4;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public void setGroupIntroduction(String groupIntroduction) {
        this.groupIntroduction = groupIntroduction;
    }

    public void setGroupMaster(String groupMaster) {
        this.groupMaster = groupMaster;
    }

    public void setGroupMasterName(String groupMasterName) {
        this.groupMasterName = groupMasterName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupNumType(String groupNumType) {
        this.groupNumType = groupNumType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**自定义字段*/
    public String char1;
    /**
     * char2 to char4 share the note above char1 and behave just like it.
     */
    public String char2;
    public String char3;
    public String char4;
    /**创建时间*/
    public String createTime;
    /**群ID*/
    public String groupId;
    /**群头像*/
    public String groupImage;
    /**群简介*/
    public String groupIntroduction;
    /**群主ID*/
    public String groupMaster;
    /**群主名称*/
    public String groupMasterName;
    /**群名称*/
    public String groupName;
    /**
     * Holds a group number type as text; no comment or logic in this class defines its values.
     */
    public String groupNumType;
    /**群类型*/
    public String groupType;
    /**是否公开*/
    public String isOpen;
    /**总人数*/
    public String total;
    /**
     * Prints all fifteen fields in declaration order, each in single quotes, with a null shown as
     * null.
     */
    @Override
    public String toString() {
        return "MsgMyGroupsBean{" +
                "char1='" + char1 + '\'' +
                ", char2='" + char2 + '\'' +
                ", char3='" + char3 + '\'' +
                ", char4='" + char4 + '\'' +
                ", createTime='" + createTime + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupImage='" + groupImage + '\'' +
                ", groupIntroduction='" + groupIntroduction + '\'' +
                ", groupMaster='" + groupMaster + '\'' +
                ", groupMasterName='" + groupMasterName + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupNumType='" + groupNumType + '\'' +
                ", groupType='" + groupType + '\'' +
                ", isOpen='" + isOpen + '\'' +
                ", total='" + total + '\'' +
                '}';
    }
}
