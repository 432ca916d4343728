/*
 * Supplies an InvoiceInfo bean and a customer id, and receives one finish call carrying a success
 * flag.
 */
package app.crm.callback;

import crm.bean.InvoiceInfo;

public interface CrmInvoiceInfoEditCallback {

    public abstract InvoiceInfo getCrmInvoiceInfoBean();

    public abstract String getInvoiceInfoEditCustomerId();

    public abstract void onFinishByCrmInvoiceInfoEdit(boolean success);
}
