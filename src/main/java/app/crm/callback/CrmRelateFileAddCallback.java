/*
 * Supplies an UploadResult together with the CustomerBusiness and CustomerInfo it relates to, and
 * receives one finish call with a success flag.
 */
package app.crm.callback;

import crm.bean.CustomerBusiness;
import crm.bean.CustomerInfo;
import upload.UploadResult;

public interface CrmRelateFileAddCallback {

    public abstract CustomerBusiness getAddCrmRelateFileBusInfo();

    public abstract CustomerInfo getAddCrmRelateFileCusInfo();

    public abstract UploadResult getAddCrmRelateFileInfo();

    public abstract void onFinishByCrmRelateFileAdd(boolean success);
}
