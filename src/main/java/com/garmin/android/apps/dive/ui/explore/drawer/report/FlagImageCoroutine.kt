/*
 * Sends a customer flag for one media item and publishes the outcome on ReportImageViewModel. run
 * builds a MediaFlag from the constructor values and the signed-in account id, then awaits
 * MediaServiceApi.flagImage. If the returned review status hides the image, the detail fragment is
 * told on the main thread, and the view model's photo cache is refreshed. Every outcome except
 * cancellation ends as one ReportImageState written to viewModel._state.
 */
package com.garmin.android.apps.dive.ui.explore.drawer.report

import com.garmin.android.apps.dive.network.media.MediaServiceApi
import com.garmin.android.apps.dive.network.media.dto.flag.FlagSource
import com.garmin.android.apps.dive.network.media.dto.flag.MediaFlag
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment
import app.dive.util3.ServerResponse
import app.dive.util3.SsoUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.dive.sharing.FullScreenImageData
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

internal class FlagImageCoroutine(
    private val reason: ReportContentReason,
    private val otherReason: String,
    private val mediaId: String,
    private val reporterId: String,
    private val viewModel: ReportImageViewModel,
    private val flagState: FullScreenImageData,
) {
    suspend fun run() {
        // The free text is sent only when the reason is Other; for any other reason it is null,
        // even if text was typed.
        val otherReasonText: String? =
            if (reason == ReportContentReason.Other) {
                otherReason
            } else {
                null
            }

        val flag =
            MediaFlag(
                mediaId,
                otherReasonText,
                reason,
                reporterId,
                SsoUtil.getAccountId(),
                FlagSource.Customer,
            )
        val state =
            try {
                val flagImageResponse = MediaServiceApi.flagImage(flag).await()
                flagImageResponse.mediaReviewStatus
                    ?.let { status ->
                        if (!status.shouldShowImage) {
                            // The listener is used as an ExploreSearchDetailFragment, and the call
                            // is launched in a new MainScope, so it runs on the main dispatcher
                            // apart from this coroutine.
                            viewModel.callbacks?.let { listener ->
                                val fragment = listener as ExploreSearchDetailFragment
                                MainScope().launch {
                                    fragment.onHelpKeepPublicAboveSafetyImageReported(flagState)
                                }
                            }
                        }
                    }
                // The cache update runs whether or not the image stays visible, but only when the
                // response carries a review status.
                flagImageResponse.mediaReviewStatus?.let { status -> viewModel.updatePhotoCache(mediaId, status) }
                ReportImageViewModel.ReportImageState.Saved
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the caller's coroutine stops rather than being
                // recorded as GeneralError below.
                throw e
            } catch (e: Exception) {
                when {
                    // HTTP 409 (Conflict) maps to AlreadyReported; every other failure, including
                    // non-HTTP ones, becomes GeneralError.
                    e is HttpException && e.code() == 409 -> ReportImageViewModel.ReportImageState.AlreadyReported
                    else -> ReportImageViewModel.ReportImageState.GeneralError
                }
            }
        viewModel._state.value = ServerResponse(state)
    }
}
