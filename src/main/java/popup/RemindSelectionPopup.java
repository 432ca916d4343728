package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.honghai.ehr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒方式多选弹窗（底部弹出，确定后回调选中的提醒方式）
 */
public class RemindSelectionPopup extends PopupWindow {

    public interface SelectionListener {
        void onSelectionPopupWindowItemSeletction(RemindSelectionPopup popup, List<RemindItem> selectedData);
    }

    public final Context context;
    public final ListView listView;
    public final List<RemindItem> items = new ArrayList<>();
    public SelectionListener selectionListener;

    public final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RemindItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView tv = (CheckedTextView) convertView;
            if (tv == null) {
                tv = new CheckedTextView(context);
                int padding = dp(12);
                tv.setPadding(padding, padding, padding, padding);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setCompoundDrawablePadding(dp(10));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setTextColor(Color.DKGRAY);
                tv.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
            }
            RemindItem item = getItem(position);
            tv.setText(item.remark == null ? item.title : item.title + "  " + item.remark);
            tv.setCompoundDrawablesWithIntrinsicBounds(item.ImgResId, 0, 0, 0);
            tv.setChecked(item.isSelected);
            tv.setCheckMarkDrawable(item.isSelected ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
            return tv;
        }
    };

    public RemindSelectionPopup(Context context) {
        super(context);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RemindItem item = items.get(position);
                if (!item.isForceSelected) {
                    item.isSelected = !item.isSelected;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView confirmView = new TextView(context);
        confirmView.setText(R.string.rs_confirm);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setPadding(0, dp(12), 0, dp(12));
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSelectionConfirmed(getSelectedItems());
            }
        });
        root.addView(confirmView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItems(List<RemindItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public List<RemindItem> getSelectedItems() {
        List<RemindItem> selected = new ArrayList<>();
        for (RemindItem item : items) {
            if (item.isSelected) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * 确定选择
     */
    public void onSelectionConfirmed(List<RemindItem> selected) {
        if (selectionListener != null) {
            selectionListener.onSelectionPopupWindowItemSeletction(this, selected);
        }
    }

    /**
     * 在界面底部显示
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
