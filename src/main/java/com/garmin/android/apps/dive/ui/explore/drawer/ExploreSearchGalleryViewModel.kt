/*
 * Keeps a paged gallery of the images and videos attached to one point of interest, and uploads
 * local pictures into it. Pages come from PoiMediaListQuery for the UUID held in poiUuid, and
 * parseItems turns each node into full-screen image or video data. A fresh first page is also
 * written back into the Apollo cache as the media block of the cached site. Local tiles are
 * uploaded as Deferred jobs tracked in activeJobs; galleryLock guards those jobs, pendingItems and
 * the loadingState2 flag. setPoi has to run first, since queries, mutations and cache keys all
 * read the current UUID and poiResult.
 */
package com.garmin.android.apps.dive.ui.explore.drawer

import kotlinx.coroutines.Deferred
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import callback.MutationCallback
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.network.graphql.ApolloCacheType
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.type.ElevenFieldKey
import com.garmin.android.apps.dive.type.ImageInput
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.common.ProgressInfo
import com.garmin.android.apps.dive.ui.common.ProgressState
import com.garmin.android.apps.dive.ui.common.paging.PaginatedImageViewModel
import com.garmin.android.apps.dive.video.VideoMetadata
import app.dive.helpers.AsImage
import app.dive.helpers.AsVideo
import app.dive.helpers.MediaContent
import app.dive.helpers.MediaContentFragments
import app.dive.helpers.Content
import app.dive.helpers.AsSite3
import app.dive.helpers.MediaNode
import app.dive.helpers.PageMediaFragments
import com.apollographql.apollo.api.Operation
import app.dive.helpers.PageMediaFragment
import app.dive.helpers.PageMediaType
import androidx.lifecycle.viewModelScope
import explore.drawer.compose.GalleryImageUpdater
import explore.drawer.compose.MediaUploadCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import explore.drawer.compose.uploadPoiImage
import com.garmin.android.apps.dive.network.media.dto.UploadedMedias
import explore.drawer.compose.UploadProgressListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.dive.sharing.FullScreenImageData
import app.dive.sharing.FullScreenVideoData
import app.dive.sharing.ImageDataFactory
import app.dive.sharing.VideoMediaMapper
import app.adapters.ManageImagesForPoiMutation
import app.adapters.ManageVideosForPOIMutation
import app.adapters.PoiMediaListData
import app.adapters.PoiMediaListQuery
import paging.PagingResponse
import poi.addVideoToPoi
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Input
import app.dive.util3.ServerResponse
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.suspendCoroutine

class ExploreSearchGalleryViewModel : PaginatedImageViewModel<PoiMediaListData, Operation.Variables>(null) {
    /**
     * Stays null until setPoi runs; every query, mutation and cache key reads the value current at
     * call time.
     */
    val poiUuid: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * True while uploads run. clearGallery, cancelLoading and updateLoadingState set it back to
     * false.
     */
    val loadingState2 = MutableLiveData(ServerResponse(false))
    val galleryLock = ReentrantLock()
    /**
     * Keyed by the local tile's path string. A second job for the same path replaces the earlier
     * entry.
     */
    val activeJobs = LinkedHashMap<String, Deferred<*>>()

    // Read-only view of the selected POI UUID
    val poiUuidState = poiUuid.asStateFlow()
    /**
     * The local tiles of the current upload batch. retryUpload replaces the list rather than
     * adding to it.
     */
    var pendingItems = arrayListOf<CarouselLocalImage>()

    /**
     * Local tiles are dropped first, so server pages are not mixed with leftover upload tiles.
     */
    override fun loadPages(forceRefresh: Boolean) {
        // First clear the local images
        clearGallery()
        super.loadPages(forceRefresh)
    }

    fun clearGallery() {
        val items = currentState().data
        // Walks the indices backwards, so a removal never shifts a tile that has not been visited
        // yet. With local tiles at 1 and 3, index 3 goes first and index 1 is still correct.
        for (i in items.indices.reversed()) {
            if (items.getOrNull(i) is CarouselLocalImage) {
                pagingHelper.removeItem(i)
            }
        }
        // The flag reset, the pending list and the job cancellation happen under one lock, so an
        // upload being registered cannot interleave with them.
        galleryLock.withLock {
            loadingState2.postValue(ServerResponse(false))
            pendingItems = arrayListOf()
            activeJobs.forEach { (_, job) -> job.cancel() }
            activeJobs.clear()
        }
    }

