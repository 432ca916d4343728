package popup;

import android.content.Context;

import java.util.List;

/**
 * 提醒方式多选弹窗（客户反馈页使用的回调形式）
 */
public class SelectionPopup extends RemindSelectionPopup {

    public interface SelectionListener {
        void onSelectionPopupWindowItemSeletction(SelectionPopup popup, List<RemindItem> selectedData);
    }

    public SelectionListener listener;

    public SelectionPopup(Context context) {
        super(context);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectionConfirmed(List<RemindItem> selected) {
        if (listener != null) {
            listener.onSelectionPopupWindowItemSeletction(this, selected);
        }
    }
}
