package app.callback;

import java.util.List;

import app.contacts.OrgDeptBean;

public interface ContactsView {
    String getUserId();

    void onDeptsLoaded(List<OrgDeptBean> dataList);
}