    /**
     * Stops the running uploads: every active job is cancelled and the loading flag is cleared;
     * the tiles already in the gallery stay.
     */
    fun cancelLoading() {
        galleryLock.withLock {
            activeJobs.forEach { (_, job) -> job.cancel() }
            activeJobs.clear()
            loadingState2.postValue(ServerResponse(false))
        }
    }

    /**
     * Uploads the local image at [position] of the gallery again (a tile whose upload failed) and,
     * once it is uploaded, adds it to the POI, as a first upload does.
     */
    fun retryUpload(position: Int, context: Context) {
        // Returns silently when the position is out of range or the tile there is not a local
        // image.
        val item = currentState().data.getOrNull(position) as? CarouselLocalImage ?: return
        loadingState2.postValue(ServerResponse(true))
        // The job is registered under the lock, so cancelLoading or clearGallery can cancel it.
        val upload = galleryLock.withLock {
            pendingItems = arrayListOf(item)
            viewModelScope.async(Dispatchers.IO) {
                uploadVideo(this@ExploreSearchGalleryViewModel, context, item)
            }.also { activeJobs[item.path.toString()] = it }
        }
        // If the upload was cancelled, await throws and MediaUploadCoroutine is never reached.
        viewModelScope.launch(Dispatchers.IO) {
            upload.await()
            MediaUploadCoroutine(listOf(upload), this@ExploreSearchGalleryViewModel, context)()
        }
    }

    /**
     * The gallery is reloaded only when the UUID changes, and placeholders are filled before
     * loading starts.
     */
    fun setPoi(poiUUID: String, poiResult: PageMediaType) {
        if (poiUUID != this.poiUuid.value) {
            this.poiUuid.value = poiUUID
            pagingHelper.fillPlaceholders()
            loadPages(false)
        }
        // After the first branch the UUIDs match, so poiResult is stored both for a new POI and
        // for a repeat call with the same UUID.
        if (poiUUID == this.poiUuid.value) {
            this.poiResult = poiResult
        }
    }

    override fun writeResultToCache(
        result: WrappedApolloResult<PoiMediaListData>,
        offset: Int,
        limit: Int,
    ) {
        // Only a first page fetched from the network, with a full page size and no exception, is
        // written; cached or partial results leave the site untouched.
        if (result.fromCache.not() &&
            offset == 0 &&
            limit == pageSize &&
            result.exception == null) {
            // Write the first page of media into the cached dive site
            val poiMediaList = result.data?.poiMediaList
            val poiCache = ApolloService.formatCacheKey(ApolloCacheType.PelsaLin, poiUuid.value)
            val apolloCache = ApolloService.apolloStore
            // Nothing is written unless the selected result is a site.
            val site = poiResult as? AsSite3 ?: return
            // At most ten items are kept. A 25-item page keeps its first 10 while the server
            // total, say 42, is stored unchanged.
            val photos = poiMediaList?.fragments?.pageMediaFragment?.content?.take(10)
            val medias = site.medias
            // Typenames fall back to an empty string when the site had no media block yet.
            val pageMediaFragment = PageMediaFragment(
                medias?.fragments?.mediaContent?.fragments?.pageMediaFragment?.typename ?: "",
                poiMediaList?.fragments?.pageMediaFragment?.totalCount ?: 0L,
                photos
            )
            // Described as offset 0 with limit 10, matching the ten items taken above.
            val mediaContent = MediaContent(
                medias?.fragments?.mediaContent?.__typename ?: "",
                0,
                10,
                PageMediaFragments(pageMediaFragment)
            )
            val updatedMedias = MediaNode(
                medias?.typename ?: "",
                MediaContentFragments(mediaContent)
            )
            // Copies every field of the site except medias, which is replaced by the rebuilt node.
            val updatedSite = AsSite3(
                site.typename,
                site.altNames,
                site.callingUserReview,
                site.countryCode,
                site.expLevels,
                site.location,
                site.maxDepth,
                site.name,
                updatedMedias,
                site.stats,
                site.tags,
                site.uuid,
                site.elasticsearchScore,
                site.reviewStats,
                site.mapPreviewImage,
            )
            // Writes under the key built from the current UUID; the write only takes effect once
            // execute runs.
            val writeResult = apolloCache.write(updatedSite, poiCache, Operation.EMPTY_VARIABLES)
            writeResult.execute()
        }
    }

