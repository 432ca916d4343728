/*
 * Supplies the current user id and takes results as strings through seven setters covering
 * targets, money amounts and rates. It also has an onSuccess that carries a type string and a
 * finish hook.
 */
package app.crm.callback;

public interface CrmTargetCallback {

	public abstract String getCurrentUserId();

	public abstract void onFinish();

	public abstract void onSuccess(String type);
	
	public abstract void setYearTarget(String s);
	
	public abstract void setYearContractMoney(String s);
	
	public abstract void setYearPercentage(String s);
	
	public abstract void setTargetMoney(String s);
	
	public abstract void setCompleteMoney(String s);
	
	public abstract void setCompleteRate(String s);
	
	public abstract void setBackMoney(String s);
}
