package app.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import app.log2.Logger;

/**
 * 设备 root 检测
 */
public class RootChecker {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
            "/su/bin/su", "/system/su", "/system/bin/.ext/.su", "/system/usr/we-need-root/su-backup",
            "/system/xbin/mu", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/app/Superuser.apk", "/system/sd/xbin/su", "/system/bin/failsafe/su"
    };

    /**
     * 常见路径下是否存在 su
     */
    public static boolean checkRootPathSu() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                Logger.debug("su found: " + path);
                return true;
            }
        }
        return false;
    }

    /**
     * 执行 which su 是否能找到 su
     */
    public static boolean checkRootWhichSu() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            in.close();
            return line != null && line.trim().length() > 0;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
