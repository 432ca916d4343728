/*
 * Paged invoice query by customer id, page and page size; results and completion share one finish
 * method that receives the InvoiceInfo list.
 */
package app.crm.callback;

import crm.bean.InvoiceInfo;

import java.util.List;

public interface CrmInvoiceInfoListCallback {

    public abstract String getCrmInvoiceInfoByCustomerId();

    public abstract String getCrmInvoiceInfoPage();

    public abstract String getCrmInvoiceInfoPageSize();

    public abstract void onFinishByCrmInvoiceInfoList(
            List<InvoiceInfo> list);
}
