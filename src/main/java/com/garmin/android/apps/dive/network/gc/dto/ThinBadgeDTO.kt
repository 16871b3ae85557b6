/*
 * Holds a compact badge record that kotlinx.serialization can decode and Android can pass between
 * components as a Parcelable.
 */
package com.garmin.android.apps.dive.network.gc.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input missing any key still decodes; type ids and category go
 * through custom serializers into BadgeType and BadgeCategory values.
 */
@Serializable
@Parcelize
data class ThinBadgeDTO(
    val badgeId: Int? = null,

    val badgeKey: String? = null,

    val badgeUuid: String? = null,

    val badgeName: String? = null,

    val badgeDifficultyId: Int? = null,

    val badgePoints: Int? = null,

    @Serializable(with = BadgeTypeListSerializer::class)
    val badgeTypeIds: List<BadgeType>? = null,

    val earnedByMe: Boolean? = null,

    @Serializable(with = BadgeCategorySerializer::class)
    val badgeCategoryId: BadgeCategory? = null,
) : Parcelable
