/*
 * Describes one attachment or document-managed file as a set of mutable fields, each with a getter
 * and setter, and is marked with RsJsonTag. The fields are protected, so subclasses in this
 * package tree can read and write them without the accessors. toString prints every field for
 * logging.
 */
package com.dorlevik.mobilefieldwork.ui.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 功能描述：附件、文档管理功能的文件所对应的实体对象
 */
public class AccessoryFileBean implements RsJsonTag {
    protected String id;             //id
    protected String wid;            //应用系统ID
    protected String fileName;       //文件名
    protected String fileSuffix;     //文件后缀名
    /**
     * An int caps the value at Integer.MAX_VALUE, and it defaults to 0 when no size is set.
     */
    protected int    fileSize;       //文件大小
    protected String savePath;       //文件下载地址
    protected String herfUrl;        //文件预览地址
    protected String ywType;         //文件业务编号(来源于其他模块，将其他书库作为附件时，此处填写所关联模块的字符标识，否则不填)
    protected String description;    //文件描述
    protected String operator;       //上传人
    /**
     * Held as a long that defaults to 0; nothing in this class sets its unit or converts it.
     */
    protected long   operatTime;     //上传时间
    /**
     * Kept as text, so callers must compare against the strings "0" and "1" named in the comment
     * rather than test a boolean.
     */
    protected String inUse;          //是否启用（0未启用 1 启用）
    /**
     * char1 and num1 carry no meaning inside this class; they are stored and returned unchanged.
     */
    protected String char1;          //预留字段
    protected int    num1;           //预留字段

    public String getChar1() {
        return char1;
    }

    public String getDescription() {
        return description;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public String getHerfUrl() {
        return herfUrl;
    }

    public String getId() {
        return id;
    }

    public String getInUse() {
        return inUse;
    }

    public int getNum1() {
        return num1;
    }

    public long getOperatTime() {
        return operatTime;
    }

    public String getOperator() {
        return operator;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getWid() {
        return wid;
    }

    public String getYwType() {
        return ywType;
    }

    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void setHerfUrl(String herfUrl) {
        this.herfUrl = herfUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    public void setNum1(int num1) {
        this.num1 = num1;
    }

    public void setOperatTime(long operatTime) {
        this.operatTime = operatTime;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public void setYwType(String ywType) {
        this.ywType = ywType;
    }

    /**
     * Output includes savePath and herfUrl in full, so a logged bean carries both file addresses.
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
