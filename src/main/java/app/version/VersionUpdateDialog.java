/*
 * Builds the update prompt dialog. The constructor sizes it to three quarters of the screen width.
 * initContentView fills in the title, the version name and the release notes, plus a tip that
 * either warns this version is disabled (update_time already passed) or shows the deadline in red.
 * initContentView reads versionInfo, so setVersionInfo must have run by then. During a download
 * the manager drives the public setters to change the confirm label, the failure line and the
 * cancel button. Clicks go to the DialogActionListener.
 */
package app.version;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;

import app.dialog2.DialogActionListener;
import app.common.AppSessionManager;
import app.ui.dialog.BaseDialog;
import app.localization.LocalizedStrings;
import app.util.DateUtils;
import app.util.ScreenUtils;
import app.util.SpannableUtils;

public class VersionUpdateDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Receives confirm and cancel clicks. In this package it is the VersionUpdateManager that
     * created the dialog.
     */
    public DialogActionListener listener;
    public Context context;
    public VersionUpdateBean versionInfo;

    public VersionUpdateDialog(final Activity activity, DialogActionListener listener) {
        super(activity);

        this.context = activity.getApplicationContext();
        this.listener = listener;

        int screenWidth = ScreenUtils.getScreenSize(activity)[0];
        double scale = 0.75;
        // Example: a first screen dimension of 1080 gives (int)(1080 * 0.75) = 810 px wide, and
        // the height wraps the content.
        int dialogWidth = (int) (screenWidth * scale);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().setContentView(getContentView(), layoutParams);
    }

    @Override
    public View createContentView(Context context, LayoutInflater inflater) {
        return inflater.inflate(R.layout.version_update_dialog, null);
    }

    @Override
    public void initContentView(Context context, View rootView) {
        TextView titleTv = rootView.findViewById(R.id.version_update_dialog_title_tv);
        TextView dynamicTv = rootView.findViewById(R.id.version_update_dialog_content_tip_tv);
        TextView contentTv = rootView.findViewById(R.id.version_update_dialog_content_tv);
        TextView newVerTv = rootView.findViewById(R.id.version_update_dialog_new_ver_tv);
        TextView confirmTv = rootView.findViewById(R.id.version_update_dialog_confirm_tv);
        TextView cancelTv = rootView.findViewById(R.id.version_update_dialog_cancel_tv);
        TextView tipTv = rootView.findViewById(R.id.version_update_dialog_tip_tv);

        titleTv.setText(LocalizedStrings.getResourceText(R.string.version_update_dialog_title_txt));
        dynamicTv.setText(LocalizedStrings.translateValue("更新内容"));
        confirmTv.setText(LocalizedStrings.getResourceText(R.string.version_update_update_now_txt));
        cancelTv.setText(LocalizedStrings.getResourceText(R.string.version_update_update_later_txt));
        confirmTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        // Lets long release notes scroll inside the TextView instead of growing the dialog.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        // update_time is the cut-off for this version. Both branches below compare it with the
        // current time.
        final long updateTime = DateUtils.parseToMillis(versionInfo.update_time, "yyyy-MM-dd HH:mm:ss");

        // Once the deadline has passed for a logged-in user (non-empty user id), cancel is
        // relabelled as exit. This matches the manager's onCancel, which then finishes every
        // activity.
        if (updateTime < System.currentTimeMillis() && !TextUtils.isEmpty(AppSessionManager.Companion.getInstance().getUserId())) {
            cancelTv.setText(LocalizedStrings.getResourceText(R.string.rs_base_exit));
        }

        newVerTv.setText("V " + versionInfo.crrent_version_name);

        contentTv.setText(versionInfo.update_content);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Either the red "version disabled" warning or the sentence giving the deadline, followed
        // in both cases by the download tip.
        if (updateTime < System.currentTimeMillis()) {
            String refuseStr = LocalizedStrings.translateValue("当前版本APP已停用，请更新新版");
            SpannableUtils.appendWithSpans(builder, refuseStr, new RelativeSizeSpan(1.05f), new ForegroundColorSpan(Color.RED));
        } else {
            String updateLastTimeStr = LocalizedStrings.getFormattedResource(R.string.version_update_last_time_txt
                    , "dynamic_msg_version_update_last_time", versionInfo.update_time);
            // Only the date inside the translated sentence is highlighted. If the sentence does
            // not contain it, position is -1 and no span is set. Example: a date of length 19
            // found at index 10 is spanned over 10 to 29.
            int position = updateLastTimeStr.indexOf(versionInfo.update_time);
            SpannableStringBuilder builder2 = new SpannableStringBuilder(updateLastTimeStr);
            if (position >= 0) {
                int end = position + versionInfo.update_time.length();
                builder2.setSpan(new RelativeSizeSpan(1.05f)
                        , position, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder2.setSpan(new ForegroundColorSpan(Color.RED)
                        , position, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The newline separates the deadline sentence from the download tip appended below.
            builder.append(builder2).append("\n");
        }
        String tipStr = LocalizedStrings.getResourceString(R.string.version_update_download_tip_txt, "mob_msg_0038");
        SpannableUtils.append(builder, tipStr);
        tipTv.setText(builder);
    }

    /**
     * Affects only the cancel button and its divider line; the confirm button stays visible. The
     * manager passes GONE while a download runs and VISIBLE after an error.
     */
    public void setButtonsVisibility(int visibility) {
        View cancelTv = (TextView) getContentView().findViewById(R.id.version_update_dialog_cancel_tv);
        if (cancelTv != null) {
            cancelTv.setVisibility(visibility);
        }
        View bottomLine = getContentView().findViewById(R.id.version_update_dialog_bottom_line);
        if (bottomLine != null) {
            bottomLine.setVisibility(visibility);
        }
    }

    public void setVersionInfo(VersionUpdateBean versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * Same as the suffix variant with no suffix, so the button shows just the text.
     */
    public void setConfirmText(String text) {
        setConfirmTextWithSuffix(text, null);
    }

    /**
     * The suffix is appended after the text, e.g. the downloading label followed by "0%". A null
     * or empty suffix leaves the text as is.
     */
    public void setConfirmTextWithSuffix(String text, String suffix) {
        TextView confirmTv = getContentView().findViewById(R.id.version_update_dialog_confirm_tv);
        if (confirmTv != null) {
            confirmTv.setText(text);
            if (!TextUtils.isEmpty(suffix)) {
                confirmTv.append(suffix);
            }
        }
    }

    /**
     * A null or empty text hides the failure line completely, so callers clear it by passing null.
     */
    public void setUpdateFailedText(String text) {
        TextView updateFailedTv = getContentView().findViewById(R.id.version_update_dialog_update_failed_tv);
        if (TextUtils.isEmpty(text)) {
            updateFailedTv.setVisibility(View.GONE);
        } else {
            updateFailedTv.setVisibility(View.VISIBLE);
            updateFailedTv.setText(text);
        }
    }

    /**
     * Confirm leaves the dialog open, because the manager keeps using it to show progress. Cancel
     * dismisses it before notifying the listener.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.version_update_dialog_confirm_tv) {
            if (listener != null) {
                listener.onConfirm(getDialog());
            }
        } else if (viewId == R.id.version_update_dialog_cancel_tv) {
            dismiss();
            if (listener != null) {
                listener.onCancel(getDialog());
            }
        }
    }
}
