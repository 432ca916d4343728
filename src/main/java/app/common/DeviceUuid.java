/*
 * Produces a stable device UUID shared across the process in a static field. The first constructor
 * call loads it from private preferences. Failing that, it derives a name-based UUID from the
 * Android ID or the phone device id and saves it, so later launches reuse it.
 */
package app.common;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUuid {

	/**
	 * Set once per process under the class lock and then read by every instance.
	 */
	public static UUID uuid;
	
	public DeviceUuid(Context context){
		if (uuid == null) {
			synchronized(DeviceUuid.class){
				if (uuid == null) {
					final SharedPreferences preferences = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
					final String id = preferences.getString("device_id", null);

					if (id != null) {
						// 已生成过，直接使用缓存的id
						uuid = UUID.fromString(id);
					}else {
						// 从底层获取手机唯一标志 android id / deviceid
						final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
						try{
							// The Android ID is used unless it equals the fixed value compared
							// here, in which case readPhoneId supplies the input.
							if (!"9774d56d682e549c".equals(androidId)) {
								uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
							} else {
								final String deviceId = readPhoneId(context);
								uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
							}
						}catch (UnsupportedEncodingException e){
							throw new RuntimeException(e);
						}
						// 按照SharedPreferences存储替到手机中，提供下次免读取
						preferences.edit().putString("device_id", uuid.toString()).apply();
					}
				}
			}
		}
	}
	
	public String getUuidString(){
        return uuid.toString();
    }
	
	/**
	 * Returns a random UUID string instead of the device id in these cases: READ_PHONE_STATE is
	 * not granted, or the id is empty, contains '*', is shorter than five characters or starts
	 * with five zeros. The random value is then hashed and persisted like a real id.
	 */
	public final String readPhoneId(Context context) {		
		// 获取手机DEVICE_ID，需要读取手机状态的权限
		String deviceId = null;
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		} else {
			return UUID.randomUUID().toString();
		}
		
		// 对取回信息进行基本检查：为空、含*、过短、以00000开头
		if (TextUtils.isEmpty(deviceId)) {
			return UUID.randomUUID().toString();
		}
		if (deviceId.contains("*")) {
			return UUID.randomUUID().toString();
		}
		if (deviceId.length() < 5) {
			return UUID.randomUUID().toString();
		}
		if ("00000".equals(deviceId.substring(0, 5))) {
			return UUID.randomUUID().toString();
		}
		
		return deviceId;
	}
}
