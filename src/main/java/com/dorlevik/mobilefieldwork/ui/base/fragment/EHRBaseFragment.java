/*
 * Base fragment that writes a debug log line at most lifecycle callbacks, tagged with the concrete
 * subclass name, and offers shared helpers for toasts, notice dialogs, a loading dialog and
 * delayed UI-thread work. The loading dialog and the session object are created only in
 * onViewCreated, so showLoading and hideLoading do nothing before that point. Permission results
 * are collapsed into a single allowed-or-refused flag and passed to onPermissionResult, which
 * subclasses override. The dialog and delay helpers check the host activity first and return
 * quietly when it is gone.
 */
package com.dorlevik.mobilefieldwork.ui.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlevik.rssdk.app.fragment.RsBaseFragment;

import app.localization.LocalizedStrings;
import app.log2.Logger;
import app.dialog2.DialogActionListener;
import app.dialog2.NotifyDialog;
import app.dialog2.WaitingDialog;

import session.UserSession;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：EHR-fragment基类
 */
public class EHRBaseFragment extends RsBaseFragment {
    /**
     * Shared by showLoading and hideLoading, which check isShowing so repeated calls neither show
     * nor dismiss it twice.
     */
    public WaitingDialog loadingDialog = null;

    /**
     * 上下文操作
     */
    public UserSession contextHelper = null;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifecycle("onActivityCreated.");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logLifecycle("onCreate.");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logLifecycle("onCreateView.");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logLifecycle("onDestroy.");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logLifecycle("onDestroyView.");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logLifecycle("onDetach.");
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("onPause.");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 判断用户是否同意
        int grantResult = -1;
        // An empty array leaves the result at -1 and so counts as refused; otherwise a single -1
        // entry, Android's value for a denied permission, refuses the whole request, e.g. results
        // {0, -1, 0} give false and {0, 0} give true.
        if (grantResults.length > 0) {
            grantResult = 0;
            for (int res : grantResults) {
                if (-1 == res) {
                    grantResult = res;
                    break;
                }
            }
        }
        if (-1 == grantResult) {
            // 不允许
            onPermissionResult(requestCode, false);
        } else {
            // 允许
            onPermissionResult(requestCode, true);
        }
    }

    // 授权返回
    @Override
    public void onPermissionResult(int requestCode, boolean isAllow) {
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("onResume.");
    }

    @Override
    public void onStart() {
        super.onStart();
        logLifecycle("onStart.");
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("onStop.");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logLifecycle("onViewCreated.");

        loadingDialog = new WaitingDialog(getActivity());
        // Both helpers are built from the host activity here, after the view exists, so subclasses
        // that call super.onViewCreated first can use them at once.
        contextHelper = UserSession.getInstance(getActivity());
    }

    /**
     * 显示Toast
     */
    public void showToast(int stringResId) {
        // The text is looked up by resource id through LocalizedStrings rather than through the
        // activity's resources.
        Toast showToast = Toast.makeText(getActivity(), LocalizedStrings.getResourceText(stringResId), Toast.LENGTH_SHORT);
        showToast.show();
    }

    /**
     * 显示提示对话框
     *
     * @param msg               内容
     */
    public void showAlertDialog(String msg, boolean isCloseOnTouchOut, DialogActionListener msgOnClickListener) {
        // Passes true as the hidden flag and leaves both button texts null, while
        // isCloseOnTouchOut controls both back-key and outside-touch cancelling.
        showMessageDialog(msg, true, isCloseOnTouchOut, msgOnClickListener);
    }

    public void showMessageDialog(String msg, boolean isOkTextHidden, boolean isCancelable, DialogActionListener listener) {
        showCustomDialog(msg, null, null, isOkTextHidden, isCancelable, listener);
    }

    public void showCustomDialog(String msg, String okText, String cancelText, boolean isOkTextHidden, boolean isCancelable, DialogActionListener listener) {
        if (null == getActivity()) {
            return;
        }
        NotifyDialog alertDialog = new NotifyDialog(getActivity());
        // The flag named isOkTextHidden is handed to setCancelHidden as given.
        alertDialog.setCancelHidden(isOkTextHidden);
        alertDialog.setContent(msg);
        alertDialog.setConfirmText(okText);
        alertDialog.setCancelText(cancelText);
        alertDialog.setListener(listener);
        // One flag drives both setCancelable and setCanceledOnTouchOutside, so the two ways of
        // dismissing are always enabled or disabled together.
        alertDialog.getDialog().setCancelable(isCancelable);
        alertDialog.getDialog().setCanceledOnTouchOutside(isCancelable);
        alertDialog.show();
    }

    public void showLoading() {
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void runOnUiThreadDelayed(final Runnable runnable, long delay) {
        // The activity is checked once before scheduling and again when the timer fires, because
        // it may finish during the delay.
        if (null == getActivity() || getActivity().isFinishing()) {
            return;
        }

        // Each call starts its own Timer, whose task runs on the timer's background thread;
        // runOnUiThread then moves the runnable to the main thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (null == getActivity() || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(runnable);
            }
        }, delay);
    }

    private void logLifecycle(String msg) {
        // getSimpleName of the runtime class puts the concrete subclass in each line, e.g.
        // "[MyListFragment] onResume.".
        Logger.debug("fragment life", "[" + this.getClass().getSimpleName() + "] " + msg, null, 1);
    }
}
