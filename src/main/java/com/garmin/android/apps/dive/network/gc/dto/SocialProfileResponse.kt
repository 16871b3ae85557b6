/*
 * Pairs a SocialProfileDto with a JSON string so that both are carried together as one Parcelable.
 */
package com.garmin.android.apps.dive.network.gc.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialProfileResponse(
    val dto: SocialProfileDto,
    val originalJson: String
) : Parcelable
