package com.garmin.android.apps.dive.ui.tsb.divers

/**
 * Sections of the diver list, in the order they are added to it.
 */
enum class TsbListGroup {
    /**
     * Ordinals serve as ItemsGroup ids, so reordering entries changes the ids.
     */
    ListMetadata,

    UpdateAlert,

    Favorites,

    NonFavorites,

    PreDiveFavorites,

    PreDiveNonFavorites
}
