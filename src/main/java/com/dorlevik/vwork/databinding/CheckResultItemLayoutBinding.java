package com.dorlevik.vwork.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.workbench.CheckResult;

public abstract class CheckResultItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView timeTag;

    @NonNull
    public final TextView addressTv;

    @NonNull
    public final TextView latitudeTv;

    @NonNull
    public final TextView longitudeTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView stateTv;

    @NonNull
    public final TextView tagTime;

    @NonNull
    public final TextView timeTv;

    @Bindable
    public CheckResult checkResult;

    public CheckResultItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView timeTag, TextView addressTv, TextView latitudeTv, TextView longitudeTv,
                                        TextView nameTv, TextView stateTv, TextView tagTime, TextView timeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeTag = timeTag;
        this.addressTv = addressTv;
        this.latitudeTv = latitudeTv;
        this.longitudeTv = longitudeTv;
        this.nameTv = nameTv;
        this.stateTv = stateTv;
        this.tagTime = tagTime;
        this.timeTv = timeTv;
    }

    public abstract void setInfo(@Nullable CheckResult info);
}
