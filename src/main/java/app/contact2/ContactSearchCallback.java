package app.contact2;

import java.util.List;

import contact.ContactSearchItem;

public interface ContactSearchCallback {
    String getUserName4ContactSearch();

    String getStruTreeCode4ContactSearch();

    void onFinish4ContactSearch(List<ContactSearchItem> items);
}
