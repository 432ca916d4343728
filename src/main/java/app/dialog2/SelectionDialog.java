/*
 * Shows a full-screen list of strings from which the user picks one entry or several, and reports
 * the chosen indexes to OnItemSelectListener. In single-choice mode a row tap reports that one
 * index and closes the dialog. In multiple-choice mode taps toggle entries in checkedStates, the
 * adapter redraws the checkboxes, and the confirm button reports every checked index in list
 * order. The inner SelectionAdapter reads the same singleChoice flag and checkedStates, so the
 * mode must be chosen before the rows are drawn.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DelegatingListAdapter;
import app.adapter.LegacyViewDelegate;
import app.ui.dialog.BaseDialog;
import app.log2.Logger;
import app.util.ViewFinder;

/**
 * 选择类对话框
 **/

public class SelectionDialog extends BaseDialog implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    public OnItemSelectListener listener = null;

    /**
     * Also controls whether the confirm and cancel button bar and the row checkboxes are shown.
     */
    public boolean singleChoice = true;        // true=单选，false=复选
    public LinearLayout buttonLayout = null;  // 多选时的按钮layout
    public DelegatingListAdapter<String> adapter = null;   // adapter
    public List<String> items = null;          // 数据源
    /**
     * Keyed by item index; missing keys read as false, so unchecked rows need no entry.
     */
    public SparseBooleanArray checkedStates = null; // 选中状态

    public SelectionDialog(Context context) {
        super(context);

        /* 点击空白处返回 */
        getDialog().setCanceledOnTouchOutside(true);

        // 全屏弹出
        Rect viewRect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(viewRect);
        // Sizes the dialog to the window's visible display frame, the area left free by system
        // bars; the context must be an Activity for the cast above.
        int dialogW = viewRect.width();
        int dialogH = viewRect.height();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialogW, dialogH);
        getDialog().setContentView(getContentView(), params);

        checkedStates = new SparseBooleanArray();
    }

    @Override
    public View createContentView(Context context, LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.selection_dialog_layout, null);
    }

    @Override
    public void initContentView(Context context, View view) {
        buttonLayout = (LinearLayout) ViewFinder.findView(view, R.id.selection_dialog_btn_layout);
        PullToRefreshListView listView = (PullToRefreshListView) ViewFinder.findView(view,
                R.id.base_list_view);
        listView.setAdapter(adapter = new DelegatingListAdapter<>(getContext(), new SelectionAdapter()));
        // The adapter is built here from whatever items holds at this point; a later setItems only
        // replaces the field.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // The empty area around the list acts as a close target, like cancel.
        ViewFinder.findViewWithClick(view, R.id.selection_dialog_empty_layout, this);
        ViewFinder.findViewWithClick(view, R.id.selection_dialog_cancel_btn, this);
        ViewFinder.findViewWithClick(view, R.id.selection_dialog_confirm_btn, this);

        buttonLayout.setVisibility(singleChoice ? View.GONE : View.VISIBLE);

        listView.setOnItemClickListener(this);
    }

    @Override
    public void show() {
        // The animation is set before super.show so the entry transition uses it.
        getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        super.show();
    }

    /**
     * 设置数据源
     *
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * Null or empty input is ignored. With no list yet, the given list itself is adopted;
     * otherwise its entries are appended to the current list object.
     */
    public void addItems(List<String> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (this.items == null) {
            setItems(items);
        } else {
            this.items.addAll(items);
        }
    }

    /**
     * view事件响应
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.selection_dialog_empty_layout) {
            dismiss();
        } else if (id == R.id.selection_dialog_cancel_btn) {
            dismiss();
        } else if (id == R.id.selection_dialog_confirm_btn) {
            dismiss();

            if (listener == null) {
                return;
            }

            // 组织选择后的结果
            if (adapter.getCount() == 0) {
                return;
            }
            List<Integer> selections = new ArrayList<Integer>();
            // Checked indexes are collected in ascending order; for example, rows 0 and 2 checked
            // among 4 give [0, 2].
            for (int i = 0; i < adapter.getCount(); i++) {
                if (checkedStates.get(i)) {
                    selections.add(i);
                }
            }
            Logger.debug("selections.toString() = " + selections.toString());

            listener.onItemSelect(selections);
        }
    }

    /**
     * row-item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // List positions are treated as one ahead of item indexes, so a tapped position 1 becomes
        // index 0.
        position -= 1;
        Logger.debug("onItemClick. position = " + position);

        // Without a listener a tap changes nothing, not even the check state in multiple-choice
        // mode.
        if (listener == null) {
            return;
        }

        if (singleChoice) {
            List<Integer> selections = new ArrayList<Integer>();
            selections.add(position);
            listener.onItemSelect(selections);
        } else {
            // Toggles the row and stays open; the return skips the dismiss below.
            boolean selected = checkedStates.get(position);
            checkedStates.put(position, !selected);
            adapter.notifyDataSetChanged();
            return;
        }
        dismiss();
    }

    /**
     * 设置回调
     *
     */
    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 选择回调
     *
     **/

    public interface OnItemSelectListener {
        /**
         * 选择完成
         *
         * @param items 选中项的索引集合
         */
        void onItemSelect(List<Integer> items);
    }

    /**
     * 自定义adapter
     *
     **/
    public class SelectionAdapter extends LegacyViewDelegate<String> {

        @Override
        public View createView(LayoutInflater layoutInflater, int i, String value) {
            return layoutInflater.inflate(R.layout.selection_dialog_item_layout, null);
        }

        @Override
        public void bindView(View view, int i, String value) {
            TextView textView = (TextView) ViewFinder.findView(view,
                    R.id.selection_dialog_item_type_txt);
            CheckBox checkBox = (CheckBox) ViewFinder.findView(view,
                    R.id.selection_dialog_item_selection_cb);
            if (singleChoice) {
                checkBox.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.VISIBLE);
                // Reflects the toggled state once notifyDataSetChanged redraws the rows.
                checkBox.setChecked(checkedStates.get(i));
            }
            textView.setText(value);
        }
    }
}
