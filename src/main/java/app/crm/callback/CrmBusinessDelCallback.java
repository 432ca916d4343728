/*
 * Supplies a business id for deletion and receives success and finish notices.
 */
package app.crm.callback;

public interface CrmBusinessDelCallback {

	public abstract String getBusinessId();

	public abstract void onDelFinish();

	public abstract void onDelSuccess();
}
