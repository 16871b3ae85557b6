/*
 * Loads one dive detail and publishes it to stateHolder.detailState, adding the optional sections
 * picked in the sections list. The detail comes from FenveTixNotifier's cache or else
 * DiveDetailService, and is held in a Ref.ObjectRef that the tank sensors and records jobs read
 * from. Those two jobs run concurrently in the caller's scope, while the site summary query is
 * only enqueued. The loader then awaits sensors, then records, and replaces the held detail after
 * each. Any exception ends the load with an error response instead of a detail.
 */
package app.dive.minidive

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDives
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.ui.logs.details.ApneaRecordsResult
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda
import app.dive.util3.DiveApiUtil
import app.dive.util3.DiveApiUtil as DiveDetailService
import app.dive.util3.ServerResponse
import app.dive.util3.TankSensorsData
import app.database.queries.FenveTixNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref
import app.devicesetup.pairing.ViewBindingHolder
import app.util8.ComposeHelpers
import app.adapters.PoiByUuidsQuery

class DiveDetailLoader(
    private val diveId: Long,
    private val idType: DiveApiUtil.IdType,
    private val sections: List<ChoiceOption>,
    private val stateHolder: ViewBindingHolder
) {
    suspend fun load(scope: CoroutineScope) {
        val detailRef = Ref.ObjectRef<DiveDetail>()
        try {
            val fromCache = FenveTixNotifier.gearListener.getDetail(diveId)
            // A cache hit skips the service call. If both return null, the thrown exception goes
            // to the catch below and detailState receives an error.
            detailRef.element = fromCache
                ?: DiveDetailService.loadDiveDetail(diveId, idType)
                ?: throw Exception("No dive detail found")

            // Launch tank sensors loader if requested
            val sensorsJob = if (sections.contains(ChoiceOption.THIRD)) {
                scope.async { TankSensorsStarter(stateHolder, detailRef).run(this) }
            } else null

            // Load site summary if requested
            if (sections.contains(ChoiceOption.SECOND)) {
                detailRef.element.pelsaLinSummaryAPIModel?.uuid?.let { uuid ->
                    val pelsaLinHandler = stateHolder.pelsaLinHandler
                    // Enqueued, not awaited: its result reaches pelsaLinHandler and does not hold
                    // up detailState.
                    ApolloService.enqueueQuery(
                        PoiByUuidsQuery(Input.optional(listOf(uuid))),
                        ApolloResponseFetchers.CACHE_AND_NETWORK,
                        { SwitchingLambda(10, uuid, pelsaLinHandler).invoke(it) }
                    )
                }
            }

            // Launch records loader if requested
            val serverJob = if (stateHolder.second != null && sections.contains(ChoiceOption.FIRST)) {
                // stateHolder.second must be non-null because DiveDetailRefresher casts it to Int.
                scope.async { DiveDetailRefresher(stateHolder, detailRef).run(this) }
            } else null

            // Wait for tank sensors and attach them to the detail
            if (sensorsJob != null) {
                // TankSensorsLoader returns a failure as a response with a null result, so a
                // sensors failure leaves the detail as it was instead of failing the whole load.
                val sensorsData = sensorsJob.await().result as TankSensorsData?
                if (sensorsData != null) {
                    detailRef.element = DiveDetailService.attachTankSensors(sensorsData, detailRef.element)
                }
            }

            // Apply the loaded apnea records
            val records = serverJob?.await()?.result as ApneaRecordsResult?
            if (records != null) {
                stateHolder.tenth = records.recordsState
                val detail = detailRef.element
                val recordsId = records.recordsId
                // Records are merged only when they carry an id and the detail has apnea data. For
                // example, a null recordsId leaves the detail unchanged, even though tenth is
                // already set.
                val dives: ApneaDives? = if (recordsId != null) {
                    detail.apnea?.withRecords(records.records, recordsId)
                } else null
                detailRef.element = if (dives != null) detail.copy(apnea = dives) else detail
            }

            // Final updates
            FenveTixNotifier.notifyDivesUpdated(listOf(detailRef.element), false)
            stateHolder.detailState.value = ServerResponse(detailRef.element)

        } catch (e: Exception) {
            ComposeHelpers.logError("Error getting dive detail: ", e.message, "DiveDetailLoader", null)
            // Reached by any exception in the steps above, including ones rethrown by await.
            stateHolder.detailState.value = ServerResponse(error = e)
        }
    }
}
