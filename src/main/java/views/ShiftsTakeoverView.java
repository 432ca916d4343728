package views;

/**
 * 接班保存回调
 */
public interface ShiftsTakeoverView {
    String getShiftingDutyId4InsertShiftsTakeover();

    String getStatus4InsertShiftsTakeover();

    String getShiftingContents4InsertShiftsTakeover();

    String getShiftingFiles4InsertShiftsTakeover();

    void onFinish4InsertShiftsTakeover(boolean ret);
}
