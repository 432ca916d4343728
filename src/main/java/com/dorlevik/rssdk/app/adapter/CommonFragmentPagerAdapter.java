/*
 * Pager adapter whose pages are Fragments, built on the view-caching adapter but using
 * FragmentManager transactions instead of adding views directly. instantiateItem opens a shared
 * transaction and either reattaches a fragment found by tag, reuses one saved on destroy, or asks
 * the binder for a new one. finishUpdate then commits it. destroyItem removes fragments in its own
 * transaction that it commits at once. setPrimaryItem moves menu visibility and the user-visible
 * hint to the current page.
 */
package com.dorlevik.rssdk.app.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.ItemViewBinder;

public class CommonFragmentPagerAdapter<T> extends CommonPagerAdapter {
    public static String makeFragmentName(int viewId, long id) {
        // Builds the tag that instantiateItem uses to find a fragment again, e.g. viewId 100 and
        // id 2 give "android:switcher:100:2".
        return "android:switcher:" + viewId + ":" + id;
    }

    public final FragmentManager fragmentManager;
    /**
     * Transaction opened lazily by instantiateItem or destroyItem and shared until it is
     * committed; null means none is open.
     */
    public FragmentTransaction curTransaction = null;

    public Fragment curFragment = null;
    /**
     * Fragments removed by destroyItem, keyed by page position, waiting to be reused by
     * restoreFragment.
     */
    public SparseArray<Fragment> fragments;

    public CommonFragmentPagerAdapter(FragmentManager fm, LayoutInflater mInflater, ItemViewBinder creator) {
        super(mInflater, creator);

        fragments = new SparseArray<>();
        fragmentManager = fm;
    }

    /**
     * Left empty because transactions are opened lazily where they are first needed.
     */
    @Override
    public void startUpdate(@NonNull ViewGroup container) {
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = (Fragment) object;

        // PagerAdapter's default getItemPosition is POSITION_UNCHANGED, so by default every
        // destroyed fragment is kept for reuse. Only a subclass returning POSITION_NONE lets it
        // go.
        if (POSITION_NONE != getItemPosition(object)) {
            saveFragment(position, fragment);
        }

        curTransaction.detach(fragment);
        curTransaction.remove(fragment);
        // The removal is committed and executed at once instead of waiting for finishUpdate, so
        // the same tag is free if the page is instantiated again.
        curTransaction.commitAllowingStateLoss();
        curTransaction = null;
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (curTransaction != null) {
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // The item id defaults to the position, so the tag identifies a page by container and
        // position.
        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            curTransaction.attach(fragment);
        } else {
            // A fragment not held by the manager is taken from the destroy cache first. Only then
            // is the binder asked to create one, and its createView result must be a Fragment.
            fragment = restoreFragment(position);
            if (fragment == null) {
                fragment = (Fragment) createView(container, position);
            }
            curTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
        }

        bindView(container, fragment, position);
        // New pages start hidden. setPrimaryItem later makes only the current one visible.
        if (fragment != curFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    public final void saveFragment(int position, @NonNull Fragment fragment) {
        fragments.put(position, fragment);
    }

    public Fragment getCurrentFragment() {
        return curFragment;
    }

    /**
     * Removes the cached fragment as it returns it, so each saved fragment is reused at most once.
     * Null means a new one must be made.
     */
    public final Fragment restoreFragment(int position) {
        if (fragments.size() > 0) {
            Fragment view = fragments.get(position);
            if (view != null) {
                fragments.remove(position);
            }
            return view;
        }
        return null;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Runs only when the primary page changes. The previous fragment loses menu and
        // visibility, and the new one gains them.
        if (fragment != curFragment) {
            if (curFragment != null) {
                curFragment.setMenuVisibility(false);
                curFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            curFragment = fragment;
        }
    }
}
