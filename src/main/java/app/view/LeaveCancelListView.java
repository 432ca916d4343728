/*
 * Supplies a page and page size as strings and receives a list of leave records or a finish call.
 */
package app.view;

import java.util.List;

import workflow.model.LeaveRecord2;

public interface LeaveCancelListView {

    String getWFLeaveCancelListPage();

    String getWFLeaveCancelListPageSize();

    void onSuccess(List<LeaveRecord2> list);

    void onFinish();
}
