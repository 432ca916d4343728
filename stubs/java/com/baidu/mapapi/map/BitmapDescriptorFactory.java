/*
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry here serves.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
