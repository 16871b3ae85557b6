package com.garmin.android.apps.dive.ui.explore;

/**
 * State of a search in {@link ExploreViewModel}.
 */
public interface ExploreSearchState {
    /**
     * Both singleton states shown here return false.
     */
    boolean isActive();
}
