/*
 * Holds one meeting record from a meeting list as public fields, with the attached files nested as
 * WorkMeetingFileBean entries in fileList. buluFlag, status and meetingType are ints, while every
 * other field, including the date and time stamps, stays text. The nested MEETING_STATUS enum
 * gives names to status codes, and toString writes every field on one line.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

public class WorkMeetingListItemBean implements RsJsonTag {


    /**
     * startDate : 2016-09-12
     * operatTime : 20160906121639
     * accUserName :
     * endDate : 2016-09-12
     * meetingMonth : 2016-09
     * meetingTheme : 关于空文件input打开通讯录异常问题
     * meetingContent : 关于空文件input打开通讯录异常问题
     * buluFlag : 10
     * meetingKeys : 空
     * belongUnitStruName :
     * meetingProcedure :
     * filePathComplete : 2
     * accUserId : 97cc7c372f8c40c79fced2d288b9e5d5
     * parentMeetingId :
     * status : 1
     * fileList : [{"fileId":"9dfd1fae676a4e01b83fc6a1c6d52098","savePath":"/media/file/hnqf/META-INFO/jm/xus/2f16a5031e5b181c997411df7f8fee9d.pdf","hrefUrl":"/file/hnqf/META-INFO/jm/xus/2f16a5031e5b181c997411df7f8fee9d.pdf","fileName":"十二五以来背景材料.pdf"},{"fileId":"192"}]
     * inviteUserName :
     * inviteUserId :
     * operator :
     * meetingPlace :
     * recorder :
     * meetingId : 1275580
     * belongUnitStruId : 1375832773633257472
     * meetingType : 0
     * deptId : 1375832773633257472
     * week : 1
     * filePath : 2
     */

    public String startDate;
    public String operatTime;
    public String accUserName;
    public String endDate;
    public String meetingMonth;
    public String meetingTheme;
    public String meetingContent;
    /**
     * Int fields stay 0 when never assigned; for status that equals MEETING_STATUS.NEW's value, so
     * an unset status and a new meeting cannot be told apart.
     */
    public int buluFlag;
    public String meetingKeys;
    public String belongUnitStruName;
    public String meetingProcedure;
    public String filePathComplete;
    public String accUserId;
    public String parentMeetingId;
    public int status;
    /**
     * May be null when never assigned; toString then prints null, otherwise the list's own text
     * built from each WorkMeetingFileBean.toString.
     */
    public List<WorkMeetingFileBean> fileList;
    public String inviteUserName;
    public String inviteUserId;
    public String operator;
    public String meetingPlace;
    public String recorder;
    public String meetingId;
    public String belongUnitStruId;
    public int meetingType;
    public String deptId;
    /**
     * week and filePath hold numbers in the sample but are typed as String, so compare them as
     * text, for example "1".equals(week).
     */
    public String week;
    public String filePath;

    @Override
    public String toString() {
        // Quotes the String fields and leaves the int fields bare, so a status of 1 prints as
        // status=1 while a null meetingId prints as meetingId='null'.
        return "WorkMeetingListItemBean{" +
                "startDate='" + startDate + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", accUserName='" + accUserName + '\'' +
                ", endDate='" + endDate + '\'' +
                ", meetingMonth='" + meetingMonth + '\'' +
                ", meetingTheme='" + meetingTheme + '\'' +
                ", meetingContent='" + meetingContent + '\'' +
                ", buluFlag=" + buluFlag +
                ", meetingKeys='" + meetingKeys + '\'' +
                ", belongUnitStruName='" + belongUnitStruName + '\'' +
                ", meetingProcedure='" + meetingProcedure + '\'' +
                ", filePathComplete='" + filePathComplete + '\'' +
                ", accUserId='" + accUserId + '\'' +
                ", parentMeetingId='" + parentMeetingId + '\'' +
                ", status=" + status +
                ", fileList=" + fileList +
                ", inviteUserName='" + inviteUserName + '\'' +
                ", inviteUserId='" + inviteUserId + '\'' +
                ", operator='" + operator + '\'' +
                ", meetingPlace='" + meetingPlace + '\'' +
                ", recorder='" + recorder + '\'' +
                ", meetingId='" + meetingId + '\'' +
                ", belongUnitStruId='" + belongUnitStruId + '\'' +
                ", meetingType=" + meetingType +
                ", deptId='" + deptId + '\'' +
                ", week='" + week + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }

    /***
     * 会议管理-会议状态
     */
    public enum MEETING_STATUS {
        /**
         * Constants are declared in the order END, DEL, NEW, STARTING, so ordinal() does not match
         * the code: END.ordinal() is 0 while END.getValue() is 1. Match the int status field
         * against getValue(), for example status 10 matches STARTING. No lookup from an int to a
         * constant is provided, and a code such as 3 matches no constant.
         */
        END(1),
        DEL(2),
        NEW(0),
        STARTING(10);

        /**
         * Set once by the constructor and only read through getValue.
         */
        private int value;

        MEETING_STATUS(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }
}
