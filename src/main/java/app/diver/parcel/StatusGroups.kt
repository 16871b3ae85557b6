/*
 * Holds diver models split into favourite and non-favourite lists, separately for divers and
 * pre-divers.
 */
package app.diver.parcel

import com.garmin.android.apps.dive.ui.tsb.divers.DiverModels

data class StatusGroups(
    val favoriteDivers: List<DiverModels>,
    val nonFavoritedDivers: List<DiverModels>,
    val favoritePreDivers: List<DiverModels>,
    val nonFavoritedPreDivers: List<DiverModels>
)
