package app.contact2;

import java.util.List;

import dynamic.CustomerDynamic;

/**
 * 个人分享列表回调
 */
public interface ShareListCallback {
    String getShareUserId();

    int getSharePage();

    int getSharePageSize();

    void onSuccess4ShareList(List<CustomerDynamic> items);

    void onFinish4ShareList();
}
