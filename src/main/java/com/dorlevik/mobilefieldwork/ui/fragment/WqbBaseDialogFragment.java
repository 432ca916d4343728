/*
 * Dialog-fragment base that offers delayed UI-thread tasks, a notice dialog and short toasts, all
 * tied to the hosting activity.
 */
package com.dorlevik.mobilefieldwork.ui.fragment;

import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog2.DialogActionListener;
import app.dialog2.NotifyDialog;

import java.util.Timer;
import java.util.TimerTask;

public class WqbBaseDialogFragment extends DialogFragment {
    /**
     * 开辟子线程执行任务，并且在UI线程中执行
     *
     * @param runnable 任务
     * @param delay    延迟时间
     */
    public void runDelayedOnUiThread(final Runnable runnable, long delay) {
        // Returns without scheduling if not attached; each call creates its own Timer thread.
        if (getActivity() == null) {
            return;
        }
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // 延迟期间 Fragment 可能已被移除
                FragmentActivity activity = getActivity();
                // Checked again after the delay, since the fragment may have been detached
                // meanwhile; then the task is dropped.
                if (activity != null) {
                    activity.runOnUiThread(runnable);
                }
            }
        }, delay);
    }

    public void showDialogByResId(int strId, boolean removeOnCancel, DialogActionListener listener) {
        // Resolves the message from a resource and passes null for both button texts.
        showDialog(getString(strId), null, null, removeOnCancel, listener);
    }

    public void showDialog(String message, String confirmTxt, String cancelText,
                           boolean removeOnCancel, DialogActionListener listener) {
        NotifyDialog dialog = new NotifyDialog(getActivity());
        // removeOnCancel is passed straight to setCancelHidden.
        dialog.setCancelHidden(removeOnCancel);
        dialog.setContent(message);
        dialog.setConfirmText(confirmTxt);
        dialog.setCancelText(cancelText);
        dialog.setListener(listener);
        dialog.show();
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
