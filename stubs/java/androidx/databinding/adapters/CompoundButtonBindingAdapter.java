/*
 * Stand-in for the data-binding runtime (androidx.databinding.adapters), which no registry here serves.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    /** Sets the checked state unless it is already the same, as the binding's android:checked does. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
