package com.dorlevik.vwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorlevik.mobilefieldwork.ui.module.soundrecord.db.SoundRecordBean;

public abstract class SoundMyRecordItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView soundMyRecordItemLayoutDate;
  @NonNull
  public final ImageView soundMyRecordItemHeaderImg;
  @NonNull
  public final TextView soundMyRecordItemSizeTv;
  @NonNull
  public final TextView soundMyRecordItemStatusTv;
  @NonNull
  public final TextView soundMyRecordItemLayoutTitle;

  @Bindable
  public SoundRecordBean mItem;

  public SoundMyRecordItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView soundMyRecordItemLayoutDate, ImageView soundMyRecordItemHeaderImg,
      TextView soundMyRecordItemSizeTv, TextView soundMyRecordItemStatusTv,
      TextView soundMyRecordItemLayoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.soundMyRecordItemLayoutDate = soundMyRecordItemLayoutDate;
    this.soundMyRecordItemHeaderImg = soundMyRecordItemHeaderImg;
    this.soundMyRecordItemSizeTv = soundMyRecordItemSizeTv;
    this.soundMyRecordItemStatusTv = soundMyRecordItemStatusTv;
    this.soundMyRecordItemLayoutTitle = soundMyRecordItemLayoutTitle;
  }
}
