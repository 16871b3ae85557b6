// Roles of TaggedDelegate that no file creates (review image removal, map listener, the
// notification reset on a non-Multi-Link failure); moved out of TaggedDelegate.kt unchanged and kept out of the build.
package app.charclass

import app.carousel2.MediaCallbacks
import app.dispatch3.MultiLinkLog
import app.geo.MapDelegate
import app.geo.MapProvider
import app.geo.MapViewListener
import ble.DeviceConnection
import ble.GattDevice
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.type.ReviewInput
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.library.mapsdkadapter.MapView
import graphql.MutationCallback
import graphql.UpdateReviewMutation
import kotlin.coroutines.suspendCoroutine

internal class TaggedDelegateUnusedRoles(val kind: Int, var primary: Any?, var secondary: Any?) : MediaCallbacks, MapViewListener {

    override suspend fun loadImage(media: ImageMedia) {
        val reviewData = secondary as ReviewData

        // The update resends every remaining image except the deleted one; a review with no image
        // list sends an empty list.
        val reviewMedia = reviewData.images?.filterNot { it.imageMedia.imageUUID == media.imageUUID }
        val input = UpdateReviewMutation(
            ReviewInput(
                com.apollographql.apollo.api.Input.optional(reviewMedia?.map { it.imageMedia.imageUUID } ?: emptyList<Any?>()),
                com.apollographql.apollo.api.Input.absent(),
                com.apollographql.apollo.api.Input.absent(),
                com.apollographql.apollo.api.Input.optional(reviewData.starRating)
            ), reviewData.reviewId
        )

        // Suspends until MutationCallback resumes the continuation.
        suspendCoroutine<Unit> { continuation ->
            ApolloService.mutate(input, MutationCallback(continuation, 2))
        }
    }


    override suspend fun loadVideo(media: VideoMedia) {
    }

    override fun onMapReady(map: MapDelegate) {
        val listener = primary as MapViewListener?
        listener?.onMapReady(map)

        val environment = this.secondary as MapView;
        environment.mapListener?.onMapReady(map)

        // Queued actions run after both listeners have seen the map and are then cleared, so each
        // action runs once.
        for (action in environment.pendingMapActions) {
            action.invoke(map)
        }

        environment.pendingMapActions.clear()
    }


    override fun removeImage(image: ImageMedia) {
        val media = primary as () -> Unit;

        media();
    }


    override fun onMapTypeChanged(provider: MapProvider) {
        (primary as MapViewListener?)?.onMapTypeChanged(provider)

        val environment = this.secondary as MapView;

        // Pending map actions are cleared here without being run.
        environment.pendingMapActions.clear();
    }

    fun onFailure(throwableWithSendError: Throwable) {
        when(kind) {
            else -> {
                // On kinds other than 19, a failure turns notifications off again for the
                // characteristic held in primary.
                val gattClient = (secondary as DeviceConnection).gattDevice as GattDevice
                val characteristic = primary as java.util.UUID
                gattClient.setNotificationEnabled(MultiLinkLog.SERVICE_UUID, characteristic, false)
            }
        }
    }
}
