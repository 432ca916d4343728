package app.common;

/**
 * States checked before a location punch; only STATUS_OK is marked as normal.
 */
public enum DeviceStatus{
    STATUS_OK, //正常
    NET_DISABLE,  //网络不可用
    GPS_DISABLE,   //无法接收gps信号
    LOCATION_PERMISSION,//无获取GPS的权限
    SERVER_DISABLE,//打卡服务不可用
    LOCATION_ERROE,
    LOCATION_PROVIDER,
    NETWORK_PROVIDER
}
