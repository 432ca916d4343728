package app.view;

import java.util.List;

import app.mireto.WorkPlace;

/**
 * 工作地点列表请求回调
 */
public interface WorkPlaceListView {

    void loadPlaceList();

    void refreshPlaceList();

    int getPage4AdjustPlaceList();

    int getPageSize4AdjustPlaceList();

    void onFinish4AdjustPlaceList(List<WorkPlace> finalPlaceLst);
}
