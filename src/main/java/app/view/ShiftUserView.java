package app.view;

import java.util.List;

import app.mireto.MiretoQuery;

/**
 * 员工班次查询请求回调
 */
public interface ShiftUserView {

    String getStartDate();

    String getEndDate();

    void onQueryListLoaded(List<MiretoQuery> list);
}
