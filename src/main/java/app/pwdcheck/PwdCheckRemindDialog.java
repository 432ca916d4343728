/*
 * A password reminder dialog whose texts are chosen by two string states that callers set after
 * construction. A non-empty checkState selects the password-check texts and takes priority;
 * otherwise loginState picks the first-login texts. Both buttons dismiss the dialog and then
 * report to an optional DialogActionListener, passing it the underlying dialog.
 */
package app.pwdcheck;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;

import app.localization.LocalizedStrings;

import app.ui.dialog.BaseDialog;

import app.dialog2.DialogActionListener;

public class PwdCheckRemindDialog extends BaseDialog implements View.OnClickListener {

    public DialogActionListener listener = null;
    public String checkState = null;
    public String loginState = null;

    public PwdCheckRemindDialog(Context context) {
        super(context);
        // The context must be an Activity, since it is cast to read the display width. The dialog
        // is 80% of that width, for example 864 px on a 1080 px display, with its height wrapped
        // to the content.
        int dialogWidth = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        getDialog().setContentView(getContentView(), llp);
    }

    @Override
    public View createContentView(Context context, LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_pwd_check_remind_layout, null);
    }

    @Override
    public void initContentView(Context context, View view) {
        TextView dialog_pwd_check_remind_title_tv = view.findViewById(R.id.dialog_pwd_check_remind_title_tv);
        TextView dialog_pwd_check_remind_content_tv = view.findViewById(R.id.dialog_pwd_check_remind_content_tv);
        Button dialog_pwd_check_remind_cancel_btn = view.findViewById(R.id.dialog_pwd_check_remind_cancel_btn);
        dialog_pwd_check_remind_cancel_btn.setOnClickListener(this);
        Button dialog_pwd_check_remind_confirm_btn = view.findViewById(R.id.dialog_pwd_check_remind_confirm_btn);
        dialog_pwd_check_remind_confirm_btn.setOnClickListener(this);
        dialog_pwd_check_remind_title_tv.setText(LocalizedStrings.translateValue("用户须知"));
        // checkState wins over loginState: when checkState is non-empty, loginState does not
        // affect any text.
        if (!TextUtils.isEmpty(checkState)) {
            // Uses red text and the rs_login_pwd_check_weak_remind_content_text message by
            // default; only checkState "1" switches to the strong text and turns cancel into an
            // exit button.
            dialog_pwd_check_remind_content_tv.setTextColor(getContext().getResources().getColor(R.color.rs_red));
            String content = LocalizedStrings.getResourceString(R.string.rs_login_pwd_check_weak_remind_content_text, "mob_msg_0002");
            if ("1".equals(checkState)) {
                content = LocalizedStrings.getResourceString(R.string.rs_login_pwd_check_strong_remind_content_text, "mob_msg_0003");
                dialog_pwd_check_remind_cancel_btn.setText(LocalizedStrings.getResourceText(R.string.rs_base_exit));
            } else {
                dialog_pwd_check_remind_cancel_btn.setText(LocalizedStrings.translateValue("暂不修改"));
            }
            dialog_pwd_check_remind_confirm_btn.setText(LocalizedStrings.translateValue("修改密码"));
            dialog_pwd_check_remind_content_tv.setText(content);
        } else {
            // Without a checkState, the first-login text shows in dark gray, and only loginState
            // "3" makes cancel an exit button.
            dialog_pwd_check_remind_content_tv.setTextColor(getContext().getResources().getColor(R.color.default_gray_dark));
            String content = LocalizedStrings.getResourceString(R.string.rs_login_first_login_remind_content_text, "mob_msg_0001");
            dialog_pwd_check_remind_content_tv.setText(content);
            if ("3".equals(loginState)) {
                dialog_pwd_check_remind_cancel_btn.setText(LocalizedStrings.getResourceText(R.string.rs_base_exit));
            } else {
                dialog_pwd_check_remind_cancel_btn.setText(LocalizedStrings.translateValue("暂不修改"));
            }
            dialog_pwd_check_remind_confirm_btn.setText(LocalizedStrings.translateValue("修改密码"));
        }

    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }


    /**
     * Each setter stores its state and then calls refreshView; initContentView reads both fields
     * whenever it runs.
     */
    public void setLoginState(String state) {
        loginState = state;
        refreshView();
    }

    public void setCheckState(String state) {
        checkState = state;
        refreshView();
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the listener runs, and with no listener the click just
        // closes it; clicks on any other view do nothing.
        if (R.id.dialog_pwd_check_remind_confirm_btn == view.getId()) {
            dismiss();
            if (listener != null) {
                listener.onConfirm(getDialog());
            }
        } else if (R.id.dialog_pwd_check_remind_cancel_btn == view.getId()) {
            dismiss();
            if (listener != null) {
                listener.onCancel(getDialog());
            }
        }
    }
}
