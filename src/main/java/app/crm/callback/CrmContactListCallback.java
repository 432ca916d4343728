/*
 * Paged contact list query: supplies customer id, user id, page and page size as strings, and
 * receives a CustomerContacter list plus a finish notice.
 */
package app.crm.callback;

import crm.bean.CustomerContacter;

import java.util.List;

public interface CrmContactListCallback {

	public abstract String getCrmContactListCustomerId();

	public abstract String getCrmContactListPage();

	public abstract String getCrmContactListPageSize();

	public abstract String getCrmContactListUserId();

	public abstract void onCrmContactListFinish();

	public abstract void onCrmContactListSuccess(
			List<CustomerContacter> list);
}
