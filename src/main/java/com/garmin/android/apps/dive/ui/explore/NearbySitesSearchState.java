/*
 * A singleton with no fields whose isActive always returns false; SearchStateCombiner uses
 * INSTANCE for the NearbySites search type.
 */
package com.garmin.android.apps.dive.ui.explore;

/**
 * Search state for nearby sites.
 */
public final class NearbySitesSearchState implements ExploreSearchState {
    public static final NearbySitesSearchState INSTANCE = new NearbySitesSearchState();

    @Override // com.garmin.android.apps.dive.ui.explore.ExploreSearchState
    public final boolean isActive() {
        return false;
    }
}
