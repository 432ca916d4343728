package com.dorlevik.rssdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.ui.dialog.DialogLifecycleListener;

/**
 * 申请权限前向用户说明所需权限，关闭后再发起申请
 */
public class PermissionRationaleDialog {
    private final Context context;
    private DialogLifecycleListener listener = null;
    private String message = null;
    private String[] permissions = new String[0];

    public PermissionRationaleDialog(Context context) {
        this.context = context;
    }

    public void setListener(DialogLifecycleListener listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = (permissions == null) ? new String[0] : permissions;
    }

    public void show() {
        if (context == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(message)) {
            sb.append(message).append("\n");
        }
        for (String per : permissions) {
            sb.append("\n").append(per.substring(per.lastIndexOf('.') + 1));
        }

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(sb.toString())
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (listener != null) {
                    listener.onShow((Dialog) d);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onDismiss((Dialog) d);
                }
            }
        });
        dialog.show();
    }
}
