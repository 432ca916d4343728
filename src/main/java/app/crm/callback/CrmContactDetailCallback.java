/*
 * Supplies a contacter id and receives the CustomerContacter detail, with its own finish hook.
 */
package app.crm.callback;

import crm.bean.CustomerContacter;

public interface CrmContactDetailCallback {

	public abstract String getContacterId();

	public abstract void onContactDetailFinish();

	public abstract void onContactDetailSuccess(
			CustomerContacter customerContacter);
}
