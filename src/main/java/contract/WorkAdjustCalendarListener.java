package contract;

import java.util.Calendar;

/**
 * 排班日期选择回调
 */
public interface WorkAdjustCalendarListener {

    /**
     * @param cal   选择的日期
     * @param model 1：周模式，其他：日模式
     */
    void onDateSet4WorkAdjustCalendar(Calendar cal, int model);
}
