package app.version;

/**
 * 功能: APP版本检查完成回调监听. <br/>
 */
public interface UpdateFinishListener {
    /**
     * 版本检查完成后调用.
     *
     * @param versionInfo 版本更新信息, 可能为 null
     */
    void onFinish4VersionUpdate(VersionUpdateBean versionInfo);
}
