/*
 * Shows a prompt with message text, a confirm button and an optional cancel button, and reports
 * which button was pressed through RemindCallback. Callers fill contentText, cancelText,
 * confirmText and cancelHidden, and initContentView copies them onto the inflated views. The
 * position field lets a caller tag the dialog with the entry it concerns and read that entry back
 * inside the callback. Each button click dismisses the dialog before the callback runs.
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
import app.log2.Logger;
import app.util.ViewFinder;

@Deprecated
public class BaseRemindDialog extends BaseDialog implements View.OnClickListener {
    /**
     * initContentView only overrides the layout's text when a value is non-empty, so null or empty
     * leaves the layout's own text showing.
     */
    public String contentText;
    public String cancelText;
    public String confirmText;

    public BaseRemindDialog.RemindCallback listener = null;
    /**
     * Defaults to true, so the cancel button is GONE unless a caller passes false to
     * setCancelHidden.
     */
    public boolean cancelHidden = true;

    public interface RemindCallback {
        void onSureBtnClick();

        void onCancelBtnClick();
    }

    public BaseRemindDialog(Context context) {
        super(context);
    }

    public BaseRemindDialog(Context context, BaseRemindDialog.RemindCallback listener) {
        super(context);
        // Logs whether the content view already exists at this point in construction.
        Logger.debug("[BaseRemindDialog] BaseRemindDialog = " + (this.getContentView() == null));
        this.listener = listener;
    }

    @Override
    public View createContentView(Context context, LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.dialog_base_remind_layout, null);
    }

    @Override
    public void initContentView(Context context, View view) {
        TextView contentView = ViewFinder.findView(view, R.id.base_dialog_content_text);
        Button cancelBtn = ViewFinder.findViewWithClick(view, R.id.base_dialog_cancel_btn, this);
        Button confirmBtn = ViewFinder.findViewWithClick(view, R.id.base_dialog_confirm_btn, this);
        // Lets the back key close the dialog; closing that way does not reach the callback.
        getDialog().setCancelable(true);
        if (!TextUtils.isEmpty(contentText)) contentView.setText(contentText);
        if (!TextUtils.isEmpty(cancelText)) cancelBtn.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText)) confirmBtn.setText(confirmText);
        cancelBtn.setVisibility(cancelHidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Resolves the id into contentText. If the lookup throws, the exception is swallowed and the
     * previous text stays.
     */
    public void setContent(int stringId) {
        try {
            contentText = LocalizedStrings.getResourceText(stringId);
        } catch (Exception e) {
        }
    }

    public void setListener(BaseRemindDialog.RemindCallback listener) {
        this.listener = listener;
    }

    /** 对话框所针对的条目（如列表中待删除的位置） */
    public Object position = null;

    public void setPosition(Object position) {
        this.position = position;
    }

    public Object getPosition() {
        return position;
    }

    public void setCancelHidden(boolean cancelHidden) {
        this.cancelHidden = cancelHidden;
    }

    @Override
    public void onClick(View view) {
        // Both branches dismiss first, so a callback that opens another dialog does so after this
        // one has closed. Clicks on any other view do nothing.
        if (view.getId() == R.id.base_dialog_confirm_btn) {
            dismiss();
            if (listener != null) {
                listener.onSureBtnClick();
            }
        } else if (view.getId() == R.id.base_dialog_cancel_btn) {
            dismiss();
            if (listener != null) {
                listener.onCancelBtnClick();
            }
        }
    }
}
