/*
 * Supplies a relate-to id to delete; a single finish call reports success.
 */
package app.crm.callback;

public interface CrmRelateFileDelCallback {

    public abstract String getCrmRelateFileDelRelatetoId();

    public abstract void onFinishByCrmRelateFileDel(boolean success);
}
