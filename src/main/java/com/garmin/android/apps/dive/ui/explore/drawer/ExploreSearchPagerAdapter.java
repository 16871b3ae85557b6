/*
 * Supplies the ViewPager2 pages for the explore search detail screen. The page count follows the
 * host fragment's tab list, and each position becomes a new fragment chosen by the tab at that
 * position. Each created fragment is stored in the host's tabFragments map, and then refreshSite
 * is called on the host.
 */
package com.garmin.android.apps.dive.ui.explore.drawer;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.NoWhenBranchMatchedException;

public final class ExploreSearchPagerAdapter extends FragmentStateAdapter {
    /**
     * Host fragment that owns the tab list, the tabFragments map and refreshSite; it is also the
     * fragment passed to FragmentStateAdapter.
     */
    public final ExploreSearchDetailFragment fragment;

    public ExploreSearchPagerAdapter(ExploreSearchDetailFragment exploreSearchDetailFragment) {
        super(exploreSearchDetailFragment);
        this.fragment = exploreSearchDetailFragment;
    }

    @Override
    public final Fragment createFragment(int i) {
        ExploreSearchDetailFragment exploreSearchDetailFragment = this.fragment;
        // The position indexes getTabs(), so it must be below getItemCount(); for example,
        // position 2 with tabs [Overview, Photos] throws from List.get.
        ExploreSearchDetailFragment.ExploreSearchTab exploreSearchTab = exploreSearchDetailFragment.getTabs().get(i);
        Fragment tabFragment;
        switch (exploreSearchTab) {
            case Overview:
                tabFragment = new ExploreSearchOverviewFragment();
                break;
            case Photos:
                tabFragment = new ExploreSearchGalleryFragment();
                break;
            case Reviews:
                tabFragment = new ExploreSearchReviewFragment();
                break;
            default:
                // Reached only by a tab constant other than the three handled cases.
                throw new NoWhenBranchMatchedException();
        }
        // The put comes before refreshSite so that the new tab is already in tabFragments when the
        // host refreshes. A second creation for the same tab replaces the earlier entry.
        exploreSearchDetailFragment.tabFragments.put(exploreSearchTab, tabFragment);
        exploreSearchDetailFragment.refreshSite();
        return tabFragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.getTabs().size();
    }
}
