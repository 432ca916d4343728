package app.view;

import java.util.List;

import workflow.model.LeaveCancelRecord;

public interface LeaveCancelListView {

    String getWFLeaveCancelListPage();

    String getWFLeaveCancelListPageSize();

    void onSuccess(List<LeaveCancelRecord> list);

    void onFinish();
}
