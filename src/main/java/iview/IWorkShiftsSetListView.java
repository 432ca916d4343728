package iview;

import app.workbench.ShiftsSetBean;

/**
 * 交班设置项（班次及检查项）回调
 */
public interface IWorkShiftsSetListView {
    void onFinish4WorkShiftsSetList(ShiftsSetBean setBean);
}
