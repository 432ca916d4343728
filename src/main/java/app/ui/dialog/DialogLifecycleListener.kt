/*
 * Abstract hooks that an implementer overrides to react when a dialog is shown and when it is
 * dismissed.
 */
package app.ui.dialog

import android.app.Dialog

abstract class DialogLifecycleListener {

    abstract fun onShow(dialog: Dialog)

    abstract fun onDismiss(dialog: Dialog)
}
