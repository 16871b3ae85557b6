package com.garmin.android.apps.dive.ui.common

import app.adapters.PoiByUuidEntry
import app.adapters.PoiByUuidsQuery
import app.dive.util3.AppLogger
import app.explore.model.PelsaLinMapper
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the dive site of a share link: fetches the site by uuid and starts Main on the Explore
 * tab with it. An error or a missing site opens the Explore tab without a site. The host finishes
 * on both paths.
 */
class ConsentFeatureAction(
    private val activity: AppLinkHandlerActivity,
    private val siteUuid: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val site = try {
            val response = ApolloService.enqueueQueryAsync(
                PoiByUuidsQuery(Input.optional(listOf(siteUuid))),
                ApolloResponseFetchers.NETWORK_FIRST
            )
            // Only the first returned site is used.
            ((response.data?.poiUUIDs?.firstOrNull() as PoiByUuidEntry?)?.fragments?.poiResult)
                ?.let { PelsaLinMapper.fromPoiResult(it) }?.toThinPelsaLin()
        } catch (e: ApolloException) {
            AppLogger.error("AppLinkHandlerActivity", "Error fetch dive site in AppLinkHandlerActivity. uuid: $siteUuid", e)
            null
        }
        activity.startActivity(MainIntentFactory.buildIntent(activity, MainActivity.Tab.Explore, site))
        activity.finish()
    }
}
