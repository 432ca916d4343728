package app.schedule;

import java.util.List;

import app.mireto.MiretoPerson;

/**
 * 参与排班/替班的人员列表请求回调
 */
public interface MiretoPersonListCallback {

    /**
     * 1: 排班, 其他: 替班
     */
    int getScheduleSelPeopleType();

    String getScheduleSelPeopleDay();

    String getBelongUnitStruId();

    String getScheduleSelPeopleStaffId();

    String getScheduleSelPeopleBcId();

    int getScheduleSelPeoplePage();

    int getScheduleSelPeoplePageSize();

    void onSuccess(List<MiretoPerson> list);

    void onFinish();
}
