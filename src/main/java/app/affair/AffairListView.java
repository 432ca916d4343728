/*
 * List view contract that receives AffairListBean items and exposes paging, type, status and
 * keyword inputs.
 */
package app.affair;

import java.util.List;

import app.affair.bean.AffairListBean;

public interface AffairListView {
    void showAffairs(List<AffairListBean> affairs);

    int getPageIndex();

    String getAffairType();

    String getAffairStatus();

    String getKeyword();

}
