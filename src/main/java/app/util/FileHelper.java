package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.honghai.ehr.R;

import app.log2.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 文件读写工具
 */
public class FileHelper {

    /**
     * 将文本写入应用目录下的 dirName/fileName
     *
     * @return 写入的文件，失败返回 null
     */
    public static File writeFile(Context context, String dirName, String fileName, String content) {
        File dir = FileUtils.getAppFolder(context, dirName);
        if (dir == null) {
            return null;
        }
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.flush();
            return file;
        } catch (IOException e) {
            Logger.error("writeFile is error. file = " + file.getAbsolutePath(), e);
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 将输入流复制到输出流，完成后关闭两个流
     */
    public static boolean copy(OutputStream out, InputStream in) {
        byte[] buffer = new byte[8192];
        try {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.error("copy is error.", e);
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 获取文件扩展名(小写，不含点)；没有点时返回整个名称
     */
    public static String getExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        return fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * 将文件复制到公共下载目录(Download/应用名)
     *
     * @return 保存后的文件路径，失败返回 null
     */
    public static String saveToFileDir(Context context, String resourcePath) {
        String fileName = resourcePath.substring(resourcePath.lastIndexOf(File.separator) + 1);
        if (TextUtils.isEmpty(fileName)) {
            Logger.debug("文件名不能为空.");
            return null;
        }
        return copyToPublicDirectory(context, Environment.DIRECTORY_DOWNLOADS, null, fileName, resourcePath);
    }

    /**
     * 将文件复制到公共存储目录
     *
     * @param typeStr  DCIM、Pictures，其它放到下载目录
     * @param mimeType 为空时按扩展名推断
     * @return 保存后的文件路径，失败返回 null
     */
    public static String copyToPublicDirectory(Context context, String typeStr, String mimeType, String saveName, String resourcePath) {
        File source = new File(resourcePath);
        if (!source.exists() || !source.canRead()) {
            Logger.debug("源文件不存在. resourcePath = " + resourcePath);
            return null;
        }
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(saveName));
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = "application/octet-stream";
            }
        }
        String appName = context.getString(R.string.app_name);
        String relativePath;
        if ("DCIM".equals(typeStr)) {
            relativePath = Environment.DIRECTORY_DCIM + File.separator + "Camera";
        } else if ("Pictures".equals(typeStr)) {
            relativePath = Environment.DIRECTORY_PICTURES + File.separator + appName;
        } else {
            relativePath = Environment.DIRECTORY_DOWNLOADS + File.separator + appName;
        }
        try {
            OutputStream out;
            String savedPath;
            if (Build.VERSION.SDK_INT >= 29) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
                Uri externalUri;
                if ("DCIM".equals(typeStr) || "Pictures".equals(typeStr)) {
                    externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else {
                    externalUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                }
                Uri uri = resolver.insert(externalUri, values);
                if (uri == null) {
                    return null;
                }
                out = resolver.openOutputStream(uri);
                if (out == null) {
                    return null;
                }
                savedPath = "/sdcard" + File.separator + relativePath + File.separator + saveName;
            } else {
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    Logger.warn("存储卡状态异常. storage state = " + Environment.getExternalStorageState());
                    return null;
                }
                File folder = new File(Environment.getExternalStorageDirectory(), relativePath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File outputFile = new File(folder, saveName);
                out = new FileOutputStream(outputFile);
                savedPath = outputFile.getAbsolutePath();
            }
            if (!copy(new BufferedOutputStream(out), new FileInputStream(source))) {
                return null;
            }
            return savedPath;
        } catch (IOException | RuntimeException e) {
            Logger.warn("文件保存异常. typeStr = " + typeStr, e);
            return null;
        }
    }

    /**
     * 根据uri获取文件路径(file 或 媒体库 content uri)
     *
     * @return 文件路径，无法获取时返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            Logger.warn("getPath is error. uri = " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
