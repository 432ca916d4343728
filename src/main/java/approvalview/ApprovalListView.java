package approvalview;

import java.util.ArrayList;

import app.audit.DocumentListItem;

/**
 * 公文审批列表请求回调
 */
public interface ApprovalListView {

    /**
     * 0: 我发起的, 其他: 待我审批的
     */
    int getCurType();

    String getPage();

    String getPageSizeText();

    String getSearchText();

    String getDocuId();

    void updateView(ArrayList<DocumentListItem> list);
}