    /**
     * Offset and limit come from the paging base class; the UUID is sent even when it is still
     * null.
     */
    override fun buildQuery(offset: Int, limit: Int): PoiMediaListQuery {
        return PoiMediaListQuery(
            com.apollographql.apollo.api.Input.optional(poiUuid.value),
            com.apollographql.apollo.api.Input.optional(offset),
            com.apollographql.apollo.api.Input.optional(limit)
        )
    }

    override fun extractTotalCount(queryData: PoiMediaListData?): Int? {
        // The server's Long total is narrowed to Int for the paging helper.
        return queryData?.poiMediaList?.fragments?.pageMediaFragment?.totalCount?.toInt()
    }

    /**
     * Returns null when any link down to the content list is missing. Every node is cast to
     * Content, so a node of another type throws.
     */
    override fun parseItems(queryData: PoiMediaListData?): ArrayList<Any>? {
        return queryData?.poiMediaList?.fragments?.pageMediaFragment?.content?.mapNotNull { node ->
            val graphMedia = (node as Content).fragments.graphMedia

            // Images take precedence, videos are the fallback
            val imageData = (graphMedia as? AsImage)
                ?.fragments?.graphImage
                ?.let { image ->
                    ImageDataFactory.fromGraphImage(
                        image,
                        (poiResult as? AsSite3)?.name
                    )
                }
            // A node that is neither an image nor a video maps to null and is dropped by
            // mapNotNull.
            val videoData = imageData ?: (graphMedia as? AsVideo)
                ?.fragments?.graphVideo
                ?.let { VideoMediaMapper.fromGraphVideo(it) }
            videoData
        }?.toCollection(arrayListOf())
    }

    /**
     * The result of the currently selected point of interest.
     */
    var poiResult: PageMediaType? = null

    /**
     * Links an already uploaded image to the current POI, then removes its full-screen entry from
     * the loaded list.
     */
    suspend fun addImage(imageMedia: ImageMedia) {
        val uuid =  imageMedia.imageUUID
        val poiUUID = poiUuid.value

        // Only the fourth field of the key is set, carrying the image UUID.
        val keyBuilder = ElevenFieldKey.builder()
        keyBuilder.fourth = com.apollographql.apollo.api.Input.optional(uuid)
        val myAccessKey = keyBuilder.toElevenFieldKey()
        val builder = ManageImagesForPoiMutation.builder()
        builder.mediaDetails = com.apollographql.apollo.api.Input.optional(listOf(myAccessKey))
        builder.poiUuid = com.apollographql.apollo.api.Input.optional(poiUUID)
        // mediaInputs is passed as the builder left it; only the details and the POI UUID are set.
        val data = ManageImagesForPoiMutation(builder.mediaInputs, builder.mediaDetails, builder.poiUuid)
        // Suspends until MutationCallback resumes the continuation; removeItem runs only after
        // that.
        suspendCoroutine<Unit> { continuation ->
            ApolloService.mutate(data, MutationCallback(13, uuid, continuation))
        }
        removeItem(
            FullScreenImageData(
                imageMedia = imageMedia,
                name = imageMedia.ownerName,
                date = imageMedia.date,
                timeZone = imageMedia.timeZone,
                associatedEntityType = imageMedia.associatedEntityType,
                isOwnMedia = imageMedia.isOwnMedia
            )
        )
    }

    /**
     * Attaches the video to the current POI through addVideoToPoi, then removes its full-screen
     * entry.
     */
    suspend fun addVideo(videoMedia: VideoMedia) {
        val poiUUID = poiUuid.value
        videoMedia.addVideoToPoi(poiUUID)
        removeItem(
            FullScreenVideoData(
                videoMedia = videoMedia,
                name = videoMedia.ownerName,
                date = videoMedia.date,
                timeZone = videoMedia.timeZone,
                associatedEntityType = videoMedia.associatedEntityType,
                isOwnMedia = videoMedia.isOwnMedia
            )
        )
    }

