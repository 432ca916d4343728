/*
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry here serves.
 * Filled by the stand-in GeoCoder: the address is the coordinates, there are no POIs and no description.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    String address;
    String sematicDescription;
    List<PoiInfo> poiList;

    public String getAddress() {
        return address;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
