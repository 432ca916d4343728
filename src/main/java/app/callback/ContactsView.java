/*
 * View contract that supplies a user id and receives loaded departments.
 */
package app.callback;

import java.util.List;

import model.OrgDeptBean;

public interface ContactsView {
    String getUserId();

    void onDeptsLoaded(List<OrgDeptBean> dataList);
}
