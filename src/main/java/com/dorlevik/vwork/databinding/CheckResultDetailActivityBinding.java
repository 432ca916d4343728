package com.dorlevik.vwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.workbench.CheckResult;

public abstract class CheckResultDetailActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView intTv;

    @NonNull
    public final TextView addTagTv;

    @NonNull
    public final TextView addressTv;

    @NonNull
    public final ImageView cameraImg;

    @NonNull
    public final TextView latitudeTv;

    @NonNull
    public final TextView longitudeTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView outTv;

    @NonNull
    public final TextView stateTv;

    @NonNull
    public final TextView timeTagTv;

    @NonNull
    public final TextView timeTv;

    @Bindable
    public CheckResult checkResult;

    public CheckResultDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView intTv, TextView addTagTv, TextView addressTv, ImageView cameraImg,
                                            TextView latitudeTv, TextView longitudeTv, TextView nameTv, TextView outTv,
                                            TextView stateTv, TextView timeTagTv, TextView timeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.intTv = intTv;
        this.addTagTv = addTagTv;
        this.addressTv = addressTv;
        this.cameraImg = cameraImg;
        this.latitudeTv = latitudeTv;
        this.longitudeTv = longitudeTv;
        this.nameTv = nameTv;
        this.outTv = outTv;
        this.stateTv = stateTv;
        this.timeTagTv = timeTagTv;
        this.timeTv = timeTv;
    }

    public abstract void setInfo(@Nullable CheckResult info);
}
