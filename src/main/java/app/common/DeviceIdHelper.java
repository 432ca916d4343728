/*
 * Returns the device UUID string by building a DeviceUuid from the application context.
 */
package app.common;

import android.content.Context;

import app.util.AppContextHolder;

public class DeviceIdHelper {
	public static String getDeviceId() {
		Context context = AppContextHolder.getInstance().getContext();
		DeviceUuid devuuid  = new DeviceUuid(context);
		return devuuid.getUuidString();		
	}
}
