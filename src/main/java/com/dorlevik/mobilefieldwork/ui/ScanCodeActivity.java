package com.dorlevik.mobilefieldwork.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.huawei.hms.ml.scan.HmsScan;

import java.io.InputStream;

import app.log2.Logger;

/**
 * 扫一扫：选取二维码图片并识别，识别结果以HmsScan放在"SCAN_RESULT"中返回
 */
public class ScanCodeActivity extends WqbBaseActivity {
    public static final String SCAN_RESULT = "SCAN_RESULT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, 17);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String content = null;
        if (RESULT_OK == resultCode && null != data && null != data.getData()) {
            content = decode(data.getData());
        }
        if (null != content) {
            Intent result = new Intent();
            result.putExtra(SCAN_RESULT, new HmsScan(content));
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /**
     * 识别图片中的二维码，失败返回null
     */
    public final String decode(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (Exception e) {
            Logger.warn("ScanCodeActivity", "二维码识别失败.", e);
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
