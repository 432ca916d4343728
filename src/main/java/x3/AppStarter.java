package x3;

import android.app.Application;

import app.log2.Logger;
import app.util.DeviceUuidFactory;

/**
 * 同意隐私政策后的 SDK 初始化
 */
public class AppStarter {

    public static void start(Application app) {
        // 设备标识需在同意隐私政策后采集
        String deviceId = DeviceUuidFactory.Companion.getInstance(app).getDeviceId();
        Logger.debug("AppStarter", "start. deviceId = " + deviceId);
    }
}
