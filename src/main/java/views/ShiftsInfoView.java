package views;

import app.workbench.ShiftsDetailBean;

/**
 * 交接班详情回调
 */
public interface ShiftsInfoView {
    String getShiftingDutyId4GetShiftsInfo();

    void onFinish4IGetShiftsInfo(ShiftsDetailBean info);
}
