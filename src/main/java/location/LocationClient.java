package location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 定位客户端：封装百度定位及逆地理编码
 */
public class LocationClient {
    private final com.baidu.location.LocationClient client;
    private final GeoCoder geoCoder;
    private LocationListener listener;
    private GeoCodeListener geoCodeListener;

    private final BDAbstractLocationListener bdLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (listener != null) {
                listener.onLocationChange(location);
            }
        }
    };

    private LocationClient(LocationClientBuilder builder) {
        client = new com.baidu.location.LocationClient(builder.context);
        client.setLocOption(builder.option != null ? builder.option : defaultOption());
        client.registerLocationListener(bdLocationListener);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (geoCodeListener != null) {
                    geoCodeListener.onGetGeoCodeResult(result);
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (geoCodeListener != null) {
                    geoCodeListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        registerListener(builder.listener);
    }

    // 默认：高精度、百度坐标、需要地址
    private static LocationClientOption defaultOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGnss(true);
        option.setIsNeedAddress(true);
        return option;
    }

    /**
     * 设置定位回调；回调同时实现 GeoCodeListener 时，也接收逆地理编码结果
     */
    public void registerListener(LocationListener listener) {
        this.listener = listener;
        if (listener instanceof GeoCodeListener) {
            this.geoCodeListener = (GeoCodeListener) listener;
        }
    }

    public void setGeoCodeListener(GeoCodeListener geoCodeListener) {
        this.geoCodeListener = geoCodeListener;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }

    public void destroy() {
        client.stop();
        client.unRegisterLocationListener(bdLocationListener);
        geoCoder.destroy();
        listener = null;
        geoCodeListener = null;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        geoCoder.reverseGeoCode(option);
    }

    /**
     * 百度定位SDK信息（版本号）
     */
    public com.baidu.location.LocationClient getSdkInfo() {
        return client;
    }

    public static class LocationClientBuilder {
        private final Context context;
        private LocationListener listener;
        private LocationClientOption option;

        public LocationClientBuilder(Context context) {
            this.context = context;
        }

        public LocationClientBuilder setListener(LocationListener listener) {
            this.listener = listener;
            return this;
        }

        public LocationClientBuilder setOption(LocationClientOption option) {
            this.option = option;
            return this;
        }

        public LocationClient build() {
            return new LocationClient(this);
        }
    }
}
