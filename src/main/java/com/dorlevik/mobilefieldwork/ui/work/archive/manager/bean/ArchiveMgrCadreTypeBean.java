/*
 * Holds three public string fields that are filled directly, with no getters or null handling, and
 * implements RsJsonTag.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class ArchiveMgrCadreTypeBean implements RsJsonTag {
    public String materialName;
    public String materialCode;
    public String setId;

    @Override
    public String toString() {
        return "ArchiveMgrTypeBean{" +
                "materialName='" + materialName + '\'' +
                ", materialCode='" + materialCode + '\'' +
                ", setId='" + setId + '\'' +
                '}';
    }
}
