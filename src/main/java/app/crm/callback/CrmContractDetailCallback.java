/*
 * Supplies a contract id and receives the CustomerContract detail, with its own finish hook.
 */
package app.crm.callback;

import crm.bean.CustomerContract;

public interface CrmContractDetailCallback {

	public abstract String getContractId();

	public abstract void onContractDetailFinish();

	public abstract void onContractDetailSuccess(
			CustomerContract customerContract);
}
