package app.view;

import java.util.List;

import app.mireto.MiretoRecord;

/**
 * 班次表（排班列表）请求回调
 */
public interface ShiftListView {

    String getStartTime();

    String getEndTime();

    void onMiretoListLoaded(List<MiretoRecord> list);
}
