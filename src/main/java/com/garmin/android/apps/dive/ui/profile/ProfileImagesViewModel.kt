/*
 * Pages the signed-in user's profile photos and videos, giving PaginatedImageViewModel the page
 * query, total count and item mapping. Every query uses SsoUtil's account id, so this model never
 * pages another diver's media.
 */
package com.garmin.android.apps.dive.ui.profile

import com.garmin.android.apps.dive.ui.common.paging.PaginatedImageViewModel
import app.dive.sharing.ImageDataFactory
import app.dive.sharing.VideoMediaMapper
import app.dive.helpers.AsImage
import app.dive.helpers.AsVideo
import app.dive.util3.SsoUtil
import app.adapters.MediaContent
import app.adapters.PlayerProfileData2
import app.adapters.PlayerProfileImagesQuery
import app.adapters.PlayerProfileImagesVariables

class ProfileImagesViewModel(
) : PaginatedImageViewModel<PlayerProfileData2, PlayerProfileImagesVariables>(
    null
) {
    /**
     * Null at any step yields null.
     */
    override fun extractTotalCount(response: PlayerProfileData2?): Int? = response?.playerProfile?.medias?.totalCount?.toInt()

    /**
     * Entries that are neither image nor video, or lack fragments, are dropped, so a page can hold
     * fewer items than resultsPerPage.
     */
    override fun parseItems(response: PlayerProfileData2?): List<Any>? = response?.playerProfile?.medias?.content?.mapNotNull { mediaContent ->
        when (val media = (mediaContent as MediaContent?)?.fragments?.graphMedia) {
            is AsImage -> media.fragments?.graphImage?.let { ImageDataFactory.fromGraphImage(it, null) }
            is AsVideo -> media.fragments?.graphVideo?.let { VideoMediaMapper.fromGraphVideo(it) }
            else -> null
        }
    }

    override fun buildQuery(page: Int, resultsPerPage: Int): PlayerProfileImagesQuery = PlayerProfileImagesQuery(SsoUtil.getAccountId(), page, resultsPerPage)
}
