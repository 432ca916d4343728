/*
 * Stand-in for Baidu's location SDK (com.baidu.location), which no registry here serves.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
