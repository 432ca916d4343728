/*
 * Binds one UserBean onto a row of department text, avatar, name text and checkbox, deferring view
 * writes until executeBindings runs. setUser and invalidateAll raise bits in mDirtyFlags under the
 * object lock and request a rebind; executeBindings takes and clears those bits, reads the user's
 * four fields once and pushes them to the views.
 */
package com.dorlevik.vwork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OrgUserTreeNewItemLayoutBindingImpl extends OrgUserTreeNewItemLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public OrgUserTreeNewItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array, index 0 the root layout and 1 to 4 the bound
        // children; both lookup tables are null, so no include or id mapping is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public OrgUserTreeNewItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order is fixed: slot 4 dept text, 2 avatar, 3 name, 1 checkbox; the 0 means no
        // observable local fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deptText.setTag(null);
        this.avatarView.setTag(null);
        this.nameText.setTag(null);
        this.selectBox.setTag(null);
        setRootTag(root);
        // Forces the first pass to write all four views even before any user is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than ORing is enough, because that bit alone already sends
                // executeBindings down the full 0x3 path.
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
        // Only variable id 3 is handled; any other id returns false, while a non-UserBean value
        // under id 3 throws on the cast.
        if (3 == variableId) {
            setUser((user.UserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The user is stored before bit 0x1 is set, so a rebind sees the new value; null is accepted
     * and leaves both texts null and the box unchecked.
     */
    public void setUser(@Nullable user.UserBean User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Copying and zeroing in one locked step means a setUser arriving during the view
            // writes re-marks the binding for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userUserName = null;
        java.lang.String userUserPhoto = null;
        boolean userIsSelected = false;
        java.lang.String userDeptName = null;
        user.UserBean user = mUser;

        // 0x3 covers the user bit and the invalidate bit; after invalidateAll the flags are 0x2,
        // and 0x2 & 0x3 is nonzero, so the views refresh.
        if ((dirtyFlags & 0x3L) != 0) {

                if (user != null) {
                    // read user.userName
                    userUserName = user.userName;
                    // read user.userPhoto
                    userUserPhoto = user.userPhoto;
                    // read user.isSelected
                    userIsSelected = user.isSelected;
                    // read user.deptName
                    userDeptName = user.deptName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deptText, userDeptName);
            app.common.ImageBindingAdapter.bindImage(this.avatarView, userUserPhoto, userUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userUserName);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectBox, userIsSelected);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): User
        flag 1 (0x2L): null
    flag mapping end*/
}
