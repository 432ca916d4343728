package helper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.honghai.ehr.R;

import java.util.Calendar;

import app.adapter.ItemViewBinder2;
import app.attend.bean.AttendKqCensusItem;
import calendar.CalendarBean;

/**
 * 考勤日历格子：日期、今天、选中、非当月日期及考勤异常标记
 */
public class CalendarHelper extends ItemViewBinder2<AttendKqCensusItem> {
    private final int cellWidth;
    private int month;
    private int selection = -1;

    public CalendarHelper(Calendar currentMonth, int cellWidth) {
        this.cellWidth = cellWidth;
        updateMonth(currentMonth);
    }

    public void updateMonth(Calendar currentMonth) {
        this.month = currentMonth.get(Calendar.MONTH) + 1;
        this.selection = -1;
    }

    public void setSelection(int position) {
        this.selection = position;
    }

    @Override
    public View createItemView(LayoutInflater inflater, int position, View convertView, ViewGroup parent, AttendKqCensusItem itemData) {
        View view = inflater.inflate(R.layout.attend_kq_calendar_item_layout, null);
        view.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellWidth));
        return view;
    }

    @Override
    public void updateItemView(int position, View convertView, ViewGroup parent, AttendKqCensusItem itemData) {
        TextView dayTv = convertView.findViewById(R.id.attend_kq_calendar_item_day_txt);
        View background = convertView.findViewById(R.id.attend_kq_calendar_item_backgroup);
        View identityImg = convertView.findViewById(R.id.attend_kq_calendar_item_events_identity_img);

        CalendarBean bean = itemData.calendarBean;
        dayTv.setText(bean.dayText);
        // 今天
        dayTv.setSelected(bean.today);
        // 非当月日期置灰
        dayTv.setEnabled(bean.monthOfYear == month);
        background.setSelected(position == selection);
        // 考勤状态：有数据且不是正常(1)时标记
        String status = itemData.kq_status_total;
        if ("1".equals(itemData.timeNum)) {
            status = itemData.kq_status;
        }
        identityImg.setVisibility(!TextUtils.isEmpty(status) && !"1".equals(status) ? View.VISIBLE : View.INVISIBLE);
    }
}
