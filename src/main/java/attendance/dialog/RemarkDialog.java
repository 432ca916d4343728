/*
 * A remark dialog shown after clocking in. Its title shows a success or failure icon and color.
 * Confirm trims the remark, requires a record id and a length from 4 to 200, then has
 * ClockContentPresenter send it through a RemarkSubmitCallback. A successful send closes the
 * dialog and posts two finish events. Cancel does the same without sending. setDialogData stores
 * the title, success flag and record id, then shows the dialog.
 */
package attendance.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.honghai.ehr.R;

import app.attend2.ClockContentPresenter;
import app.common.DateFormatter;
import app.localization.LocalizedStrings;
import notification.NotificationCenter;
import app.ui.dialog.BaseDialog;

public class RemarkDialog extends BaseDialog implements View.OnClickListener {

    public View contentView = null;

    public String title = null;

    /**
     * True selects the success drawable and color; false selects the failure ones.
     */
    public boolean success = true;

    /**
     * The record the remark is attached to. When it is empty, confirm silently does nothing.
     */
    public String recordId = null;

    public RemarkDialog(Context context) {
        super(context);

        // The context must be an Activity, or the cast throws. The width is 80% of the display
        // width; for example, 1080 gives 864.
        Activity activity = (Activity) context;
        int width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().setContentView(getContentView(), layoutParams);
    }

    @Override
    public View createContentView(Context context, LayoutInflater inflater) {
        return inflater.inflate(R.layout.attend_dk_success_remark_dialog_layout, null);
    }

    @Override
    public void initContentView(Context context, View contentView) {
        this.contentView = contentView;

        final TextView titleTextView = contentView.findViewById(R.id.attend_dialog_dk_success_remark_title_tv);
        contentView.findViewById(R.id.attend_dialog_dk_success_remark_cancel_btn).setOnClickListener(this);
        contentView.findViewById(R.id.attend_dialog_dk_success_remark_confirm_btn).setOnClickListener(this);

        final TextView remarkEditText = (EditText) this.contentView.findViewById(R.id.attend_dialog_dk_success_remark_content_edit);
        final TextView illegalTextView = this.contentView.findViewById(R.id.attend_dialog_dk_success_remark_illegal_tv);
        remarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The warning shows above 200 characters, so 201 shows it. This check counts the
                // untrimmed text, while submit checks the trimmed length.
                illegalTextView.setVisibility(editable.length() > 200 ? View.VISIBLE : View.GONE);
            }
        });

        // A null or empty title falls back to the localized clock-in text.
        if (TextUtils.isEmpty(title)) {
            title = LocalizedStrings.getResourceText(R.string.work_attend_main_dk_clock_in_succeeded);
        }
        titleTextView.setText(title);

        Drawable drawable = null;
        if (success) {
            drawable = context.getResources().getDrawable(R.drawable.attend_dialog_dk_success_title_bg);
            titleTextView.setTextColor(context.getResources().getColor(R.color.attend_dk_success_content_txt_color));
        } else {
            drawable = context.getResources().getDrawable(R.drawable.attend_dialog_dk_failure_title_bg);
            titleTextView.setTextColor(context.getResources().getColor(R.color.attend_dk_failure_content_txt_color));
        }
        // Fixed bounds of 43 by 48 are needed because setCompoundDrawables draws only drawables
        // whose bounds are set.
        drawable.setBounds(0, 0, 43, 48);
        titleTextView.setCompoundDrawables(drawable, null, null, null);
    }

    public final void broadcastFinish() {
        // Posts two events without a payload on the event_kq_notification channel. Both a cancel
        // and a successful submit send them.
        NotificationCenter.Companion.getInstance().notify("event_kq_notification", "kq_fast_dk_activity_finish", null);
        NotificationCenter.Companion.getInstance().notify("event_kq_notification", "kq_dk_finish", null);
    }

    @Override
    public void onClick(View view) {
        if (R.id.attend_dialog_dk_success_remark_confirm_btn == view.getId()) {
            submitRemark();
        } else if (R.id.attend_dialog_dk_success_remark_cancel_btn == view.getId()) {
            dismiss();
            broadcastFinish();
        }
    }

    public void setDialogData(String title, boolean success, String recordId) {
        this.title = title;
        this.success = success;
        this.recordId = recordId;
        show();
    }

    public final void submitRemark() {
        if (contentView != null) {
            // Without a record id, nothing happens and no message is shown.
            if (TextUtils.isEmpty(recordId)) {
                return;
            }

            EditText remarkEditText = contentView.findViewById(R.id.attend_dialog_dk_success_remark_content_edit);
            // The length is checked after trimming, so "  ab  " counts as 2 and is rejected.
            final String remark = remarkEditText.getText().toString().trim();

            // Shows a short message that the content must have at least 4 characters.
            if (remark.length() < 4) {
                Toast.makeText(getContext(), "内容字数不能少于4个", Toast.LENGTH_SHORT).show();
                return;
            }

            // Remarks over 200 characters return without a message; the watcher's warning label is
            // the only feedback.
            if (remark.length() > 200) {
                return;
            }

            if (TextUtils.isEmpty(remark)) {
                return;
            }

            // Hides the keyboard before the request is sent.
            DateFormatter.hideKeyboard(contentView.getContext(), remarkEditText);
            // The presenter reads the record id and the final remark through this callback and
            // reports the result to onSubmitted.
            new ClockContentPresenter(contentView.getContext(), new RemarkSubmitCallback() {
                @Override
                public String getRecordId() {
                    return RemarkDialog.this.recordId;
                }

                @Override
                public String getRemark() {
                    return remark;
                }

                @Override
                public void onSubmitted(boolean ok) {
                    // On failure the dialog stays open, so the user can try again.
                    if (!ok) {
                        return;
                    }

                    dismiss();
                    broadcastFinish();
                }
            }).send();
        }
    }
}
