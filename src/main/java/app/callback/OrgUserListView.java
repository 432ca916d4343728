package app.callback;

import java.util.List;

import app.contacts.UserBean;

public interface OrgUserListView {
    String getStruId();

    void onUsersLoaded(List<UserBean> userList);
}
