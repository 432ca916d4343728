/*
 * Handles the final registration step, in which a company name is collected and submitted through
 * InfoPresenter with this fragment as its view. The host passes in the mobile and password from
 * earlier steps through setAccountInfo. When submission succeeds, the company name is reported as
 * this step's result, and the host then moves on to login.
 */
package com.dorlevik.mobilefieldwork.ui.register.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import app.presenter.impl.InfoPresenter;
import app.view.InfoView;
import app.util.IntentKeys;
import app.util.ViewFinder;

public class RegisterInfoFragment extends RegisterBaseFragment implements View.OnClickListener, InfoView {
    private SingleEditLayout companyEdit = null;

    /**
     * Both stay null until the host calls setAccountInfo after the password step.
     */
    private String mobile;
    private String authCode;

    private InfoPresenter infoPresenter = null;

    /**
     * Fails only on an empty trimmed name, and always shows a toast because it runs only on button
     * taps.
     */
    private boolean checkCompany() {
        String company = getCompany();
        if (TextUtils.isEmpty(company)) {
            showToast(R.string.register_company_null_hint);
            return false;
        }
        return true;
    }

    public static RegisterInfoFragment newInstance(int step) {
        RegisterInfoFragment fragment = new RegisterInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.STEP, step);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The password is kept in the authCode field, so getAuthCode returns the password given here.
     */
    public void setAccountInfo(String mobile, String password) {
        this.mobile = mobile;
        this.authCode = password;
    }

    @Override
    public void onInfoResult(boolean isSuccess) {
        dismissLoading();
        if (isSuccess) {
            // The host treats this step's completion as the end of registration.
            notifyNextStep(getCompany());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        infoPresenter = new InfoPresenter(getActivity(), this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.register_info_confirm_btn) {
            if (!checkCompany()) {
                return;
            }

            // Loading is dismissed in onInfoResult whatever the outcome.
            showLoading();
            infoPresenter.submit();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        companyEdit = ViewFinder.findView(view, R.id.register_info_company_sedit);
        ViewFinder.findViewWithClick(view, R.id.register_info_confirm_btn, this);
    }

    @Override
    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String getCompany() {
        return companyEdit.getText().toString().trim();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.register_info_fragment, null);
    }

    @Override
    public String getMobile() {
        return mobile;
    }
}
