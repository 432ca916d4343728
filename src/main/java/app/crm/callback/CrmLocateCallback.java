/*
 * Supplies customer id, current user id, and latitude and longitude as strings, and receives the
 * resulting CustomerInfo plus a finish hook.
 */
package app.crm.callback;

import crm.bean.CustomerInfo;

public interface CrmLocateCallback {

	public abstract String getCustomerId();

	public abstract String getLatitude();

	public abstract String getLongitude();

	public abstract String getCurrentUserId();

	public abstract void onLocateFinish();

	public abstract void onLocateSuccess(CustomerInfo customerInfo);
}
