/*
 * Holds the metadata of one attached file as a Serializable record that is filled and read only
 * through getters and setters. It has no validation and no logic beyond its text form. Fields are
 * protected, so subclasses can read them directly.
 */
package com.dorlevik.mobilefieldwork.ui.bean;

import java.io.Serializable;

public class AttachFile implements Serializable {

    /**
     * Record identifier, kept separate from wid; no format is checked.
     */
    protected String id;
    protected String wid;        //业务ID
    protected String fileName;   //文件名称
    protected String fileSuffix; //文件后缀
    /**
     * An int, so it cannot hold values above Integer.MAX_VALUE (about 2 GB if the unit is bytes);
     * the unit is not fixed by this class.
     */
    protected int fileSize;      //文件大小
    protected String savePath;   //文件保存路径
    protected String herfUrl;    //文件下载链接地址
    protected String ywType;     //业务类型
    protected String description;//文件描述
    protected String operator;   //上传人
    /**
     * No unit or epoch is fixed here; it stays 0 until a value is set.
     */
    protected long operatTime;   //上传时间
    /**
     * Held as a String, so this class does not limit which values mean usable.
     */
    protected String inUse;      //表数据是否可用
    /**
     * Extra text and number slots with no meaning assigned in this class; an unset num1 reads as 0
     * and an unset char1 as null.
     */
    protected String char1;
    protected int num1;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getHerfUrl() {
        return herfUrl;
    }

    public void setHerfUrl(String herfUrl) {
        this.herfUrl = herfUrl;
    }

    public String getYwType() {
        return ywType;
    }

    public void setYwType(String ywType) {
        this.ywType = ywType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public long getOperatTime() {
        return operatTime;
    }

    public void setOperatTime(long operatTime) {
        this.operatTime = operatTime;
    }

    public String getInUse() {
        return inUse;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    public String getChar1() {
        return char1;
    }

    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public int getNum1() {
        return num1;
    }

    public void setNum1(int num1) {
        this.num1 = num1;
    }

    /**
     * The output is labelled AccessoryFileBean, not AttachFile, so log searches need that label.
     * Null fields print as the text null, and string values are quoted but not escaped.
     */
    @Override
    public String toString() {
        return "AccessoryFileBean{" +
                "id='" + id + '\'' +
                ", wid='" + wid + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSuffix='" + fileSuffix + '\'' +
                ", fileSize=" + fileSize +
                ", savePath='" + savePath + '\'' +
                ", herfUrl='" + herfUrl + '\'' +
                ", ywType='" + ywType + '\'' +
                ", description='" + description + '\'' +
                ", operator='" + operator + '\'' +
                ", operatTime=" + operatTime +
                ", inUse='" + inUse + '\'' +
                ", char1='" + char1 + '\'' +
                ", num1=" + num1 +
                '}';
    }
}
