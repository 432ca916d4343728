/*
 * Supplies a business id and receives the loaded CustomerBusiness, with a separate finish hook.
 */
package app.crm.callback;

import crm.bean.CustomerBusiness;

public interface CrmBusinessDetailCallback {

	public abstract String getBusinessId();

	public abstract void onFinish();

	public abstract void onSuccess(CustomerBusiness customerBusiness);
}
