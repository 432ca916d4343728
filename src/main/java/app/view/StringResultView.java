package app.view;

/**
 * Shared by requests whose result is a plain String.
 */
public interface StringResultView  {

    /**
     * 请求成功执行后 刷新页面展示数据
     */
    void onSuccess(String result);

    /**
     * finish page view
     */
    void onFinish();

}
