package app.share.view;

/**
 * 发布分享(文字/图片)的表单与回调
 */
public interface ShareView {
    String getShareContent();

    String getShareLocType();

    String getShareLongitude();

    String getShareLatitude();

    String getShareAddr();

    String getSharePhotoUrl();

    void onShareFinish(boolean success);
}
