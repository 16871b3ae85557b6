package tsb

import app.preferences.PreferencesUtil
import app.snackbar.showSnackbar
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel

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

    /**
     * After a favourite toggle: runs the refresh, then tells on the buoy screen whether the diver
     * was added to or removed from the favourites. Without a TsbMainActivity host only the
     * refresh runs.
     */
    @JvmStatic
    fun showFavoriteSnackbar(activity: TsbMainActivity?, diver: DiverModel, refresh: () -> Any?) {
        refresh()
        if (activity == null) {
            return
        }
        val messageId = if (isFavoriteDiver(diver.antId)) {
            R.string.tsb_favorite_add_message_format
        } else {
            R.string.tsb_favorite_remove_message_format
        }
        showSnackbar(
            activity,
            activity.getRootLayout(),
            activity.getString(messageId, diver.getDisplayName())
        ).show()
    }
}
