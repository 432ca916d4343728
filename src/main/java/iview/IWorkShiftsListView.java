package iview;

import java.util.List;

import app.workbench.ShiftsListBean;

/**
 * 交接班列表回调
 */
public interface IWorkShiftsListView {
    /**
     * 1:交班 2:接班
     */
    String getTakeOrHand4WorkShiftsList();

    void onFinish4WorkShiftsList(List<ShiftsListBean> dataList);
}
