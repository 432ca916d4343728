package com.dorlevik.mobilefieldwork.ui.module.org;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.AccountHelper;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersBean;
import com.honghai.ehr.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.callback.OrgDeptTreeAndUsersCallback;
import app.org.OrgDeptTreeAndUsersController;
import model.OrgDeptBean;

/**
 * 选择部门：列出当前部门的下级部门，点部门勾选（单选即返回），点右侧箭头进入其下级；
 * 返回 extra_data1: ArrayList<OrgDeptBean>
 */
public class OrgDeptUserActivity extends WqbBaseActivity implements OrgDeptTreeAndUsersCallback, AdapterView.OnItemClickListener {
    public ListView listView;
    public OrgDeptTreeAndUsersController controller;
    /** 是否多选 */
    public boolean multiSelect = false;
    /** 已进入的部门，当前部门在最后 */
    public List<String> struIdStack = new ArrayList<>();
    public String currentStruId;
    public List<OrgDeptTreeAndUsersBean> depts = new ArrayList<>();
    /** 已选部门，按部门id */
    public Map<String, OrgDeptBean> selectedDepts = new LinkedHashMap<>();
    public DeptAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_dept_user_activity);
        multiSelect = getIntent().getBooleanExtra("extra_boolean", false);
        listView = (ListView) findViewById(R.id.org_dept_user_listview);
        adapter = new DeptAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        controller = new OrgDeptTreeAndUsersController(this, this);
        String rootId = AccountHelper.getAccountId();
        loadDept(TextUtils.isEmpty(rootId) ? controller.rootStruId : rootId);
    }

    public final void loadDept(String struId) {
        struIdStack.add(struId == null ? "" : struId);
        controller.send();
    }

    @Override
    public String getStruId4OrgDeptTreeAndUsers() {
        return struIdStack.get(struIdStack.size() - 1);
    }

    @Override
    public String isGetParent4OrgDeptTreeAndUsers() {
        return null;
    }

    @Override
    public void onFinishForOrgDeptTreeAndUsers(OrgDeptTreeAndUsersBean orgBean) {
        depts.clear();
        if (orgBean != null) {
            currentStruId = orgBean.struId;
            setActionBarTitleText(orgBean.struName);
            if (orgBean.subList != null) depts.addAll(orgBean.subList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrgDeptTreeAndUsersBean dept = depts.get(position);
        if (selectedDepts.containsKey(dept.struId)) {
            selectedDepts.remove(dept.struId);
        } else {
            if (!multiSelect) selectedDepts.clear();
            OrgDeptBean bean = new OrgDeptBean();
            bean.struId = dept.struId;
            bean.struName = dept.struName;
            bean.parentStruId = currentStruId;
            bean.struType = dept.struType;
            bean.inUse = dept.inUse;
            bean.isSelected = true;
            selectedDepts.put(dept.struId, bean);
            if (!multiSelect) {
                returnSelected();
                return;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** 返回已选部门 */
    public final void returnSelected() {
        Intent data = new Intent();
        data.putExtra("extra_data1", new ArrayList<OrgDeptBean>(selectedDepts.values()));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (multiSelect) {
            obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
            menu.findItem(R.id.menu_id_save).setTitle(R.string.org_selection_user_confirm);
        }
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

    @Override
    public void onBackPressed() {
        if (struIdStack.size() > 1) {// 回到上级部门
            struIdStack.remove(struIdStack.size() - 1);
            controller.send();
            return;
        }
        super.onBackPressed();
    }

    public class DeptAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return depts.size();
        }

        @Override
        public Object getItem(int position) {
            return depts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.org_dept_list_item_layout, parent, false);
            }
            final OrgDeptTreeAndUsersBean dept = depts.get(position);
            ((TextView) convertView.findViewById(R.id.dept_list_item_name_tv)).setText(dept.struName);
            ((TextView) convertView.findViewById(R.id.dept_list_item_deptnum_tv)).setText(String.valueOf(dept.userCount));
            ((CheckBox) convertView.findViewById(R.id.dept_list_item_selected_cb)).setChecked(selectedDepts.containsKey(dept.struId));
            ImageView switchImg = (ImageView) convertView.findViewById(R.id.dept_list_item_switch_img);
            switchImg.setImageResource(R.drawable.dept_list_item_unfold_icon);
            switchImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 进入下级部门
                    loadDept(dept.struId);
                }
            });
            return convertView;
        }
    }
}
