/*
 * Shows a notice with a fixed localized title, caller-set content, and confirm and cancel buttons
 * whose labels fall back to localized defaults. Callers fill the public fields or setters, and
 * initContentView copies them onto the views. A click on either button dismisses the dialog. It
 * then passes the underlying Dialog to the DialogActionListener, if one is set.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honghai.ehr.R;

import app.ui.dialog.BaseDialog;
import app.localization.LocalizedStrings;
import app.util.ViewFinder;

public class NotifyDialog extends BaseDialog implements View.OnClickListener {
    public DialogActionListener listener = null;
    // display area
    public String content;
    public String confirmText;
    public String cancelText;
    public boolean cancelHidden = false;
    // 对话框关联的数据
    public Object item;

    public NotifyDialog(Context context) {
        super(context);
        // Makes the back key close the dialog; the listener is not called then, because only
        // button clicks reach it.
        getDialog().setCancelable(true);
    }

    @Override
    public View createContentView(Context context, LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.dialog_notify_layout, null);
    }

    @Override
    public void initContentView(Context context, View view) {
        TextView titleView = ViewFinder.findView(view, R.id.base_dialog_title_text);
        TextView contentView = ViewFinder.findView(view, R.id.base_dialog_content_text);
        Button cancelButton = (Button) ViewFinder.findViewWithClick(view,
                                                                   R.id.dialog_notify_cancel_btn,
                                                                   this);
        Button confirmButton = (Button) ViewFinder.findViewWithClick(view, R.id.dialog_notify_confirm_btn,
                                                                    this);
        // The title is always the localized reminder title. Content is left at the layout's text
        // when empty.
        titleView.setText(LocalizedStrings.getResourceText(R.string.rs_base_remind_title));
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        // Empty or null labels are replaced by the localized cancel and confirm resources, so each
        // button's label is always set from either the caller's text or a resource.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        } else {
            cancelButton.setText(LocalizedStrings.getResourceText(R.string.rs_base_cancel));
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        } else {
            confirmButton.setText(LocalizedStrings.getResourceText(R.string.rs_base_confirm));
        }
        // Cancel is visible by default because cancelHidden starts false.
        cancelButton.setVisibility(cancelHidden ? View.GONE : View.VISIBLE);
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_notify_confirm_btn) {
            dismiss();

            if (listener != null) {
                listener.onConfirm(getDialog());
            }
        } else if (v.getId() == R.id.dialog_notify_cancel_btn) {
            dismiss();

            if (listener != null) {
                listener.onCancel(getDialog());
            }
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    public void setCancelHidden(boolean cancelHidden) {
        this.cancelHidden = cancelHidden;
    }
}
