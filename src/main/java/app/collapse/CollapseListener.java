package app.collapse;

/**
 * 详情页头部的收起/展开（列表上下滑动时由fragment通知所在页面）
 */
public interface CollapseListener {

    void onCollapsed();

    void onExpanded();
}
