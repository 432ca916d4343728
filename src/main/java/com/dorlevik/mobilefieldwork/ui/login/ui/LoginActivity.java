/*
 * Runs the login screen. It binds the account, password, optional SMS verification code and
 * remember-password views, and hands the trimmed credentials to the base class's login flow
 * through getUserName4Login and getPassword4Login. On create it fetches server settings with
 * loadConfig; the JSON result decides whether the verification row shows, what the user-name hint
 * says and whether forgot-password is visible. Pressing login runs validateInput, stores the
 * remember choice, switches locale and then calls startLogin, passing a code only when
 * needVerification is set. A custom on-screen keyboard stands in for the system one on the
 * password field, and the touch, back and blank-area handlers hide whichever keyboard is open.
 */
package com.dorlevik.mobilefieldwork.ui.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.AppInitializer;
import com.dorlevik.mobilefieldwork.ui.WqbProjectConfirmActivity;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;

import app.command.CommandHandler;
import app.common.AppConfig;
import app.common.AppSessionManager;
import app.common.AppUrls;
import app.common.AutoCompleteHelper;
import app.common.DateFormatter;
import app.common.KeyboardHelper;
import app.dialog2.DialogActionListener;
import http.HttpError;
import app.localization.LocaleManager;
import app.localization.LocalizedStrings;
import app.log2.Logger;
import app.login.AppSettingRequest;
import app.login.LoginRequest;
import http.HttpRequest;
import response.ErrorInfo;
import app.transfer.ServerNoticeDialog;
import app.transfer.TransferCallback;
import update.AppUpdater;
import app.util.JsonUtils;
import app.util.ViewFinder;
import app.version.VersionUpdateManager;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every clickable view registered in onCreate, whether through ViewFinder.findViewWithClick or
 * setOnClickListener(this), lands in onClick, which dispatches on the view id.
 */
