// Stand-in for the camera view library's controller: a plain android.hardware.Camera (preview, focus, picture).
package com.dorlevik.mobilefieldwork.view.camera.view;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import app.log2.Logger;

public class AttendController {

    /** 触摸对焦完成。 */
    public interface TouchListener {
        void onFocused(boolean success);
    }

    /** 相机状态的创建方（相机打开后通知）。 */
    public interface StateFactory {
        void onCameraOpened();
    }

    /** 拍照结果。 */
    public interface PictureListener {
        void onPicture(byte[] jpeg);
    }

    private static AttendController instance;

    private Camera camera;

    public static synchronized AttendController getInstance() {
        if (instance == null) {
            instance = new AttendController();
        }
        return instance;
    }

    /** 在 holder 上开始预览并自动对焦；ratio 为屏幕高/宽，选比例最接近的预览尺寸。 */
    public void focusAt(SurfaceHolder holder, float ratio) {
        try {
            if (camera == null) {
                camera = Camera.open();
            }
            if (camera == null) {
                Logger.debug("no camera.");
                return;
            }
            Camera.Parameters params = camera.getParameters();
            Camera.Size best = null;
            if (params.getSupportedPreviewSizes() != null) {
                for (Camera.Size size : params.getSupportedPreviewSizes()) {
                    if (best == null || Math.abs((float) size.width / size.height - ratio)
                            < Math.abs((float) best.width / best.height - ratio)) {
                        best = size;
                    }
                }
            }
            if (best != null) {
                params.setPreviewSize(best.width, best.height);
                camera.setParameters(params);
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
            camera.autoFocus(null);
        } catch (Exception e) {
            Logger.warn("startPreview is error.", e);
        }
    }

    /** 对焦，完成后通知 listener。 */
    public void focus(final TouchListener listener) {
        if (camera == null) {
            listener.onFocused(false);
            return;
        }
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera c) {
                listener.onFocused(success);
            }
        });
    }

    /** 拍照，JPEG 数据交给 listener。 */
    public void takePicture(final PictureListener listener) {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                listener.onPicture(data);
            }
        });
    }
}
