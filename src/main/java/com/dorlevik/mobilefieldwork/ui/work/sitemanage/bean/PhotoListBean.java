/*
 * Groups a list of PhotoInfoBean entries under one parent name, with a selection flag for the
 * group as a whole.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

public class PhotoListBean implements RsJsonTag {
    private String parentName;
    private boolean isSelect;
    private List<PhotoInfoBean> mListPhotoDate;

    public String getParentName() {
        return parentName == null ? "" : parentName;
    }


    /**
     * Returns the stored list reference itself, or null when setmListPhotoDate was never called,
     * so callers must check before iterating.
     */
    public List<PhotoInfoBean> getmListPhotoDate() {
        return mListPhotoDate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setmListPhotoDate(List<PhotoInfoBean> mListPhotoDate) {
        this.mListPhotoDate = mListPhotoDate;
    }
}
