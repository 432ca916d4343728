package presenter;

import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustPbListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.fragment.WorkAdjustPbListFragment;
import com.dorlevik.rssdk.app.adapter.CommonFragmentPagerAdapter;

/**
 * 排班列表：检查当前页的排班是否已加载，未加载出数据时重新加载
 */
public class PbListPresenter {
    public final WorkAdjustPbListActivity activity;

    public PbListPresenter(WorkAdjustPbListActivity activity) {
        this.activity = activity;
    }

    /**
     * 当前页（周或日）的排班列表页
     */
    public WorkAdjustPbListFragment currentFragment() {
        CommonFragmentPagerAdapter adapter = (1 == activity.viewMode) ? activity.weekAdapter : activity.dayAdapter;
        if (adapter == null || activity.viewPager.getAdapter() != adapter) {
            return null;
        }
        Object page = adapter.instantiateItem(activity.viewPager, activity.viewPager.getCurrentItem());
        return (page instanceof WorkAdjustPbListFragment) ? (WorkAdjustPbListFragment) page : null;
    }

    /**
     * 当前页已创建但列表没有数据
     */
    public boolean needsRefresh() {
        WorkAdjustPbListFragment fragment = currentFragment();
        return fragment != null && fragment.listPresenter != null
                && fragment.listAdapter != null && fragment.listAdapter.getCount() == 0;
    }

    public void refresh() {
        WorkAdjustPbListFragment fragment = currentFragment();
        if (fragment != null) {
            fragment.reloadData();
        }
    }
}
