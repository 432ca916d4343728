/*
 * Describes one attachment of a leave request as public String fields and prints them all in
 * toString; it only holds data and does no parsing or checks.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class WorkFlowLeaveDetailFileBean implements RsJsonTag {
    /**
     * char1, inUse, num1, wid and ywType have no label here, and within this class only toString
     * reads them, so their meaning depends on the code that fills them.
     */
    public String char1;
    //描述
    public String description;
    //文件名
    public String fileName;
    //文件大小
    public String fileSize;
    //文件后缀
    public String fileSuffix;
    //文件链接
    public String herfUrl;
    //文件ID
    public String id;
    public String inUse;
    public String num1;
    //操作时间
    public String operatTime;
    //操作人
    public String operator;
    //存储路径
    public String savePath;
    public String wid;
    public String ywType;

    @Override
    public String toString() {
        // Fields print in declaration order, each value in single quotes, and a null prints as
        // null rather than being skipped.
        return "WorkFlowLeaveDetailFileBean{" +
                "char1='" + char1 + '\'' +
                ", description='" + description + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", fileSuffix='" + fileSuffix + '\'' +
                ", herfUrl='" + herfUrl + '\'' +
                ", id='" + id + '\'' +
                ", inUse='" + inUse + '\'' +
                ", num1='" + num1 + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", operator='" + operator + '\'' +
                ", savePath='" + savePath + '\'' +
                ", wid='" + wid + '\'' +
                ", ywType='" + ywType + '\'' +
                '}';
    }
}
