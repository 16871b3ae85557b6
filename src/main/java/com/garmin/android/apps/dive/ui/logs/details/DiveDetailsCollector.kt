/*
 * Turns each complete dive-detail server response into updates on the fragment. It gathers the
 * dive's videos and images into one media list and builds a new full-screen media helper around
 * that list. Any viewer that is already open moves onto the new helper. It then passes the detail
 * to the adapter, merges the offline-sync status into the adapter's detail state and refreshes the
 * items.
 */
package com.garmin.android.apps.dive.ui.logs.details

import kotlinx.coroutines.flow.FlowCollector
import app.dive.sharing.ContinuationState
import app.dive.sharing.FullScreenImageData
import app.dive.sharing.FullScreenImageHelper
import app.dive.sharing.FullScreenVideoData
import app.dive.sharing.MediaItem2
import app.dive.util3.ServerResponse
import app.dive.util3.SsoUtil

internal class DiveDetailsCollector(
    private val fragment: FenveTixFragment
) : FlowCollector<ServerResponse<DiveDetailData>?> {

    override suspend fun emit(value: ServerResponse<DiveDetailData>?) {
        val response = value
        // Null or incomplete responses are ignored. A complete response with no result or no dive
        // detail also returns early, so the previous helper and adapter state stay as they were.
        if (response?.isComplete == true) {
            val detailData = response.result ?: return
            val diveDetail = detailData.diveDetail ?: return

            // Videos go in before images, so with 2 videos and 3 images the videos sit at
            // positions 0 and 1 and the images at 2 through 4.
            val mediaList = arrayListOf<MediaItem2>()
            val videoList = diveDetail.media.videos.map { video ->
                FullScreenVideoData(
                    video,
                    SsoUtil.displayName,
                    diveDetail.startTime,
                    diveDetail.timeZone,
                    video.associatedEntityType,
                    true
                )
            }
            mediaList.addAll(videoList)
            val imageList = diveDetail.media.images.map { image ->
                FullScreenImageData(
                    image,
                    SsoUtil.displayName,
                    diveDetail.startTime,
                    diveDetail.timeZone,
                    image.associatedEntityType,
                    true
                )
            }
            mediaList.addAll(imageList)
            // The old helper is read before the fragment field is replaced. Its overlay view and
            // viewer must both be non-null, or no handover happens.
            val oldHelper = fragment.mediaController
            val mediaController =
                FullScreenImageHelper(
                    fragment.requireContext(),
                    ContinuationState().apply { result = mediaList },
                    fragment,
                    "Dive Gear Details",
                )

            // Carry an open viewer over to the new helper and refresh its images
            oldHelper?.let { helper ->
                mediaController.setViewer(helper.overlayView ?: return@let, helper.viewer ?: return@let)
                mediaController.viewer?.updateImages(mediaList)
            }
            fragment.mediaController = mediaController
            fragment.adapter?.updateDiveDetail(
                fragment.requireContext(),
                diveDetail,
                detailData.fetchSource
            )
            fragment.adapter?.let {
                val context = fragment.requireContext()
                // Both values are read from the view model on each emission. With no offline
                // record, the upload-blocked flag becomes null.
                val offlineId = fragment.diveDataViewModel.getOfflineDiveId()
                val isUploadBlocked = fragment.diveDataViewModel.getOfflineRecord()?.isUploadBlocked
                val state = it.diveDetailState
                // copy changes only the offline id and the upload-blocked flag and keeps the site
                // and badges. If no state exists yet, it starts from a default FenveTixData.
                state.value = (state.value ?: FenveTixData()).copy(
                    offlineId = offlineId,
                    exceededUploadFailCount = isUploadBlocked
                )
                it.refreshItems(context)
            }
        }
    }
}
