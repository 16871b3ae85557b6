/*
 * Defines the edit payloads for a dive's details as four parcelable variants, and all of them
 * carry a patch string. Three variants also keep the time delta and the original numbering state.
 * In DiveNumberEdit the delta may be null. Every copyWithUpdatedPatchString call passes the patch
 * to DiveDetailPatchUpdater, which swaps only the string and returns the same variant.
 */
package com.garmin.android.apps.dive.util.data.fenvetix

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Because the interface is sealed, the updater's when can stay exhaustive without an else branch,
 * so a new variant must also be added there.
 */
sealed interface DiveDetailPatch : Parcelable {
    val patchString: String

    /**
     * Returns a new instance of the same variant with only patchString replaced, leaving the
     * receiver unchanged.
     */
    fun copyWithUpdatedPatchString(updatedPatch: String): DiveDetailPatch

    @Parcelize
    data class StandardPatch(override val patchString: String) : DiveDetailPatch {
        override fun copyWithUpdatedPatchString(updatedPatch: String): DiveDetailPatch = DiveDetailPatchUpdater.withUpdatedPatchString(this, updatedPatch)
    }

    /**
     * @property delta start time change
     * @property originalNumberDetails is parcelable as well.
     * @property needsDiveNumber whether the dive needs a dive number
     */
    @Parcelize
    data class NumberAndTimeEdit(
        override val patchString: String,
        val delta: Long,
        val originalNumberDetails: DiveNumberDetails,
        val needsDiveNumber: Boolean,
    ) : DiveDetailPatch {
        override fun copyWithUpdatedPatchString(updatedPatch: String): DiveDetailPatch = DiveDetailPatchUpdater.withUpdatedPatchString(this, updatedPatch)
    }

    /**
     * Edit for time start only
     */
    @Parcelize
    data class StartTimeEdit(
        override val patchString: String,
        val delta: Long,
        val originalNumberDetails: DiveNumberDetails,
    ) : DiveDetailPatch {
        override fun copyWithUpdatedPatchString(updatedPatch: String): DiveDetailPatch = DiveDetailPatchUpdater.withUpdatedPatchString(this, updatedPatch)
    }

    /**
     * Edit for the dive number
     */
    @Parcelize
    data class DiveNumberEdit(
        override val patchString: String,
        val delta: Long?,
        val originalNumberDetails: DiveNumberDetails,
        val needsDiveNumber: Boolean,
    ) : DiveDetailPatch {
        override fun copyWithUpdatedPatchString(updatedPatch: String): DiveDetailPatch = DiveDetailPatchUpdater.withUpdatedPatchString(this, updatedPatch)
    }
}
