package com.dorlevik.mobilefieldwork.ui.fragment;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 底部弹出、宽度铺满的通用弹窗，高度由子类决定
 */
public class WqbCommonDialogFragment extends WqbBaseDialogFragment {

    /**
     * 弹窗高度，默认屏幕高度的一半
     */
    public int calculateDialogHeight() {
        return getResources().getDisplayMetrics().heightPixels / 2;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, calculateDialogHeight());
        }
    }
}
