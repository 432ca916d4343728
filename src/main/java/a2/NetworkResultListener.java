package a2;

import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * 接口请求回调：onSuccess 收到返回的 JSON 文本，失败时收到 {state, meg}
 */
public interface NetworkResultListener {
    void onSuccess(String result);

    void onError(RsBaseField result);

    void onFinish();
}
