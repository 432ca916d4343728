/*
 * Stand-in for Baidu's location SDK (com.baidu.location), which no registry here serves.
 * The stand-in LocationClient reads the mode (which Android providers to use), the GNSS switch and the scan span;
 * the other settings are kept as given.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public enum FirstLocType { SPEED_IN_FIRST_LOC, ACCURACY_IN_FIRST_LOC }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    FirstLocType firstLocType = FirstLocType.SPEED_IN_FIRST_LOC;
    String coorType = "gcj02";
    int scanSpan;
    boolean openGnss;
    boolean locationNotify;
    boolean ignoreKillProcess = true;
    int wifiCacheTimeOut;
    boolean enableSimulateGnss;
    boolean needNewVersionRgc;
    boolean isNeedAddress;
    boolean isNeedLocationDescribe;
    boolean isNeedLocationPoiList;
    boolean ignoreCacheException = true;
    int autoNotifyMinTimeInterval;
    int autoNotifyMinDistance;
    int autoNotifyMode;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setFirstLocType(FirstLocType type) {
        this.firstLocType = type;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGnss(boolean openGnss) {
        this.openGnss = openGnss;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void setWifiCacheTimeOut(int wifiCacheTimeOut) {
        this.wifiCacheTimeOut = wifiCacheTimeOut;
    }

    public void setEnableSimulateGnss(boolean enableSimulateGnss) {
        this.enableSimulateGnss = enableSimulateGnss;
    }

    public void setNeedNewVersionRgc(boolean needNewVersionRgc) {
        this.needNewVersionRgc = needNewVersionRgc;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        this.isNeedLocationPoiList = isNeedLocationPoiList;
    }

    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int mode) {
        this.autoNotifyMinTimeInterval = minTimeInterval;
        this.autoNotifyMinDistance = minDistance;
        this.autoNotifyMode = mode;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
    }
}
