package app.contact2;

import com.dorlevik.mobilefieldwork.ui.contacts.bean.ContactDetailBean;

public interface ContactDetailCallback {
    String getOtherUserId4ContactDetail();

    String getChangeId4ContactDetail();

    String getStaffStruId4ContactDetail();

    void onFinish4ContactDetailBean(ContactDetailBean contactDetail);
}
