package contract;

import java.util.List;

import app.mireto.MiretoBatch;

/**
 * 多人排班: 按日期加载班次及其人员
 */
public interface PaiBanView {

    String getArgValue();

    int getRequestCode();

    /**
     * 排班日期 yyyy-MM-dd
     */
    String getDateString();

    void updateBcList(List<MiretoBatch> list);
}
