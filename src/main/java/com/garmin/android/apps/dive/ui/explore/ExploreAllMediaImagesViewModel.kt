/*
 * Supplies the paged query and response parsing that the shared paginated image view model needs
 * for a gallery of media from all points of interest. Each page request builds a query from the
 * offset and limit, limited to public sites, and adds internal sites when that feature flag is on.
 * Each response is read for its total count and turned into a mixed list of image and video
 * display items.
 */
package com.garmin.android.apps.dive.ui.explore

import com.garmin.android.apps.dive.type.POIVisibilityType
import com.garmin.android.apps.dive.ui.common.paging.PaginatedImageViewModel
import app.adapters.PoiAllMediasData
import app.adapters.PoiAllMediasQuery
import app.adapters.PoiAllMediasVariables
import app.dive.helpers.AsImage
import app.dive.helpers.AsVideo
import app.dive.helpers.Content
import app.dive.sharing.ImageDataFactory
import app.dive.sharing.VideoMediaMapper
import features.FeatureFlags

/**
 * ViewModel for managing state related to the explore gallery screen.
 */
class ExploreAllMediaImagesViewModel :
    PaginatedImageViewModel<PoiAllMediasData, PoiAllMediasVariables>(60) {

    override fun buildQuery(offset: Int, limit: Int): PoiAllMediasQuery {
        // The list is rebuilt on every call, so a change of the flag applies from the next page
        // request.
        val validPoiVisibilities = mutableListOf(
            POIVisibilityType.PUBLIC
        ).apply {
            if (FeatureFlags.showInternalSites()) {
                add(POIVisibilityType.INTERNAL)
            }
        }

        return PoiAllMediasQuery(
            com.apollographql.apollo.api.Input.optional(offset),
            com.apollographql.apollo.api.Input.optional(limit),
            com.apollographql.apollo.api.Input.optional(validPoiVisibilities)
        )
    }

    /**
     * Returns null as soon as any link in the response chain is missing.
     */
    override fun extractTotalCount(response: PoiAllMediasData?): Int? =
        response?.poiAllMedias?.fragments?.pageMediaFragment?.totalCount?.toInt()

    override fun parseItems(response: PoiAllMediasData?): ArrayList<Any>? =
        response?.poiAllMedias?.fragments?.pageMediaFragment?.content?.mapNotNullTo(ArrayList()) {
            // Null entries and media that is neither image nor video map to null and are skipped
            // by mapNotNullTo. For example, a page of three entries with one unknown type yields
            // two items.
            when (val media = (it as Content?)?.fragments?.graphMedia) {
                is AsImage -> media.fragments?.graphImage?.let { image -> ImageDataFactory.fromGraphImage(image, null) }
                is AsVideo -> media.fragments?.graphVideo?.let { video -> VideoMediaMapper.fromGraphVideo(video) }
                else -> null
            }
        }

}
