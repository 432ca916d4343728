/*
 * Holds the version-check result in public string fields and is Serializable. The manager treats a
 * non-empty apk_size as "update available", uses update_time as the deadline, and opens the URL in
 * a browser when upload_type is "2".
 */
package app.version;

import java.io.Serializable;

/**
 * desc   : 版本更新返回实体类
 */
public class VersionUpdateBean implements Serializable {
    /**
     * Job ID that the manager passes to JobSchedulerHelper when it schedules the reminder service.
     */
    public static final int VER_JOB_ID = 9001;
    public static final String VER_UPDATE_KEY = "ver_update_key";

    public static final int VER_NOTIFY_ID = 9002;

    public String crrent_version;
    public String update_time;
    public String download_url;
    public String update_content;
    public String crrent_version_name;

    /**
     * Parsed with Long.valueOf in downloadApk and compared with the cached file's length, so it
     * must be numeric when a cached file exists.
     */
    public String apk_size;//apk大小，单位字节

    public String upload_type;//上传类型，为 2 时交由浏览器下载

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
