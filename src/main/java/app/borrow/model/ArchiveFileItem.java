/*
 * Serializable value holder for one file entry tied to a borrow: a type id, a name and three
 * number strings. Every getter maps a null field to an empty string, so callers can format or
 * compare the results without null checks.
 */
package app.borrow.model;

import java.io.Serializable;

public class ArchiveFileItem implements Serializable {
    /**
     * Public and with no accessor, so code reads and writes it directly, and it stays null until
     * assigned.
     */
    public String borrow_id;
    private String fi_type_id;
    private String fi_name;
    private String fileNum;
    private String stNum;
    private String stNum2;

    public String getFi_name() {
        return fi_name == null ? "" : fi_name;
    }

    public String getFi_type_id() {
        return fi_type_id == null ? "" : fi_type_id;
    }

    public String getFileNum() {
        return fileNum == null ? "" : fileNum;
    }

    public String getStNum() {
        return stNum == null ? "" : stNum;
    }

    public String getStNum2() {
        return stNum2 == null ? "" : stNum2;
    }

    public void setFi_name(String fi_name) {
        this.fi_name = fi_name;
    }

    public void setFi_type_id(String fi_type_id) {
        this.fi_type_id = fi_type_id;
    }

    public void setFileNum(String fileNum) {
        this.fileNum = fileNum;
    }

    public void setStNum(String stNum) {
        this.stNum = stNum;
    }

    public void setStNum2(String stNum2) {
        this.stNum2 = stNum2;
    }
}
