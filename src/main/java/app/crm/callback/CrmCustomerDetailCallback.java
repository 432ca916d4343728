/*
 * Supplies a customer id and receives the CustomerDetail, with a separate finish hook.
 */
package app.crm.callback;

import crm.bean.CustomerDetail;

public interface CrmCustomerDetailCallback {

	public abstract String getCustomerId();

	public abstract void onCusDetailFinish();

	public abstract void onCusDetailSuccess(CustomerDetail customerDetail);
}
