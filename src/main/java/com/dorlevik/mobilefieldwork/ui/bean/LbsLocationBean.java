/*
 * Wraps one location result: the full address text, its province, city, district and place parts,
 * latitude and longitude, and a location type. These are private fields reached through plain
 * getters and setters, and toString prints every one of them.
 */
package com.dorlevik.mobilefieldwork.ui.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 功能描述：定位信息封装
 */
public class LbsLocationBean implements RsJsonTag{
    /**
     * The five address strings start as null, so a caller that reads one before it is set gets
     * null, not "".
     */
    private String locationStr = null; //结果文本（详细地址）
    private String provinceStr = null; //省
    private String cityStr = null;     //市
    private String downtownStr = null; //区（县）
    private String townStr = null;     //地点
    /**
     * Both coordinates default to 0.0. An unset pair cannot be told apart by value from a real
     * point at 0, 0, so check that a result was set before using them.
     */
    private double latitude;           //纬度
    private double longitude;          //经度
    /**
     * No values are fixed for this type here; it is stored and returned as given.
     */
    private String locationType;       //定位类型

    public String getCityStr() {
        return cityStr;
    }

    public String getDowntownStr() {
        return downtownStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public String getLocationType() {
        return locationType;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvinceStr() {
        return provinceStr;
    }

    public String getTownStr() {
        return townStr;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    public void setDowntownStr(String downtownStr) {
        this.downtownStr = downtownStr;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvinceStr(String provinceStr) {
        this.provinceStr = provinceStr;
    }

    public void setTownStr(String townStr) {
        this.townStr = townStr;
    }

    @Override
    public String toString() {
        return "LbsLocationBean{" +
                "locationStr='" + locationStr + '\'' +
                ", provinceStr='" + provinceStr + '\'' +
                ", cityStr='" + cityStr + '\'' +
                ", downtownStr='" + downtownStr + '\'' +
                ", townStr='" + townStr + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", locationType='" + locationType + '\'' +
                '}';
    }
}
