/*
 * Builds, once in the static initializer, a table from ReviewSortOrder ordinal to a 1-based case
 * number: Relevant 1, Helpful 2, Newest 3, Oldest 4, HighestRated 5, LowestRated 6, Alphabetical
 * 7. The table is published in the single public field.
 */
package com.garmin.android.apps.dive.ui.explore.drawer;

public abstract class ReviewSortOrderSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$ExploreSearchReviewFragment$ReviewSortOrder;

    static {
        // One slot per constant; unset slots keep 0.
        int[] mapping = new int[ExploreSearchReviewFragment.ReviewSortOrder.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is swallowed and only that
        // slot stays 0, so the remaining mappings still load.
        try {
            mapping[ExploreSearchReviewFragment.ReviewSortOrder.Relevant.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExploreSearchReviewFragment.ReviewSortOrder.Helpful.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExploreSearchReviewFragment.ReviewSortOrder.Newest.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExploreSearchReviewFragment.ReviewSortOrder.Oldest.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExploreSearchReviewFragment.ReviewSortOrder.HighestRated.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExploreSearchReviewFragment.ReviewSortOrder.LowestRated.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExploreSearchReviewFragment.ReviewSortOrder.Alphabetical.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$ExploreSearchReviewFragment$ReviewSortOrder = mapping;
    }
}
