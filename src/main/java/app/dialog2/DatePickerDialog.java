/*
 * Lets the user pick a date and time in a DatePickerView and hands the chosen values back through
 * DateSelectListener. The dialog is sized to 90% of the screen width, and the picker's option type
 * is applied when the content view is set up. The shared calendar field supplies the starting
 * value each time show runs. On confirm, the picker's fields are rebuilt into a Calendar, so the
 * listener gets both epoch milliseconds and the separate parts.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.view.DatePickerView;

import java.util.Calendar;

import app.ui.dialog.BaseDialog;
import app.util.ViewFinder;

/**
 * 时间选择弹窗
 **/

public class DatePickerDialog extends BaseDialog implements View.OnClickListener {
    public DatePickerView picker = null;

    public DateSelectListener listener = null;
    public Calendar calendar = Calendar.getInstance();
    /**
     * Passed to the picker's setOptViewType; the constructor that takes only a listener uses the
     * same default.
     */
    public long optViewType = 1048320L;

    public interface DateSelectListener {
        void onDateSelected(long date, int year, int month, int day, int hour, int min);
    }

    public DatePickerDialog(Context context, DateSelectListener listener) {
        this(context, 1048320L, listener);
    }

    public DatePickerDialog(Context context, long optViewType, DateSelectListener listener) {
        super(context);
        // The context must be an Activity, otherwise this cast throws ClassCastException. Width
        // example: a display 1080 pixels wide gives (int)(1080 * 0.9) = 972.
        Activity a = (Activity) context;
        int dialogW = (int) (a.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialogW,
                                                                         LinearLayout.LayoutParams.WRAP_CONTENT);
        getDialog().setContentView(getContentView(), params);
        this.optViewType = optViewType;
        this.listener = listener;
    }

    @Override
    public View createContentView(Context context, LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.dialog_date_timepicker_layout, null);
    }

    @Override
    public void initContentView(Context context, View view) {
        // 注意：必须先设置opt，再设置值
        picker = ViewFinder.findView(view, R.id.dialog_date_timepicker_view);
        // Runs before any setDate call, which only happens in show, so the option type is set
        // before the values.
        picker.setOptViewType(optViewType);
        ViewFinder.findViewWithClick(view, R.id.base_dialog_cancel_btn, this);
        ViewFinder.findViewWithClick(view, R.id.base_dialog_confirm_btn, this);
    }

    @Override
    public void show() {
        // picker must already have been found by initContentView. Calendar.MONTH is zero-based, so
        // March (2) becomes 3 for the picker.
        super.show();

        int fYear = calendar.get(Calendar.YEAR);
        int fMon = calendar.get(Calendar.MONTH) + 1;
        int fDay = calendar.get(Calendar.DAY_OF_MONTH);
        int fHour = calendar.get(Calendar.HOUR_OF_DAY);
        int fMin = calendar.get(Calendar.MINUTE);
        picker.setDate(fYear, fMon, fDay, fHour, fMin);
    }

    /**
     * 设置初始值
     *
     * @param timeMillis 毫秒时间
     */
    public void setTime(long timeMillis) {
        // Changes the starting value and immediately shows the dialog with it.
        calendar.setTimeInMillis(timeMillis);
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_dialog_confirm_btn) {
            dismiss();
            if (listener != null) {
                int year = picker.getYear();
                int mon = picker.getMonthOfYear();
                int day = picker.getDayOfMonth();
                int hour = picker.getHourOfDay();
                int min = picker.getMinute();

                Calendar tempCal = Calendar.getInstance();
                tempCal.set(Calendar.YEAR, year);
                // Undoes the +1 from show: picker month 3 is stored as Calendar.MONTH 2.
                tempCal.set(Calendar.MONTH, mon - 1);
                tempCal.set(Calendar.DAY_OF_MONTH, day);
                tempCal.set(Calendar.HOUR_OF_DAY, hour);
                tempCal.set(Calendar.MINUTE, min);

                listener.onDateSelected(tempCal.getTimeInMillis(), year, mon, day, hour, min);
            }
        } else if (v.getId() == R.id.base_dialog_cancel_btn) {
            dismiss();
        }
    }
}
