/*
 * Holds one archive content entry as mutable string and list fields behind getters and setters,
 * and implements RsJsonTag. Most string getters turn a null field into an empty string, so callers
 * can use the result without a null check.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean;

import com.dorlevik.mobilefieldwork.ui.module.file.FileBean;
import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.ArrayList;

public class ArchiveContentBean implements RsJsonTag {

    /**
     * Two distinct int tags, 0 and 1, declared for callers; nothing in this class reads them.
     */
    public static final int TYPE_MGR  = 0;
    public static final int TYPE_BROW = 1;

    private String                 fi_name;
    private String                 fi_type_id;
    private ArrayList<FileBean>    fileList;
    private String                 fileUrls;
    private String                 ids;
    private String                 wjsl;
    private String fileNames;

    public String getFi_name() {
        return fi_name == null ? "" : fi_name;
    }

    public String getFi_type_id() {
        return fi_type_id == null ? "" : fi_type_id;
    }

    /**
     * Returns the stored list itself, so it is null when nothing was set, and changes made by the
     * caller alter this bean's list.
     */
    public ArrayList<FileBean> getFileList() {
        return fileList;
    }

    /**
     * Unlike the other string getters, this returns null rather than an empty string when the
     * field is unset.
     */
    public String getFileNames() {
        return fileNames;
    }

    public String getFileUrls() {
        return fileUrls == null?"":fileUrls;
    }

    public String getIds() {
        return ids == null ?"" : ids;
    }

    public String getWjsl() {
        return wjsl == null ? "" : wjsl;
    }

    public void setFi_name(String fi_name) {
        this.fi_name = fi_name;
    }

    public void setFi_type_id(String fi_type_id) {
        this.fi_type_id = fi_type_id;
    }

    public void setFileList(ArrayList<FileBean> fileList) {
        this.fileList = fileList;
    }

    public void setFileUrls(String fileUrls) {
        this.fileUrls = fileUrls;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setWjsl(String wjsl) {
        this.wjsl = wjsl;
    }
}
