/*
 * Routes every CameraState call to whichever state object is current, in the state pattern. It
 * builds one default and two mode states, each holding a back reference to this context, and
 * starts in the default state. States replace currentState through setCurrentState, and the mode
 * states use that to return to the default state after confirm, startCapture or focus. The mode
 * states write their mode and capture type into the settings held here.
 */
package app.camera.state;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.dorlevik.mobilefieldwork.view.camera.view.AttendController;
import settings.CameraSettings;

public class CameraStateContext implements CameraState {
    public CameraState defaultState;
    public CameraState modeOneState;
    public CameraState modeTwoState;

    public CameraState currentState;
    public CameraSettings settings;
    public Context context;

    public CameraStateContext(Context context, CameraSettings settings, AttendController.StateFactory factory) {
        this.context = context;
        // Each state receives this context so it can read settings and switch the current state;
        // the constructors only store the reference, so assigning settings after them still works.
        this.defaultState = new DefaultState(this);
        this.modeOneState = new ModeOneState(this);
        this.modeTwoState = new ModeTwoState(this);
        // Mode-specific handling runs only after a caller moves to a mode state with
        // setCurrentState.
        this.currentState = defaultState;
        this.settings = settings;
    }

    public CameraState getModeOneState() {
        return modeOneState;
    }

    public CameraState getModeTwoState() {
        return modeTwoState;
    }

    public Context getContext() {
        return context;
    }

    public CameraState getDefaultState() {
        return defaultState;
    }

    @Override
    public void confirm() {
        currentState.confirm();
    }

    @Override
    public void reset() {
        currentState.reset();
    }

    @Override
    public void startCapture(SurfaceHolder surfaceHolder, float currentRatio) {
        currentState.startCapture(surfaceHolder, currentRatio);
    }

    @Override
    public void zoom(float trans, int zoom) {
        currentState.zoom(trans, zoom);
    }

    @Override
    public void onSurface(Surface surface, float currentRatio) {
        currentState.onSurface(surface, currentRatio);
    }

    @Override
    public void onSurfaceTouch(SurfaceHolder holder, float currentRatio) {
        currentState.onSurfaceTouch(holder, currentRatio);
    }

    @Override
    public void onTouch(float x, float y, AttendController.TouchListener listener) {
        currentState.onTouch(x, y, listener);
    }

    @Override
    public void focus(SurfaceHolder holder, float currentRatio) {
        currentState.focus(holder, currentRatio);
    }

    @Override
    public void onTick(boolean ticking, long interval) {
        currentState.onTick(ticking, interval);
    }

    @Override
    public void notifyMessage(String message) {
        currentState.notifyMessage(message);
    }

    /**
     * There is no null check: passing null makes the next delegated call throw
     * NullPointerException.
     */
    public void setCurrentState(CameraState currentState) {
        this.currentState = currentState;
    }

    public CameraSettings getSettings() {
        return settings;
    }
}
