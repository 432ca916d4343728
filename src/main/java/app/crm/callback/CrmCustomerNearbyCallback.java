/*
 * Nearby-customer query: supplies latitude and longitude as strings, together with order, page,
 * search and user id values. It receives a CustomerInfo list and a finish notice.
 */
package app.crm.callback;

import crm.bean.CustomerInfo;

import java.util.List;

public interface CrmCustomerNearbyCallback {

    public abstract String getLatitude();

    public abstract String getLongitude();

    public abstract String getOrderBy();

    public abstract String getOrderType();

    public abstract String getPage();

    public abstract String getSearchKey();

    public abstract String getSearchType();

    public abstract String getUserId();

    public abstract void onFinish();

    public abstract void onSuccess(List<CustomerInfo> list);
}
