/*
 * Submits a report against one review through a GraphQL mutation and publishes the outcome as a
 * ReportState on ReportReviewViewModel. A success increments the daily report counter. An HTTP 429
 * overwrites the stored per-day record with a fixed count dated today. Cancellation is rethrown,
 * and every other failure becomes GeneralError.
 */
package com.garmin.android.apps.dive.ui.explore.drawer.report

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloHttpException
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.type.FlagReason
import com.garmin.android.apps.dive.type.FlagReasonKey
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.flow.Providers
import app.adapters.ReportReviewMutation
import org.joda.time.DateTime
import kotlin.coroutines.cancellation.CancellationException
import app.preferences.PreferencesUtil
import app.dive.explore.CalendarDayCount
import app.explore.report.ReviewFeatureFlags
import app.proxy.AppUtils
import app.proxy.incrementDailyCount

internal class SubmitReviewReportCoroutine(
    private val reportText: String?,
    private val reason: FlagReason,
    private val reviewId: Long,
    private val viewModel: ReportReviewViewModel,
) {
    suspend fun run() {
        val state =
            try {
                // The input ties the optional report text and the reason to the reported review's
                // id.
                val flagInput = FlagReasonKey(Input.optional(reportText), reason, reviewId)
                // A failed request is thrown here and handled by the catches below.
                @Suppress("UNCHECKED_CAST")
                ApolloService.mutate(ReportReviewMutation(flagInput) as Mutation<*, Operation.Data, *>)
                // The counter is incremented only after the mutation returns without throwing, so
                // failed submissions do not count toward the daily total.
                AppUtils.incrementDailyCount(ReviewFeatureFlags.reportCountKey)
                ReportReviewViewModel.ReportState.Saved
            } catch (e: ApolloHttpException) {
                when {
                    // 409 (Conflict) means this review has already been reported.
                    e.code() == 409 -> ReportReviewViewModel.ReportState.AlreadyReported
                    e.code() == 429 -> {
                        // Update the SharedPreferences to reflect this
                        val today = DateTime.now()
                        // The record is replaced rather than incremented, so whatever was stored
                        // before for the day is overwritten.
                        val alreadyUsedCount = CalendarDayCount(5, today)
                        // A failure to encode or save the record is only logged, and the state is
                        // still TooManyReports.
                        try {
                            PreferencesUtil.putString(
                                "reviewReportsPerDayKey",
                                Providers.json.encodeToString(CalendarDayCount.serializer(), alreadyUsedCount),
                                true,
                            )
                        } catch (e: Exception) {
                            AppLogger.error("ReviewReportsPerDay", "Failed to store updated count in SharedPreferences", e)
                        }
                        ReportReviewViewModel.ReportState.TooManyReports
                    }
                    else -> ReportReviewViewModel.ReportState.GeneralError
                }
            } catch (e: CancellationException) {
                // This catch must come before the generic Exception catch, or cancellation would
                // be turned into GeneralError.
                throw e
            } catch (e: Exception) {
                ReportReviewViewModel.ReportState.GeneralError
            }
        viewModel._state.value = ServerResponse(state)
    }
}
