/*
 * Shows one inspection result passed in the intent and lets the user set its reply state to
 * internal or external. The CheckResult is bound to the layout, its reply image is loaded, and
 * updateState maps replyState to a label from check_result_state_txt and a colored background.
 * Each button press builds its own CheckResultUpdateRequest whose callback carries the chosen
 * state; only on success does the local result take that state, the label refresh and RESULT_OK
 * get set.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.vwork.databinding.CheckResultDetailActivityBinding;

import app.common.UrlUtils;

import app.workbench.CheckResult;

import app.util.ViewFinder;
import app.util.IntentKeys;
import app.util.ImageLoader;

import norvivia.request.CheckResultUpdateRequest;

import checkview.ReplyCallback;

/**
 * 巡检结果详情
 */
public class CheckResultDetailActivity extends WqbBaseActivity implements View.OnClickListener {
    public CheckResultDetailActivityBinding binding = null;
    public ImageView cameraImg = null;
    public TextView stateText = null;
    public CheckResult result = null;
    /**
     * Labels indexed by the numeric reply state.
     */
    public String[] stateTexts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.check_result_detail_activity);

        result = (CheckResult) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
        cameraImg = ViewFinder.findView(this, R.id.check_result_detail_camera_img);
        ViewFinder.findViewWithClick(this, R.id.ccheck_result_detail_int_tv, this);
        ViewFinder.findViewWithClick(this, R.id.check_result_detail_out_tv, this);
        stateText = ViewFinder.findView(this, R.id.check_result_detail_state_tv);
        // Views are looked up before the null check, so a missing extra leaves an unbound screen
        // whose buttons return early in submitReply.
        stateTexts = getResources().getStringArray(R.array.check_result_state_txt);

        if (null == result) {
            return;
        }

        binding.setInfo(result);

        String path = UrlUtils.resolveFileUrl(result.replyImage);
        // No placeholder or error image is given.
        ImageLoader.displayWithDefault(cameraImg, path, 0, 0);

        updateState();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ccheck_result_detail_int_tv) {
            // 内部
            submitReply("2");

        } else if (view.getId() == R.id.check_result_detail_out_tv) {
            // 外部
            submitReply("3");

        }
    }

    public final void updateState() {
        if (null == result) {
            return;
        }

        int state = 0;
        try {
            // A non-numeric or null state leaves 0, which shows stateTexts[0] on the green default
            // background.
            state = Integer.valueOf(result.replyState);
        } catch (Exception e) {
        }
        stateText.setText(stateTexts[state]);
        int backgroundId = R.drawable.shape_check_result_state_green_bg;
        // 1 gray, 2 green, 3 red, 4 blue, any other value keeps green; e.g. replyState "3" shows
        // stateTexts[3] on red.
        if (1 == state) {
            backgroundId = R.drawable.shape_check_result_state_gray_bg;
        } else if (2 == state) {
            backgroundId = R.drawable.shape_check_result_state_green_bg;
        } else if (3 == state) {
            backgroundId = R.drawable.shape_check_result_state_red_bg;
        } else if (4 == state) {
            backgroundId = R.drawable.shape_check_result_state_blue_bg;
        }

        Drawable bg = context.getResources().getDrawable(backgroundId);
        stateText.setBackgroundDrawable(bg);
    }

    public final void submitReply(final String state) {
        if (null == result) {
            return;
        }

        // The anonymous callback captures the chosen state, so each press's request reports its
        // own value.
        CheckResultUpdateRequest presenter = new CheckResultUpdateRequest(this, new ReplyCallback() {
            @Override
            public String getCheckDetailId() {
                return result.checkDetailId;
            }

            @Override
            public String getReplyState() {
                return state;
            }

            @Override
            public void onReplyFinish(boolean success) {
                dismissLoadingDialog();
                if (!success) {
                    return;
                }
                setResult(RESULT_OK);
                // The local result changes only after server success, then the label is redrawn
                // from it.
                result.replyState = state;
                updateState();
            }
        });
        showLoadingDialog();
        presenter.send();
    }

}
