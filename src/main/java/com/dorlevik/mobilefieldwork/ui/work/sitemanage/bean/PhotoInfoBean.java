/*
 * Describes one photo file by path, name, a text creation stamp and a numeric creation time, plus
 * a selection flag for picking photos; only the name and path getters replace null with an empty
 * string.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class PhotoInfoBean implements RsJsonTag {

    /**
     * path : /mnt/sdcard/DCIM/Camera/IMG_20170720_191747.jpg
     * name : IMG_20170720_191747.jpg
     * createDate : 20170720191747
     * createTime : 1500549467000
     */

    private String path;
    private String name;
    private String createDate;
    private long createTime;

    /**
     * Not among the sample fields above, so it starts false and changes only through setIsSelect.
     */
    private boolean isSelect;



    /**
     * Unlike getName and getPath, returns the field unchanged, so the result can be null.
     */
    public String getCreateDate() {
        return createDate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPath() {
        return path == null ? "" : path;
    }


    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }


}
