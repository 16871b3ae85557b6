/*
 * Holds the state of one image report and can patch the cached photo so that cached reads reflect
 * a new review status. _state is written by ReportImageFragment and by the flag coroutine it is
 * given. state is the read-only view that the fragment collects.
 */
package com.garmin.android.apps.dive.ui.explore.drawer.report

import androidx.lifecycle.ViewModel
import app.devicesync.DeviceSyncHandler
import app.dive.helpers.GraphImage
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import app.dive.util3.ServerResponse
import app.explore.report.SearchDetailCallbacksBase
import com.garmin.android.apps.dive.network.gcs.dto.activity.ReviewStatus
import com.garmin.android.apps.dive.network.graphql.ApolloCacheType
import com.garmin.android.apps.dive.network.graphql.ApolloService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Reporting a photo as objectionable content.
 */
internal class ReportImageViewModel : ViewModel() {
    /**
     * Report submission states
     */
    internal enum class ReportImageState {
        /**
         * Saving is set before the request starts; the other three are outcomes, and each has its
         * own branch in ReportImageFragment.Alerts.
         */
        Saving, Saved, GeneralError, AlreadyReported
    }

    /**
     * Null means nothing has been submitted yet.
     */
    internal val _state = MutableStateFlow<ServerResponse<ReportImageState>?>(null)
    internal val state: StateFlow<ServerResponse<ReportImageState>?> = _state.asStateFlow()

    internal var callbacks: SearchDetailCallbacksBase? = null

    /**
     * Rewrites the cached photo with the new review status, dropping its URLs when it may not be shown.
     */
    internal fun updatePhotoCache(
        associatedEntityID: String,
        reviewStatus: ReviewStatus
    ) {
        val cacheKey = ApolloService.formatCacheKey(ApolloCacheType.Photo, associatedEntityID)
        val apolloStore = ApolloService.apolloStore
        val mapper = object : ResponseFieldMapper<GraphImage> {
            override fun map(responseReader: ResponseReader): GraphImage =
                DeviceSyncHandler(24).map(responseReader) as GraphImage
        }
        // execute() on the store runs synchronously, so this read and the write below block the
        // calling thread.
        val photo = apolloStore.read(mapper, cacheKey, Operation.EMPTY_VARIABLES).execute()
        // Copies every field unchanged except the review status and the URLs; for a status whose
        // shouldShowImage is false, versionedUrls becomes null, so cached reads carry no image
        // URL.
        apolloStore.write(
            GraphImage(
                photo.typename, photo.imageUUID, reviewStatus.serializedString, photo.timezone,
                photo.eventDate, photo.associatedEntityType, photo.associatedEntityName,
                photo.entityReferenceId, photo.owner,
                if (reviewStatus.shouldShowImage) photo.versionedUrls else null,
            ),
            cacheKey,
            Operation.EMPTY_VARIABLES,
        ).execute()
    }
}
