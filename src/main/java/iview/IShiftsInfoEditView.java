package iview;

import app.workbench.ShiftsListBean;

/**
 * 交班保存回调
 */
public interface IShiftsInfoEditView {
    String getShiftingDutyId4ShiftsInfoEdit();

    String getShiftingContents4ShiftsInfoEdit();

    String getShiftingFiles4ShiftsInfoEdit();

    void onFinish4ShiftsInfoEdit(ShiftsListBean bean);
}
