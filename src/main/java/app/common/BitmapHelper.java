/*
 * Static helpers that draw tiled, half-transparent text watermarks over a copy of a bitmap, render
 * multi-line text to a bitmap, draw a rounded-square avatar showing a username, convert EXIF
 * orientation to degrees and rotate bitmaps. Two string helpers also trim an upload path and split
 * on commas. addTiledText renders the text once through textToBitmap, turns it with rotateBitmap,
 * then stamps that image in a grid. The methods share no state and can be called in any order.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import androidx.exifinterface.media.ExifInterface;

import com.honghai.ehr.R;

import app.util.ImageUtils;
import app.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;

public class BitmapHelper extends ImageUtils {

    /**
     * 添加水印到图片上。
     *
     * @param sourceBitmap 原图片。
     * @param watermark    水印文字。
     * @return 添加了水印的图片。
     */
    public static Bitmap addWatermark(Bitmap sourceBitmap, String watermark) {
        //获取原始图片的宽与高
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();

        //创建新图片
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        //将该图片作为画布
        Canvas cv = new Canvas(bitmap);
        //在画布 0，0坐标上开始绘制原始图片
        cv.drawBitmap(sourceBitmap, 0, 0, null);

        //设置画笔
        Paint paint = new Paint();
        // setAlpha on 49 replaces the alpha channel of this colour and keeps its RGB, so the drawn
        // text is grey at alpha 128.
        paint.setColor(Color.parseColor("#4CBFBFBF"));
        paint.setTextSize(30); // 设置字体大小
        paint.setAlpha(128); // 设置字体半透明
        float textWidth = paint.measureText(watermark);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.bottom - fm.top; // 计算文字高度

        // 计算旋转-30°后的水印区域大小
        Matrix matrix = new Matrix();
        // mapRect gives the axis-aligned bounds of the turned text box. For example, 100×35 text
        // at -30° gives about 104.1 wide (100·cos30 + 35·sin30) and 80.3 tall (100·sin30 +
        // 35·cos30).
        matrix.setRotate(-30);
        RectF rectF = new RectF(0, 0, textWidth, textHeight);
        RectF rotateRect = new RectF();
        matrix.mapRect(rotateRect, rectF);
        // 旋转后区域的宽与高
        float rotateWidth = rotateRect.width();
        float rotateHeight = rotateRect.height();

        // 纵向间距
        float paddingTop;
        // Row spacing is the smaller of 1.5× the rotated width and a share of the height. With a
        // portrait h=1000 and a rotated width of 104.1, min(156.2, 100) gives 100, which is about
        // ten rows.
        if (w > h) {
            // 横版图片，默认竖向4组
            paddingTop = (float) Math.min(rotateWidth * 1.5, h / 4.0);
        } else {
            // 竖版图片，默认竖向10组
            paddingTop = (float) Math.min(rotateWidth * 1.5, h / 10.0);
        }

        //在画布上绘制水印文字
        for (float left, top = -rotateHeight; top < h; top += paddingTop) {
            for (left = 0; left < w; left += rotateWidth * 1.5) {
                cv.save();
                // Each stamp turns about its own centre. setMatrix replaces the whole canvas
                // matrix, and save/restore keeps one stamp's rotation from carrying into the next.
                matrix.setRotate(-30f, left + (textWidth / 2), top + (textHeight / 2));
                // 修改画布矩阵
                cv.setMatrix(matrix);
                cv.drawText(watermark, left, top + textHeight, paint);
                cv.restore();
            }
        }
        return bitmap;
    }

    public static Bitmap addTiledText(Bitmap bitmap, String watermark, float textSize, float angle) {
        // 创建一个与给定位图相同大小的空白位图
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);

        // 以原图为底创建画布
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(bitmap, 0, 0, null);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#4CBFBFBF"));
        paint.setTextSize(textSize);
        paint.setAlpha(128); // 设置字体半透明

        Bitmap textBitmap = textToBitmap(watermark, paint);
        // The int cast drops the fraction of the angle, so 30.7 becomes 30. The rotated image is
        // sized to the bounds of the turned text.
        textBitmap = rotateBitmap(textBitmap, (int) angle);
        int textWidth = textBitmap.getWidth();
        int textHeight = textBitmap.getHeight();

        // 横向和纵向之间的空间
        int spacingX = (int) (textWidth * 1.5);
        int spacingY = (int) (textHeight * 1.5);
        // 未旋转时才加大纵向间距
        if (0 == angle) textHeight = spacingY;

        // 在整个区域中平铺水印文字
        for (int y = 0; y < bitmap.getHeight(); y += textHeight) {
            // Columns start a fifth of the stamp width in, so a 120 px stamp starts at 24 and
            // repeats every 180.
            for (int x = textWidth / 5; x < bitmap.getWidth(); x += spacingX) {
                canvas.drawBitmap(textBitmap, x, y, null);
            }
        }


        return output;
    }

    /**
     * 将文字转换为位图，支持换行
     */
    public static Bitmap textToBitmap(String text, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // 计算每文本行的高度  
        int lineHeight = (int) (fm.bottom - fm.top);

        // 计算文本行的最大宽度  
        String[] lines = text.split("\n"); // 假设换行符是 "\n"  
        int maxWidth = 0;
        for (String line : lines) {
            maxWidth = Math.max(maxWidth, (int) (paint.measureText(line) + 0.5f));
        }

        // 创建位图  
        Bitmap bitmap = Bitmap.createBitmap(maxWidth, lineHeight * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT); // 将背景设置为透明  

        // 绘制每一行文本  
        int y = 0;
        for (String line : lines) {
            // Line n gets its baseline at n·(bottom−top)−bottom, which puts its bottom at the end
            // of its slot. With top -28 and bottom 7, the baselines are 28, 63 and so on.
            canvas.drawText(line, 0, (fm.bottom - fm.top) * ++y - fm.bottom, paint);
        }

        return bitmap;
    }

    public static String trimUploadPath(String path) {
        try {
            // A null path is caught and returned as null. A failing substring leaves the input
            // unchanged. For a path containing http that ends in uploadfile/a.jpg, the 10
            // characters of the marker are skipped and /a.jpg is returned.
            if (path.contains("http")) {
                int startIndex = path.lastIndexOf("uploadfile");
                path = path.substring(startIndex + 10);
            }
        } catch (Exception ignored) {
        }
        return path;
    }

    public static Bitmap createAvatarBitmap(Context context, String username) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        String[] bgColors = context.getResources().getStringArray(R.array.user_header_bg_color);
        byte[] charBytes = username.getBytes();
        // The colour comes from the last byte of the name in the default charset. abs handles
        // signed bytes, so -26 becomes 26, and with 8 colours that gives index 2. An empty name
        // uses index 0.
        int colorIndex = (charBytes.length != 0) ? Math.abs(charBytes[charBytes.length - 1]) % bgColors.length : 0;
        paint.setColor(Color.parseColor(bgColors[colorIndex]));
        paint.setStyle(Paint.Style.FILL);
        int size = context.getResources().getDimensionPixelSize(R.dimen.default_header_image_size);
        int textSize = ScreenUtils.spToPx(context, 14);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        textHeight = (float) Math.ceil(textHeight);
        // The baseline is the centre plus half the rounded text height, minus the descent. For
        // size 96, a height of 38.2 rounds up to 39, so the baseline is 48 + 19 − descent.
        float textBaseY = (size >> 1) + ((int) textHeight >> 1) - fontMetrics.descent;

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rect, 16, 16, paint);
        // With Align.CENTER, x is the horizontal centre. The whole username is drawn and is not
        // cut to fit.
        canvas.drawText(username, size >> 1, textBaseY, textPaint);
        return bitmap;
    }

    public static ArrayList<String> splitComma(String str) {
        ArrayList<String> list = new ArrayList<>();
        // Trailing empty fields are dropped, so "a,,b," gives [a, "", b], and an empty string
        // gives one empty entry.
        String[] paths = str.split(",");
        for (int i = 0; i < paths.length; i++) {
            list.add(list.size(), paths[i]);
        }
        return list;
    }

    public static int getExifRotation(File imageFile) {

        try {
            // Decode image size
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int rotation = 0;
            // A missing tag reads as NORMAL. Flip and transpose orientations also give 0, and any
            // read failure returns 0 as well.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (ExifInterface.ORIENTATION_ROTATE_90 == orientation) {
                rotation = 90;
            } else if (ExifInterface.ORIENTATION_ROTATE_180 == orientation) {
                rotation = 180;
            } else if (ExifInterface.ORIENTATION_ROTATE_270 == orientation) {
                rotation = 270;
            }
            return rotation;
        } catch (Exception ignored) {
        }
        return 0;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        Matrix matrix = new Matrix();
        // postRotate turns about the origin. createBitmap then sizes the result to the turned
        // bounds, so 90 swaps width and height. On an exception the input bitmap is returned as
        // is.
        matrix.postRotate(rotate);
        try {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception ignored) {
        }
        return bitmap;
    }
}
