package tsb

import app.preferences.PreferencesUtil

/**
 * The divers (by ANT id) that the user marked as favourites on the buoy screens; kept in the
 * preferences as a comma-separated list, so they stay across sessions.
 */
object FavoriteDivers {
    private const val FAVORITE_DIVERS_KEY = "FavoriteDiversKey"

    @JvmStatic
    val favoriteDiverIds: Set<Long>
        get() = PreferencesUtil.getStringPreference(FAVORITE_DIVERS_KEY, true)
            ?.split(',')
            ?.mapNotNull { it.toLongOrNull() }
            ?.toSet()
            ?: emptySet()

    @JvmStatic
    fun isFavoriteDiver(antId: Long?): Boolean = antId != null && antId in favoriteDiverIds

    @JvmStatic
    fun setFavorite(antId: Long, favorite: Boolean) {
        val ids = if (favorite) favoriteDiverIds + antId else favoriteDiverIds - antId
        PreferencesUtil.putStringPreference(FAVORITE_DIVERS_KEY, ids.joinToString(","), true)
    }
}
