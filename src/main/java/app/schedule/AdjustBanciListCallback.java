package app.schedule;

import java.util.List;

import app.mireto.WorkShift;

/**
 * 班次规则列表请求回调
 */
public interface AdjustBanciListCallback {

    int getPage4AdjustBanciList();

    int getPageSize4AdjustBanciList();

    void onFinish4AdjustBanciList(List<WorkShift> list);
}
