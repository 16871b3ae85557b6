/*
 * Builds a table from ExploreSearchTab ordinal to a 1-based case number (Overview 1, Photos 2,
 * Reviews 3) once, in the static initializer, and publishes it in its single field.
 */
package com.garmin.android.apps.dive.ui.explore.drawer;

public abstract class ExploreSearchTabSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$ExploreSearchDetailFragment$ExploreSearchTab;

    static {
        // Sized by values().length so every ordinal has a slot; any slot not set keeps 0.
        int[] mapping = new int[ExploreSearchDetailFragment.ExploreSearchTab.values().length];
        // Catching NoSuchFieldError lets the table still build if a constant is absent at run
        // time; that slot then stays 0.
        try {
            mapping[ExploreSearchDetailFragment.ExploreSearchTab.Overview.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExploreSearchDetailFragment.ExploreSearchTab.Photos.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExploreSearchDetailFragment.ExploreSearchTab.Reviews.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$ExploreSearchDetailFragment$ExploreSearchTab = mapping;
    }
}
