/*
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry here serves.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MapStatusUpdate mapStatus;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private final List<InfoWindow> infoWindows = new ArrayList<>();
    private final MapView view;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        this.mapStatus = update;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        this.mapStatus = update;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    /** The windows' views are shown on the map view (without a map's projection: one under the other). */
    public void showInfoWindows(List<InfoWindow> windows) {
        for (InfoWindow window : infoWindows) view.removeView(window.view);
        infoWindows.clear();
        infoWindows.addAll(windows);
        for (InfoWindow window : windows) view.addView(window.view);
    }
}
