/*
 * Describes an archive type entry that can hold a list of further ArchiveMgrTypeBean children, so
 * a whole type tree can nest in one object, and implements RsJsonTag. fi_type_id and fi_name read
 * as empty strings when null, while fi_type_pid and typeList come back as stored.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

public class ArchiveMgrTypeBean implements RsJsonTag {

    /**
     * Two int tags, 0 and 1, declared for callers; this class does not read them.
     */
    public static final int ARCHIVE_TYPE = 0;
    public static final int ARCHIVE_FTYPE = 1;

    private String fi_type_id;
    private String fi_name;
    private String fi_type_pid;
    private List<ArchiveMgrTypeBean> typeList;



    public String getFi_name() {
        return fi_name == null ? "" : fi_name;
    }

    public String getFi_type_id() {
        return fi_type_id == null ? "" : fi_type_id;
    }

    public String getFi_type_pid() {
        return fi_type_pid;
    }

    public List<ArchiveMgrTypeBean> getTypeList() {
        return typeList;
    }

    public void setFi_name(String fi_name) {
        this.fi_name = fi_name;
    }

    public void setFi_type_id(String fi_type_id) {
        this.fi_type_id = fi_type_id;
    }

    public void setFi_type_pid(String fi_type_pid) {
        this.fi_type_pid = fi_type_pid;
    }


    public void setTypeList(List<ArchiveMgrTypeBean> typeList) {
        this.typeList = typeList;
    }
}
