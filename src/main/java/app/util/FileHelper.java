package app.util;

import android.content.Context;

import app.log2.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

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
