/*
 * Supplies a related data id and type, and receives the RelateFile list through its single finish
 * method.
 */
package app.crm.callback;

import crm.bean.RelateFile;

import java.util.List;

public interface CrmRelateFileListCallback {

    public abstract String getCrmRelateFileRelateDataId();

    public abstract String getCrmRelateFileRelateType();

    public abstract void onFinishByCrmRelateFileList(
            List<RelateFile> list);
}
