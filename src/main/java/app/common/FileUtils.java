package app.common;

import android.text.TextUtils;

import com.honghai.ehr.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import app.util.FileHelper;

/**
 * 文件工具类
 */
public class FileUtils extends FileHelper {

    /**
     * 写入文件
     */
    public static void writeText(String path, String content) {
        // An empty path or empty content writes nothing, so an existing file is not truncated.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(content)) {
            return;
        }

        FileWriter fw = null;
        try {
            // false opens the file in overwrite mode, so old content is replaced rather than
            // appended to.
            fw = new FileWriter(path, false);
            fw.write(content);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读文件
     */
    public static String readText(File file) {
        // file must not be null, since getAbsolutePath is called on it before any check.
        if (TextUtils.isEmpty(file.getAbsolutePath())) {
            return "";
        }
        File _file = new File(file.getAbsolutePath());
        if (!_file.exists()) {
            return "";
        }

        FileReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            reader = new FileReader(_file);
            bufferedReader = new BufferedReader(reader);
            StringBuilder stringBuilder = new StringBuilder();
            String str = null;
            while (null != (str = bufferedReader.readLine())) {
                stringBuilder.append(str);
                // Every line, including the last, gets "\n", so "a\r\nb" is read back as "a\nb\n".
                stringBuilder.append("\n");
            }
            return stringBuilder.toString();

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception was caught above.
        return "";
    }

    /**
     * 删除指定文件
     */
    public static boolean deleteFile(String absoluteFilePath) {
        File file = new File(absoluteFilePath);
        // Returns false both when the file is missing and when deletion fails.
        return file.exists() ? file.delete() : false;
    }

    /**
     * 通过文件名信息获取文件图标
     *
     * @param file     文件对象，可为空
     * @param fileName 文件名称，带扩展名.xxx
     * @return 图标id，本地图标资源
     */
    public static int getFileIcon(File file, String fileName) {
        int resId = -1;
        // A null file or a plain file leaves resId at -1, which sends the lookup through the file
        // name's extension.
        if (null == file || !file.isDirectory()) {// 非文件夹
        } else if (file.isDirectory()) { // 文件夹
            resId = R.drawable.file_dir_icon;
        }
        return -1 == resId ? getIconByMimeType(getMimeType(fileName)) : resId;
    }

    /**
     * 根据mimeType获取文件图标
     */
    public static int getIconByMimeType(String mimeType) {
        int resId = -1;
        if (mimeType.startsWith("audio")) {//音频
            resId = R.drawable.file_mp3_icon;
        } else if (mimeType.startsWith("video")) {//视频
            resId = R.drawable.file_video_icon;
        } else if (mimeType.startsWith("image")) {//图片
            resId = R.drawable.file_pic_icon;
        } else if (mimeType.startsWith("txt")) {//文本
            resId = R.drawable.file_text_icon;
        } else if (mimeType.startsWith("doc")) {//doc-word
            resId = R.drawable.file_doc_icon;
        } else if (mimeType.startsWith("xls")) {//xls-excel
            resId = R.drawable.file_xls_icon;
        } else if (mimeType.startsWith("rar")) {//rar
            resId = R.drawable.file_rar_icon;
        } else if (mimeType.startsWith("ppt")) {//ppt
            resId = R.drawable.file_ppt_icon;
        } else if (mimeType.startsWith("pdf")) {//pdf
            resId = R.drawable.file_pdf_icon;
        } else {
            resId = R.drawable.file_defult_icon;
        }
        return resId;
    }

    /**
     * 根据文件扩展名获取mimeType
     */
    public static String getMimeType(String fileName) {
        String type = "*";
        String ext = getExtension(fileName);
        if (ext.equals("m4a") || ext.equals("mp3") || ext.equals("mid")
            || ext.equals("xmf") || ext.equals("ogg") || ext.equals("wav")) {
            type = "audio";
        } else if (ext.equals("3gp") || ext.equals("mp4")) {
            type = "video";
        } else if (ext.equals("jpg") || ext.equals("gif") || ext.equals("png")
            || ext.equals("jpeg") || ext.equals("bmp")) {
            type = "image";
        } else if ("txt".equals(ext)) {
            type = "txt";
        } else if ("docx".equals(ext) || "doc".equals(ext)) {
            type = "doc";
        } else if ("xls".equals(ext) || "xlsx".equals(ext)) {
            type = "xls";
        } else if ("rar".equals(ext) || "zip".equals(ext)) {
            type = "rar";
        } else if ("ppt".equals(ext)) {
            type = "ppt";
        } else if ("pdf".equals(ext)) {
            type = "pdf";
        }
        return type + "/*";
    }
}
