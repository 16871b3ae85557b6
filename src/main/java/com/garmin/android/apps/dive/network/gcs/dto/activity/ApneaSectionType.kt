/*
 * Names the three apnea dive section types, each serialized under its uppercase name, and gives
 * each a localized label and a mapping from the FIT DiveSectionType.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context

import com.garmin.android.apps.dive.R
import com.garmin.fit.DiveSectionType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ApneaSectionType {
    @SerialName("ASCENT")
    Ascent,

    @SerialName("DESCENT")
    Descent,

    @SerialName("HANG")
    Hang;

    fun getDisplayString(context: Context) = context.getString(
        when (this) {
            Descent -> R.string.descent
            Ascent -> R.string.ascent
            Hang -> R.string.hang
        }
    )

    companion object {
        // INVALID maps to null, so callers must handle a missing section type.
        fun fromDiveSectionType(sectionType: DiveSectionType): ApneaSectionType? = when (sectionType) {
            DiveSectionType.DESCENT -> Descent
            DiveSectionType.HANG -> Hang
            DiveSectionType.ASCENT -> Ascent
            DiveSectionType.INVALID -> null
        }
    }
}
