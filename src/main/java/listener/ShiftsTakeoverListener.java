package listener;

import views.ShiftsTakeoverView;

/**
 * 接班保存回调（接班界面）
 */
public interface ShiftsTakeoverListener extends ShiftsTakeoverView {
}
