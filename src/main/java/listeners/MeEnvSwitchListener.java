package listeners;

/**
 * 手动输入环境后提交
 */
public interface MeEnvSwitchListener {
    void onMeEnvSwitchSubmit(String rootId, String url);
}
