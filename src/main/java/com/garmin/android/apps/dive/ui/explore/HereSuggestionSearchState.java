/*
 * A stateless singleton used as the search state for the HereSuggestion type; isActive always
 * returns false, so callers share INSTANCE.
 */
package com.garmin.android.apps.dive.ui.explore;

public final class HereSuggestionSearchState implements ExploreSearchState {
    public static final HereSuggestionSearchState INSTANCE = new HereSuggestionSearchState();

    @Override // com.garmin.android.apps.dive.ui.explore.ExploreSearchState
    public final boolean isActive() {
        return false;
    }
}