    companion object {
        /**
         * Inserts the given items in front of the already loaded pages.
         */
        fun prependMediaItems(
            viewModel: ExploreSearchGalleryViewModel,
            mediaItems: ArrayList<Any>
        ) {
            val pagingHelper = viewModel.pagingHelper
            // The list is copied and replaced while listLock is held, so other paging updates
            // cannot interleave.
            pagingHelper.listLock.withLock {
                val state = pagingHelper.pagesState
                val items = state.value.data.toMutableList()
                items.addAll(0, mediaItems)
                state.value = PagingResponse(items, false, null)
            }
        }

        /**
         * Returns null without posting progress when the tile has no path.
         */
        suspend fun uploadVideo(
            viewModel: ExploreSearchGalleryViewModel,
            context: Context,
            vt: CarouselLocalImage
        ): UploadedMedias? {
            val uri = vt.path?.let { Uri.parse(it) }
            uri ?: return null
            val initialProgress = ProgressInfo(ProgressState.InProgress, 0f)
            // The tile shows 0% progress before the upload starts; UploadProgressListener then
            // reports to the same tile.
            vt.liveData.postValue(initialProgress)

            val progressListener = UploadProgressListener(vt)
            // The actual upload is delegated to uploadPoiImage with the parsed Uri.
            return viewModel.uploadPoiImage(vt, context, uri, progressListener)
        }

        /**
         * Resets the loading state once no upload job is still running.
         */
        fun updateLoadingState(viewModel: ExploreSearchGalleryViewModel) {
            viewModel.galleryLock.withLock {
                // A Deferred counts as completed once it has finished, failed or been cancelled,
                // so cancelled jobs do not keep the flag set.
                val inProgress = viewModel.activeJobs.values.any { !it.isCompleted }
                // When a job is still running, nothing is posted and the flag stays true.
                if (!inProgress) {
                    viewModel.loadingState2.postValue(ServerResponse(inProgress))
                }
            }
        }

        /**
         * Whether any of the errors reports a DUPLICATE code in its extensions.
         */
        fun containsDuplicateError(viewModel: ExploreSearchGalleryViewModel, errors: List<Error>): Boolean {
            return errors.any { error ->
                val extensions = error.customAttributes["extensions"] as? LinkedHashMap<*, *>
                // Each value of the extensions map is compared, as a whole, with the string
                // DUPLICATE.
                val errorCode = extensions?.values
                extensions != null && errorCode?.contains("DUPLICATE") == true
            }
        }

        /**
         * Sends the prepared image inputs for the current POI in one mutation. GalleryImageUpdater
         * gets the inputs, the original local tiles and the continuation, and the call suspends
         * until that handler resumes it.
         */
        suspend fun uploadMedia(
            viewModel: ExploreSearchGalleryViewModel,
            context: Context,
            mediaList: ArrayList<ImageInput>,
            originSelectedImages: ArrayList<CarouselLocalImage>
        ) {
            val builder = ManageImagesForPoiMutation.builder()
            builder.mediaInputs = com.apollographql.apollo.api.Input.optional(mediaList)
            builder.poiUuid = com.apollographql.apollo.api.Input.optional(viewModel.poiUuid.value)
            val modifiedData = ManageImagesForPoiMutation(builder.mediaInputs, builder.mediaDetails, builder.poiUuid)
            suspendCoroutine<Unit> { continuation ->
                ApolloService.mutate(modifiedData,
                    GalleryImageUpdater(mediaList, continuation, originSelectedImages,
                        viewModel, context
                    )
                )
            }
        }

        suspend fun saveVideoMetadata(
            viewModel: ExploreSearchGalleryViewModel,
            videoMetadata: List<VideoMetadata>
        ) {
            // Each metadata entry becomes one video input, in the same order.
            val hashIds = videoMetadata.map { it.toVideoInput() }

            // The ids of videos already in the loaded list are handed to the result handler along
            // with the metadata.
            val dbVideoIds = viewModel.getLoadedItems().mapNotNull {
                (it as? FullScreenVideoData)?.videoMedia?.id
            }

            // The second mutation argument is sent as absent; only the new videos and the POI UUID
            // are filled.
            val mutation = ManageVideosForPOIMutation(
                com.apollographql.apollo.api.Input.optional(hashIds),
                Input.absent<Any>(),
                com.apollographql.apollo.api.Input.optional(viewModel.poiUuid.value)
            )

            // Suspends until MutatedVideosHandler resumes the continuation.
            suspendCoroutine<Unit> { continuation ->
                ApolloService.mutate(mutation,
                    MutatedVideosHandler(videoMetadata, dbVideoIds, viewModel, continuation))
            }
        }
    }

    class DuplicateVideoError(message: String?) : Exception(message)
}
