/*
 * Callback pair for a dialog's confirm and cancel buttons, receiving the underlying Dialog.
 */
package app.dialog2;

import android.app.Dialog;

public interface DialogActionListener {

    void onConfirm(Dialog dialog);

    void onCancel(Dialog dialog);

}
