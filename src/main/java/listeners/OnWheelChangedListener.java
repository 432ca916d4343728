package listeners;

import com.dorlevik.rssdk.view.spinnerwheel.WheelView;

/**
 * 滚轮选中项变更监听
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
