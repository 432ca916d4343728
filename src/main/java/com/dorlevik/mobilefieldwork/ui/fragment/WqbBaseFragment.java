/*
 * Base fragment that adds lifecycle logging, a shared waiting dialog, toast and dialog helpers, a
 * permission check and a delayed UI-thread runner on top of RsBaseFragment. The waiting dialog and
 * the user session are created only in onViewCreated, so the loading helpers null-check the dialog
 * and do nothing before the view exists. The confirm and content dialog overloads all end in the
 * six-argument showDialog, which builds a NotifyDialog. runDelayed is what setViewVisibility and
 * the list subclasses use to reach the UI thread later. Most lifecycle overrides call the
 * superclass first and then log the callback name.
 */
package com.dorlevik.mobilefieldwork.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.app.fragment.RsBaseFragment;

import app.common.DateFormatter;

import app.dialog2.DialogActionListener;
import app.dialog2.NotifyDialog;
import app.dialog2.WaitingDialog;

import app.localization.LocalizedStrings;

import app.log2.Logger;

import session.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WqbBaseFragment extends RsBaseFragment {
    /**
     * Stays null until onViewCreated, which is why every loading helper checks it first.
     */
    public WaitingDialog loadingDialog = null;
    /**
     * Session for the host activity, fetched in onViewCreated.
     */
    public UserSession manager = null;

    /**
     * Tags each entry with the concrete subclass's simple name, so a subclass MyFragment logs
     * "[MyFragment] onResume." under the "fragment life" tag.
     */
    private void logLifecycle(String action) {
        Logger.debug(
                "fragment life",
                "[" + getClass().getSimpleName() + "] " + action, null, 1);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dismisses only a dialog that is showing, so calling this twice, or before anything was
     * shown, has no effect.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Resolves a resource id by name within the activity's package; Resources.getIdentifier
     * returns 0 when nothing matches.
     */
    public int getResourceId(String resourceName, String defType) {
        return getResources().getIdentifier(resourceName, defType, getActivity().getPackageName());
    }

    /**
     * Returns true only when every permission in the array is already granted, and false if at
     * least one is denied; an empty array yields true.
     */
    public boolean hasPermissions(String[] permissions) {
        List<String> mPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        if (mPermissionList.size() > 0) {
            String[] addPermissions = new String[mPermissionList.size()];
            for (int i = 0; i < mPermissionList.size(); i++) {
                addPermissions[i] = mPermissionList.get(i);
            }
            return false;
        }
        return true;
    }

    public void logMessage(String message) {
        Logger.debug(getClass().getSimpleName(), message, null, 2);
    }

    /**
     * The activity is checked twice, before scheduling and again when the timer fires, because the
     * fragment can be detached or the activity can start finishing during the delay; in either
     * case the task is silently dropped. The task always passes through the Timer thread and then
     * runOnUiThread, so even a delay of 0 never runs it inline in the caller.
     */
    public void runDelayed(final Runnable task, long delayMillis) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(task);
            }
        }, delayMillis);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifecycle("onActivityCreated.");
    }

    /**
     * Unlike the other lifecycle overrides, this one does not log.
     */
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

        // The dialog is bound to the current activity, and each time the view is recreated it
        // replaces the previous instance.
        loadingDialog = new WaitingDialog(getActivity());
        manager = UserSession.getInstance(getActivity());
    }

    /**
     * Applies the change through runDelayed with zero delay, so it lands on the UI thread and is
     * skipped if the activity is gone or finishing; a null view is ignored.
     */
    public void setViewVisibility(final View view, final int visibility) {
        if (view != null) {
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(visibility);
                }
            }, 0);
        }
    }

    /**
     * Does nothing while the dialog is already showing, so repeated calls keep a single dialog on
     * screen.
     */
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The message changes only when the dialog is not yet visible; calling this during an ongoing
     * load keeps the old text.
     */
    public void showLoadingRes(int res) {
        if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
            this.loadingDialog.setMessage(LocalizedStrings.getResourceText(res));
            this.loadingDialog.show();
        }
    }

    public void showLoadingText(String loadingText) {
        if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
            this.loadingDialog.setMessage(loadingText);
            this.loadingDialog.show();
        }
    }

    /**
     * 权限配置提示
     */
    public void showPermissionDialog(int msgType, String fail_attr) {
        // msgType and fail_attr are combined by LocalizedStrings.getResourceString into the
        // message. The positive button opens the app's settings screen so the user can grant
        // permissions by hand, and the negative button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(LocalizedStrings.getResourceString(msgType, fail_attr));
        builder.setPositiveButton(LocalizedStrings.getResourceText(R.string.rs_manual_permission), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DateFormatter.openAppSettings(getActivity());
            }
        });
        builder.setNegativeButton(LocalizedStrings.getResourceText(R.string.rs_base_cancel), null);
        builder.show();
    }

    public void showConfirmDialog(int textRes, boolean hideCancel, DialogActionListener actionListener) {
        // Defaults canceledOnTouchOutside to true.
        showConfirmDialog(textRes, hideCancel, true, actionListener);
    }

    public void showConfirmDialog(int textRes, boolean hideCancel, boolean canceledOnTouchOutside, DialogActionListener actionListener) {
        // Passes null for both button texts and resolves the content text through
        // LocalizedStrings.
        showDialog(LocalizedStrings.getResourceText(textRes), null, null, hideCancel, canceledOnTouchOutside, actionListener);
    }

    public void showDialog(String content, String confirmText, String cancelText, boolean hideCancel, boolean canceledOnTouchOutside, DialogActionListener actionListener) {
        // Shows nothing when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }

        NotifyDialog dialog = new NotifyDialog(getActivity());
        dialog.setCancelHidden(hideCancel);
        dialog.setContent(content);
        dialog.setConfirmText(confirmText);
        dialog.setCancelText(cancelText);
        dialog.setListener(actionListener);

        // 设置外部关闭
        dialog.getDialog().setCancelable(canceledOnTouchOutside);
        // Together with setCancelable above, one flag controls both back-key and outside-touch
        // dismissal, so false leaves only the dialog's buttons to close it.
        dialog.getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);

        dialog.show();
    }

    public void showDialog(String content, boolean hideCancel, DialogActionListener actionListener) {
        // Defaults canceledOnTouchOutside to true.
        showDialog(content, hideCancel, true, actionListener);
    }

    public void showDialog(String content, boolean hideCancel, boolean canceledOnTouchOutside, DialogActionListener actionListener) {
        showDialog(content, null, null, hideCancel, canceledOnTouchOutside, actionListener);
    }

    public void showToast(int textRes) {
        // The text comes through LocalizedStrings rather than being read straight from the
        // resource id.
        Toast.makeText(getActivity(), LocalizedStrings.getResourceText(textRes), Toast.LENGTH_SHORT).show();
    }
}
