/*
 * Reports that nothing matched by passing the results and category to updateQuery, wrapped in a
 * DispatchingCallback with the fixed value 18.
 */
package com.garmin.android.apps.dive.ui.explore

import explore.drawer.compose.DispatchingCallback

public suspend fun ExploreViewModel.reportNoMatches(results: List<*>, category: ExploreViewModel.NoMatchesFound) {
    updateQuery(
        DispatchingCallback(
            18,
            results,
            category,
        ),
    )
}
