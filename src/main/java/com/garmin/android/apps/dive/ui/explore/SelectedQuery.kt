package com.garmin.android.apps.dive.ui.explore

import app.dive.util3.ServerResponse
import app.explore.model.PelsaLin
import com.garmin.android.apps.dive.util.data.Location

/**
 * What is selected on the explore screen: a name that was searched for, or one dive site (by its
 * uuid) together with its loaded detail.
 */
data class SelectedQuery(
    val name: String?,
    val location: Location? = null,
    val siteUuid: String? = null,
    val siteDetail: ServerResponse<PelsaLin>? = null
)

/**
 * The selection of one dive site, holding the result of loading its detail.
 */
fun SelectedSiteQuery(siteUuid: String, siteDetail: ServerResponse<PelsaLin>?): SelectedQuery =
    SelectedQuery(name = null, siteUuid = siteUuid, siteDetail = siteDetail)
