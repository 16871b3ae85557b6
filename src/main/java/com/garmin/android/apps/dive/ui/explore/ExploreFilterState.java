/*
 * Holds the depth filter, the list of other filters and the minimum rating filter, and works out
 * once at construction whether any filter is set.
 */
package com.garmin.android.apps.dive.ui.explore;

import com.garmin.android.apps.dive.ui.explore.drawer.DepthFilter;
import com.garmin.android.apps.dive.ui.explore.drawer.MinRatingFilter;

import java.util.Collection;
import java.util.List;

public final class ExploreFilterState {
    public final DepthFilter filter;
    public final List filters;
    public final MinRatingFilter ratingFilter;
    public final boolean hasFilters;

    public ExploreFilterState(DepthFilter depthFilter, List list, MinRatingFilter minRatingFilter) {
        this.filter = depthFilter;
        this.filters = list;
        this.ratingFilter = minRatingFilter;
        boolean z = false;
        // hasFilters is true if either single filter is non-null or the list is non-empty; for
        // example, null, an empty list and null give false. A null list throws here.
        if (depthFilter != null || !((Collection) list).isEmpty() || minRatingFilter != null) {
            z = true;
        }
        this.hasFilters = z;
    }
}
