/*
 * Asks the user to confirm a deletion, with a title, a message, and confirm and cancel buttons.
 * Strings set through setTitle and setContent replace the built-in delete-reminder resources; when
 * left empty, those resources are shown instead. Confirm calls DeleteListener.onConfirm and then
 * dismisses, while cancel only dismisses.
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

/**
 * 删除一些东西的提示框
 *
 */
@Deprecated
public class DeleteConfirmDialog extends BaseDialog {

    public TextView titleView = null;
    public TextView contentView = null;
    public Button confirmButton = null;
    public Button cancelButton = null;

    public DeleteConfirmDialog.DeleteListener listener;

    /**
     * Both are read only in initContentView, so they must be set before it runs to take effect.
     */
    public String content;
    public String title;

    public DeleteConfirmDialog(Context context, DeleteConfirmDialog.DeleteListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createContentView(Context context, LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.layout_base_remind_dialog, null);
    }

    @Override
    public void initContentView(Context context, View view) {
        titleView = view.findViewById(R.id.wqb_base_remind_title_txt);
        contentView = view.findViewById(R.id.wqb_base_remind_content_txt);
        confirmButton = view.findViewById(R.id.wqb_base_remind_confirm_btn);
        cancelButton = view.findViewById(R.id.wqb_base_remind_cancel_btn);

        // A null or empty title falls back to the default delete-reminder title resource; content
        // below follows the same rule.
        if (TextUtils.isEmpty(title)) {
            titleView.setText(R.string.rs_crm_customer_del_remind_title);
        } else {
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            contentView.setText(R.string.rs_crm_customer_del_remind_content);
        } else {
            contentView.setText(content);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the dialog is still showing while onConfirm
                // executes.
                listener.onConfirm();
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * A failing lookup is swallowed and leaves the previous content; setTitle below treats the
     * title the same way.
     */
    public void setContent(int contentId) {
        try {
            content = LocalizedStrings.getResourceText(contentId);
        } catch (Exception e) {
        }
    }

    public void setTitle(int titleId) {
        try {
            title = LocalizedStrings.getResourceText(titleId);
        } catch (Exception e) {
        }
    }

    /**
     * 回调接口
     */
    public interface DeleteListener {

        /**
         * 确认按钮的点击事件
         */
        void onConfirm();
    }
}
