package com.dorlevik.mobilefieldwork.ui.module.org;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.fragment.OrgDeptListFragment;
import com.honghai.ehr.R;

import java.util.ArrayList;

import model.OrgDeptBean;
import store.OrgSelectionStore;

/**
 * 选择部门：组织树(OrgDeptListFragment)中点部门勾选，保存返回；
 * 返回 extra_data1: ArrayList<OrgDeptBean>
 */
public class OrgDeptUserActivity extends WqbBaseActivity {
    public ListView listView;
    /** 是否多选 */
    public boolean multiSelect = false;
    public OrgDeptListFragment deptFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_dept_user_activity);
        multiSelect = getIntent().getBooleanExtra("extra_boolean", false);
        OrgSelectionStore.clearDepts(this);
        deptFragment = (OrgDeptListFragment) OrgDeptListFragment.newInstance(multiSelect);
        getSupportFragmentManager().beginTransaction().replace(R.id.org_dept_user_layout, deptFragment).commitNow();
    }

    @Override
    public void onStart() {
        super.onStart();
        listView = deptFragment.listView.getRefreshableView();
    }

    /** 返回已选部门 */
    public final void returnSelected() {
        Intent data = new Intent();
        data.putExtra("extra_data1", new ArrayList<OrgDeptBean>(OrgSelectionStore.getSelectedDepts(this)));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
        menu.findItem(R.id.menu_id_save).setTitle(R.string.org_selection_user_confirm);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {
            returnSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
