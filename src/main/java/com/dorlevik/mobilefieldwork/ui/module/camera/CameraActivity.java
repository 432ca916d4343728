/*
 * Runs a portrait still-camera screen. The surface callbacks and lifecycle methods open, configure
 * and release the legacy camera. The shutter button hands JPEG bytes to a background task that
 * rotates, saves and media-scans them. The thumbnail button opens either the system image picker
 * or a supplied activity, and the path it picks is returned to the caller. The camera field is the
 * shared state: openCamera sets it only once the CAMERA permission is held, onPause clears it, and
 * the surface callbacks and event methods check it for null before use.
 */
package com.dorlevik.mobilefieldwork.ui.module.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import app.log2.Logger;
import app.camera.CameraUtils;
import app.util.FileUtils;
import app.util.ImageUtils;
import app.util.IntentKeys;
import app.util.ViewFinder;

import task.AsyncRunner;
import task.BackgroundTask;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class CameraActivity extends WqbBaseActivity implements
        SurfaceHolder.Callback,
        View.OnClickListener {
    /**
     * Last size reported by surfaceChanged, kept so a reopened camera can be sized without a new
     * surface event; both stay 0 until the first surfaceChanged, so an earlier openCamera passes
     * 0x0 to setupPreview.
     */
    public int surfaceWidth;
    public int surfaceHeight;

    public Camera camera;

    public SurfaceHolder surfaceHolder;
    public ImageView flashImage = null;
    public ImageView previewImage = null;

    /**
     * Activity class read from a Serializable extra; when null, the thumbnail button opens the
     * system picker and the result is read as a content Uri instead of a string extra.
     */
    public Class targetClass = null;

    /**
     * Optional folder from the "extra_data1" extra; when empty, saves go to
     * FileUtils.getPicturesDir and the thumbnail is read from DCIM/Camera via resolveSaveDir.
     */
    public String saveDir = null;
    public String picPath = null;

    /**
     * Only the JPEG callback is registered in takePicture, so these bytes are the compressed
     * picture, decoded later off the UI thread.
     */
    public Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] bytes, Camera camera) {
            savePicToSdCard(bytes);
        }
    };

    /**
     * Does nothing while no picture has been saved or chosen; otherwise it hands the path back
     * under IntentKeys.EXTRA_DATA with RESULT_OK and closes the screen.
     */
    public final void returnPicPath() {
        if (TextUtils.isEmpty(picPath)) {
            return;
        }

        Intent opIntent = new Intent();
        opIntent.putExtra(IntentKeys.EXTRA_DATA, picPath);

        setResult(RESULT_OK, opIntent);
        finish();
    }

    // ======== function ========
    public final String resolveSaveDir() {
        // An explicit saveDir wins; otherwise null is returned when external storage is not
        // mounted, else the DCIM/Camera folder on external storage.
        if (!TextUtils.isEmpty(saveDir)) {
            return saveDir;
        }

        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }

        return new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera").getAbsolutePath();
    }

    /**
     * Needs the CAMERA permission and the surfaceHolder from onCreate. Any failure in open or
     * setPreviewDisplay is only printed, so camera may end up null if open threw, or open but not
     * previewing.
     */
    public final void openCamera() {
        try {
            camera = Camera.open();

            Logger.debug("setPreviewDisplay.");
            camera.setPreviewDisplay(surfaceHolder);

            setupPreview(surfaceWidth, surfaceHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置相机以及预览界面
    public final void setupPreview(int width, int height) {
        // Preview and picture sizes are each picked from their supported lists by the same helper
        // against the surface size. The flash is set to off on every setup where off is supported.
        Camera.Parameters parameters = camera.getParameters();

        // 设置预览图的比例尺寸
        Camera.Size previewSize = CameraUtils.findPreviewSizeByWidth(parameters.getSupportedPreviewSizes(), width, height);
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        // 设置拍照的比例尺寸
        Camera.Size picSize = CameraUtils.findPreviewSizeByWidth(parameters.getSupportedPictureSizes(), width, height);
        parameters.setPictureSize(picSize.width, picSize.height);

        // 设置闪光
        List<String> flashModes = camera.getParameters().getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }


        // Parameters are applied before startPreview. The 90-degree display rotation turns only
        // the on-screen preview, not the JPEG bytes delivered to the picture callback, which is
        // why savePicToSdCard rotates the bitmap itself.
        camera.setParameters(parameters);

        // 关键点：让预览是竖屏模式
        camera.setDisplayOrientation(90);
        camera.startPreview();
    }

    /**
     * Decodes the path returned by CameraUtils.findFirstImage, sampled to about 100x100, off the
     * UI thread and shows it on the preview button. The current image stays when the folder is
     * unavailable or no image is found.
     */
    public final void loadThumbnail() {
        final String dir = resolveSaveDir();
        if (TextUtils.isEmpty(dir)) {
            return;
        }

        AsyncRunner.execute(new BackgroundTask<Bitmap>() {
            @Override
            public Bitmap doInBackground(Object... params) {
                String minPicPath = CameraUtils.findFirstImage(dir);
                if (TextUtils.isEmpty(minPicPath)) {
                    return null;
                }
                return ImageUtils.decodeSampledBitmap(minPicPath, 100, 100);
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (null != bitmap) {
                    previewImage.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * A loading dialog stays up while the background task decodes, rotates and writes the shot as
     * a millisecond-timestamped JPEG at quality 100. Afterwards the path is recorded, the
     * thumbnail refreshed, the dialog hidden and the preview restarted, since the camera stops
     * previewing after a capture.
     */
    public final void savePicToSdCard(final byte[] data) {
        showLoadingDialogRes(R.string.camera_saving_pic_txt);

        AsyncRunner.execute(new BackgroundTask<String>() {
            @Override
            public String doInBackground(Object... params) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass reads only the dimensions, e.g. 1920x1080, without
                    // allocating pixels; the region decoded next spans exactly these bounds.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    int picWidth = options.outWidth;
                    int picHeight = options.outHeight;

                    options.inJustDecodeBounds = false;
                    Logger.debug("[savePicToSDCard] picWidth = " + picWidth + ", picHeight = " + picHeight);

                    Rect rect = new Rect(0, 0, picWidth, picHeight);
                    BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(new ByteArrayInputStream(data), false);
                    Bitmap bitMap = decoder.decodeRegion(rect, new BitmapFactory.Options());

                    // 图片宽高，相机旋转各90度
                    Matrix matrce = new Matrix();
                    // createBitmap maps the whole picWidth x picHeight source through this
                    // 90-degree rotation, so the sides swap, e.g. 1920x1080 becomes 1080x1920,
                    // with filtering on.
                    matrce.setRotate(90, picWidth, picHeight);

                    Bitmap rotateBitmap = Bitmap.createBitmap(bitMap, 0, 0, picWidth, picHeight, matrce, true);

                    File picDir;
                    if (TextUtils.isEmpty(saveDir)) {
                        picDir = FileUtils.getPicturesDir(CameraActivity.this);
                    } else {
                        picDir = new File(saveDir);
                        if (!picDir.exists()) {
                            picDir.mkdirs();
                        }
                    }
                    File picFile = new File(picDir, System.currentTimeMillis() + ".jpg");
                    // Success is judged only by a non-empty return from saveBitmapAsJpeg; an empty
                    // one makes the task yield null.
                    String result = ImageUtils.saveBitmapAsJpeg(picFile.getAbsolutePath(), rotateBitmap, 100);

                    // Both bitmaps are released once the file write has returned, whatever its
                    // outcome.
                    rotateBitmap.recycle();
                    bitMap.recycle();

                    if (!TextUtils.isEmpty(result)) {
                        // The media scan makes the new file visible to gallery apps before its
                        // path is returned.
                        ImageUtils.scanMediaFile(CameraActivity.this, picFile);
                        return picFile.getAbsolutePath();
                    } else {
                        return null;
                    }
                } catch (Exception ex) {
                    // Any decoding or writing exception is logged and the task yields null, so
                    // onPostExecute leaves picPath as it was.
                    Logger.warn("savePicToSDCard is error.", ex);
                }
                return null;
            }

            @Override
            public void onPostExecute(String result) {
                Logger.debug("result = " + result);
                // On failure picPath keeps any earlier path. The preview restarts only if onPause
                // has not released the camera in the meantime.
                if (!TextUtils.isEmpty(result)) {
                    picPath = result;
                    loadThumbnail();
                }

                dismissLoadingDialog();
                if (null != camera) {
                    camera.startPreview();
                }
            }
        });
    }


    // ======== event ========
    // 拍照
    public final void takePicture() {
        // Ignored until the camera is open; a RuntimeException from the camera during capture is
        // logged instead of crashing the screen.
        if (null == camera) {
            return;
        }
        try {
            camera.takePicture(null, null, pictureCallback);
        } catch (RuntimeException e) {
            Logger.warn("takePicture is error.", e);
        }
    }

    // 开关闪光
    public final void toggleFlash() {
        // Cycles off → on → auto → off, skipping modes not in the supported list: from on without
        // auto support it goes straight back to off. Any other current mode, such as torch,
        // changes nothing. The icon is updated along with each applied mode.
        if (null == camera || null == camera.getParameters() || null == camera.getParameters().getSupportedFlashModes()) {
            return;
        }

        Camera.Parameters parameters = camera.getParameters();
        String flashAction = camera.getParameters().getFlashMode();
        List<String> supportedFlashModes = camera.getParameters().getSupportedFlashModes();

        if (Camera.Parameters.FLASH_MODE_OFF.equals(flashAction) && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            camera.setParameters(parameters);
            flashImage.setImageResource(R.drawable.camera_flash_on_bg);

        } else if (Camera.Parameters.FLASH_MODE_ON.equals(flashAction)) {
            if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                flashImage.setImageResource(R.drawable.camera_flash_auto_bg);
                camera.setParameters(parameters);

            } else if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                flashImage.setImageResource(R.drawable.camera_flash_off_bg);
                camera.setParameters(parameters);
            }

        } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(flashAction) && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            flashImage.setImageResource(R.drawable.camera_flash_off_bg);
        }
    }


    // ================ interface ===================
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 18 is the one the preview button uses in onClick; cancelled results are
        // ignored.
        if (RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case 18:
                if (null == data) {
                    Toast.makeText(this, R.string.image_nodata, Toast.LENGTH_SHORT).show();
                    return;
                }

                // A picker result carries a content Uri that is resolved to a file path; a custom
                // target activity must put the path string under EXTRA_DATA.
                if (null == targetClass) {
                    picPath = ImageUtils.getFilePathFromUri(this, data.getData());
                } else {
                    picPath = data.getStringExtra(IntentKeys.EXTRA_DATA);
                }
                returnPicPath();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.camera_flash_img) {
            toggleFlash();

        } else if (v.getId() == R.id.camera_pic_preview_img) {
            Intent intent = new Intent();
            if (null == targetClass) {
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            } else {
                // Passes true under EXTRA_DATA to the target activity.
                intent.putExtra(IntentKeys.EXTRA_DATA, true);
                intent.setClass(CameraActivity.this, targetClass);
            }
            startActivityForResult(intent, 18);

        } else if (v.getId() == R.id.camera_take_pic_img) {
            takePicture();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.camera_activity);

        if (null != getIntent()) {
            // Both extras are optional; missing ones leave targetClass and saveDir null.
            targetClass = (Class) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
            saveDir = getIntent().getStringExtra("extra_data1");
        }

        flashImage = ViewFinder.findViewWithClick(this, R.id.camera_flash_img, this);
        previewImage = ViewFinder.findViewWithClick(this, R.id.camera_pic_preview_img, this);
        ViewFinder.findViewWithClick(this, R.id.camera_take_pic_img, this);

        SurfaceView surfaceView = ViewFinder.findView(this, R.id.camera_surfac_view);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);


        // The thumbnail loads whatever the permission state. The camera opens in onResume when
        // permission is already held, or in onRequestPermissionsResult once it is granted.
        loadThumbnail();
        if (PackageManager.PERMISSION_DENIED == checkCallingOrSelfPermission(Manifest.permission.CAMERA)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.debug("onPause.");
        // Releasing frees the camera for other apps. Setting the field to null makes onResume
        // reopen it rather than restart a released object.
        if (null != camera) {
            Logger.debug("stopPreview.");
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since a single permission was requested with code
        // 1001; an empty array, as when the request is interrupted, is ignored.
        if (requestCode == 1001 && grantResults.length > 0) {
            if (PackageManager.PERMISSION_DENIED == grantResults[0]) {
                showPermissionDialogRes(R.string.rs_permisssion_camera_txt, "mob_msg_0007");
            } else {
                openCamera();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.debug("onResume. null == mCamera is " + (null == camera));
        if (null == camera) {
            if (PackageManager.PERMISSION_GRANTED == checkCallingOrSelfPermission(Manifest.permission.CAMERA)) {
                openCamera();
            }
        } else {
            camera.startPreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Logger.debug("[surfaceCreated]");
        try {
            if (null != camera) {
                // Uses the field rather than the parameter; both are the surfaceView's holder,
                // since the callback was added to it in onCreate.
                camera.setPreviewDisplay(this.surfaceHolder);
            }
        } catch (IOException t) {
            t.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        Logger.debug("[surfaceChanged] width = " + width + ", height = " + height);
        if (null == camera) {
            return;
        }

        // Stored so that a later openCamera, after onPause and onResume, sizes the preview to this
        // surface.
        this.surfaceWidth = width;
        this.surfaceHeight = height;

        // The preview must stop before the preview size can change; setupPreview restarts it.
        // autoFocus with a null callback runs one focus pass without reporting the result.
        camera.stopPreview();
        setupPreview(width, height);

        // 自动对焦
        camera.autoFocus(null);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The surface is gone, so only the preview stops; the camera itself stays open until
        // onPause.
        if (null != camera) {
            camera.stopPreview();
        }
    }
}
