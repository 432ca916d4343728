/*
 * Stand-in for Baidu's location SDK (com.baidu.location), which no registry here serves.
 * Filled by the stand-in LocationClient from an Android Location: coordinates are the ones Android gives (wgs84),
 * its address, when the option asks for one, is what the stand-in reverse geocoding gives (the coordinates: no
 * geocoding server). Whether a point is in China is judged by China's bounding box.
 */
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationFail = 67;
    public static final int TypeNetWorkLocation = 161;

    public static final int LOCATION_WHERE_OUT_CN = 0;
    public static final int LOCATION_WHERE_IN_CN = 1;
    public static final int LOCATION_WHERE_UNKNOW = 2;

    private static final double EARTH_RADIUS = 6378137.0;

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private double altitude = Double.MIN_VALUE;
    private float radius;
    private boolean hasRadius;
    private float direction = -1;
    private int locType = TypeCriteriaException;
    private long timeMillis;
    private String coorType = "wgs84";
    private int mockGnssProbability;
    private BDLocation reallLocation;

    private String addrStr;
    private String country;
    private String countryCode;
    private String province;
    private String city;
    private String district;
    private String town;
    private String street;
    private String adCode;
    private String locationDescribe;
    private String buildingName;
    private String networkLocationType;
    private String locationID;
    private List<Poi> poiList;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        this.hasRadius = true;
    }

    public boolean hasRadius() {
        return hasRadius;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getLocTypeDescription() {
        switch (locType) {
            case TypeGpsLocation:
                return "GPS location successful!";
            case TypeNetWorkLocation:
                return "NetWork location successful!";
            case TypeOffLineLocation:
                return "Offline location successful!";
            case TypeOffLineLocationFail:
                return "Offline location failed!";
            default:
                return "Location failed, no valid location source (permission or providers)";
        }
    }

    public void setTime(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /** 定位时间，格式 yyyy-MM-dd HH:mm:ss */
    public String getTime() {
        if (timeMillis == 0) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMillis));
    }

    public long getTimeStamp() {
        return timeMillis;
    }

    public long getDelayTime() {
        return timeMillis == 0 ? 0 : System.currentTimeMillis() - timeMillis;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocationWhere() {
        if (latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            return LOCATION_WHERE_UNKNOW;
        }
        boolean inCn = latitude >= 0.8293 && latitude <= 55.8271 && longitude >= 72.004 && longitude <= 137.8347;
        return inCn ? LOCATION_WHERE_IN_CN : LOCATION_WHERE_OUT_CN;
    }

    public int getMockGnssProbability() {
        return mockGnssProbability;
    }

    public void setMockGnssProbability(int mockGnssProbability) {
        this.mockGnssProbability = mockGnssProbability;
    }

    /** 有真实位置可比时为 1 */
    public int getMockGnssStrategy() {
        return reallLocation == null ? 0 : 1;
    }

    public BDLocation getReallLocation() {
        return reallLocation;
    }

    public void setReallLocation(BDLocation reallLocation) {
        this.reallLocation = reallLocation;
    }

    /** 与真实位置的距离（米，haversine） */
    public double getDisToRealLocation() {
        if (reallLocation == null) {
            return 0;
        }
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(reallLocation.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(reallLocation.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTown() {
        return town;
    }

    public String getStreet() {
        return street;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getNetworkLocationType() {
        return networkLocationType;
    }

    public String getLocationID() {
        return locationID;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<Poi> poiList) {
        this.poiList = poiList;
    }
}
