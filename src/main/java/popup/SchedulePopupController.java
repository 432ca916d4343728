package popup;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

import menu.CrmScheduleMenuItem;

/**
 * 图标菜单弹窗控制：设置条目、监听并显示 {@link SchedulePopupView}
 */
public class SchedulePopupController {
    public final SchedulePopupView popupView;

    public SchedulePopupController(Context context) {
        popupView = new SchedulePopupView(context);
    }

    public void setItems(List<CrmScheduleMenuItem> items) {
        popupView.setItems(items);
    }

    public void setListener(SchedulePopupView.SchedulePopupListener listener) {
        popupView.setListener(listener);
    }

    public BaseAdapter getAdapter() {
        return popupView.adapter;
    }

    public void show(View parent) {
        popupView.show(parent);
    }

    public void dismiss() {
        popupView.dismiss();
    }
}
