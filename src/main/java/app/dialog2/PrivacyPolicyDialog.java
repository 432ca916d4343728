/*
 * Presents the privacy-policy prompt: a left-aligned message with two tappable links, one opening
 * the user agreement and one the privacy policy, plus Disagree and Agree buttons. It reuses the
 * notify layout, builds the message in a SpannableStringBuilder and enables link clicks on the
 * text view. Agree and Disagree each dismiss the dialog and then report to the
 * DialogActionListener through onConfirm and onCancel respectively.
 */
package app.dialog2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honghai.ehr.R;

import app.common.ActivityNavigator;
import app.ui.dialog.BaseDialog;
import app.localization.LocalizedStrings;
import app.util.SpannableUtils;
import app.util.ViewFinder;

/**
 * 隐私政策弹窗
 */
public class PrivacyPolicyDialog extends BaseDialog implements View.OnClickListener {
    public DialogActionListener listener;

    public PrivacyPolicyDialog(Context context, DialogActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createContentView(final Context context, LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_notify_layout, null);
    }

    @Override
    public void initContentView(final Context context, View contentView) {
        TextView contentText = ViewFinder.findView(contentView, R.id.base_dialog_content_text);
        Button cancelBtn = ViewFinder.findViewWithClick(contentView, R.id.dialog_notify_cancel_btn, this);
        Button confirmBtn = (Button) ViewFinder.findViewWithClick(contentView, R.id.dialog_notify_confirm_btn,
                this);

        // The app name fills both placeholders of the formatted reminder and is appended once more
        // right after it, before the first link.
        String appName = LocalizedStrings.getResourceText(R.string.app_name);
        contentText.setGravity(Gravity.LEFT);
        String remindMsg = LocalizedStrings.getFormattedText(R.string.vw_privacy_policy_remind_txt,
                appName, appName);
        SpannableStringBuilder spannable = new SpannableStringBuilder(remindMsg);

        spannable.append(appName);

        // 标注协议 a标签
        SpannableUtils.appendWithSpans(spannable,
                LocalizedStrings.getResourceText(R.string.vw_user_agreement_coptwriting_txt),
                new ClickableSpan() {
                    // Opens the agreement page with the dialog's context; the dialog stays open
                    // because this click does not dismiss it.
                    @Override
                    public void onClick(@NonNull View widget) {
                        // 查看协议
                        ActivityNavigator.openUserAgreement(context);
                    }

                    // Overrides without calling super, so the default link color and underline are
                    // not applied; the ForegroundColorSpan passed alongside supplies the color.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // 去除超链接的下划线
                        ds.setUnderlineText(Boolean.FALSE);
                    }
                }, new ForegroundColorSpan(context.getResources().getColor(R.color.home_person_status_bar_color)));
        // Joining text sits between the two links, so the final order is message, app name,
        // agreement link, joining text, privacy link.
        spannable.append(LocalizedStrings.getResourceText(R.string.project_confirm_policy_remind));
        // 标注隐私政策 a标签
        SpannableUtils.appendWithSpans(spannable,
                LocalizedStrings.getResourceText(R.string.vw_privacy_policy_coptwriting_txt),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // 隐私政策
                        ActivityNavigator.openPrivacyPolicy(context);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // 去除超链接的下划线
                        ds.setUnderlineText(Boolean.FALSE);
                    }
                }, new ForegroundColorSpan(context.getResources().getColor(R.color.home_person_status_bar_color)));
        // LinkMovementMethod is required for the ClickableSpans to receive taps; without it the
        // links render but do nothing.
        contentText.setText(spannable);
        //设置内容可点击
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        // Resource ids here override whatever labels the shared layout carries, giving the
        // disagree and agree texts.
        cancelBtn.setText(R.string.rs_base_disagree);
        confirmBtn.setText(R.string.rs_base_agree);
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
}
