package daily;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.honghai.ehr.R;

import dailyreport.model.DailyDayState;

import app.adapter.ViewDelegate;

/**
 * 日志周日历的日期格子：日期、选中、上报状态
 */
public class DailyDayAdapter implements ViewDelegate<DailyDayState> {
    private final int itemWidth;
    private int selectedPosition = -1;

    public DailyDayAdapter(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View createView(LayoutInflater inflater, int position, DailyDayState item) {
        View view = inflater.inflate(R.layout.work_daily_calendar_item_layout, null);
        view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        return view;
    }

    @Override
    public void bindView(View convertView, int position, DailyDayState item) {
        TextView dayTv = convertView.findViewById(R.id.work_daily_calendar_item_day_txt);
        TextView statusTv = convertView.findViewById(R.id.work_daily_calendar_item_status_txt);
        View identityImg = convertView.findViewById(R.id.work_daily_calendar_item_identity_img);
        View background = convertView.findViewById(R.id.work_daily_calendar_item_backgroup);

        dayTv.setText(item.getTitle());
        // 今天
        dayTv.setSelected(item.getRequired());
        background.setSelected(position == selectedPosition);
        // 已上报
        identityImg.setVisibility(item.getEnabled() ? View.VISIBLE : View.INVISIBLE);
        // 休息 / 节假日 / 加班
        if (item.getHidden() || item.getChecked()) {
            statusTv.setText("休");
        } else if (item.getLocked()) {
            statusTv.setText("加");
        } else {
            statusTv.setText("");
        }
    }

    @Override
    public int getExtraCount() {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
