/*
 * Serves a list of fragments as ViewPager pages. Each page is tagged with a name built from the
 * container id and the position, so a page the pager creates again is found in the FragmentManager
 * and reattached instead of added twice. instantiateItem, destroyItem and setPrimaryItem only
 * queue attach, add, detach and lifecycle limits on one shared pending transaction, which
 * finishUpdate commits and clears. With behavior set to 1, only the primary page may reach
 * RESUMED; every other page is capped at CREATED, and menu visibility follows the primary page. No
 * pager state is saved or restored.
 */
package com.dorlevik.mobilefieldwork.ui.builder;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class HomeViewPagerAdapter2 extends PagerAdapter {

    public final FragmentManager fragmentManager;
    public final int behavior;
    /**
     * Pending transaction shared by the page callbacks, where null means nothing is queued. Each
     * method opens it lazily, and finishUpdate or removeAllFragments commits it and resets it to
     * null.
     */
    public FragmentTransaction curTransaction = null;
    /**
     * The page that is resumed and has its menu visible. It is cleared when that page is detached,
     * so the next setPrimaryItem handles its successor as a change.
     */
    public Fragment currentPrimaryItem = null;
    public List<Fragment> fragments;


    public HomeViewPagerAdapter2(@NonNull FragmentManager fragmentManager, List<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        // 1: only the current fragment is resumed, the others are capped via setMaxLifecycle
        this.behavior = 1;
        this.fragments = fragments;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // The id equals the position, so each tag is tied to the list order. For example, position
        // 2 always maps to whichever fragment is at index 2.
        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        // A fragment found by tag is already held by the FragmentManager, for example after
        // destroyItem detached it. Attaching it rebuilds its view without a new instance.
        if (fragment != null) {
            new StringBuilder()
                    .append("Attaching item #").append(itemId)
                    .append(": f=").append(fragment);
            curTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            new StringBuilder()
                    .append("Adding item #").append(itemId)
                    .append(": f=").append(fragment);
            curTransaction.add(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId));
        }
        // New pages start hidden and capped at CREATED. setPrimaryItem later raises the chosen
        // page to RESUMED in the same pending transaction.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            if (behavior == 1) {
                curTransaction.setMaxLifecycle(fragment, Lifecycle.State.CREATED);
            } else {
                fragment.setUserVisibleHint(false);
            }
        }
        return fragment;

    }

    @NonNull
    public Fragment getItem(int position) {
        // The position must be inside the list, otherwise List.get throws.
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }


        new StringBuilder()
                .append("Detaching item #").append(getItemId(position))
                .append(": f=").append(object)
                .append(" v=").append(((Fragment) object).getView());
        // Detaching instead of removing keeps the fragment registered under its tag, so
        // instantiateItem can attach it again.
        curTransaction.detach(fragment);
        if (fragment == currentPrimaryItem) {
            currentPrimaryItem = null;
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * Removes every listed fragment in one transaction and commits it at once, which also flushes
     * any work already queued. The list itself is left as it is, so getCount still reports the old
     * size.
     */
    public void removeAllFragments() {
        if (fragments == null) {
            return;
        }

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        for (Fragment fragment : fragments) {
            curTransaction.remove(fragment);
        }

        if (curTransaction != null) {
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Page objects are the fragments themselves, so a view matches when it is that fragment's
        // root view.
        return ((Fragment) o).getView() == view;
    }

    /**
     * No state is restored.
     */
    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }

    /**
     * No state is saved.
     *
     * @return always null
     */
    @Override
    @Nullable
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Only a change of primary page does anything, so repeated calls for the same page queue
        // nothing. The old page is capped at CREATED before the new one is raised to RESUMED.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                if (behavior == 1) {
                    if (curTransaction == null) {
                        curTransaction = fragmentManager.beginTransaction();
                    }
                    curTransaction.setMaxLifecycle(currentPrimaryItem, Lifecycle.State.CREATED);
                } else {
                    currentPrimaryItem.setUserVisibleHint(false);
                }
            }
            fragment.setMenuVisibility(true);
            if (behavior == 1) {
                if (curTransaction == null) {
                    curTransaction = fragmentManager.beginTransaction();
                }
                curTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    /**
     * For example, container id 2131 and id 3 give the tag android:switcher:2131:3.
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Called to start an update to the ViewPager.
     *
     * @param container The containing View which is displaying this adapter's
     *                  page views.
     */
    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // Tags include the container id, so a container without an id is rejected before any page
        // is created.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    /**
     * Called to finish an update to the ViewPager.
     *
     * @param container The containing View which is displaying this adapter's
     *                  page views.
     */
    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (curTransaction != null) {
            // commitNowAllowingStateLoss runs at once, so the fragments' views exist before the
            // pager matches views to pages. It does not throw after state is saved, but changes
            // made then can be lost on restore.
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

}
