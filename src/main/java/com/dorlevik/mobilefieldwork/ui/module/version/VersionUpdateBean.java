/*
 * Carries one version update record as seven public String fields, from current version and name
 * to download address, size and update kind. It also defines three constants: a string key and two
 * int ids, 9001 and 9002.
 */
package com.dorlevik.mobilefieldwork.ui.module.version;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class VersionUpdateBean implements RsJsonTag {
    public static final String VER_UPDATE_KEY="ver_update_key";

    public static final int VER_JOB_ID=9001;
    public static final int VER_NOTIFY_ID=9002;
    /**
     * 目前版本号
     */
    public String crrent_version;

    /**
     * 版本更新时间
     */
    public String update_time;

    /**
     * 下载地址
     */
    public String download_url;

    /**
     * 更新内容
     */
    public String update_content;

    /**
     * 版本名称
     */
    public String crrent_version_name;

    /**
     * 安装包大小
     */
    public String apk_size;
    /**
     * 更新类型
     */
    public String upload_type;

    /**
     * Prints all seven fields in declaration order, each in single quotes; a null field shows as
     * the text null.
     */
    @Override
    public String toString() {
        return "VersionUpdateBean{" +
                "crrent_version='" + crrent_version + '\'' +
                ", update_time='" + update_time + '\'' +
                ", download_url='" + download_url + '\'' +
                ", update_content='" + update_content + '\'' +
                ", crrent_version_name='" + crrent_version_name + '\'' +
                ", apk_size='" + apk_size + '\'' +
                ", upload_type='" + upload_type + '\'' +
                '}';
    }
}
