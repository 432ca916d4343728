package app.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 图片预览
 */
public class ImagePreviewHelper {

    /**
     * 用系统图片查看器打开本地图片
     *
     * @param imagePath 图片文件路径
     */
    public static void previewImage(Activity activity, String imagePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                ? androidx.core.content.FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", new File(imagePath))
                : Uri.fromFile(new File(imagePath)), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
