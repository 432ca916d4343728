/*
 * Hands over a whole CustomerInfo bean and receives success and finish notices.
 */
package app.crm.callback;

import crm.bean.CustomerInfo;

public interface CrmCustomerEditCallback {

	public abstract CustomerInfo getCrmCustomerInfoBean();

	public abstract void onEditFinish();

	public abstract void onEditSuccess();
}
