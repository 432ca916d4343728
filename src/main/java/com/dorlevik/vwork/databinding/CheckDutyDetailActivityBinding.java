/*
 * Declares the data-binding base for a layout with four image views and two text views, plus one
 * bindable CheckDutyInfo variable. The constructor passes the binding component, the root and the
 * observed-field count to ViewDataBinding. It then stores each view reference once in a final
 * field. A concrete subclass must implement setInfo to store the value and drive the rebind.
 */
package com.dorlevik.vwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.workbench.CheckDutyInfo;

public abstract class CheckDutyDetailActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cameraDelImg;

    @NonNull
    public final ImageView cameraImg;

    @NonNull
    public final TextView detailAddressTv;

    @NonNull
    public final ImageView refreshImg;

    @NonNull
    public final ImageView takeCameraImg;

    @NonNull
    public final TextView timeTv;

    /**
     * Holds the value last passed to setInfo; the implementation reads it each time bindings
     * execute.
     */
    @Bindable
    public CheckDutyInfo mInfo;

    public CheckDutyDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView cameraDelImg, ImageView cameraImg, TextView detailAddressTv,
                                          ImageView refreshImg, ImageView takeCameraImg, TextView timeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraDelImg = cameraDelImg;
        this.cameraImg = cameraImg;
        this.detailAddressTv = detailAddressTv;
        this.refreshImg = refreshImg;
        this.takeCameraImg = takeCameraImg;
        this.timeTv = timeTv;
    }

    public abstract void setInfo(@Nullable CheckDutyInfo info);
}
