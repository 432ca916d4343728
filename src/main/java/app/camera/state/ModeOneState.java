/*
 * Handles camera events while the first mode is selected. confirm records mode 1, startCapture
 * focuses and then records capture type 1, and focus runs a focus pass; each of these three hands
 * control back to the owner's default state, zoom only logs, and the remaining events do nothing.
 */
package app.camera.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import app.log2.Logger;

import com.dorlevik.mobilefieldwork.view.camera.view.AttendController;

public class ModeOneState implements CameraState {
    public static final String TAG = "a";
    public CameraStateContext owner;

    public ModeOneState(CameraStateContext stateContext) {
        owner = stateContext;
    }

    @Override
    public void confirm() {
        // The mode is written before switching, so the default state already sees mode 1 when the
        // next event arrives.
        owner.getSettings().setMode(1);
        owner.setCurrentState(owner.getDefaultState());
    }

    @Override
    public void reset() {

    }

    @Override
    public void startCapture(SurfaceHolder surfaceHolder, float currentRatio) {
        // Unlike ModeTwoState, capture first calls focusAt on the shared AttendController instance
        // and only then records the capture type.
        AttendController.getInstance().focusAt(surfaceHolder, currentRatio);
        owner.getSettings().setCaptureType(1);
        owner.setCurrentState(owner.getDefaultState());
    }

    @Override
    public void zoom(float trans, int zoom) {
        Logger.info(TAG, "zoom");
    }

    @Override
    public void onSurface(Surface surface, float currentRatio) {

    }

    @Override
    public void onSurfaceTouch(SurfaceHolder holder, float currentRatio) {

    }

    @Override
    public void onTouch(float x, float y, AttendController.TouchListener listener) {

    }

    @Override
    public void focus(SurfaceHolder holder, float currentRatio) {
        AttendController.getInstance().focusAt(holder, currentRatio);
        owner.setCurrentState(owner.getDefaultState());
    }

    @Override
    public void onTick(boolean ticking, long interval) {

    }

    @Override
    public void notifyMessage(String message) {

    }
}
