package location;

import com.baidu.location.BDLocation;

/**
 * 定位结果回调
 */
public interface LocationListener {
    void onLocationChange(BDLocation location);
}
