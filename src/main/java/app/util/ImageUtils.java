/*
 * Static image helpers for decoding, downscaling, rotating, converting and saving images.
 * compressImageFile reads only the image bounds first, picks a power-free sample factor with
 * calculateInSampleSize, decodes, turns the bitmap upright from its EXIF orientation, and writes
 * it with saveBitmapToFile. saveImageToStorage writes a bitmap to a DCIM, Pictures or Downloads
 * folder. On API 29 and later it goes through a MediaStore insert; on older APIs it writes a file
 * under external storage. The save methods return the saved path, or null on failure, and do not
 * throw.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.log2.Logger;
import app.resource.ids.StringRes2;

/**
 * 图片相关的操作工具类.
 */
public class ImageUtils {

    /**
     * 计算图片的缩放值
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // A factor of 1 means no downscaling. It is kept when either requested size is zero or
        // negative, or when the source already fits.
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // 源图片的高度和宽度
            final int height = options.outHeight;
            final int width = options.outWidth;
            // 只有当源图大于目标图时才压缩，否则不操作
            if (height > reqHeight || width > reqWidth) {
                // 计算出实际宽高和目标宽高的比率
                final int heightRatio = Math.round((float) height / (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);

                /*
                 * 取两个比率中的较小值可确保最终图片的宽高和高度虽然都能等于或大于请求的尺寸，但是同时也不会加载过大的图片.
                 */
                inSampleSize = (heightRatio < widthRatio) ? heightRatio : widthRatio;
            }
        }
        return inSampleSize;
    }

    /**
     * 压缩Bitmap，并且将修改后的Bitmap保存到新的文件中.
     */
    @Nullable
    public static File compressImageFileJpeg(String sourcePath, String destFile, int reqWidth, int reqHeight, int quality) {
        return compressImageFile(sourcePath, destFile, reqWidth, reqHeight, quality, Bitmap.CompressFormat.JPEG);
    }

    @Nullable
    public static File compressImageFile(String sourcePath, String destFile, int reqWidth, int reqHeight, int quality, Bitmap.CompressFormat format) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight; no pixels are
        // loaded.
        BitmapFactory.decodeFile(sourcePath, options);
        int inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // When no scaling is needed at full quality, the source file itself is returned. No copy
        // is made to destFile and no rotation is applied.
        if (1 == inSampleSize && 100 == quality) {
            return new File(sourcePath);
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        try {
            //将图片旋转为正的.
            ExifInterface exif = new ExifInterface(sourcePath);
            // A missing tag reads as 0, so the angle stays 0 and the bitmap is kept as decoded.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            int rotationAngle = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
            }

            if (rotationAngle > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle);
                // The rotated copy replaces the decoded bitmap. For 90 and 270 degrees, its width
                // and height are swapped.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch(Exception e) {
            Logger.debug("将图片旋转摆正异常.", e);
        }

        String filePath = saveBitmapToFile(destFile, bitmap, quality, format);
        // A failed save gives a null path, which turns into a null File.
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    /**
     * 缩放Bitmap.
     * @param sourceBitmap 源图片
     * @param diagonal 目标宽度
     * @param diagonal2 目标高度
     */
    public static Bitmap scaleBitmap(Bitmap sourceBitmap, int diagonal, int diagonal2) {
        Matrix matrix = new Matrix();
        RectF src = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        RectF dst = new RectF(0, 0, diagonal, diagonal2);
        // CENTER keeps the aspect ratio and fits the image inside the target box. A 400x200 bitmap
        // scaled to 100x100 comes out about 100x50.
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
    }

    /**
     * 根据传入的宽高从文件中解析中在内存中处理过压缩的Bitmap.
     * @param pathName 图片路径.
     * @param reqWidth 期望的图片宽度.
     * @param reqHeight 期望的图片高度.
     * @return 返回解析后的在内存中的图片.
     */
    @Nullable
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathName, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            // This second decode loads pixels, using the sample factor computed from the bounds
            // read just above.
            return BitmapFactory.decodeFile(pathName, options);
        } catch(Exception e) {
            // Any exception is logged and gives null; a file that cannot be decoded can also give
            // null from BitmapFactory.
            Logger.debug("decodeSampleBitmapFromFile is error", e);
            return null;
        }
    }

    /**
     * Drawable转Bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Drawables that are not opaque need an alpha channel, so they get ARGB_8888. Opaque ones
        // use RGB_565, which takes half the memory per pixel.
        Bitmap.Config config = (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, so the drawable fills the whole w by h canvas.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * 根据传入的uri获取文件路径.
     * 这里的uri是通过相册选择器或者ACTION_GET_CONTENT(*\/*)获取到的uri.
     * @param context 应用上下文.
     * @param uri 传入的uri.
     */
    @Deprecated
    public static String getFilePathFromUri(Context context, Uri uri) {
        return FileHelper.getPath(context, uri);
    }

    /**
     * 媒体库更新图片.
     */
    public static void scanMediaFile(Context context, File sourceFile) {
        if (null != sourceFile) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The file is converted to a Uri through ScreenUtils before it is broadcast to the
            // media scanner. A null file is skipped.
            Uri contentUri = ScreenUtils.getUriForFile(context, sourceFile);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }
    }

    /**
     * 缓存图片
     */
    @Nullable
    public static String saveBitmapAsJpeg(String cachePath, Bitmap bitmap, int quality) {
        return saveBitmapToFile(cachePath, bitmap, quality, Bitmap.CompressFormat.JPEG);
    }

    /**
     * 缓存图片
     */
    @Nullable
    public static String saveBitmapToFile(String cachePath, Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        final File cacheFile = new File(cachePath);
        //先创建目录.
        if (!cacheFile.getParentFile().exists()) {
            cacheFile.getParentFile().mkdirs();
        }

        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(cacheFile));
            bitmap.compress(format, quality, out);
            out.flush();
            Logger.debug("图片保存成功.");
            // Returns the path only after compress and flush finish. Any exception instead ends
            // with null below.
            return cacheFile.toString();
        } catch(Exception e) {
            Logger.warn("图片保存异常.", e);
        } finally {
            if (null != out) {
                try {
                    // The stream is closed whether or not the write succeeded; an error on close
                    // is ignored.
                    out.close();
                } catch(IOException ie) {}
            }
        }

        return null;
    }

    /**
     * 根据传入的图片覆盖保存图片.
     */
    @Nullable
    public static String saveImageFromPath(Context context, String typeStr, String resourcePath) {
        String fileName = null;
        // Takes the text after the last separator as the name, so "/a/b/c.jpg" gives "c.jpg". A
        // path with no separator, or one that ends in a separator, has no name and returns null.
        int nameIndex = resourcePath.lastIndexOf(File.separator);
        if (-1 != nameIndex) {
            fileName = resourcePath.substring(nameIndex + 1);
        }

        if (TextUtils.isEmpty(fileName)) {
            //文件名不为空
            Logger.debug("文件名不能为空.");
            return null;
        }

        return saveImageWithName(context, typeStr, resourcePath, fileName);
    }

    /**
     * 将传入的Bitmap保存到公共存储目录.
     */
    @Nullable
    public static String saveImageToStorage(Context context, String typeStr, String fileName, Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        if (null == bitmap) {
            //源资源不存在.
            return null;
        }

        String appName = context.getString(StringRes2.app_name);
        //如果没有后缀名，给一个.
        if (-1 == fileName.lastIndexOf(".")) {
            String suffix = (Bitmap.CompressFormat.JPEG == format) ? "JPG" : format.name();
            fileName += "." + suffix;
        }

        String relativePath;
        // DCIM saves go to DCIM/Camera, Pictures saves go to Pictures/<app name>, and any other
        // type goes to Download/<app name>.
        if ("DCIM".equals(typeStr)) {
            relativePath = Environment.DIRECTORY_DCIM + File.separator + "Camera";
        } else if ("Pictures".equals(typeStr)) {
            relativePath = Environment.DIRECTORY_PICTURES + File.separator + appName;
        } else {
            //默认放到下载目录.
            relativePath = Environment.DIRECTORY_DOWNLOADS + File.separator + appName;
        }
        //存放输出流
        OutputStream out = null;
        try {
            // From API 29 the file is created through a MediaStore insert with a relative path,
            // and no direct path is opened.
            if (Build.VERSION.SDK_INT >= 29) {
                final ContentResolver resolver = context.getContentResolver();
                final ContentValues contentValues = new ContentValues();
                Uri externalUri;
                if ("DCIM".equals(typeStr)) {
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
                    externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("Pictures".equals(typeStr)) {
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
                    externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else {
                    //默认放到下载目录.
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
                    //保存到DOWNLOADS目录必须有RELATIVE_PATH.
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
                    // DCIM and Pictures saves go into the images collection; any other type goes
                    // into the downloads collection.
                    externalUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                }
                //创建URI
                final Uri uri = resolver.insert(externalUri, contentValues);
                // A failed insert ends the save with null before any stream is opened.
                if (null == uri) {
                    //为空
                    return null;
                }
                //创建OutputStream
                out = context.getContentResolver().openOutputStream(uri);
                //用于返回保存文件的路径.
                fileName = "/sdcard" + File.separator + relativePath + File.separator + fileName;
            } else {
                //是否有存储卡
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    Logger.warn("存储卡状态异常. storage state = " + Environment.getExternalStorageState());
                    return null;
                }

                String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + relativePath;
                // 新建Destination 文件夹
                final File folder = new File(folderPath);
                //文件夹不存在，则创建它
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                //创建输出文件.
                final File outputFile = new File(folder, fileName);
                //创建OutputStream
                out = new BufferedOutputStream(new FileOutputStream(outputFile));
                // The older path returns the real absolute path of the file it wrote.
                fileName = outputFile.getAbsolutePath();
            }
            // Both branches reach here with out open, so the bitmap is written the same way
            // whichever storage was used.
            bitmap.compress(format, quality, out);
            out.flush();
            Logger.debug("图片保存成功.");
            return fileName;
        } catch(Exception e) {
            Logger.warn("图片保存异常. typeStr = " + typeStr, e);
            return null;
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch(IOException ie) {}
            }
        }
    }

    /**
     * 保存图片
     */
    @Nullable
    public static String saveImageWithName(Context context, String folderName, String resourcePath, String saveName) {
        // Copies the file at resourcePath instead of re-encoding it. The null argument is passed
        // to FileHelper unchanged.
        return FileHelper.copyToPublicDirectory(context, folderName, null, saveName, resourcePath);
    }


    /**
     * 根据传入的图片路径拷贝保存图片
     * 保存文件到Environment.DIRECTORY_PICTURES.
     */
    @Nullable
    public static String saveToPictures(Context context, String resourcePath) {
        // Uses the name from the source path and the Pictures folder type.
        return saveImageFromPath(context, "Pictures", resourcePath);
    }

    /**
     * 保存传入的Bitmap到相册.
     * 保存文件到Environment.DIRECTORY_PICTURES.
     * @return 返回保存后的文件路径.
     */
    @Nullable
    public static String saveBitmapToPictures(Context context, String saveName, Bitmap bitmap, int quality) {
        return saveBitmapToPicturesWithFormat(context, saveName, bitmap, quality, Bitmap.CompressFormat.JPEG);
    }

    @Nullable
    public static String saveBitmapToPicturesWithFormat(Context context, String saveName, Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        // Always saves into the Pictures folder type, so the file goes to Pictures/<app name>.
        return saveImageToStorage(context, "Pictures", saveName, bitmap, quality, format);
    }
}
