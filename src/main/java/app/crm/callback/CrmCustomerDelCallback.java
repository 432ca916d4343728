/*
 * Supplies the customer id to delete and receives success and finish notices.
 */
package app.crm.callback;

public interface CrmCustomerDelCallback {

	public abstract String getCustomerIdForDelete();

	public abstract void onCusDelFinish();

	public abstract void onCusDelSuccess();
}
