package listeners;

import com.dorlevik.rssdk.view.spinnerwheel.WheelView;

/**
 * 滚轮滚动监听
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
