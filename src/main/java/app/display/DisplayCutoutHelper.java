/*
 * Static helper that writes a display cutout layout mode onto window layout params; the caller
 * must still apply those params to a window.
 */
package app.display;

import android.view.WindowManager;

/**
 * 类说明：刘海屏适配
 */
public final class DisplayCutoutHelper {
    /**
     * 修改窗口的LayoutInDisplayCutout属性
     *
     * @param mode @LayoutInDisplayCutoutMode{@link WindowManager.LayoutParams }
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams lp, int mode) {
        lp.layoutInDisplayCutoutMode = mode;
    }

}
