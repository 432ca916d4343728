package app.share.view;

/**
 * 点赞回调
 */
public interface PraiseView {
    String getShareIdForPraise();

    void onFinishForPraise(boolean success);
}
