/*
 * Replaces the patch string on any DiveDetailPatch variant and keeps its concrete type.
 */
package com.garmin.android.apps.dive.util.data.fenvetix

object DiveDetailPatchUpdater {
    @JvmStatic
    fun withUpdatedPatchString(patch: DiveDetailPatch, updatedPatch: String): DiveDetailPatch = when (patch) {
        is DiveDetailPatch.DiveNumberEdit -> {
            // The data class copy keeps delta, originalNumberDetails and needsDiveNumber as they
            // were.
            patch.copy(patchString = updatedPatch)
        }

        is DiveDetailPatch.NumberAndTimeEdit -> {
            patch.copy(patchString = updatedPatch)
        }

        is DiveDetailPatch.StandardPatch -> {
            patch.copy(patchString = updatedPatch)
        }

        is DiveDetailPatch.StartTimeEdit -> {
            patch.copy(patchString = updatedPatch)
        }
    }
}
