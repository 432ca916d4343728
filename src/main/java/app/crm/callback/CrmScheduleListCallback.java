/*
 * Supplies keyword, page, user id and schedule type, and receives a CustomerDynamic list with a
 * separate finish hook.
 */
package app.crm.callback;

import dynamic.CustomerDynamic;

import java.util.List;

public interface CrmScheduleListCallback {

	public abstract String getKeyword();

	public abstract String getPage();

	public abstract String getUserId();

	public abstract String getScheduleType();

	public abstract void onFinish();

	public abstract void onSuccess(List<CustomerDynamic> list);
}
