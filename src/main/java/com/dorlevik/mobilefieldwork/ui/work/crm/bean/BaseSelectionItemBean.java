/*
 * Holds one row of a simple pick list: an id, the text shown, and a flag for whether the row is
 * ticked.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 简单选择列表根类JsonBean对象
 * <p>
 */
public class BaseSelectionItemBean implements RsJsonTag {

    private static final long serialVersionUID = 1L;

    public String id;
    public String title;
    public boolean isChecked;

    @Override
    public String toString() {
        // The output labels isChecked as isSelect.
        return "BaseSelectionItemBean [id=" + id + ", title=" + title + ", isSelect=" + isChecked + "]";
    }

}
