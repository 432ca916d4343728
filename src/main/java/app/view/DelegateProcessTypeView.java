/*
 * Supplies a page and page size as strings and receives a list of organ types or a finish call.
 */
package app.view;

import java.util.List;

import workflow.model.OrganType;

public interface DelegateProcessTypeView {

    String getWFDelegateProcessTypePage();
    String getWFDelegateProcessTypePageSize();

    void onSuccessByProcessType(List<OrganType> organTypeList);

    void onFinishByProcessType();
}
