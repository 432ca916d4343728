/*
 * Binds a CheckResult to a list row, writing the staff name, address, latitude, longitude and
 * check time. It shows or hides most of those views according to hasLongitude. The constructor
 * maps nine slots, clears view tags, registers on the root and schedules an initial bind. setInfo
 * and invalidateAll set dirty bits under the lock and request a rebind. executeBindings reads the
 * bits, derives one visibility value and applies it together with the texts.
 */
package com.dorlevik.vwork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.honghai.ehr.R;

import app.workbench.CheckResult;

public class CheckResultItemLayoutBindingImpl extends CheckResultItemLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slot 8 comes from an id entry; slot 0 is the root, and slots 1 to 7 are the other
        // text views passed to the base class.
        sViewsWithIds.put(R.id.check_result_item_state_tv, 8);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    public CheckResultItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the slot count, covering indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public CheckResultItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slots in the order 4, 5, 6, 7, 1, 8, 2, 3, and every one is cast
        // to TextView, including the id-mapped slot 8.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[3]);
        timeTag.setTag(null);
        addressTv.setTag(null);
        latitudeTv.setTag(null);
        longitudeTv.setTag(null);
        nameTv.setTag(null);
        tagTime.setTag(null);
        timeTv.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits with 0x2, which executeBindings handles like a new info because
            // it tests the mask 0x3.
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
        // Only id 2 is handled; its value must be a CheckResult, and any other id returns false.
        if (2 == variableId) {
            setInfo((CheckResult) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable CheckResult Info) {
        // Stores into the base class's checkResult field, which executeBindings copies into a
        // local before reading it.
        this.checkResult = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always answers false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and resetting under one lock keeps the 0x1 from a later setInfo for the next
            // pass.
            mDirtyFlags = 0;
        }
        int infoHasLongitudeViewVISIBLEViewGONE = 0;
        boolean infoHasLongitude = false;
        String infoLongitude = null;
        String infoStaffName = null;
        String infoAddress = null;
        String infoCheckTime = null;
        String infoLatitude = null;
        CheckResult info = checkResult;

        if ((dirtyFlags & 0x3L) != 0) {


            // When info is null, infoHasLongitude stays false and every string stays null.
            if (info != null) {
                // read info.longitude
                infoLongitude = info.longitude;
                // read info.hasLongitude()
                infoHasLongitude = info.hasLongitude();
                // read info.staffName
                infoStaffName = info.staffName;
                // read info.address
                infoAddress = info.address;
                // read info.checkTime
                infoCheckTime = info.checkTime;
                // read info.latitude
                infoLatitude = info.latitude;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoHasLongitude) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read info.hasLongitude() ? View.VISIBLE : View.GONE
            infoHasLongitudeViewVISIBLEViewGONE = ((infoHasLongitude) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: an info whose hasLongitude() is true gives VISIBLE, so all the texts show. Null
        // info gives GONE, which hides six views, while nameTv gets null text and keeps its
        // visibility, because its visibility is never set here.
        if ((dirtyFlags & 0x3L) != 0) {

            this.timeTag.setVisibility(infoHasLongitudeViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.addressTv, infoAddress);
            this.addressTv.setVisibility(infoHasLongitudeViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.latitudeTv, infoLatitude);
            this.latitudeTv.setVisibility(infoHasLongitudeViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.longitudeTv, infoLongitude);
            this.longitudeTv.setVisibility(infoHasLongitudeViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.nameTv, infoStaffName);
            this.tagTime.setVisibility(infoHasLongitudeViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.timeTv, infoCheckTime);
            this.timeTv.setVisibility(infoHasLongitudeViewVISIBLEViewGONE);
        }
    }

        /* flag mapping
            flag 0 (0x1L): info
            flag 1 (0x2L): null
            flag 2 (0x4L): info.hasLongitude() ? View.VISIBLE : View.GONE
            flag 3 (0x8L): info.hasLongitude() ? View.VISIBLE : View.GONE
        flag mapping end*/
}
