package listener;

import views.ShiftsInfoView;

/**
 * 交接班详情回调（接班界面）
 */
public interface ShiftsInfoListener extends ShiftsInfoView {
}
