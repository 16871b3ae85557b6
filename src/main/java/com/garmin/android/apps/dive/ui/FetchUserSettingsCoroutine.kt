/*
 * Fetches the user settings and the profile's bottom time at the same time, writes the bottom time
 * into the settings and sends them on as JSON. The settings job runs in an async child while the
 * profile query is enqueued with a callback that completes a deferred. Both results are awaited
 * inside coroutineScope. The JSON goes to the tunnel on the main dispatcher, or on any exception
 * the error goes there instead.
 */
package com.garmin.android.apps.dive.ui

import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.android.apps.dive.network.graphql.ApolloService
import app.dive.lambdas.ProfileCallback
import app.dive.util3.SsoUtil
import callbacks.ResultCallback
import app.flow.Providers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import app.util8.ComposeHelpers
import app.adapters.PlayerProfileQuery
import app.valmerel.FetchUserSettingsJob
import com.apollographql.apollo.fetcher.ApolloResponseFetchers

class FetchUserSettingsCoroutine(
    private val tunnel: ResultCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val data = coroutineScope {
            // Started before the query is enqueued, so the network query and the settings job
            // overlap.
            val userSettingsDto = async { FetchUserSettingsJob().run() }
            // the bottom time is delivered through the query callback
            val bottomTime = CompletableDeferred<Long>()
            ApolloService.enqueueQuery(
                PlayerProfileQuery(SsoUtil.getAccountId()),
                ApolloResponseFetchers.NETWORK_FIRST,
                ProfileCallback(bottomTime, 1),
            )

            // A null DTO skips the bottom-time assignment and encodes as the JSON literal null.
            val userSettings: UserSettingsDto? = userSettingsDto.await()
            // Suspends until ProfileCallback completes bottomTime; an exceptional completion
            // rethrows here and reaches the catch block.
            val bottomTimeValue = bottomTime.await()
            // Stored as a Double, so a bottom time of 3600 becomes 3600.0.
            userSettings?.userData?.activityBottomTime = bottomTimeValue.toDouble()

            Providers.json.encodeToString(UserSettingsDto.serializer().nullable, userSettings)
            }

            withContext(Dispatchers.Main, SendUserSettingsCoroutine(tunnel, data))
        } catch (e: Exception) {
            // Any Exception from the job, the query, either await or the encoding ends up here.
            ComposeHelpers.logError("Failed to get user settings: ", e.message, "SettingsTunnel", null)
            withContext(Dispatchers.Main, SendUserSettingsErrorCoroutine(tunnel, e))
        }
    }
}
