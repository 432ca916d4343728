/*
 * Supplies a page size, page and type as strings and receives a list of delegate-set items or a
 * finish call.
 */
package app.view;

import java.util.List;

import workflow.model.DelegateSetItem;

public interface DelegateSetListView {

    String getWFDelegateSetListPageSize();
    String getWFDelegateSetListPage();
    String getWFDelegateSetListType();

    void onSuccessByGetSetList(List<DelegateSetItem> delegateSetItemList);

    void onFinishByGetSetList();
}
