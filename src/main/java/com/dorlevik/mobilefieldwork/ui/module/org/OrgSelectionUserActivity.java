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
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.AccountHelper;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersBean;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersItemBean;
import com.honghai.ehr.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.callback.OrgDeptTreeAndUsersCallback;
import app.org.OrgDeptTreeAndUsersController;
import app.util.IntentKeys;

/**
 * 选择人员：按组织树逐级进入部门，列出下级部门与本部门人员；单选点人即返回，多选勾选后保存返回。
 * 返回 IntentKeys.EXTRA_DATA: String[]{姓名, 部门, 岗位机构id, 用户id}（多人以逗号连接）
 */
public class OrgSelectionUserActivity extends WqbBaseActivity implements OrgDeptTreeAndUsersCallback, AdapterView.OnItemClickListener {
    public ListView listView;
    public OrgDeptTreeAndUsersController controller;
    /** 是否多选 */
    public boolean multiSelect = false;
    /** 已进入的部门，当前部门在最后 */
    public List<String> struIdStack = new ArrayList<>();
    /** 当前列表：下级部门(OrgDeptTreeAndUsersBean)在前，人员(OrgDeptTreeAndUsersItemBean)在后 */
    public List<Object> items = new ArrayList<>();
    /** 已选人员，按用户id */
    public Map<String, OrgDeptTreeAndUsersItemBean> selectedUsers = new LinkedHashMap<>();
    public UserAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_selection_user_activity);
        multiSelect = getIntent().getBooleanExtra("extra_boolean", false);
        listView = findViewById(R.id.org_selection_user_listview);
        adapter = new UserAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        controller = new OrgDeptTreeAndUsersController(this, this);
        String rootId = AccountHelper.getAccountId();
        if (getIntent().getStringExtra(IntentKeys.EXTRA_DATA) != null) rootId = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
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
        items.clear();
        if (orgBean != null) {
            setActionBarTitleText(orgBean.struName);
            if (orgBean.subList != null) items.addAll(orgBean.subList);
            if (orgBean.userList != null) items.addAll(orgBean.userList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = items.get(position);
        if (item instanceof OrgDeptTreeAndUsersBean) {
            loadDept(((OrgDeptTreeAndUsersBean) item).struId);
            return;
        }
        OrgDeptTreeAndUsersItemBean user = (OrgDeptTreeAndUsersItemBean) item;
        if (!multiSelect) {
            selectedUsers.clear();
            selectedUsers.put(user.userId, user);
            returnSelected();
            return;
        }
        if (selectedUsers.containsKey(user.userId)) {
            selectedUsers.remove(user.userId);
        } else {
            selectedUsers.put(user.userId, user);
        }
        adapter.notifyDataSetChanged();
    }

    /** 返回已选人员 */
    public final void returnSelected() {
        StringBuilder names = new StringBuilder(), depts = new StringBuilder(), struIds = new StringBuilder(), ids = new StringBuilder();
        for (OrgDeptTreeAndUsersItemBean u : selectedUsers.values()) {
            if (ids.length() > 0) {
                names.append(",");
                depts.append(",");
                struIds.append(",");
                ids.append(",");
            }
            names.append(u.userName);
            depts.append(u.deptName);
            struIds.append(u.ptStaffStruId);
            ids.append(u.userId);
        }
        Intent data = new Intent();
        data.putExtra(IntentKeys.EXTRA_DATA, new String[]{names.toString(), depts.toString(), struIds.toString(), ids.toString()});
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

    public class UserAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof OrgDeptTreeAndUsersBean ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = items.get(position);
            if (item instanceof OrgDeptTreeAndUsersBean) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.org_dept_list_item_layout, parent, false);
                }
                OrgDeptTreeAndUsersBean dept = (OrgDeptTreeAndUsersBean) item;
                ((TextView) convertView.findViewById(R.id.dept_list_item_name_tv)).setText(dept.struName);
                ((TextView) convertView.findViewById(R.id.dept_list_item_deptnum_tv)).setText(String.valueOf(dept.userCount));
                convertView.findViewById(R.id.dept_list_item_selected_cb).setVisibility(View.GONE);
                return convertView;
            }
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.org_user_list_item_layout, parent, false);
            }
            OrgDeptTreeAndUsersItemBean user = (OrgDeptTreeAndUsersItemBean) item;
            ((TextView) convertView.findViewById(R.id.user_list_item_name_tv)).setText(user.userName);
            ((TextView) convertView.findViewById(R.id.user_list_item_dept_tv)).setText(user.deptName);
            CheckBox checkBox = convertView.findViewById(R.id.user_list_item_selected_cb);
            checkBox.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
            checkBox.setChecked(selectedUsers.containsKey(user.userId));
            return convertView;
        }
    }
}
