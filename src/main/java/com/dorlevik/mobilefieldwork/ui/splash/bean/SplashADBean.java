/*
 * Holds one ad entry as parsed from the server's JSON list and as stored in the splash cache.
 * Beyond the server fields, filePath and char2 are used by the download service to record local
 * files and to decide which files to fetch. The class itself has only plain getters, setters and a
 * toString that prints every field.
 */
package com.dorlevik.mobilefieldwork.ui.splash.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 文 件 名: SplashADBean
 */
public class SplashADBean implements RsJsonTag {
    /**
     * These type codes are compared as strings, matching the string-typed fields of the server
     * data.
     */
    public static final String AD_TYPE_SPLASH = "1";// 启动页广告
    public static final String AD_TYPE_HOME = "2";// 首页广告

    /**
     * startPageId is the key the download service uses to match split per-file entries back to
     * their cached ad.
     */
    private String startPageId;//	 	文件id
    private String startTime;//	 		展示开始时间
    /**
     * The download service parses endTime with the yyyy-MM-dd HH:mm:ss pattern and deletes the
     * ad's local file once this time has passed.
     */
    private String endTime;//			展示失效时间
    private String showStartTime;//		有效开始时间
    private String showEndTime;//		有效失效时间
    private String duration;//			展示时长
    private String content;//			内容
    private String belongId;//			所属对象ID
    private String belongName;// 	    所属对象名称
    private String belongType;// 	    所属对象类型
    /**
     * The download service splits this on commas into one entry per file. The part after the last
     * slash of each piece becomes the local file name.
     */
    private String url;//				文件服务器地址，多个用逗号“,”隔开
    private String urlType;// 	  		点开类型
    private String createTime;// 		创建时间
    private String inUse;//				可用状态

    //  扩展
    private String char1;//	                        扩展字段
    /**
     * For a single split entry this holds one local path. In the cached list it holds the
     * comma-joined paths of all downloaded files with the same startPageId.
     */
    private String filePath;//  扩展        本地文件地址
    /**
     * Only the exact string "1" triggers a download. The value is copied to every entry split from
     * the same ad, so either all of an ad's files are fetched or none.
     */
    private String char2;//                         为“1”时需要下载该文件

    public String getStartPageId() {
        return startPageId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public String getShowEndTime() {
        return showEndTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getContent() {
        return content;
    }

    public String getBelongId() {
        return belongId;
    }

    public String getBelongName() {
        return belongName;
    }

    public String getBelongType() {
        return belongType;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return urlType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getInUse() {
        return inUse;
    }

    public String getChar1() {
        return char1;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getChar2() {
        return char2;
    }

    public void setStartPageId(String startPageId) {
        this.startPageId = startPageId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    public void setShowEndTime(String showEndTime) {
        this.showEndTime = showEndTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBelongId(String belongId) {
        this.belongId = belongId;
    }

    public void setBelongName(String belongName) {
        this.belongName = belongName;
    }

    public void setBelongType(String belongType) {
        this.belongType = belongType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    @Override
    public String toString() {
        // Every field, including the local filePath and the char fields, appears in the output,
        // with each value wrapped in single quotes.
        return "SplashADBean{" +
                "startPageId='" + startPageId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", showStartTime='" + showStartTime + '\'' +
                ", showEndTime='" + showEndTime + '\'' +
                ", duration='" + duration + '\'' +
                ", content='" + content + '\'' +
                ", belongId='" + belongId + '\'' +
                ", belongName='" + belongName + '\'' +
                ", belongType='" + belongType + '\'' +
                ", url='" + url + '\'' +
                ", urlType='" + urlType + '\'' +
                ", createTime='" + createTime + '\'' +
                ", inUse='" + inUse + '\'' +
                ", char1='" + char1 + '\'' +
                ", filePath='" + filePath + '\'' +
                ", char2='" + char2 + '\'' +
                '}';
    }
}
