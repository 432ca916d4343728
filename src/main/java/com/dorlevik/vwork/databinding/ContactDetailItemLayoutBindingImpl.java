/*
 * Binds a ContactDetailItem to a row layout by copying its aliasName and value into two text
 * views. The constructor maps the inflated views and then calls invalidateAll. setContact, also
 * reached through setVariable, stores the item and sets dirty bit 0x1. executeBindings later reads
 * and clears the dirty flags under the object lock and updates both texts when either bit is set.
 */
package com.dorlevik.vwork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.honghai.ehr.R;

import entity.ContactDetailItem;

public class ContactDetailItemLayoutBindingImpl extends ContactDetailItemLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The phone image has no binding expression, so it is registered here only to place it at
        // index 3 of the bindings array.
        sViewsWithIds.put(R.id.contact_detail_item_phone_img, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView valueText;

    public ContactDetailItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of view slots: root at 0, aliasText at 1, valueText at 2 and the
        // image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ContactDetailItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.aliasText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText = (android.widget.TextView) bindings[2];
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, which the 0x3 mask in executeBindings still matches,
                // so a full rebind runs even before any contact is set.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 3 returns false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        // 3 is the binding id of the contact variable
        if (3 == variableId) {
            setContact((ContactDetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContact(@Nullable ContactDetailItem Contact) {
        this.mContact = Contact;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed in one locked step, so a setContact during binding
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String contactValue = null;
        java.lang.String contactAliasName = null;
        ContactDetailItem contact = mContact;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null contact both strings stay null, which clears the two text views.
                if (contact != null) {
                    // read contact.value
                    contactValue = contact.value;
                    // read contact.aliasName
                    contactAliasName = contact.aliasName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aliasText, contactAliasName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, contactValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): null
    flag mapping end*/
}
