/*
 * Binds a CheckResult to five text views: address, latitude, longitude, staff name and check time.
 * The constructor maps twelve slots, passes them to the base class, clears the tags on the bound
 * text views, registers itself on the root and schedules a first bind. setInfo stores the value in
 * checkResult, sets dirty bit 0x1 and requests a rebind. executeBindings consumes the dirty bits
 * and copies the five strings when 0x1 or 0x2 is set.
 */
package com.dorlevik.vwork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.honghai.ehr.R;

import app.workbench.CheckResult;

public class CheckResultDetailActivityBindingImpl extends CheckResultDetailActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These six ids fill slots 6 to 11; slot 0 is the root, and slots 1 to 5 are not listed
        // here.
        sViewsWithIds.put(R.id.check_result_detail_state_tv, 6);
        sViewsWithIds.put(R.id.check_result_detail_time_tag_tv, 7);
        sViewsWithIds.put(R.id.check_result_detail_add_tag_tv, 8);
        sViewsWithIds.put(R.id.check_result_detail_camera_img, 9);
        sViewsWithIds.put(R.id.ccheck_result_detail_int_tv, 10);
        sViewsWithIds.put(R.id.check_result_detail_out_tv, 11);
    }

    /**
     * Bit 0x1 is set by setInfo and 0x2 by invalidateAll; the value stays -1 only until the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public CheckResultDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the array length, one more than 11, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public CheckResultDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the slots in the order 10, 8, 3, 9, 4, 5, 1, 11, 6, 7, 2. Slot 9 is
        // cast to ImageView and every other slot to TextView, so a view whose type differs from
        // its cast throws ClassCastException here.
        super(bindingComponent, root, 0, (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[3], (ImageView) bindings[9], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[2]);
        this.addressTv.setTag(null);
        this.latitudeTv.setTag(null);
        this.longitudeTv.setTag(null);
        this.nameTv.setTag(null);
        this.timeTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; its value must be a CheckResult or the cast
        // throws.
        if (2 == variableId) {
            setInfo((CheckResult) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable CheckResult Info) {
        this.checkResult = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock lets a setInfo that arrives during binding set
        // 0x1 again for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String infoLongitude = null;
        String infoStaffName = null;
        String infoAddress = null;
        String infoCheckTime = null;
        String infoLatitude = null;
        CheckResult info = checkResult;

        if ((dirtyFlags & 0x3L) != 0) {


            // With null info all five strings stay null, so each text view is given null text.
            // Example: invalidateAll leaves the flags at 0x2, 0x2 & 0x3 = 0x2, and the current
            // checkResult fields are copied.
            if (info != null) {
                // read info.longitude
                infoLongitude = info.longitude;
                // read info.staffName
                infoStaffName = info.staffName;
                // read info.address
                infoAddress = info.address;
                // read info.checkTime
                infoCheckTime = info.checkTime;
                // read info.latitude
                infoLatitude = info.latitude;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.addressTv, infoAddress);
            TextViewBindingAdapter.setText(this.latitudeTv, infoLatitude);
            TextViewBindingAdapter.setText(this.longitudeTv, infoLongitude);
            TextViewBindingAdapter.setText(this.nameTv, infoStaffName);
            TextViewBindingAdapter.setText(this.timeTv, infoCheckTime);
        }
    }

        /* flag mapping
            flag 0 (0x1L): info
            flag 1 (0x2L): null
        flag mapping end*/
}
