/*
 * Builds, caches and serves a per-install device identifier, and collects install and first-launch
 * metadata. The time is compared with a fixed switch-over timestamp: before it a legacy
 * hardware-based UUID is used, and at or after it a UUID based on ANDROID_ID is used. The
 * singleton's init loads the matching id from CacheStore, or generates and stores one. It also
 * records app version codes, creates a first-launch file if needed and snapshots everything into
 * DeviceInfo. An instance built before the switch moves to the new id once, on the first
 * getDeviceId call after the switch, under the instance's monitor.
 */
package app.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.log2.Logger
import cache.CacheStore
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from getInstance.
 */
class DeviceUuidFactory private constructor(ctx: Context) {
    private val TAG = "RsDeviceUuidFactory"
    private val FILE_NAME = "rs_device_info.xml"
    private val LEGACY_ID_KEY = "device_id"
    private val UUID_KEY = "device_uuid"
    /**
     * Every branch of init assigns this; it holds the legacy id before the switch-over and the
     * new-scheme id after it.
     */
    private var deviceUuid: UUID
    /**
     * Becomes true once the new scheme is in effect, either in init or on the first later
     * getDeviceId call past the switch-over.
     */
    private val useNewUuid = AtomicBoolean(false)
    private val prefs = CacheStore(FILE_NAME, "BenDevInfo")
    // App 首次启动uuid
    private var firstLaunchUuid = ""
    // App 首次启动时间
    private var firstLaunchTime = -1L
    // app 首次安装时间
    private var firstInstallTime = -1L
    // App 最近升级时间
    private var lastUpdateTime = -1L

    // 设备信息
    private var deviceInfo: DeviceInfo? = null

    fun getDeviceId(): String {
        synchronized(this) {
            // Before the switch-over this returns whatever init loaded, unchanged.
            if (System.currentTimeMillis() < 1772294400000L) {
                return deviceUuid.toString()
            }

            // 启用新版设备标识符
            if (!useNewUuid.get()) {
                // This migration block runs at most once per instance, because the flag is set
                // before the work starts.
                useNewUuid.set(true)
                Logger.debug(TAG, "开始配置并启用新版UUID.")
                val uuid = generateAndroidIdUuid()
                if (uuid != deviceUuid) {
                    Logger.debug(TAG, "切换使用新版设备标识符. mUUID=$deviceUuid, uuid = $uuid")
                } else {
                    Logger.debug(TAG, "新版UUID与当前UUID一致，无需切换. mUUID=$deviceUuid, uuid = $uuid")
                }
                prefs.remove("uuid_expiration_time")
                var idStr = prefs.getString(UUID_KEY)
                // A cached new-scheme id wins over the freshly generated one, and the generated
                // one is stored only when none is cached, so the id stays stable across launches.
                if (idStr.isNotEmpty()) {
                    Logger.debug(TAG, "已有缓存的新版设备标识符. idStr = $idStr")
                    deviceUuid = UUID.fromString(idStr)
                } else {
                    Logger.debug(TAG, "缓存并使用新版设备标识符")
                    prefs.putString(UUID_KEY, uuid.toString())
                    deviceUuid = uuid
                }
                return deviceUuid.toString()
            }
            return deviceUuid.toString()
        }
    }

    /**
     * Read-only snapshot; "" and -1 mark values that could not be obtained.
     */
    inner class DeviceInfo(
        val deviceUuid: String = "",
        val firstLaunchUuid: String = "",
        val firstLaunchTime: Long = -1,
        val firstInstallTime: Long = -1,
        val lastUpdateTime: Long = -1
    )

    companion object {
        @Volatile
        private var instance: DeviceUuidFactory? = null

        @Synchronized
        fun getInstance(context: Context): DeviceUuidFactory {
            if (instance == null) {
                synchronized(DeviceUuidFactory::class.java) {
                    if (instance == null) {
                        instance = DeviceUuidFactory(context)
                    }
                }
            }
            return instance!!
        }
    }

