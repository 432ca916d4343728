/*
 * Handles registration step 1, in which the user enters a mobile number, asks for a verification
 * code and submits it for checking. Send and authenticate requests go through two presenters that
 * take this fragment as their view. The presenters report back through onSendCodeResult and
 * onAuthResult, and each of those first dismisses the loading indicator. A successful send starts
 * a resend countdown on a main-thread Handler, and mIntervalSeconds acts as shared state between
 * the countdown, the button label and the click handler. Successful authentication reports the
 * mobile number to the host activity as the result of this step.
 */
package com.dorlevik.mobilefieldwork.ui.register.fragment;

import android.os.Bundle;
import android.os.Handler;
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

import app.common.RegexValidator;

import app.presenter.impl.AuthPresenter;
import app.presenter.impl.SendCodePresenter;
import app.view.AuthView;
import app.view.SendCodeView;
import app.util.IntentKeys;
import app.util.ViewFinder;

/**
 * 注册-手机号码认证
 */
public class RegisterAuthCodeFragment extends RegisterBaseFragment implements View.OnClickListener, SendCodeView, AuthView {
    private EditText mobileEdit = null;
    private Button sendCodeButton = null;
    private EditText authCodeEdit = null;
    private Button authButton = null;

    private SendCodePresenter sendCodePresenter = null;
    private AuthPresenter authPresenter = null;

    /*计时时间，表示重发时间，单位：秒*/
    private int mIntervalSeconds = 60;
    private Handler mHandler = new Handler();
    /**
     * Ticks once a second. The first run, one second after a successful send, sets 59, and the run
     * that reaches 0 still reposts. The next run gives -1 and resets to 60, which stops the loop,
     * so the label counts 59 down to 0 and sending is allowed again about 61 seconds after the
     * send.
     */
    private Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            mIntervalSeconds--;
            if (mIntervalSeconds >= 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                mIntervalSeconds = 60;
            }
            updateSendButton();
        }
    };

    /**
     * Only checks that the trimmed code is not empty, and shows a toast only when isAlert is true.
     * The watchers pass false so typing never pops messages.
     */
    private boolean checkAuthCode(boolean isAlert) {
        String authCode = authCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(authCode)) {
            if (isAlert) {
                showToast(R.string.register_authcode_null_hint);
            }
            return false;
        }
        return true;
    }

    /**
     * The trimmed number must be exactly 11 characters and also pass RegexValidator.isValidMobile.
     * Both failures show the same message.
     */
    private boolean checkMobile(boolean isAlert) {
        String mobile = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || 11 != mobile.length()) {
            if (isAlert) {
                showToast(R.string.register_mobile_illegal_txt);
            }
            return false;
        }
        if (!RegexValidator.isValidMobile(mobile)) {
            if (isAlert) {
                showToast(R.string.register_mobile_illegal_txt);
            }
            return false;
        }
        return true;
    }

    /**
     * The step number goes into the arguments, where RegisterBaseFragment reads it back in
     * onActivityCreated.
     */
    public static RegisterAuthCodeFragment newInstance(int step) {
        RegisterAuthCodeFragment fragment = new RegisterAuthCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.STEP, step);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * At 60 the button shows the plain send text. Otherwise it shows the resend text with the
     * remaining seconds filled in.
     */
    private void updateSendButton() {
        new StringBuilder().append("mIntervalSeconds = ").append(mIntervalSeconds);
        //刷新重发按钮
        if (60 == mIntervalSeconds) {
            sendCodeButton.setText(getString(R.string.register_authcode_send_txt));
        } else {
            sendCodeButton.setText(getString(R.string.register_authcode_resend_txt, mIntervalSeconds));
        }

        String phone = mobileEdit.getText().toString().trim();
        // The active background needs an 11-character number and an idle timer. This check uses
        // the length only, not the regex.
        if (11 == phone.length() && 60 == mIntervalSeconds) {
            sendCodeButton.setBackgroundResource(R.drawable.selector_default_btn_bg);
        } else {
            sendCodeButton.setBackgroundColor(getResources().getColor(R.color.rs_gray));
        }
    }

    @Override
    public void onAuthResult(boolean isSuccess) {
        dismissLoading();
        if (isSuccess) {
            // The trimmed mobile becomes the step-1 result. On failure only the loading indicator
            // is dismissed.
            notifyNextStep(getMobile());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenters are built once the activity exists, with this fragment as their view,
        // whose getters return the trimmed field text.
        sendCodePresenter = new SendCodePresenter(getActivity(), this);
        authPresenter = new AuthPresenter(getActivity(), this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.register_send_authcode_btn) {
            //发送验证码
            if (!checkMobile(true)) {
                return;
            }

            // During a countdown a tap still validates the number but sends nothing.
            if (60 == mIntervalSeconds) {
                showLoading();
                sendCodePresenter.sendCode();
            }
        } else if (v.getId() == R.id.register_auth_btn) {
            //手机认证
            if (!checkMobile(true)) {
                return;
            }

            if (!checkAuthCode(true)) {
                return;
            }
            // Loading is shown before the request and dismissed in onAuthResult.
            showLoading();
            authPresenter.authenticate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending countdown tick so it no longer runs and updates the button after the
        // fragment is destroyed.
        mHandler.removeCallbacks(mCountdownRunnable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mobileEdit = ViewFinder.findView(view, R.id.register_photo_edit);
        sendCodeButton = ViewFinder.findViewWithClick(view, R.id.register_send_authcode_btn, this);
        authCodeEdit = ViewFinder.findView(view, R.id.register_authcode_edit);
        authButton = ViewFinder.findViewWithClick(view, R.id.register_auth_btn, this);

        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolours the send button on every edit of the number, based only on whether the
                // number is valid.
                if (checkMobile(false)) {
                    sendCodeButton.setBackgroundResource(R.drawable.selector_default_btn_bg);
                } else {
                    sendCodeButton.setBackgroundColor(getResources().getColor(R.color.rs_gray));
                }
            }
        });
        authCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The auth button looks active only when both the number and the code pass. This
                // watcher runs only on edits to the code field.
                if (checkMobile(false) && checkAuthCode(false)) {
                    authButton.setBackgroundResource(R.drawable.selector_default_btn_bg);
                } else {
                    authButton.setBackgroundColor(getResources().getColor(R.color.rs_gray));
                }
            }
        });
    }

    @Override
    public void onSendCodeResult(boolean isSuccess) {
        dismissLoading();
        if (isSuccess) {
            // Both buttons turn gray at once, and the countdown's first tick is scheduled one
            // second later.
            authButton.setBackgroundColor(getResources().getColor(R.color.rs_gray));
            sendCodeButton.setBackgroundColor(getResources().getColor(R.color.rs_gray));
            mHandler.postDelayed(mCountdownRunnable, 1000);
        }
    }

    @Override
    public String getPhone() {
        // Returns the same trimmed text as getMobile.
        return mobileEdit.getText().toString().trim();
    }

    @Override
    public String getMobile() {
        return mobileEdit.getText().toString().trim();
    }

    @Override
    public String getAuthCode() {
        return authCodeEdit.getText().toString().trim();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.register_authcode_fragment, null);
    }
}
