/*
 * Pairs a nullable sites server response with the explore search state.
 */
package com.garmin.android.apps.dive.ui.explore

import app.dive.util3.ServerResponse

data class DrawerListData(val sitesResponse: ServerResponse<*>?, val resultsType: ExploreSearchState)
