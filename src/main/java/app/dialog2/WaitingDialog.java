/*
 * Shows a cancelable waiting message, using the caller's text or a translated default when none is
 * set.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.honghai.ehr.R;

import app.ui.dialog.BaseDialog;
import app.localization.LocalizedStrings;

public class WaitingDialog extends BaseDialog {
    public String message;

    public WaitingDialog(Context context) {
        super(context);
        // Lets the back key close the waiting dialog.
        getDialog().setCancelable(true);
    }

    @Override
    public View createContentView(Context context, LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.dialog_base_waitting_layout, null);
    }

    @Override
    public void initContentView(Context context, View view) {
        TextView contentView = view.findViewById(R.id.base_dialog_content_text);
        if (!TextUtils.isEmpty(message)) {
            contentView.setText(message);
        } else {
            // A null or empty message falls back to translateOrDefault with the given default text
            // and key.
            contentView.setText(LocalizedStrings.translateOrDefault("正在请求数据...", "mob_msg_0048"));
        }
    }

    /**
     * Stores the text and shows the dialog in one call, so callers need no separate show.
     */
    public void setMessage(String content) {
        this.message = content;
        show();
    }
}
