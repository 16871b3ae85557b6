/*
 * Numbers the SearchType constants by ordinal for int branching: NearbySites 1, TextQuery 2,
 * HereSuggestion 3, and 0 for any other constant.
 */
package com.garmin.android.apps.dive.ui.explore;

/**
 * Ordinal switch map for {@link ExploreViewModel.SearchType}.
 */
public abstract class SearchTypeSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$explore$ExploreViewModel$SearchType;

    static {
        // Each assignment is guarded separately, so a missing constant leaves only its own slot at
        // 0.
        int[] is = new int[ExploreViewModel.SearchType.values().length];
        try {
            is[ExploreViewModel.SearchType.NearbySites.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ExploreViewModel.SearchType.TextQuery.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ExploreViewModel.SearchType.HereSuggestion.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$explore$ExploreViewModel$SearchType = is;
    }
}
