package understaffview;

import java.util.List;

import model.OrgTreeNode;

/**
 * 下属列表回调
 */
public interface UnderStaffListCallback {
    /** 当前页码 */
    int getUnderStaffListPage();

    /** 下属列表加载结束（失败时为 null） */
    void onUnderStaffListFinish(List<OrgTreeNode> dataList);
}
