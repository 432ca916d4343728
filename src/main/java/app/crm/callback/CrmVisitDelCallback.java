/*
 * Supplies the visit id to delete and receives success and finish notices.
 */
package app.crm.callback;

public interface CrmVisitDelCallback {

	public abstract String getCrmVisitDelId();

	public abstract void onCrmVisitDelFinish();

	public abstract void onCrmVisitDelSuccess();
}
