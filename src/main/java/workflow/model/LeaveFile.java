/*
 * Describes one file attached to a leave request; LeaveDetail.fileList holds these. Sizes, dates,
 * flags and ids are all stored as public text fields with no parsing or checks, and any of them
 * may be null.
 */
package workflow.model;

import java.io.Serializable;

/**
 * 请假流程申请文件对象
 */
public class LeaveFile implements Serializable {

    /**
     * 预留字段1
     */
    public String char1;
    /**
     * 描述
     */
    public String description;
    /**
     * 文件名
     */
    public String fileName;
    /**
     * 文件大小
     */
    public String fileSize;
    /**
     * 文件后缀名
     */
    public String fileSuffix;
    /**
     * 链接地址
     */
    public String herfUrl;
    /**
     * 主键
     */
    public String id;
    /**
     * 是否使用中
     */
    public String inUse;
    /**
     * 预留字段1
     */
    public String num1;
    /**
     * 操作日期
     */
    public String operatTime;
    /**
     * 操作人
     */
    public String operator;
    /**
     * 本地地址
     */
    public String savePath;
    /**
     * 业务id
     */
    public String wid;
    /**
     * 业务类型
     */
    public String ywType;

    @Override
    public String toString() {
        // Builds one line from every field in declaration order, and a null field shows as 'null'
        // in quotes, for example fileSize='null'. The WorkFlowLeaveDetailFileBean prefix is a
        // fixed literal, and LeaveDetail.toString prints this form for each element of fileList.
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
