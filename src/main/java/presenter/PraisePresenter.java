package presenter;

/**
 * 点赞
 */
public interface PraisePresenter {
    void praise();
}
