/*
 * Hosts a MsgListFragment inside msg_system_content_fragment and passes the intent extras to it as
 * arguments. Activity results are forwarded by hand to the fragment. Back press always finishes
 * with RESULT_OK instead of the default cancel.
 */
package com.dorlevik.mobilefieldwork.ui.msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.base.EHRBaseActivity;
import com.dorlevik.mobilefieldwork.ui.msg.fragment.MsgListFragment;

public class MsgSystemListActivity extends EHRBaseActivity {
    public MsgListFragment listFragment = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here lets the fragment handle results of activities started through this
        // activity; listFragment is set in onCreate, before any result can arrive.
        listFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        setContentView(R.layout.msg_system_list_activity);

        listFragment = new MsgListFragment();

        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        // With no extras, an empty Bundle is used, so the fragment always receives non-null
        // arguments.
        if (null == args) {
            args = new Bundle();
        }
        listFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.msg_system_content_fragment, listFragment).commit();
    }

    public final void finishWithResult() {
        // No result Intent is attached; the caller only learns that this screen closed with
        // RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

}
