/*
 * Runs a three-step registration screen, with the steps being phone verification, password and
 * company info. It adds all three step fragments to one container and shows one at a time. Each
 * fragment reports completion through onRegisterNextStep along with the number it was created
 * with, and the activity then stores the value, updates the step labels and switches the visible
 * fragment. After step 3 it opens the login screen and finishes.
 */
package com.dorlevik.mobilefieldwork.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;
import com.dorlevik.mobilefieldwork.ui.register.fragment.RegisterAuthCodeFragment;
import com.dorlevik.mobilefieldwork.ui.register.fragment.RegisterBaseFragment;
import com.dorlevik.mobilefieldwork.ui.register.fragment.RegisterInfoFragment;
import com.dorlevik.mobilefieldwork.ui.register.fragment.RegisterPwdFragment;

import app.util.ViewFinder;

/**
 * 注册流程：
 * <p>
 * 第一步校验手机号码，即：手机号码及验证码；
 * 第二步填写注册基本信息，即：密码、密码确认；
 * 第三步完善信息，即：公司信息；
 */
public class RegisterActivity extends WqbBaseActivity implements RegisterBaseFragment.RegisterStepListener {
    private String mobile;
    private String password;

    private FragmentTransaction transaction = null;
    private TextView authCodeStepText = null;
    private TextView passwordStepText = null;
    private TextView infoStepText = null;

    private RegisterAuthCodeFragment authCodeFragment = null;
    private RegisterPwdFragment passwordFragment = null;
    private RegisterInfoFragment infoFragment = null;

    /**
     * Step 1 darkens the password label and step 2 darkens the info label. Any other step,
     * including 3, leaves all three labels gray, and the auth-code label is always gray.
     */
    private void updateStepColors(int step) {
        authCodeStepText.setTextColor(getResources().getColor(R.color.default_gray));
        passwordStepText.setTextColor(getResources().getColor(1 == step ? R.color.default_gray_dark : R.color.default_gray));
        infoStepText.setTextColor(getResources().getColor(2 == step ? R.color.default_gray_dark : R.color.default_gray));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        // This first transaction is committed only in the fresh-setup branch. A committed
        // transaction cannot be reused, so each step change begins a new one.
        transaction = getSupportFragmentManager().beginTransaction();

        authCodeStepText = ViewFinder.findView(this, R.id.register_step_authcode_txt);
        passwordStepText = ViewFinder.findView(this, R.id.register_step_psw_txt);
        infoStepText = ViewFinder.findView(this, R.id.register_step_info_txt);

        // After recreation the fragment manager already holds the tagged fragments. Looking them
        // up by tag keeps the restored instances instead of adding a second set.
        if (savedInstanceState != null) {
            authCodeFragment = (RegisterAuthCodeFragment) getSupportFragmentManager().findFragmentByTag("authcode");
            passwordFragment = (RegisterPwdFragment) getSupportFragmentManager().findFragmentByTag("pwd");
            infoFragment = (RegisterInfoFragment) getSupportFragmentManager().findFragmentByTag("info");
        }
        if (authCodeFragment == null || passwordFragment == null || infoFragment == null) {
            // The numbers 1, 2 and 3 are stored in each fragment's arguments and come back as the
            // step in onRegisterNextStep.
            authCodeFragment = RegisterAuthCodeFragment.newInstance(1);
            passwordFragment = RegisterPwdFragment.newInstance(2);
            infoFragment = RegisterInfoFragment.newInstance(3);

            // All three share one container and are switched with hide and show rather than
            // replace, so hidden steps keep their views and typed input.
            transaction.add(R.id.register_fragment, authCodeFragment, "authcode");
            transaction.add(R.id.register_fragment, passwordFragment, "pwd");
            transaction.add(R.id.register_fragment, infoFragment, "info");
            transaction.hide(passwordFragment).hide(infoFragment).show(authCodeFragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the whole activity instead of going back one step.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRegisterNextStep(int step, String registerInfo) {
        new StringBuilder().append("step = ").append(step).append(", registerInfo = ").append(registerInfo);
        updateStepColors(step);

        // The step value is the step just finished. After step 1 the value is the verified mobile,
        // and the password page is shown next.
        if (1 == step) {
            mobile = registerInfo;

            transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction.hide(authCodeFragment).show(passwordFragment).commit();
        } else if (2 == step) {
            password = registerInfo;
            // Hands the saved mobile and the new password to the info step, which needs both when
            // it submits.
            infoFragment.setAccountInfo(mobile, registerInfo);

            transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction.hide(passwordFragment).show(infoFragment).commit();
        } else {
            //注册成功！
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole registration instead of returning to an earlier hidden step.
        finish();
    }
}
