package iview;

import views.ShiftsInfoView;

/**
 * 交接班详情回调（交班编辑界面）
 */
public interface IGetShiftsInfoView extends ShiftsInfoView {
}
