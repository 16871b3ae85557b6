/*
 * Fetches the badges for one activity from GcBadgeApi and stores the result in the view model's
 * serverState. It returns without changing serverState when there is no active account, no display
 * name id, or no badgeId. Any exception becomes an error result built by
 * ConstantMappers.createResult, and a warning is logged.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.remoteconfig.ConstantMappers
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.network.gc.api.GcBadgeApi
import kotlinx.coroutines.CoroutineScope

internal class FetchDiveBadgesCoroutine(
    private val badgeId: Long?,
    private val viewModel: DiveDataViewModel
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val connectData = AuthenticationHelper.getActiveAccount()?.connectData ?: return
            val displayName = connectData.userDisplayNameID ?: return
            // badgeId is used as the activity id for the badge request.
            val activityId: Long = this.badgeId ?: return
            val serverState = viewModel.serverState
            val diveBadgeResponse = GcBadgeApi.getBadgesForActivity(displayName, activityId)
            serverState.value = ServerResponse(diveBadgeResponse)
        } catch (exception: Exception) {
            val serverState = viewModel.serverState
            serverState.value = ConstantMappers.createResult(null, exception, false, 29, serverState)
            AppLogger.warn2("DiveDataViewModel", "Failed to fetch dive activity badges " + exception, null)
        }
    }
}
