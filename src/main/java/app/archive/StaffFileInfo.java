/*
 * Summarizes one employee's electronic archive: identity, photo URL, archive id and counts of
 * copies, borrows and destructions. Getters turn null into an empty string so views can bind them
 * directly; getFile_id is the exception.
 */
package app.archive;

import java.io.Serializable;

public class StaffFileInfo  implements Serializable{
    private String staff_id;// 员工id
    private String staff_name;// 员工姓名
    private String img_url;// 员工照片URL
    private String file_id;// 电子档案id
    /**
     * The three count fields are strings as received; an unset count reads back as "", not "0", so
     * parse with that in mind.
     */
    private String f_num;// 档案份数
    private String bt_num;// 借阅次数
    private String st_num;// 销毁次数

    public String getStaff_id() {
        return staff_id == null ? "" : staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getStaff_name() {
        return staff_name == null ? "" : staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getImg_url() {
        return img_url == null ? "" : img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * Returns the stored value unchanged, so check for null before using it as a key.
     */
    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getF_num() {
        return f_num == null ? "" : f_num;
    }

    public void setF_num(String f_num) {
        this.f_num = f_num;
    }

    public String getBt_num() {
        return bt_num == null ? "" : bt_num;
    }

    public void setBt_num(String bt_num) {
        this.bt_num = bt_num;
    }

    public String getSt_num() {
        return st_num == null ? "" : st_num;
    }

    public void setSt_num(String st_num) {
        this.st_num = st_num;
    }
}