public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {
    public ImageView enTypeTipImg = null;//登陆英文方式标识
    public EditText passwordEdit = null;//密码框
    /**
     * Read trimmed by getUserName4Login. Its window token is also used to hide the system
     * keyboard, which works for any view in this window.
     */
    public AutoCompleteTextView userNameEdit = null;
    /**
     * Remembers user names under the key "userNameKey". Its adapter is bound when the user-name
     * field is clicked, and history is saved only from onLoginAccepted.
     */
    public AutoCompleteHelper userNameStore = null;
    public ImageView passwordEyeImg = null;//密码框查看图标
    public TextView forgotPwdTv = null;
    public CheckBox rememberCheckBox = null;
    public View verificationLayout = null;
    public EditText verificationEdit = null;
    public Button verificationSendBtn = null;
    /**
     * Changed only through setVerificationVisible. It drives the code check in validateInput and
     * whether onVerificationChecked sends the typed code or null.
     */
    public boolean needVerification = false;

    /**
     * Created in onCreate, where requestCommands is called at once. onDestroy calls
     * cancelDeviceInfo on it before the base class tears down.
     */
    public CommandHandler sessionHelper = null;
    public KeyboardView keyboardView = null;
    /**
     * Controls the custom keyboard bound to passwordEdit and keyboardView, so it can only be built
     * after both views are found in onCreate.
     */
    public KeyboardHelper keyboardHelper = null;
    /**
     * Built with request code 10086, the same code onActivityResult matches to call startCheck.
     * onCreate ends with checkVersion(true) and onDestroy resets it.
     */
    public VersionUpdateManager activityResultHelper = null;

    @Override
    public void onFinish4Login(String systype, int count, String login_ind) {
        super.onFinish4Login(systype, count, login_ind);
        if (!"1".equals(systype)) {
            TextView t = findViewById(R.id.login_cur_domain_tv);
            if (t != null) {
                t.setVisibility(View.VISIBLE);
                t.setText(String.format("服务器地址：%s", AppUrls.baseUrl));
            }
        }
    }

    @Override
    public void onLoginFailed(String code, String msg) {
        // Runs first for every failure, whatever the code or message.
        AppUpdater.handleLoginFailure(this);
        if ("-1".equals(code)) {
            final TextView t = new TextView(this);
            t.setBackgroundResource(R.drawable.login_pwd_error_remind_bg);
            t.setTextColor(Color.WHITE);
            t.setText(LocalizedStrings.getResourceText(R.string.rs_login_show_pw_txt));
            final PopupWindow popup = new PopupWindow(t, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable lets a tap outside the popup dismiss it. The click
            // listener below also dismisses it when the text itself is tapped.
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            popup.showAsDropDown(passwordEyeImg);
        }
        if (!TextUtils.isEmpty(msg)) {
            new ServerNoticeDialog(this, msg).show();
        }
    }

    @Override
    public void onLoginAccepted() {
        userNameStore.saveHistory();
    }

    @Override
    public void onPermissionResult(int permissonId, boolean isGranted) {
        super.onPermissionResult(permissonId, isGranted);
        if (permissonId == 1001 && !isGranted) {
            showPermissionDialogRes(R.string.rs_permisssion_phone_txt, "mob_msg_0006");
        }
    }

    /**
     * Defers showing the soft keyboard by 500 ms through runDelayed. onCreate focuses the user
     * name when no account is stored, otherwise the password.
     */
    public final void focusEditDelayed(final EditText e) {
        runDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard(e);
            }
        }, 500L);
    }

    /**
     * Static accessor used by the anonymous touch listeners in onCreate.
     */
    public static KeyboardHelper getKeyboardHelper(LoginActivity loginActivity) {
        return loginActivity.keyboardHelper;
    }

    @Override
    public String getPassword4Login() {
        return passwordEdit.getText().toString().trim();
    }


    @Override
    public String getUserName4Login() {
        return userNameEdit.getText().toString().trim();
    }

    public final void loadConfig() {
        // The result arrives in handleCustomConfig. This runs from onCreate and again after
        // request code 258 returns.
        new AppSettingRequest(this, (result, error) -> handleCustomConfig(result, error)).request();
    }

    /**
     * Null checks let this run before the views are bound. Hiding the row also clears any code
     * already typed.
     */
    public final void setVerificationVisible(boolean visible) {
        needVerification = visible;
        if (verificationLayout != null) {
            verificationLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (!visible && verificationEdit != null) {
            verificationEdit.setText("");
        }
    }

    /**
     * Returns an empty string when the view is missing, which validateInput treats like an
     * unfilled code.
     */
    public final String getVerificationCode() {
        if (verificationEdit == null) {
            return "";
        }
        return verificationEdit.getText().toString().trim();
    }

    /**
     * Any stored locale other than "zh_CN" has its locale config reset before switching. Login
     * continues only when switchLanguage calls back into onVerificationChecked.
     */
    public final void doLogin() {
        LocaleManager localeManager = LocaleManager.Companion.getInstance();
        String language = localeManager.getStoredLocale();
        if (!"zh_CN".equals(language)) {
            localeManager.resetLocaleConfig();
        }
        localeManager.switchLanguage(language, this::onVerificationChecked);
    }

    private void onVerificationChecked(boolean aBoolean) {
        // The callback's boolean is ignored. The code is sent when needVerification is set, and
        // null is sent otherwise.
        startLogin(LoginRequest.forManual(needVerification ? getVerificationCode() : null));
    }

    public final void sendVerificationCode() {
        // The code is requested for the trimmed user name, so an empty field stops here with a
        // toast and no request.
        final String account = getUserName4Login();
        if (TextUtils.isEmpty(account)) {
            showToastRes(R.string.login_verification_account_required);
            return;
        }

        // Disabled so repeated taps cannot send several requests. onFinish re-enables it whether
        // the request succeeds or fails.
        verificationSendBtn.setEnabled(false);

        final HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder("/DorlevikPlatform/ptValidate/getVaildCodeByType.mob");
        requestBuilder.setRequestType(0);
        requestBuilder.addParam("type", "1");
        requestBuilder.addParam("userId", account);
        // rootId is added only when non-empty, so an unbound session sends just type, userId and
        // smsType.
        String rootId = AppSessionManager.Companion.getInstance().getRootId();
        if (!TextUtils.isEmpty(rootId)) {
            requestBuilder.addParam("rootId", rootId);
        }
        requestBuilder.addParam("smsType", "1");

        HttpHelper.postWithCallback(this, requestBuilder, new TransferCallback() {
            @Override
            public void onError(ErrorInfo<HttpError> error) {
                // The label goes back to the send text so the user can retry. A null error or
                // empty meg shows no toast.
                verificationSendBtn.setText(R.string.login_verification_send);
                String msg = error == null ? null : error.meg;
                if (!TextUtils.isEmpty(msg)) {
                    showErrorMsg(LoginActivity.this, msg);
                }
            }

            @Override
            public void onSuccess( String result) {
                verificationSendBtn.setText(R.string.login_verification_sent);
                // The text shown comes from "message" and falls back to "msg". For example
                // {"msg":"sent"} shows "sent", and a body with neither key shows nothing.
                JSONObject resultObj = JsonUtils.parseJsonSafely(result);
                String message = resultObj.optString("message");
                if (TextUtils.isEmpty(message)) {
                    message = resultObj.optString("msg");
                }
                if (!TextUtils.isEmpty(message)) {
                    showHint(LoginActivity.this, message);
                }
            }

            @Override
            public void onFinish() {
                // Runs after both onError and onSuccess, which is what unlocks the button disabled
                // above.
                verificationSendBtn.setEnabled(true);
            }
        });
    }

    /**
     * Both helpers only show a toast. They are static so the anonymous callback can reach the
     * activity.
     */
    public static void showHint(LoginActivity loginActivity, String msg) {
        loginActivity.showToast(msg);
    }

    public static void showErrorMsg(LoginActivity loginActivity, String msg) {
        loginActivity.showToast(msg);
    }

    public static AutoCompleteTextView getUserNameEdit(LoginActivity loginActivity) {
        return loginActivity.userNameEdit;
    }

    public static EditText getPasswordEdit(LoginActivity loginActivity) {
        return loginActivity.passwordEdit;
    }

    public static Button getVerificationSendBtn(LoginActivity loginActivity) {
        return loginActivity.verificationSendBtn;
    }

    /**
     * The error argument is not read. An empty result returns before anything changes, so the
     * verification row keeps its current state.
     */
    private void handleCustomConfig(String result, ErrorInfo<HttpError> error) {
        try {// 解析
            if (TextUtils.isEmpty(result)) {
                return;
            }
            JSONObject resultObj = JsonUtils.parseJsonSafely(result);
            // A "result" object whose mobileLoginSmsVerifyCode is exactly "1" shows the code row.
            // Any other value, or no such object, hides and clears it.
            JSONObject verifyObj = resultObj.optJSONObject("result");
            if (verifyObj != null) {
                setVerificationVisible("1".equals(verifyObj.optString("mobileLoginSmsVerifyCode")));
            } else {
                setVerificationVisible(false);
            }

            // Only the first jsonList element is read. Its "config" field is a JSON string parsed
            // a second time.
            JSONArray jsonArray = resultObj.optJSONArray("jsonList");
            // For example, {"jsonList":[{"config":"{\"loginText\":\"Staff
            // No.\",\"getPassword\":\"0\"}"}]} sets the hint to "Staff No." and makes
            // forgot-password invisible.
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject itmObj = jsonArray.optJSONObject(0);
                JSONObject configObj = JsonUtils.parseJsonSafely(itmObj.optString("config"));

                String itm_loginText = configObj.optString("loginText");
                String itm_getPasswordFlag = configObj.optString("getPassword");

                if (!TextUtils.isEmpty(itm_loginText)) {
                    Logger.debug("loginText = " + itm_loginText);
                    if (userNameEdit != null) {
                        userNameEdit.setHint(itm_loginText);
                    }
                }
                if (forgotPwdTv != null) {
                    // Only "0" hides the link, and INVISIBLE keeps its layout space. A missing key
                    // gives an empty string and leaves it visible.
                    forgotPwdTv.setVisibility("0".equals(itm_getPasswordFlag) ? View.INVISIBLE : View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Logger.warn("解析个性化配置数据异常.", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        sessionHelper = new CommandHandler();
        sessionHelper.requestCommands();
        // 10086 is the request code that onActivityResult routes back to startCheck.
        activityResultHelper = new VersionUpdateManager(this, 10086);
        TextView mTopWelcomeTv = findViewById(R.id.login_top_welcome_tv);

        TextView mExpNameTipTv = findViewById(R.id.login_exp_name_tip_tv);

        TextView mPassTipTv = findViewById(R.id.login_pass_tip_tv);
        passwordEyeImg = findViewById(R.id.login_pass_eye_img);

        // findViewWithClick registers this activity as the click listener, so these views are
        // handled in onClick.
        userNameEdit = ViewFinder.findViewWithClick(this, R.id.login_exp_name_edt, this);

        enTypeTipImg = findViewById(R.id.login_en_type_tip_img);
        passwordEdit = findViewById(R.id.login_pass_edt);

        forgotPwdTv = ViewFinder.findViewWithClick(this, R.id.login_forgot_tv, this);
        Button loginBtn = ViewFinder.findViewWithClick(this, R.id.login_login_btn, this);
        verificationLayout = findViewById(R.id.login_verification_layout);
        verificationEdit = findViewById(R.id.login_verification_edit);
        verificationSendBtn = ViewFinder.findViewWithClick(this, R.id.login_verification_send_btn, this);

        passwordEyeImg.setOnClickListener(this);
        rememberCheckBox = findViewById(R.id.login_remember_cb);
        keyboardView = findViewById(R.id.default_keyboard_view);
        keyboardHelper = new KeyboardHelper(this, passwordEdit, keyboardView);

        // context is the base class's field, so the base onCreate must have run before this line.
        userNameStore = new AutoCompleteHelper(context, userNameEdit, "userNameKey");

        AppSessionManager sessionManager = AppSessionManager.Companion.getInstance();

        TextView logoutTv = findViewById(R.id.login_logout_project_tv);
        logoutTv.setOnClickListener(this);
        // Per-root tweaks: "ahinter" reveals the exam link, which is wired to onClick, and
        // "zhongkong" hides the powered-by image while keeping its space.
        if ("ahinter".equals(sessionManager.getRootId())) {
            TextView kaoshiTv = findViewById(R.id.login_ahinter_kaoshi_tv);
            kaoshiTv.setOnClickListener(this);
            kaoshiTv.setVisibility(View.VISIBLE);
        } else if ("zhongkong".equals(sessionManager.getRootId())) {
            ImageView poweredByImg = findViewById(R.id.login_powered_by_img);
            poweredByImg.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(AppInitializer.getStoredAccount())) {
            focusEditDelayed(userNameEdit);
        } else {
            focusEditDelayed(passwordEdit);
        }


        // Only an enType of "1" shows the English-mode marker. onActivityResult repeats this check
        // after request 258.
        enTypeTipImg.setVisibility("1".equals(sessionManager.getEnType()) ? View.VISIBLE : View.GONE);


        loadConfig();

        // Touching the user name closes the custom keyboard. Returning false lets the field still
        // take focus and place the cursor.
        userNameEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getKeyboardHelper(LoginActivity.this).isShowing()) {
                    getKeyboardHelper(LoginActivity.this).hide();
                }
                return false;
            }
        });
        passwordEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the system keyboard and stops it from opening when the field is focused,
                // then shows the custom one. Returning false keeps normal focus handling.
                InputMethodManager imm = (InputMethodManager) LoginActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getUserNameEdit(LoginActivity.this).getWindowToken(), 0);

                try {
                    // setShowSoftInputOnFocus is looked up by reflection. If that fails, the input
                    // type falls back to TYPE_NULL, which also blocks the system keyboard.
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{boolean.class});
                    method.setAccessible(true);
                    method.invoke(getPasswordEdit(LoginActivity.this), false);
                } catch (Exception e) {
                    getPasswordEdit(LoginActivity.this).setInputType(InputType.TYPE_NULL);
                    Logger.error("反射获取setShowSoftInputOnFocus方法异常", e);
                }
                getKeyboardHelper(LoginActivity.this).show();
                return false;
            }
        });
        // A forced logout passes force_out and force_out_msg in the intent. Both dialog callbacks
        // are empty, so closing it just leaves the login form.
        if (getIntent().getBooleanExtra("force_out", false)) {
            showSimpleDialogCancelable(
                    getIntent().getStringExtra("force_out_msg"),
                    true,
                    false,
                    new DialogActionListener(){
                        @Override
                        public void onCancel(Dialog dialog) {
                            // 空实现
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            // 空实现
                        }
                    }
            );

        }

        activityResultHelper.checkVersion(true);
        // These texts go through LocalizedStrings rather than raw resources, so they follow the
        // locale chosen for the app.
        mTopWelcomeTv.setText(LocalizedStrings.getResourceText(R.string.login_title));
        mExpNameTipTv.setText(LocalizedStrings.getResourceText(R.string.login_username));
        userNameEdit.setHint(LocalizedStrings.getResourceText(R.string.username_hint));
        mPassTipTv.setText(LocalizedStrings.getResourceText(R.string.login_password));
        passwordEdit.setHint(LocalizedStrings.getResourceText(R.string.password_hint));
        verificationEdit.setHint(LocalizedStrings.getResourceText(R.string.login_verification_hint));
        verificationSendBtn.setText(LocalizedStrings.getResourceText(R.string.login_verification_send));
        loginBtn.setText(LocalizedStrings.getResourceText(R.string.login_text));
        forgotPwdTv.setText(LocalizedStrings.getResourceText(R.string.login_forgot_password));
        logoutTv.setText(LocalizedStrings.getResourceText(R.string.login_unbound_project));
        rememberCheckBox.setText(LocalizedStrings.translateValue("记住密码"));
        // When the remember flag is set, the saved user name and password fill the fields and the
        // box is ticked.
        if (AppUpdater.isRememberPassword()) {
            userNameEdit.setText(AppUpdater.getSavedUserName());
            passwordEdit.setText(AppUpdater.getSavedPassword());
            rememberCheckBox.setChecked(true);
        }
    }

    @Override
    public void onDestroy() {
        sessionHelper.cancelDeviceInfo();
        super.onDestroy();
        activityResultHelper.reset();//重置对象
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 restarts the version check. 258 reloads the server config and refreshes the
        // English-mode marker.
        if (10086 == requestCode) {
            activityResultHelper.startCheck();
        } else if (258 == requestCode) {
            loadConfig();
            String enType = AppSessionManager.Companion.getInstance().getEnType();
            Logger.debug("enType = " + enType);
            if (enType != null && "1".equals(enType)) {
                enTypeTipImg.setVisibility(View.VISIBLE);
            } else {
                enTypeTipImg.setVisibility(View.GONE);
            }
        }

    }

    // 显示软键盘
    private void showSoftKeyboard(EditText view) {
        // Showing the keyboard is delegated to DateFormatter.showSoftInput with the base class's
        // context.
        DateFormatter.showSoftInput(context, view);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard, and only a second press reaches the default
        // handling.
        if (keyboardHelper.isShowing()) {
            keyboardHelper.hide();
        } else {
            super.onBackPressed();
        }
    }

    //点击空白区域隐藏键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach this method. On ACTION_DOWN they hide
        // both the system and the custom keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(userNameEdit.getWindowToken(), 0);
            if (keyboardHelper.isShowing()) {
                keyboardHelper.hide();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_exp_name_edt) {
            userNameStore.bindAdapter();
        } else if (v.getId() == R.id.login_pass_eye_img) {//密码框眼睛图标点击事件
            // 144 equals TYPE_TEXT_VARIATION_VISIBLE_PASSWORD alone, the value set below. A hidden
            // field (1|128 = 129) switches to 144 and selects the eye icon, and the next tap sets
            // it back to 129.
            if (passwordEdit.getInputType() == 144) {
                passwordEyeImg.setSelected(false);
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                passwordEyeImg.setSelected(true);
                passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            // Moves the cursor to the end of the text, since changing the input type can leave it
            // elsewhere.
            passwordEdit.setSelection(passwordEdit.length());
        } else if (v.getId() == R.id.login_forgot_tv) {
            Intent intent = new Intent(LoginActivity.this, WqbH5WebViewActivity.class);
            // Forgot-password opens a web page in WqbH5WebViewActivity using this relative path.
            intent.putExtra(AppConfig.WebKeys.url, "/DorlevikPlatform/forgotApp/index.jsp?");
            startActivity(intent);
        } else if (v.getId() == R.id.login_login_btn) {
            if (!validateInput()) {
                return;
            }
            // The remember choice is stored only once validation passes, and before doLogin
            // starts.
            AppUpdater.setRememberPassword(rememberCheckBox.isChecked());
            doLogin();
        } else if (v.getId() == R.id.login_verification_send_btn) {
            sendVerificationCode();
        } else if (v.getId() == R.id.login_logout_project_tv) {
            // Unbinding clears app data and saved login info, opens the project confirmation
            // screen and finishes this screen so back cannot return to it.
            AppSessionManager.Companion.getInstance().clearAppData();
            AppUpdater.clearLoginInfo();
            Intent intent = new Intent(this, WqbProjectConfirmActivity.class);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.login_ahinter_kaoshi_tv) {
            Intent intent = new Intent(LoginActivity.this, WqbH5WebViewActivity.class);
            intent.putExtra(AppConfig.WebKeys.url, "/KaoShi/H5App/kaoshi/RecruitMob.jsp");
            startActivity(intent);
        }
    }

    /**
     * Checks run in order: user name, password, then the code when needVerification is set. The
     * first failure shows its toast and returns false.
     */
    public final boolean validateInput() {
        if (TextUtils.isEmpty(getUserName4Login())) {
            showToastRes(R.string.rs_login_name_text);
            return false;
        }
        if (TextUtils.isEmpty(getPassword4Login())) {
            showToastRes(R.string.rs_login_pw_text);
            return false;
        }
        if (needVerification && TextUtils.isEmpty(getVerificationCode())) {
            showToastRes(R.string.login_verification_required);
            return false;
        }
        return true;
    }
}
