package poi

import app.adapters.ManageVideosForPOIMutation
import callback.MutationCallback
import com.apollographql.apollo.api.Input
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.type.VideoInput
import kotlin.coroutines.suspendCoroutine

/**
 * The viewer's action on a video of a POI, the counterpart of the image action: a ManageVideosForPOI
 * mutation that lists this video among the deleted videos of the POI named by [poiUuid]. It suspends
 * until the result arrives and throws the exception the call failed with.
 */
suspend fun VideoMedia.addVideoToPoi(poiUuid: String?) {
    val builder = VideoInput.builder()
    builder.url = url
    builder.title = Input.fromNullable(title)
    builder.description = Input.fromNullable(desc)
    builder.thumbnailUrl = Input.fromNullable(thumbnailUrl)
    val mutation = ManageVideosForPOIMutation(
        Input.absent<Any>(),
        Input.optional(listOf(builder.build())),
        Input.optional(poiUuid),
    )
    suspendCoroutine<Unit> { continuation ->
        ApolloService.mutate(mutation, MutationCallback(14, id?.toString(), continuation))
    }
}
