package app.camera.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import app.log2.Logger;

import com.dorlevik.mobilefieldwork.view.camera.view.AttendController;

/** 预览状态：拍照后进入拍照确认（ModeOneState），录像进入 ModeTwoState。 */
public class DefaultState implements CameraState {
    public static final String TAG = "default";
    public CameraStateContext owner;

    public DefaultState(CameraStateContext stateContext) {
        owner = stateContext;
    }

    @Override
    public void confirm() {
        // 预览中没有待确认的照片
    }

    @Override
    public void reset() {
        // 预览中没有待取消的照片
    }

    @Override
    public void startCapture(SurfaceHolder surfaceHolder, final float currentRatio) {
        AttendController.getInstance().takePicture(new AttendController.PictureListener() {
            @Override
            public void onPicture(byte[] jpeg) {
                owner.getSettings().setPicture(jpeg);
                owner.setCurrentState(owner.getModeOneState());
            }
        });
    }

    @Override
    public void zoom(float trans, int zoom) {
        Logger.info(TAG, "zoom");
    }

    @Override
    public void onSurface(Surface surface, float currentRatio) {
        owner.setCurrentState(owner.getModeTwoState());
    }

    @Override
    public void onSurfaceTouch(SurfaceHolder holder, float currentRatio) {
        AttendController.getInstance().focusAt(holder, currentRatio);
    }

    @Override
    public void onTouch(float x, float y, AttendController.TouchListener listener) {
        AttendController.getInstance().focus(listener);
    }

    @Override
    public void focus(SurfaceHolder holder, float currentRatio) {
        AttendController.getInstance().focusAt(holder, currentRatio);
    }

    @Override
    public void onTick(boolean ticking, long interval) {
        // 预览中没有计时
    }

    @Override
    public void notifyMessage(String message) {
        Logger.debug(message);
    }
}
