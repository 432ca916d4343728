/*
 * Paged related-record search: supplies field, type, current user id, page and page size, and
 * receives a RelateSearch list plus a finish notice.
 */
package app.crm.callback;

import crm.bean.RelateSearch;

import java.util.List;

public interface CrmRelateSearchCallback {

    public abstract String getRelateField();

    public abstract String getType();

    public abstract String getCurrentUserId();

    public abstract String getWorkCrmRelateSearchPage();

    public abstract String getWorkCrmRelateSearchPageSize();

    public abstract void onSearchFinish();

    public abstract void onSearchSuccess(List<RelateSearch> list);
}
