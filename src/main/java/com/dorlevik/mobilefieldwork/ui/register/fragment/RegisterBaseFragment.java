/*
 * Base class for the registration steps, which keeps each step's number and the host listener.
 */
package com.dorlevik.mobilefieldwork.ui.register.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment;

import app.util.IntentKeys;

public class RegisterBaseFragment extends WqbBaseFragment {
    private int step;
    protected RegisterStepListener listener = null;

    /**
     * Passes this fragment's step number and the given value to the host. If no listener is
     * attached, nothing happens, and the step stays 0 when there are no arguments.
     */
    protected void notifyNextStep(String registerInfo) {
        if (listener != null) {
            listener.onRegisterNextStep(step, registerInfo);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            step = getArguments().getInt(IntentKeys.STEP);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a host implementing RegisterStepListener receives step results.
        if (activity instanceof RegisterStepListener) {
            listener = (RegisterStepListener) activity;
        }
    }

    public interface RegisterStepListener {
        void onRegisterNextStep(int step, String registerInfo);
    }
}
