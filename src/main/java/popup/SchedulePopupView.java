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
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import menu.CrmScheduleMenuItem;

/**
 * 底部弹出的图标菜单（新建客户/联系人/商机/合同/拜访等）
 */
public class SchedulePopupView extends PopupWindow {

    public interface SchedulePopupListener {
        void onPopupWindowItemClick(SchedulePopupView popupWindow, int index);
    }

    public final Context context;
    public final GridView gridView;
    public final List<CrmScheduleMenuItem> items = new ArrayList<>();
    public SchedulePopupListener listener;

    public final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CrmScheduleMenuItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(context);
                int padding = dp(12);
                tv.setPadding(0, padding, 0, padding);
                tv.setGravity(Gravity.CENTER);
                tv.setCompoundDrawablePadding(dp(6));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setTextColor(Color.DKGRAY);
            }
            CrmScheduleMenuItem item = getItem(position);
            tv.setText(item.title);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, item.iconId, 0, 0);
            return tv;
        }
    };

    public SchedulePopupView(Context context) {
        super(context);
        this.context = context;
        gridView = new GridView(context);
        gridView.setNumColumns(4);
        gridView.setBackgroundColor(Color.WHITE);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onPopupWindowItemClick(SchedulePopupView.this, position);
                }
            }
        });
        setContentView(gridView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItems(List<CrmScheduleMenuItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public void setListener(SchedulePopupListener listener) {
        this.listener = listener;
    }

    /**
     * 在界面底部显示
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
