/*
 * Resolves app-specific storage folders and creates them if they are absent, preferring external
 * app storage and falling back to internal storage. getStorageDir is the base that getAppFolder,
 * getDefaultStorageDir, getDownloadDir and getPicturesDir build on, while getCacheDir walks its
 * own chain. Each method logs any exception and returns null instead of throwing.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.log2.Logger;

import java.io.File;

public class FileUtils {

    
    public static File getAppFolder(Context context, String subName){
        try {
            File file = getStorageDir(context, subName);
            if (file != null && !file.exists()){
                file.mkdirs();
            }
            return file;
        } catch (Exception e) {
            Logger.debug("FilePathUtils", "创建应用文件夹异常. folderName = " + subName, e);
        }
        return null;
    }

    
    public static File getDefaultStorageDir(Context context){
        return getStorageDir(context, null);
    }

    
    public static File getStorageDir(Context context, String subName){
        File file = null;
        try {
            
            // This returns null when external storage is unavailable; a null subName gives the
            // root external files folder.
            file = context.getExternalFilesDir(subName);
            if (file == null){
                // In the internal fallback, subName is appended by hand because getFilesDir takes
                // no name, so a null or empty name leaves the internal root.
                file = context.getFilesDir();
                if (file != null && !TextUtils.isEmpty(subName)) {
                    file = new File(file, subName);
                }
            }
            // A null from both lookups reaches this call, and the resulting exception is caught
            // below, so the method returns null.
            if (!file.exists()){
                file.mkdirs();
            }
        } catch (Exception e) {
            Logger.debug("FilePathUtils", "获取应用存储目录异常.", e);
            file = null;
        }
        return file;
    }

    
    public static File getCacheDir(Context context) {
        File file = null;
        try {
            // Tries the external cache, then an external files subfolder named Cache, then the
            // internal cache, and keeps the first non-null result.
            file = context.getExternalCacheDir();
            if (file == null) {
                file = context.getExternalFilesDir("Cache");
                if (file == null) {
                    file = context.getCacheDir();
                }
            }
            if (file != null && !file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            Logger.debug("FilePathUtils", "获取应用缓存目录异常.", e);
            file = null;
        }
        return file;
    }

    
    public static File getDownloadDir(Context context) {
        File file = null;
        try {
            // Environment.DIRECTORY_DOWNLOADS only names a subfolder inside the app's own storage
            // here, not the shared public downloads folder.
            file = getStorageDir(context, Environment.DIRECTORY_DOWNLOADS);
            if (file != null && !file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            Logger.debug("FilePathUtils", "获取应用 下载 目录异常.", e);
            file = null;
        }
        return file;
    }

    
    public static File getPicturesDir(Context context) {
        File file = null;
        try {
            file = getStorageDir(context, Environment.DIRECTORY_PICTURES);
            if (file != null && !file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            Logger.debug("FilePathUtils", "获取应用 Image 目录异常.", e);
            file = null;
        }
        return file;
    }
}
