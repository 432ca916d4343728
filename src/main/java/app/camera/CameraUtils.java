/*
 * Helpers for camera screens. findFirstImage scans one directory and returns the absolute path of
 * its most recently modified image file, or null. findPreviewSizeByWidth picks a preview size from
 * the camera's list, preferring an exact width match and otherwise taking the middle entry.
 */
package app.camera;

import android.hardware.Camera;

import app.log2.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CameraUtils {
    public static String findFirstImage(String cameraPath) {
        String firstImage = null;
        File cameraFile = new File(cameraPath);
        Logger.debug("cameraFile = " + cameraFile.getAbsolutePath());
        
        // listFiles returns null when the path is not a readable directory, so the method returns
        // null early instead of sorting.
        File[] list = cameraFile.listFiles();
        if ( list == null ) {
            return null;
        }
        
        // Sorts oldest to newest by modification time. The comparator maps the long difference to
        // -1, 0 or 1, because casting a large long difference to int could overflow and flip the
        // sign.
        Arrays.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                long d = a.lastModified() - b.lastModified();
                return d < 0 ? -1 : (d > 0 ? 1 : 0);
            }
        });
        
        // 拍照文件得最新的路径
        Logger.debug("cameraFile.listFiles().length = " + cameraFile.listFiles().length);
        // Walks from the newest file backwards and stops at the first image, so the newest image
        // wins; directories and files without a known image suffix are skipped.
        for (int index = list.length - 1; index >= 0; index--) {
            File file = list[index];
            if ( file.isFile() ) {
                int indexOfPoint = file.getPath().lastIndexOf(".");
                if ( indexOfPoint > 0 ) {
                    // The suffix keeps its leading dot and is lower-cased before the comparison,
                    // so "IMG_1.JPG" matches ".jpg".
                    String suffix = file.getPath().substring(indexOfPoint);
                    if ( suffix.toLowerCase().equals(".jpg") || suffix.toLowerCase().equals(".jpeg") ||
                            suffix.toLowerCase().equals(".bmp") || suffix.toLowerCase().equals(".png") ) {
                        firstImage = file.getPath();
                        break;
                    }
                }
            }
        }
        
        if ( firstImage == null ) return null;
        
        File file = new File(firstImage);
        Logger.debug("firstImg = " + file.getAbsolutePath());
        return file.getAbsolutePath();
    }
    
    /**
     * 查找与指定宽度相同的尺寸，找不到时取列表正中间的尺寸
     */
    public static Camera.Size findPreviewSizeByWidth(List<Camera.Size> list, int w, int h) {
        int index = -1;
        
        // 当宽度相同时，直接返回
        for(int i = 0; i < list.size(); i++) {
            // Only an exact width match counts, and the first match in list order is taken.
            if (Math.abs(w - list.get(i).width) == 0) {
                index = i;
                break;
            }
        }
        
        // 如果宽度相同的size没找到，取尺寸正中间的size
        if ( index == -1 ) {
            // No match falls back to the middle entry; for example, 5 sizes give index 2 and 4
            // sizes give index 2. An empty list makes list.get(0) throw IndexOutOfBoundsException.
            index = list.size() / 2;
        }
        return list.get(index);
    }
}
