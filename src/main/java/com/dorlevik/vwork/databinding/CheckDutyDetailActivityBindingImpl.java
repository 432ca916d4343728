/*
 * Binds a CheckDutyInfo to two text views, writing its address and reply time. The constructor
 * maps the inflated views into a seven-slot array, hands them to the base class and forces a first
 * bind through invalidateAll. setInfo and invalidateAll mark bits in mDirtyFlags under the
 * object's lock and request a rebind. executeBindings later takes and clears those bits and writes
 * both texts when either bit is set.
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

import app.workbench.CheckDutyInfo;

public class CheckDutyDetailActivityBindingImpl extends CheckDutyDetailActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 3 to 6 of the bindings array; slots 0 to 2 hold the root and the
        // two text views.
        sViewsWithIds.put(R.id.check_duty_detail_refresh_img, 3);
        sViewsWithIds.put(R.id.check_duty_detail_take_camera_img, 4);
        sViewsWithIds.put(R.id.check_duty_detail_camera_img, 5);
        sViewsWithIds.put(R.id.check_duty_detail_camera_del_img, 6);
    }

    /**
     * Bit 0x1 marks a new info and 0x2 a full invalidation; the initial -1 has every bit set until
     * the constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public CheckDutyDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public CheckDutyDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must agree with sViewsWithIds: 6 becomes cameraDelImg, 5 cameraImg, 2
        // detailAddressTv, 3 refreshImg, 4 takeCameraImg and 1 timeTv.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[5], (TextView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[1]);
        this.detailAddressTv.setTag(null);
        this.timeTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops any pending 0x1, but 0x2 alone still passes the 0x3
            // test in executeBindings.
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
        // Only variable id 1 is handled; any other id returns false, and a value that is not a
        // CheckDutyInfo makes the cast throw.
        if (1 == variableId) {
            setInfo((CheckDutyInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable CheckDutyInfo Info) {
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means a setInfo running during binding sets 0x1 again for
            // the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        String infoReplyTime = null;
        String infoAddress = null;
        CheckDutyInfo info = mInfo;

        if ((dirtyFlags & 0x3L) != 0) {


            // With null info both strings stay null, so both text views receive null text.
            // Example: after setInfo(x) the flags are 0x1, 0x1 & 0x3 is nonzero, and x's address
            // and reply time are written.
            if (info != null) {
                // read info.replyTime
                infoReplyTime = info.replyTime;
                // read info.address
                infoAddress = info.address;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.detailAddressTv, infoAddress);
            TextViewBindingAdapter.setText(this.timeTv, infoReplyTime);
        }
    }

        /* flag mapping
            flag 0 (0x1L): info
            flag 1 (0x2L): null
        flag mapping end*/
}
