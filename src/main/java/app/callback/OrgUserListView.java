/*
 * View contract that supplies a struId and receives the loaded users.
 */
package app.callback;

import java.util.List;

import user.UserBean;

public interface OrgUserListView {
    String getStruId();

    void onUsersLoaded(List<UserBean> userList);
}
