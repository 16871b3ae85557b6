/*
 * Holds an activity's image and video media and builds it from a list of GraphQL nodes.
 * fromApolloMedia turns each image or video node into ImageMedia or VideoMedia, drops anything
 * that yields null, then splits what is left by type into the two lists. getImages then asks each
 * stored image for a given ImageVersion.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import app.dive.helpers.AsImage
import app.dive.helpers.AsVideo
import app.dive.helpers.GraphNode
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Media(
    var images: List<ImageMedia> = listOf(),
    var videos: List<VideoMedia> = listOf(),
) : Parcelable {

    /**
     * Keeps list order; media whose getImage returns null for minVersion are skipped, so the
     * result may be shorter than images.
     */
    fun getImages(minVersion: ImageVersion): List<Image> = images.mapNotNull {
        it.getImage(minVersion)
    }

    companion object {
        fun fromApolloMedia(apolloMedia: List<GraphNode>, associatedEntityNameFallback: String?): Media {

            return apolloMedia.mapNotNull { mediaElement ->

                if (mediaElement is AsImage) {
                    // A null fragments or graphImage gives null here, which mapNotNull drops.
                    mediaElement.fragments?.graphImage?.let { graphImage ->
                        ImageMedia.fromGraphQLImage(
                            image = graphImage,
                            associatedEntityNameFallback = associatedEntityNameFallback,
                        )
                    }
                } else if (mediaElement is AsVideo) {
                    mediaElement.fragments.graphVideo!!.let { graphVideo ->
                        VideoMedia.fromGraphQLVideo(
                            video = graphVideo,
                        )
                    }
                } else {
                    null
                }
            }.let { media ->
                Media(
                    images = media.filterIsInstance<ImageMedia>(),
                    videos = media.filterIsInstance<VideoMedia>(),
                )
            }
        }
    }
}
