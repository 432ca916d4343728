package contract;

import java.util.List;

import app.mireto.MiretoBatch;

/**
 * 多人排班: 提交调整后的班次人员
 */
public interface PaiBanSubmitCallback {

    List<MiretoBatch> getBcList();

    void onSaveResult(boolean isSuccess);
}
