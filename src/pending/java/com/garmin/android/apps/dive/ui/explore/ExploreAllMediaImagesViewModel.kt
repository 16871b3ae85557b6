package com.garmin.android.apps.dive.ui.explore

import com.garmin.android.apps.dive.type.POIVisibilityType
import com.garmin.android.apps.dive.ui.common.paging.PaginatedImageViewModel
import common.UserAccess
import fragment.ImageContent
import fragment.VideoContent
import media.ImageItemMapper
import media.MediaItem
import media.VideoItemMapper
import query.AllMediaQuery
import query.AllMediaQueryData
import query.ImageListMutationData

/**
 * ViewModel for managing state related to the explore gallery screen.
 */
class ExploreAllMediaImagesViewModel :
    PaginatedImageViewModel<AllMediaQueryData, ImageListMutationData>(60) {

    /**
     * Public POI media is always requested; internal media only for internal users. Offset and
     * limit come straight from the pager.
     */
    override fun buildQuery(offset: Int, limit: Int): AllMediaQuery {
        val validPoiVisibilities = mutableListOf(
            POIVisibilityType.PUBLIC
        ).apply {
            if (UserAccess.isInternal()) {
                add(POIVisibilityType.INTERNAL)
            }
        }

        return AllMediaQuery(
            com.apollographql.apollo.api.Input.optional(offset),
            com.apollographql.apollo.api.Input.optional(limit),
            com.apollographql.apollo.api.Input.optional(validPoiVisibilities)
        )
    }

    /**
     * A missing count at any level gives null; the total is narrowed to Int.
     */
    override fun extractTotalCount(response: AllMediaQueryData?): Int? =
        response?.run {
            media?.images?.pagedMedia?.totalCount?.toInt()
        }

    /**
     * Null items, content that is neither image nor video, and content without fields are dropped,
     * so a page can hold fewer items than the limit.
     */
    override fun parseItems(response: AllMediaQueryData?): ArrayList<MediaItem>? =
        response?.run {
            media?.images?.pagedMedia?.items?.mapNotNullTo(ArrayList()) {
                when (val content = it?.media?.content) {
                    is ImageContent -> content.image?.fields?.let { fields -> ImageItemMapper.map(fields, null) }
                    is VideoContent -> content.video?.fields?.let { fields -> VideoItemMapper.map(fields) }
                    else -> null
                }
            }
        }

}
