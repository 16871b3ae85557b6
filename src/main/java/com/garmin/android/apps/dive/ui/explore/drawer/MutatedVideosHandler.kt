/*
 * Acts as the completion callback for a wrapped Apollo GraphQL result of the manage-videos-for-POI
 * call and bridges it back to a suspended coroutine. It digs the video nodes out of the returned
 * site's media page, keeps the ones that match known URLs, maps them to media items and prepends
 * them to the gallery view model. It then raises the paging cap, adds to the daily upload count
 * and posts a loading state that flags duplicate-video errors. The continuation resumes with Unit
 * on success, or with the exception if any step throws.
 */
package com.garmin.android.apps.dive.ui.explore.drawer

import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.video.VideoMetadata
import app.dive.helpers.GraphVideo
import app.dive.helpers.AsSite3
import app.dive.helpers.AsVideo
import app.dive.helpers.Content
import app.dive.sharing.VideoMediaMapper
import app.adapters.ManageVideosForPOIData
import app.dive.util3.MediaUploadLimiter
import app.dive.util3.ServerResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Represents the lambda function of an ApolloCall (GraphQL)
 */
class MutatedVideosHandler(
    val existingVideos: List<VideoMetadata>,
    val excludedIds: List<Long>,
    val viewModel: ExploreSearchGalleryViewModel,
    val continuation: Continuation<Unit>,
) : (WrappedApolloResult<ManageVideosForPOIData>) -> Unit {
    override fun invoke(result: WrappedApolloResult<ManageVideosForPOIData>) {
        try {
            // A returned video is kept only if its URL appears in this list.
            val videoUrls = existingVideos.map { it.url }
            val poiResult = result.data?.manageVideosForPOI?.fragments?.poiResult

            // The safe casts make this null when the result is not an AsSite3 or a fragment is
            // missing, and mapNotNull drops non-video nodes; a node that is not a Content throws
            // ClassCastException and ends in resumeWithException.
            val medias =
                (poiResult as? AsSite3)?.medias?.fragments?.mediaContent?.fragments?.pageMediaFragment?.content
                    ?.mapNotNull { node ->
                        val mediaNode = (node as Content).fragments.graphMedia
                        (mediaNode as? AsVideo)?.fragments?.graphVideo
                    }

            // Collects the uploaded videos, stopping at the first one that is already known
            val filteredVideos = ArrayList<GraphVideo>()
            for (video in medias ?: emptyList()) {
                // With nodes A (known URL), B (excluded id), C (known URL), only A is kept; C is
                // never examined.
                if (excludedIds.contains(video.mediaId)) {
                    break
                }
                if (videoUrls.contains(video.url)) {
                    filteredVideos.add(video)
                }
            }
            val mediaItems = filteredVideos.map { filteredItem ->
                VideoMediaMapper.fromGraphVideo(filteredItem)
            }
            // For example, 3 pending items plus 2 new ones set maxItems to 5; with no medias it
            // becomes just the pending count.
            viewModel.pagingHelper.maxItems = viewModel.getPendingCount() + mediaItems.size
            ExploreSearchGalleryViewModel.prependMediaItems(viewModel, ArrayList(mediaItems))

            MediaUploadLimiter.incrementDailyUploadCount(mediaItems.size)
            // Without errors on the result this is false.
            val containsDuplicateError =
                result.errors?.let { ExploreSearchGalleryViewModel.containsDuplicateError(viewModel, it) } ?: false

            // The result is always false; the error is set only for a duplicate.
            val response = ServerResponse<Boolean>(
                result = false,
                error = if (containsDuplicateError) ExploreSearchGalleryViewModel.DuplicateVideoError("") else null
            )
            viewModel.loadingState2.postValue(response)
            continuation.resume(Unit)
        } catch (ex: Exception) {
            continuation.resumeWithException(ex)
        }
    }
}
