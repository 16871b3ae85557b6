package app.diver.parcel

import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel

/**
 * Divers are split by favorite status, separately for divers and pre-divers.
 */
data class StatusGroups(
    val favoriteDivers: List<DiverModel>,
    val nonFavoritedDivers: List<DiverModel>,
    val favoritePreDivers: List<DiverModel>,
    val nonFavoritedPreDivers: List<DiverModel>
)
