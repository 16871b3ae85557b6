/*
 * Converts a badge DTO into the view model used by the badges UI. The name and description are
 * translated through the given BadgeTranslator, and the image URL is built from the badge's id and
 * UUID.
 */
package app.badges

import android.content.Context
import app.background.BadgeTranslator
import app.ui.helper.DiveUtils
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.profile.badges.AvailableBadgeViewData

/**
 * Maps DetailedBadgeDTOs to AvailableBadgeViewData
 */
object BadgeViewDataMapper {
    @JvmStatic
    fun toAvailableBadgeViewData(
        detailedBadgeDTO: DetailedBadgeDTO,
        context: Context,
        translator: BadgeTranslator
    ): AvailableBadgeViewData? {
        // Badges without an id are dropped by returning null, since the id is needed for both the
        // URL and the view data.
        val badgeId = detailedBadgeDTO.badgeId ?: return null
        return AvailableBadgeViewData(
            name = detailedBadgeDTO.getTranslatedName(translator),
            imageUrl = DiveUtils.buildBadgeUrl(badgeId, detailedBadgeDTO.badgeUuid, true, context),
            points = detailedBadgeDTO.badgePoints,
            description = detailedBadgeDTO.getTranslatedDescription(translator),
            repeatable = detailedBadgeDTO.repeatable,
            badgeId = badgeId,
            earnedByMe = detailedBadgeDTO.earnedByMe == true
        )
    }
}
