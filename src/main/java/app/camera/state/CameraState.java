/*
 * Defines the camera events (confirm, reset, capture, zoom, surface, touch, focus, tick, message)
 * that a state handles; CameraStateContext implements it to forward each call to its current
 * state, and the mode states implement it to act on the event.
 */
package app.camera.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.dorlevik.mobilefieldwork.view.camera.view.AttendController;

public interface CameraState {

    void confirm();

    void reset();

    void startCapture(SurfaceHolder surfaceHolder, float currentRatio);

    void zoom(float trans, int zoom);

    void onSurface(Surface surface, float currentRatio);

    void onSurfaceTouch(SurfaceHolder holder, float currentRatio);

    void onTouch(float x, float y, AttendController.TouchListener listener);

    void focus(SurfaceHolder holder, float currentRatio);

    void onTick(boolean ticking, long interval);

    void notifyMessage(String message);
}
