/*
 * Work-flow home screen with two entries: one opens the apply flow through
 * ActivityNavigator.startApply, and the other opens the approval list. onCreate fills each entry's
 * icon and label with setMenuItem and makes the activity the click listener for both. onClick then
 * picks the destination by view id.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import app.common.ActivityNavigator;

public class WorkFlowMainActivity extends WqbBaseActivity implements View.OnClickListener {
    public View applyEntryView = null;
    public View approvalEntryView = null;

    /**
     * Each entry view must contain the shared menu image and name children, and the given drawable
     * and string resource ids are applied to them.
     */
    public final void setMenuItem(View menuItem, int drawableID, int textResId) {
        ImageView imageView = menuItem.findViewById(R.id.home_tab_layout_menu_image);
        imageView.setImageResource(drawableID);
        TextView text = menuItem.findViewById(R.id.home_tab_layout_menu_name);
        text.setText(textResId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.work_workflow_apply_layout) {
            ActivityNavigator.startApply(context, 0);
        } else if (v.getId() == R.id.work_workflow_approval_layout) {
            startActivity(new Intent(this, WorkFlowApprovalListActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_workflow_activity_main);

        applyEntryView = findViewById(R.id.work_workflow_apply_layout);
        approvalEntryView = findViewById(R.id.work_workflow_approval_layout);

        setMenuItem(applyEntryView, R.drawable.home_tab_icon_work_vacation, R.string.work_workflow_apply_txt);
        setMenuItem(approvalEntryView, R.drawable.home_tab_icon_work_flow_approval, R.string.work_workflow_approval_txt);

        applyEntryView.setOnClickListener(this);
        approvalEntryView.setOnClickListener(this);
    }
}
