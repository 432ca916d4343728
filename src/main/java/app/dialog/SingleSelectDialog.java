/*
 * Pops up a list of labelled choices and reports the picked label together with its paired value.
 * The constructor demands two non-null arrays of equal length; onCreate then sizes the window,
 * builds one row per item inside itemLayout and pre-checks the row at the requested index.
 * Clicking a row checks its box, stores it in selectedBox and, when a listener is set, reports
 * items[i] with values[i] and dismisses. Check boxes stay hidden unless showCheckBox is true
 * before onCreate runs.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honghai.ehr.R;

/**
 * @Description: 类说明:单选弹出框
 */
public class SingleSelectDialog extends Dialog {
    public CheckBox selectedBox;// 当前选中的CheckBox，初始为null
    public Context context;
    public String[] items;// 所有选项
    public String[] values;// 所有选项对应的数值
    public LinearLayout itemLayout;
    public ItemSelectListener listener;
    /**
     * Row to check when the dialog opens; -1 means none.
     */
    public int selectedIndex;
    public boolean showCheckBox = false;

    public SingleSelectDialog(@NonNull Context context, String[] items, String[] values) {
       // Passes -1 so that no row starts checked.
       this(context,items,values,-1);
    }

    public SingleSelectDialog(@NonNull Context context, String[] items, String[] values, int indexToSelect) {
        super(context, R.style.style_single_dialog);
        this.context = context;
        this.items = items;
        this.values = values;
        this.selectedIndex = indexToSelect;
        // Arrays are matched by index, so for example 3 items with 2 values throws here.
        if (items == null || values == null || items.length != values.length) {
            throw new IllegalArgumentException("键值参数为空或长度不相等");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_single_select_dialog);
        itemLayout = findViewById(R.id.single_dialog_layout);

        // Order matters: adjustLayout and buildItems need itemLayout, and selectInitialItem needs
        // the rows built first.
        adjustLayout();
        buildItems();
        selectInitialItem();

    }

    public final void adjustLayout() {
        // 如果超过最大数目则固定高度
        if (items.length > 5) {
            View scrollView = findViewById(R.id.sv_single);
            scrollView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(context,300)));
        }
        // 条目容器设置宽高
        int width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        // The row container is 70% of the screen width, for example 756 on a 1080 wide screen.
        itemLayout.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final void buildItems() {
        // Clears old rows so that building again does not duplicate items.
        itemLayout.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            View inflate = View.inflate(context, R.layout.dialog_single_select_item, null);
            CheckBox checkBox = inflate.findViewById(R.id.cb_single_view);
            checkBox.setVisibility(showCheckBox?View.VISIBLE:View.GONE);
            TextView textView = inflate.findViewById(R.id.tv_single_name);
            textView.setText(items[i]);
            itemLayout.addView(inflate);

            // Final copy of the loop index, captured by the click handler to look up the label and
            // value.
            final int index = i;
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedBox != null) {
                        if (v != selectedBox) {
                            selectedBox.setChecked(false);// 释放之前的选中状态
                        }
                    }// 设置新触发的控件为选中
                    checkBox.setChecked(true);
                    selectedBox = checkBox;
                    // With no listener set, the row is checked but the dialog stays open.
                    if (listener != null) {
                        listener.onItemSelected(items[index], values[index]);
                        dismiss();
                    }
                }
            });
        }
    }

    public final void selectInitialItem(){
        // Only an index from 0 to the last row counts; -1, or 5 with five rows, leaves nothing
        // checked.
        if(selectedIndex>=0&&selectedIndex<=itemLayout.getChildCount()-1){
            CheckBox checkBox = itemLayout.getChildAt(selectedIndex).findViewById(R.id.cb_single_view);
            checkBox.setChecked(true);
            selectedBox = checkBox;
        }
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(String selectedItem, String values);
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round: 300dp at density 2.75 is 825, plus 0.5 is 825.5,
        // giving 825.
        return (int) (dp * scale + 0.5f);
    }
}
