/*
 * Shows a SoundRecordBean's title and date string in a row whose header image, size text and
 * status text are captured but never written here. setItem and invalidateAll raise bits in
 * mDirtyFlags under the object lock and request a rebind; executeBindings consumes those bits,
 * calls the two getters once and writes both text views.
 */
package com.dorlevik.vwork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.honghai.ehr.R;

public class SoundMyRecordItemLayoutBindingImpl extends SoundMyRecordItemLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids give the three views without bound values fixed slots 3 to 5 in the six-slot
        // array that mapBindings fills.
        sViewsWithIds.put(R.id.sound_my_record_item_header_img, 3);
        sViewsWithIds.put(R.id.sound_my_record_item_size_tv, 4);
        sViewsWithIds.put(R.id.sound_my_record_item_status_tv, 5);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public SoundMyRecordItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SoundMyRecordItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the date and slot 1 the title; the 0 means no observable fields are tracked,
        // in line with onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared only on the root and the two bound text views; the id-mapped views are
        // left as they are.
        this.soundMyRecordItemLayoutDate.setTag(null);
        this.soundMyRecordItemLayoutTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone suffices, since executeBindings tests 0x3 and so redraws both
                // texts on any nonzero flag.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is handled; other ids return false, while a non-SoundRecordBean value
        // under id 4 throws on the cast.
        if (4 == variableId) {
            setItem((com.dorlevik.mobilefieldwork.ui.module.soundrecord.db.SoundRecordBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item is stored before bit 0x1 is set, so the next executeBindings reads the new value;
     * null is accepted.
     */
    public void setItem(@Nullable com.dorlevik.mobilefieldwork.ui.module.soundrecord.db.SoundRecordBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock lets a setItem that lands mid-write re-mark the
            // binding for another pass rather than be dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemCDateStr = null;
        com.dorlevik.mobilefieldwork.ui.module.soundrecord.db.SoundRecordBean item = mItem;

        // For example, setItem after a finished pass leaves flags 0x1, and 0x1 & 0x3 is nonzero,
        // so both texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item both strings stay null, so the title and date views are
                // cleared.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.c_date_str
                    itemCDateStr = item.getC_date_str();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.soundMyRecordItemLayoutDate, itemCDateStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.soundMyRecordItemLayoutTitle, itemTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
    flag mapping end*/
}
