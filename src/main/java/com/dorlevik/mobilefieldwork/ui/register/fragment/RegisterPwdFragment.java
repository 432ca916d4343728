/*
 * Handles registration step 2, in which the password and its confirmation are checked and the
 * password is reported to the host as this step's result. A single validation routine drives both
 * the live button colouring, which stays silent, and the confirm tap, which shows a toast on
 * failure. The fragment is the text watcher for both fields, so the button is recoloured after an
 * edit to either one.
 */
package com.dorlevik.mobilefieldwork.ui.register.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.module.i18n.I18nUtils;

import app.util.IntentKeys;
import app.util.ViewFinder;

/**
 * 注册-设置密码
 */
public class RegisterPwdFragment extends RegisterBaseFragment implements View.OnClickListener, TextWatcher {
    private EditText passwordEdit = null;
    private EditText confirmEdit = null;
    private Button confirmButton = null;

    /**
     * The checks run in order: either field empty, then password shorter than 6, then mismatch.
     * Only the first failure is reported. For example, "abc12" typed twice fails the length check,
     * and "abc123" against "abc124" fails as a mismatch. Both values are trimmed first, so
     * surrounding spaces are ignored.
     */
    private boolean checkPassword(boolean isAlert) {
        String password = passwordEdit.getText().toString().trim();
        String repassword = confirmEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(repassword)) {
            if (isAlert) {
                showToast(I18nUtils.getText(R.string.me_password_edit_full, "mob_msg_0034"));
            }
            return false;
        } else if (password.length() < 6) {
            if (isAlert) {
                showToast(R.string.register_password_edit_length);
            }
            return false;
        } else if (!password.equals(repassword)) {
            if (isAlert) {
                showToast(I18nUtils.getText(R.string.me_password_edit_confirm, "mob_msg_0035"));
            }
            return false;
        }
        return true;
    }

    public static RegisterPwdFragment newInstance(int step) {
        RegisterPwdFragment fragment = new RegisterPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.STEP, step);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.register_pwd_confirm_btn) {
            if (!checkPassword(true)) {
                return;
            }
            // The trimmed password is the step result, which the host saves and forwards to the
            // info step.
            notifyNextStep(passwordEdit.getText().toString().trim());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        passwordEdit = ViewFinder.findView(view, R.id.register_pwd_edit);
        confirmEdit = ViewFinder.findView(view, R.id.register_pwd_confirm_edit);
        confirmButton = ViewFinder.findViewWithClick(view, R.id.register_pwd_confirm_btn, this);

        // Both fields share this watcher, so editing either one re-runs the full check.
        passwordEdit.addTextChangedListener(this);
        confirmEdit.addTextChangedListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.register_pwd_fragment, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This only changes the button's look. A tap is still validated again in onClick.
        if (checkPassword(false)) {
            confirmButton.setBackgroundResource(R.drawable.selector_default_btn_bg);
        } else {
            confirmButton.setBackgroundColor(getResources().getColor(R.color.rs_gray));
        }
    }
}
