/*
 * Takes no inputs; it only receives the CustomerTypeItem list through its finish method.
 */
package app.crm.callback;

import crm.bean.CustomerTypeItem;

import java.util.List;

public interface CrmCustomerTypeCallback {

    public abstract void onCustomerTypeFinish(
            List<CustomerTypeItem> list);
}