    init {
        // 记录收集设备信息的app版本
        val curVerCode: Int = ScreenUtils.getVersionCode(ctx)
        // Reads -1 when nothing is stored. On a change, the old code moves to
        // pre_app_version_code, e.g. 10 to 11 stores cur=11, pre=10, and a fresh install stores
        // pre=-1.
        var cacheVerCode = prefs.getInt("cur_app_version_code", -1)
        Logger.debug(TAG, "[init] curVerCode = $curVerCode, cacheVerCode = $cacheVerCode")
        if (curVerCode != cacheVerCode) {
            prefs.putInt("cur_app_version_code", curVerCode)
            prefs.putInt("pre_app_version_code", cacheVerCode)
        }

        val now = System.currentTimeMillis()
        // 到达切换时间后启用新版设备标识符
        if (now >= 1772294400000L) {
            useNewUuid.set(true)
            Logger.debug(TAG, "[init] 启用新版设备标识符")
            var idStr = prefs.getString(UUID_KEY)
            if (idStr.isNotEmpty()) {
                Logger.debug(TAG, "[init] 使用缓存的新版设备标识符. idStr = $idStr")
                deviceUuid = UUID.fromString(idStr)
            } else {
                Logger.debug(TAG, "[init] 重新生成新版设备标识符.")
                deviceUuid = generateAndroidIdUuid()
                prefs.putString(UUID_KEY, deviceUuid.toString())
            }
        } else {
            Logger.debug(TAG, "[init] 继续使用旧版设备标识符")
            // Legacy path, using the "device_id" key and, when it is empty, the hardware-based
            // generator.
            val idStr = prefs.getString(LEGACY_ID_KEY)
            if (idStr.isNotEmpty()) {
                Logger.debug(TAG, "[init] 使用缓存的旧版设备标识符. idStr = $idStr")
                deviceUuid = UUID.fromString(idStr)
            } else {
                Logger.debug(TAG, "[init] 重新生成旧版设备标识符.")
                deviceUuid = generateHardwareUuid()
                prefs.putString(LEGACY_ID_KEY, deviceUuid.toString())
            }
        }

        try {
            val installationInfo = File(ctx.filesDir, "rs_installation_info")
            // The file is written only when missing or empty, so its uuid and time stay fixed from
            // the first launch onward.
            if (!installationInfo.exists() || 0L == installationInfo.length()) {
                writeFirstLaunchInfo(installationInfo)
            }

            // optString and optLong yield "" and 0 for absent keys.
            val json: JSONObject = JsonUtils.parseJsonSafely(readFile(installationInfo))
            firstLaunchUuid = json.optString("firstLaunchUuid")
            firstLaunchTime = json.optLong("firstLaunchTime")

            val ai = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            firstInstallTime = ai.firstInstallTime
            lastUpdateTime =ai.lastUpdateTime
        } catch (e: java.lang.Exception) {
            Logger.error("获取设备安装信息异常", e)
        }

        // deviceInfo is captured once here, so a later id switch in getDeviceId does not change
        // deviceInfo.deviceUuid.
        if (deviceInfo == null) {
            deviceInfo = DeviceInfo(
                deviceUuid = deviceUuid.toString(),
                firstLaunchUuid = firstLaunchUuid,
                firstLaunchTime = firstLaunchTime,
                firstInstallTime = firstInstallTime,
                lastUpdateTime = lastUpdateTime
            )
        }
    }


    fun generateAndroidIdUuid(): UUID {
        // This reads the ContentResolver through AppContextHolder, not the constructor's ctx.
        var androidId = Settings.Secure.getString(AppContextHolder.getInstance().getContext().contentResolver, Settings.Secure.ANDROID_ID)
        // When ANDROID_ID equals this fixed value, a random UUID replaces it, so each call then
        // produces a different result.
        if ("9774d56d682e549c" == androidId) {
            Logger.debug("androidId 不合法，使用随机UUID替代.")
            androidId = java.util.UUID.randomUUID().toString()
        }
        // This uses fewer Build fields than getHardwareInfo, leaving out DISPLAY, HOST, ID, TAGS,
        // TYPE and USER.
        val hardwareInfo = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT
        val md5 = Md5Utils.md5("$androidId-$hardwareInfo")
        Logger.debug("[new] androidId = $androidId")
        Logger.debug("[new] hardwareInfo = $hardwareInfo")
        Logger.debug("[new] md5 = $md5")
        // nameUUIDFromBytes makes a version-3 UUID from the MD5 hex string's bytes, so equal
        // inputs always give equal UUIDs.
        val uuid = UUID.nameUUIDFromBytes(md5.toByteArray())
        Logger.debug("[new] uuid = $uuid")
        return uuid
    }

    fun generateHardwareUuid(): UUID {
        var androidId = Settings.Secure.getString(AppContextHolder.getInstance().getContext().contentResolver, Settings.Secure.ANDROID_ID)
        if ("9774d56d682e549c" == androidId) {
            Logger.debug("androidId 不合法，使用随机UUID替代.")
            androidId = java.util.UUID.randomUUID().toString()
        }
        val hardwareInfo = getHardwareInfo()
        val md5 = Md5Utils.md5("$androidId-$hardwareInfo")
        Logger.debug("androidId = $androidId")
        Logger.debug("hardwareInfo = $hardwareInfo")
        Logger.debug("md5 = $md5")
        val uuid = UUID.nameUUIDFromBytes(md5.toByteArray())
        Logger.debug("uuid = $uuid")
        return uuid
    }

    /**
     * The fields are joined with no separators.
     */
    fun getHardwareInfo(): String {
        return "${Build.BOARD}" +
                "${Build.BRAND}" +
                "${Build.DEVICE}" +
                "${Build.DISPLAY}" +
                "${Build.HOST}" +
                "${Build.ID}" +
                "${Build.MANUFACTURER}" +
                "${Build.MODEL}" +
                "${Build.PRODUCT}" +
                "${Build.TAGS}" +
                "${Build.TYPE}" +
                "${Build.USER}"
    }

    fun getDeviceInfo(): DeviceInfo {
        // Never null once construction finishes, because init always assigns it.
        return deviceInfo!!
    }

    @Throws(IOException::class)
    fun readFile(file: File): String {
        val raf = RandomAccessFile(file, "r")
        // The length is cast to Int and the whole file is read into memory.
        val bytes = ByteArray(raf.length().toInt()) // 假设文件足够小，可以装入内存
        raf.readFully(bytes)
        raf.close()
        // Decoded with the platform default charset.
        return String(bytes)
    }

    @Throws(FileNotFoundException::class)
    fun writeFirstLaunchInfo(file: File) {
        val uuid = UUID.randomUUID().toString()
        val ts = System.currentTimeMillis()
        val json = JSONObject()
        JsonUtils.putSafely(json, "firstLaunchUuid", uuid)
        JsonUtils.putSafely(json, "firstLaunchTime", ts)
        // FileOutputStream truncates any existing content before the JSON is copied in.
        FileHelper.copy(
            BufferedOutputStream(FileOutputStream(file)),
            BufferedInputStream(ByteArrayInputStream(json.toString().toByteArray()))
        )
    }
}
