/*
 * Holds one file attachment's metadata as a serializable bean: identifiers, file name and suffix,
 * size, download and storage paths, and several status strings. Every String getter turns an unset
 * (null) field into the empty string, so callers can concatenate or compare without null checks.
 * Setters store whatever they receive, null included. fileSize is a primitive int, so it reads as
 * 0 until it is set.
 */
package workflow.model;

import java.io.Serializable;

/**
 * Description:文件附件实体类
 */
public class FileAttachment implements Serializable{
    private String id;//主键id
    private String wid;

    private String fileSuffix;//文件后缀名(扩展名)
    private String fileName;//文件名称
    private String herfUrl;//下载路径
    private String description;//描述
    /**
     * Held as an int, so the largest size it can represent is Integer.MAX_VALUE, and an unset size
     * reads as 0.
     */
    private int fileSize;//文件大小

    private String char1;
    private String savePath;//存放路径

    private String inUse;
    private String operator;
    private String ywType;

    /**
     * Same rule as every String getter in this class: a null field yields "", and any other value
     * is returned exactly as stored.
     */
    public String getChar1() {
        if (char1 == null){
            return "";
        }
        return char1;
    }

    public String getDescription() {
        if (description == null){
            return "";
        }
        return description;
    }

    public String getFileName() {
        if (fileName == null){
            return "";
        }
        return fileName;
    }

    /**
     * Returns the raw int with no substitution, since a primitive cannot be null; a size that was
     * never set comes back as 0.
     */
    public int getFileSize() {
        return fileSize;
    }

    public String getFileSuffix() {
        if (fileSuffix == null){
            return "";
        }
        return fileSuffix;
    }

    public String getHerfUrl() {
        if (herfUrl == null){
            return "";
        }
        return herfUrl;
    }

    public String getId() {
        if (id == null){
            return "";
        }
        return id;
    }

    public String getInUse() {
        if (inUse == null){
            return "";
        }
        return inUse;
    }

    public String getOperator() {
        if (operator == null){
            return "";
        }
        return operator;
    }

    public String getSavePath() {
        if (savePath == null){
            return "";
        }
        return savePath;
    }

    public String getWid() {
        if (wid == null){
            return "";
        }
        return wid;
    }

    public String getYwType() {
        if (ywType == null){
            return "";
        }
        return ywType;
    }

    /**
     * Setters do no validation or trimming; passing null clears the field, which the matching
     * getter then reports as "".
     */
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
}
