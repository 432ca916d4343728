/*
 * Holds seven string fields for one archive list entry behind getters and setters, and implements
 * RsJsonTag. Six getters replace a null field with an empty string, while getFile_id returns its
 * field as stored.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class ArchiveMgrListBean implements RsJsonTag {

    private String bt_num;
    private String f_num;
    private String file_id;
    private String img_url;
    private String st_num;
    private String staff_id;
    private String staff_name;

    public String getBt_num() {
        return bt_num == null ? "" : bt_num;
    }

    public String getF_num() {
        return f_num == null ? "" : f_num;
    }

    /**
     * Returns null when no value was set, unlike the other getters here, so callers must check it
     * before calling a method on it.
     */
    public String getFile_id() {
        return file_id;
    }

    public String getImg_url() {
        return img_url == null ? "" : img_url;
    }

    public String getSt_num() {
        return st_num == null ? "" : st_num;
    }

    public String getStaff_id() {
        return staff_id == null ? "" : staff_id;
    }

    public String getStaff_name() {
        return staff_name == null ? "" : staff_name;
    }

    public void setBt_num(String bt_num) {
        this.bt_num = bt_num;
    }

    public void setF_num(String f_num) {
        this.f_num = f_num;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setSt_num(String st_num) {
        this.st_num = st_num;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }
}
