package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.view.BladeView;
import com.dorlevik.rssdk.view.stickylistheaders.ExpandableStickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.common.ActivityNavigator;
import app.crm.ContactListAdapter;
import app.crm.callback.CrmContactListCallback;
import app.schedule.util.RemindUtils;
import app.util.ViewFinder;
import crm.ContactListTask;
import crm.bean.CustomerContacter;

/**
 * 联系人列表：按拼音首字母分组，右侧字母索引
 */
public class WorkCrmContactListActivity extends WqbBaseActivity implements CrmContactListCallback {
    public ExpandableStickyListHeadersListView listView = null;
    public BladeView bladeView = null;
    public ContactListAdapter adapter = null;
    public ContactListTask listTask = null;
    public List<CustomerContacter> contacters = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_crm_contact_list_activity);
        setActionBarTitleRes(R.string.work_crm_contact_txt);

        listView = ViewFinder.findView(this, R.id.work_crm_contact_list_listview);
        bladeView = ViewFinder.findView(this, R.id.work_crm_contact_list_blade);

        adapter = new ContactListAdapter(this, getLayoutInflater());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CustomerContacter contacter = (CustomerContacter) adapter.getItem(position);
                ActivityNavigator.startContactDetail(context, contacter, contacter.contacterId);
            }
        });
        bladeView.setOnItemClickListener(new BladeView.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                for (int i = 0; i < contacters.size(); i++) {
                    String first = contacters.get(i).pyFirstStr;
                    if (!TextUtils.isEmpty(first) && first.substring(0, 1).equalsIgnoreCase(letter)) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });

        listTask = new ContactListTask(this, this);
        showLoadingDialog();
        listTask.send();
    }

    @Override
    public String getCrmContactListCustomerId() {
        return getIntent().getStringExtra("extra_data1");
    }

    @Override
    public String getCrmContactListPage() {
        return "1";
    }

    @Override
    public String getCrmContactListPageSize() {
        return String.valueOf(Integer.MAX_VALUE);
    }

    @Override
    public String getCrmContactListUserId() {
        return RemindUtils.defaultValue;
    }

    @Override
    public void onCrmContactListFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void onCrmContactListSuccess(List<CustomerContacter> list) {
        contacters.clear();
        for (CustomerContacter contacter : list) {
            if (TextUtils.isEmpty(contacter.pyFirstStr)) {
                contacter.pyFirstStr = "#";
            }
            contacters.add(contacter);
        }
        Collections.sort(contacters, new Comparator<CustomerContacter>() {
            @Override
            public int compare(CustomerContacter o1, CustomerContacter o2) {
                return o1.pyFirstStr.compareToIgnoreCase(o2.pyFirstStr);
            }
        });
        adapter.setItems(contacters);
        adapter.notifyDataSetChanged();
    }
}
